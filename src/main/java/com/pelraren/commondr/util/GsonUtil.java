/*
 * Converts between JSON and objects through a lazily created Gson that also writes null fields.
 * Conversion failures are printed and turned into a null result, and toJson returns null for a
 * null input.
 */
package com.pelraren.commondr.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GsonUtil {

	private static Gson mGson;

	/**
	 * Builds a ParameterizedType with no owner for generic deserialization; for example,
	 * type(List.class, String.class) describes List<String>.
	 */
	protected static ParameterizedType type(final Class raw, final Type... args) {
		return new ParameterizedType() {
			public Type getRawType() {
				return raw;
			}

			public Type[] getActualTypeArguments() {
				return args;
			}

			public Type getOwnerType() {
				return null;
			}
		};
	}

	private static Gson getGson() {
		if (mGson == null) {
			GsonBuilder builder = new GsonBuilder();
			builder.serializeNulls();
			mGson = builder.create();
		}
		return mGson;
	}

	public static <T> T toDomain(String json, Class<T> clazz) {
		try {
			return getGson().fromJson(json, clazz);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static <T> String toJson(T domain) {
		if(domain == null){
			return null;
		}
		try {
			return getGson().toJson(domain);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static <T> String toJsonByDebug(T domain) {
		return null;
	}

}
