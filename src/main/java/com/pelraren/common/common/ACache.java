/*
 * Stores string values as UTF-8 files, with one instance per cache folder and an optional lifetime
 * kept as a header in front of the value. put writes the file. getAsString reads it, deletes it
 * once the lifetime has passed, and strips the header. getAsStringWithoutDate and isDue read the
 * same file but never delete it. All file access of an instance goes through the synchronized read
 * and write methods.
 */
package com.pelraren.common.common;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * File cache, one folder per name under the app's cache dir and one file per key. A value saved
 * with a time is stored as "<save time ms>-<seconds> " followed by the value.
 */
public class ACache {
    /**
     * Keyed by absolute folder path, so every get with the same cache name returns the same
     * instance and shares its locks.
     */
    private static final Map<String, ACache> sInstances = new HashMap<>();
    private static final char SEPARATOR = ' ';
    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
        mDir.mkdirs();
    }

    public static synchronized ACache get(Context ctx, String cacheName) {
        File dir = new File(ctx.getCacheDir(), cacheName);
        ACache cache = sInstances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            sInstances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    public void put(String key, String value) {
        write(key, value);
    }

    public void put(String key, String value, int saveTimeSeconds) {
        write(key, System.currentTimeMillis() + "-" + saveTimeSeconds + SEPARATOR + value);
    }

    /**
     * Null when the key is absent or its time is up; an expired entry is deleted.
     */
    public String getAsString(String key) {
        String raw = read(key);
        if (raw == null) {
            return null;
        }
        if (expired(raw)) {
            file(key).delete();
            return null;
        }
        return stripDate(raw);
    }

    public String getAsStringWithoutDate(String key) {
        String raw = read(key);
        return raw == null ? null : stripDate(raw);
    }

    /**
     * True when the key is absent or its time is up.
     */
    public boolean isDue(String key) {
        String raw = read(key);
        return raw == null || expired(raw);
    }

    public void clear() {
        File[] files = mDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private File file(String key) {
        // The file name is the decimal hashCode of the key, which may carry a minus sign. The key
        // itself is not stored in the file.
        return new File(mDir, String.valueOf(key.hashCode()));
    }

    private synchronized void write(String key, String value) {
        mDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            KLog.e("ACache", "put err = " + e);
        }
    }

    private synchronized String read(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(f)) {
            byte[] bytes = new byte[(int) f.length()];
            int n = 0, r;
            // Reads until the array is full or the stream ends, so a file shorter than its
            // reported length yields only the bytes actually read.
            while (n < bytes.length && (r = in.read(bytes, n, bytes.length - n)) > 0) {
                n += r;
            }
            return new String(bytes, 0, n, StandardCharsets.UTF_8);
        } catch (IOException e) {
            KLog.e("ACache", "get err = " + e);
            return null;
        }
    }

    /** The date header, or null for a value saved without a time. */
    private static long[] dateInfo(String raw) {
        int dash = raw.indexOf('-');
        int space = raw.indexOf(SEPARATOR);
        // A header needs a non-empty time before the dash and a space after the dash. For example,
        // "1000-60 v" gives dash 4, space 7 and {1000, 60}, while "hello" has no dash and reads as
        // a plain value.
        if (dash < 1 || space < dash) {
            return null;
        }
        try {
            return new long[]{Long.parseLong(raw.substring(0, dash)), Long.parseLong(raw.substring(dash + 1, space))};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean expired(String raw) {
        long[] info = dateInfo(raw);
        // With that header the entry lives until 1000 + 60 * 1000 = 61000 ms. A value without a
        // header never expires.
        return info != null && System.currentTimeMillis() > info[0] + info[1] * 1000;
    }

    private static String stripDate(String raw) {
        // "1000-60 v" becomes "v", and a plain value comes back unchanged.
        return dateInfo(raw) == null ? raw : raw.substring(raw.indexOf(SEPARATOR) + 1);
    }
}
