package com.calrano.evsp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calrano.GlobalConstants.Constants;
import com.calrano.manager.DataKeyStore;
import com.calrano.manager.PrefrenencesManager;

import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.SecretKey;

/**
 * The app's start: on first run it creates and stores the AES key and IV that PrefrenencesManager
 * restores and DataKeyStore uses, then opens the login screen (LoginTwoActivity for PIN-mode
 * organisations), or the home map for a user who is already logged in.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefrenencesManager prefs = PrefrenencesManager.getInstance(this);
        if (prefs.getSecretKey().isEmpty() || prefs.getEncryptedIVKey().isEmpty()) {
            SecretKey key = DataKeyStore.generateSecretKey();
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            prefs.setSecretKey(Base64.getEncoder().encodeToString(key.getEncoded()));
            prefs.setEncryptedIVKey(Base64.getEncoder().encodeToString(iv));
            Constants.originalKey = key;
        }
        Class<?> next = prefs.isLoggedIn() ? MapsActivity.class
                : prefs.getAuthenticationMode() == 1 ? LoginTwoActivity.class : LoginActivity.class;
        startActivity(new Intent(this, next));
        finish();
    }
}
