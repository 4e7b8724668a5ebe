/*
 * Wraps AES in CBC mode with PKCS5 padding, using a fixed key built from the UTF-8 bytes of a
 * constant string. encrypt returns Base64 text, and decrypt takes raw ciphertext bytes and returns
 * UTF-8 text. Both methods take the IV from the caller, and for AES-CBC it must be 16 bytes or
 * init throws.
 */
package com.app.maskparty.widget2;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {
    public static final CryptoUtils INSTANCE = new CryptoUtils();

    private CryptoUtils() {}

    // Encrypts iv followed by data and returns the result Base64-encoded without line wraps.
    public String encrypt(byte[] iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        cipher.init(
                Cipher.ENCRYPT_MODE,
                new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv)
        );
        // The IV bytes go in front of data inside the plaintext itself. Example: a 16-byte IV and
        // 10 bytes of data give 26 bytes, which padding brings to 32 bytes of ciphertext.
        byte[] input = new byte[iv.length + data.length];
        System.arraycopy(iv, 0, input, 0, iv.length);
        System.arraycopy(data, 0, input, iv.length, data.length);
        // NO_WRAP keeps the result on one line; 32 ciphertext bytes become 44 Base64 characters.
        return new String(
                Base64.encode(cipher.doFinal(input), Base64.NO_WRAP),
                StandardCharsets.UTF_8
        );
    }

    public String decrypt(byte[] iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        cipher.init(
                Cipher.DECRYPT_MODE,
                new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv)
        );
        // data must be raw ciphertext, so Base64 text from encrypt has to be decoded first. All
        // decrypted bytes are returned, so output from encrypt comes back with the IV bytes at its
        // front. doFinal throws when the length is not a multiple of 16 or the padding is invalid.
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }
}
