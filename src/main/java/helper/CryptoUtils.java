/*
 * String helpers around AES. encrypt and decrypt use AES/ECB/PKCS5Padding, take the key's UTF-8
 * bytes as the key and carry the cipher text as Base64. Both turn any exception into "" instead of
 * throwing.
 */
package helper;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    // The code's own names are used exactly as written
    public static String decode(String text) {
        return text;
    }

    public static String encode(String text) {
        return text;
    }

    public static String encrypt(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 byte length must be 16, 24 or 32; otherwise init throws and the
            // method returns "".
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    // Text that is no cipher of this key gives ""
    public static String decrypt(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            // Reverses encrypt step by step: Base64 decode, then AES with the same key, then UTF-8
            // decoding of the plain bytes.
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
