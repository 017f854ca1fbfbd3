/*
 * Declares the app's HTTP API as a Retrofit service interface. Each abstract method binds one
 * server endpoint: its HTTP verb, its relative path, its body, query or path values, and the Java
 * type the reply is converted into. Retrofit builds a proxy from the interface, so no method here
 * runs code of its own. A request is only sent when a returned Call is executed or enqueued, or
 * when a returned Observable is subscribed. Paths have no leading slash and resolve against the
 * base URL of the Retrofit instance that creates the proxy. Several endpoints are bound by more
 * than one method with different body or reply types, so one server reply has to fit each model.
 */
package com.calrano.api;

import androidx.annotation.Keep;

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
import com.calrano.model.RefreshTokenModel;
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

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

@Keep
public interface ApiService {

    /**
     * AppLogin and login post a hand-built JsonObject, so the keys the server reads are set by
     * whichever caller fills that object, not by a model class. A misspelt key is only noticed
     * when the server rejects or ignores it. Both read the reply into RegisterUserModel, the same
     * class that several registration and upgrade calls below also read.
     */
    @POST("Authentication/AppLogin")
    Call<RegisterUserModel> AppLogin(@Body JsonObject requestParams);

    @POST("Authentication/LoginMobile")
    Call<RegisterUserModel> login(@Body JsonObject requestParams);


    /**
     * The body is a RegisterUserModel, so the converter serializes that model's fields into the
     * JSON the server receives. Renaming or adding a field in that class changes this request as
     * well as the register, profile and password requests that post the same class.
     */
    @POST("Authentication/LoginMobileSuccess")
    Call<RegisterUserModel> LoginMobileSuccess(@Body RegisterUserModel registerUserModel);


    /**
     * Posts the same BookingDetailsModel body and reads the same BookingResponseModel reply as
     * bookChargingDetails, but to a different endpoint. Which fields each endpoint reads is
     * decided on the server, so that one model must carry what both need.
     */
    @POST("BookChargingStation/AutoBookChargingStation")
    Call<BookingResponseModel> autoBookChargingStation(@Body BookingDetailsModel bookingDetailsModel);


    /**
     * The reply type ExtendBookingSlot is shared with getExtendBookingSlot, which posts to
     * CheckSlotForExtendBooking. A change to that model therefore touches both the slot check and
     * the extension request.
     */
    @POST("BookChargingStation/ExtendExistingBooking")
    Call<ExtendBookingSlot> bookExtendedExistingBooking(@Body JsonObject requestParams);

    /**
     * ChargerBookingDetailsModel is the reply of this call, getBookingDetailsById,
     * lastTransactionDetailsByUser and getEMSPBookingView. It is also the element type of the
     * upcomingBooking and bookinghistory lists, so the model has to cover every shape those
     * endpoints return.
     */
    @POST("BookChargingStation/ViewBookingDetailsById")
    Call<ChargerBookingDetailsModel> ViewBookingDetailsById(@Body JsonObject requestParams);

    @POST("BookChargingStation/GetBookingDetailsById")
    Call<ChargerBookingDetailsModel> getBookingDetailsById(@Body JsonObject requestParams);

    /**
     * The five sort queries from here through getAppChargingStationSortByFrequentlyVisited all
     * post a CommonFilterModel and read a List of ChargingStationInfoModel. They differ only in
     * path, so the client receives the list in whatever order each endpoint produces it. A 204 or
     * 205 reply gives a null body, not an empty list, so callers must check body() for null.
     */
    @POST("ChargingLocation/AppChargingStationSortByAveragePrice")
    Call<List<ChargingStationInfoModel>> ChargingStationSortByAveragePrice(@Body CommonFilterModel commonFilterModel);

    @POST("ChargingLocation/AppChargingStationSortByDistance")
    Call<List<ChargingStationInfoModel>> ChargingStationSortByDistance(@Body CommonFilterModel commonFilterModel);

    @POST("ChargingLocation/AppChargingStationSortByRating")
    Call<List<ChargingStationInfoModel>> ChargingStationSortByRating(@Body CommonFilterModel commonFilterModel);

    @POST("ChargingLocation/AppChargingStationSortByAvailability")
    Call<List<ChargingStationInfoModel>> getStationByAvailibility(@Body CommonFilterModel commonFilterModel);

    @POST("ChargingLocation/AppChargingStationSortByFrequentlyVisited")
    Call<List<ChargingStationInfoModel>> getAppChargingStationSortByFrequentlyVisited(@Body CommonFilterModel commonFilterModel);

    /**
     * getfilterByName and getMapFilterChargingStation use the same CommonFilterModel-in,
     * station-list-out shape as the sort queries. Only the endpoint decides which stations come
     * back.
     */
    @POST("ChargingLocation/SearchFilteredChargingStation")
    Call<List<ChargingStationInfoModel>> getfilterByName(@Body CommonFilterModel commonFilterModel);

    @POST("ChargingLocation/AppMapSearchFilteredChargingStation")
    Call<List<ChargingStationInfoModel>> getMapFilterChargingStation(@Body CommonFilterModel commonFilterModel);

    /**
     * The reply is kept as a raw JsonObject. Callers read fields by string key, and a missing key
     * makes get return null instead of causing a conversion error.
     */
    @POST("ChargingLocation/ChargingStationLatLongGetById")
    Call<JsonObject> getChargingStationLatLongById(@Body JsonObject requestParams);

    @POST("ChargingLocation/GeoLoactionAmenitiesGet")
    Call<List<ChargingStationInfoModel>> geoLoactionAmenitiesGet(@Body JsonObject requestParams);

    /**
     * geoLoactionAmenitiesGet, MapGeoLocationGetByPreferences and getGeoLocationGetByFilters take
     * a JsonObject body, unlike the sort queries above, which take a CommonFilterModel. Both forms
     * must produce the key names the server expects, but only the model form is checked when
     * compiling.
     */
    @POST("ChargingLocation/AppMapGeoLocationGetByPreferences")
    Call<List<ChargingStationInfoModel>> MapGeoLocationGetByPreferences(@Body JsonObject requestParams);

    @POST("ChargingLocation/GeoLocationGetByFilters")
    Call<List<ChargingStationInfoModel>> getGeoLocationGetByFilters(@Body JsonObject requestParams);

    @POST("ChargingLocation/GetRouteChargingStationCount")
    Call<List<ChargingStationCountModel>> GetRouteChargingStationCount(@Body JsonObject requestParams);

    /**
     * Bound to the same endpoint as getStationDetailByID below. This version returns a Call for
     * callback or blocking use. The server sees no difference between the two, so both need the
     * same body keys.
     */
    @POST("ChargingLocation/ChargingStationInformationGetByID")
    Call<ChargingStationInfoModel> getStationByID(@Body JsonObject requestParams);

    /**
     * This method returns Observable rather than Call. Retrofit only accepts such a return type when a
     * call adapter factory for it is registered on the Retrofit instance that creates this
     * interface.
     */
    @POST("ChargingLocation/ChargingStationInformationGetByID")
    Observable<ChargingStationInfoModel> getStationDetailByID(@Body JsonObject requestParams);

    /**
     * GetChargingStationPrice is also bound by getChargingPrices, which posts a CommonFilterModel
     * and reads a PriceHeader instead of a ChargingStationPriceModel. The one server reply must
     * convert into both models. JSON fields that a model lacks are dropped during conversion
     * rather than causing an error.
     */
    @POST("ChargingLocation/GetChargingStationPrice")
    Call<ChargingStationPriceModel> getInstantChargingPrices(@Body JsonObject requestParams);

    @POST("ChargingLocation/CorporateVehiclesAutoComplete")
    Call<List<VehicleModel>> CorporateVehiclesAutoComplete(@Body JsonObject requestParams);

    /**
     * bookQuickChargeByConnectorType and availableChargersByConnectorTypeId read the same
     * QuickChargeBookingModel list from different endpoints. Callers can treat their replies alike
     * as long as the server fills the same fields.
     */
    @POST("BookChargingStation/QuickChargeStationChargersByConnectorTypeNew")
    Call<List<QuickChargeBookingModel>> bookQuickChargeByConnectorType(@Body JsonObject requestParams);

    @POST("BookChargingStation/AvailableChargersByConnectorTypeId")
    Call<List<QuickChargeBookingModel>> availableChargersByConnectorTypeId(@Body JsonObject requestParams);

    @POST("BookChargingStation/ChargerConnectorGetByConnector")
    Call<ChargingStationChargerDetailModel> getChargingStationChargers(@Body JsonObject requestParams);

    @POST("BookChargingStation/BookChargingStationDetailsNew")
    Call<BookingResponseModel> bookChargingDetails(@Body BookingDetailsModel bookingDetailsModel);

    /**
     * Unlike bookChargingDetails, this booking call returns an untyped JsonObject, so its reply
     * shape is defined only by the keys callers look up.
     */
    @POST("OCPP/QRCode/InsertBookChargingStationByQrCodeDetailsNew")
    Call<JsonObject> bookpaylater(@Body JsonObject requestParams);

    /**
     * The reply is a single JSON value held in a JsonPrimitive. The caller chooses getAsString,
     * getAsInt or getAsBoolean, and a mismatch only shows when the value is read; for example,
     * getAsInt on a non-numeric string throws NumberFormatException.
     */
    @POST("Payment/PaymentRequest/PaymentViaCash")
    Call<JsonPrimitive> PaymentViaCash(@Body JsonObject requestParams);

    /**
     * RefundOnStation and paymentOnSation convert the reply into an Integer, so the server must
     * send a whole number such as 1. A fractional value such as 1.5 fails conversion and reaches
     * the failure callback instead of the response callback.
     */
    @POST("Payment/PaymentRequest/RefundOnStation")
    Call<Integer> RefundOnStation(@Body JsonObject requestParams);

    @POST("Payment/PaymentRequest/PaymentOnStation")
    Call<Integer> paymentOnSation(@Body JsonObject requestParams);

    /**
     * The wallet deduction calls post a JsonObject and read a JsonPrimitive. A Call can run only
     * once, so a retry needs call.clone(). A failure callback alone does not show whether the
     * server applied the deduction before the connection failed.
     */
    @POST("UserWallet/UserWallet/DeductAmountInWallet")
    Call<JsonPrimitive> deductMoneyFromWallet(@Body JsonObject requestParams);

    @POST("UserWallet/UserWallet/WalletList")
    Call<List<WalletListModel>> getWalletList(@Body JsonObject requestParams);

    /**
     * The reply is declared as a concrete ArrayList of UserWalletDetailsModel, so a JSON null or
     * an empty 204 reply yields a null body, not an empty list.
     */
    @POST("UserWallet/UserWallet/UserWalletDetails")
    Call<ArrayList<UserWalletDetailsModel>> getWalletTransactionList(@Body JsonObject requestParams);

    @POST("UserWallet/CashWallet/DeductCashWalletAmount")
    Call<JsonPrimitive> deductCashWalletAmount(@Body JsonObject requestParams);

    @POST("UserWallet/CorporateWallet/DeductAmountInWallet")
    Call<JsonPrimitive> deductAmountFromCorporateWallet(@Body JsonObject requestParams);

    /**
     * The reply model of this status check is also read by two later payment calls on other paths,
     * the second status check and the payment initiation. All three replies fill one class, so
     * fields added for one appear, possibly null, in the others.
     */
    @POST("Payment/PaymentRequest/CheckPaymentStatus")
    Call<HsbcPaymentModel> CheckPaymentStatusPG(@Body JsonObject requestParams);


    /**
     * ApplyPromoForCashPayment and ApplyDiscountForMonthlyPayment return only a single JSON value.
     * Any discounted amount or status must be read from that primitive by the caller.
     */
    @POST("PromoCode/PromoCodeOperations/ApplyPromoForCashPayment")
    Call<JsonPrimitive> ApplyPromoForCashPayment(@Body JsonObject requestParams);

    @POST("PromoCode/PromoCodeOperations/ApplyDiscountForMonthlyPayment")
    Call<JsonPrimitive> ApplyDiscountForMonthlyPayment(@Body JsonObject requestParams);


    /**
     * The next top-up method posts the shared payment response model instead of a JsonObject. That
     * same class is also the body of postPaymentResponse, updatePaymentStatusBooking and one of
     * the later initiate-payment calls, so its fields make up four different requests.
     */
    @POST("UserWallet/UserWallet/AddWalletTopUp")
    Call<JsonPrimitive> addMoneyToWallet(@Body JsonObject requestParams);

    @POST("UserWallet/UserWallet/AddWalletTopUpViaPayu")
    Call<JsonPrimitive> addMoneyToWalletByPayU(@Body PayTmResponseModel payTmResponseModel);

    /**
     * The two subscription deductions mirror the ordinary wallet and cash-wallet deductions above,
     * with their own endpoints and the same JsonPrimitive reply.
     */
    @POST("UserWallet/UserWallet/DeductAmountInWalletForSubscription")
    Call<JsonPrimitive> DeductAmountInWalletForSubscription(@Body JsonObject requestParams);

    @POST("UserWallet/CashWallet/DeductCashWalletAmountForSubscription")
    Call<JsonPrimitive> DeductCashWalletAmountForSubscription(@Body JsonObject requestParams);


    /**
     * Returns a list of ChargingStationBookingModel, while GetPendingBookingDetails below reads a
     * single object of that class. Code that switches between them must handle a list versus one
     * object.
     */
    @POST("BookChargingStation/ImmediateBookingAvailabilitiesGetByChargerId")
    Call<List<ChargingStationBookingModel>> ImmediateBookingAvailabilitiesGetByChargerId(@Body JsonObject requestParams);

    @POST("BookChargingStation/QRCodeImmediateBookingAvailabilityGetNew")
    Call<List<ChargingStationBookingModel>> getchargerdetails(@Body JsonObject requestParams);

    @POST("BookChargingStation/GetPendingBookingDetails")
    Call<ChargingStationBookingModel> GetPendingBookingDetails(@Body JsonObject requestParams);

    /**
     * The detail calls and the apply calls mirror each other: GetSubscriptionDetails and
     * GetDiscountDetails both read DiscountDetailModel, and ApplyDiscount and ApplySubscription
     * both read DiscountModel. A field added for subscriptions therefore also appears in the
     * discount model.
     */
    @POST("BookChargingStation/GetSubscriptionDetails")
    Call<DiscountDetailModel> GetSubscriptionDetails(@Body JsonObject requestParams);


    @POST("BookChargingStation/GetDiscountDetails")
    Call<DiscountDetailModel> GetDiscountDetails(@Body JsonObject requestParams);

    @POST("BookChargingStation/ApplyDiscount")
    Call<DiscountModel> ApplyDiscount(@Body JsonObject requestParams);

    @POST("BookChargingStation/ApplySubscription")
    Call<DiscountModel> ApplySubscription(@Body JsonObject requestParams);


    /**
     * The password, OTP and corporate-code calls from here through checkRegisterUser all reuse
     * CommonFilterModel as the body. Object fields the caller leaves null are omitted from the
     * JSON under Gson's default settings, so the server sees them as absent rather than as null.
     */
    @POST("UserLogin/ResetPassword")
    Call<JsonPrimitive> resetpassword(@Body CommonFilterModel commonFilterModel);

    @POST("UserRegistration/ForgotPassword")
    Call<EmployeeDetailsModel> ForgotPassword(@Body CommonFilterModel commonFilterModel);

    @POST("UserRegistration/ResendOTPToUser")
    Call<JsonPrimitive> resendotp(@Body CommonFilterModel commonFilterModel);

    @POST("UserRegistration/CheckCoporateUser")
    Call<JsonPrimitive> checkCorporateCode(@Body CommonFilterModel commonFilterModel);


    @POST("UserRegistration/CheckRegisterUser")
    Call<JsonPrimitive> checkRegisterUser(@Body CommonFilterModel commonFilterModel);

    /**
     * CreateUserByJSON posts to the same endpoint with an JsonObject body. Both bodies must produce the
     * field names the server expects, and only the model here is checked at compile time.
     */
    @POST("UserRegistration/CreateUser")
    Call<ResponseModel> CreateUser(@Body RegisterUserModel registerUserModel);

    @POST("UserRegistration/CreateUser")
    Call<ResponseModel> CreateUserByJSON(@Body JsonObject requestParams);


    /**
     * userRegistrationByJSON posts to the same endpoint with an JsonObject body and reads the same
     * RegisterUserModel response.
     */
    @POST("UserRegistration/RegisterUser")
    Call<RegisterUserModel> userRegistration(@Body RegisterUserModel registerUserModel);

    @POST("UserRegistration/RegisterUser")
    Call<RegisterUserModel> userRegistrationByJSON(@Body JsonObject requestParams);

    /**
     * OTP verification returns only a JsonPrimitive, so the caller decides success by reading that
     * single value.
     */
    @POST("VerifyUserOTP/VerifyOTP")
    Call<JsonPrimitive> VerifyOTP(@Body JsonObject requestParams);


    /**
     * A GET with no parameters whose reply is held as a raw JsonObject. A JSON array or bare value
     * in the reply cannot convert to JsonObject and goes to the failure path.
     */
    @GET("Values/10")
    Call<JsonObject> getTest();

    /**
     * Three methods call ChargingStationImageGet: this one, getStationPhotos and
     * getStationUploadedPhotos. They differ only in return type, and this one also needs the Observable
     * call adapter. A change to the response shape affects all three.
     */
    @POST("ChargingStation/ChargingStationImage/ChargingStationImageGet")
    Observable<JsonObject> getStationPhotosRXJAVA(@Body JsonObject params);


    @POST("ChargingStation/ChargingStationImage/ChargingStationImageGet")
    Call<JsonObject> getStationPhotos(@Body JsonObject params);


    /**
     * The response is read into GetUploadedImgModel here, while the two methods above read the
     * same response as JsonObject.
     */
    @POST("ChargingStation/ChargingStationImage/ChargingStationImageGet")
    Call<GetUploadedImgModel> getStationUploadedPhotos(@Body JsonObject params);

    /**
     * UserInfoModel is read both here and by ResetUserPIN, so one model carries both replies.
     */
    @POST("UserInformation/User/GetUserInfoById")
    Call<UserInfoModel> getUserInfoById(@Body JsonObject params);

    /**
     * Posts a CommonFilterModel; its null object fields are left out of the request under Gson's
     * default settings.
     */
    @POST("MyVehicleManagement/GetAssignedVehicles")
    Call<List<AssignedVehicleModel>> getAssignedVehicleList(@Body CommonFilterModel commonFilterModel);

    @POST("BookChargingStation/LastTransactionDetailsByUser")
    Call<ChargerBookingDetailsModel> lastTransactionDetailsByUser(@Body CommonFilterModel commonFilterModel);

    @POST("ChargingStation/MapLocationAutoComplete/MapLocationAutoCompleteGet")
    Call<List<AutoCompletePlacesModel>> getMapLocationAutoCompleteGet(@Body JsonObject requestParams);


    @POST("ChargingStation/ChargingStationInformation/ChargerAdvancedBookingCapability")
    Call<BookNowAvailabilityGetModel> ChargerAdvancedBookingCapability(@Body JsonObject requestParams);

    /**
     * The third-party estimate further down posts to a separate OCPI endpoint and reads a
     * different model, ThirdPartyQuickChargeEstimationModel. The two estimate replies are not
     * interchangeable.
     */
    @POST("BookChargingStation/ImmediateBookingEstimationGetUsingPreference")
    Call<ImmediateBookingEstimationModel> immediateBookingEstimationAPI(@Body JsonObject requestParams);

    /**
     * getChargingPointBusyTimeList and getChargingPointScheduleById both return lists, so an empty
     * schedule may arrive as an empty list or, for 204 or 205, as a null body.
     */
    @POST("BookChargingStation/ChargingSlotInformation")
    Call<List<ChargingPointBusyTimeDetailsModel>> getChargingPointBusyTimeList(@Body JsonObject requestParams);

    @POST("BookChargingStation/GetChargingPointScheduleById")
    Call<List<ViewScheduleModel>> getChargingPointScheduleById(@Body JsonObject requestParams);

    /**
     * checkPointAvailibility and userCSAvailabilityAlert return only a single JSON value; how that
     * value encodes the result is decided by the server.
     */
    @POST("BookChargingStation/BookedSlotInfo")
    Call<JsonPrimitive> checkPointAvailibility(@Body JsonObject requestParams);


    @POST("BookChargingStation/userCSAvailabilityAlert")
    Call<JsonPrimitive> userCSAvailabilityAlert(@Body JsonObject requestParams);


    @POST("BookChargingStation/GetBatteryCapacity")
    Call<List<FuelCapacityModel>> getBatteryCapacity(@Body JsonObject requestParams);

    @POST("UserInformation/User/AuthenticationModeGetByNumber")
    Call<AuthenticationModeGetByNumberModel> getAuthenticationModeGetByNumber(@Body JsonObject requestParams);

    /**
     * Shares its endpoint with getInstantChargingPrices, and shares the PriceHeader reply type
     * with getEstimatePrice on another endpoint. Both PriceHeader calls post a CommonFilterModel.
     */
    @POST("ChargingLocation/GetChargingStationPrice")
    Call<PriceHeader> getChargingPrices(@Body CommonFilterModel commonFilterModel);

    @POST("BookChargingStation/GetEstimatedPowerConsumptionPerMin")
    Call<PriceHeader> getEstimatePrice(@Body CommonFilterModel commonFilterModel);


    /**
     * The SwappingOutlets list type is read here and by getSwappingOutlets, which posts to a
     * different path prefix.
     */
    @POST("BatterySwapping/SwappingLocation/SwappingMapGeoLocationGet")
    Call<List<SwappingOutlets>> SwappingMapGeoLocationGet(@Body JsonObject requestParams);


    @POST("BatterySwapping/SubscriptionManagement/GetSwappingUserSubscription")
    Call<List<UserSubscriptionModel>> getSwappingUserSubscription(@Body JsonObject requestParams);


    @POST("BatterySwapping/SubscriptionManagement/GetSwappingMasterSubscription")
    Call<List<PowerSubscriptionPlansModel>> getSwappingMasterSubscription(@Body JsonObject requestParams);

    /**
     * The subscription insert or update result is read into ErrorCodeModel, not into a primitive
     * as most other insert or update calls are.
     */
    @POST("BatterySwapping/SubscriptionManagement/SwappingUserSubscriptionInsertUpdate")
    Call<ErrorCodeModel> swappingUserSubscriptionInsertUpdate(@Body JsonObject requestParams);

    @POST("BatterySwapping/SwappingLocation/SwappingOutletDetailById")
    Call<SwappingOutletDetails> SwappingOutletDetailById(@Body JsonObject requestParams);


    /**
     * ConnectorTypeDetailsModel is the element type here, in getConnectorTypeList and in
     * GetConnectorByVehicleId, so one class holds connector data from three endpoints.
     */
    @POST("ParkingStation/BookParkingStation/MasterConnectorTypeByVehicleModelGet")
    Call<List<ConnectorTypeDetailsModel>> MasterConnectorTypeByVehicleModelGet(@Body JsonObject requestParams);

    /**
     * The two swapping sort calls differ only in path and both read a SwappingStationDetailsModel
     * list in the order the server returns it.
     */
    @POST("BatterySwapping/SwappingLocation/SwappingMapGeoLocationSortByAvailability")
    Call<List<SwappingStationDetailsModel>> SwappingMapGeoLocationSortByAvailability(@Body JsonObject requestParams);


    @POST("BatterySwapping/SwappingLocation/SwappingMapGeoLocationSortByDistance")
    Call<List<SwappingStationDetailsModel>> SwappingMapGeoLocationSortByDistance(@Body JsonObject requestParams);


    /**
     * getManufacturerList and getModelList share their reply models with
     * GetManufacturerByVehicleType and GetModelByVehicleType further down, which take a
     * vehicle-type filter in the JsonObject body.
     */
    @POST("ParkingStation/BookParkingStation/GetManufacturer")
    Call<List<ManufacturerDetailsModel>> getManufacturerList(@Body JsonObject requestParams);

    @POST("ParkingStation/BookParkingStation/GetModel")
    Call<List<VehicleModelDetailsModel>> getModelList(@Body JsonObject requestParams);

    @POST("ParkingStation/BookParkingStation/InsertVehicleDetail")
    Call<JsonPrimitive> insertVechileRegistrationNumber(@Body JsonObject requestParams);

    /**
     * Shares its endpoint with getVehicleList, which posts a CommonFilterModel instead of a
     * JsonObject. Both bodies must produce the same keys for the server to answer them alike.
     */
    @POST("ParkingStation/BookParkingStation/UserVehicleDetailGet")
    Call<List<VehicleModel>> getVechile(@Body JsonObject requestParams);

    /**
     * Shares its endpoint with getVehicleListForBooking in the same way: JsonObject here,
     * CommonFilterModel there, with the same VehicleModel list reply.
     */
    @POST("ParkingStation/BookParkingStation/UserVehicleDetailGetForBooking")
    Call<List<VehicleModel>> getVechileForBooking(@Body JsonObject requestParams);

    @POST("ParkingStation/BookParkingStation/UserVehicleDetailGet")
    Call<List<VehicleModel>> getVehicleList(@Body CommonFilterModel commonFilterModel);

    @POST("ParkingStation/BookParkingStation/UserVehicleDetailGetForBooking")
    Call<List<VehicleModel>> getVehicleListForBooking(@Body CommonFilterModel commonFilterModel);

    /**
     * All four values go into the query string of a GET. Retrofit URL-encodes each value and
     * leaves out any argument that is null. For example, bookingId "15" with the other three null
     * requests Invoice/GetInvoiceHtml?bookingId=15. Parameter names are sent exactly as written,
     * so the lower-case and capitalised names must match what the server expects.
     */
    @GET("Invoice/GetInvoiceHtml")
    Call<JsonObject> getInvoiceHtmlMahindra(@Query("bookingId") String bookingId, @Query("partyId") String partyId, @Query("CredentialId") String credentialId, @Query("OrganizationId") String OrganizationId);

    /**
     * A GET whose three identifiers travel as query parameters. It reads the same
     * ChargingStationInfoModel as the station calls above, so OCPI location replies have to fit
     * that model.
     */
    @GET("ChargingLocation/OCPIGetLocationById")
    Call<ChargingStationInfoModel> OCPIGetLocationById(@Query("locationId") String locationId, @Query("partyId") String partyId, @Query("CredentialId") String credentialId);


    /**
     * verifyQrCode and InsertOTP keep a raw JsonObject reply, while verifyRoamingQrCode reads a
     * typed VerifyQRCodeScanModel from a different QR endpoint.
     */
    @POST("OCPP/QRCode/VerifyQRCode")
    Call<JsonObject> verifyQrCode(@Body JsonObject requestParams);

    @POST("OCPP/QRCode/InsertOTP")
    Call<JsonObject> InsertOTP(@Body JsonObject requestParams);

    @POST("OCPP/QRCode/VerifyQRCodeByQRCode")
    Call<VerifyQRCodeScanModel> verifyRoamingQrCode(@Body JsonObject requestParams);

    /**
     * The BookParking object is serialized as the body, and only a single JSON value comes back.
     */
    @POST("ParkingStation/BookParkingStation/BookParking")
    Call<JsonPrimitive> bookParkingStation(@Body BookParking bookParking);

    @POST("ParkingStation/BookParkingStation/AllocateVehicleDetails")
    Call<JsonPrimitive> AllocateVehicleDetails(@Body JsonObject requestParams);


    @POST("PaymentConfiguration/PaymentManager/InitiateCCAvenue")
    Call<InitiatePaymentResponse> InitiateCCAvenue(@Query("UserID") String userID,
                                                   @Query("OrganizationId") String organizationID,
                                                   @Query("BookingId") String bookingID,
                                                   @Query("RequestFor") String requestFor,
                                                   @Query("CPOId") String cpoId,
                                                   @Query("TxnAmount") String txnAmount);


    @POST("Feedback/Feedback/FeedbackDetailGet")
    Call<List<ChargingStationReviewsModel>> getFeedbackDetailGet(@Body JsonObject requestParams);


    @POST("ChargingLocation/VehicleDetailsById")
    Call<VehicleModel> VehicleDetailsById(@Body JsonObject requestParams);

    /**
     * Posts a MarkAsFavoriteModel; whether the favourite is set or cleared depends on what that
     * model carries, since the endpoint name is the same for both.
     */
    @POST("ChargingLocation/MarkStationAsFavourite")
    Call<JsonPrimitive> setAsFavorite(@Body MarkAsFavoriteModel markAsFavoriteModel);

    @POST("Notification/Notification/InsertFCMDetails")
    Call<JsonPrimitive> sendDeviceTokenToServer(@Body JsonObject requestParams);

    /**
     * Cancellation calls come with different replies. This one and cancelChargingStationBooking
     * read a JsonPrimitive, cancelledBookingByUser reads a BookingResponseModel, and
     * romingCancelBooking reads a CancelBookingModel from the OCPI wrapper path.
     */
    @POST("BookChargingStation/CancelledBooking")
    Call<JsonPrimitive> cancelledBooking(@Body JsonObject requestParams);

    @POST("BookChargingStation/CancelledBookingByUser")
    Call<BookingResponseModel> cancelledBookingByUser(@Body JsonObject requestParams);

    /**
     * updatepassword and updateprofile both serialize a whole RegisterUserModel. Fields the caller
     * does not set travel as defaults or, for null objects, are omitted, so each endpoint reads
     * only the fields it needs.
     */
    @POST("UserLogin/UpdateUserPassword")
    Call<JsonPrimitive> updatepassword(@Body RegisterUserModel registerModel);

    @POST("UserLogin/UpdateProfile")
    Call<JsonPrimitive> updateprofile(@Body RegisterUserModel registerModel);

    /**
     * upcomingBooking and bookinghistory read a concrete ArrayList of ChargerBookingDetailsModel
     * from two endpoints. The only difference is which bookings each endpoint selects.
     */
    @POST("BookChargingStation/BookingListByUser")
    Call<ArrayList<ChargerBookingDetailsModel>> upcomingBooking(@Body JsonObject requestParams);

    @POST("BookChargingStation/CompleteBookingListByUser")
    Call<ArrayList<ChargerBookingDetailsModel>> bookinghistory(@Body JsonObject requestParams);

    /**
     * chargingdetail and getEMSPTransactionDetail read the same TransactionDetails model from two
     * OCPP endpoints.
     */
    @POST("OCPP/OCPP/GetTransactionDetail")
    Call<TransactionDetails> chargingdetail(@Body JsonObject requestParams);

    @POST("OCPP/OCPP/GetEMSPTransactionDetail")
    Call<TransactionDetails> getEMSPTransactionDetail(@Body JsonObject requestParams);

    @POST("BookChargingStation/EMSPBookingView")
    Call<ChargerBookingDetailsModel> getEMSPBookingView(@Body JsonObject requestParams);

    /**
     * The reply type is String. How a plain-text or quoted JSON body becomes that value depends on
     * which registered converter first accepts String, since Retrofit tries converters in the
     * order they were added.
     */
    @POST("Authentication/DeleteUserById")
    Call<String> DeleteUserById(@Body JsonObject requestParams);

    @POST("Authentication/Refresh")
    Call<RefreshTokenModel> refresh(@Body JsonObject requestParams);


    /**
     * The entire VehicleModel is posted as the body, even though the endpoint deletes a vehicle.
     */
    @POST("UserInformation/User/DeleteVehicleDetail")
    Call<JsonPrimitive> deleteVehicleDetail(@Body VehicleModel vehicleDetailModel);


    /**
     * A GET with two query parameters and a String reply; a null argument is omitted from the URL.
     */
    @GET("MarginDistribution/MarginDistribution/CheckCurrentRevenueSharingByStationId")
    Call<String> CheckCurrentRevenueSharingByStationId(@Query("OrgId") String orgId, @Query("StationId") String StationId);


/////////////////////////  Battery Switching APIs  /////////////////


    @POST("BatterySwapping/SwappingOutlets/AutoCompleteGetSwappingOutlet")
    Call<List<SearchOutletByNameModel>> autoCompleteGetSwappingOutlets(@Body JsonObject requestParams);


    /**
     * Although placed among the swapping calls, this autocomplete targets the ChargingLocation
     * endpoints and reads SearchByNameModel. autoCompleteGetSwappingOutlets above reads
     * SearchOutletByNameModel.
     */
    @POST("ChargingLocation/AppMobile_ChargingStationAutoCompleteGetByFilter")
    Call<List<SearchByNameModel>> autoCompleteSearchByName(@Body JsonObject requestParams);


    @POST("BatterySwapping/SwappingOutlets/GeoLocationGetByFilters")
    Call<List<SwappingOutlets>> getSwappingOutlets(@Body JsonObject requestParams);

    @POST("BatterySwapping/SwappingOutlets/GetAllBatteryTypes")
    Call<List<BatteryTypeModel>> getAllBatteryTypes(@Body JsonObject requestParams);

    @POST("BatterySwapping/OyikaSwapProcess/GetSlotsforChargedBatteries")
    Call<List<SlotsforChargedBatteriesModel>> getSlotsforChargedBatteries(@Body JsonObject requestParams);


    /**
     * checkBatteryInsertedInSlot and checkBatteryRemovedFromSlot both read a BatteryStatusModel
     * list, though from different path prefixes. checkBatteryInsertedCorrectly reads a single
     * BatteryInsertedCorrectlyModel.
     */
    @POST("BatterySwapping/BatteryScanDetails/CheckBatteryInsertedInSlot")
    Call<List<BatteryStatusModel>> checkBatteryInsertedInSlot(@Body JsonObject requestParams);


    @POST("BatterySwapping/OyikaSwapProcess/CheckBatteryInsertedCorrectly")
    Call<BatteryInsertedCorrectlyModel> checkBatteryInsertedCorrectly(@Body JsonObject requestParams);

    @POST("BatterySwapping/OyikaSwapProcess/CheckBatteryRemovedFromSlot")
    Call<List<BatteryStatusModel>> checkBatteryRemovedFromSlot(@Body JsonObject requestParams);


    @POST("BatterySwapping/OyikaSwapProcess/GetFreeSlotForBatteryCharging")
    Call<FreeSlotForBatterySwappingModel> getFreeSlotForBatteryCharging(@Body JsonObject requestParams);


    /**
     * The reservation reply is typed as ReserveBatteryResponseModel.
     * updateReserveBateryStatusByReserveId further down returns only a JsonPrimitive for a
     * reservation status change.
     */
    @POST("BatterySwapping/OyikaSwapProcess/SwappingInsertReserveBatteryDetails")
    Call<ReserveBatteryResponseModel> oyikaSwapProcessReserveBatteryDetails(@Body JsonObject requestParams);


    @POST("BatterySwapping/OyikaSwapProcess/SwapProcess")
    Call<SwapProcessModel> swapProcess(@Body JsonObject requestParams);

    @POST("BatterySwapping/BatteryScanDetails/UpdateReserveBateryStatusByReserveId")
    Call<JsonPrimitive> updateReserveBateryStatusByReserveId(@Body JsonObject requestParams);

    /**
     * The swap record list is read as a concrete ArrayList, and a null body must be handled as
     * with the other list replies.
     */
    @POST("BatterySwapping/SwapRecord/MySwapRecordsGetAll")
    Call<ArrayList<SwappingDetailsModel>> SwapppingReserveBookingDetails(@Body JsonObject requestParams);

    /**
     * getAllComplaintCategory and getAllIssueById send no parameters at all, so the URL alone
     * selects the data returned.
     */
    @GET("Master/AssistanceManagement/GetAllCategory")
    Call<ArrayList<AllCategoryModel>> getAllComplaintCategory();

    @GET("Master/AssistanceManagement/GetAllIssueById")
    Call<ArrayList<GetAllComplainModel>> getAllIssueById();

    /**
     * The category id is sent as a query value: getSubCategory("3") requests
     * Master/AssistanceManagement/GetSubCategory?CategoryId=3. A null id drops the parameter
     * entirely.
     */
    @GET("Master/AssistanceManagement/GetSubCategory")
    Call<ArrayList<SubCategoryModel>> getSubCategory(@Query("CategoryId") String CategoryId);

    @POST("Master/AssistanceManagement/CreateSupportIssue")
    Call<CreateSupportIssueModel> createSupportIssue(@Body JsonObject requestParams);

    /**
     * The query name is issueID with that exact casing, and the reply is a single
     * ComplainHistoryModel, not a list.
     */
    @GET("Master/AssistanceManagement/GetIssueLogHistory")
    Call<ComplainHistoryModel> getIssueLogHistory(@Query("issueID") String issueID);

    @POST("BookChargingStation/ImmediateOCPIBookingEstimationGetUsingPreference")
    Call<ThirdPartyQuickChargeEstimationModel> thirdPartyImmediateBookingEstimationAPI(@Body JsonObject requestParams);

    /**
     * The organization id replaces {ORGANIZATIONID} in the path. For example, "7" posts to
     * OCPIWrapper/OCPIWrapper/OCPIStartCharge/7. Reserved characters such as "/" are
     * percent-encoded, and a null value fails with IllegalArgumentException instead of sending a
     * request.
     */
    @POST("OCPIWrapper/OCPIWrapper/OCPIStartCharge/{ORGANIZATIONID}")
    Call<JsonObject> OCPIStartCharge(@Path("ORGANIZATIONID") String ORGANIZATIONID, @Body JsonObject requestParams);

    /**
     * Same path, path parameter, body and JsonObject reply as OCPIStartCharge, so both methods
     * send identical requests.
     */
    @POST("OCPIWrapper/OCPIWrapper/OCPIStartCharge/{ORGANIZATIONID}")
    Call<JsonObject> OCPIThirdPartyStartCharge(@Path("ORGANIZATIONID") String ORGANIZATIONID, @Body  JsonObject requestParams);

    /**
     * This call uses the OCPICommands prefix, not OCPIWrapper, and reads the reply into
     * ThirdPartyStartStopChargingModel instead of JsonObject.
     */
    @POST("OCPICommands/OCPIStartCharging/{ORGANIZATIONID}")
    Call<ThirdPartyStartStopChargingModel> thirdPartyStartCharging(@Path("ORGANIZATIONID") String ORGANIZATIONID, @Body JsonObject requestParams);

    @POST("OCPIWrapper/OCPIWrapper/CancelReservation")
    Call<CancelBookingModel> romingCancelBooking(@Body  JsonObject requestParams);


    /**
     * createBookingThirdParty and createOCPIBookingBasedOnPreference both put the organization id
     * in the path and keep the reply as a raw JsonObject.
     */
    @POST("OCPIWrapper/OCPIWrapper/CreateOCPIBooking/{ORGANIZATIONID}")
    Call<JsonObject> createBookingThirdParty(@Path("ORGANIZATIONID") String ORGANIZATIONID, @Body JsonObject requestParams);


    @POST("OCPIWrapper/OCPIWrapper/CreateOCPIBookingBasedOnPreference/{ORGANIZATIONID}")
    Call<JsonObject> createOCPIBookingBasedOnPreference(@Path("ORGANIZATIONID") String ORGANIZATIONID, @Body JsonObject requestParams);

    /**
     * GetThirdPartyBookingDetailsById and GetBookingDetailsById bind the same OCPI wrapper
     * endpoint with identical types. This GetBookingDetailsById is distinct from the lower-case
     * getBookingDetailsById near the top, which uses another path and model.
     */
    @POST("OCPIWrapper/OCPIWrapper/GetBookingDetailsById")
    Call<BookingDetailsByIdModel>GetThirdPartyBookingDetailsById(@Body JsonObject requestParams);

    @POST("OCPIWrapper/OCPIWrapper/GetBookingDetailsById")
    Call<BookingDetailsByIdModel>GetBookingDetailsById(@Body JsonObject requestParams);

    @POST("BookChargingStation/GetPartyIdByBookingId")
    Call<JsonObject> getPartyIdByBookingId(@Body JsonObject requestParams);


    /**
     * Unlike the start calls, the stop call has no path parameter, so any organization id must
     * travel inside the JsonObject body. It reads the same start/stop model as
     * thirdPartyStartCharging.
     */
    @POST("OCPIWrapper/OCPIWrapper/StopOCPICharging")
    Call<ThirdPartyStartStopChargingModel> thirdPartyStopChargingAPI(@Body JsonObject requestParams);

    @POST("UserWallet/CorporateWallet/OCPIDeductAmountInWallet")
    Call<JsonPrimitive> OCPICorporateDeductMoneyFromWallet(@Body JsonObject requestParams);

    /**
     * The corporate wallet transaction list is read into one CorporateWalletDetailsModel object
     * rather than into a list.
     */
    @POST("UserWallet/CorporateWallet/WalletTransactionDetails")
    Call<CorporateWalletDetailsModel> corporateWalletTransactionDetails(@Body JsonObject requestParams);


    @POST("Organization/OrganizationalInformation/GetOrganizationFromSecretKey")
    Call<OrganizationInfoModel> getOrganizationDetails(@Body JsonObject requestParams);

    @POST("ParkingStation/BookParkingStation/GetUserListForAllocatedVehicle")
    Call<List<AssignVehicleUserNameList>> GetUserListForAllocatedVehicle(@Body JsonObject requestParams);

    /**
     * startcharge, responseStatus, stopcharge and BLEStopCharging all read a raw JsonObject under
     * the OCPP prefix. No model fixes their reply shape, so each caller's key lookups define what
     * the server must send.
     */
    @POST("OCPP/OCPP/StartCharging")
    Call<JsonObject> startcharge(@Body JsonObject requestParams);

    @POST("OCPP/OCPP/ResponseStatus")
    Call<JsonObject> responseStatus(@Body JsonObject requestParams);

    @POST("OCPP/OCPP/StopCharging")
    Call<JsonObject> stopcharge(@Body JsonObject requestParams);

    @POST("OCPP/OCPP/BLEStopCharging")
    Call<JsonObject> BLEStopCharging(@Body JsonObject requestParams);

    @POST("Feedback/Feedback/PostFeedBack")
    Call<JsonPrimitive> postFeedbackDetail(@Body FeedbackModel feedbackModel);

    /**
     * The reply is converted into an Integer, so the server must send a whole number.
     */
    @POST("ParkingStation/BookParkingStation/DeallocateVehicleByAllocationId")
    Call<Integer> DeallocateVehicleByAllocationId(@Body JsonObject requestParams);

    /**
     * The reply type is Object. Gson turns an untyped JSON reply into maps, lists, strings, Double
     * numbers and booleans, so callers must cast, and a whole number such as 3 arrives as 3.0.
     */
    @GET("Payment/PaymentRequest/GetGatewayList")
    Call<Object> getGatewayList();

    @POST("BookChargingStation/VerifyCorporateOTP")
    Call<OTPResponseModel> VerifyCorporateOTP(@Body JsonObject requestParams);

    @POST("Payment/PaymentRequest/HSBCCheckPaymentStatus")
    Call<HsbcPaymentModel> HSBCCheckPaymentStatus(@Body JsonObject requestParams);

    /**
     * The payment initiation calls from here on each read their own model or a raw JsonObject, and
     * none share a reply type with the wallet calls.
     */
    @POST("Payment/PaymentRequest/InitiatePaytmTransaction")
    Call<PaytmTransactionResponseModel> initiatePaytmTransaction(@Body JsonObject requestParams);

    @POST("Payment/PaymentRequest/HDFCGetRSAKey")
    Call<JsonObject> getRSAKEY(@Body JsonObject requestParams);

    /**
     * BuySubscriptionByUserId, RevokeSuspensionBySubscriptionId and
     * SubscriptionSuspensionInsertUpdate each convert the reply into an Integer.
     */
    @POST("Subscription/BuySubscriptionByUserId")
    Call<Integer> BuySubscriptionByUserId(@Body JsonObject requestParams);

    /**
     * Both subscription reads return a SubscriptionChargePassModels list, one listing by user and
     * one by id.
     */
    @POST("Subscription/GetSubscriptionDetailsByUserId")
    Call<List<SubscriptionChargePassModels>> GetSubscriptionDetailsByUserId(@Body JsonObject requestParams);

    @POST("Subscription/GetUserSubscriptionById")
    Call<List<SubscriptionChargePassModels>> GetUserSubscriptionById(@Body JsonObject requestParams);

    @POST("Subscription/RevokeSuspensionBySubscriptionId")
    Call<Integer> RevokeSuspensionBySubscriptionId(@Body JsonObject requestParams);

    @POST("Subscription/SubscriptionSuspensionInsertUpdate")
    Call<Integer> SubscriptionSuspensionInsertUpdate(@Body JsonObject requestParams);

    @POST("Payment/PaymentRequest/InitiatePaymentHSBC")
    Call<HsbcPaymentModel> initiatePaymentHSBC(@Body JsonObject requestParams);

    @POST("Payment/PaymentRequest/InitiatePaymentKhalti")
    Call<InitiatePaymentResponse> initiatePaymentKhalti(@Body JsonObject requestParams);

    @POST("Invoice/GenerateInvoice/DownloadInvoiceAsPdf")
    Call<ResponseBody> DownloadInvoiceAsPdf(@Body int InvoiceId);

    @POST("UserPreferences/UserPreferences/RoutePlannerPreferenceInsertUpdate")
    Call<JsonPrimitive> RoutePlannerPreferenceInsertUpdate(@Body JsonObject requestParams);

    @POST("UserPreferences/UserPreferences/RoutePlannerPreferenceGet")
    Call<UserPreferencesModel> RoutePlannerPreferenceGet(@Body JsonObject requestParams);

    /**
     * Posts a SaveRoutePlanModel and reads an Integer. GetRoutePlanByUserId returns a list of the
     * same model, so a field added for saving also comes back when reading.
     */
    @POST("RoutePlanning/RoutePlanner/InsertUpdateRoutePlan")
    Call<Integer> InsertUpdateRoutePlan(@Body SaveRoutePlanModel requestParams);

    @POST("RoutePlanning/RoutePlanner/GetRoutePlanByUserId")
    Call<List<SaveRoutePlanModel>> GetRoutePlanByUserId(@Body JsonObject requestParams);

    @POST("RoutePlanning/RoutePlanner/RoutePlannerStationGet")
    Call<List<ChargingStationInfoModel>> RoutePlannerStationGet(@Body JsonObject requestParams);

    /**
     * getBatterySupplier, getDeploymentLocation and getVehicleLocations each post a
     * CommonFilterModel to a GeoLocationGetByFilters path under their own prefix, and each reads
     * its own list type.
     */
    @POST("BatterySupplier/GeoLocationGetByFilters")
    Call<List<BatterySupplierModel>> getBatterySupplier(@Body CommonFilterModel commonFilterModel);


    @POST("UserPreferences/UserPreferences/UpdateLocationPreferences")
    Call<JsonPrimitive> UpdateLocationPreferences(@Body JsonObject requestParams);

    @POST("UserPreferences/UserPreferences/UpdateBookingPreferences")
    Call<JsonPrimitive> UpdateBookingPreferences(@Body JsonObject requestParams);

    /**
     * UserPreferencesModel is the reply of RoutePlannerPreferenceGet, LoadUserPreferences and
     * GetUserPreferences, so one model holds preferences from three endpoints.
     */
    @POST("UserInformation/User/LoadUserPreferences")
    Call<UserPreferencesModel> LoadUserPreferences(@Body JsonObject requestParams);

    @POST("UserPreferences/UserPreferences/GetUserPreferences")
    Call<UserPreferencesModel> GetUserPreferences(@Body JsonObject requestParams);

    /**
     * The body is a dedicated PriceDetailsByConnectorTypeIdParam object, and the reply is a list
     * of price entries.
     */
    @POST("BookChargingStation/LoadPriceDetailsByConnectorId")
    Call<List<ConnectorTypePriceDetailsModel>> LoadPriceDetailsByConnectorType(@Body PriceDetailsByConnectorTypeIdParam priceDetailsByConnectorTypeIdParam);


    @POST("UserInformation/User/LoadLoyaltyRewards")
    Call<LoyaltyPointModel> LoadLoyaltyRewards(@Body JsonObject requestParams);


    @POST("UserInformation/User/ResetUserPIN")
    Call<UserInfoModel> ResetUserPIN(@Body JsonObject requestParams);

    @POST("DeploymentLoction/GeoLocationGetByFilters")
    Call<List<DeploymentLocation>> getDeploymentLocation(@Body CommonFilterModel commonFilterModel);

    @POST("VehicleLocation/GeoLocationGetByFilters")
    Call<List<VehicleLocation>> getVehicleLocations(@Body CommonFilterModel commonFilterModel);

    /**
     * getVehicleLiveDetails reads a list of VehicleLiveDetailsModel, while
     * GetEmergencyVehcileDetails and GetRouteConfig further down read a single object of that
     * model.
     */
    @POST("VehicleFleetGoogleMap/GetVehicleLiveDetails")
    Call<List<VehicleLiveDetailsModel>> getVehicleLiveDetails(@Body JsonObject requestParams);


    @POST("UserInformation/User/GetCurrentTime")
    Call<CurrentTimeModel> GetCurrentTime(@Body JsonObject requestParams);

    /**
     * The raw ResponseBody is handed to the caller unconverted. Its content can be read only once,
     * for example with string(), and the body should be closed after reading.
     */
    @POST("ParkingStation/BookParkingStation/GetUserNameByMobileNumber")
    Call<ResponseBody> GetUserNameByMobileNumber(@Body JsonObject requestParams);

    @POST("Organization/OrganizationalInformation/GetOrganizationApplicationSettings")
    Call<ApplicationSettingsModel> getConfigurationSetting(@Body JsonObject requestParams);

    /**
     * getCPOSettings and GetCPOSettingsByStationId read the same CPOConfigSettings model. Their
     * paths are sent exactly as written, including the lower-case start of
     * getCPOSettingsByStationId.
     */
    @POST("Organization/OrganizationalInformation/GetCPOSettings")
    Call<CPOConfigSettings> getCPOSettings(@Body JsonObject requestParams);

    @POST("Organization/OrganizationalInformation/getCPOSettingsByStationId")
    Call<CPOConfigSettings> GetCPOSettingsByStationId(@Body JsonObject requestParams);

    @POST("Organization/OrganizationalInformation/GetThirdPartyPaymentSettings")
    Call<ThirdPartyPaymentSettingModel> GetThirdPartyPaymentSettings(@Body JsonObject requestParams);

    @POST("Payment/PaymentRequest/GetOrganizationPaymentGateway")
    Call<OrganizationPaymentConfigurationModel> GetOrganizationPaymentGateway(@Body JsonObject requestParams);


    @POST("Organization/OrganizationalInformation/GetOrganizationRegistrationMandatorySetting")
    Call<List<RegistrationMandatorySetting>> getRegistrationMandatorySetting(@Body JsonObject requestParams);

    @POST("Organization/OrganizationNavigationMenu/GetMobileOrganizationRolePermission")
    Call<List<MobileOrganizationRolePermission>> getMobileOrganizationRolePermission(@Body JsonObject requestParams);

    @POST("ChargingLocation/GetChargingPointsAndPrice")
    Call<List<ChargingPointPriceModel>> GetChargingPointsAndPrice(@Body JsonObject requestParams);


    /**
     * The body is a HashMap of strings, which a Gson converter writes as one flat JSON object. For
     * example, a map with key k and value v is sent as {"k":"v"}.
     */
    @POST("Payment/PaymentRequest/GenerateCheckSumHash")
    Call<Checksum> getPaytmCheckSum(@Body HashMap<String, String> params);

    @POST("Payment/PaymentRequest/CheckSumHash")
    Call<JsonPrimitive> getChecksumHash(@Body JsonObject params);

    @POST("UserPreferences/UserPreferences/UserPreferenceByVoiceNotificationInsertUpdate")
    Call<JsonPrimitive> userPreferenceByVoiceNotificationInsertUpdate(@Body JsonObject requestParams);

    /**
     * Like getPaytmCheckSum, this sends a flat string map, but it reads a JsonPrimitive instead of
     * a Checksum model.
     */
    @POST("Payment/PaymentRequest/CheckSumHashPayU")
    Call<JsonPrimitive> getChecksumHashPayU(@Body HashMap<String, String> params);


    @POST("Notification/VehicleLowBatteryNotification/GetBatteryInfo")
    Call<JsonPrimitive> getBatteryInfo(@Body CommonFilterModel commonRequest);

    @POST("Master/ConnectorManagement/GetAllConnector")
    Call<List<ConnectorTypeDetailsModel>> getConnectorTypeList(@Body JsonObject requestParams);

    /**
     * savePromoCodeTransactionStatus sends a SavePromoCodeTransactionModel and reads back the same
     * class, so the model must fit both the request and the reply.
     */
    @POST("PromoCode/PromoCodeOperations/PromocodeDetails")
    Call<GetPromoCodeDetailsModel> getPromocodeDetails(@Body JsonObject requestParams);

    @POST("PromoCode/PromoCodeOperations/UpdatePromoTransaction")
    Call<SavePromoCodeTransactionModel> savePromoCodeTransactionStatus(@Body SavePromoCodeTransactionModel requestParams);


    @POST("ChargingLocation/StationConnectorsStatusInformation")
    Call<List<StationConnectorsStatusInformation>> stationStatusInfo(@Body JsonObject binding);

    /**
     * Both preference-based booking inserts use OCPP/QRCode paths. This one keeps a raw JsonObject
     * reply, and the variant without payment reads a typed BookingCreateModel.
     */
    @POST("OCPP/QRCode/InsertBookChargingStationByPreferenceDetails")
    Call<JsonObject> insertBookChargingStationByPreferenceDetails(@Body JsonObject binding);


    @POST("OCPP/QRCode/InsertBookChargingStationByPreferenceDetailsWithoutPayment")
    Call<BookingCreateModel> insertBookChargingStationByPreferenceDetailsWithoutPayment(@Body JsonObject binding);

    @POST("OCPP/OCPP/CheckChargerStatus")
    Call<JsonObject> checkChargerStatus(@Body JsonObject binding);


    /**
     * The notification preference updates from here through userPreferenceAppLanguageInsertUpdate
     * all post a JsonObject and read a JsonPrimitive. Each endpoint handles its own preference
     * field.
     */
    @POST("UserPreferences/UserPreferences/UserPreferenceAllNotificationsEnabledInsertUpdate")
    Call<JsonPrimitive> UserPreferenceAllNotificationsEnabledInsertUpdate(@Body JsonObject binding);

    @POST("UserPreferences/UserPreferences/UserPreferenceBasedOnVehiclesInsertUpdate")
    Call<JsonPrimitive> UserPreferenceBasedOnVehiclesInsertUpdate(@Body JsonObject binding);

    @POST("UserPreferences/UserPreferences/UserPreferenceByAvailableCSInsertUpdate")
    Call<JsonPrimitive> UserPreferenceByAvailableCSInsertUpdate(@Body JsonObject binding);

    @POST("UserPreferences/UserPreferences/UserPreferenceByCSTypeInsertUpdate")
    Call<JsonPrimitive> UserPreferenceByCSTypeInsertUpdate(@Body JsonObject binding);

    @POST("UserPreferences/UserPreferences/UserPreferenceDisabledCSNotification")
    Call<JsonPrimitive> UserPreferenceDisabledCSNotification(@Body JsonObject binding);

    @POST("UserPreferences/UserPreferences/UserPreferenceNotificationsForCSStatusInsertUpdate")
    Call<JsonPrimitive> UserPreferenceNotificationsForCSStatusInsertUpdate(@Body JsonObject binding);


    @POST("UserPreferences/UserPreferences/UserPreferenceAppLanguageInsertUpdate")
    Call<JsonPrimitive> userPreferenceAppLanguageInsertUpdate(@Body JsonObject binding);


    @POST("UserPreferences/UserPreferences/GetVoiceNotificationPreferences")
    Call<VoiceNotificationPreferencesModel> getVoiceNotificationPrefrences(@Body JsonObject binding);


    @POST("ChargingLocation/VoiceNotificationAlert")
    Call<VoiceNotificationAlert> voiceNotificationAlert(@Body JsonObject binding);


    /**
     * Both upgrade calls read the reply into RegisterUserModel, the class that the login calls
     * also read.
     */
    @POST("UserInformation/User/UpgradeToPINAuthentication")
    Call<RegisterUserModel> upgradeToPINAuthentication(@Body JsonObject requestParams);

    @POST("UserInformation/User/UpgradeToNormalUser")
    Call<RegisterUserModel> upgradeToNormalUser(@Body JsonObject requestParams);


    @POST("BookChargingStation/CancelChargingStationBooking")
    Call<JsonPrimitive> cancelChargingStationBooking(@Body JsonObject requestParams);

    @POST("Invoice/GenerateInvoice/SendInvoiceEmailIndividualUser")
    Call<JsonPrimitive> SendInvoiceEmail(@Body JsonObject binding);

    /**
     * Differs from DownloadInvoiceAsPdf only by the case of its first letter. Java treats them as
     * separate methods: this one posts a JsonObject to a different path, and both return an
     * unconverted ResponseBody.
     */
    @POST("Invoice/GenerateInvoice/DownloadInvoiceAsPdfForIOS")
    Call<ResponseBody> downloadInvoiceAsPdf(@Body JsonObject requestParams);


    /**
     * The EMSP start, stop-status and stop calls keep raw JsonObject replies, like the plain OCPP
     * start and stop calls above.
     */
    @POST("OCPP/OCPP/EMSPStartCharging")
    Call<JsonObject> emspStartCharging(@Body JsonObject requestParams);

    @POST("OCPP/OCPP/EMSPStopStatus")
    Call<JsonObject> emspstopStatus(@Body JsonObject requestParams);


    @POST("OCPP/OCPP/EMSPStopCharging")
    Call<JsonObject> emspStopCharging(@Body JsonObject requestParams);


    /**
     * CalculateTaxBeforeCharging posts a CommonFilterModel, while CalculateTaxPreBooking posts a
     * JsonObject. Each reads its own tax model.
     */
    @POST("BookChargingStation/CalculateTaxBeforeCharging")
    Call<TaxBeforeChargingModel> CalculateTaxBeforeCharging(@Body CommonFilterModel commonFilterModel);

    @POST("BookChargingStation/CalculateTaxPreBooking")
    Call<CalculateTaxPreBooking> CalculateTaxPreBooking(@Body JsonObject binding);


    @POST("VehicleFleetGoogleMap/GetEmergencyVehcileDetails")
    Call<VehicleLiveDetailsModel> GetEmergencyVehcileDetails(@Body JsonObject binding);


    @POST("VehicleFleetGoogleMap/GetRouteConfig")
    Call<VehicleLiveDetailsModel> GetRouteConfig(@Body JsonObject binding);

    /**
     * postPaymentResponse and updatePaymentStatusBooking post the same payment response model to
     * different endpoints, and each reads only a JsonPrimitive.
     */
    @POST("Payment/PaymentResponse/PostPaymentResponse")
    Call<JsonPrimitive> postPaymentResponse(@Body PayTmResponseModel payTmResponseModel);

    @POST("BookChargingStation/UpdatePaymentStatusBookingDetail")
    Call<JsonPrimitive> updatePaymentStatusBooking(@Body PayTmResponseModel payTmResponseModel);

    @POST("Payment/PaymentRequest/PostPaymentRequest")
    Call<JsonPrimitive> postPaymentRequest(@Body PostPaymentRequest paytmRequestModel);

    /**
     * This path ends with a slash, unlike the later binding of the same endpoint name. The two
     * URLs therefore differ by that slash, and whether the server treats them alike is decided on
     * the server.
     */
    @POST("Payment/PaymentRequest/BillDeskInitiatePayment/")
    Call<NewBillDeskPostPayment> postPaymentNewBillDeskRequest(@Body RequestForNewBillDesk requestForNewBillDesk);

    @POST("Payment/PaymentRequest/GetBillDeskKeys")
    Call<BillDeskKeysModel> GetBillDeskKeys(@Body JsonObject requestParams);


    /**
     * This method shares the endpoint name of postPaymentNewBillDeskRequest. Here the body is the
     * shared payment response model and the reply is read as JsonPrimitive.
     */
    @POST("Payment/PaymentRequest/BillDeskInitiatePayment")
    Call<JsonPrimitive> postPaymentResponseForNewBillDesk(@Body PayTmResponseModel payTmResponseModel);

    @POST("BookChargingStation/GetBookingConfigurationDetails")
    Call<GetBookingConfigurationModel> GetBookingConfigurationDetails(@Body JsonObject binding);


    /**
     * The assigned stations are read into a concrete ArrayList of AssignedStationRoModel.
     */
    @POST("ChargingStation/ChargingStationInformation/GetAssignedStationById")
    Call<ArrayList<AssignedStationRoModel>> getAssignedStationById(@Body JsonObject binding);

    /**
     * EmployeeVehicleModelDetailGet, EmployeeDetailSearchByNumber and MasterCityDetailSearch are
     * lookup calls that each return a list for the text the caller puts in the JsonObject body.
     */
    @POST("UserPreferences/UserPreferences/EmployeeVehicleModelDetailGet")
    Call<List<VehicleModelListModel>> EmployeeVehicleModelDetailGet(@Body JsonObject binding);

    @POST("UserInformation/User/EmployeeDetailSearchByNumber")
    Call<List<AutoCompleteNumberModel>> EmployeeDetailSearchByNumber(@Body JsonObject binding);

    @POST("UserPreferences/UserPreferences/MasterCityDetailSearch")
    Call<List<AutoCompleteCityModel>> MasterCityDetailSearch(@Body JsonObject binding);

    @POST("Master/MasterData/PaymentModeSubTypeList")
    Call<List<CollectionModeModel>> CollectionMode(@Body JsonObject binding);

    @POST("UserRegistration/GetCorporateNameByCorporateCode")
    Call<CorporateDetailModel> GetCorporateNameByCorporateCode(@Body JsonObject binding);

    @POST("ParkingStation/BookParkingStation/GetManufacturerByVehicleType")
    Call<List<ManufacturerDetailsModel>> GetManufacturerByVehicleType(@Body JsonObject binding);

    @POST("ParkingStation/BookParkingStation/GetModelByVehicleType")
    Call<List<VehicleModelDetailsModel>> GetModelByVehicleType(@Body JsonObject binding);

    @POST("ParkingStation/BookParkingStation/GetConnectorByVehicleId")
    Call<List<ConnectorTypeDetailsModel>> GetConnectorByVehicleId(@Body JsonObject binding);


    /**
     * ChargerType returns a single JsonPrimitive, while GetChargerType on a neighbouring path
     * reads a CetChargerTypeModel.
     */
    @POST("OCPP/QRCode/ChargerType")
    Call<JsonPrimitive> ChargerType(@Body JsonObject binding);


    @POST("OCPP/QRCode/GetChargerType")
    Call<CetChargerTypeModel> GetChargerType(@Body JsonObject binding);

    @POST("ChargingStation/ChargingStationInformation/LoadChargingStationAmenities")
    Call<AmenitiesModel> LoadChargingStationAmenities(@Body JsonObject binding);


    @POST("ChargingStation/ChargingStationInformation/ScanCSQRCode")
    Call<EnterenceEnteryQRCcodeModel> ScanCSQRCode(@Body JsonObject binding);

    /**
     * GetUserEntriesAtCSByOperatorId and GetOperatorListByStationId read lists, so an empty result
     * may come back as an empty list or as a null body.
     */
    @POST("ChargingStation/ChargingStationInformation/GetUserEntriesAtCSByOperatorId")
    Call<List<UserEntriesAtCSModel>> GetUserEntriesAtCSByOperatorId(@Body JsonObject binding);


    @POST("UserInformation/User/GetAssignedCPODetailsByIdApi")
    Call<List<AssignedCPOModel>> GetAssignedCPODetailsByIdApi(@Body JsonObject binding);

    @POST("ChargingStation/ChargingStationInformation/GetOperatorListByStationId")
    Call<List<CSOperatorDetails>> GetOperatorListByStationId(@Body JsonObject binding);

    /**
     * The body is a typed PaymentCashOTPModel rather than a JsonObject, so its field names are
     * fixed by that class.
     */
    @POST("Payment/PaymentRequest/PaymentViaCashOTP")
    Call<PaymentCashOTPResponseModel> getPaymentCashOTP(@Body PaymentCashOTPModel binding);

    /**
     * The send and verify OTP calls read the same CorporateUserAuthorizationModel, so one class
     * describes both steps' replies.
     */
    @POST("CorporateUserAuthorization/SendOTP")
    Call<CorporateUserAuthorizationModel> corporateUserAuthorization(@Body JsonObject binding);

    @POST("CorporateUserAuthorization/VerifyOTP")
    Call<CorporateUserAuthorizationModel> authoriseCorporateCode(@Body JsonObject binding);


    @POST("OCPP/OCPP/UnlockConnector")
    Call<JsonObject> unlock(@Body JsonObject binding);


    /**
     * Reads ExtendBookingSlot, the same model bookExtendedExistingBooking reads after an
     * extension.
     */
    @POST("BookChargingStation/CheckSlotForExtendBooking")
    Call<ExtendBookingSlot> getExtendBookingSlot(@Body JsonObject binding);

    @POST("Organization/OrganizationalInformation/GetCorporateSettings")
    Call<CorporateSettings> GetCorporateSettings(@Body JsonObject binding);


    /**
     * Posts a CommonFilterModel and reads the reply into ChargingStationRating. That model has to
     * carry whatever fields this endpoint returns.
     */
    @POST("ChargingLocation/GetChargingStationChargerStatusCountById")
    Call<ChargingStationRating> GetChargingStationChargerStatusCountById(@Body CommonFilterModel binding);

}
