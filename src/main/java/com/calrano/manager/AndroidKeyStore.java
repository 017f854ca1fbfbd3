/*
 * Generates an AES key inside the Android keystore under a fixed alias and prepares one shared
 * static AES/GCM cipher for encryption. createKey generates the key, saves its string form and the
 * cipher's IV in preferences, and leaves the static cipher initialized in encrypt mode. encrypt
 * then calls doFinal on that shared cipher, so createKey must run first. decrypt does not touch
 * the static cipher: it reloads the key by alias from the keystore and builds its own cipher from
 * the IV it is given. All state is static and shared by every instance.
 */
package com.calrano.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;

import androidx.annotation.Keep;

import com.calrano.GlobalConstants.Constants;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

@Keep
public class AndroidKeyStore {
    private static final String RSA = "RSA";
    private static KeyStore keyStore;
    /**
     * This cipher is initialized for encryption by createKey and consumed by encrypt; decrypt does
     * not use it.
     */
    private static Cipher cipher;
    private static AndroidKeyStore instance;
    /**
     * The constructor sets this context, and createKey uses it to reach the preferences manager.
     */
    private static Context context;
    private static String secKey;
    private static KeyGenerator keyGenerator;
    private static String TAG= "";
    /**
     * createKey uses this keystore entry name to generate the key, and decrypt uses it to look the
     * key up, so the two must match.
     */
    private static String alias = "secure_key";


    /**
     * The constructor only obtains the keystore instance and does not load it. If getInstance
     * throws, the exception is printed and keyStore keeps its previous value.
     */
    public AndroidKeyStore(Context context) {
        AndroidKeyStore.context = context;
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("NewApi")
    public static SecretKey createKey() {
        try {

            // Initialize key generator
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");

            // The key allows both encryption and decryption with GCM and no padding, which matches
            // the AES/GCM/NoPadding transformation used below and in decrypt.
            KeyGenParameterSpec keyGenParameterSpec =
                    new KeyGenParameterSpec.Builder(alias,
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                            .build();
            keyGenerator.init(keyGenParameterSpec);

            // Generate key
            SecretKey secretKey = keyGenerator.generateKey();

            // Publishes the key object through a global constant and saves its toString form in
            // preferences.
            Constants.originalKey = secretKey;
            PrefrenencesManager.getInstance(context).setSecretKey(secretKey.toString());

            Log.e("","secretKey.... "+secretKey);
            Log.e("","getSecretKey.... "+ PrefrenencesManager.getInstance(context).getSecretKey());
            // Create cipher object
            cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Initialize cipher with key for encryption
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
             // No IV is passed to init, so the cipher picks a random GCM IV itself. This IV has to
             // be kept, because decrypt needs it to rebuild the GCMParameterSpec.
             byte[] iv = cipher.getIV();

            // java.util.Base64 is available only from API 26 (O), so the IV is saved only on those
            // devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PrefrenencesManager.getInstance(context).setEncryptedIVKey(new String(Base64.getEncoder().encode(iv)));
            }

            byte[] decodedBytes = new byte[0];
            // Writes the same IV again, then reads the stored text back and decodes it to bytes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PrefrenencesManager.getInstance(context).setEncryptedIVKey(new String(Base64.getEncoder().encode(iv)));
                decodedBytes = Base64.getDecoder().decode(PrefrenencesManager.getInstance(context).getEncryptedIVKey());
                Log.e("","getEncryptedIVKey.... "+decodedBytes);
            }

            String dataToWrite = "test demo dhadsad";
            byte[] originalData = dataToWrite.getBytes(StandardCharsets.UTF_8);
            byte[] nonce;

            // Builds a random 16-byte value and Base64-encodes it; below API 26 an empty array is
            // used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                byte[] IV = new byte[16];
                SecureRandom random = new SecureRandom();
                random.nextBytes(IV);
                nonce = Base64.getEncoder().encode(IV);
            } else {
                nonce = new byte[0];
            }

          // Encrypts the UTF-8 bytes of the sample text with the cipher initialized above.
          encrypt(originalData,nonce,secretKey);

            // Returns null on success as well as on every exception path below.
            return null;
        } catch (NoSuchAlgorithmException
                | NoSuchProviderException
                | InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Ignores its iv and secretKey arguments and runs doFinal on the static cipher left by
     * createKey, so that cipher must already be initialized. In GCM the output carries the
     * authentication tag after the ciphertext.
     */
    @SuppressLint("NewApi")
    public static String encrypt(byte[] input, byte[] iv, SecretKey secretKey) throws BadPaddingException, IllegalBlockSizeException {
        byte[] output = cipher.doFinal(input);

        String encryptedStr;

        // The output is Base64 either way. The android.util flag 0 is DEFAULT, which inserts line
        // breaks into long output, while the java.util encoder does not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            encryptedStr = new String(Base64.getEncoder().encodeToString(output));
        }
        else
        {
            encryptedStr = new String(android.util.Base64.encodeToString(output,0));
        }

        Log.e("","encryptedStr..... "+encryptedStr);

        return encryptedStr;
    }

    /**
     * Loads the keystore, fetches the key stored under alias and decrypts with a fresh GCM cipher
     * using a 128-bit tag and the caller's IV, which must be the IV saved by createKey. A missing
     * entry makes getSecretKey throw a NullPointerException; that, a tag mismatch or any other
     * failure is printed and null is returned.
     */
    @SuppressLint("NewApi")
    public static String decrypt(String encryptedStr, byte[] iv) {
        byte[] decodedData = new byte[0];
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(
                    alias, null);
            SecretKey secretKey = secretKeyEntry.getSecretKey();
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

            cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                 decodedData = Base64.getDecoder().decode(encryptedStr);
            } else {
                 decodedData = android.util.Base64.decode(encryptedStr, 0);
            }
            
            // Below API 26 the android.util decoder is used, matching encrypt.
            byte[] output = cipher.doFinal(decodedData);
            Log.e("","decodedData..... "+output.length);

            // Turns the bytes into a String using the platform default charset, which is UTF-8 on
            // Android.
            return new String(output);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Creates the instance lazily. The first call's context is kept, and contexts passed in later
     * calls are ignored.
     */
    public static AndroidKeyStore getInstance(Context context) {
        if (instance == null) {
            instance = new AndroidKeyStore(context);
        }
        return instance;
    }
}
