/*
 * Encrypts text with an RSA public key given as Base64 X.509 bytes, using PKCS#1 v1.5 padding, and
 * returns the ciphertext as Base64.
 */
package com.calrano.PaymentGateway.hdfcPaymentGateway.hdfcUtility;

import android.util.Base64;

import androidx.annotation.Keep;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.KeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

@Keep
public class RSAUtility {

    public static String encrypt(String rawText, String publicKey) {

        String encodedText = null;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            KeySpec keySpec = new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT));
            PublicKey publicKeyRSA = keyFactory.generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKeyRSA);
            // The text is encoded as UTF-8 first, and PKCS#1 padding allows one block of at most
            // the key length in bytes minus 11. With a 2048-bit key that is 245 bytes; longer
            // input throws here, and null is returned.
            encodedText = Base64.encodeToString(cipher.doFinal(rawText.getBytes("UTF-8")), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedText;
    }

}
