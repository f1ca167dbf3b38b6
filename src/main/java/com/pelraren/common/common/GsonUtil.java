/*
 * Parses JSON with one shared Gson instance. When the text does not fit the target class or type,
 * it logs and returns null instead of throwing.
 */
package com.pelraren.common.common;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson parsing that gives null for null or unreadable input.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return fromJson(json, (Type) cls);
    }

    public static <T> T fromJson(String json, Type type) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            KLog.e("GsonUtil", "fromJson err = " + e);
            return null;
        }
    }
}
