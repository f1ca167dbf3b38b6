/*
 * Loads a raw resource as text, line by line, into a StringBuilder.
 */
package com.pelraren.atmosphere.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RawUtils {

    public static StringBuilder readTestJson(Context context, int resId) {
        StringBuilder sb = new StringBuilder();
        try {
            InputStream in = context.getResources().openRawResource(resId);
            // No charset is given, so the platform default decodes the bytes; on Android that is
            // UTF-8.
            InputStreamReader inputStreamReader = new InputStreamReader(in);
            BufferedReader bf = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bf.readLine()) != null) {
                // Line terminators are dropped, so multi-line content comes back joined into one
                // line.
                sb.append(line);
            }
            bf.close();
            inputStreamReader.close();
            in.close();
        } catch (Exception e) {
            // A missing resource or read failure is only printed; the caller gets whatever was
            // read so far, possibly empty.
            e.printStackTrace();
        }
        return sb;
    }
}
