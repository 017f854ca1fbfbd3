/*
 * Generates software AES-256 keys and encrypts or decrypts byte data with a key and IV supplied by
 * the caller, exchanging ciphertext as Base64 text. Nothing is kept between calls except the last
 * KeyGenerator, so the caller must hold on to the SecretKey and IV and pass decrypt the same pair
 * that encrypt used.
 */
package com.calrano.manager;

import android.os.Build;
import android.util.Log;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DataKeyStore {
    public static KeyGenerator keyGenerator;

    /**
     * Returns a new 256-bit key, or null if the AES algorithm is unavailable.
     */
    public static SecretKey generateSecretKey(){
        SecretKey secretKey = null;
        try {
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            secretKey = keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return secretKey;
    }

    public static String encrypt(byte[] sample, byte[] encodedIV, SecretKey secretKey) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The transformation string names only the algorithm, so the mode and padding come from
        // the provider's defaults; decrypt uses the same string.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secretKey.getEncoded(),"AES"), new IvParameterSpec(encodedIV));
        byte[] encryption = cipher.doFinal(sample);

        String encryptedStr = "";

        // Uses the same encoding split as decrypt: java.util from API 26, and android.util with
        // DEFAULT flags below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            encryptedStr = new String(Base64.getEncoder().encodeToString(encryption));
        }
        else
        {
            encryptedStr = new String(android.util.Base64.encodeToString(encryption,0));
        }
        Log.e("", "encrypt...." + encryption);
        return encryptedStr;
    }

    /**
     * Returns the plaintext decoded with the platform charset. On bad Base64, a wrong key or IV,
     * or any other failure, it prints the stack trace and returns null.
     */
    public static String decrypt(String encryptedText, SecretKey secretKey, byte[] IV){

        byte[] decodedBytes = new byte[0];
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                decodedBytes = Base64.getDecoder().decode(encryptedText);
            }
            else
            {
                decodedBytes = android.util.Base64.decode(encryptedText, 0);
            }
            Cipher cipher = Cipher.getInstance("AES");
            // The IV must be the one given to encrypt, or decryption fails or yields the wrong
            // bytes.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secretKey.getEncoded(),"AES"), new IvParameterSpec(IV));

            byte[] decrypt = null;

            // For empty input, decrypt stays null; new String then throws, and the
            // catch returns null.
            if (decodedBytes.length != 0) {
                decrypt = cipher.doFinal(decodedBytes);
                Log.e("",encryptedText+"    decryptedText...."+decrypt.length);
            }

            return new String(decrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
