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

import ee.e_2;

import fb.f_2;
import fb.n_2;
import fb.p_2;

import kh.b_2;
import kh.c0_2;

import lh.h_2;

import nh.k_2;

import payment.InitiatePaymentResponse;

import gateway.HsbcPaymentModel;
import gateway.PaytmTransactionResponseModel;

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

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class RestApi {


    /**
     * Every service path is relative to this URL. Keep the trailing slash, because refreshToken
     * appends "Authentication/" to it by plain string concatenation.
     */
    public static final String BASE_URL = "https://backend.example/api/";
    public static boolean BUILD_PROD = true;
    private static c0_2 retrofit;
    public static BufferedWriter out;

    /**
     * Starts open. The interceptor closes it while a refresh is in progress and reopens it once
     * the refresh ends with a 2xx, 4xx or 5xx status.
     */
    private static final ConditionVariable LOCK = new ConditionVariable(true);
    /**
     * Guards the refresh so that concurrent 401s lead to a single refresh call rather than one
     * each. It is static, so this holds across all RestApi instances.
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
     * OkHttp pin format is "sha256/" followed by the Base64 SHA-256 hash of the certificate's
     * public key. The pinner checks only connections to hosts matching the name the pin was added
     * under.
     */
    String sslpinkey = "sha256/" + "p/9SDrxUtibaNeDF5N3iNurk4nbS/5AA7LF2OP0RsMU=";
    CertificatePinner certificatePinner = new CertificatePinner.Builder()
            .add("pinned.example", sslpinkey)
            .build();

    /**
     * Only the context is stored. It is used for every preference lookup and for the logout after
     * a failed refresh.
     */
    public RestApi(Context context) {
        this.context = context;
    }

    // For Generating Log of Request and Response
    private void createFileOnDevice(Boolean append, Request request, Response response) {
        try {

            File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // If the folder cannot be written, nothing is logged and no file is created.
            if (!root.canWrite())return;
            File gpxfile = new File(root, "APILog.txt");
            FileWriter writer = new FileWriter(gpxfile, append);
            // out is static, so all instances share it and each call replaces it with a new
            // writer.
            out = new BufferedWriter(writer);
            Date d = new Date();
            // Both lines share the one timestamp taken above. Hours, minutes and seconds are not
            // zero-padded, so 09:05:03 is written as "9:5:3".
            out.write("Logged at Request " + String.valueOf(d.getHours() + ":" + d.getMinutes() + ":" + d.getSeconds() + ":-" + request + "\n"));
            out.write("Logged at Response " + String.valueOf(d.getHours() + ":" + d.getMinutes() + ":" + d.getSeconds() + ":-" + response + "\n"));

            // Closing the stream
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Returns the HTTP status of the refresh call, or 0 if no response was obtained. Only on 200
     * does it replace the stored token pair. It blocks until the server answers or the call fails.
     * It is private and called only from inside the interceptor, which already runs off the
     * calling thread.
     */
    private int refreshToken() {
        // A separate, bare client is built here so the refresh call carries none of the
        // interceptors from request(). Going through them would attach the old bearer token and
        // could re-enter the 401 handling from inside itself.
        OkHttpClient client = new OkHttpClient.Builder().build();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        n_2 jsonObject = new n_2();
        jsonObject.x(Constants.Token, PrefrenencesManager.getInstance(context).getToken());
        jsonObject.x(Constants.RefreshToken, PrefrenencesManager.getInstance(context).getRefreshToken());
        // The body is a JSON object holding the current access token and refresh token under the
        // keys from Constants.
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Request request = new Request.Builder()

                .url(BASE_URL + "Authentication/" + Constants.Refresh)
                .post(body)
                .build();
        try {
            Response responses = client.newCall(request).execute();
            if (responses != null) {
                int res = responses.code();
                Log.i("RefreshAuth", "Token Refresh responses code: " + res);
                // For any non-200 status the error fields are parsed but not kept. The status code
                // alone decides what the interceptor does next.
                if (res != 200) {
                    try {
                        final JSONObject object = new JSONObject(responses.body().string());
                        String err = object.getString("error");
                        String desc = object.getString("error_description");

                    } catch (JSONException e) {
                        Log.w("Responses code ", res + " but error getting response body.\n" + e.getMessage());
                    }
                } else {
                    // The new values are stored only if both keys parse. A 200 whose body lacks
                    // either key still returns 200 to the caller, and the stored tokens stay as
                    // they were.
                    try {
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
                // Both branches have already read the body with string(). Closing it here releases
                // the connection before the status is returned. If reading it threw an
                // IOException, control jumps to the catch below and 0 is returned.
                responses.body().close();
                return res;
            }
        } catch (IOException e) {
            Log.w("RefreshAuth", "Error while Sending Refresh Token Request\n" + e.getMessage());
            e.printStackTrace();
        }
        // 0 means no HTTP status was obtained, for example because the network call itself failed.
        return 0;
    }

    public String getBaseUrl() {
        return BASE_URL;
    }

    /**
     * Runs the runnable here only when CheckConnection reports a connection. The runnable is
     * handed to CheckConnection in either case.
     */
    public void checkInternet(final Activity activity, final Runnable runnable) {
        if (CheckConnection.checkInternet(activity, true, runnable)) {
            runnable.run();
        }
    }

    /**
     * Builds a new OkHttpClient and service on every call and overwrites the shared static
     * retrofit field each time. Headers therefore follow the token and preferences as they are at
     * the moment of the call.
     */
    public ApiService request() {
        final fb.e_2 gson = new f_2().f().b();
        pg.a_2 interceptor = new pg.a_2();
        // Logs the host and session on every TLS handshake, then returns whatever the platform
        // default verifier decides. Host checks therefore give the same result as the default.
        httpClient = new OkHttpClient.Builder().hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                Log.e("hostname", hostname);
                Log.e("session", session + "");
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        })
                .certificatePinner(certificatePinner);


        // This check runs once per call to request() and picks which interceptor the new client
        // gets. Every wrapper below calls request() afresh, so a login or logout takes effect on
        // the next API call. The authenticated interceptor still re-reads the token for each
        // request it handles.
        if (!PrefrenencesManager.getInstance(context).getToken().equalsIgnoreCase("")) {
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    final Request request = chain.request();
                    String empId = PrefrenencesManager.getInstance(context).getEmpID();
                    if ("".equals(empId)) {
                        empId = "0";
                    }

                    String UserAgent;
                    // The employee id falls back to "0" so the part after the bar is never empty.
                    // For example, with organization id "12" and no stored employee id, the header
                    // is the device info string followed by "12|0".
                    UserAgent = EVSPSingleton.getAllDeviceInfo() + PrefrenencesManager.getInstance(context).getOrganizationId() + "|" + empId;
                    // header() replaces any existing User-Agent or Authorization value rather than
                    // adding a second one.
                    Response response = chain.proceed(request.newBuilder()
                            .header("User-Agent", UserAgent)
                            .header("Authorization", "Bearer " + PrefrenencesManager.getInstance(context).getToken())
                            .build());

                    String token = PrefrenencesManager.getInstance(context).getToken();

                    // The token is read after the call returns. If it was cleared in the meantime,
                    // for example by a logout, the 401 passes to the caller with no refresh and no
                    // retry.
                    if (response.code() == 401 && !TextUtils.isEmpty(token)) {

                        // Only the thread that flips the flag from false to true runs the refresh.
                        // Any other request that gets a 401 meanwhile skips this block and goes
                        // straight to the retry below, using whatever token is stored at that
                        // moment. LOCK is closed for the duration, so it reads as closed while a
                        // refresh is in flight.
                        if (mIsRefreshing.compareAndSet(false, true)) {
                            LOCK.close();
                            int statusCode = refreshToken();// Refresh your access_token using a synchronous api request
                            // The status is reduced to its hundreds digit, so 200 or 204 become 2
                            // and 401 or 503 become 4 or 5. A 4 or 5 logs the user out and hands
                            // back the original 401 without retrying. A 2 reopens LOCK, clears the
                            // flag and falls through to the retry.
                            int res = statusCode / 100;
                            switch (res) {
                                case 2:
                                    // Success
                                    LOCK.open();
                                    mIsRefreshing.set(false);
                                    break;
                                case 4:
                                case 5:
                                    // initiate Logout
                                    EVSPSingleton.getInstance().logoutAfterSessionTimeOut(context);
                                    LOCK.open();
                                    mIsRefreshing.set(false);
                                    return response;
                            }
                        }
                        // The retry reads the token from preferences again, so it carries the
                        // value a successful refresh just stored. The retried response is returned
                        // as is, so each request is retried at most once and a second 401 reaches
                        // the caller. If the token has been cleared, the original 401 is returned
                        // instead.
                        if (!PrefrenencesManager.getInstance(context).getToken().equalsIgnoreCase("")) {
                            // retry the original request with the new access_token
                            Request newRequest = request.newBuilder()
                                    .header("Authorization", "Bearer " + PrefrenencesManager.getInstance(context).getToken())
                                    .build();

                            return chain.proceed(newRequest);
                        }
                    }

                    return response;

                }
            });
        } else { // In case the user is not logged in
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    final Request request = chain.request();

                    // Requests made before login use the same User-Agent layout, with the employee
                    // part fixed to "0" and no Authorization header.
                    String UserAgent = EVSPSingleton.getAllDeviceInfo() + PrefrenencesManager.getInstance(context).getOrganizationId() + "|" + "0";
                    Response response = chain.proceed(request.newBuilder()
                            .header("User-Agent", UserAgent)
                            .build());
                    return response;
                }

            });
        }

        // Added after the header interceptor, so it sees each request with User-Agent and
        // Authorization already set.
        httpClient.addInterceptor(interceptor);
        // Connect and write wait up to 30 seconds and reads up to 40. The refresh client in
        // refreshToken uses OkHttp's defaults instead.
        httpClient.connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).
                readTimeout(40, TimeUnit.SECONDS);
        OkHttpClient client = httpClient.build();

        // Base URL, converter factories and call adapter factory, then the OkHttp client
        retrofit = new c0_2.b_2()
                .c(BASE_URL)
                .b(k_2.f())
                .b(mh.a_2.g(gson))
                .a(h_2.d())
                .g(client)
                .e();

        return retrofit.b(ApiService.class);

    }

    public b_2<UserInfoModel> getUserInfoById(n_2 commonFilterModel) {
        return request().getUserInfoById(commonFilterModel);
    }

    public b_2<RegisterUserModel> upgradeToPINAuthentication(n_2 commonFilterModel) {
        return request().upgradeToPINAuthentication(commonFilterModel);
    }

    public b_2<RegisterUserModel> userRegistration(RegisterUserModel commonFilterModel) {
        return request().userRegistration(commonFilterModel);
    }

    public b_2<RegisterUserModel> userRegistrationByJSON(n_2 model) {
        return request().userRegistrationByJSON(model);
    }

    public b_2<ResponseModel> CreateUser(RegisterUserModel commonFilterModel) {
        return request().CreateUser(commonFilterModel);
    }

    public b_2<ResponseModel> CreateUserByJSON(n_2 model) {
        return request().CreateUserByJSON(model);
    }

    public b_2<RegisterUserModel> LoginMobileSuccess(RegisterUserModel commonFilterModel) {
        return request().LoginMobileSuccess(commonFilterModel);
    }
    public b_2<n_2> getTest() {
        return request().getTest();
    }

    public b_2<p_2> checkRegisterUser(CommonFilterModel requestModel) {
        return request().checkRegisterUser(requestModel);
    }

    public b_2<p_2> checkCorporateCode(CommonFilterModel requestModel) {
        return request().checkCorporateCode(requestModel);
    }

    public b_2<p_2> resetpassword(CommonFilterModel requestModel) {
        return request().resetpassword(requestModel);
    }

    public b_2<p_2> updateprofile(RegisterUserModel commonFilterModel) {
        return request().updateprofile(commonFilterModel);
    }

    public b_2<p_2> updatepassword(RegisterUserModel commonFilterModel) {
        return request().updatepassword(commonFilterModel);
    }

    public b_2<p_2> sendDeviceTokenToServer(n_2 commonFilterModel) {
        return request().sendDeviceTokenToServer(commonFilterModel);
    }

    public b_2<p_2> ApplyPromoForCashPayment(n_2 commonFilterModel) {
        return request().ApplyPromoForCashPayment(commonFilterModel);
    }

    public b_2<DiscountModel> ApplySubscription(n_2 commonFilterModel) {
        return request().ApplySubscription(commonFilterModel);
    }

    public b_2<SavePromoCodeTransactionModel> savePromoCodeTransactionStatus(SavePromoCodeTransactionModel commonFilterModel) {
        return request().savePromoCodeTransactionStatus(commonFilterModel);
    }

    public b_2<RegisterUserModel> login(n_2 commonFilterModel) {
        return request().login(commonFilterModel);
    }

    public b_2<DiscountModel> ApplyDiscount(n_2 commonFilterModel) {
        return request().ApplyDiscount(commonFilterModel);
    }

    public b_2<List<ChargingStationInfoModel>> MapGeoLocationGetByPreferences(n_2 commonFilterModel) {
        return request().MapGeoLocationGetByPreferences(commonFilterModel);
    }

    public b_2<LoyaltyPointModel> LoadLoyaltyRewards(n_2 commonFilterModel) {
        return request().LoadLoyaltyRewards(commonFilterModel);
    }

    public b_2<UserPreferencesModel> LoadUserPreferences(n_2 commonFilterModel) {
        return request().LoadUserPreferences(commonFilterModel);
    }

    public b_2<p_2> UpdateLocationPreferences(n_2 commonFilterModel) {
        return request().UpdateLocationPreferences(commonFilterModel);
    }

    public b_2<p_2> postFeedbackDetail(FeedbackModel commonFilterModel) {
        return request().postFeedbackDetail(commonFilterModel);
    }

    public b_2<ChargingStationInfoModel> getStationInfoById(n_2 commonFilterModel) {
        // Forwards to getStationByID, whose name differs from this wrapper's. Renaming either side
        // needs the other changed too.
        return request().getStationByID(commonFilterModel);
    }

    public b_2<InitiatePaymentResponse> initiatePaymentKhalti(n_2 commonFilterModel) {
        return request().initiatePaymentKhalti(commonFilterModel);
    }

    public b_2<CalculateTaxPreBooking> CalculateTaxPreBooking(n_2 commonFilterModel) {
        return request().CalculateTaxPreBooking(commonFilterModel);
    }

    public b_2<List<BatteryStatusModel>> checkBatteryRemovedFromSlot(n_2 commonFilterModel) {
        return request().checkBatteryRemovedFromSlot(commonFilterModel);
    }

    public b_2<BatteryInsertedCorrectlyModel> checkBatteryInsertedCorrectly(n_2 commonFilterModel) {
        return request().checkBatteryInsertedCorrectly(commonFilterModel);
    }

    public b_2<List<BatteryStatusModel>> checkBatteryInsertedInSlot(n_2 commonFilterModel) {
        return request().checkBatteryInsertedInSlot(commonFilterModel);
    }

    public b_2<n_2> getChargingStationLatLongById(n_2 commonFilterModel) {
        return request().getChargingStationLatLongById(commonFilterModel);
    }

    public b_2<InitiatePaymentResponse> InitiateCCAvenue(String currency, String amount, String org_id, String email_id, String merchant_id, String station_id) {
        return request().InitiateCCAvenue(currency, amount, org_id, email_id, merchant_id, station_id);
    }

    public b_2<TaxBeforeChargingModel> CalculateTaxBeforeCharging(CommonFilterModel commonFilterModel) {
        return request().CalculateTaxBeforeCharging(commonFilterModel);
    }

    public b_2<n_2> responseStatus(n_2 commonFilterModel) {
        return request().responseStatus(commonFilterModel);
    }

    public b_2<CorporateUserAuthorizationModel> corporateUserAuthorization(n_2 commonFilterModel) {
        return request().corporateUserAuthorization(commonFilterModel);
    }

    public b_2<CorporateDetailModel> GetCorporateNameByCorporateCode(n_2 commonFilterModel) {
        return request().GetCorporateNameByCorporateCode(commonFilterModel);
    }

    public b_2<CorporateUserAuthorizationModel> authoriseCorporateCode(n_2 commonFilterModel) {
        return request().authoriseCorporateCode(commonFilterModel);
    }

    public b_2<ChargingStationBookingModel> GetPendingBookingDetails(n_2 commonFilterModel) {
        return request().GetPendingBookingDetails(commonFilterModel);
    }

    public b_2<n_2> startcharge(n_2 commonFilterModel) {
        return request().startcharge(commonFilterModel);
    }

    public b_2<n_2> unlock(n_2 commonFilterModel) {
        return request().unlock(commonFilterModel);
    }

    public b_2<n_2> stopcharge(n_2 commonFilterModel) {
        return request().stopcharge(commonFilterModel);
    }

    public b_2<List<StationConnectorsStatusInformation>> stationStatusInfo(n_2 commonFilterModel) {
        return request().stationStatusInfo(commonFilterModel);
    }

    public b_2<DiscountDetailModel> GetSubscriptionDetails(n_2 commonFilterModel) {
        return request().GetSubscriptionDetails(commonFilterModel);
    }

    public b_2<DiscountDetailModel> GetDiscountDetails(n_2 commonFilterModel) {
        return request().GetDiscountDetails(commonFilterModel);
    }

    public b_2<PriceHeader> getEstimatePrice(CommonFilterModel commonFilterModel) {
        return request().getEstimatePrice(commonFilterModel);
    }

    public b_2<PriceHeader> getChargingPrices(CommonFilterModel commonFilterModel) {
        return request().getChargingPrices(commonFilterModel);
    }

    public b_2<List<ChargingStationInfoModel>> getMapFilterChargingStation(CommonFilterModel commonFilterModel) {
        return request().getMapFilterChargingStation(commonFilterModel);
    }

    public b_2<List<ChargingStationInfoModel>> geoLocationGetByFilters(n_2 model) {
        // Forwards to getGeoLocationGetByFilters, whose name differs from this wrapper's.
        return request().getGeoLocationGetByFilters(model);
    }

    public b_2<List<ChargingStationInfoModel>> ChargingStationSortByAveragePrice(CommonFilterModel commonFilterModel) {
        return request().ChargingStationSortByAveragePrice(commonFilterModel);
    }

    public b_2<List<ChargingStationInfoModel>> getfilterByName(CommonFilterModel commonFilterModel) {
        return request().getfilterByName(commonFilterModel);
    }

    public b_2<List<ChargingStationInfoModel>> ChargingStationSortByDistance(CommonFilterModel commonFilterModel) {
        return request().ChargingStationSortByDistance(commonFilterModel);
    }

    public b_2<List<ChargingStationInfoModel>> ChargingStationSortByRating(CommonFilterModel commonFilterModel) {
        return request().ChargingStationSortByRating(commonFilterModel);
    }

    public b_2<List<ChargingStationInfoModel>> getStationByAvailability(CommonFilterModel commonFilterModel) {
        // Forwards to getStationByAvailibility, which is spelled differently from this wrapper.
        return request().getStationByAvailibility(commonFilterModel);
    }


    public b_2<List<ChargingStationInfoModel>> getAppChargingStationSortByFrequentlyVisited(CommonFilterModel commonFilterModel) {
        return request().getAppChargingStationSortByFrequentlyVisited(commonFilterModel);
    }

    public b_2<ChargingStationInfoModel> OCPIGetLocationById(String countryCode, String partyId, String LocationId) {
        return request().OCPIGetLocationById(countryCode, partyId, LocationId);
    }

    /**
     * Returns e_2 instead of the b_2 used by most wrappers here.
     */
    public e_2<ChargingStationInfoModel> getStationDetailByID(n_2 commonFilterModel) {
        return request().getStationDetailByID(commonFilterModel);
    }

    public b_2<ChargerBookingDetailsModel> getEMSPBookingView(n_2 commonFilterModel) {
        return request().getEMSPBookingView(commonFilterModel);
    }

    public b_2<TransactionDetails> getEMSPTransactionDetail(n_2 commonFilterModel) {
        return request().getEMSPTransactionDetail(commonFilterModel);
    }

    public b_2<n_2> getStationPhotos(n_2 commonFilterModel) {
        return request().getStationPhotos(commonFilterModel);
    }

    /**
     * Same request as getStationPhotos, but returns e_2 instead of b_2.
     */
    public e_2<n_2> getStationPhotosRXJAVA(n_2 commonFilterModel) {
        return request().getStationPhotosRXJAVA(commonFilterModel);
    }

    public b_2<VehicleModel> VehicleDetailsById(n_2 model) {
        return request().VehicleDetailsById(model);
    }

    public b_2<AmenitiesModel> LoadChargingStationAmenities(n_2 model) {
        return request().LoadChargingStationAmenities(model);
    }

    public b_2<ChargingStationRating> GetChargingStationChargerStatusCountById(CommonFilterModel commonFilterModel) {
        return request().GetChargingStationChargerStatusCountById(commonFilterModel);
    }

    public b_2<ChargingStationChargerDetailModel> getChargingStationChargers(n_2 model) {
        return request().getChargingStationChargers(model);
    }

    public b_2<List<CollectionModeModel>> CollectionMode(n_2 model) {
        return request().CollectionMode(model);
    }

    public b_2<List<AutoCompleteNumberModel>> EmployeeDetailSearchByNumber(n_2 model) {
        return request().EmployeeDetailSearchByNumber(model);
    }

    public b_2<BookingResponseModel> autoBookChargingStation(BookingDetailsModel requestModel) {
        return request().autoBookChargingStation(requestModel);
    }

    public b_2<BookingResponseModel> cancelledBookingByUser(n_2 commonFilterModel) {
        return request().cancelledBookingByUser(commonFilterModel);
    }

    public b_2<n_2> createOCPIBookingBasedOnPreference(String countryCode, n_2 model) {
        return request().createOCPIBookingBasedOnPreference(countryCode, model);
    }

    public b_2<ImmediateBookingEstimationModel> immediateBookingEstimationAPI(n_2 model) {
        return request().immediateBookingEstimationAPI(model);
    }

    public b_2<BookingResponseModel> bookChargingDetails(BookingDetailsModel requestModel) {
        return request().bookChargingDetails(requestModel);
    }

    public b_2<n_2> createBookingThirdParty(String stationId, n_2 model) {
        return request().createBookingThirdParty(stationId, model);
    }

    public b_2<n_2> verifyQrCode(n_2 model) {
        return request().verifyQrCode(model);
    }


    public b_2<List<ChargingStationBookingModel>> getchargerdetails(n_2 model) {
        return request().getchargerdetails(model);
    }

    public b_2<List<QuickChargeBookingModel>> bookQuickChargeByConnectorType(n_2 model) {
        return request().bookQuickChargeByConnectorType(model);
    }

    public b_2<ChargerBookingDetailsModel> ViewBookingDetailsById(n_2 model) {
        return request().ViewBookingDetailsById(model);
    }

    public b_2<ExtendBookingSlot> bookExtendedExistingBooking(n_2 model) {
        return request().bookExtendedExistingBooking(model);
    }

    public b_2<ExtendBookingSlot> getExtendBookingSlot(n_2 model) {
        return request().getExtendBookingSlot(model);
    }

    public b_2<p_2> cancelledBooking(n_2 model) {
        return request().cancelledBooking(model);
    }

    public b_2<p_2> checkPointAvailibility(n_2 model) {
        return request().checkPointAvailibility(model);
    }

    public b_2<NewBillDeskPostPayment> postPaymentNewRequestForBillDesk(RequestForNewBillDesk model) {
        // Forwards to postPaymentNewBillDeskRequest, whose name differs from this wrapper's.
        return request().postPaymentNewBillDeskRequest(model);
    }

    public b_2<ArrayList<UserWalletDetailsModel>> getWalletTransactionList(n_2 model) {
        return request().getWalletTransactionList(model);
    }

    public b_2<ChargingStationPriceModel> getInstantChargingPrices(n_2 model) {
        return request().getInstantChargingPrices(model);
    }

    public b_2<n_2> bookpaylater(n_2 commonFilterModel) {
        return request().bookpaylater(commonFilterModel);
    }

    public b_2<p_2> setAsFavorite(MarkAsFavoriteModel model) {
        return request().setAsFavorite(model);
    }

    public b_2<p_2> deductMoneyFromWallet(n_2 model) {
        return request().deductMoneyFromWallet(model);
    }

    public b_2<p_2> deductCashWalletAmount(n_2 commonFilterModel) {
        return request().deductCashWalletAmount(commonFilterModel);
    }

    public b_2<Integer> RefundOnStation(n_2 commonFilterModel) {
        return request().RefundOnStation(commonFilterModel);
    }

    public b_2<Integer> paymentOnSation(n_2 commonFilterModel) {
        return request().paymentOnSation(commonFilterModel);
    }

    public b_2<Integer> BuySubscriptionByUserId(n_2 model) {
        return request().BuySubscriptionByUserId(model);
    }

    public b_2<Integer> SubscriptionSuspensionInsertUpdate(n_2 model) {
        return request().SubscriptionSuspensionInsertUpdate(model);
    }

    public b_2<Integer> RevokeSuspensionBySubscriptionId(n_2 model) {
        return request().RevokeSuspensionBySubscriptionId(model);
    }

    public b_2<List<SubscriptionChargePassModels>> GetSubscriptionDetailsByUserId(n_2 model) {
        return request().GetSubscriptionDetailsByUserId(model);
    }

    public b_2<List<SubscriptionChargePassModels>> GetUserSubscriptionById(n_2 model) {
        return request().GetUserSubscriptionById(model);
    }

    public b_2<n_2> getRSAKEY(n_2 commonFilterModel) {
        return request().getRSAKEY(commonFilterModel);
    }

    public b_2<BillDeskKeysModel> GetBillDeskKeys(n_2 commonFilterModel) {
        return request().GetBillDeskKeys(commonFilterModel);
    }

    public b_2<ArrayList<ChargerBookingDetailsModel>> bookinghistory(n_2 commonFilterModel) {
        return request().bookinghistory(commonFilterModel);
    }

    public b_2<ArrayList<ChargerBookingDetailsModel>> upcomingBooking(n_2 commonFilterModel) {
        return request().upcomingBooking(commonFilterModel);
    }

    public b_2<ChargerBookingDetailsModel> lastTransactionDetailsByUser(CommonFilterModel commonFilterModel) {
        return request().lastTransactionDetailsByUser(commonFilterModel);
    }

    public b_2<List<VehicleModel>> getVehicleList(CommonFilterModel model) {
        return request().getVehicleList(model);
    }

    public b_2<List<SearchByNameModel>> autoCompleteSearchByName(n_2 model) {
        return request().autoCompleteSearchByName(model);
    }

    public b_2<List<VehicleModel>> CorporateVehiclesAutoComplete(n_2 model) {
        return request().CorporateVehiclesAutoComplete(model);
    }

    public b_2<List<AutoCompletePlacesModel>> getMapLocationAutoCompleteGet(n_2 model) {
        return request().getMapLocationAutoCompleteGet(model);
    }

    public b_2<List<VehicleModel>> getVechile(n_2 commonFilterModel) {
        return request().getVechile(commonFilterModel);
    }

    public b_2<List<CSOperatorDetails>> GetOperatorListByStationId(n_2 commonFilterModel) {
        return request().GetOperatorListByStationId(commonFilterModel);
    }

    public b_2<List<UserEntriesAtCSModel>> GetUserEntriesAtCSByOperatorId(n_2 commonFilterModel) {
        return request().GetUserEntriesAtCSByOperatorId(commonFilterModel);
    }

    public b_2<List<ChargingPointPriceModel>> GetChargingPointsAndPrice(n_2 commonFilterModel) {
        return request().GetChargingPointsAndPrice(commonFilterModel);
    }

    public b_2<List<ChargingStationCountModel>> GetRouteChargingStationCount(n_2 commonFilterModel) {
        return request().GetRouteChargingStationCount(commonFilterModel);
    }

    public b_2<Integer> InsertUpdateRoutePlan(SaveRoutePlanModel commonFilterModel) {
        return request().InsertUpdateRoutePlan(commonFilterModel);
    }

    public b_2<List<ChargingStationInfoModel>> RoutePlannerStationGet(n_2 commonFilterModel) {
        return request().RoutePlannerStationGet(commonFilterModel);
    }

    public b_2<TransactionDetails> chargingdetail(n_2 model) {
        return request().chargingdetail(model);
    }

    public b_2<OTPResponseModel> VerifyCorporateOTP(n_2 model) {
        return request().VerifyCorporateOTP(model);
    }

    public b_2<ChargerBookingDetailsModel> getBookingDetailsById(n_2 model) {
        return request().getBookingDetailsById(model);
    }

    public b_2<p_2> UpdateBookingPreferences(n_2 model) {
        return request().UpdateBookingPreferences(model);
    }

    public b_2<GetPromoCodeDetailsModel> getPromocodeDetails(n_2 model) {
        return request().getPromocodeDetails(model);
    }

    public b_2<Object> getGatewayList() {
        return request().getGatewayList();
    }

    public b_2<p_2> getChecksumHash(n_2 model) {
        return request().getChecksumHash(model);
    }

    public b_2<Checksum> getPaytmCheckSum(HashMap<String, String> paramMap) {
        return request().getPaytmCheckSum(paramMap);
    }

    public b_2<p_2> SendInvoiceEmail(n_2 model) {
        return request().SendInvoiceEmail(model);
    }

    public b_2<p_2> getChecksumHashPayU(HashMap<String, String> paramMap) {
        return request().getChecksumHashPayU(paramMap);
    }

    public b_2<CetChargerTypeModel> GetChargerType(n_2 model) {
        return request().GetChargerType(model);
    }

    public b_2<p_2> VerifyOTP(n_2 commonFilterModel) {
        return request().VerifyOTP(commonFilterModel);
    }

    public b_2<p_2> updatePaymentStatusBooking(PayTmResponseModel model) {
        return request().updatePaymentStatusBooking(model);
    }

    public b_2<p_2> postPaymentRequest(PostPaymentRequest model) {
        return request().postPaymentRequest(model);
    }

    public b_2<p_2> postPaymentResponse(PayTmResponseModel model) {
        return request().postPaymentResponse(model);
    }

    public b_2<p_2> bookParking(BookParking model) {
        // Forwards to bookParkingStation.
        return request().bookParkingStation(model);
    }

    public b_2<p_2> postPaymentResponseForNewBillDesk(PayTmResponseModel model) {
        return request().postPaymentResponseForNewBillDesk(model);
    }

    public b_2<p_2> insertVechileRegistratioNumber(n_2 model) {
        // Forwards to insertVechileRegistrationNumber, which is spelled differently from this
        // wrapper.
        return request().insertVechileRegistrationNumber(model);
    }

    public b_2<p_2> deleteVehicleDetail(VehicleModel model) {
        return request().deleteVehicleDetail(model);
    }

    public b_2<GetUploadedImgModel> getStationUploadedPhotos(n_2 model) {
        return request().getStationUploadedPhotos(model);
    }

    public b_2<ApplicationSettingsModel> getConfigurationSetting(n_2 model) {
        return request().getConfigurationSetting(model);
    }

    public b_2<GetBookingConfigurationModel> GetBookingConfigurationDetails(n_2 model) {
        return request().GetBookingConfigurationDetails(model);
    }

    public b_2<n_2> InsertOTP(n_2 model) {
        return request().InsertOTP(model);
    }

    public b_2<ComplainHistoryModel> getIssueLogHistory(String issueId) {
        return request().getIssueLogHistory(issueId);
    }

    public b_2<ArrayList<SubCategoryModel>> getSubCategory(String categoryId) {
        return request().getSubCategory(categoryId);
    }

    public b_2<ArrayList<AllCategoryModel>> getAllComplaintCategory() {
        return request().getAllComplaintCategory();
    }

    public b_2<ArrayList<GetAllComplainModel>> getAllIssueById() {
        return request().getAllIssueById();
    }

    public b_2<CreateSupportIssueModel> createSupportIssue(n_2 model) {
        return request().createSupportIssue(model);
    }

    public b_2<UserInfoModel> ResetUserPIN(n_2 model) {
        return request().ResetUserPIN(model);
    }

    public b_2<p_2> updateReserveBateryStatusByReserveId(n_2 model) {
        return request().updateReserveBateryStatusByReserveId(model);
    }

    public b_2<String> DeleteUserById(n_2 commonFilterModel) {
        return request().DeleteUserById(commonFilterModel);
    }

    public b_2<p_2> deductAmountFromCorporateWallet(n_2 commonFilterModel) {
        return request().deductAmountFromCorporateWallet(commonFilterModel);
    }

    public b_2<VerifyQRCodeScanModel> verifyRoamingQrCode(n_2 commonFilterModel) {
        return request().verifyRoamingQrCode(commonFilterModel);
    }

    public b_2<p_2> ChargerType(n_2 commonFilterModel) {
        return request().ChargerType(commonFilterModel);
    }

    public b_2<List<VehicleModel>> getVechileForBooking(n_2 commonFilterModel) {
        return request().getVechileForBooking(commonFilterModel);
    }

    public b_2<List<WalletListModel>> getWalletList(n_2 commonFilterModel) {
        return request().getWalletList(commonFilterModel);
    }

    public b_2<Integer> DeallocateVehicleByAllocationId(n_2 commonFilterModel) {
        return request().DeallocateVehicleByAllocationId(commonFilterModel);
    }

    public b_2<p_2> AllocateVehicleDetails(n_2 commonFilterModel) {
        return request().AllocateVehicleDetails(commonFilterModel);
    }

    public b_2<List<VehicleModel>> getVehicleListForBooking(CommonFilterModel commonFilterModel) {
        return request().getVehicleListForBooking(commonFilterModel);
    }

    public b_2<List<AssignedCPOModel>> GetAssignedCPODetailsByIdApi(n_2 commonFilterModel) {
        return request().GetAssignedCPODetailsByIdApi(commonFilterModel);
    }

    public b_2<AuthenticationModeGetByNumberModel> getAuthenticationModeGetByNumber(n_2 commonFilterModel) {
        return request().getAuthenticationModeGetByNumber(commonFilterModel);
    }

    public b_2<List<ManufacturerDetailsModel>> getManufacturerList(n_2 commonFilterModel) {
        return request().getManufacturerList(commonFilterModel);
    }

    public b_2<List<ConnectorTypeDetailsModel>> getConnectorTypeList(n_2 commonFilterModel) {
        return request().getConnectorTypeList(commonFilterModel);
    }

    public b_2<HsbcPaymentModel> initiatePaymentHSBC(n_2 model) {
        return request().initiatePaymentHSBC(model);
    }

    public b_2<HsbcPaymentModel> HSBCCheckPaymentStatus(n_2 model) {
        return request().HSBCCheckPaymentStatus(model);
    }

    public b_2<PaytmTransactionResponseModel> initiatePaytmTransaction(n_2 model) {
        return request().initiatePaytmTransaction(model);
    }

    public b_2<PaymentCashOTPResponseModel> getPaymentCashOTP(PaymentCashOTPModel model) {
        return request().getPaymentCashOTP(model);
    }

    public b_2<n_2> emspStartCharging(n_2 model) {
        return request().emspStartCharging(model);
    }

    public b_2<p_2> PaymentViaCash(n_2 model) {
        return request().PaymentViaCash(model);
    }

    public b_2<n_2> emspStopCharging(n_2 model) {
        return request().emspStopCharging(model);
    }

    public b_2<n_2> emspstopStatus(n_2 model) {
        return request().emspstopStatus(model);
    }

    public b_2<CancelBookingModel> romingCancelBooking(n_2 model) {
        return request().romingCancelBooking(model);
    }

    public b_2<n_2> getPartyIdByBookingId(n_2 model) {
        return request().getPartyIdByBookingId(model);
    }

    public b_2<ThirdPartyQuickChargeEstimationModel> thirdPartyImmediateBookingEstimationAPI(n_2 model) {
        return request().thirdPartyImmediateBookingEstimationAPI(model);
    }

    public b_2<BookingDetailsByIdModel> GetBookingDetailsById(n_2 model) {
        return request().GetBookingDetailsById(model);
    }

    public b_2<BookingDetailsByIdModel> GetThirdPartyBookingDetailsById(n_2 model) {
        return request().GetThirdPartyBookingDetailsById(model);
    }

    public b_2<ThirdPartyStartStopChargingModel> thirdPartyStartCharging(String countryCode, n_2 model) {
        return request().thirdPartyStartCharging(countryCode, model);
    }

    public b_2<ThirdPartyStartStopChargingModel> thirdPartyStopChargingAPI(n_2 model) {
        return request().thirdPartyStopChargingAPI(model);
    }

    public b_2<VoiceNotificationPreferencesModel> getVoiceNotificationPrefrences(n_2 model) {
        return request().getVoiceNotificationPrefrences(model);
    }

    public b_2<p_2> userPreferenceByVoiceNotificationInsertUpdate(n_2 model) {
        return request().userPreferenceByVoiceNotificationInsertUpdate(model);
    }

    public b_2<n_2> OCPIThirdPartyStartCharge(String countryCode, n_2 model) {
        return request().OCPIThirdPartyStartCharge(countryCode, model);
    }

    public b_2<n_2> OCPIStartCharge(String countryCode, n_2 model) {
        return request().OCPIStartCharge(countryCode, model);
    }

    public b_2<VoiceNotificationAlert> voiceNotificationAlert(n_2 model) {
        return request().voiceNotificationAlert(model);
    }

    public b_2<OrganizationInfoModel> getOrganizationDetails(n_2 model) {
        return request().getOrganizationDetails(model);
    }

    public b_2<UserPreferencesModel> GetUserPreferences(n_2 model) {
        return request().GetUserPreferences(model);
    }

    public b_2<p_2> userPreferenceAppLanguageInsertUpdate(n_2 model) {
        return request().userPreferenceAppLanguageInsertUpdate(model);
    }

    public b_2<List<ViewScheduleModel>> getChargingPointScheduleById(n_2 model) {
        return request().getChargingPointScheduleById(model);
    }

    public b_2<List<ChargingPointBusyTimeDetailsModel>> getChargingPointBusyTimeList(n_2 model) {
        return request().getChargingPointBusyTimeList(model);
    }

    /**
     * Takes a plain int id and yields b_2 of File. Compare downloadInvoiceAsPdf below, which
     * differs only in the case of its first letter.
     */
    public b_2<File> DownloadInvoiceAsPdf(int invoiceId) {
        return request().DownloadInvoiceAsPdf(invoiceId);
    }

    public b_2<List<ManufacturerDetailsModel>> GetManufacturerByVehicleType(n_2 model) {
        return request().GetManufacturerByVehicleType(model);
    }

    public b_2<List<VehicleModelListModel>> EmployeeVehicleModelDetailGet(n_2 model) {
        return request().EmployeeVehicleModelDetailGet(model);
    }

    public b_2<List<ConnectorTypeDetailsModel>> MasterConnectorTypeByVehicleModelGet(n_2 model) {
        return request().MasterConnectorTypeByVehicleModelGet(model);
    }

    public b_2<p_2> UserPreferenceBasedOnVehiclesInsertUpdate(n_2 model) {
        return request().UserPreferenceBasedOnVehiclesInsertUpdate(model);
    }

    public b_2<p_2> UserPreferenceByAvailableCSInsertUpdate(n_2 model) {
        return request().UserPreferenceByAvailableCSInsertUpdate(model);
    }

    public b_2<p_2> UserPreferenceByCSTypeInsertUpdate(n_2 model) {
        return request().UserPreferenceByCSTypeInsertUpdate(model);
    }

    public b_2<p_2> UserPreferenceAllNotificationsEnabledInsertUpdate(n_2 model) {
        return request().UserPreferenceAllNotificationsEnabledInsertUpdate(model);
    }

    public b_2<p_2> UserPreferenceDisabledCSNotification(n_2 model) {
        return request().UserPreferenceDisabledCSNotification(model);
    }

    public b_2<List<ChargingStationBookingModel>> ImmediateBookingAvailabilitiesGetByChargerId(n_2 model) {
        return request().ImmediateBookingAvailabilitiesGetByChargerId(model);
    }

    public b_2<BookNowAvailabilityGetModel> ChargerAdvancedBookingCapability(n_2 model) {
        return request().ChargerAdvancedBookingCapability(model);
    }

    public b_2<RegisterUserModel> upgradeToNormalUser(n_2 model) {
        return request().upgradeToNormalUser(model);
    }

    public b_2<List<MobileOrganizationRolePermission>> getMobileOrganizationRolePermission(n_2 model) {
        return request().getMobileOrganizationRolePermission(model);
    }

    public b_2<p_2> userCSAvailabilityAlert(n_2 model) {
        return request().userCSAvailabilityAlert(model);
    }

    public b_2<List<DeploymentLocation>> getDeploymentLocation(CommonFilterModel model) {
        return request().getDeploymentLocation(model);
    }

    public b_2<CurrentTimeModel> GetCurrentTime(n_2 model) {
        return request().GetCurrentTime(model);
    }

    public b_2<p_2> addMoneyToWalletByPayU(PayTmResponseModel model) {
        return request().addMoneyToWalletByPayU(model);
    }

    public b_2<p_2> addMoneyToWallet(n_2 model) {
        return request().addMoneyToWallet(model);
    }

    public b_2<List<SaveRoutePlanModel>> GetRoutePlanByUserId(n_2 model) {
        return request().GetRoutePlanByUserId(model);
    }

    public b_2<VehicleLiveDetailsModel> GetRouteConfig(n_2 model) {
        return request().GetRouteConfig(model);
    }

    public b_2<List<VehicleLiveDetailsModel>> getVehicleLiveDetails(n_2 model) {
        return request().getVehicleLiveDetails(model);
    }

    public b_2<ArrayList<AssignedStationRoModel>> getAssignedStationById(n_2 model) {
        return request().getAssignedStationById(model);
    }

    public b_2<VehicleLiveDetailsModel> GetEmergencyVehcileDetails(n_2 commonFilterModel) {
        return request().GetEmergencyVehcileDetails(commonFilterModel);
    }

    public b_2<n_2> getInvoiceHtmlMahindra(String BookingId, String PartyName, String CountryCode, String LangCode) {
        return request().getInvoiceHtmlMahindra(BookingId, PartyName, CountryCode, LangCode);
    }

    public b_2<List<ConnectorTypePriceDetailsModel>> LoadPriceDetailsByConnectorType(PriceDetailsByConnectorTypeIdParam model) {
        return request().LoadPriceDetailsByConnectorType(model);
    }

    public b_2<List<SearchOutletByNameModel>> autoCompleteGetSwappingOutlets(n_2 model) {
        return request().autoCompleteGetSwappingOutlets(model);
    }

    public b_2<List<SwappingOutlets>> SwappingMapGeoLocationGet(n_2 model) {
        return request().SwappingMapGeoLocationGet(model);
    }

    public b_2<List<SwappingStationDetailsModel>> SwappingMapGeoLocationSortByDistance(n_2 model) {
        return request().SwappingMapGeoLocationSortByDistance(model);
    }

    public b_2<List<SwappingStationDetailsModel>> SwappingMapGeoLocationSortByAvailability(n_2 model) {
        return request().SwappingMapGeoLocationSortByAvailability(model);
    }

    public b_2<ArrayList<SwappingDetailsModel>> SwapppingReserveBookingDetails(n_2 model) {
        return request().SwapppingReserveBookingDetails(model);
    }

    public b_2<List<SlotsforChargedBatteriesModel>> getSlotsforChargedBatteries(n_2 model) {
        return request().getSlotsforChargedBatteries(model);
    }

    public b_2<ReserveBatteryResponseModel> oyikaSwapProcessReserveBatteryDetails(n_2 model) {
        return request().oyikaSwapProcessReserveBatteryDetails(model);
    }

    public b_2<FreeSlotForBatterySwappingModel> getFreeSlotForBatteryCharging(n_2 model) {
        return request().getFreeSlotForBatteryCharging(model);
    }

    public b_2<SwappingOutletDetails> SwappingOutletDetailById(n_2 model) {
        return request().SwappingOutletDetailById(model);
    }

    public b_2<List<UserSubscriptionModel>> getSwappingUserSubscription(n_2 model) {
        return request().getSwappingUserSubscription(model);
    }

    public b_2<SwapProcessModel> swapProcess(n_2 model) {
        return request().swapProcess(model);
    }

    public b_2<ErrorCodeModel> swappingUserSubscriptionInsertUpdate(n_2 model) {
        return request().swappingUserSubscriptionInsertUpdate(model);
    }

    public b_2<List<PowerSubscriptionPlansModel>> getSwappingMasterSubscription(n_2 model) {
        return request().getSwappingMasterSubscription(model);
    }

    public b_2<List<SwappingOutlets>> getSwappingOutlets(n_2 model) {
        return request().getSwappingOutlets(model);
    }

    public b_2<List<BatteryTypeModel>> getAllBatteryTypes(n_2 model) {
        return request().getAllBatteryTypes(model);
    }

    public b_2<List<FuelCapacityModel>> getBatteryCapacity(n_2 model) {
        return request().getBatteryCapacity(model);
    }

    public b_2<p_2> DeductAmountInWalletForSubscription(n_2 model) {
        return request().DeductAmountInWalletForSubscription(model);
    }

    public b_2<p_2> DeductCashWalletAmountForSubscription(n_2 model) {
        return request().DeductCashWalletAmountForSubscription(model);
    }

    public b_2<p_2> ApplyDiscountForMonthlyPayment(n_2 model) {
        return request().ApplyDiscountForMonthlyPayment(model);
    }

    public b_2<List<BatterySupplierModel>> getBatterySuppliers(CommonFilterModel model) {
        // Forwards to getBatterySupplier, singular, unlike this wrapper.
        return request().getBatterySupplier(model);
    }

    public b_2<p_2> getBatteryInfo(CommonFilterModel model) {
        return request().getBatteryInfo(model);
    }

    public b_2<BookingCreateModel> insertBookChargingStationByPreferenceDetailsWithoutPayment(n_2 model) {
        return request().insertBookChargingStationByPreferenceDetailsWithoutPayment(model);
    }

    public b_2<n_2> insertBookChargingStationByPreferenceDetails(n_2 model) {
        return request().insertBookChargingStationByPreferenceDetails(model);
    }

    public b_2<CPOConfigSettings> getCPOSettings(n_2 loginResponseModel) {
        return request().getCPOSettings(loginResponseModel);
    }

    public b_2<OrganizationPaymentConfigurationModel> GetOrganizationPaymentGateway(n_2 loginResponseModel) {
        return request().GetOrganizationPaymentGateway(loginResponseModel);
    }

    public b_2<CPOConfigSettings> GetCPOSettingsByStationId(n_2 loginResponseModel) {
        return request().GetCPOSettingsByStationId(loginResponseModel);
    }

    public b_2<p_2> OCPICorporateDeductMoneyFromWallet(n_2 loginResponseModel) {
        return request().OCPICorporateDeductMoneyFromWallet(loginResponseModel);
    }

    public b_2<p_2> UserPreferenceNotificationsForCSStatusInsertUpdate(n_2 model) {
        return request().UserPreferenceNotificationsForCSStatusInsertUpdate(model);
    }

    public b_2<n_2> checkChargerStatus(n_2 model) {
        return request().checkChargerStatus(model);
    }

    public b_2<List<RegistrationMandatorySetting>> getRegistrationMandatorySetting(n_2 model) {
        return request().getRegistrationMandatorySetting(model);
    }

    public b_2<RegisterUserModel> AppLogin(n_2 model) {
        return request().AppLogin(model);
    }

    public b_2<n_2> BLEStopCharging(n_2 model) {
        return request().BLEStopCharging(model);
    }

    public b_2<String> CheckCurrentRevenueSharingByStationId(String stationId, String value) {
        return request().CheckCurrentRevenueSharingByStationId(stationId, value);
    }

    public b_2<HsbcPaymentModel> CheckPaymentStatusPG(n_2 model) {
        return request().CheckPaymentStatusPG(model);
    }

    public b_2<EmployeeDetailsModel> ForgotPassword(CommonFilterModel model) {
        return request().ForgotPassword(model);
    }

    public b_2<List<ConnectorTypeDetailsModel>> GetConnectorByVehicleId(n_2 model) {
        return request().GetConnectorByVehicleId(model);
    }

    public b_2<CorporateSettings> GetCorporateSettings(n_2 model) {
        return request().GetCorporateSettings(model);
    }

    public b_2<List<VehicleModelDetailsModel>> GetModelByVehicleType(n_2 model) {
        return request().GetModelByVehicleType(model);
    }

    public b_2<ThirdPartyPaymentSettingModel> GetThirdPartyPaymentSettings(n_2 model) {
        return request().GetThirdPartyPaymentSettings(model);
    }

    public b_2<List<AssignVehicleUserNameList>> GetUserListForAllocatedVehicle(n_2 model) {
        return request().GetUserListForAllocatedVehicle(model);
    }

    public b_2<ResponseBody> GetUserNameByMobileNumber(n_2 model) {
        return request().GetUserNameByMobileNumber(model);
    }

    public b_2<List<AutoCompleteCityModel>> MasterCityDetailSearch(n_2 model) {
        return request().MasterCityDetailSearch(model);
    }

    public b_2<UserPreferencesModel> RoutePlannerPreferenceGet(n_2 model) {
        return request().RoutePlannerPreferenceGet(model);
    }

    public b_2<p_2> RoutePlannerPreferenceInsertUpdate(n_2 model) {
        return request().RoutePlannerPreferenceInsertUpdate(model);
    }

    public b_2<EnterenceEnteryQRCcodeModel> ScanCSQRCode(n_2 model) {
        return request().ScanCSQRCode(model);
    }

    public b_2<List<QuickChargeBookingModel>> availableChargersByConnectorTypeId(n_2 model) {
        return request().availableChargersByConnectorTypeId(model);
    }

    public b_2<p_2> cancelChargingStationBooking(n_2 model) {
        return request().cancelChargingStationBooking(model);
    }

    public b_2<CorporateWalletDetailsModel> corporateWalletTransactionDetails(n_2 model) {
        return request().corporateWalletTransactionDetails(model);
    }

    /**
     * Differs from DownloadInvoiceAsPdf only in the case of the first letter. This one takes n_2
     * and yields the raw ResponseBody.
     */
    public b_2<ResponseBody> downloadInvoiceAsPdf(n_2 model) {
        return request().downloadInvoiceAsPdf(model);
    }

    public b_2<List<ChargingStationInfoModel>> geoLoactionAmenitiesGet(n_2 model) {
        return request().geoLoactionAmenitiesGet(model);
    }

    public b_2<List<AssignedVehicleModel>> getAssignedVehicleList(CommonFilterModel model) {
        return request().getAssignedVehicleList(model);
    }

    public b_2<List<ChargingStationReviewsModel>> getFeedbackDetails(n_2 model) {
        // Forwards to getFeedbackDetailGet, whose name differs from this wrapper's.
        return request().getFeedbackDetailGet(model);
    }

    public b_2<List<VehicleModelDetailsModel>> getModelList(n_2 model) {
        return request().getModelList(model);
    }

    public b_2<List<VehicleLocation>> getVehicleLocation(CommonFilterModel model) {
        // Forwards to getVehicleLocations, plural, unlike this wrapper.
        return request().getVehicleLocations(model);
    }

    public b_2<p_2> resendotp(CommonFilterModel model) {
        return request().resendotp(model);
    }

}
