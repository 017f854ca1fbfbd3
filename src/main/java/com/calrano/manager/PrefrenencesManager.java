/*
 * Keeps the app's session, user, organization and display settings in one private
 * SharedPreferences file named "EVSPOnTheGo", with a getter and a setter for each key. Setters
 * store their argument unchanged. Many getters instead pass the stored string to
 * DataKeyStore.decrypt with the static Constants.originalKey and this instance's iv, so those keys
 * must hold ciphertext made with that key and IV. This class rebuilds the key and IV only in its
 * constructor, from the Base64 text under "SecretKey" and "encryptedIVKey", and only when
 * "OrganizationId" is set. All three must therefore be saved before the instance that reads them
 * is created. The language methods store a code under "languageName" and apply it as a Locale to a
 * Context or its Resources.
 */
package com.calrano.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Keep;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.utility.AppUtils;

import java.util.Base64;
import java.util.Locale;

import javax.crypto.spec.SecretKeySpec;

@Keep
public class PrefrenencesManager {

    /**
     * IV passed to every decrypt call in this instance. It stays the initial 16-byte array unless
     * the constructor decodes the stored "encryptedIVKey" into it.
     */
    byte[] iv = new byte[16];
    /**
     * Copy of the last value passed to setThemeColor. getThemeColor reads the preference, not this
     * field.
     */
    String defaultColor;
    /**
     * Raw AES key bytes decoded from the "SecretKey" preference in the constructor and wrapped
     * into Constants.originalKey.
     */
    byte[] decodedKey;
    private SharedPreferences mPrefs;
    /**
     * Instance cached by getInstance. The public constructor can still build separate instances,
     * and each of those has its own iv.
     */
    private static PrefrenencesManager instance;
    private Context context;
    public static final String LANGUAGE_ENGLISH = "en";
    public static final String LANGUAGE_HINDI = "hi";
    /**
     * Preference key for the language code. Every read falls back to LANGUAGE_ENGLISH when the key
     * is missing.
     */
    private static final String LANGUAGE_KEY = "languageName";

    /**
     * Creates the instance on the first call only. Later calls return it and ignore their context
     * argument, so through this path the key restoration in the constructor runs at most once per
     * process.
     */
    public static PrefrenencesManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefrenencesManager(context);
        }
        return instance;
    }

    /**
     * Opens the private preferences file, then tries to restore the key material. A decoding
     * failure inside the try is caught and printed, so the object is still built, just without a
     * key.
     */
    public PrefrenencesManager(Context context) {
        this.context = context;
        mPrefs = context.getSharedPreferences("EVSPOnTheGo", Context.MODE_PRIVATE);
        // Restore the stored AES key and IV once an organization has been saved
        if (!mPrefs.getString("OrganizationId", "").equals("") && !mPrefs.getString("OrganizationId", "").equals(null)) {
            try {
                // The key is static and shared across instances. When an earlier instance has
                // already built it, this block is skipped and this instance keeps its initial iv
                // rather than the stored one.
                if (Constants.originalKey == null) {
                    // java.util.Base64 exists only from API 26, so on older devices neither key
                    // nor IV is restored here. The decrypting getters then run with whatever
                    // Constants.originalKey already holds.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Both values are read as Base64 text. Malformed text throws
                        // IllegalArgumentException before the key is built, and the catch below
                        // leaves Constants.originalKey null.
                        decodedKey = Base64.getDecoder().decode(getSecretKey());
                        iv = Base64.getDecoder().decode(getEncryptedIVKey());
                        // Uses every decoded byte (offset 0, full length) as an AES key. AES
                        // accepts 16, 24 or 32 bytes, and a key of another length fails only when
                        // a cipher is initialised with it.
                        Constants.originalKey = new SecretKeySpec(decodedKey, 0, decodedKey.length, "AES");
                        Log.e("", "originalKey... " +  Constants.originalKey);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the first locale of the live configuration, not the stored language.
     * Configuration.getLocales exists from API 24, so older versions read the single deprecated
     * locale field.
     */
    public static Locale getLocale(Resources res) {
        Configuration config = res.getConfiguration();
        return AppUtils.isAtLeastVersion(Build.VERSION_CODES.N) ? config.getLocales().get(0) : config.locale;
    }

    /**
     * commit() returns only after the change is written to disk, which the lint suppression
     * permits. In setNewLocale this puts the code on disk before resources are rebuilt.
     */
    @SuppressLint("ApplySharedPref")
    private void persistLanguage(String language) {
        mPrefs.edit().putString(LANGUAGE_KEY, language).commit();
    }

    /**
     * Builds a Locale from the code, makes it the process-wide default, and applies it to a copy
     * of the configuration so the Configuration held by res is not changed directly. From API 17
     * the locale goes into a new Context, which callers must use in place of the one they passed.
     * Below that, the existing Resources are updated in place and the same Context comes back.
     */
    private Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        // Locale.setDefault affects all later default-locale formatting in the process, not only
        // this context.
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        if (AppUtils.isAtLeastVersion(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            config.setLocale(locale);
            context = context.createConfigurationContext(config);
        } else {
            config.locale = locale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return context;
    }

    /**
     * Removes every key in the file asynchronously, including SecretKey, encryptedIVKey, the
     * language and the login flags. Constants.originalKey and this instance's iv are left in
     * memory.
     */
    public void clearData() {
        mPrefs.edit().clear().apply();
    }

    /**
     * Applies the stored language, or "en" when none is stored, and returns the Context to use.
     * Nothing is written.
     */
    public Context setLocale(Context context) {
        return updateResources(context, getLanguage());
    }

    /**
     * Only stores the code, through apply, so the disk write may still be pending on return.
     * Resources are untouched until setLocale(Context) or setNewLocale applies a language.
     */
    public void setLocale(String language) {
        try {
            mPrefs.edit().putString(LANGUAGE_KEY, language).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Persists synchronously first, then returns a Context carrying the new locale. Callers must
     * use the returned Context to see it.
     */
    public Context setNewLocale(Context context, String language) {
        persistLanguage(language);
        return updateResources(context, language);
    }

    public String getLanguage() {
        return mPrefs.getString(LANGUAGE_KEY, LANGUAGE_ENGLISH);
    }
    /**
     * Reads the same key with the same fallback as getLanguage, so the two methods return the same
     * code.
     */
    public String getLocale() {
        return mPrefs.getString(LANGUAGE_KEY, LANGUAGE_ENGLISH);
    }

    /**
     * Returns 0 when no version code was ever stored.
     */
    public int getStoredAppVersionCode() {
        return mPrefs.getInt("versionCode", 0);
    }

    public void setStoredAppVersionCode(int versionCode) {
        mPrefs.edit().putInt("versionCode", versionCode).apply();
    }

    public boolean getIsEndUser() {
        return mPrefs.getBoolean("IsEndUser", false);
    }

    public void setIsEnduser(boolean isEndUser) {
        mPrefs.edit().putBoolean("IsEndUser", isEndUser).apply();
    }

    public boolean getIsDualRole() {
        return mPrefs.getBoolean("IsDualRole", false);
    }

    public void setIsDualRole(boolean isDualRole) {
        mPrefs.edit().putBoolean("IsDualRole", isDualRole).apply();
    }

    /**
     * The role and corporate ids in this group are stored as plain ints. getRoleId and
     * getCorporateID instead decrypt strings under other keys.
     */
    public int getEndRoleId() {
        return mPrefs.getInt("EndRoleId", 0);
    }

    public void setEndRoleId(int endRoleId) {
        mPrefs.edit().putInt("EndRoleId", endRoleId).apply();
    }

    public int getCorporateRoleId() {
        return mPrefs.getInt("CorporateRoleId", 0);
    }

    public void setCorporateRoleId(int CorporateRoleId) {
        mPrefs.edit().putInt("CorporateRoleId", CorporateRoleId).apply();
    }

    public int getCorpID() {
        return mPrefs.getInt("CorpID", 0);
    }

    public void setCorpID(int CorpID) {
        mPrefs.edit().putInt("CorpID", CorpID).apply();
    }

    /**
     * All token values are stored and returned as given, with no decryption, and each reads ""
     * when unset.
     */
    public void setToken(String token) {
        mPrefs.edit().putString("token", token).apply();
    }

    public String getToken() {
        return mPrefs.getString("token", "");
    }

    public void setNewToken(String token) {
        mPrefs.edit().putString("newToken", token).apply();
    }

    public String getNewToken() {
        return mPrefs.getString("newToken", "");
    }

    public void setRefreshToken(String refreshToken) {
        mPrefs.edit().putString("RefreshToken", refreshToken).apply();
    }

    public String getRefreshToken() {
        return mPrefs.getString("RefreshToken", "");
    }

    public void setDeviceToken(String device_token) {
        mPrefs.edit().putString("device_token", device_token).apply();
    }

    public String getDeviceToken() {
        return mPrefs.getString("device_token", "");
    }

    /**
     * Kept under its own key. Storing a new device token does not reset "token_reg", so the two
     * must be updated together.
     */
    public void setDeviceTokenSentToServer(boolean token_reg) {
        mPrefs.edit().putBoolean("token_reg", token_reg).apply();
    }

    public boolean isDeviceTokenSentToServer() {
        return mPrefs.getBoolean("token_reg", false);
    }

    /**
     * Stores the string unchanged. getUUID decrypts it, so the argument must be ciphertext made
     * with Constants.originalKey and this iv.
     */
    public void setUUID(String uuid) {
        mPrefs.edit().putString("user_id", uuid).apply();
    }

    /**
     * Decrypts the stored value with the shared key and this instance's iv. It returns the
     * plaintext, "" when decrypt yields null, and "" when decrypt throws, so the two failure cases
     * look the same to callers.
     */
    public String getUUID() {
        String decryptedValue = null;
        String CrptUUid = "";
        try {
            if (mPrefs.getString("user_id", "") != "" && mPrefs.getString("user_id", "") != null) {
                decryptedValue = DataKeyStore.decrypt(mPrefs.getString("user_id", ""), Constants.originalKey, iv);
            }
            if (decryptedValue != null) {
                CrptUUid = decryptedValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return CrptUUid;
    }

    public void setEmpID(String emp_id) {
        mPrefs.edit().putString("emp_id", emp_id).apply();
    }

    /**
     * Same decrypt path, but "0" is both the missing-value fallback and the default result. A
     * thrown exception returns null instead, which isLoggedIn tests before comparing.
     */
    public String getEmpID() {
        String decryptedValue = null;
        String CrptempId = "0";
        try {
            if (mPrefs.getString("emp_id", "0") != "0" && mPrefs.getString("emp_id", "0") != null) {
                decryptedValue = DataKeyStore.decrypt(mPrefs.getString("emp_id", "0"), Constants.originalKey, iv);
            }
            if (decryptedValue != null) {
                CrptempId = decryptedValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return CrptempId;
    }

    public void setMobileNumber(String mobile_number) {
        mPrefs.edit().putString("mobile_number", mobile_number).apply();
    }

    public String getMobileNumber() {
        String decryptedValue = null;
        String CrptMobileNumber = "";
        try {
            if (mPrefs.getString("mobile_number", "") != "" && mPrefs.getString("mobile_number", "") != null) {
                decryptedValue = DataKeyStore.decrypt(mPrefs.getString("mobile_number", ""), Constants.originalKey, iv);
            }
            if (decryptedValue != null) {
                CrptMobileNumber = decryptedValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return CrptMobileNumber;
    }

    public void setName(String user_name) {
        mPrefs.edit().putString("user_name", user_name).apply();
    }

    /**
     * Returns "" when nothing is decrypted but null when decryption throws, so callers must handle
     * both.
     */
    public String getName() {
        String decryptedValue = null;
        String CrptName = "";
        try {
            if (mPrefs.getString("user_name", "") != "" && mPrefs.getString("user_name", "") != null) {
                decryptedValue = DataKeyStore.decrypt(mPrefs.getString("user_name", ""), Constants.originalKey, iv);
            }
            if (decryptedValue != null) {
                CrptName = decryptedValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return CrptName;
    }

    public void setMapApi(int key) {
        mPrefs.edit().putInt("mapApi", key).apply();
    }

    /**
     * Returns 2 when no value is stored, unlike the other int preferences here, which fall back to
     * 0.
     */
    public int getMapApi() {
        return mPrefs.getInt("mapApi", 2);
    }

    public void setCorporateID(String corporate_id) {
        mPrefs.edit().putString("corporate_id", corporate_id).apply();
    }

    /**
     * Decrypts and then parses as an int. With nothing decrypted, "0" is parsed to 0, and a
     * plaintext of "42" gives 42. Non-numeric plaintext throws NumberFormatException, which the
     * catch turns into 0, so 0 covers missing, undecryptable and non-numeric values alike.
     */
    public int getCorporateID() {
        String decryptedValue = null;
        String CrptName = null;
        try {
            if (mPrefs.getString("corporate_id", "") != "" && mPrefs.getString("corporate_id", "") != null) {
                decryptedValue = DataKeyStore.decrypt(mPrefs.getString("corporate_id", ""), Constants.originalKey, iv);
            }
            if (decryptedValue != null) {
                CrptName = decryptedValue;
            }
            return Integer.parseInt(CrptName == null ? "0" : CrptName);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void setWebSiteUrl(String webSiteUrl) {
        mPrefs.edit().putString("WebSiteUrl", webSiteUrl).apply();
    }

    /**
     * Has three outcomes: the decrypted text, "0" when nothing was decrypted, and "" when
     * decryption throws. A check for an unset URL has to treat both "0" and "" as unset.
     */
    public String getWebSiteUrl() {
        String decryptedValue = null;
        String CrptName = null;
        try {
            if (mPrefs.getString("WebSiteUrl", "") != "" && mPrefs.getString("WebSiteUrl", "") != null) {
                decryptedValue = DataKeyStore.decrypt(mPrefs.getString("WebSiteUrl", ""), Constants.originalKey, iv);
            }
            if (decryptedValue != null) {
                CrptName = decryptedValue;
            }
            return CrptName == null ? "0" : CrptName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Stored under its own key, apart from setWebSiteUrl's, as plain text:
     * getCSWebSiteUrl returns it as stored, without decrypting it.
     */
    public void setCSWebSiteUrl(String webSiteUrl) {
        mPrefs.edit().putString("CSWebSiteUrl", webSiteUrl).apply();
    }

    public String getCSWebSiteUrl() {
        return mPrefs.getString("CSWebSiteUrl", "");
    }

    public void setOrganizationName(String organizationName) {
        mPrefs.edit().putString("organizationName", organizationName).apply();
    }

    /**
     * Falls back to "" both when nothing is decrypted and when decryption throws.
     */
    public String getOrganizationName() {
        String decryptedValue = null;
        String CrptName = "";
        try {
            if (mPrefs.getString("organizationName", "") != "" && mPrefs.getString("organizationName", "") != null) {
                decryptedValue = DataKeyStore.decrypt(mPrefs.getString("organizationName", ""), Constants.originalKey, iv);
            }
            if (decryptedValue != null) {
                CrptName = decryptedValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return CrptName;
    }

    public void setConfigSettings(String _configSettings) {
        mPrefs.edit().putString("configSettings", _configSettings).apply();
    }

    /**
     * The config, permission and company values are plain strings returned as stored, unlike
     * getOrganizationName, which decrypts.
     */
    public String getConfigSettings() {
        return mPrefs.getString("configSettings", "");
    }

    public void setRolePermissions(String _rolePermissions) {
        mPrefs.edit().putString("rolePermissions", _rolePermissions).apply();
    }

    public String getRolePermissions() {
        return mPrefs.getString("rolePermissions", "");
    }

    public void setCompanyName(String _name) {
        mPrefs.edit().putString("companyName", _name).apply();
    }

    public String getCompanyName() {
        return mPrefs.getString("companyName", "");
    }

    public void setCompanyAddress(String companyAddress) {
        mPrefs.edit().putString("companyAddress", companyAddress).apply();
    }

    public String getCompanyAddress() {
        return mPrefs.getString("companyAddress", "");
    }

    public void setOrganizationSupportContact(String organizationSupportContact) {
        mPrefs.edit().putString("organizationSupportContact", organizationSupportContact).apply();
    }

    public String getOrganizationSupportContact() {
        return mPrefs.getString("organizationSupportContact", "");
    }

    public void setLoginId(String LoginId) {
        mPrefs.edit().putString("LoginId", LoginId).apply();
    }

    public String getLoginId() {
        String decryptedValue = null;
        String CrptLoginId = "";
        try {
            if (mPrefs.getString("LoginId", "") != "" && mPrefs.getString("LoginId", "") != null) {
                decryptedValue = DataKeyStore.decrypt(mPrefs.getString("LoginId", ""), Constants.originalKey, iv);
            }
            if (decryptedValue != null) {
                CrptLoginId = decryptedValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return CrptLoginId;
    }

    public void setLoginName(String LoginName) {
        mPrefs.edit().putString("LoginName", LoginName).apply();
    }

    /**
     * Reads with "0" as the missing-value fallback, but returns "" when nothing is decrypted and
     * null when decryption throws.
     */
    public String getLoginName() {
        String decryptedValue = null;
        String CrptLoginName = "";
        try {
            if (mPrefs.getString("LoginName", "0") != "0" && mPrefs.getString("LoginName", "0") != null) {
                decryptedValue = DataKeyStore.decrypt(mPrefs.getString("LoginName", "0"), Constants.originalKey, iv);
            }
            if (decryptedValue != null) {
                CrptLoginName = decryptedValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return CrptLoginName;
    }

    public void setPassword(String Password) {
        mPrefs.edit().putString("Password", Password).apply();
    }

    public String getPassword() {
        String decryptedValue = null;
        String CrptPassword = "";
        try {
            if (mPrefs.getString("Password", "") != "" && mPrefs.getString("Password", "") != null) {
                decryptedValue = DataKeyStore.decrypt(mPrefs.getString("Password", ""), Constants.originalKey, iv);
            }
            if (decryptedValue != null) {
                CrptPassword = decryptedValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return CrptPassword;
    }

    public void setMasterRoleId(String role_id) {
        mPrefs.edit().putString("role_id", role_id).apply();
    }

    /**
     * The key "role_id" is separate from "RoleId", which setRoleId and getRoleId use. This getter
     * returns text, while getRoleId returns an int.
     */
    public String getMasterRoleId() {
        String decryptedValue = null;
        String CrptRoleId = "";
        try {
            if (mPrefs.getString("role_id", "") != "" && mPrefs.getString("role_id", "") != null) {
                decryptedValue = DataKeyStore.decrypt(mPrefs.getString("role_id", ""), Constants.originalKey, iv);
            }
            if (decryptedValue != null) {
                CrptRoleId = decryptedValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return CrptRoleId;
    }

    public void setRoleName(String role_name) {
        mPrefs.edit().putString("role_name", role_name).apply();
    }

    /**
     * Same three outcomes as getWebSiteUrl: plaintext, "0" when nothing decrypts, "" on an
     * exception.
     */
    public String getRoleName() {
        String decryptedValue = null;
        String CrptRoleName = null;
        try {
            if (mPrefs.getString("role_name", "") != "" && mPrefs.getString("role_name", "") != null) {
                decryptedValue = DataKeyStore.decrypt(mPrefs.getString("role_name", ""), Constants.originalKey, iv);
            }
            if (decryptedValue != null) {
                CrptRoleName = decryptedValue;
            }
            return CrptRoleName == null ? "0" : CrptRoleName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void setDomainName(String domainName) {
        mPrefs.edit().putString("domainName", domainName).apply();
    }

    /**
     * Same three outcomes as getWebSiteUrl: plaintext, "0" when nothing decrypts, "" on an
     * exception.
     */
    public String getDomainName() {
        String decryptedValue = null;
        String CrptdomainName = null;
        try {
            if (mPrefs.getString("domainName", "") != "" && mPrefs.getString("domainName", "") != null) {
                decryptedValue = DataKeyStore.decrypt(mPrefs.getString("domainName", ""), Constants.originalKey, iv);
            }
            if (decryptedValue != null) {
                CrptdomainName = decryptedValue;
            }
            return CrptdomainName == null ? "0" : CrptdomainName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Base64 text of the IV, stored as given. The constructor reads it, so a new value takes
     * effect only in an instance built afterwards while Constants.originalKey is still null.
     */
    public void setEncryptedIVKey(String encryptedIVKey) {
        mPrefs.edit().putString("encryptedIVKey", encryptedIVKey).apply();
    }

    public String getEncryptedIVKey() {
        return mPrefs.getString("encryptedIVKey", "");
    }

    public void setOpenInfoOnSingleClick(boolean openInfoOnSingleClick) {
        mPrefs.edit().putBoolean("OpenInfoOnSingleClick", openInfoOnSingleClick).apply();
    }

    public boolean getOpenInfoOnSingleClick() {
        return mPrefs.getBoolean("OpenInfoOnSingleClick", false);
    }

    public void setExtendBooking(boolean isExtendBookingShow) {
        mPrefs.edit().putBoolean("isExtendBookingShow", isExtendBookingShow).apply();
    }

    public boolean getExtendBooking() {
        return mPrefs.getBoolean("isExtendBookingShow", false);
    }

    public void setHideCalculator(boolean HideCalculator) {
        mPrefs.edit().putBoolean("HideCalculator", HideCalculator).apply();
    }

    public boolean getHideCalculator() {
        return mPrefs.getBoolean("HideCalculator", false);
    }

    public void setIsAppExpire(boolean IsAppExpire) {
        mPrefs.edit().putBoolean("IsAppExpire", IsAppExpire).apply();
    }

    public boolean getIsAppExpire() {
        return mPrefs.getBoolean("IsAppExpire", false);
    }

    public void setIndividualGSTIN(String individualGSTIN) {
        mPrefs.edit().putString("individualGSTIN", individualGSTIN).apply();
    }

    public String getIndividualGSTIN() {
        return mPrefs.getString("individualGSTIN", "");
    }

    public void setIsDefaultGSTIN(boolean IsAppExpire) {
        mPrefs.edit().putBoolean("isDefaultGSTIN", IsAppExpire).apply();
    }

    /**
     * getBoolean returns a primitive that is autoboxed, so this Boolean is never null.
     */
    public Boolean getIsDefaultGSTIN() {
        return mPrefs.getBoolean("isDefaultGSTIN", false);
    }

    public void setIsIncGST(boolean IsAppExpire) {
        mPrefs.edit().putBoolean("isIncGST", IsAppExpire).apply();
    }

    public boolean getIsIncGST() {
        return mPrefs.getBoolean("isIncGST", false);
    }

    public void setIsClisterView(boolean IsClisterView) {
        mPrefs.edit().putBoolean("IsClisterView", IsClisterView).apply();
    }

    public boolean getIsClisterView() {
        return mPrefs.getBoolean("IsClisterView", false);
    }

    public void setPermissionAgree(boolean isUserAgree) {
        mPrefs.edit().putBoolean("isUserAgree", isUserAgree).apply();
    }

    public boolean getPermissionAgree() {
        return mPrefs.getBoolean("isUserAgree", false);
    }

    public void setCashPaymentStatus(String cashPayment) {
        mPrefs.edit().putString("cashPaymentStatus", cashPayment).apply();
    }

    /**
     * Stored as text with the string "false" as its fallback, so callers compare strings rather
     * than read a boolean.
     */
    public String getCashPaymentStatus() {
        return mPrefs.getString("cashPaymentStatus", "false");
    }

    public void setBleSessionId(String bleSessionId){
        mPrefs.edit().putString("bleSessionId" , bleSessionId).apply();
    }

    public String getBleSessionId(){
        return mPrefs.getString("bleSessionId" , "");
    }

    public void setBookingId(String bookingId) {
        mPrefs.edit().putString("BookingId", bookingId).apply();
    }

    public String getBookingId() {
        return mPrefs.getString("BookingId", "");
    }

    public void setEmployeeTypeId(String employeeTypeId) {
        mPrefs.edit().putString("EmployeeTypeId", employeeTypeId).apply();
    }

    /**
     * Parses the decrypted text like getCorporateID. Missing, undecryptable or non-numeric values
     * all give 0.
     */
    public int getEmployeeTypeId() {
        String decryptedValue = null;
        String CrptEmployeeTypeId = null;
        try {
            if (mPrefs.getString("EmployeeTypeId", "") != "" && mPrefs.getString("EmployeeTypeId", "") != null) {
                decryptedValue = DataKeyStore.decrypt(mPrefs.getString("EmployeeTypeId", ""), Constants.originalKey, iv);
            }
            if (decryptedValue != null) {
                CrptEmployeeTypeId = decryptedValue;
            }
            return Integer.parseInt(CrptEmployeeTypeId == null ? "0" : CrptEmployeeTypeId);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void setCounter(int counter) {
        mPrefs.edit().putInt("Counter", counter).apply();
    }

    public int getCounter() {
        return mPrefs.getInt("Counter", 0);
    }

    public void setOrganizationId(String organizationId) {
        mPrefs.edit().putString("OrganizationId", organizationId).apply();
    }

    /**
     * The constructor tests the raw stored "OrganizationId", not this decrypted result, to decide
     * whether to restore the key, and this getter itself needs that key. It returns "0" when
     * nothing decrypts and null on an exception.
     */
    public String getOrganizationId() {
        String decryptedValue = null;
        String CrptOrganizationId = "0";
        try {
            if (mPrefs.getString("OrganizationId", "0") != "0" && mPrefs.getString("OrganizationId", "0") != null) {
                decryptedValue = DataKeyStore.decrypt(mPrefs.getString("OrganizationId", "0"), Constants.originalKey, iv);
            }
            if (decryptedValue != null) {
                CrptOrganizationId = decryptedValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return CrptOrganizationId;
    }

    /**
     * The Integer is unboxed for putInt, so a null argument throws NullPointerException.
     */
    public void setCpoId(Integer CPOId) {
        mPrefs.edit().putInt("CPOId", CPOId).apply();
    }

    /**
     * Autoboxed from getInt, so the result is never null and is 0 when unset.
     */
    public Integer getCpoId() {
        return mPrefs.getInt("CPOId", 0);
    }

    public void setRoleId(String RoleId) {
        mPrefs.edit().putString("RoleId", RoleId).apply();
    }

    /**
     * Parses the decrypted "RoleId" text. Missing, undecryptable or non-numeric values all give 0.
     */
    public int getRoleId() {
        String decryptedValue = null;
        String CrptRoleId = null;
        try {
            if (mPrefs.getString("RoleId", "") != "" && mPrefs.getString("RoleId", "") != null) {
                decryptedValue = DataKeyStore.decrypt(mPrefs.getString("RoleId", ""), Constants.originalKey, iv);
            }
            if (decryptedValue != null) {
                CrptRoleId = decryptedValue;
            }
            return Integer.parseInt(CrptRoleId == null ? "0" : CrptRoleId);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Third condition checked by isLoggedIn. Clearing it makes isLoggedIn false while the identity
     * values stay stored.
     */
    public void setOtp(boolean isOtp) {
        mPrefs.edit().putBoolean("otp", isOtp).apply();
    }

    public boolean isOtpVerified() {
        return mPrefs.getBoolean("otp", false);
    }

    /**
     * True only when the UUID yields something other than its "" fallback, the employee id is
     * neither null nor "0", and the otp flag is set. The UUID check returns first, before the
     * employee id is decrypted.
     */
    public boolean isLoggedIn() {
        if (getUUID() == "") {
            return false;
        }
        // getEmpID decrypts on every call, so it is read once. It is null when decryption fails
        // and "0" when no id is stored.
        String empId = getEmpID();
        return empId != null && !empId.equals("0") && isOtpVerified();
    }

    /**
     * Base64 text of the AES key, stored and returned as given. Only the constructor decodes it.
     */
    public String getSecretKey() {
        return mPrefs.getString("SecretKey", "");
    }

    public void setSecretKey(String SecretKey) {
        mPrefs.edit().putString("SecretKey", SecretKey).apply();
    }

    public String getAddress() {
        String decryptedValue = null;
        String CrptAddress = "";
        try {
            if (mPrefs.getString("Address", "") != "" && mPrefs.getString("Address", "") != null) {
                decryptedValue = DataKeyStore.decrypt(mPrefs.getString("Address", ""), Constants.originalKey, iv);
            }
            if (decryptedValue != null) {
                CrptAddress = decryptedValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return CrptAddress;
    }

    public void setAddress(String Address) {
        mPrefs.edit().putString("Address", Address).apply();
    }

    public String getEmail() {
        String decryptedValue = null;
        String CrptEmail = "";
        try {
            if (mPrefs.getString("Email", "") != "" && mPrefs.getString("Email", "") != null) {
                decryptedValue = DataKeyStore.decrypt(mPrefs.getString("Email", ""), Constants.originalKey, iv);
            }
            if (decryptedValue != null) {
                CrptEmail = decryptedValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return CrptEmail;
    }

    public void setEmail(String Email) {
        mPrefs.edit().putString("Email", Email).apply();
    }

    /**
     * Decrypts, then reformats from yyyy-MM-dd to dd-MM-yyyy through
     * EVSPSingleton.convertDateFormat, so the stored plaintext must use yyyy-MM-dd. A null from
     * the conversion leaves the result "", and an exception from either step also returns "".
     */
    public String getDob() {
        String decryptedValue = null;
        String CrptDob = "";
        try {
            if (mPrefs.getString("Dob", "") != "" && mPrefs.getString("Dob", "") != null) {
                decryptedValue = DataKeyStore.decrypt(mPrefs.getString("Dob", ""), Constants.originalKey, iv);
                decryptedValue = EVSPSingleton.convertDateFormat("yyyy-MM-dd", "dd-MM-yyyy", decryptedValue);
            }
            if (decryptedValue != null) {
                CrptDob = decryptedValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return CrptDob;
    }

    public void setDob(String Dob) {
        mPrefs.edit().putString("Dob", Dob).apply();
    }

    public void setOrganizationCode(String organizationCode) {
        mPrefs.edit().putString("OrganizationCode", organizationCode).apply();
    }

    /**
     * Same three outcomes as getWebSiteUrl: plaintext, "0" when nothing decrypts, "" on an
     * exception.
     */
    public String getOrganizationCode() {
        String decryptedValue = null;
        String CrptOrganizationCode = null;
        try {
            if (mPrefs.getString("OrganizationCode", "") != "" && mPrefs.getString("OrganizationCode", "") != null) {
                decryptedValue = DataKeyStore.decrypt(mPrefs.getString("OrganizationCode", ""), Constants.originalKey, iv);
            }
            if (decryptedValue != null) {
                CrptOrganizationCode = decryptedValue;
            }
            return CrptOrganizationCode == null ? "0" : CrptOrganizationCode;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void setCPOCode(String CPOCode) {
        mPrefs.edit().putString("CPOCode", CPOCode).apply();
    }

    public String getCPOCode() {
        return mPrefs.getString("CPOCode", "");
    }

    public void setChargerPointId(int ChargerPointId) {
        mPrefs.edit().putInt("ChargerPointId", ChargerPointId).apply();
    }

    public int getChargerPointId() {
        return mPrefs.getInt("ChargerPointId", 0);
    }

    public void setAuthorizationCodeNeededforCorporateUser(boolean AuthorizationCodeNeededforCorporateUser) {
        mPrefs.edit().putBoolean("AuthorizationCodeNeededforCorporateUser", AuthorizationCodeNeededforCorporateUser).apply();
    }

    public boolean getAuthorizationCodeNeededforCorporateUser() {
        return mPrefs.getBoolean("AuthorizationCodeNeededforCorporateUser", false);
    }

    public void setPaymentincorporateonmonthlybasis(boolean Paymentincorporateonmonthlybasis) {
        mPrefs.edit().putBoolean("Paymentincorporateonmonthlybasis", Paymentincorporateonmonthlybasis).apply();
    }

    public boolean getPaymentincorporateonmonthlybasis() {
        return mPrefs.getBoolean("Paymentincorporateonmonthlybasis", false);
    }

    public void setIsApplicableCorporateWallet(boolean PaywithCorporate) {
        mPrefs.edit().putBoolean("PaywithCorporate", PaywithCorporate).apply();
    }

    public boolean getIsApplicableCorporateWallet() {
        return mPrefs.getBoolean("PaywithCorporate", false);
    }

    public void setBalance(String Balance) {
        mPrefs.edit().putString("Balance", Balance).apply();
    }

    public String getBalance() {
        return mPrefs.getString("Balance", "");
    }

    /**
     * "authenticationMode" and "loginauthenticationMode" are separate keys, and each falls back to
     * 0 independently.
     */
    public void setAuthenticationMode(int authenticationMode) {
        mPrefs.edit().putInt("authenticationMode", authenticationMode).apply();
    }

    public int getAuthenticationMode() {
        return mPrefs.getInt("authenticationMode", 0);
    }

    public void setLoginAuthenticationMode(int authenticationMode) {
        mPrefs.edit().putInt("loginauthenticationMode", authenticationMode).apply();
    }

    public int getLoginAuthenticationMode() {
        return mPrefs.getInt("loginauthenticationMode", 0);
    }

    /**
     * Stored as given as a string, and "" when unset, so callers must parse it themselves.
     */
    public void setBackgroundTime(String time) {
        mPrefs.edit().putString("background_time", time).apply();
    }

    public String getBackgroundTime() {
        return mPrefs.getString("background_time", "");
    }

    /**
     * Writes both the preference and the in-memory field. Only the preference is read back by
     * getThemeColor.
     */
    public void setThemeColor(String defaultColor) {
        this.defaultColor = defaultColor;
        mPrefs.edit().putString("ThemeColor", defaultColor).apply();
    }

    /**
     * Falls back to the literal "Green" when no theme color has been saved.
     */
    public String getThemeColor() {
        return mPrefs.getString("ThemeColor", "Green");
    }

}
