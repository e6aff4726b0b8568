/*
 * Builds the signed form map for every ApiClient call. request is the usual entry point, and sign
 * can also be used on a map whose values are already encoded. The digest covers the timestamp, so
 * the same arguments a second apart give different signs.
 */
package com.gardemex.shoppingguide.network;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数编码：每个参数值先 encrypt（UTF-8 后 Base64，URL 安全、不换行），整个参数表再 sign：
 * 加上 timestamp（秒），按参数名排序拼成 k1=v1&k2=v2...&key=应用包名，取其 MD5 作为 sign。
 */
public class SignUtil {
    public static String encrypt(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /** 接口 route 的请求参数：route 与各参数值（键、值交替给出）先 encrypt，再整体 sign。 */
    public static Map<String, String> request(Context context, String route, Object... keyValues) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", encrypt(route));
        // Values are read in key, value pairs. A trailing key with no value is dropped, so ("id",
        // 5, "page") sends only id. String.valueOf turns a null value into the text "null" before
        // encoding.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(String.valueOf(keyValues[i]), encrypt(String.valueOf(keyValues[i + 1])));
        }
        return sign(params, context);
    }

    public static Map<String, String> sign(Map<String, Object> params, Context context) {
        TreeMap<String, String> fields = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            fields.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // This is added after the copy, so a timestamp entry supplied by the caller is
        // overwritten.
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // The key pair goes into the digest text only and is not put into the returned map.
        text.append("key=").append(context.getPackageName());
        fields.put("sign", md5(text.toString()));
        return fields;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x gives two lowercase hex digits per byte, negative bytes included, so the
                // sign is always 32 characters for the 16-byte digest.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
