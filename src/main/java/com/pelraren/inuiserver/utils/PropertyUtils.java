/*
 * Reads Android system properties through reflection on SystemProperties.get(String, String) and
 * puts a caller default in place of an empty or failed result. getProp looks up the class and
 * method directly on every call. getPropFree instead goes through getClassForName and
 * getDeclaredMethod, which call Class.forName and Class.getDeclaredMethod through reflected Method
 * objects cached in static fields after first use. Every failure is logged and turned into def,
 * never thrown.
 */
package com.pelraren.inuiserver.utils;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 函数功能：获取系统属性。
 * @hide
 */
public final class PropertyUtils {

    private static final String TAG = "PropertyUtils";

    /**
     * 缓存Class类中的getDeclaredMethod方法。
     */
    private static Method sMetaGetDeclaredMethod;

    /**
     * 缓存Class类中的forName方法。
     */
    private static Method sMetaForNameMethod;

    /**
     * 获取系统属性的方法。
     * @param key 获取系统属性方法的参数键。
     * @param def 如果获取到的value为空，则使用的默认值。
     * @return 系统属性转换为字符串类型的字符串。
     */
    public static String getProp(String key, String def) {
        try {
            Class<?> propertyClass = Class.forName("android.os.SystemProperties");
            Method getMethod = propertyClass.getDeclaredMethod("get", String.class, String.class);
            // get is static, so null is the receiver; def is passed on too, and the platform
            // returns it when the key is unset.
            Object value = getMethod.invoke(null, key, def);
            if (!(value instanceof String)) {
                // This throw only sends a non-String result into the catch below, which returns
                // def.
                throw new RuntimeException("value of prop " + key + " is not String!");
            }
            String realValue = (String) value;
            // Empty values also become def, not an empty string.
            if (TextUtils.isEmpty(realValue)) {
                realValue = def;
            }
            return realValue;
        } catch (Exception e) {
            Log.e(TAG, "get prop error: ", e);
        }
        return def;
    }

    /**
     * 获取系统属性的方法，通过缓存的反射元方法查找SystemProperties。
     *
     * @param key 获取系统属性方法的参数键。
     * @param def 如果获取到的value为空，则使用的默认值。
     * @return 系统属性转换为字符串类型的字符串。
     */
    public static String getPropFree(String key, String def) {
        try {
            Class<?> propertyClass = getClassForName("android.os.SystemProperties");
            // The Class[] fills the varargs parameter as the array itself, so it reaches
            // getDeclaredMethod as its single Class[] argument.
            Method getMethod = getDeclaredMethod(propertyClass, "get", new Class[]{String.class, String.class});
            // If either helper returned null, this call throws and the catch returns def.
            Object value = getMethod.invoke(null, key, def);
            if (!(value instanceof String)) {
                throw new RuntimeException("value of prop " + key + " is not String!");
            }
            String realValue = (String) value;
            if (TextUtils.isEmpty(realValue)) {
                realValue = def;
            }
            return realValue;
        } catch (Exception e) {
            Log.e(TAG, "get prop error: ", e);
        }
        return def;
    }

    /**
     * 函数功能：获取className类型的类。
     *
     * @param className 类名。
     * @return 获取到的类，失败时返回null。
     */
    public static Class<?> getClassForName(String className) {
        try {
            if (sMetaForNameMethod == null) {
                // Looked up once; the cached Method is never cleared, so later calls reuse it.
                sMetaForNameMethod = Class.class.getDeclaredMethod("forName", String.class);
            }
            // Null is the receiver because forName is static; an unknown className throws and
            // yields null.
            return (Class<?>) sMetaForNameMethod.invoke(null, className);
        } catch (Exception e) {
            Log.e(TAG, "get class forName error: ", e);
            return null;
        }
    }

    /***
     * 函数功能：获取Class类中的methodName方法。
     *
     * @param clazz 要查找方法的类。
     * @param methodName 方法名。
     * @param parameterTypes Class类中参数类型集合。
     * @return 获取到的方法信息。
     */
    public static Method getDeclaredMethod(Class<?> clazz, String methodName, Object... parameterTypes) {
        try {
            if (sMetaGetDeclaredMethod == null) {
                sMetaGetDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            }
            // clazz is the receiver; parameterTypes must be a Class[] at runtime to match the
            // looked-up signature, and any mismatch or missing method yields null.
            return (Method) sMetaGetDeclaredMethod.invoke(clazz, methodName, parameterTypes);
        } catch (Exception e) {
            Log.e(TAG, "get declared method error: ", e);
            return null;
        }
    }
}
