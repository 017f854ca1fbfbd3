/*
 * Builds the app's HTTP stack and exposes each backend endpoint as a one-line wrapper method.
 * Every wrapper calls request(), which assembles a new OkHttp client and Retrofit instance from
 * the login state stored in PrefrenencesManager at that moment. It then returns the ApiService
 * method's Call or Observable without running it. When a token is stored, an interceptor adds
 * Bearer and User-Agent headers. On a response with status Constants.Unauthorized it runs
 * refreshToken synchronously, with the static LOCK and mIsRefreshing holding back other requests
 * across all RestApi instances, then retries once.
 */
package com.calrano.api;

import android.app.Activity;
import android.content.Context;
import android.os.ConditionVariable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.Amenities.AmenitiesModel;
import com.calrano.model.AssignVehicleUserNameList;
import com.calrano.model.AssignedCPOModel;
import com.calrano.model.AssignedStationRoModel;
import com.calrano.model.AssignedVehicleModel;
import com.calrano.model.AutoCompleteCityModel;
import com.calrano.model.AutoCompleteNumberModel;
import com.calrano.model.AutoCompletePlacesModel;
import com.calrano.model.BatterySupplierModel;
import com.calrano.model.BillDeskKeysModel;
import com.calrano.model.BookNowAvailabilityGetModel;
import com.calrano.model.BookParking;
import com.calrano.model.BookingDetailsModel;
import com.calrano.model.BookingResponseModel;
import com.calrano.model.CSOperatorDetails;
import com.calrano.model.CalculateTaxPreBooking;
import com.calrano.model.CetChargerTypeModel;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingPointBusyTimeDetailsModel;
import com.calrano.model.ChargingPointPriceModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.ChargingStationChargerDetailModel;
import com.calrano.model.ChargingStationCountModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.ChargingStationPriceModel;
import com.calrano.model.ChargingStationRating;
import com.calrano.model.ChargingStationReviewsModel;
import com.calrano.model.Checksum;
import com.calrano.model.CollectionModeModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.Complain.AllCategoryModel;
import com.calrano.model.Complain.ComplainHistoryModel;
import com.calrano.model.Complain.CreateSupportIssueModel;
import com.calrano.model.Complain.GetAllComplainModel;
import com.calrano.model.Complain.SubCategoryModel;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.ConnectorTypePriceDetailsModel;
import com.calrano.model.CorporateDetailModel;
import com.calrano.model.CorporateUserAuthorizationModel;
import com.calrano.model.CorporateWalletDetailsModel;
import com.calrano.model.CurrentTimeModel;
import com.calrano.model.DeploymentLocation;
import com.calrano.model.DiscountDetailModel;
import com.calrano.model.DiscountModel;
import com.calrano.model.EmployeeDetailsModel;
import com.calrano.model.EnterenceEnteryQRCcodeModel;
import com.calrano.model.ExtendBookingSlot;
import com.calrano.model.FeedbackModel;
import com.calrano.model.FuelCapacityModel;
import com.calrano.model.GetBookingConfigurationModel;
import com.calrano.model.GetPromoCodeDetailsModel;
import com.calrano.model.HsbcPaymentModel;
import com.calrano.model.InitiatePaymentResponse;
import com.calrano.model.LoyaltyPointModel;
import com.calrano.model.ManufacturerDetailsModel;
import com.calrano.model.MarkAsFavoriteModel;
import com.calrano.model.MobileOrganizationRolePermission;
import com.calrano.model.NewBillDeskPostPayment;
import com.calrano.model.OTPResponseModel;
import com.calrano.model.OrganizationInfoModel;
import com.calrano.model.OrganizationPaymentConfigurationModel;
import com.calrano.model.PayTmResponseModel;
import com.calrano.model.PaymentCashOTPModel;
import com.calrano.model.PaymentCashOTPResponseModel;
import com.calrano.model.PaytmTransactionResponseModel;
import com.calrano.model.PostPaymentRequest;
import com.calrano.model.PriceDetailsByConnectorTypeIdParam;
import com.calrano.model.PriceHeader;
import com.calrano.model.QuickChargeBookingModel;
import com.calrano.model.RegisterUserModel;
import com.calrano.model.RegistrationMandatorySetting;
import com.calrano.model.RequestForNewBillDesk;
import com.calrano.model.ResponseModel;
import com.calrano.model.SavePromoCodeTransactionModel;
import com.calrano.model.SaveRoutePlanModel;
import com.calrano.model.SearchByNameModel;
import com.calrano.model.StationConnectorsStatusInformation;
import com.calrano.model.SwappingOutlets;
import com.calrano.model.TaxBeforeChargingModel;
import com.calrano.model.ThirdPartyPaymentSettingModel;
import com.calrano.model.TransactionDetails;
import com.calrano.model.UserEntriesAtCSModel;
import com.calrano.model.UserInfoModel;
import com.calrano.model.UserPreferencesModel;
import com.calrano.model.UserWalletDetailsModel;
import com.calrano.model.VehicleLocation;
import com.calrano.model.VehicleModel;
import com.calrano.model.VehicleModelDetailsModel;
import com.calrano.model.VehicleModelListModel;
import com.calrano.model.VerifyQRCodeScanModel;
import com.calrano.model.ViewScheduleModel;
import com.calrano.model.VoiceNotificationAlert;
import com.calrano.model.VoiceNotificationPreferencesModel;
import com.calrano.model.WalletListModel;
import com.calrano.model.applicationSettings.ApplicationSettingsModel;
import com.calrano.model.authMode.AuthenticationModeGetByNumberModel;
import com.calrano.model.batterySwappingModels.SwappingOutletDetails;
import com.calrano.model.cpoSettings.CPOConfigSettings;
import com.calrano.model.cpoSettings.CorporateSettings;
import com.calrano.model.quickChargeNewScreen.BookingCreateModel;
import com.calrano.model.routePlannerModels.VehicleLiveDetailsModel;
import com.calrano.model.subscriptionModels.SubscriptionChargePassModels;
import com.calrano.model.swappingModels.BatteryInsertedCorrectlyModel;
import com.calrano.model.swappingModels.BatteryStatusModel;
import com.calrano.model.swappingModels.BatteryTypeModel;
import com.calrano.model.swappingModels.ErrorCodeModel;
import com.calrano.model.swappingModels.FreeSlotForBatterySwappingModel;
import com.calrano.model.swappingModels.PowerSubscriptionPlansModel;
import com.calrano.model.swappingModels.ReserveBatteryResponseModel;
import com.calrano.model.swappingModels.SearchOutletByNameModel;
import com.calrano.model.swappingModels.SlotsforChargedBatteriesModel;
import com.calrano.model.swappingModels.SwapProcessModel;
import com.calrano.model.swappingModels.SwappingDetailsModel;
import com.calrano.model.swappingModels.SwappingStationDetailsModel;
import com.calrano.model.swappingModels.UserSubscriptionModel;
import com.calrano.model.thirdParty.BookingDetailsByIdModel;
import com.calrano.model.thirdParty.CancelBookingModel;
import com.calrano.model.thirdParty.ImmediateBookingEstimationModel;
import com.calrano.model.thirdParty.ThirdPartyQuickChargeEstimationModel;
import com.calrano.model.thirdParty.ThirdPartyStartStopChargingModel;
import com.calrano.model.uploadImage.GetUploadedImgModel;
import com.calrano.utils.CheckConnection;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.reactivex.Observable;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@Keep
public class RestApi {


    /**
     * Every service path is relative to this URL. Keep the trailing slash, because refreshToken
     * appends "Authentication/" to it by plain string concatenation. The system property
     * "calrano.api.baseUrl" points it elsewhere (runs and tests point it at the backend stand-in).
     */
    public static final String BASE_URL = System.getProperty("calrano.api.baseUrl", "https://backend.example/api/");
    public static boolean BUILD_PROD = true;
    /**
     * Overwritten by every request() call. Each wrapper builds its service from the instance just
     * stored, so no Retrofit object or client settings carry over from one call to the next.
     */
    private static Retrofit retrofit;
    /**
     * Static, and replaced on each createFileOnDevice call, which opens a fresh writer on the log
     * file, writes two lines and closes it again.
     */
    public static BufferedWriter out;

    /**
     * Starts open. The interceptor closes it while a refresh is in progress and reopens it once
     * the refresh ends, whatever its status.
     */
    private static final ConditionVariable LOCK = new ConditionVariable(true);
    /**
     * Guards the refresh in the logged-in interceptor. compareAndSet(false, true) lets exactly one
     * thread start refreshToken, and every exit path of that refresh sets it back to false. It is
     * static like LOCK, so requests from separate RestApi instances share the same single refresh.
     */
    private static final AtomicBoolean mIsRefreshing = new AtomicBoolean(false);
    private Activity activity;
    private Context context;
    OkHttpClient.Builder httpClient;
    String token = "";
    boolean flag = false;
    private int code = 0;
    private int resCode = 0;
    int count = 0;
    /**
     * A public-key pin in OkHttp's form: "sha256/" followed by a Base64 hash. certificatePinner
     * below attaches it to a single host name.
     */
    String sslpinkey = "sha256/" + "p/9SDrxUtibaNeDF5N3iNurk4nbS/5AA7LF2OP0RsMU=";
    /**
     * Applied by request() to the client it builds. A connection to the pinned host fails with
     * SSLPeerUnverifiedException unless its certificate chain holds a key whose hash matches the
     * pin. Hosts with no pin entry are not checked.
     */
    CertificatePinner certificatePinner = new CertificatePinner.Builder()
            .add("pinned.example", sslpinkey)
            .build();

    /**
     * Keeps only the context. request() and refreshToken read the stored token, refresh token,
     * organisation id and employee id through it on every call, so it must stay usable for as long
     * as calls built here are still running.
     */
    public RestApi(Context context) {
        this.context = context;
    }

    // For Generating Log of Request and Response
    private void createFileOnDevice(Boolean append, Request request, Response response) {
        // Any exception from opening or writing the file is printed and swallowed, so a logging
        // failure never reaches the caller.
        try {

            // Writes Download/APILog.txt in public storage, appending or overwriting according to
            // append. When that directory is not writable, the method returns before creating
            // anything.
            File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (!root.canWrite())return;
            File gpxfile = new File(root, "APILog.txt");
            FileWriter writer = new FileWriter(gpxfile, append);
            out = new BufferedWriter(writer);
            // Both lines share one timestamp from the deprecated Date getters, which are not
            // zero-padded, so 9:05:03 is written as "9:5:3".
            Date d = new Date();
            // Writes the toString form of the OkHttp request and response, which shows details
            // such as method, URL and status code rather than the bodies.
            out.write("Logged at Request " + String.valueOf(d.getHours() + ":" + d.getMinutes() + ":" + d.getSeconds() + ":-" + request + "\n"));
            out.write("Logged at Response " + String.valueOf(d.getHours() + ":" + d.getMinutes() + ":" + d.getSeconds() + ":-" + response + "\n"));

            // Closing the stream
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Posts the stored token and refresh token as JSON to BASE_URL + "Authentication/" +
     * Constants.Refresh. It returns the HTTP status, or 0 when the call throws IOException. It
     * uses its own plain client with none of request()'s interceptors, so a rejection here comes
     * back as a status code instead of starting another refresh.
     */
    private int refreshToken() {
        OkHttpClient client = new OkHttpClient.Builder().build();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(Constants.Token, PrefrenencesManager.getInstance(context).getToken());
        jsonObject.addProperty(Constants.RefreshToken, PrefrenencesManager.getInstance(context).getRefreshToken());
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Request request = new Request.Builder()

                .url(BASE_URL + "Authentication/" + Constants.Refresh)
                .post(body)
                .build();
        try {
            // execute() blocks the calling thread. When called from the interceptor, every other
            // request that got an unauthorised reply meanwhile stays parked on LOCK until this
            // returns.
            Response responses = client.newCall(request).execute();
            if (responses != null) {
                int res = responses.code();
                Log.i("RefreshAuth", "Token Refresh responses code: " + res);
                // Only exactly 200 stores new tokens. Any other code, including 201 or 204, leaves
                // the stored pair untouched, yet the interceptor still treats every 2xx as success
                // and retries.
                if (res != 200) {
                    try {
                        final JSONObject object = new JSONObject(responses.body().string());
                        String err = object.getString("error");
                        String desc = object.getString("error_description");

                    } catch (JSONException e) {
                        Log.w("Responses code ", res + " but error getting response body.\n" + e.getMessage());
                    }
                } else {
                    try {
                        // Reads both new values before saving either one. If either key is
                        // missing, getString throws JSONException and nothing is saved, but the
                        // method still returns 200, so the retry goes out with the old token.
                        final JSONObject object = new JSONObject(responses.body().string());
                        String token = object.getString(Constants.Token);
                        String refreshToken = object.getString(Constants.RefreshToken);
                        PrefrenencesManager.getInstance(context).setToken(token);
                        PrefrenencesManager.getInstance(context).setRefreshToken(refreshToken);
                        Log.i("RefreshAuth", "Refresh token updated");
                    } catch (JSONException e) {
                        Log.w("Responses code ", res + " but error getting response body.\n" + e.getMessage());
                    }


                }
                // Runs in both branches before the code is returned. string() has already read the
                // body to its end, and closing it again is harmless.
                responses.body().close();
                // The interceptor divides this by 100. A 200 gives 2 and leads to the retry; 401
                // or 500 give 4 or 5 and lead to logout. The 0 from a network failure falls to the
                // default branch.
                return res;
            }
        } catch (IOException e) {
            Log.w("RefreshAuth", "Error while Sending Refresh Token Request\n" + e.getMessage());
            e.printStackTrace();
        }
        return 0;
    }

    public String getBaseUrl() {
        return BASE_URL;
    }

    /**
     * Runs the task at once only when CheckConnection.checkInternet(activity, true, runnable)
     * returns true. Otherwise the task is not run here, and CheckConnection, which also receives
     * it, decides what follows.
     */
    public void checkInternet(final Activity activity, final Runnable runnable) {
        if (CheckConnection.checkInternet(activity, true, runnable)) {
            runnable.run();
        }
    }

    /**
     * Called afresh by every wrapper, so each Call gets a new OkHttpClient and Retrofit built from
     * the login state stored right now. The interceptor is chosen once per client: a token saved
     * later is not picked up by a Call already returned. A client built while logged in keeps
     * sending an Authorization header, with whatever token is stored when each request runs.
     */
    public ApiService request() {
        // Lenient mode lets Gson accept slightly malformed JSON, such as unquoted names or
        // single-quoted strings, instead of throwing.
        final Gson gson = new GsonBuilder().setLenient().create();
        // No level is set, so it stays at the library default of NONE and logs nothing until a
        // level is assigned.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Delegates to the platform's default verifier, so the accept or reject result is whatever
        // that verifier decides. The hostname and session are only written to Logcat first.
        httpClient = new OkHttpClient.Builder().hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                Log.e("hostname", hostname);
                Log.e("session", session + "");
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        })
                .certificatePinner(certificatePinner);


        // Decided once, when the client is built. A non-empty stored token selects the
        // authenticating interceptor; an empty one selects the header-only interceptor in the else
        // branch.
        if (!PrefrenencesManager.getInstance(context).getToken().equalsIgnoreCase("")) {
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    final Request request = chain.request();
                    // A missing employee id is sent as 0, so the User-Agent never ends in an empty
                    // field after the bar.
                    String empId = PrefrenencesManager.getInstance(context).getEmpID();
                    if ("".equals(empId)) {
                        empId = "0";
                    }

                    String UserAgent;
                    // Device info, then organisation id, then "|" and the employee id, with no
                    // separator between the first two. For example, organisation id 12 with no
                    // stored employee id makes the tail read "12|0".
                    UserAgent = EVSPSingleton.getAllDeviceInfo() + PrefrenencesManager.getInstance(context).getOrganizationId() + "|" + empId;
                    // The token is read from preferences as each request goes out, not captured
                    // when the client was built. A refresh finished by another request is
                    // therefore picked up here without rebuilding anything.
                    Response response = chain.proceed(request.newBuilder()
                            .header("User-Agent", UserAgent)
                            .header("Authorization", "Bearer " + PrefrenencesManager.getInstance(context).getToken())
                            .build());

                    // Read again after the response arrives. A token cleared while the request was
                    // out skips both the refresh and the retry, and the unauthorised response goes
                    // straight back to the caller.
                    String token = PrefrenencesManager.getInstance(context).getToken();

                    // Only an unauthorised status with a token still stored enters the refresh
                    // logic. Every other response, success or error, is returned unchanged at the
                    // end.
                    if (response.code() == Constants.Unauthorized && !TextUtils.isEmpty(token)) {

                        // Only the thread that flips the flag from false to true runs the refresh.
                        // Any other request that gets a 401 meanwhile waits on LOCK until the
                        // refresh ends, then goes to the retry below with the token stored at that
                        // moment. LOCK is closed for the duration, so it reads as closed while a
                        // refresh is in flight.
                        if (mIsRefreshing.compareAndSet(false, true)) {
                            LOCK.close();
                            // Runs on this request's own thread while it holds the flag. The
                            // original response stays open until the switch decides whether a
                            // retry is made.
                            int statusCode = refreshToken();// Refresh your access_token using a synchronous api request
                            // Integer division groups the status by class. 200 to 299 give 2, 400
                            // to 599 give 4 or 5, and 0, 1xx or 3xx land in default.
                            int res = statusCode / 100;
                            switch (res) {
                                case 2:
                                    // Success
                                    LOCK.open();
                                    // Success only reopens LOCK and clears the flag, then breaks
                                    // out to the retry block below. That is the same path the
                                    // waiting threads take.
                                    mIsRefreshing.set(false);
                                    break;
                                case 4:
                                case 5:
                                    // initiate Logout
                                    EVSPSingleton.getInstance().logoutAfterSessionTimeOut(context);
                                    // After logoutAfterSessionTimeOut, the original unauthorised
                                    // response is returned to the caller. LOCK still opens, so the
                                    // waiting requests move on to the retry check, which resends
                                    // them only if a token is still stored.
                                    LOCK.open();
                                    mIsRefreshing.set(false);
                                    return response;
                                // Any status outside 2xx, 4xx and 5xx, including the 0 from a
                                // refresh that failed on the network, returns the original
                                // response without logging out.
                                default:
                                    LOCK.open();
                                    mIsRefreshing.set(false);
                                    return response;
                            }
                        } else {
                            // Blocks with no timeout until the refreshing thread opens LOCK, so
                            // waiting requests are held for as long as refreshToken runs. If the
                            // refresh has already finished, LOCK is open and this returns at once.
                            LOCK.block();
                        }
                        // Reached after a successful refresh, and by every waiting thread whatever
                        // the refresh outcome was. An empty stored token skips the retry and hands
                        // back the original response.
                        if (!PrefrenencesManager.getInstance(context).getToken().equalsIgnoreCase("")) {
                            // retry the original request with the new access_token
                            Request newRequest = request.newBuilder()
                                    .header("Authorization", "Bearer " + PrefrenencesManager.getInstance(context).getToken())
                                    .build();

                            // The first response must be closed before chain.proceed is called
                            // again. Otherwise OkHttp refuses the new call while the earlier body
                            // still holds the connection.
                            response.close();
                            // The retry's response is returned as is, even if it is another
                            // unauthorised one, so no request is sent more than twice.
                            return chain.proceed(newRequest);
                        }
                    }

                    return response;

                }
            });
        } else { // In case the user is not logged in
            // Used when no token was stored at build time. Only the User-Agent is set, with the
            // employee id fixed at 0, and no Authorization header is added. Unauthorised responses
            // pass straight back with no refresh.
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    final Request request = chain.request();

                    String UserAgent = EVSPSingleton.getAllDeviceInfo() + PrefrenencesManager.getInstance(context).getOrganizationId() + "|" + "0";
                    Response response = chain.proceed(request.newBuilder()
                            .header("User-Agent", UserAgent)
                            .build());
                    return response;
                }

            });
        }

        // Added after the header interceptor, so it sees each request with User-Agent and
        // Authorization already set, and sees a retry as a separate exchange.
        httpClient.addInterceptor(interceptor);
        // Connect and write allow 30 seconds each and read allows 40. These limits apply to every
        // wrapper's call, but not to refreshToken, whose own client keeps the library defaults.
        httpClient.connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).
                readTimeout(40, TimeUnit.SECONDS);
        // The Retrofit built next rejects a base URL whose path does not end in a slash, throwing
        // IllegalArgumentException. BASE_URL's trailing slash therefore matters to every wrapper
        // as well as to refreshToken.
        OkHttpClient client = httpClient.build();

        // Base URL, converter factories and call adapter factory, then the OkHttp client
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();

        // Converters are tried in the order added. The scalars factory claims String and boxed
        // primitives such as Integer, so those wrappers read the body as plain text. Models,
        // JsonObject and JsonPrimitive fall through to Gson. The RxJava2 adapter is what lets a
        // few service methods return Observable instead of Call.
        return retrofit.create(ApiService.class);

    }

    /**
     * Like every wrapper below, this returns an unexecuted Call on a new client from request().
     * The caller enqueues or executes it. A Call runs only once, so retrying needs clone() or a
     * fresh wrapper call.
     */
    public Call<UserInfoModel> getUserInfoById(JsonObject commonFilterModel) {
        return request().getUserInfoById(commonFilterModel);
    }

    public Call<RegisterUserModel> upgradeToPINAuthentication(JsonObject commonFilterModel) {
        return request().upgradeToPINAuthentication(commonFilterModel);
    }

    /**
     * Gson serialises the RegisterUserModel fields as the request body. userRegistrationByJSON
     * below takes a hand-built JsonObject instead, for callers that assemble the fields
     * themselves.
     */
    public Call<RegisterUserModel> userRegistration(RegisterUserModel commonFilterModel) {
        return request().userRegistration(commonFilterModel);
    }

    public Call<RegisterUserModel> userRegistrationByJSON(JsonObject model) {
        return request().userRegistrationByJSON(model);
    }

    /**
     * CreateUser and CreateUserByJSON differ only in the body type they accept. Both expect a
     * ResponseModel back.
     */
    public Call<ResponseModel> CreateUser(RegisterUserModel commonFilterModel) {
        return request().CreateUser(commonFilterModel);
    }

    public Call<ResponseModel> CreateUserByJSON(JsonObject model) {
        return request().CreateUserByJSON(model);
    }

    public Call<RegisterUserModel> LoginMobileSuccess(RegisterUserModel commonFilterModel) {
        return request().LoginMobileSuccess(commonFilterModel);
    }
    /**
     * The body is parsed into a JsonObject, with no model class, so any JSON object shape is
     * accepted and the caller reads fields by name.
     */
    public Call<JsonObject> getTest() {
        return request().getTest();
    }

    /**
     * JsonPrimitive results go through Gson, not the scalars converter. The body must be a single
     * JSON value such as true, 5 or a quoted string, although lenient parsing also tolerates an
     * unquoted word.
     */
    public Call<JsonPrimitive> checkRegisterUser(CommonFilterModel requestModel) {
        return request().checkRegisterUser(requestModel);
    }

    public Call<JsonPrimitive> checkCorporateCode(CommonFilterModel requestModel) {
        return request().checkCorporateCode(requestModel);
    }

    public Call<JsonPrimitive> resetpassword(CommonFilterModel requestModel) {
        return request().resetpassword(requestModel);
    }

    public Call<JsonPrimitive> updateprofile(RegisterUserModel commonFilterModel) {
        return request().updateprofile(commonFilterModel);
    }

    public Call<JsonPrimitive> updatepassword(RegisterUserModel commonFilterModel) {
        return request().updatepassword(commonFilterModel);
    }

    public Call<JsonPrimitive> sendDeviceTokenToServer(JsonObject commonFilterModel) {
        return request().sendDeviceTokenToServer(commonFilterModel);
    }

    public Call<JsonPrimitive> ApplyPromoForCashPayment(JsonObject commonFilterModel) {
        return request().ApplyPromoForCashPayment(commonFilterModel);
    }

    public Call<DiscountModel> ApplySubscription(JsonObject commonFilterModel) {
        return request().ApplySubscription(commonFilterModel);
    }

    /**
     * Takes and returns the same model type, so the caller gets the server's version of the
     * transaction record back.
     */
    public Call<SavePromoCodeTransactionModel> savePromoCodeTransactionStatus(SavePromoCodeTransactionModel commonFilterModel) {
        return request().savePromoCodeTransactionStatus(commonFilterModel);
    }

    /**
     * If no token is stored yet, request() builds this call with the header-only interceptor: no
     * Authorization header and no refresh. A token saved from the result is only used by Calls
     * created afterwards.
     */
    public Call<RegisterUserModel> login(JsonObject commonFilterModel) {
        return request().login(commonFilterModel);
    }

    public Call<DiscountModel> ApplyDiscount(JsonObject commonFilterModel) {
        return request().ApplyDiscount(commonFilterModel);
    }

    public Call<List<ChargingStationInfoModel>> MapGeoLocationGetByPreferences(JsonObject commonFilterModel) {
        return request().MapGeoLocationGetByPreferences(commonFilterModel);
    }

    public Call<LoyaltyPointModel> LoadLoyaltyRewards(JsonObject commonFilterModel) {
        return request().LoadLoyaltyRewards(commonFilterModel);
    }

    public Call<UserPreferencesModel> LoadUserPreferences(JsonObject commonFilterModel) {
        return request().LoadUserPreferences(commonFilterModel);
    }

    public Call<JsonPrimitive> UpdateLocationPreferences(JsonObject commonFilterModel) {
        return request().UpdateLocationPreferences(commonFilterModel);
    }

    public Call<JsonPrimitive> postFeedbackDetail(FeedbackModel commonFilterModel) {
        return request().postFeedbackDetail(commonFilterModel);
    }

    /**
     * The wrapper and the service method have different names: this one calls getStationByID.
     */
    public Call<ChargingStationInfoModel> getStationInfoById(JsonObject commonFilterModel) {
        return request().getStationByID(commonFilterModel);
    }

    public Call<InitiatePaymentResponse> initiatePaymentKhalti(JsonObject commonFilterModel) {
        return request().initiatePaymentKhalti(commonFilterModel);
    }

    public Call<CalculateTaxPreBooking> CalculateTaxPreBooking(JsonObject commonFilterModel) {
        return request().CalculateTaxPreBooking(commonFilterModel);
    }

    /**
     * Answers with a list of BatteryStatusModel. checkBatteryInsertedInSlot further down returns
     * the same type, while checkBatteryInsertedCorrectly between them returns a single model.
     */
    public Call<List<BatteryStatusModel>> checkBatteryRemovedFromSlot(JsonObject commonFilterModel) {
        return request().checkBatteryRemovedFromSlot(commonFilterModel);
    }

    public Call<BatteryInsertedCorrectlyModel> checkBatteryInsertedCorrectly(JsonObject commonFilterModel) {
        return request().checkBatteryInsertedCorrectly(commonFilterModel);
    }

    public Call<List<BatteryStatusModel>> checkBatteryInsertedInSlot(JsonObject commonFilterModel) {
        return request().checkBatteryInsertedInSlot(commonFilterModel);
    }

    public Call<JsonObject> getChargingStationLatLongById(JsonObject commonFilterModel) {
        return request().getChargingStationLatLongById(commonFilterModel);
    }

    /**
     * Takes six separate strings rather than a body object. They are passed on unchanged and in
     * this order, so callers must keep currency, amount, organisation, e-mail, merchant and
     * station ids in these positions.
     */
    public Call<InitiatePaymentResponse> InitiateCCAvenue(String currency, String amount, String org_id, String email_id, String merchant_id, String station_id) {
        return request().InitiateCCAvenue(currency, amount, org_id, email_id, merchant_id, station_id);
    }

    public Call<TaxBeforeChargingModel> CalculateTaxBeforeCharging(CommonFilterModel commonFilterModel) {
        return request().CalculateTaxBeforeCharging(commonFilterModel);
    }

    public Call<JsonObject> responseStatus(JsonObject commonFilterModel) {
        return request().responseStatus(commonFilterModel);
    }

    public Call<CorporateUserAuthorizationModel> corporateUserAuthorization(JsonObject commonFilterModel) {
        return request().corporateUserAuthorization(commonFilterModel);
    }

    public Call<CorporateDetailModel> GetCorporateNameByCorporateCode(JsonObject commonFilterModel) {
        return request().GetCorporateNameByCorporateCode(commonFilterModel);
    }

    public Call<CorporateUserAuthorizationModel> authoriseCorporateCode(JsonObject commonFilterModel) {
        return request().authoriseCorporateCode(commonFilterModel);
    }

    public Call<ChargingStationBookingModel> GetPendingBookingDetails(JsonObject commonFilterModel) {
        return request().GetPendingBookingDetails(commonFilterModel);
    }

    /**
     * startcharge, unlock and stopcharge all return a raw JsonObject, leaving the caller to read
     * whatever fields the server sends.
     */
    public Call<JsonObject> startcharge(JsonObject commonFilterModel) {
        return request().startcharge(commonFilterModel);
    }

    public Call<JsonObject> unlock(JsonObject commonFilterModel) {
        return request().unlock(commonFilterModel);
    }

    public Call<JsonObject> stopcharge(JsonObject commonFilterModel) {
        return request().stopcharge(commonFilterModel);
    }

    public Call<List<StationConnectorsStatusInformation>> stationStatusInfo(JsonObject commonFilterModel) {
        return request().stationStatusInfo(commonFilterModel);
    }

    public Call<DiscountDetailModel> GetSubscriptionDetails(JsonObject commonFilterModel) {
        return request().GetSubscriptionDetails(commonFilterModel);
    }

    public Call<DiscountDetailModel> GetDiscountDetails(JsonObject commonFilterModel) {
        return request().GetDiscountDetails(commonFilterModel);
    }

    /**
     * Takes a CommonFilterModel serialised by Gson, as do the sort and filter wrappers below,
     * whereas geoLocationGetByFilters takes a JsonObject.
     */
    public Call<PriceHeader> getEstimatePrice(CommonFilterModel commonFilterModel) {
        return request().getEstimatePrice(commonFilterModel);
    }

    public Call<PriceHeader> getChargingPrices(CommonFilterModel commonFilterModel) {
        return request().getChargingPrices(commonFilterModel);
    }

    public Call<List<ChargingStationInfoModel>> getMapFilterChargingStation(CommonFilterModel commonFilterModel) {
        return request().getMapFilterChargingStation(commonFilterModel);
    }

    /**
     * The service method is spelled getGeoLocationGetByFilters, unlike this wrapper.
     */
    public Call<List<ChargingStationInfoModel>> geoLocationGetByFilters(JsonObject model) {
        return request().getGeoLocationGetByFilters(model);
    }

    public Call<List<ChargingStationInfoModel>> ChargingStationSortByAveragePrice(CommonFilterModel commonFilterModel) {
        return request().ChargingStationSortByAveragePrice(commonFilterModel);
    }

    public Call<List<ChargingStationInfoModel>> getfilterByName(CommonFilterModel commonFilterModel) {
        return request().getfilterByName(commonFilterModel);
    }

    public Call<List<ChargingStationInfoModel>> ChargingStationSortByDistance(CommonFilterModel commonFilterModel) {
        return request().ChargingStationSortByDistance(commonFilterModel);
    }

    public Call<List<ChargingStationInfoModel>> ChargingStationSortByRating(CommonFilterModel commonFilterModel) {
        return request().ChargingStationSortByRating(commonFilterModel);
    }

    /**
     * Calls the service method spelled getStationByAvailibility.
     */
    public Call<List<ChargingStationInfoModel>> getStationByAvailability(CommonFilterModel commonFilterModel) {
        return request().getStationByAvailibility(commonFilterModel);
    }


    public Call<List<ChargingStationInfoModel>> getAppChargingStationSortByFrequentlyVisited(CommonFilterModel commonFilterModel) {
        return request().getAppChargingStationSortByFrequentlyVisited(commonFilterModel);
    }

    /**
     * Country code, party id and location id travel as three separate strings, in that order, with
     * no body object.
     */
    public Call<ChargingStationInfoModel> OCPIGetLocationById(String countryCode, String partyId, String LocationId) {
        return request().OCPIGetLocationById(countryCode, partyId, LocationId);
    }

    /**
     * Returns Observable instead of the Call used by most wrappers here.
     */
    public Observable<ChargingStationInfoModel> getStationDetailByID(JsonObject commonFilterModel) {
        // Built by RxJava2CallAdapterFactory.create(), so the request runs synchronously on
        // whichever thread subscribes. On Android the subscriber must move it off the main thread,
        // for example with subscribeOn, or the network call is rejected there.
        return request().getStationDetailByID(commonFilterModel);
    }

    public Call<ChargerBookingDetailsModel> getEMSPBookingView(JsonObject commonFilterModel) {
        return request().getEMSPBookingView(commonFilterModel);
    }

    public Call<TransactionDetails> getEMSPTransactionDetail(JsonObject commonFilterModel) {
        return request().getEMSPTransactionDetail(commonFilterModel);
    }

    public Call<JsonObject> getStationPhotos(JsonObject commonFilterModel) {
        return request().getStationPhotos(commonFilterModel);
    }

    /**
     * Same request as getStationPhotos, but returns Observable instead of Call.
     */
    public Observable<JsonObject> getStationPhotosRXJAVA(JsonObject commonFilterModel) {
        // Each new subscription sends a fresh request on the subscribing thread.
        return request().getStationPhotosRXJAVA(commonFilterModel);
    }

    public Call<VehicleModel> VehicleDetailsById(JsonObject model) {
        return request().VehicleDetailsById(model);
    }

    public Call<AmenitiesModel> LoadChargingStationAmenities(JsonObject model) {
        return request().LoadChargingStationAmenities(model);
    }

    public Call<ChargingStationRating> GetChargingStationChargerStatusCountById(CommonFilterModel commonFilterModel) {
        return request().GetChargingStationChargerStatusCountById(commonFilterModel);
    }

    public Call<ChargingStationChargerDetailModel> getChargingStationChargers(JsonObject model) {
        return request().getChargingStationChargers(model);
    }

    public Call<List<CollectionModeModel>> CollectionMode(JsonObject model) {
        return request().CollectionMode(model);
    }

    public Call<List<AutoCompleteNumberModel>> EmployeeDetailSearchByNumber(JsonObject model) {
        return request().EmployeeDetailSearchByNumber(model);
    }

    /**
     * Takes a BookingDetailsModel serialised by Gson, as does bookChargingDetails, and both answer
     * with a BookingResponseModel.
     */
    public Call<BookingResponseModel> autoBookChargingStation(BookingDetailsModel requestModel) {
        return request().autoBookChargingStation(requestModel);
    }

    public Call<BookingResponseModel> cancelledBookingByUser(JsonObject commonFilterModel) {
        return request().cancelledBookingByUser(commonFilterModel);
    }

    /**
     * The country code goes as a separate argument in front of the JsonObject body. The same
     * pattern is used by the other country-code wrappers further down.
     */
    public Call<JsonObject> createOCPIBookingBasedOnPreference(String countryCode, JsonObject model) {
        return request().createOCPIBookingBasedOnPreference(countryCode, model);
    }

    public Call<ImmediateBookingEstimationModel> immediateBookingEstimationAPI(JsonObject model) {
        return request().immediateBookingEstimationAPI(model);
    }

    public Call<BookingResponseModel> bookChargingDetails(BookingDetailsModel requestModel) {
        return request().bookChargingDetails(requestModel);
    }

    /**
     * The station id is passed separately from the JsonObject body.
     */
    public Call<JsonObject> createBookingThirdParty(String stationId, JsonObject model) {
        return request().createBookingThirdParty(stationId, model);
    }

    public Call<JsonObject> verifyQrCode(JsonObject model) {
        return request().verifyQrCode(model);
    }


    public Call<List<ChargingStationBookingModel>> getchargerdetails(JsonObject model) {
        return request().getchargerdetails(model);
    }

    public Call<List<QuickChargeBookingModel>> bookQuickChargeByConnectorType(JsonObject model) {
        return request().bookQuickChargeByConnectorType(model);
    }

    public Call<ChargerBookingDetailsModel> ViewBookingDetailsById(JsonObject model) {
        return request().ViewBookingDetailsById(model);
    }

    public Call<ExtendBookingSlot> bookExtendedExistingBooking(JsonObject model) {
        return request().bookExtendedExistingBooking(model);
    }

    public Call<ExtendBookingSlot> getExtendBookingSlot(JsonObject model) {
        return request().getExtendBookingSlot(model);
    }

    public Call<JsonPrimitive> cancelledBooking(JsonObject model) {
        return request().cancelledBooking(model);
    }

    public Call<JsonPrimitive> checkPointAvailibility(JsonObject model) {
        return request().checkPointAvailibility(model);
    }

    public Call<NewBillDeskPostPayment> postPaymentNewRequestForBillDesk(RequestForNewBillDesk model) {
        return request().postPaymentNewBillDeskRequest(model);
    }

    /**
     * Declared as ArrayList. Gson can fill that concrete list type directly from a JSON array.
     */
    public Call<ArrayList<UserWalletDetailsModel>> getWalletTransactionList(JsonObject model) {
        return request().getWalletTransactionList(model);
    }

    public Call<ChargingStationPriceModel> getInstantChargingPrices(JsonObject model) {
        return request().getInstantChargingPrices(model);
    }

    public Call<JsonObject> bookpaylater(JsonObject commonFilterModel) {
        return request().bookpaylater(commonFilterModel);
    }

    public Call<JsonPrimitive> setAsFavorite(MarkAsFavoriteModel model) {
        return request().setAsFavorite(model);
    }

    public Call<JsonPrimitive> deductMoneyFromWallet(JsonObject model) {
        return request().deductMoneyFromWallet(model);
    }

    public Call<JsonPrimitive> deductCashWalletAmount(JsonObject commonFilterModel) {
        return request().deductCashWalletAmount(commonFilterModel);
    }

    /**
     * Call<Integer> is parsed by the scalars converter, which reads the whole body text as a
     * number. A plain 1 works, while a JSON object or a quoted "1" throws during conversion and
     * reaches the caller as a failure.
     */
    public Call<Integer> RefundOnStation(JsonObject commonFilterModel) {
        return request().RefundOnStation(commonFilterModel);
    }

    public Call<Integer> paymentOnSation(JsonObject commonFilterModel) {
        return request().paymentOnSation(commonFilterModel);
    }

    /**
     * Uses the same Integer-from-text conversion as RefundOnStation, as do the suspension wrappers
     * that follow.
     */
    public Call<Integer> BuySubscriptionByUserId(JsonObject model) {
        return request().BuySubscriptionByUserId(model);
    }

    public Call<Integer> SubscriptionSuspensionInsertUpdate(JsonObject model) {
        return request().SubscriptionSuspensionInsertUpdate(model);
    }

    public Call<Integer> RevokeSuspensionBySubscriptionId(JsonObject model) {
        return request().RevokeSuspensionBySubscriptionId(model);
    }

    public Call<List<SubscriptionChargePassModels>> GetSubscriptionDetailsByUserId(JsonObject model) {
        return request().GetSubscriptionDetailsByUserId(model);
    }

    public Call<List<SubscriptionChargePassModels>> GetUserSubscriptionById(JsonObject model) {
        return request().GetUserSubscriptionById(model);
    }

    public Call<JsonObject> getRSAKEY(JsonObject commonFilterModel) {
        return request().getRSAKEY(commonFilterModel);
    }

    public Call<BillDeskKeysModel> GetBillDeskKeys(JsonObject commonFilterModel) {
        return request().GetBillDeskKeys(commonFilterModel);
    }

    public Call<ArrayList<ChargerBookingDetailsModel>> bookinghistory(JsonObject commonFilterModel) {
        return request().bookinghistory(commonFilterModel);
    }

    public Call<ArrayList<ChargerBookingDetailsModel>> upcomingBooking(JsonObject commonFilterModel) {
        return request().upcomingBooking(commonFilterModel);
    }

    /**
     * Takes a CommonFilterModel rather than a JsonObject, and yields a single booking model, not a
     * list.
     */
    public Call<ChargerBookingDetailsModel> lastTransactionDetailsByUser(CommonFilterModel commonFilterModel) {
        return request().lastTransactionDetailsByUser(commonFilterModel);
    }

    public Call<List<VehicleModel>> getVehicleList(CommonFilterModel model) {
        return request().getVehicleList(model);
    }

    public Call<List<SearchByNameModel>> autoCompleteSearchByName(JsonObject model) {
        return request().autoCompleteSearchByName(model);
    }

    public Call<List<VehicleModel>> CorporateVehiclesAutoComplete(JsonObject model) {
        return request().CorporateVehiclesAutoComplete(model);
    }

    public Call<List<AutoCompletePlacesModel>> getMapLocationAutoCompleteGet(JsonObject model) {
        return request().getMapLocationAutoCompleteGet(model);
    }

    public Call<List<VehicleModel>> getVechile(JsonObject commonFilterModel) {
        return request().getVechile(commonFilterModel);
    }

    public Call<List<CSOperatorDetails>> GetOperatorListByStationId(JsonObject commonFilterModel) {
        return request().GetOperatorListByStationId(commonFilterModel);
    }

    public Call<List<UserEntriesAtCSModel>> GetUserEntriesAtCSByOperatorId(JsonObject commonFilterModel) {
        return request().GetUserEntriesAtCSByOperatorId(commonFilterModel);
    }

    public Call<List<ChargingPointPriceModel>> GetChargingPointsAndPrice(JsonObject commonFilterModel) {
        return request().GetChargingPointsAndPrice(commonFilterModel);
    }

    public Call<List<ChargingStationCountModel>> GetRouteChargingStationCount(JsonObject commonFilterModel) {
        return request().GetRouteChargingStationCount(commonFilterModel);
    }

    /**
     * Sends the SaveRoutePlanModel through Gson and reads the reply as a plain-text Integer via
     * the scalars converter.
     */
    public Call<Integer> InsertUpdateRoutePlan(SaveRoutePlanModel commonFilterModel) {
        return request().InsertUpdateRoutePlan(commonFilterModel);
    }

    public Call<List<ChargingStationInfoModel>> RoutePlannerStationGet(JsonObject commonFilterModel) {
        return request().RoutePlannerStationGet(commonFilterModel);
    }

    public Call<TransactionDetails> chargingdetail(JsonObject model) {
        return request().chargingdetail(model);
    }

    public Call<OTPResponseModel> VerifyCorporateOTP(JsonObject model) {
        return request().VerifyCorporateOTP(model);
    }

    public Call<ChargerBookingDetailsModel> getBookingDetailsById(JsonObject model) {
        return request().getBookingDetailsById(model);
    }

    public Call<JsonPrimitive> UpdateBookingPreferences(JsonObject model) {
        return request().UpdateBookingPreferences(model);
    }

    public Call<GetPromoCodeDetailsModel> getPromocodeDetails(JsonObject model) {
        return request().getPromocodeDetails(model);
    }

    /**
     * Call<Object> lets Gson choose the types itself. JSON objects become LinkedTreeMap, arrays
     * become ArrayList and numbers become Double, so callers must cast accordingly.
     */
    public Call<Object> getGatewayList() {
        return request().getGatewayList();
    }

    public Call<JsonPrimitive> getChecksumHash(JsonObject model) {
        return request().getChecksumHash(model);
    }

    /**
     * Takes a map of string keys and values rather than a model or JsonObject.
     */
    public Call<Checksum> getPaytmCheckSum(HashMap<String, String> paramMap) {
        return request().getPaytmCheckSum(paramMap);
    }

    public Call<JsonPrimitive> SendInvoiceEmail(JsonObject model) {
        return request().SendInvoiceEmail(model);
    }

    public Call<JsonPrimitive> getChecksumHashPayU(HashMap<String, String> paramMap) {
        return request().getChecksumHashPayU(paramMap);
    }

    public Call<CetChargerTypeModel> GetChargerType(JsonObject model) {
        return request().GetChargerType(model);
    }

    public Call<JsonPrimitive> VerifyOTP(JsonObject commonFilterModel) {
        return request().VerifyOTP(commonFilterModel);
    }

    public Call<JsonPrimitive> updatePaymentStatusBooking(PayTmResponseModel model) {
        return request().updatePaymentStatusBooking(model);
    }

    public Call<JsonPrimitive> postPaymentRequest(PostPaymentRequest model) {
        return request().postPaymentRequest(model);
    }

    public Call<JsonPrimitive> postPaymentResponse(PayTmResponseModel model) {
        return request().postPaymentResponse(model);
    }

    /**
     * The wrapper name differs from the service method, which is bookParkingStation.
     */
    public Call<JsonPrimitive> bookParking(BookParking model) {
        return request().bookParkingStation(model);
    }

    public Call<JsonPrimitive> postPaymentResponseForNewBillDesk(PayTmResponseModel model) {
        return request().postPaymentResponseForNewBillDesk(model);
    }

    /**
     * Calls insertVechileRegistrationNumber; the wrapper's own name drops one letter.
     */
    public Call<JsonPrimitive> insertVechileRegistratioNumber(JsonObject model) {
        return request().insertVechileRegistrationNumber(model);
    }

    public Call<JsonPrimitive> deleteVehicleDetail(VehicleModel model) {
        return request().deleteVehicleDetail(model);
    }

    public Call<GetUploadedImgModel> getStationUploadedPhotos(JsonObject model) {
        return request().getStationUploadedPhotos(model);
    }

    public Call<ApplicationSettingsModel> getConfigurationSetting(JsonObject model) {
        return request().getConfigurationSetting(model);
    }

    public Call<GetBookingConfigurationModel> GetBookingConfigurationDetails(JsonObject model) {
        return request().GetBookingConfigurationDetails(model);
    }

    public Call<JsonObject> InsertOTP(JsonObject model) {
        return request().InsertOTP(model);
    }

    /**
     * The issue id is passed as a plain string argument, with no body object.
     */
    public Call<ComplainHistoryModel> getIssueLogHistory(String issueId) {
        return request().getIssueLogHistory(issueId);
    }

    public Call<ArrayList<SubCategoryModel>> getSubCategory(String categoryId) {
        return request().getSubCategory(categoryId);
    }

    /**
     * Takes no arguments and returns every complaint category as an ArrayList.
     */
    public Call<ArrayList<AllCategoryModel>> getAllComplaintCategory() {
        return request().getAllComplaintCategory();
    }

    public Call<ArrayList<GetAllComplainModel>> getAllIssueById() {
        return request().getAllIssueById();
    }

    public Call<CreateSupportIssueModel> createSupportIssue(JsonObject model) {
        return request().createSupportIssue(model);
    }

    public Call<UserInfoModel> ResetUserPIN(JsonObject model) {
        return request().ResetUserPIN(model);
    }

    public Call<JsonPrimitive> updateReserveBateryStatusByReserveId(JsonObject model) {
        return request().updateReserveBateryStatusByReserveId(model);
    }

    /**
     * Call<String> goes through the scalars converter, which returns the body text exactly as
     * sent. A server reply of "done" in JSON quotes therefore arrives with its quote marks
     * included.
     */
    public Call<String> DeleteUserById(JsonObject commonFilterModel) {
        return request().DeleteUserById(commonFilterModel);
    }

    public Call<JsonPrimitive> deductAmountFromCorporateWallet(JsonObject commonFilterModel) {
        return request().deductAmountFromCorporateWallet(commonFilterModel);
    }

    public Call<VerifyQRCodeScanModel> verifyRoamingQrCode(JsonObject commonFilterModel) {
        return request().verifyRoamingQrCode(commonFilterModel);
    }

    public Call<JsonPrimitive> ChargerType(JsonObject commonFilterModel) {
        return request().ChargerType(commonFilterModel);
    }

    public Call<List<VehicleModel>> getVechileForBooking(JsonObject commonFilterModel) {
        return request().getVechileForBooking(commonFilterModel);
    }

    public Call<List<WalletListModel>> getWalletList(JsonObject commonFilterModel) {
        return request().getWalletList(commonFilterModel);
    }

    public Call<Integer> DeallocateVehicleByAllocationId(JsonObject commonFilterModel) {
        return request().DeallocateVehicleByAllocationId(commonFilterModel);
    }

    public Call<JsonPrimitive> AllocateVehicleDetails(JsonObject commonFilterModel) {
        return request().AllocateVehicleDetails(commonFilterModel);
    }

    /**
     * Same CommonFilterModel input as getVehicleList, but this one calls the service's ForBooking
     * variant.
     */
    public Call<List<VehicleModel>> getVehicleListForBooking(CommonFilterModel commonFilterModel) {
        return request().getVehicleListForBooking(commonFilterModel);
    }

    public Call<List<AssignedCPOModel>> GetAssignedCPODetailsByIdApi(JsonObject commonFilterModel) {
        return request().GetAssignedCPODetailsByIdApi(commonFilterModel);
    }

    public Call<AuthenticationModeGetByNumberModel> getAuthenticationModeGetByNumber(JsonObject commonFilterModel) {
        return request().getAuthenticationModeGetByNumber(commonFilterModel);
    }

    public Call<List<ManufacturerDetailsModel>> getManufacturerList(JsonObject commonFilterModel) {
        return request().getManufacturerList(commonFilterModel);
    }

    public Call<List<ConnectorTypeDetailsModel>> getConnectorTypeList(JsonObject commonFilterModel) {
        return request().getConnectorTypeList(commonFilterModel);
    }

    public Call<HsbcPaymentModel> initiatePaymentHSBC(JsonObject model) {
        return request().initiatePaymentHSBC(model);
    }

    public Call<HsbcPaymentModel> HSBCCheckPaymentStatus(JsonObject model) {
        return request().HSBCCheckPaymentStatus(model);
    }

    public Call<PaytmTransactionResponseModel> initiatePaytmTransaction(JsonObject model) {
        return request().initiatePaytmTransaction(model);
    }

    /**
     * Takes a PaymentCashOTPModel and answers with a separate response model type.
     */
    public Call<PaymentCashOTPResponseModel> getPaymentCashOTP(PaymentCashOTPModel model) {
        return request().getPaymentCashOTP(model);
    }

    public Call<JsonObject> emspStartCharging(JsonObject model) {
        return request().emspStartCharging(model);
    }

    public Call<JsonPrimitive> PaymentViaCash(JsonObject model) {
        return request().PaymentViaCash(model);
    }

    public Call<JsonObject> emspStopCharging(JsonObject model) {
        return request().emspStopCharging(model);
    }

    public Call<JsonObject> emspstopStatus(JsonObject model) {
        return request().emspstopStatus(model);
    }

    public Call<CancelBookingModel> romingCancelBooking(JsonObject model) {
        return request().romingCancelBooking(model);
    }

    public Call<JsonObject> getPartyIdByBookingId(JsonObject model) {
        return request().getPartyIdByBookingId(model);
    }

    public Call<ThirdPartyQuickChargeEstimationModel> thirdPartyImmediateBookingEstimationAPI(JsonObject model) {
        return request().thirdPartyImmediateBookingEstimationAPI(model);
    }

    public Call<BookingDetailsByIdModel> GetBookingDetailsById(JsonObject model) {
        return request().GetBookingDetailsById(model);
    }

    public Call<BookingDetailsByIdModel> GetThirdPartyBookingDetailsById(JsonObject model) {
        return request().GetThirdPartyBookingDetailsById(model);
    }

    /**
     * The country code goes first and separately, then the JsonObject body.
     */
    public Call<ThirdPartyStartStopChargingModel> thirdPartyStartCharging(String countryCode, JsonObject model) {
        return request().thirdPartyStartCharging(countryCode, model);
    }

    public Call<ThirdPartyStartStopChargingModel> thirdPartyStopChargingAPI(JsonObject model) {
        return request().thirdPartyStopChargingAPI(model);
    }

    public Call<VoiceNotificationPreferencesModel> getVoiceNotificationPrefrences(JsonObject model) {
        return request().getVoiceNotificationPrefrences(model);
    }

    public Call<JsonPrimitive> userPreferenceByVoiceNotificationInsertUpdate(JsonObject model) {
        return request().userPreferenceByVoiceNotificationInsertUpdate(model);
    }

    /**
     * OCPIThirdPartyStartCharge and OCPIStartCharge take the same arguments and result type but
     * call different service methods.
     */
    public Call<JsonObject> OCPIThirdPartyStartCharge(String countryCode, JsonObject model) {
        return request().OCPIThirdPartyStartCharge(countryCode, model);
    }

    public Call<JsonObject> OCPIStartCharge(String countryCode, JsonObject model) {
        return request().OCPIStartCharge(countryCode, model);
    }

    public Call<VoiceNotificationAlert> voiceNotificationAlert(JsonObject model) {
        return request().voiceNotificationAlert(model);
    }

    public Call<OrganizationInfoModel> getOrganizationDetails(JsonObject model) {
        return request().getOrganizationDetails(model);
    }

    public Call<UserPreferencesModel> GetUserPreferences(JsonObject model) {
        return request().GetUserPreferences(model);
    }

    public Call<JsonPrimitive> userPreferenceAppLanguageInsertUpdate(JsonObject model) {
        return request().userPreferenceAppLanguageInsertUpdate(model);
    }

    public Call<List<ViewScheduleModel>> getChargingPointScheduleById(JsonObject model) {
        return request().getChargingPointScheduleById(model);
    }

    public Call<List<ChargingPointBusyTimeDetailsModel>> getChargingPointBusyTimeList(JsonObject model) {
        return request().getChargingPointBusyTimeList(model);
    }

    /**
     * Takes a plain int id and yields the PDF's raw ResponseBody. Compare downloadInvoiceAsPdf
     * below, which differs only in the case of its first letter.
     */
    public Call<ResponseBody> DownloadInvoiceAsPdf(int invoiceId) {
        // The int is passed through unchanged. The caller reads the returned ResponseBody and must
        // close it so the connection is released.
        return request().DownloadInvoiceAsPdf(invoiceId);
    }

    public Call<List<ManufacturerDetailsModel>> GetManufacturerByVehicleType(JsonObject model) {
        return request().GetManufacturerByVehicleType(model);
    }

    public Call<List<VehicleModelListModel>> EmployeeVehicleModelDetailGet(JsonObject model) {
        return request().EmployeeVehicleModelDetailGet(model);
    }

    public Call<List<ConnectorTypeDetailsModel>> MasterConnectorTypeByVehicleModelGet(JsonObject model) {
        return request().MasterConnectorTypeByVehicleModelGet(model);
    }

    public Call<JsonPrimitive> UserPreferenceBasedOnVehiclesInsertUpdate(JsonObject model) {
        return request().UserPreferenceBasedOnVehiclesInsertUpdate(model);
    }

    public Call<JsonPrimitive> UserPreferenceByAvailableCSInsertUpdate(JsonObject model) {
        return request().UserPreferenceByAvailableCSInsertUpdate(model);
    }

    public Call<JsonPrimitive> UserPreferenceByCSTypeInsertUpdate(JsonObject model) {
        return request().UserPreferenceByCSTypeInsertUpdate(model);
    }

    public Call<JsonPrimitive> UserPreferenceAllNotificationsEnabledInsertUpdate(JsonObject model) {
        return request().UserPreferenceAllNotificationsEnabledInsertUpdate(model);
    }

    public Call<JsonPrimitive> UserPreferenceDisabledCSNotification(JsonObject model) {
        return request().UserPreferenceDisabledCSNotification(model);
    }

    public Call<List<ChargingStationBookingModel>> ImmediateBookingAvailabilitiesGetByChargerId(JsonObject model) {
        return request().ImmediateBookingAvailabilitiesGetByChargerId(model);
    }

    public Call<BookNowAvailabilityGetModel> ChargerAdvancedBookingCapability(JsonObject model) {
        return request().ChargerAdvancedBookingCapability(model);
    }

    public Call<RegisterUserModel> upgradeToNormalUser(JsonObject model) {
        return request().upgradeToNormalUser(model);
    }

    public Call<List<MobileOrganizationRolePermission>> getMobileOrganizationRolePermission(JsonObject model) {
        return request().getMobileOrganizationRolePermission(model);
    }

    public Call<JsonPrimitive> userCSAvailabilityAlert(JsonObject model) {
        return request().userCSAvailabilityAlert(model);
    }

    /**
     * Takes a CommonFilterModel and returns a list of DeploymentLocation.
     */
    public Call<List<DeploymentLocation>> getDeploymentLocation(CommonFilterModel model) {
        return request().getDeploymentLocation(model);
    }

    public Call<CurrentTimeModel> GetCurrentTime(JsonObject model) {
        return request().GetCurrentTime(model);
    }

    public Call<JsonPrimitive> addMoneyToWalletByPayU(PayTmResponseModel model) {
        return request().addMoneyToWalletByPayU(model);
    }

    public Call<JsonPrimitive> addMoneyToWallet(JsonObject model) {
        return request().addMoneyToWallet(model);
    }

    public Call<List<SaveRoutePlanModel>> GetRoutePlanByUserId(JsonObject model) {
        return request().GetRoutePlanByUserId(model);
    }

    public Call<VehicleLiveDetailsModel> GetRouteConfig(JsonObject model) {
        return request().GetRouteConfig(model);
    }

    public Call<List<VehicleLiveDetailsModel>> getVehicleLiveDetails(JsonObject model) {
        return request().getVehicleLiveDetails(model);
    }

    public Call<ArrayList<AssignedStationRoModel>> getAssignedStationById(JsonObject model) {
        return request().getAssignedStationById(model);
    }

    public Call<VehicleLiveDetailsModel> GetEmergencyVehcileDetails(JsonObject commonFilterModel) {
        return request().GetEmergencyVehcileDetails(commonFilterModel);
    }

    public Call<JsonObject> getInvoiceHtmlMahindra(String BookingId, String PartyName, String CountryCode, String LangCode) {
        return request().getInvoiceHtmlMahindra(BookingId, PartyName, CountryCode, LangCode);
    }

    /**
     * The only wrapper that takes a PriceDetailsByConnectorTypeIdParam body.
     */
    public Call<List<ConnectorTypePriceDetailsModel>> LoadPriceDetailsByConnectorType(PriceDetailsByConnectorTypeIdParam model) {
        return request().LoadPriceDetailsByConnectorType(model);
    }

    public Call<List<SearchOutletByNameModel>> autoCompleteGetSwappingOutlets(JsonObject model) {
        return request().autoCompleteGetSwappingOutlets(model);
    }

    public Call<List<SwappingOutlets>> SwappingMapGeoLocationGet(JsonObject model) {
        return request().SwappingMapGeoLocationGet(model);
    }

    public Call<List<SwappingStationDetailsModel>> SwappingMapGeoLocationSortByDistance(JsonObject model) {
        return request().SwappingMapGeoLocationSortByDistance(model);
    }

    public Call<List<SwappingStationDetailsModel>> SwappingMapGeoLocationSortByAvailability(JsonObject model) {
        return request().SwappingMapGeoLocationSortByAvailability(model);
    }

    /**
     * Declared as ArrayList, unlike most list results here. The service method's own name has
     * three p's.
     */
    public Call<ArrayList<SwappingDetailsModel>> SwapppingReserveBookingDetails(JsonObject model) {
        return request().SwapppingReserveBookingDetails(model);
    }

    public Call<List<SlotsforChargedBatteriesModel>> getSlotsforChargedBatteries(JsonObject model) {
        return request().getSlotsforChargedBatteries(model);
    }

    public Call<ReserveBatteryResponseModel> oyikaSwapProcessReserveBatteryDetails(JsonObject model) {
        return request().oyikaSwapProcessReserveBatteryDetails(model);
    }

    public Call<FreeSlotForBatterySwappingModel> getFreeSlotForBatteryCharging(JsonObject model) {
        return request().getFreeSlotForBatteryCharging(model);
    }

    public Call<SwappingOutletDetails> SwappingOutletDetailById(JsonObject model) {
        return request().SwappingOutletDetailById(model);
    }

    public Call<List<UserSubscriptionModel>> getSwappingUserSubscription(JsonObject model) {
        return request().getSwappingUserSubscription(model);
    }

    public Call<SwapProcessModel> swapProcess(JsonObject model) {
        return request().swapProcess(model);
    }

    public Call<ErrorCodeModel> swappingUserSubscriptionInsertUpdate(JsonObject model) {
        return request().swappingUserSubscriptionInsertUpdate(model);
    }

    public Call<List<PowerSubscriptionPlansModel>> getSwappingMasterSubscription(JsonObject model) {
        return request().getSwappingMasterSubscription(model);
    }

    public Call<List<SwappingOutlets>> getSwappingOutlets(JsonObject model) {
        return request().getSwappingOutlets(model);
    }

    public Call<List<BatteryTypeModel>> getAllBatteryTypes(JsonObject model) {
        return request().getAllBatteryTypes(model);
    }

    public Call<List<FuelCapacityModel>> getBatteryCapacity(JsonObject model) {
        return request().getBatteryCapacity(model);
    }

    public Call<JsonPrimitive> DeductAmountInWalletForSubscription(JsonObject model) {
        return request().DeductAmountInWalletForSubscription(model);
    }

    public Call<JsonPrimitive> DeductCashWalletAmountForSubscription(JsonObject model) {
        return request().DeductCashWalletAmountForSubscription(model);
    }

    public Call<JsonPrimitive> ApplyDiscountForMonthlyPayment(JsonObject model) {
        return request().ApplyDiscountForMonthlyPayment(model);
    }

    /**
     * The service method is named getBatterySupplier, in the singular.
     */
    public Call<List<BatterySupplierModel>> getBatterySuppliers(CommonFilterModel model) {
        return request().getBatterySupplier(model);
    }

    /**
     * Same CommonFilterModel input as getBatterySuppliers, but the answer is a single JSON value.
     */
    public Call<JsonPrimitive> getBatteryInfo(CommonFilterModel model) {
        return request().getBatteryInfo(model);
    }

    public Call<BookingCreateModel> insertBookChargingStationByPreferenceDetailsWithoutPayment(JsonObject model) {
        return request().insertBookChargingStationByPreferenceDetailsWithoutPayment(model);
    }

    public Call<JsonObject> insertBookChargingStationByPreferenceDetails(JsonObject model) {
        return request().insertBookChargingStationByPreferenceDetails(model);
    }

    public Call<CPOConfigSettings> getCPOSettings(JsonObject loginResponseModel) {
        return request().getCPOSettings(loginResponseModel);
    }

    public Call<OrganizationPaymentConfigurationModel> GetOrganizationPaymentGateway(JsonObject loginResponseModel) {
        return request().GetOrganizationPaymentGateway(loginResponseModel);
    }

    public Call<CPOConfigSettings> GetCPOSettingsByStationId(JsonObject loginResponseModel) {
        return request().GetCPOSettingsByStationId(loginResponseModel);
    }

    public Call<JsonPrimitive> OCPICorporateDeductMoneyFromWallet(JsonObject loginResponseModel) {
        return request().OCPICorporateDeductMoneyFromWallet(loginResponseModel);
    }

    public Call<JsonPrimitive> UserPreferenceNotificationsForCSStatusInsertUpdate(JsonObject model) {
        return request().UserPreferenceNotificationsForCSStatusInsertUpdate(model);
    }

    public Call<JsonObject> checkChargerStatus(JsonObject model) {
        return request().checkChargerStatus(model);
    }

    public Call<List<RegistrationMandatorySetting>> getRegistrationMandatorySetting(JsonObject model) {
        return request().getRegistrationMandatorySetting(model);
    }

    public Call<RegisterUserModel> AppLogin(JsonObject model) {
        return request().AppLogin(model);
    }

    public Call<JsonObject> BLEStopCharging(JsonObject model) {
        return request().BLEStopCharging(model);
    }

    /**
     * Station id and value go as two separate strings. The reply text comes back as is, through
     * the scalars converter.
     */
    public Call<String> CheckCurrentRevenueSharingByStationId(String stationId, String value) {
        return request().CheckCurrentRevenueSharingByStationId(stationId, value);
    }

    public Call<HsbcPaymentModel> CheckPaymentStatusPG(JsonObject model) {
        return request().CheckPaymentStatusPG(model);
    }

    public Call<EmployeeDetailsModel> ForgotPassword(CommonFilterModel model) {
        return request().ForgotPassword(model);
    }

    public Call<List<ConnectorTypeDetailsModel>> GetConnectorByVehicleId(JsonObject model) {
        return request().GetConnectorByVehicleId(model);
    }

    public Call<CorporateSettings> GetCorporateSettings(JsonObject model) {
        return request().GetCorporateSettings(model);
    }

    public Call<List<VehicleModelDetailsModel>> GetModelByVehicleType(JsonObject model) {
        return request().GetModelByVehicleType(model);
    }

    public Call<ThirdPartyPaymentSettingModel> GetThirdPartyPaymentSettings(JsonObject model) {
        return request().GetThirdPartyPaymentSettings(model);
    }

    public Call<List<AssignVehicleUserNameList>> GetUserListForAllocatedVehicle(JsonObject model) {
        return request().GetUserListForAllocatedVehicle(model);
    }

    /**
     * Returns the raw ResponseBody without conversion, so the caller parses it itself and must
     * close it.
     */
    public Call<ResponseBody> GetUserNameByMobileNumber(JsonObject model) {
        return request().GetUserNameByMobileNumber(model);
    }

    public Call<List<AutoCompleteCityModel>> MasterCityDetailSearch(JsonObject model) {
        return request().MasterCityDetailSearch(model);
    }

    public Call<UserPreferencesModel> RoutePlannerPreferenceGet(JsonObject model) {
        return request().RoutePlannerPreferenceGet(model);
    }

    public Call<JsonPrimitive> RoutePlannerPreferenceInsertUpdate(JsonObject model) {
        return request().RoutePlannerPreferenceInsertUpdate(model);
    }

    public Call<EnterenceEnteryQRCcodeModel> ScanCSQRCode(JsonObject model) {
        return request().ScanCSQRCode(model);
    }

    public Call<List<QuickChargeBookingModel>> availableChargersByConnectorTypeId(JsonObject model) {
        return request().availableChargersByConnectorTypeId(model);
    }

    public Call<JsonPrimitive> cancelChargingStationBooking(JsonObject model) {
        return request().cancelChargingStationBooking(model);
    }

    public Call<CorporateWalletDetailsModel> corporateWalletTransactionDetails(JsonObject model) {
        return request().corporateWalletTransactionDetails(model);
    }

    /**
     * Differs from DownloadInvoiceAsPdf only in the case of the first letter. This one takes JsonObject
     * and yields the raw ResponseBody.
     */
    public Call<ResponseBody> downloadInvoiceAsPdf(JsonObject model) {
        // The caller must read and close the returned ResponseBody to release its connection.
        return request().downloadInvoiceAsPdf(model);
    }

    public Call<List<ChargingStationInfoModel>> geoLoactionAmenitiesGet(JsonObject model) {
        return request().geoLoactionAmenitiesGet(model);
    }

    public Call<List<AssignedVehicleModel>> getAssignedVehicleList(CommonFilterModel model) {
        return request().getAssignedVehicleList(model);
    }

    /**
     * Calls the service method getFeedbackDetailGet.
     */
    public Call<List<ChargingStationReviewsModel>> getFeedbackDetails(JsonObject model) {
        return request().getFeedbackDetailGet(model);
    }

    public Call<List<VehicleModelDetailsModel>> getModelList(JsonObject model) {
        return request().getModelList(model);
    }

    /**
     * Calls the service method getVehicleLocations, in the plural.
     */
    public Call<List<VehicleLocation>> getVehicleLocation(CommonFilterModel model) {
        return request().getVehicleLocations(model);
    }

    /**
     * Takes a CommonFilterModel and answers with a single JSON value read by Gson.
     */
    public Call<JsonPrimitive> resendotp(CommonFilterModel model) {
        return request().resendotp(model);
    }

}
