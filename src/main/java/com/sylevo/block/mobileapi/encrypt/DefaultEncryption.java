package com.sylevo.block.mobileapi.encrypt;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request encoding of the mobileApi protocol: the parameters as a JSON object, enciphered with
 * AES (ECB, PKCS5 padding) under the first 16 bytes of the key, as URL-safe Base64 without line
 * breaks. The server reverses it.
 */
public class DefaultEncryption {
    private final SecretKeySpec keySpec;

    public DefaultEncryption(String key) {
        keySpec = new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES");
    }

    public String Encrypt(Map<String, String> params) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        byte[] data = cipher.doFinal(new JSONObject(params).toString().getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
