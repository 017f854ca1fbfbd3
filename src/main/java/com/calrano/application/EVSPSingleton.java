/*
 * Holds the app's process-wide state and shared helpers on an Application subclass. The context,
 * REST client, preferences manager, decoded key bytes and cached device information live in static
 * fields. attachBaseContext runs first: it creates the preferences manager, decodes the key and
 * wraps the base context with the stored locale. onCreate then records the version, publishes the
 * context and instance, and sets up the map account manager, speech and foreground tracking.
 * Server settings, fetched with Retrofit through BackgroundWorker or read back from preferences as
 * Gson JSON, are copied into static ConfigurationSetting and Constants fields that other screens
 * read; the remaining helpers handle time zones, dates, durations, themes and pending-payment
 * dialogs.
 */
package com.calrano.application;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.GlobalConstants.LegalDocumentsURL;
import com.calrano.GlobalConstants.PaymentGatewayIDConstants;
import com.calrano.PaymentGateway.NotificationPayment;
import com.calrano.PaymentGateway.PayTmConstantsEnivronment;
import com.calrano.PaymentGateway.PayUMoneyEnivronment;
import com.calrano.PaymentGateway.TransactionDetailsThirdParty;
import com.calrano.PaymentGateway.hdfcPaymentGateway.HDFCConstantsEnivronment;
import com.calrano.api.RestApi;
import com.calrano.broadcastReceiver.ConnectivityReceiver;
import com.calrano.db.DatabaseManager;
import com.calrano.dialog.ErrorMessagesDialog;
import com.calrano.evsp.LegalDocumentsWebView;
import com.calrano.evsp.LoginActivity;
import com.calrano.evsp.LoginTwoActivity;
import com.calrano.evsp.MapMyIndiaActivity;
import com.calrano.evsp.MapsActivity;
import com.calrano.manager.DataKeyStore;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.GPSTracker;
import com.calrano.model.MobileOrganizationRolePermission;
import com.calrano.model.RegistrationMandatorySetting;
import com.calrano.model.applicationSettings.ApplicationSettingsModel;
import com.calrano.model.cpoSettings.CPOConfigSettings;
import com.calrano.model.cpoSettings.CorporateSettings;
import com.calrano.model.thirdParty.ThirdPartyStationBookingDetailModel;
import com.calrano.service.ForegroundLocationService;
import com.calrano.techperspect.R;
import com.calrano.utility.Foreground;
import com.calrano.utils.BackgroundWorker;
import com.weldazo.services.account.MapmyIndiaAccountManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Response;

@Keep()
public class EVSPSingleton  extends Application
{
    private static final String TAG = "EVSPSingleton";

    /**
     * Key bytes decoded from getEncryptedIVKey in attachBaseContext, only on API 26 and above; on
     * older releases this stays null. Every logout path passes it to DataKeyStore.encrypt when it
     * writes the credentials back.
     */
    public static byte[] data;

    /**
     * versionName read at the start of onCreate; stays null if the package lookup throws.
     */
    public static String VERSION;

    /**
     * Cache for getAllDeviceInfo, filled on its first call and then reused for the life of the
     * process.
     */
    public static String deviceInformation;

    /**
     * Shared REST client, created lazily by getRestApi on first use.
     */
    public static RestApi restApi;
    /**
     * Application context saved in onCreate. getContext returns null before that, so static
     * helpers that use it (deviceInfo, pxToDp, getGpsTracker, getRestApi) need onCreate to have
     * run.
     */
    private static Context mContext;
    /**
     * Instance saved in onCreate and handed out by getInstance.
     */
    public static EVSPSingleton app;
    public static ChargingStationBookingModel bookingModel;
    /**
     * Created in attachBaseContext, which runs before onCreate, so it exists from the very start.
     * The logout paths and onConfigurationChanged write through this static copy rather than
     * through PrefrenencesManager.getInstance.
     */
    public static PrefrenencesManager prefrenencesManager;
    /**
     * Field whose name matches its type. In expressions inside this class the bare name
     * MapsActivity means this field, which is how stopService tests it for null.
     */
    public static MapsActivity MapsActivity;

    public static ArrayList selectedRouteLatLngList;

    /**
     * Second map screen; stopService builds its Intent from it when MapsActivity is null.
     */
    public static MapMyIndiaActivity mapMyIndiaActivity;


    /**
     * Built lazily by getGpsTracker with the application context.
     */
    public static GPSTracker gpsTracker;
    /**
     * Engine made by setTextToSpeech at startup; setVoiceNotification recreates it if it is still
     * null.
     */
    TextToSpeech textToSpeech;

    /**
     * Gateway environment choices fixed in onCreate and handed to payment code through the getters
     * below.
     */
    PayUMoneyEnivronment payUMoneyEnivronment;
    PayTmConstantsEnivronment payTmConstantsEnivronment;
    HDFCConstantsEnivronment hdfcConstantsEnivronment;


    /**
     * Builds the tracker on the first call and returns that same object afterwards. getContext
     * must already be set, so this is only usable after onCreate.
     */
    public static GPSTracker getGpsTracker() {

        if (gpsTracker == null) {
            gpsTracker = new GPSTracker(getContext());
        }
        return gpsTracker;
    }

    /**
     * Startup order matters: the version is read, super.onCreate runs, and then the context and
     * instance are published before any step that may call getContext or getInstance.
     */
    @Override
    public void onCreate() {

        // getPackageManager already works here because attachBaseContext has attached the base
        // context before onCreate runs.
        try {
            VERSION = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Log.v(TAG, "EVSPSingleton::onCreate");

        // These environments are assigned on every launch, so whatever the setters stored in an
        // earlier process does not carry over.
        payUMoneyEnivronment = PayUMoneyEnivronment.SANDBOX;

        payTmConstantsEnivronment = PayTmConstantsEnivronment.PRODUCTION;

               hdfcConstantsEnivronment = HDFCConstantsEnivronment.PRODUCTION;
        super.onCreate();
        // Published after super.onCreate, so static helpers called from here on see a non-null
        // context.
        mContext = getApplicationContext();
        app = this;

        // The map account manager receives its REST key, SDK key, client id, client secret and
        // grant type here, before any map screen can use it.
        MapmyIndiaAccountManager.getInstance().setRestAPIKey("YOUR_REST_KEY");

        MapmyIndiaAccountManager.getInstance().setMapSDKKey("YOUR_REST_SECRET");

        MapmyIndiaAccountManager.getInstance().setAtlasClientId("YOUR_ATLAS_CLIENT_ID");

        MapmyIndiaAccountManager.getInstance().setAtlasClientSecret("YOUR_ATLAS_CLIENT_SECRET");

        MapmyIndiaAccountManager.getInstance().setAtlasGrantType(getAtlasGrantType());



        // Speech setup and foreground tracking each have their own try, so a failure in one is
        // logged and neither stops the other nor crashes startup.
        try {
            setTextToSpeech();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Foreground.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed grant type handed to the map account manager in onCreate.
     */
    private String getAtlasGrantType() {
        return "client_credentials";
    }

    /**
     * The engine initialises asynchronously. The UK English locale is applied only inside the init
     * callback, and only when the status is not ERROR; on failure the engine keeps its default
     * language.
     */
    private void setTextToSpeech() {
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.UK);
                }
            }
        });
    }

    /**
     * Speaks st with QUEUE_FLUSH, so a new notification cuts off whatever was still being spoken
     * or queued.
     */
    public void setVoiceNotification(String st) {
        // Recreates the engine when it was never made, for example when setup in onCreate threw.
        if (textToSpeech == null) {
            setTextToSpeech();
        }
        textToSpeech.speak(st, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Uppercases the first letter at the start and the first letter after any whitespace.
     * Non-letters met first are copied as they are and do not use up the pending capital. Example:
     * "samsung galaxy" gives "Samsung Galaxy", and "1abc d" gives "1Abc D". Null or empty input is
     * returned unchanged.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    /**
     * Reads Settings.Secure.ANDROID_ID through the application's content resolver. It needs
     * mContext, so it only works after onCreate.
     */
    public static String deviceInfo() {
        String deviceInfo = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("deviceInfo: ", deviceInfo);
        return deviceInfo;
    }

    /**
     * Builds the string once through getDeviceName and caches it in deviceInformation. Every later
     * call returns that cached value.
     */
    public static String getAllDeviceInfo() {    // Get All Device INFO
        if (deviceInformation == null) {
            deviceInformation = getDeviceName();
        }

        return deviceInformation;
    }

    @TargetApi(24)
    private void updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);

        context = context.createConfigurationContext(configuration);
    }

    private void updateResourcesLegacy(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();

        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Applies the stored locale, lower-cased, to this activity's resources in place; for example a
     * stored "EN" becomes locale "en". The stored locale must be non-null, because toLowerCase
     * would throw.
     */
    public void changeLanguage(Activity activity) {
        String lange = PrefrenencesManager.getInstance(activity).getLocale();
        Resources resources = activity.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.setLocale(new Locale(lange.toLowerCase()));
        resources.updateConfiguration(config, dm);
    }

    /**
     * Hands this application to prefrenencesManager.setLocale after every configuration change.
     * attachBaseContext uses the same call to build the base context.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        prefrenencesManager.setLocale(this);
    }

    /**
     * Runs before onCreate. The preferences manager must be created here because it supplies both
     * the key bytes and the locale-adjusted context passed to super.
     */
    @Override
    public void attachBaseContext(Context base) {
        prefrenencesManager = new PrefrenencesManager(base);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // java.util.Base64 exists only from API 26, hence the guard; below that data stays
            // null. Text that is not valid Base64 makes decode throw IllegalArgumentException,
            // which propagates out of attachBaseContext.
            data = Base64.getDecoder().decode(prefrenencesManager.getEncryptedIVKey());
        }

        // super receives the context returned by setLocale, so resource lookups through this
        // application go through that context.
        super.attachBaseContext(prefrenencesManager.setLocale(base));
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Returns the instance saved by onCreate. While app is still null, it constructs a new object
     * and stores it in app instead.
     */
    public static synchronized EVSPSingleton getInstance() {
        if (app == null) {
            app = new EVSPSingleton();
        }
        return app;
    }

    /**
     * Skips empty messages and any message containing "401" anywhere; for example "Error 401:
     * expired" shows no toast. showUnAuthriseToast is the variant that does show such messages.
     * msg must not be null, because contains would throw.
     */
    public void showToast(String msg) {
        if (!"".equals(msg) && !msg.contains("401")) {// 401 used for unauthorise
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Negative ids mean there is no message. An id with no matching resource makes getString
     * throw; that is caught and only logged.
     */
    public void showToast(int res) {
        if (res > -1) {
            try {
                String msg = getContext().getString(res);
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Turns voice notifications off. The static flag is cleared at once, before the server
     * replies. The request always sends VoiceNotification false, VNByDistance true, VNBySOC false,
     * VNDistance 5 and zero ids. onSuccess ignores the reply, so the user only sees the oops
     * toast, and only when the call throws.
     */
    public void userPreferenceByVoiceNotificationInsertUpdate() {
        Constants.isVoiceNotificationAlways = false;
        JsonObject params = new JsonObject();
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        params.addProperty("VNByDistance", true);
        params.addProperty("VoiceNotification", false);
        params.addProperty("VNBySOC", false);
        params.addProperty("VNDistance", 5);
        params.addProperty("PreferenceId", 0);
        params.addProperty("ActionID", 0);
        BackgroundWorker.createWithMessage(EVSPSingleton.this, "", new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {

            @Override
            public void onError(Exception ex) {
                EVSPSingleton.getInstance().showToast(EVSPSingleton.this.getResources().getString(R.string.oops));
            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                // execute() is Retrofit's blocking call. The whole Response, not just its body, is
                // returned to onSuccess.
                return getRestApi().userPreferenceByVoiceNotificationInsertUpdate(params).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> response) {

            }
        });

    }

    /**
     * Unlike showToast(String), this shows messages that contain "401"; only the empty string is
     * skipped.
     */
    public void showUnAuthriseToast(String msg) {
        if (!"".equals(msg)) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 1 sets Constants.isGoogleMap; every other value, including 0, clears it.
     */
    public static void setMapApiKey(int mapApiKey) {
        if (mapApiKey == 1) {
            Constants.isGoogleMap = true;
        } else {
            Constants.isGoogleMap = false;
        }
    }

    /**
     * Current device time as yyyy-MM-dd HH:mm in the default time zone. Locale.ENGLISH keeps the
     * text independent of the device language.
     */
    public static String getCreatedOn() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        Date date = new Date();
        return dateFormat.format(date);
    }


    /**
     * Same as getCreatedOn but date only, in the default time zone.
     */
    public static String getCurrentDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date = new Date();
        return dateFormat.format(date);
    }


    /**
     * Fetches the corporate settings and stores three of them twice: in preferences, so
     * setCorporateSettings can restore them later, and in ConfigurationSetting for immediate use.
     * CanChangeVehicle goes only to ConfigurationSetting.
     */
    public void GetCorporateSettings(int corporateId) {
        final JsonObject params = new JsonObject();
        params.addProperty("CorporateId", corporateId);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
        params.addProperty("ProductId", "1");
        // CPOId comes from the last CPO settings load. getCPOSettingsByStationId calls this method
        // only after it has assigned CPOId.
        params.addProperty("CPOId", ConfigurationSetting.CPOId);

        BackgroundWorker.createWithMessage(EVSPSingleton.getContext(), "", new BackgroundWorker.TaskHandler() {

            @Override
            public void onError(Exception ex) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return getRestApi().GetCorporateSettings(params).execute().body();
            }

            @Override
            public void onSuccess(Object result) {

                // A null body, as Retrofit returns for a non-2xx response, changes nothing.
                if (result == null) {
                    return;
                }
                try {
                    // A body of another type fails this cast and reaches the outer catch, which
                    // shows the NullResponse toast. An exception thrown by a getter is caught by
                    // the inner try and only logged, keeping any values already written.
                    CorporateSettings settings = (CorporateSettings) result;
                    try {

                        PrefrenencesManager.getInstance(EVSPSingleton.getContext()).setPaymentincorporateonmonthlybasis(settings.isPaymentOnMonthlyBasis());
                        PrefrenencesManager.getInstance(EVSPSingleton.getContext()).setAuthorizationCodeNeededforCorporateUser(settings.isAuthorizationCodeFeature());
                        PrefrenencesManager.getInstance(EVSPSingleton.getContext()).setIsApplicableCorporateWallet(settings.isWalletEnable());

                        ConfigurationSetting.Paymentincorporateonmonthlybasis = settings.isPaymentOnMonthlyBasis();
                        ConfigurationSetting.AuthorizationCodeNeededforCorporateUser = settings.isAuthorizationCodeFeature();
                        ConfigurationSetting.isApplicableCorporateWallet = settings.isWalletEnable();

                        ConfigurationSetting.CanChangeVehicle = settings.isCanChangeVehicle();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception e) {
                    EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                }
            }
        });
    }

    /**
     * Copies the application settings into ConfigurationSetting in statement order inside one try.
     * If a getter throws, or a nested value such as getCSK30() or getNotification() is null, the
     * copy stops there: fields before it hold the new values and fields after it keep their old
     * ones. The exception is only logged.
     */
    public void setConfigurationSettings(ApplicationSettingsModel model) {
        try {

            ConfigurationSetting.CanAccessBookNow = model.getCSK2();
            ConfigurationSetting.CanPayPartially = model.getCanPayPartially();
            ConfigurationSetting.Statusofnonavailablechargers = model.getCSK5();
            ConfigurationSetting.WhethertoshowCSunavailableonthemap = model.getCSK10();
            ConfigurationSetting.MobileInvoiceTemplate = model.getMobileInvoice();
            ConfigurationSetting.MobileCorporateInvoiceTemplate = model.getMobileCorporateInvoice();
            ConfigurationSetting.PaymentPageincaseofFailedPayment = model.getCSK12();
            ConfigurationSetting.BookingTimeRFIDFailure = model.getBookingTimeRFIDFailure();
            ConfigurationSetting.ShowMeterReadingOnChargingStatus = model.getCSK21();
            ConfigurationSetting.ConvertGreenColourToOrange = model.getCSK22();
            ConfigurationSetting.PromocodeFeatureToBeGivenOrNot = model.getCSK24();
            ConfigurationSetting.Maxbookingtime = model.getMaxbookingtime();
            ConfigurationSetting.MaxBookingDays = model.getMaxBookingDays();
            ConfigurationSetting.UnlockButtonExpiryTime = model.getUnlockExpiryTime();

            ConfigurationSetting.ShowWallet = model.getCSK26();

            ConfigurationSetting.MapApi = model.getCSK28();

            // intValue unboxes the radius; a null here throws and ends the copy at this point.
            ConfigurationSetting.MapDefaultRadius = model.getCSK27().intValue();
            ConfigurationSetting.AutoCompleteMapApi = model.getCSK29();
            // The map flag follows CSK28 through setMapApiKey: 1 sets it, and any other value
            // clears it.
            setMapApiKey(model.getCSK28());

            // The four charge-limit options all come from the same nested CSK30 object, which must
            // be non-null.
            ConfigurationSetting.byUnits =model.getCSK30().getByUnits();
            ConfigurationSetting.byAmount =model.getCSK30().getByAmount();
            ConfigurationSetting.bySoC =model.getCSK30().getBySoC();
            ConfigurationSetting.byTime =model.getCSK30().getByTime();
            ConfigurationSetting.AutoExtendBookingOnQuickCharge = model.getAutoExtendBooking();
            ConfigurationSetting.EnableEmail = model.getcSK35();
            ConfigurationSetting.EmailND4 = model.getNotification().getEmailND4();
            ConfigurationSetting.ParkNCharge = model.getcSK46();
            ConfigurationSetting.EnableBookingFee = model.getEnableBookingFee();
            ConfigurationSetting.ShowCashWallet = model.getCSK55();

            ConfigurationSetting.ReleaseIntervalForFailedBookingForQuickChargeInMins = model.getReleaseIntervalForFailedBookingForQuickChargeInMins();
            ConfigurationSetting.ReleaseIntervalForFailedBookingForBookNowInMins = model.getReleaseIntervalForFailedBookingForBookNowInMins();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Restores the three corporate flags that GetCorporateSettings persisted. CanChangeVehicle is
     * never stored in preferences, so it is not restored here.
     */
    public void setCorporateSettings() {
        ConfigurationSetting.Paymentincorporateonmonthlybasis = PrefrenencesManager.getInstance(getContext()).getPaymentincorporateonmonthlybasis();
        ConfigurationSetting.AuthorizationCodeNeededforCorporateUser = PrefrenencesManager.getInstance(getContext()).getAuthorizationCodeNeededforCorporateUser();
        ConfigurationSetting.isApplicableCorporateWallet =  PrefrenencesManager.getInstance(getContext()).getIsApplicableCorporateWallet();
    }

    /**
     * Reads an HH:mm time as UTC and prints it in Asia/Kolkata. Example: "10:00" is parsed as
     * 10:00 UTC on the epoch day and printed as "15:30". Input that fails to parse returns "".
     */
    public static String getTimeStamp(String stringDate) {
        DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
        dateFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
        String strDate = "";
        try {
            Date date = dateFormat.parse(stringDate);
            String localTime = dateFormat.format(date);
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
            formatter.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
            strDate = formatter.format(date);
            Log.e("gmt", localTime);
            return strDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * Inverse of getTimeStamp: the time is read in Asia/Kolkata and printed in UTC, so "15:30"
     * gives "10:00". Input that fails to parse returns "". The output formatter uses the device's
     * default locale.
     */
    public static String convertIST_ToUTC(String stringDate) {
        DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        String strDate = "";
        try {
            Date date = dateFormat.parse(stringDate);
            String localTime = dateFormat.format(date);
            DateFormat df = new SimpleDateFormat("HH:mm");
            df.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
            strDate = df.format(date);
            Log.e("gmt", localTime);
            return strDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * Reformats inputdate from pattern inputDateFormat to pattern outputDateFormat using English month and day names. Any
     * failure, including a bad pattern, returns "".
     */
    public static String convertDateFormat(String inputDateFormat, String outputDateFormat, String inputdate) {
        String requiredDateFormat = "";
        try {
            SimpleDateFormat inFormat = new SimpleDateFormat(inputDateFormat, Locale.ENGLISH);
            SimpleDateFormat outFormat = new SimpleDateFormat(outputDateFormat, Locale.ENGLISH);
            Date getDate = inFormat.parse(inputdate);
            requiredDateFormat = outFormat.format(getDate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return requiredDateFormat;
    }

    /**
     * Prints a parsed date-time as a 12-hour clock with AM/PM. Example: pattern "HH:mm" with
     * "14:05" gives "02:05 PM". A parse failure returns "". Only ParseException is caught, so an
     * invalid pattern's IllegalArgumentException reaches the caller.
     */
    public static String convertDateTimeToTime(String inputDateFormat, String inputdate) {
        String requiredDateFormat = "";
        try {
            String outputDateFormat = "hh:mm a";
            SimpleDateFormat inFormat = new SimpleDateFormat(inputDateFormat, Locale.ENGLISH);
            Date getDate = inFormat.parse(inputdate);
            DateFormat dateFormat = new SimpleDateFormat(outputDateFormat, Locale.ENGLISH);
            requiredDateFormat = dateFormat.format(getDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return requiredDateFormat;
    }

    /**
     * Below API 26 this returns an empty array without decoding. Text that is not valid Base64
     * throws IllegalArgumentException to the caller.
     */
    public static byte[] getDecodeByte(String str) {
        byte[] decodeByte = new byte[0];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            decodeByte = Base64.getDecoder().decode(str);
        }
        return decodeByte;

    }

    /**
     * Starts the class from activity without finishing it. Callers that want to leave call finish
     * themselves, as the logout dialogs do.
     */
    public void navigateTo(Activity activity, Class activityName) {
        activity.startActivity(new Intent(activity, activityName));
    }

    /**
     * Shows a non-cancelable ErrorMessagesDialog with the login message. The transparent window
     * background lets the dialog's own layout define its visible shape.
     */
    public static void dailog(Context context) {

        Dialog dialog = new ErrorMessagesDialog(context, context.getResources().getString(R.string.loginmsg));
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Returns the whole seconds from stDate to endDate, both in yyyy-MM-dd HH:mm:ss, as a string.
     * The difference is split into days, hours, minutes and seconds and then summed back, each
     * part added only when positive. If endDate is earlier, every part is zero or negative and the
     * result is "0". Parse failures return "".
     */
    public static String dateTimeDifference(String stDate, String endDate) {
        long timeInSecond = 0L;
        long minutesInSecond = 0L;
        long hoursInSecond = 0L;
        long daysInSecond = 0L;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date date2 = null;
            Date date1 = null;
            // Only the exact text "null " (with a trailing space, any letter case) returns here. A
            // null stDate throws and reaches the catch, which also returns "". stDate is trimmed
            // before parsing; endDate is not.
            if (stDate.equalsIgnoreCase("null ")) {
                return "";
            }
            date1 = dateFormat.parse(stDate.trim());
            date2 = dateFormat.parse(endDate);
            long difference = date2.getTime() - date1.getTime();

            // Integer division and remainder. With a difference of 93,784,000 ms: seconds 93784 %
            // 60 = 4, minutes 1563 % 60 = 3, hours 26 % 24 = 2, days 1. The sum below is 3×60 +
            // 2×3600 + 1×86400 + 4 = 93784.
            long seconds_difference = difference / 1000 % 60;
            long diffMinutes = difference / (60 * 1000) % 60;
            long diffHours = difference / (60 * 60 * 1000) % 24;
            long diffDays = difference / (24 * 60 * 60 * 1000);

            Log.e("seconds_difference", seconds_difference + "");
            Log.e("diffMinutes", diffMinutes + "");
            Log.e("diffHours", diffHours + "");
            Log.e("diffDays", diffDays + "");

            if (diffMinutes > 0) {
                minutesInSecond = diffMinutes * 60;
                timeInSecond = minutesInSecond;
            }
            if (diffHours > 0) {
                hoursInSecond = diffHours * 60 * 60;
                timeInSecond = timeInSecond + hoursInSecond;
            }
            if (diffDays > 0) {
                daysInSecond = diffDays * 24 * 60 * 60;
                timeInSecond = timeInSecond + daysInSecond;
            }
            if (seconds_difference > 0) {
                timeInSecond = timeInSecond + seconds_difference;
            }

            Log.e("timeInSecond", timeInSecond + "");

            return String.valueOf(timeInSecond);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Keeps the digits: every non-digit becomes a space, and runs of spaces then collapse to one.
     * Example: "ab12cd3" gives " 12 3", and "abc" gives " ". Only empty input yields "-1", because
     * any other input leaves at least one character. A null st throws.
     */
    public static String removeNumeric(String st) {
        String str = st;
        str = str.replaceAll("[^0-9]", " ");
        str = str.replaceAll(" +", " ");
        if (str.equals("")) {
            str = "-1";
        }
        return str;
    }

    public void setAppEnvironment(PayTmConstantsEnivronment payTmConstantsEnivronment) {
        this.payTmConstantsEnivronment = PayTmConstantsEnivronment.STAGING;
    }

    public PayTmConstantsEnivronment getPayTmConstantsEnivronment() {
        return payTmConstantsEnivronment;
    }

    public void setAppEnvironment(PayUMoneyEnivronment payUMoneyEnivronment) {
        this.payUMoneyEnivronment = PayUMoneyEnivronment.SANDBOX;
    }

    public PayUMoneyEnivronment getPayUMoneyEnvironment() {
        return payUMoneyEnivronment;
    }

    public void setHDFCConstantsEnivronment(HDFCConstantsEnivronment hdfcConstantsEnivronment) {
        this.hdfcConstantsEnivronment = HDFCConstantsEnivronment.PRODUCTION;
    }

    public HDFCConstantsEnivronment getHdfcConstantsEnivronment() {
        return hdfcConstantsEnivronment;
    }

    /**
     * Divides by densityDpi/160. Example: with densityDpi 320 the factor is 2, so 100 px gives 50.
     */
    public static int pxToDp(int px) {
        DisplayMetrics displayMetrics = EVSPSingleton.getContext().getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        Log.e(" ", "px convert dp.. " + Math.round(px / density));
        return Math.round(px / density);
    }

    /**
     * When the model text already starts with the manufacturer, returns only the capitalized
     * model; for example maker "abc" and model "abc 5" give "Abc 5". Otherwise it returns "Maker
     * model|codename release|androidId|". The codename is the name of the Build.VERSION_CODES
     * public field at index SDK_INT in getFields() order. That second form calls deviceInfo, so it
     * needs onCreate to have run.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {

            Field[] fields = Build.VERSION_CODES.class.getFields();
            String codename = fields[Build.VERSION.SDK_INT].getName();

            String release = Build.VERSION.RELEASE;
            return capitalize(manufacturer) + " " + model + "|" + codename + " " + release + "|" + deviceInfo() + "|";
        }
    }

    /**
     * Theme names are matched exactly and case-sensitively against the stored value. Any other
     * value gets the same pair of styles as "Green". Each branch calls setTheme twice, in the
     * order shown.
     */
    public static void setTheme(Activity activity, String getDefault) {
        if (PrefrenencesManager.getInstance(activity).getThemeColor().equals("Blue")) {
            activity.setTheme(R.style.Blue);
            activity.setTheme(R.style.custamTheme);
        } else if (PrefrenencesManager.getInstance(activity).getThemeColor().equals("Prozeal")) {
            activity.setTheme(R.style.Blue);
            activity.setTheme(R.style.prozealTheme);
        } else if (PrefrenencesManager.getInstance(activity).getThemeColor().equals("Green")) {
            activity.setTheme(R.style.Green);
            activity.setTheme(R.style.AppTheme);
        } else if (PrefrenencesManager.getInstance(activity).getThemeColor().equals("Mobilane")) {
            activity.setTheme(R.style.Mobilane);
            activity.setTheme(R.style.mobilaneTheme);
        } else if (PrefrenencesManager.getInstance(activity).getThemeColor().equals("IOCL")) {
            activity.setTheme(R.style.IOCL);
            activity.setTheme(R.style.IOCLTheme);
        } else if (PrefrenencesManager.getInstance(activity).getThemeColor().equals("i")) {
            activity.setTheme(R.style.IONCharge);
            activity.setTheme(R.style.IONChargeTheme);
        } else {
            activity.setTheme(R.style.Green);
            activity.setTheme(R.style.AppTheme);
        }
    }


    /**
     * Both ids are written into the JSON as strings, not numbers.
     */
    public static JsonObject inputParams(String ActionId, String StatusId) {
        JsonObject params = new JsonObject();
        params.addProperty("ActionID", ActionId);
        params.addProperty("StatusID", StatusId);
        return params;
    }

    /**
     * Rebuilds the list saved by storeRolePermission. Returns null when the stored string is
     * empty. Otherwise it returns a fixed-size Arrays.asList view, so callers cannot add or remove
     * entries.
     */
    public List<MobileOrganizationRolePermission> getRolePermission(final Activity activity) {
        Gson converter = new Gson();
        String string = PrefrenencesManager.getInstance(activity).getRolePermissions();
        if (string.length() > 0) {
            List<MobileOrganizationRolePermission> rolePermissionlist = Arrays.asList(converter.fromJson(string, MobileOrganizationRolePermission[].class));
            return rolePermissionlist;
        }
        return null;
    }

    /**
     * Serialises the whole list with Gson into one preference string, replacing any earlier value.
     */
    public void storeRolePermission(Activity activity, List<MobileOrganizationRolePermission> rolePermissoinlist) {
        Gson converter = new Gson();
        String string = converter.toJson(rolePermissoinlist);
        PrefrenencesManager.getInstance(activity).setRolePermissions(string);
    }

    /**
     * This is a single static field, so only one listener is active at a time and each call
     * replaces the previous one.
     */
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        // register connection status listener
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    /**
     * Shows the pending-payment dialog for the user's last transaction when it still needs payment
     * or authorisation. Nothing is asked for a guest; for a user the stored master role id and
     * organisation id must be numeric, otherwise parsing throws before the request starts.
     */
    public static void lastTransactionDetailsByUser(final Activity activity) {
        // A guest has no transactions (and no stored role or id to send).
        if (!PrefrenencesManager.getInstance(activity).isLoggedIn()) return;

        final CommonFilterModel filter = new CommonFilterModel();

        // The employee id is the filter key; the action and status ids are fixed for this query.
        filter.setFilterKey(PrefrenencesManager.getInstance(activity).getEmpID());
        filter.setActionID(51);
        filter.setStatusID(1);
        filter.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(activity).getMasterRoleId()));
        filter.setRoleId(PrefrenencesManager.getInstance(activity).getRoleId());
        filter.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(activity).getOrganizationId()));

        BackgroundWorker.createWithTitleRes(activity, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception ex) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return getRestApi().lastTransactionDetailsByUser(filter).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                // A null body, as for a non-2xx response, shows nothing.
                if (result == null)
                    return;

                try {
                    ChargerBookingDetailsModel detailsModel = (ChargerBookingDetailsModel) result;
                    // Only a finished charge counts: status 1, a non-blank completion time, and
                    // all three amounts present, so the comparisons below can unbox them safely.
                    if (detailsModel.getStatusID() == 1 && detailsModel.getChargingCompletionTime() != null
                            && !detailsModel.getChargingCompletionTime().trim().isEmpty()
                            && detailsModel.getActualChargingAmount() != null&& detailsModel.getPaymentRecieved()!=null
                            && detailsModel.getActualTotalAmount() != null) {
                        // Balance still owed. Example: total 500 and received 300 on a booking
                        // with corporate id 0 shows the dialog. For a corporate booking billed
                        // monthly, the dialog appears only when the authorization-code feature is
                        // on and OTP is not verified; otherwise monthly billing returns without a
                        // dialog.
                        if (detailsModel.getActualTotalAmount() > detailsModel.getPaymentRecieved()) {
                            if(detailsModel.getCorporateID() > 0) {
                                if(detailsModel.isPaymentOnMonthlyBasis()){
                                    if(detailsModel.isAuthorizationCodeFeature() && !detailsModel.getoTPVerificationStatus()) {
                                        // The station's CPO settings are requested first; then the
                                        // dialog gets the booking id as its notificationId.
                                        EVSPSingleton.getPendingCPOSettingsByStationId(detailsModel.getChargingStationId(), activity);
                                        showLastPaymentStatus(activity, String.valueOf(detailsModel.getChargingStationBookingId()));
                                    }
                                    return;
                                }else {
                                    EVSPSingleton.getPendingCPOSettingsByStationId(detailsModel.getChargingStationId(), activity);
                                    showLastPaymentStatus(activity, String.valueOf(detailsModel.getChargingStationBookingId()));
                                }
                            }else {
                                EVSPSingleton.getPendingCPOSettingsByStationId(detailsModel.getChargingStationId(), activity);
                                showLastPaymentStatus(activity, String.valueOf(detailsModel.getChargingStationBookingId()));
                            }
                        } else if (PrefrenencesManager.getInstance(activity).getCorporateID() > 0) {
                            if(detailsModel.getoTPVerificationStatus())
                                return;
                            if(ConfigurationSetting.AuthorizationCodeNeededforCorporateUser && !ConfigurationSetting.Paymentincorporateonmonthlybasis
                                    && (detailsModel.isCorporateCard() || detailsModel.getPaymentMode() == PaymentGatewayIDConstants.CorporateWallet)) {
                                EVSPSingleton.getPendingCPOSettingsByStationId(detailsModel.getChargingStationId(), activity);
                                showLastPaymentStatus(activity, String.valueOf(detailsModel.getChargingStationBookingId()));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception here, including a failed cast of the body, ends in this fixed
                    // English message rather than a string resource.
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    public static int stationDetailScreenType() {
        return 5;
    }

    /**
     * Non-cancelable dialog with exactly two exits: pay, which opens NotificationPayment for
     * notificationId, or logout. The transparent window background lets the inflated layout draw
     * its own frame.
     */
    public static void showLastPaymentStatus(final Activity activity, final String notificationId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.pending_alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(view);
        TextView alertMessage = (TextView) view.findViewById(R.id.alertMessage);
        Button logoutButton = (Button) view.findViewById(R.id.logout);
        Button payButton = (Button) view.findViewById(R.id.pay);

        alertMessage.setText(activity.getResources().getString(R.string.pending_payment_msg));

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locale, password, login id and authentication mode are read before clearData
                // wipes the preferences. The locale is written back, and both credentials are
                // stored again encrypted with data and Constants.originalKey. An encryption
                // failure is only logged, leaving any credential not yet written cleared.
                dialog.dismiss();
                String lang = PrefrenencesManager.getInstance(activity).getLocale();
                String Passwoed = PrefrenencesManager.getInstance(activity).getPassword();
                String userId = PrefrenencesManager.getInstance(activity).getLoginId();
                Integer authenticationMode = PrefrenencesManager.getInstance(EVSPSingleton.getContext()).getAuthenticationMode();
                PrefrenencesManager.getInstance(activity).clearData();
                prefrenencesManager.setNewLocale(activity, lang);
                try {
                    prefrenencesManager.setPassword(DataKeyStore.encrypt(Passwoed.getBytes(StandardCharsets.UTF_8), EVSPSingleton.data, Constants.originalKey));
                    prefrenencesManager.setLoginId(DataKeyStore.encrypt(userId.getBytes(StandardCharsets.UTF_8), EVSPSingleton.data, Constants.originalKey));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Mode 1 opens LoginTwoActivity and any other mode opens LoginActivity. The
                // current activity is then finished, and the configuration flags are reset last.
                if (authenticationMode == 1)
                    EVSPSingleton.getInstance().navigateTo(activity, LoginTwoActivity.class);
                else
                    EVSPSingleton.getInstance().navigateTo(activity, LoginActivity.class);
                activity.finish();
                ConfigurationSetting.resetConfigurationSetting();
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(activity, NotificationPayment.class);
                // The booking id travels as "fromNotification", and fromPaymentPage is set to
                // true. showLastPaymentStatus1 sends only the first extra.
                intent.putExtra("fromNotification", notificationId);
                intent.putExtra("fromPaymentPage", true);
                activity.startActivity(intent);
            }
        });

        dialog.show();
    }

    /**
     * Stock AlertDialog variant. Its logout keeps only the locale: it does not write credentials
     * back, ignores the authentication mode, always opens LoginActivity, and dismisses the dialog
     * last, after finishing the activity.
     */
    public static void showLastPaymentStatus1(final Activity activity,final String notificationId){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getResources().getString(R.string.pending_payment_msg)).setTitle(R.string.pending_payment)
                .setCancelable(false)
                .setPositiveButton(activity.getResources().getString(R.string.pay), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        Intent intent = new Intent(activity, NotificationPayment.class);
                        intent.putExtra("fromNotification",notificationId);
                        activity.startActivity(intent);
                    }
                }).setNegativeButton(activity.getResources().getString(R.string.logout), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String lang = PrefrenencesManager.getInstance(activity).getLocale();
                PrefrenencesManager.getInstance(activity).clearData();
                prefrenencesManager.setNewLocale(activity, lang);
                EVSPSingleton.getInstance().navigateTo(activity, LoginActivity.class);
                activity.finish();
                ConfigurationSetting.resetConfigurationSetting();
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Same layout and logout behaviour as showLastPaymentStatus. Pay instead opens
     * TransactionDetailsThirdParty with the booking model as an extra, which putExtra accepts only
     * because the model type is Serializable or Parcelable.
     */
    public static void showLastPaymentStatusRoamingStation(final Activity activity, final ThirdPartyStationBookingDetailModel bookingDetailModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pending_alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(view);
        TextView alertMessage = (TextView) view.findViewById(R.id.alertMessage);
        Button logoutButton = (Button) view.findViewById(R.id.logout);
        Button payButton = (Button) view.findViewById(R.id.pay);

        alertMessage.setText(activity.getResources().getString(R.string.pending_payment_msg));

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                String lang = PrefrenencesManager.getInstance(activity).getLocale();
                String Passwoed = PrefrenencesManager.getInstance(activity).getPassword();
                String userId = PrefrenencesManager.getInstance(activity).getLoginId();
                Integer authenticationMode = PrefrenencesManager.getInstance(EVSPSingleton.getContext()).getAuthenticationMode();
                PrefrenencesManager.getInstance(activity).clearData();
                prefrenencesManager.setNewLocale(activity, lang);
                try {
                    prefrenencesManager.setPassword(DataKeyStore.encrypt(Passwoed.getBytes(StandardCharsets.UTF_8), EVSPSingleton.data, Constants.originalKey));
                    prefrenencesManager.setLoginId(DataKeyStore.encrypt(userId.getBytes(StandardCharsets.UTF_8), EVSPSingleton.data, Constants.originalKey));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (authenticationMode == 1)
                    EVSPSingleton.getInstance().navigateTo(activity, LoginTwoActivity.class);
                else
                    EVSPSingleton.getInstance().navigateTo(activity, LoginActivity.class);
                activity.finish();
                ConfigurationSetting.resetConfigurationSetting();
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(activity, TransactionDetailsThirdParty.class);
                intent.putExtra("thirdPartyBookingDetailModel", bookingDetailModel);
                intent.putExtra("isPendingPayment", true);
                activity.startActivity(intent);
            }
        });

        dialog.show();
    }

    /**
     * Restores the settings saved by storeConfigSettingInPrefrences into ConfigurationSetting; an
     * empty stored string changes nothing. Malformed JSON makes Gson throw JsonSyntaxException to
     * the caller.
     */
    public void getConfigSettings(final Activity activity) {
        Gson converter = new Gson();
        String string = PrefrenencesManager.getInstance(activity).getConfigSettings();
        if (string.length() > 0) {
            ApplicationSettingsModel model = converter.fromJson(string, ApplicationSettingsModel.class);
            if (model != null) {
                setConfigurationSettings(model);
            }

        }
    }

    /**
     * Stores the model as Gson JSON, replacing the previous value; getConfigSettings reads it
     * back.
     */
    public void storeConfigSettingInPrefrences(Activity activity, ApplicationSettingsModel configSettingsData) {
        Gson converter = new Gson();
        String string = converter.toJson(configSettingsData);
        PrefrenencesManager.getInstance(activity).setConfigSettings(string);
    }

    /**
     * Creates the client once with the application context, which is still null if this runs
     * before onCreate.
     */
    public static RestApi getRestApi() {
        if (EVSPSingleton.restApi == null) {
            EVSPSingleton.restApi = new RestApi(EVSPSingleton.getContext());
        }
        return EVSPSingleton.restApi;
    }

    /**
     * Builds the help URL as site URL, staticPages, domain name, mobileView, locale and help path.
     * popupTitle goes after '#' as the fragment. The page opens in LegalDocumentsWebView under the
     * help title.
     */
    public static void showHelpText(final Activity activity, String popupTitle, String setPopUpText){
        Intent intent = new Intent(activity, LegalDocumentsWebView.class);
        String webLink = PrefrenencesManager.getInstance(activity).getWebSiteUrl()+
                LegalDocumentsURL.staticPages +
                PrefrenencesManager.getInstance(activity).getDomainName()+
                LegalDocumentsURL.mobileView +
                PrefrenencesManager.getInstance(activity).getLocale()+
                Constants.mobileHelpURL+"#"+popupTitle;
        intent.putExtra(Constants.WebUrl, webLink);
        intent.putExtra(Constants.pageTitle, activity.getResources().getString(R.string.help));
        activity.startActivity(intent);

    }

    /**
     * Runs only after the internet check passes. As in getCPOSettingsByStationId, the two pay
     * flags are cleared first, so a csk8 value outside 1–3 leaves both false.
     */
    public static void getPendingCPOSettingsByStationId(final int chargingStationId, final Activity activity) {
        EVSPSingleton.getRestApi().checkInternet(activity, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("ChargingStationId", chargingStationId);
                // The organisation id is read when the Runnable runs, not when this method is
                // called.
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(activity).getOrganizationId());
                BackgroundWorker.createWithMessage(activity, "", new BackgroundWorker.TaskHandler() {

                    @Override
                    public void onError(Exception ex) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Object doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().GetCPOSettingsByStationId(params).execute().body();
                    }

                    @Override
                    public void onSuccess(Object result) {

                        if (result == null) {
                            return;
                        }
                        try {
                            CPOConfigSettings settings = (CPOConfigSettings) result;

                            try {

                                // csk8 mapping: 1 allows paying after charging, 2 paying before,
                                // and 3 both.
                                ConfigurationSetting.CanPayAfterCharging = false;
                                ConfigurationSetting.CanPayBeforeCharging = false;
                                if (settings.getCsk8().getValue() == 1) {
                                    ConfigurationSetting.CanPayAfterCharging = true;
                                } else if (settings.getCsk8().getValue() == 2) {
                                    ConfigurationSetting.CanPayBeforeCharging = true;
                                } else if (settings.getCsk8().getValue() == 3) {
                                    ConfigurationSetting.CanPayAfterCharging = true;
                                    ConfigurationSetting.CanPayBeforeCharging = true;
                                }
                                ConfigurationSetting.CPOId = settings.getCPOId();
                                ConfigurationSetting.CPOName = settings.getCPOName();
                                ConfigurationSetting.InCaseofPayAfterOptionofPayingBookingfee = settings.getCsk16().isValue();
                                // Each gateway flag from csk9 is copied into ConfigurationSetting,
                                // and part of them also into Constants, so code reading either
                                // class sees the same choice.
                                ConfigurationSetting.isPayByPaytm = settings.getCsk9().getValue().isPayTm();
                                ConfigurationSetting.isPayByPayUMoney = settings.getCsk9().getValue().isPayUMoney();
                                ConfigurationSetting.isPayByBillDesk = settings.getCsk9().getValue().isBillDesk();
                                ConfigurationSetting.isPayByHDFC = settings.getCsk9().getValue().isHdfc();
                                ConfigurationSetting.isPayByFonePay = settings.getCsk9().getValue().isFonepay();
                                ConfigurationSetting.isPayByEzChargeFonePay = settings.getCsk9().getValue().isEzChangeFonePay();

                                ConfigurationSetting.isHSBCGateway = settings.getCsk9().getValue().isHsbc();

                                ConfigurationSetting.isKhalti = settings.getCsk9().getValue().isKhalti();
                                ConfigurationSetting.isPgKhalti = settings.getCsk9().getValue().isPgKhalti();

                                Constants.isKhalti = settings.getCsk9().getValue().isKhalti();
                                ConfigurationSetting.bob = settings.getCsk9().getValue().isBob();
                                Constants.isBob = settings.getCsk9().getValue().isBob();

                                Constants.isPayByPaytm = settings.getCsk9().getValue().isPayTm();
                                Constants.isPayByPayUMoney = settings.getCsk9().getValue().isPayUMoney();
                                Constants.isPayByBillDesk = settings.getCsk9().getValue().isBillDesk();
                                Constants.isPayByHDFC = settings.getCsk9().getValue().isHdfc();
                                ConfigurationSetting.isPayByFonePay = settings.getCsk9().getValue().isFonepay();

                                // csk25 value 0 means false; any other number, for example 2,
                                // means true.
                                ConfigurationSetting.CanUnlockAfterAuthorizeCodeOrPayment = settings.getCsk25().getValue() == 0 ? false : true;
                                ConfigurationSetting.UnlockCapabilitytobeGiventoEndUserornot = settings.getCsk11().isValue();
                                ConfigurationSetting.ShowCashWallet = settings.getCashWallet().isValue();

                                // Unlike getCPOSettingsByStationId, this variant also copies the
                                // CSK30 charge-limit options.
                                ConfigurationSetting.byUnits = settings.getCSK30().getByUnits();
                                ConfigurationSetting.byAmount = settings.getCSK30().getByAmount();
                                ConfigurationSetting.bySoC = settings.getCSK30().getBySoC();
                                ConfigurationSetting.byTime = settings.getCSK30().getByTime();
                                ConfigurationSetting.CpoLevelChargingStatus =settings.getCSK63().isValue();
                                ConfigurationSetting.isOrganisationWalletShowing = settings.getCSK68().isValue();
                                Constants.cpoSettingWebSiteUrl = settings.getWebSiteURL();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }catch (Exception e){
                            EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                        }
                    }
                });

            }
        });
    }


    /**
     * Variant without the internet check. Besides the CPO and gateway flags, it sets
     * IsTaxInclusive, but not the CSK30 options. For a user whose stored corporate id is above 0,
     * it then requests the corporate settings.
     */
    public void getCPOSettingsByStationId(final int chargingStationId) {
        final JsonObject params = new JsonObject();
        params.addProperty("ChargingStationId", chargingStationId);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
        BackgroundWorker.createWithMessage(EVSPSingleton.getContext(), "", new BackgroundWorker.TaskHandler() {

            @Override
            public void onError(Exception ex) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return getRestApi().GetCPOSettingsByStationId(params).execute().body();
            }

            @Override
            public void onSuccess(Object result) {

                if (result == null) {
                    return;
                }
                try {
                    // A body of another type fails this cast and shows NullResponse. Getter
                    // failures inside the inner try are only logged, keeping the fields already
                    // set.
                    CPOConfigSettings settings = (CPOConfigSettings) result;

                    try {
                        ConfigurationSetting.CanPayAfterCharging = false;
                        ConfigurationSetting.CanPayBeforeCharging = false;
                        // Same csk8 mapping as the pending variant: 1 after, 2 before, 3 both.
                        if (settings.getCsk8().getValue() == 1) {
                            ConfigurationSetting.CanPayAfterCharging = true;
                        } else if (settings.getCsk8().getValue() == 2) {
                            ConfigurationSetting.CanPayBeforeCharging = true;
                        } else if (settings.getCsk8().getValue() == 3) {
                            ConfigurationSetting.CanPayAfterCharging = true;
                            ConfigurationSetting.CanPayBeforeCharging = true;
                        }
                        ConfigurationSetting.InCaseofPayAfterOptionofPayingBookingfee = settings.getCsk16().isValue();
                        ConfigurationSetting.isPayByPaytm = settings.getCsk9().getValue().isPayTm();
                        ConfigurationSetting.isHSBCGateway = settings.getCsk9().getValue().isHsbc();
                        ConfigurationSetting.isPayByPayUMoney = settings.getCsk9().getValue().isPayUMoney();
                        ConfigurationSetting.isPayByBillDesk = settings.getCsk9().getValue().isBillDesk();
                        ConfigurationSetting.isPayByHDFC = settings.getCsk9().getValue().isHdfc();
                        ConfigurationSetting.isPayByFonePay = settings.getCsk9().getValue().isFonepay();
                        ConfigurationSetting.isKhalti = settings.getCsk9().getValue().isKhalti();
                        ConfigurationSetting.isPgKhalti = settings.getCsk9().getValue().isPgKhalti();
                        ConfigurationSetting.isRazorPayGateway = settings.getCsk9().getValue().isRazorpayGateWay();
                        Constants.isRazorPayGateway = settings.getCsk9().getValue().isRazorpayGateWay();
                        ConfigurationSetting.isPayByEzChargeFonePay = settings.getCsk9().getValue().isEzChangeFonePay();
                        ConfigurationSetting.bob = settings.getCsk9().getValue().isBob();
                        Constants.isBob = settings.getCsk9().getValue().isBob();
                        Constants.isKhalti = settings.getCsk9().getValue().isKhalti();
                        Constants.isPayByPaytm = settings.getCsk9().getValue().isPayTm();
                        Constants.isPayByPayUMoney = settings.getCsk9().getValue().isPayUMoney();
                        Constants.isPayByBillDesk = settings.getCsk9().getValue().isBillDesk();
                        Constants.isPayByHDFC = settings.getCsk9().getValue().isHdfc();

                        ConfigurationSetting.CanUnlockAfterAuthorizeCodeOrPayment = settings.getCsk25().getValue() == 0 ? false : true;
                        ConfigurationSetting.UnlockCapabilitytobeGiventoEndUserornot = settings.getCsk11().isValue();
                        ConfigurationSetting.ShowCashWallet = settings.getCashWallet().isValue();

                        ConfigurationSetting.CPOId = settings.getCPOId();
                        ConfigurationSetting.CPOName = settings.getCPOName();
                        ConfigurationSetting.IsTaxInclusive = settings.getIsTaxInclusive().isValue();
                        Constants.cpoSettingWebSiteUrl = settings.getWebSiteURL();

                        // Runs after CPOId is assigned above, so the corporate request carries
                        // this station's CPO.
                        if (PrefrenencesManager.getInstance(EVSPSingleton.getContext()).getCorporateID() > 0) {
                            GetCorporateSettings(PrefrenencesManager.getInstance(EVSPSingleton.getContext()).getCorporateID());
                        }
                        ConfigurationSetting.CpoLevelChargingStatus =settings.getCSK63().isValue();
                        ConfigurationSetting.isOrganisationWalletShowing = settings.getCSK68().isValue();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }catch (Exception e){
                    EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                }
            }
        });
    }

    /**
     * Returns the integer versionCode, or 0 when the package lookup fails.
     */
    public int getCurrentAppVersion(){
        int currentVersion = 0;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  currentVersion;
    }

    public void getMandatorySetting(){
        // master role 3 -> category 1, 2 -> 2, 6 -> 3, anything else -> 1
        int categoryId = 1;
        // The master role id is parsed up to three times. A non-numeric stored value throws
        // NumberFormatException before any request is made.
        if (Integer.parseInt(PrefrenencesManager.getInstance(EVSPSingleton.this).getMasterRoleId()) != 3) {
            if (Integer.parseInt(PrefrenencesManager.getInstance(EVSPSingleton.this).getMasterRoleId()) == 2) {
                categoryId = 2;
            } else if (Integer.parseInt(PrefrenencesManager.getInstance(EVSPSingleton.this).getMasterRoleId()) == 6) {
                categoryId = 3;
            }
        }

        JsonObject params = new JsonObject();
        params.addProperty("ActionID", 2);
        params.addProperty("CategoryId", categoryId);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(EVSPSingleton.this).getOrganizationId());

        BackgroundWorker.createWithMessage(EVSPSingleton.this, "", new BackgroundWorker.TaskHandler<Response<List<RegistrationMandatorySetting>>>() {

            @Override
            public void onError(Exception ex) {
                EVSPSingleton.getInstance().showToast(EVSPSingleton.this.getResources().getString(R.string.oops));
            }

            @Override
            public Response<List<RegistrationMandatorySetting>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getRegistrationMandatorySetting(params).execute();
            }

            @Override
            public void onSuccess(Response<List<RegistrationMandatorySetting>> response) {
                // Only an HTTP code equal to Constants.RESULT_OK is used; any other code leaves
                // the VIN flags unchanged.
                if(response.code() ==  Constants.RESULT_OK) {
                    try {
                        List<RegistrationMandatorySetting>  mandatorySettingList = response.body();
                        if(mandatorySettingList != null) {
                            for(int i=0; i<mandatorySettingList.size(); i++){
                                // Every entry whose key contains "VIN" sets both flags, so with
                                // several matches the last one wins. With no match, the flags keep
                                // their previous values.
                                if (mandatorySettingList.get(i).getKey().contains("VIN")) {
                                    if(mandatorySettingList.get(i).getShowOnProfile())
                                        Constants.isVINProfileShowRequired = true;
                                    else
                                        Constants.isVINProfileShowRequired = false;

                                    if(mandatorySettingList.get(i).getMandatory())
                                        Constants.isVINRequired = true;
                                     else
                                        Constants.isVINRequired = false;
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Logout that works from any context. Besides keeping the locale and credentials, it keeps the
     * theme, empties the local database and pauses the location service. It then starts the login
     * screen with NEW_TASK and CLEAR_TASK, which a non-activity context needs and which removes
     * the existing activities from the task.
     */
    public void logoutAfterSessionTimeOut(Context context) {

        String lang = PrefrenencesManager.getInstance(context).getLocale();
        String Passwoed = PrefrenencesManager.getInstance(context).getPassword();
        String userId = PrefrenencesManager.getInstance(context).getLoginId();
        Integer authenticationMode = PrefrenencesManager.getInstance(context).getAuthenticationMode();
        String theme = PrefrenencesManager.getInstance(context).getThemeColor();
        PrefrenencesManager.getInstance(context).clearData();
        prefrenencesManager.setNewLocale(context, lang);
        try {
            prefrenencesManager.setPassword(DataKeyStore.encrypt(Passwoed.getBytes(StandardCharsets.UTF_8), EVSPSingleton.data, Constants.originalKey));
            prefrenencesManager.setLoginId(DataKeyStore.encrypt(userId.getBytes(StandardCharsets.UTF_8), EVSPSingleton.data, Constants.originalKey));
            // The theme is restored inside the same try as the credentials, so an encryption
            // failure leaves the theme cleared as well.
            PrefrenencesManager.getInstance(context).setThemeColor(theme);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DatabaseManager.getInstance().removeAll();
        stopService();

        Intent intent = null;
        // Mode 1 opens LoginTwoActivity and any other mode opens LoginActivity, both with the same
        // flags.
        if (authenticationMode == 1) {
            intent = new Intent(context, LoginTwoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Log.d(TAG, "changing mLostFocus to null");
        }
        startActivity(intent);
        // Configuration flags are reset only after the login screen has been requested.
        ConfigurationSetting.resetConfigurationSetting();

    }

    /**
     * Sends ACTION_PAUSE to the location service. The Intent is built from whichever map activity
     * is set, preferring MapsActivity, or from the application when neither is set.
     */
    public void stopService(){
        Intent service;
        if (MapsActivity != null)
            service = new Intent(MapsActivity, ForegroundLocationService.class);
        else
            service = new Intent(mapMyIndiaActivity != null ? (Context) mapMyIndiaActivity : this, ForegroundLocationService.class);
        service.setAction("ACTION_PAUSE");
        // startService delivers the pause action to the service, starting it first if it is not
        // already running.
        startService(service);
    }

}
