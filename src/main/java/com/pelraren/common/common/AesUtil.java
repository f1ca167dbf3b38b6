package com.pelraren.common.common;

import android.util.Base64;
import android.util.Log;

import com.pelraren.util.product.ProductUtils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The encoding of the request payload: AES (ECB, PKCS5 padding) under the key set in the system
 * property {@link #KEY_PROPERTY} (16, 24 or 32 characters), else {@link #DEFAULT_KEY}; Base64 text.
 */
public class AesUtil {
    public static final String KEY_PROPERTY = "persist.pelraren.atmosphere.aeskey";
    public static final String DEFAULT_KEY = "pelraren.atmos.k";

    /**
     * Returns "" when the text cannot be encoded, e.g. under a key of a wrong length.
     */
    public static String AES_Encode(String content) {
        String key = ProductUtils.INSTANCE.getProp(KEY_PROPERTY, DEFAULT_KEY);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] encoded = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encoded, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            Log.e("AesUtil", "AES_Encode", e);
            return "";
        }
    }
}
