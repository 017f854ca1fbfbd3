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

import checkout.InitiatePaymentResponse;

import ee.e_2;

import fb.n_2;
import fb.p_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import payment.HsbcPaymentModel;
import payment.PaytmTransactionResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds this interface at runtime through a dynamic proxy that reads the annotations by
 * reflection. Keep stops shrinking from renaming or stripping the interface, so the endpoints keep
 * working in release builds. Every path here has no leading slash. Retrofit therefore resolves
 * each one against the base URL, including that URL's own path segments; a leading slash would
 * replace the base path instead. A returned Call can be executed or enqueued only once, so a retry
 * needs clone().
 */
@Keep
public interface ApiService {

    /**
     * AppLogin and login send the same body type and read the same response model from two
     * different endpoints. A change to RegisterUserModel affects both, and the registration and
     * profile calls below.
     */
    @POST("Authentication/AppLogin")
    Call<RegisterUserModel> AppLogin(@Body n_2 requestParams);

    @POST("Authentication/LoginMobile")
    Call<RegisterUserModel> login(@Body n_2 requestParams);


    @POST("Authentication/LoginMobileSuccess")
    Call<RegisterUserModel> LoginMobileSuccess(@Body RegisterUserModel registerUserModel);


    /**
     * This call shares BookingDetailsModel and BookingResponseModel with bookChargingDetails.
     * Fields added for one endpoint are also serialized to and read from the other.
     */
    @POST("BookChargingStation/AutoBookChargingStation")
    Call<BookingResponseModel> autoBookChargingStation(@Body BookingDetailsModel bookingDetailsModel);


    /**
     * The result is read into the same ExtendBookingSlot model as getExtendBookingSlot. That model
     * has to cover both the slot check and the extension response.
     */
    @POST("BookChargingStation/ExtendExistingBooking")
    Call<ExtendBookingSlot> bookExtendedExistingBooking(@Body n_2 requestParams);

    @POST("BookChargingStation/ViewBookingDetailsById")
    Call<ChargerBookingDetailsModel> ViewBookingDetailsById(@Body n_2 requestParams);

    @POST("BookChargingStation/GetBookingDetailsById")
    Call<ChargerBookingDetailsModel> getBookingDetailsById(@Body n_2 requestParams);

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

    @POST("ChargingLocation/SearchFilteredChargingStation")
    Call<List<ChargingStationInfoModel>> getfilterByName(@Body CommonFilterModel commonFilterModel);

    @POST("ChargingLocation/AppMapSearchFilteredChargingStation")
    Call<List<ChargingStationInfoModel>> getMapFilterChargingStation(@Body CommonFilterModel commonFilterModel);

    @POST("ChargingLocation/ChargingStationLatLongGetById")
    Call<n_2> getChargingStationLatLongById(@Body n_2 requestParams);

    @POST("ChargingLocation/GeoLoactionAmenitiesGet")
    Call<List<ChargingStationInfoModel>> geoLoactionAmenitiesGet(@Body n_2 requestParams);

    @POST("ChargingLocation/AppMapGeoLocationGetByPreferences")
    Call<List<ChargingStationInfoModel>> MapGeoLocationGetByPreferences(@Body n_2 requestParams);

    @POST("ChargingLocation/GeoLocationGetByFilters")
    Call<List<ChargingStationInfoModel>> getGeoLocationGetByFilters(@Body n_2 requestParams);

    @POST("ChargingLocation/GetRouteChargingStationCount")
    Call<List<ChargingStationCountModel>> GetRouteChargingStationCount(@Body n_2 requestParams);

    /**
     * getStationDetailByID calls the same endpoint. Any change to the request or the response must
     * keep both methods in step.
     */
    @POST("ChargingLocation/ChargingStationInformationGetByID")
    Call<ChargingStationInfoModel> getStationByID(@Body n_2 requestParams);

    /**
     * This method returns e_2 rather than Call. Retrofit only accepts such a return type when a
     * call adapter factory for it is registered on the Retrofit instance that creates this
     * interface.
     */
    @POST("ChargingLocation/ChargingStationInformationGetByID")
    e_2<ChargingStationInfoModel> getStationDetailByID(@Body n_2 requestParams);

    /**
     * getChargingPrices posts to this same endpoint with a CommonFilterModel body and reads a
     * PriceHeader. The server response has to fit both ChargingStationPriceModel and PriceHeader.
     */
    @POST("ChargingLocation/GetChargingStationPrice")
    Call<ChargingStationPriceModel> getInstantChargingPrices(@Body n_2 requestParams);

    @POST("ChargingLocation/CorporateVehiclesAutoComplete")
    Call<List<VehicleModel>> CorporateVehiclesAutoComplete(@Body n_2 requestParams);

    @POST("BookChargingStation/QuickChargeStationChargersByConnectorTypeNew")
    Call<List<QuickChargeBookingModel>> bookQuickChargeByConnectorType(@Body n_2 requestParams);

    @POST("BookChargingStation/AvailableChargersByConnectorTypeId")
    Call<List<QuickChargeBookingModel>> availableChargersByConnectorTypeId(@Body n_2 requestParams);

    @POST("BookChargingStation/ChargerConnectorGetByConnector")
    Call<ChargingStationChargerDetailModel> getChargingStationChargers(@Body n_2 requestParams);

    /**
     * This call has the same request and response models as autoBookChargingStation, on a
     * different endpoint.
     */
    @POST("BookChargingStation/BookChargingStationDetailsNew")
    Call<BookingResponseModel> bookChargingDetails(@Body BookingDetailsModel bookingDetailsModel);

    @POST("OCPP/QRCode/InsertBookChargingStationByQrCodeDetailsNew")
    Call<n_2> bookpaylater(@Body n_2 requestParams);

    @POST("Payment/PaymentRequest/PaymentViaCash")
    Call<p_2> PaymentViaCash(@Body n_2 requestParams);

    @POST("Payment/PaymentRequest/RefundOnStation")
    Call<Integer> RefundOnStation(@Body n_2 requestParams);

    @POST("Payment/PaymentRequest/PaymentOnStation")
    Call<Integer> paymentOnSation(@Body n_2 requestParams);

    @POST("UserWallet/UserWallet/DeductAmountInWallet")
    Call<p_2> deductMoneyFromWallet(@Body n_2 requestParams);

    @POST("UserWallet/UserWallet/WalletList")
    Call<List<WalletListModel>> getWalletList(@Body n_2 requestParams);

    @POST("UserWallet/UserWallet/UserWalletDetails")
    Call<ArrayList<UserWalletDetailsModel>> getWalletTransactionList(@Body n_2 requestParams);

    @POST("UserWallet/CashWallet/DeductCashWalletAmount")
    Call<p_2> deductCashWalletAmount(@Body n_2 requestParams);

    @POST("UserWallet/CorporateWallet/DeductAmountInWallet")
    Call<p_2> deductAmountFromCorporateWallet(@Body n_2 requestParams);

    @POST("Payment/PaymentRequest/CheckPaymentStatus")
    Call<HsbcPaymentModel> CheckPaymentStatusPG(@Body n_2 requestParams);


    @POST("PromoCode/PromoCodeOperations/ApplyPromoForCashPayment")
    Call<p_2> ApplyPromoForCashPayment(@Body n_2 requestParams);

    @POST("PromoCode/PromoCodeOperations/ApplyDiscountForMonthlyPayment")
    Call<p_2> ApplyDiscountForMonthlyPayment(@Body n_2 requestParams);


    @POST("UserWallet/UserWallet/AddWalletTopUp")
    Call<p_2> addMoneyToWallet(@Body n_2 requestParams);

    /**
     * The body model of this top-up is also the body of three payment calls further down. A
     * renamed or removed field changes the JSON those endpoints receive.
     */
    @POST("UserWallet/UserWallet/AddWalletTopUpViaPayu")
    Call<p_2> addMoneyToWalletByPayU(@Body PayTmResponseModel payTmResponseModel);

    @POST("UserWallet/UserWallet/DeductAmountInWalletForSubscription")
    Call<p_2> DeductAmountInWalletForSubscription(@Body n_2 requestParams);

    @POST("UserWallet/CashWallet/DeductCashWalletAmountForSubscription")
    Call<p_2> DeductCashWalletAmountForSubscription(@Body n_2 requestParams);


    @POST("BookChargingStation/ImmediateBookingAvailabilitiesGetByChargerId")
    Call<List<ChargingStationBookingModel>> ImmediateBookingAvailabilitiesGetByChargerId(@Body n_2 requestParams);

    @POST("BookChargingStation/QRCodeImmediateBookingAvailabilityGetNew")
    Call<List<ChargingStationBookingModel>> getchargerdetails(@Body n_2 requestParams);

    @POST("BookChargingStation/GetPendingBookingDetails")
    Call<ChargingStationBookingModel> GetPendingBookingDetails(@Body n_2 requestParams);

    @POST("BookChargingStation/GetSubscriptionDetails")
    Call<DiscountDetailModel> GetSubscriptionDetails(@Body n_2 requestParams);


    @POST("BookChargingStation/GetDiscountDetails")
    Call<DiscountDetailModel> GetDiscountDetails(@Body n_2 requestParams);

    @POST("BookChargingStation/ApplyDiscount")
    Call<DiscountModel> ApplyDiscount(@Body n_2 requestParams);

    @POST("BookChargingStation/ApplySubscription")
    Call<DiscountModel> ApplySubscription(@Body n_2 requestParams);


    @POST("UserLogin/ResetPassword")
    Call<p_2> resetpassword(@Body CommonFilterModel commonFilterModel);

    @POST("UserRegistration/ForgotPassword")
    Call<EmployeeDetailsModel> ForgotPassword(@Body CommonFilterModel commonFilterModel);

    @POST("UserRegistration/ResendOTPToUser")
    Call<p_2> resendotp(@Body CommonFilterModel commonFilterModel);

    @POST("UserRegistration/CheckCoporateUser")
    Call<p_2> checkCorporateCode(@Body CommonFilterModel commonFilterModel);


    @POST("UserRegistration/CheckRegisterUser")
    Call<p_2> checkRegisterUser(@Body CommonFilterModel commonFilterModel);

    /**
     * CreateUserByJSON posts to the same endpoint with an n_2 body. Both bodies must produce the
     * field names the server expects, and only the model here is checked at compile time.
     */
    @POST("UserRegistration/CreateUser")
    Call<ResponseModel> CreateUser(@Body RegisterUserModel registerUserModel);

    @POST("UserRegistration/CreateUser")
    Call<ResponseModel> CreateUserByJSON(@Body n_2 requestParams);


    /**
     * userRegistrationByJSON posts to the same endpoint with an n_2 body and reads the same
     * RegisterUserModel response.
     */
    @POST("UserRegistration/RegisterUser")
    Call<RegisterUserModel> userRegistration(@Body RegisterUserModel registerUserModel);

    @POST("UserRegistration/RegisterUser")
    Call<RegisterUserModel> userRegistrationByJSON(@Body n_2 requestParams);

    @POST("VerifyUserOTP/VerifyOTP")
    Call<p_2> VerifyOTP(@Body n_2 requestParams);


    @GET("Values/10")
    Call<n_2> getTest();

    /**
     * Three methods call ChargingStationImageGet: this one, getStationPhotos and
     * getStationUploadedPhotos. They differ only in return type, and this one also needs the e_2
     * call adapter. A change to the response shape affects all three.
     */
    @POST("ChargingStation/ChargingStationImage/ChargingStationImageGet")
    e_2<n_2> getStationPhotosRXJAVA(@Body n_2 params);


    @POST("ChargingStation/ChargingStationImage/ChargingStationImageGet")
    Call<n_2> getStationPhotos(@Body n_2 params);


    /**
     * The response is read into GetUploadedImgModel here, while the two methods above read the
     * same response as n_2.
     */
    @POST("ChargingStation/ChargingStationImage/ChargingStationImageGet")
    Call<GetUploadedImgModel> getStationUploadedPhotos(@Body n_2 params);

    @POST("UserInformation/User/GetUserInfoById")
    Call<UserInfoModel> getUserInfoById(@Body n_2 params);

    /**
     * The response is a JSON array read into a List. Retrofit does not support a single-object
     * reply here.
     */
    @POST("MyVehicleManagement/GetAssignedVehicles")
    Call<List<AssignedVehicleModel>> getAssignedVehicleList(@Body CommonFilterModel commonFilterModel);

    @POST("BookChargingStation/LastTransactionDetailsByUser")
    Call<ChargerBookingDetailsModel> lastTransactionDetailsByUser(@Body CommonFilterModel commonFilterModel);

    @POST("ChargingStation/MapLocationAutoComplete/MapLocationAutoCompleteGet")
    Call<List<AutoCompletePlacesModel>> getMapLocationAutoCompleteGet(@Body n_2 requestParams);


    @POST("ChargingStation/ChargingStationInformation/ChargerAdvancedBookingCapability")
    Call<BookNowAvailabilityGetModel> ChargerAdvancedBookingCapability(@Body n_2 requestParams);

    @POST("BookChargingStation/ImmediateBookingEstimationGetUsingPreference")
    Call<ImmediateBookingEstimationModel> immediateBookingEstimationAPI(@Body n_2 requestParams);

    @POST("BookChargingStation/ChargingSlotInformation")
    Call<List<ChargingPointBusyTimeDetailsModel>> getChargingPointBusyTimeList(@Body n_2 requestParams);

    @POST("BookChargingStation/GetChargingPointScheduleById")
    Call<List<ViewScheduleModel>> getChargingPointScheduleById(@Body n_2 requestParams);

    @POST("BookChargingStation/BookedSlotInfo")
    Call<p_2> checkPointAvailibility(@Body n_2 requestParams);


    @POST("BookChargingStation/userCSAvailabilityAlert")
    Call<p_2> userCSAvailabilityAlert(@Body n_2 requestParams);


    @POST("BookChargingStation/GetBatteryCapacity")
    Call<List<FuelCapacityModel>> getBatteryCapacity(@Body n_2 requestParams);

    @POST("UserInformation/User/AuthenticationModeGetByNumber")
    Call<AuthenticationModeGetByNumberModel> getAuthenticationModeGetByNumber(@Body n_2 requestParams);

    /**
     * This endpoint is the same as getInstantChargingPrices, but the body is a CommonFilterModel
     * and the reply is read as PriceHeader.
     */
    @POST("ChargingLocation/GetChargingStationPrice")
    Call<PriceHeader> getChargingPrices(@Body CommonFilterModel commonFilterModel);

    @POST("BookChargingStation/GetEstimatedPowerConsumptionPerMin")
    Call<PriceHeader> getEstimatePrice(@Body CommonFilterModel commonFilterModel);


    /**
     * getSwappingOutlets also reads its list into SwappingOutlets, so a change to that model
     * affects both outlet queries.
     */
    @POST("BatterySwapping/SwappingLocation/SwappingMapGeoLocationGet")
    Call<List<SwappingOutlets>> SwappingMapGeoLocationGet(@Body n_2 requestParams);


    @POST("BatterySwapping/SubscriptionManagement/GetSwappingUserSubscription")
    Call<List<UserSubscriptionModel>> getSwappingUserSubscription(@Body n_2 requestParams);


    @POST("BatterySwapping/SubscriptionManagement/GetSwappingMasterSubscription")
    Call<List<PowerSubscriptionPlansModel>> getSwappingMasterSubscription(@Body n_2 requestParams);

    @POST("BatterySwapping/SubscriptionManagement/SwappingUserSubscriptionInsertUpdate")
    Call<ErrorCodeModel> swappingUserSubscriptionInsertUpdate(@Body n_2 requestParams);

    @POST("BatterySwapping/SwappingLocation/SwappingOutletDetailById")
    Call<SwappingOutletDetails> SwappingOutletDetailById(@Body n_2 requestParams);


    @POST("ParkingStation/BookParkingStation/MasterConnectorTypeByVehicleModelGet")
    Call<List<ConnectorTypeDetailsModel>> MasterConnectorTypeByVehicleModelGet(@Body n_2 requestParams);

    @POST("BatterySwapping/SwappingLocation/SwappingMapGeoLocationSortByAvailability")
    Call<List<SwappingStationDetailsModel>> SwappingMapGeoLocationSortByAvailability(@Body n_2 requestParams);


    @POST("BatterySwapping/SwappingLocation/SwappingMapGeoLocationSortByDistance")
    Call<List<SwappingStationDetailsModel>> SwappingMapGeoLocationSortByDistance(@Body n_2 requestParams);


    @POST("ParkingStation/BookParkingStation/GetManufacturer")
    Call<List<ManufacturerDetailsModel>> getManufacturerList(@Body n_2 requestParams);

    @POST("ParkingStation/BookParkingStation/GetModel")
    Call<List<VehicleModelDetailsModel>> getModelList(@Body n_2 requestParams);

    @POST("ParkingStation/BookParkingStation/InsertVehicleDetail")
    Call<p_2> insertVechileRegistrationNumber(@Body n_2 requestParams);

    /**
     * getVehicleList posts to this same endpoint with a CommonFilterModel body. Both bodies must
     * carry the fields the server uses to pick the user's vehicles.
     */
    @POST("ParkingStation/BookParkingStation/UserVehicleDetailGet")
    Call<List<VehicleModel>> getVechile(@Body n_2 requestParams);

    /**
     * getVehicleListForBooking is the CommonFilterModel twin of this call, on the same endpoint.
     */
    @POST("ParkingStation/BookParkingStation/UserVehicleDetailGetForBooking")
    Call<List<VehicleModel>> getVechileForBooking(@Body n_2 requestParams);

    @POST("ParkingStation/BookParkingStation/UserVehicleDetailGet")
    Call<List<VehicleModel>> getVehicleList(@Body CommonFilterModel commonFilterModel);

    @POST("ParkingStation/BookParkingStation/UserVehicleDetailGetForBooking")
    Call<List<VehicleModel>> getVehicleListForBooking(@Body CommonFilterModel commonFilterModel);

    /**
     * Query names are sent exactly as written, including the differing case of bookingId, partyId,
     * CredentialId and OrganizationId. Retrofit leaves out any query parameter whose value is
     * null, so a null argument drops that key from the URL rather than sending an empty value.
     */
    @GET("Invoice/GetInvoiceHtml")
    Call<n_2> getInvoiceHtmlMahindra(@Query("bookingId") String bookingId, @Query("partyId") String partyId, @Query("CredentialId") String credentialId, @Query("OrganizationId") String OrganizationId);

    /**
     * The same query rules apply here: names are case-sensitive as written, and null values are
     * omitted from the URL.
     */
    @GET("ChargingLocation/OCPIGetLocationById")
    Call<ChargingStationInfoModel> OCPIGetLocationById(@Query("locationId") String locationId, @Query("partyId") String partyId, @Query("CredentialId") String credentialId);


    @POST("OCPP/QRCode/VerifyQRCode")
    Call<n_2> verifyQrCode(@Body n_2 requestParams);

    @POST("OCPP/QRCode/InsertOTP")
    Call<n_2> InsertOTP(@Body n_2 requestParams);

    @POST("OCPP/QRCode/VerifyQRCodeByQRCode")
    Call<VerifyQRCodeScanModel> verifyRoamingQrCode(@Body n_2 requestParams);

    @POST("ParkingStation/BookParkingStation/BookParking")
    Call<p_2> bookParkingStation(@Body BookParking bookParking);

    @POST("ParkingStation/BookParkingStation/AllocateVehicleDetails")
    Call<p_2> AllocateVehicleDetails(@Body n_2 requestParams);


    /**
     * This POST has no Body parameter, so Retrofit sends an empty request body and every value
     * travels in the URL query string. TxnAmount is a String, so the caller decides its exact text
     * format, for example two decimal places. Retrofit URL-encodes each value.
     */
    @POST("PaymentConfiguration/PaymentManager/InitiateCCAvenue")
    Call<InitiatePaymentResponse> InitiateCCAvenue(@Query("UserID") String userID,
                                                   @Query("OrganizationId") String organizationID,
                                                   @Query("BookingId") String bookingID,
                                                   @Query("RequestFor") String requestFor,
                                                   @Query("CPOId") String cpoId,
                                                   @Query("TxnAmount") String txnAmount);


    @POST("Feedback/Feedback/FeedbackDetailGet")
    Call<List<ChargingStationReviewsModel>> getFeedbackDetailGet(@Body n_2 requestParams);


    @POST("ChargingLocation/VehicleDetailsById")
    Call<VehicleModel> VehicleDetailsById(@Body n_2 requestParams);

    @POST("ChargingLocation/MarkStationAsFavourite")
    Call<p_2> setAsFavorite(@Body MarkAsFavoriteModel markAsFavoriteModel);

    @POST("Notification/Notification/InsertFCMDetails")
    Call<p_2> sendDeviceTokenToServer(@Body n_2 requestParams);

    @POST("BookChargingStation/CancelledBooking")
    Call<p_2> cancelledBooking(@Body n_2 requestParams);

    @POST("BookChargingStation/CancelledBookingByUser")
    Call<BookingResponseModel> cancelledBookingByUser(@Body n_2 requestParams);

    @POST("UserLogin/UpdateUserPassword")
    Call<p_2> updatepassword(@Body RegisterUserModel registerModel);

    @POST("UserLogin/UpdateProfile")
    Call<p_2> updateprofile(@Body RegisterUserModel registerModel);

    /**
     * The response is read into a concrete ArrayList, as with bookinghistory below. Both lists use
     * the same ChargerBookingDetailsModel as the single-booking lookups.
     */
    @POST("BookChargingStation/BookingListByUser")
    Call<ArrayList<ChargerBookingDetailsModel>> upcomingBooking(@Body n_2 requestParams);

    @POST("BookChargingStation/CompleteBookingListByUser")
    Call<ArrayList<ChargerBookingDetailsModel>> bookinghistory(@Body n_2 requestParams);

    @POST("OCPP/OCPP/GetTransactionDetail")
    Call<TransactionDetails> chargingdetail(@Body n_2 requestParams);

    @POST("OCPP/OCPP/GetEMSPTransactionDetail")
    Call<TransactionDetails> getEMSPTransactionDetail(@Body n_2 requestParams);

    @POST("BookChargingStation/EMSPBookingView")
    Call<ChargerBookingDetailsModel> getEMSPBookingView(@Body n_2 requestParams);

    @POST("Authentication/DeleteUserById")
    Call<String> DeleteUserById(@Body n_2 requestParams);

    @POST("Authentication/Refresh")
    Call<RefreshTokenModel> refresh(@Body n_2 requestParams);


    @POST("UserInformation/User/DeleteVehicleDetail")
    Call<p_2> deleteVehicleDetail(@Body VehicleModel vehicleDetailModel);


    /**
     * A null OrgId or StationId argument is omitted from the query string rather than sent empty.
     */
    @GET("MarginDistribution/MarginDistribution/CheckCurrentRevenueSharingByStationId")
    Call<String> CheckCurrentRevenueSharingByStationId(@Query("OrgId") String orgId, @Query("StationId") String StationId);


/////////////////////////  Battery Switching APIs  /////////////////


    @POST("BatterySwapping/SwappingOutlets/AutoCompleteGetSwappingOutlet")
    Call<List<SearchOutletByNameModel>> autoCompleteGetSwappingOutlets(@Body n_2 requestParams);


    @POST("ChargingLocation/AppMobile_ChargingStationAutoCompleteGetByFilter")
    Call<List<SearchByNameModel>> autoCompleteSearchByName(@Body n_2 requestParams);


    @POST("BatterySwapping/SwappingOutlets/GeoLocationGetByFilters")
    Call<List<SwappingOutlets>> getSwappingOutlets(@Body n_2 requestParams);

    @POST("BatterySwapping/SwappingOutlets/GetAllBatteryTypes")
    Call<List<BatteryTypeModel>> getAllBatteryTypes(@Body n_2 requestParams);

    @POST("BatterySwapping/OyikaSwapProcess/GetSlotsforChargedBatteries")
    Call<List<SlotsforChargedBatteriesModel>> getSlotsforChargedBatteries(@Body n_2 requestParams);


    @POST("BatterySwapping/BatteryScanDetails/CheckBatteryInsertedInSlot")
    Call<List<BatteryStatusModel>> checkBatteryInsertedInSlot(@Body n_2 requestParams);


    @POST("BatterySwapping/OyikaSwapProcess/CheckBatteryInsertedCorrectly")
    Call<BatteryInsertedCorrectlyModel> checkBatteryInsertedCorrectly(@Body n_2 requestParams);

    @POST("BatterySwapping/OyikaSwapProcess/CheckBatteryRemovedFromSlot")
    Call<List<BatteryStatusModel>> checkBatteryRemovedFromSlot(@Body n_2 requestParams);


    @POST("BatterySwapping/OyikaSwapProcess/GetFreeSlotForBatteryCharging")
    Call<FreeSlotForBatterySwappingModel> getFreeSlotForBatteryCharging(@Body n_2 requestParams);


    @POST("BatterySwapping/OyikaSwapProcess/SwappingInsertReserveBatteryDetails")
    Call<ReserveBatteryResponseModel> oyikaSwapProcessReserveBatteryDetails(@Body n_2 requestParams);


    @POST("BatterySwapping/OyikaSwapProcess/SwapProcess")
    Call<SwapProcessModel> swapProcess(@Body n_2 requestParams);

    @POST("BatterySwapping/BatteryScanDetails/UpdateReserveBateryStatusByReserveId")
    Call<p_2> updateReserveBateryStatusByReserveId(@Body n_2 requestParams);

    @POST("BatterySwapping/SwapRecord/MySwapRecordsGetAll")
    Call<ArrayList<SwappingDetailsModel>> SwapppingReserveBookingDetails(@Body n_2 requestParams);

    /**
     * This GET takes no arguments, so the request carries only what the shared client adds to
     * every call.
     */
    @GET("Master/AssistanceManagement/GetAllCategory")
    Call<ArrayList<AllCategoryModel>> getAllComplaintCategory();

    /**
     * This GET takes no arguments either. Nothing in the request identifies the issue beyond what
     * the shared client adds.
     */
    @GET("Master/AssistanceManagement/GetAllIssueById")
    Call<ArrayList<GetAllComplainModel>> getAllIssueById();

    /**
     * The query key is sent as CategoryId, with that exact case.
     */
    @GET("Master/AssistanceManagement/GetSubCategory")
    Call<ArrayList<SubCategoryModel>> getSubCategory(@Query("CategoryId") String CategoryId);

    @POST("Master/AssistanceManagement/CreateSupportIssue")
    Call<CreateSupportIssueModel> createSupportIssue(@Body n_2 requestParams);

    /**
     * The query key is sent as issueID, with that exact case.
     */
    @GET("Master/AssistanceManagement/GetIssueLogHistory")
    Call<ComplainHistoryModel> getIssueLogHistory(@Query("issueID") String issueID);

    @POST("BookChargingStation/ImmediateOCPIBookingEstimationGetUsingPreference")
    Call<ThirdPartyQuickChargeEstimationModel> thirdPartyImmediateBookingEstimationAPI(@Body n_2 requestParams);

    /**
     * OCPIThirdPartyStartCharge below sends the same request to the same path. By default Retrofit
     * URL-encodes the Path value, so a slash in ORGANIZATIONID is sent as %2F and does not add a
     * path segment.
     */
    @POST("OCPIWrapper/OCPIWrapper/OCPIStartCharge/{ORGANIZATIONID}")
    Call<n_2> OCPIStartCharge(@Path("ORGANIZATIONID") String ORGANIZATIONID, @Body n_2 requestParams);

    /**
     * This method is identical in request and response to OCPIStartCharge above.
     */
    @POST("OCPIWrapper/OCPIWrapper/OCPIStartCharge/{ORGANIZATIONID}")
    Call<n_2> OCPIThirdPartyStartCharge(@Path("ORGANIZATIONID") String ORGANIZATIONID, @Body  n_2 requestParams);

    /**
     * This call uses the OCPICommands prefix, not OCPIWrapper, and reads the reply into
     * ThirdPartyStartStopChargingModel instead of n_2.
     */
    @POST("OCPICommands/OCPIStartCharging/{ORGANIZATIONID}")
    Call<ThirdPartyStartStopChargingModel> thirdPartyStartCharging(@Path("ORGANIZATIONID") String ORGANIZATIONID, @Body n_2 requestParams);

    @POST("OCPIWrapper/OCPIWrapper/CancelReservation")
    Call<CancelBookingModel> romingCancelBooking(@Body  n_2 requestParams);


    /**
     * The organization id fills a path segment, as in the OCPI start calls. It is URL-encoded the
     * same way.
     */
    @POST("OCPIWrapper/OCPIWrapper/CreateOCPIBooking/{ORGANIZATIONID}")
    Call<n_2> createBookingThirdParty(@Path("ORGANIZATIONID") String ORGANIZATIONID, @Body n_2 requestParams);


    @POST("OCPIWrapper/OCPIWrapper/CreateOCPIBookingBasedOnPreference/{ORGANIZATIONID}")
    Call<n_2> createOCPIBookingBasedOnPreference(@Path("ORGANIZATIONID") String ORGANIZATIONID, @Body n_2 requestParams);

    /**
     * GetBookingDetailsById below is identical in path, body and response. Changes to the response
     * model affect both.
     */
    @POST("OCPIWrapper/OCPIWrapper/GetBookingDetailsById")
    Call<BookingDetailsByIdModel>GetThirdPartyBookingDetailsById(@Body n_2 requestParams);

    @POST("OCPIWrapper/OCPIWrapper/GetBookingDetailsById")
    Call<BookingDetailsByIdModel>GetBookingDetailsById(@Body n_2 requestParams);

    @POST("BookChargingStation/GetPartyIdByBookingId")
    Call<n_2> getPartyIdByBookingId(@Body n_2 requestParams);


    @POST("OCPIWrapper/OCPIWrapper/StopOCPICharging ")
    Call<ThirdPartyStartStopChargingModel> thirdPartyStopChargingAPI(@Body n_2 requestParams);

    @POST("UserWallet/CorporateWallet/OCPIDeductAmountInWallet")
    Call<p_2> OCPICorporateDeductMoneyFromWallet(@Body n_2 requestParams);

    @POST("UserWallet/CorporateWallet/WalletTransactionDetails")
    Call<CorporateWalletDetailsModel> corporateWalletTransactionDetails(@Body n_2 requestParams);


    @POST("Organization/OrganizationalInformation/GetOrganizationFromSecretKey")
    Call<OrganizationInfoModel> getOrganizationDetails(@Body n_2 requestParams);

    @POST("ParkingStation/BookParkingStation/GetUserListForAllocatedVehicle")
    Call<List<AssignVehicleUserNameList>> GetUserListForAllocatedVehicle(@Body n_2 requestParams);

    @POST("OCPP/OCPP/StartCharging")
    Call<n_2> startcharge(@Body n_2 requestParams);

    @POST("OCPP/OCPP/ResponseStatus")
    Call<n_2> responseStatus(@Body n_2 requestParams);

    @POST("OCPP/OCPP/StopCharging")
    Call<n_2> stopcharge(@Body n_2 requestParams);

    @POST("OCPP/OCPP/BLEStopCharging")
    Call<n_2> BLEStopCharging(@Body n_2 requestParams);

    @POST("Feedback/Feedback/PostFeedBack")
    Call<p_2> postFeedbackDetail(@Body FeedbackModel feedbackModel);

    @POST("ParkingStation/BookParkingStation/DeallocateVehicleByAllocationId")
    Call<Integer> DeallocateVehicleByAllocationId(@Body n_2 requestParams);

    /**
     * The return type is Object, so the converter picks the runtime type of the parsed body.
     * Callers must check that type before casting.
     */
    @GET("Payment/PaymentRequest/GetGatewayList")
    Call<Object> getGatewayList();

    @POST("BookChargingStation/VerifyCorporateOTP")
    Call<OTPResponseModel> VerifyCorporateOTP(@Body n_2 requestParams);

    @POST("Payment/PaymentRequest/HSBCCheckPaymentStatus")
    Call<HsbcPaymentModel> HSBCCheckPaymentStatus(@Body n_2 requestParams);

    @POST("Payment/PaymentRequest/InitiatePaytmTransaction")
    Call<PaytmTransactionResponseModel> initiatePaytmTransaction(@Body n_2 requestParams);

    @POST("Payment/PaymentRequest/HDFCGetRSAKey")
    Call<n_2> getRSAKEY(@Body n_2 requestParams);

    @POST("Subscription/BuySubscriptionByUserId")
    Call<Integer> BuySubscriptionByUserId(@Body n_2 requestParams);

    @POST("Subscription/GetSubscriptionDetailsByUserId")
    Call<List<SubscriptionChargePassModels>> GetSubscriptionDetailsByUserId(@Body n_2 requestParams);

    @POST("Subscription/GetUserSubscriptionById")
    Call<List<SubscriptionChargePassModels>> GetUserSubscriptionById(@Body n_2 requestParams);

    @POST("Subscription/RevokeSuspensionBySubscriptionId")
    Call<Integer> RevokeSuspensionBySubscriptionId(@Body n_2 requestParams);

    @POST("Subscription/SubscriptionSuspensionInsertUpdate")
    Call<Integer> SubscriptionSuspensionInsertUpdate(@Body n_2 requestParams);

    @POST("Payment/PaymentRequest/InitiatePaymentHSBC")
    Call<HsbcPaymentModel> initiatePaymentHSBC(@Body n_2 requestParams);

    @POST("Payment/PaymentRequest/InitiatePaymentKhalti")
    Call<InitiatePaymentResponse> initiatePaymentKhalti(@Body n_2 requestParams);

    @POST("Invoice/GenerateInvoice/DownloadInvoiceAsPdf")
    Call<File> DownloadInvoiceAsPdf(@Body int InvoiceId);

    @POST("UserPreferences/UserPreferences/RoutePlannerPreferenceInsertUpdate")
    Call<p_2> RoutePlannerPreferenceInsertUpdate(@Body n_2 requestParams);

    @POST("UserPreferences/UserPreferences/RoutePlannerPreferenceGet")
    Call<UserPreferencesModel> RoutePlannerPreferenceGet(@Body n_2 requestParams);

    /**
     * The same SaveRoutePlanModel that is sent here comes back as list items from
     * GetRoutePlanByUserId. Fields added for the insert also appear in the read.
     */
    @POST("RoutePlanning/RoutePlanner/InsertUpdateRoutePlan")
    Call<Integer> InsertUpdateRoutePlan(@Body SaveRoutePlanModel requestParams);

    @POST("RoutePlanning/RoutePlanner/GetRoutePlanByUserId")
    Call<List<SaveRoutePlanModel>> GetRoutePlanByUserId(@Body n_2 requestParams);

    @POST("RoutePlanning/RoutePlanner/RoutePlannerStationGet")
    Call<List<ChargingStationInfoModel>> RoutePlannerStationGet(@Body n_2 requestParams);

    @POST("BatterySupplier/GeoLocationGetByFilters")
    Call<List<BatterySupplierModel>> getBatterySupplier(@Body CommonFilterModel commonFilterModel);


    @POST("UserPreferences/UserPreferences/UpdateLocationPreferences")
    Call<p_2> UpdateLocationPreferences(@Body n_2 requestParams);

    @POST("UserPreferences/UserPreferences/UpdateBookingPreferences")
    Call<p_2> UpdateBookingPreferences(@Body n_2 requestParams);

    @POST("UserInformation/User/LoadUserPreferences")
    Call<UserPreferencesModel> LoadUserPreferences(@Body n_2 requestParams);

    @POST("UserPreferences/UserPreferences/GetUserPreferences")
    Call<UserPreferencesModel> GetUserPreferences(@Body n_2 requestParams);

    @POST("BookChargingStation/LoadPriceDetailsByConnectorId")
    Call<List<ConnectorTypePriceDetailsModel>> LoadPriceDetailsByConnectorType(@Body PriceDetailsByConnectorTypeIdParam priceDetailsByConnectorTypeIdParam);


    @POST("UserInformation/User/LoadLoyaltyRewards")
    Call<LoyaltyPointModel> LoadLoyaltyRewards(@Body n_2 requestParams);


    @POST("UserInformation/User/ResetUserPIN")
    Call<UserInfoModel> ResetUserPIN(@Body n_2 requestParams);

    @POST("DeploymentLoction/GeoLocationGetByFilters")
    Call<List<DeploymentLocation>> getDeploymentLocation(@Body CommonFilterModel commonFilterModel);

    @POST("VehicleLocation/GeoLocationGetByFilters")
    Call<List<VehicleLocation>> getVehicleLocations(@Body CommonFilterModel commonFilterModel);

    @POST("VehicleFleetGoogleMap/GetVehicleLiveDetails")
    Call<List<VehicleLiveDetailsModel>> getVehicleLiveDetails(@Body n_2 requestParams);


    @POST("UserInformation/User/GetCurrentTime")
    Call<CurrentTimeModel> GetCurrentTime(@Body n_2 requestParams);

    /**
     * The reply comes back as a raw ResponseBody with no converter applied. The caller must read
     * and close it, or the connection is not released.
     */
    @POST("ParkingStation/BookParkingStation/GetUserNameByMobileNumber")
    Call<ResponseBody> GetUserNameByMobileNumber(@Body n_2 requestParams);

    @POST("Organization/OrganizationalInformation/GetOrganizationApplicationSettings")
    Call<ApplicationSettingsModel> getConfigurationSetting(@Body n_2 requestParams);

    @POST("Organization/OrganizationalInformation/GetCPOSettings")
    Call<CPOConfigSettings> getCPOSettings(@Body n_2 requestParams);

    @POST("Organization/OrganizationalInformation/getCPOSettingsByStationId")
    Call<CPOConfigSettings> GetCPOSettingsByStationId(@Body n_2 requestParams);

    @POST("Organization/OrganizationalInformation/GetThirdPartyPaymentSettings")
    Call<ThirdPartyPaymentSettingModel> GetThirdPartyPaymentSettings(@Body n_2 requestParams);

    @POST("Payment/PaymentRequest/GetOrganizationPaymentGateway")
    Call<OrganizationPaymentConfigurationModel> GetOrganizationPaymentGateway(@Body n_2 requestParams);


    @POST("Organization/OrganizationalInformation/GetOrganizationRegistrationMandatorySetting")
    Call<List<RegistrationMandatorySetting>> getRegistrationMandatorySetting(@Body n_2 requestParams);

    @POST("Organization/OrganizationNavigationMenu/GetMobileOrganizationRolePermission")
    Call<List<MobileOrganizationRolePermission>> getMobileOrganizationRolePermission(@Body n_2 requestParams);

    @POST("ChargingLocation/GetChargingPointsAndPrice")
    Call<List<ChargingPointPriceModel>> GetChargingPointsAndPrice(@Body n_2 requestParams);


    /**
     * A HashMap body has no typed fields. The map keys become the JSON field names, so their
     * spelling is the only contract with the server.
     */
    @POST("Payment/PaymentRequest/GenerateCheckSumHash")
    Call<Checksum> getPaytmCheckSum(@Body HashMap<String, String> params);

    @POST("Payment/PaymentRequest/CheckSumHash")
    Call<p_2> getChecksumHash(@Body n_2 params);

    @POST("UserPreferences/UserPreferences/UserPreferenceByVoiceNotificationInsertUpdate")
    Call<p_2> userPreferenceByVoiceNotificationInsertUpdate(@Body n_2 requestParams);

    /**
     * As with getPaytmCheckSum, the map keys are sent verbatim as field names.
     */
    @POST("Payment/PaymentRequest/CheckSumHashPayU")
    Call<p_2> getChecksumHashPayU(@Body HashMap<String, String> params);


    @POST("Notification/VehicleLowBatteryNotification/GetBatteryInfo")
    Call<p_2> getBatteryInfo(@Body CommonFilterModel commonRequest);

    @POST("Master/ConnectorManagement/GetAllConnector")
    Call<List<ConnectorTypeDetailsModel>> getConnectorTypeList(@Body n_2 requestParams);

    @POST("PromoCode/PromoCodeOperations/PromocodeDetails")
    Call<GetPromoCodeDetailsModel> getPromocodeDetails(@Body n_2 requestParams);

    @POST("PromoCode/PromoCodeOperations/UpdatePromoTransaction")
    Call<SavePromoCodeTransactionModel> savePromoCodeTransactionStatus(@Body SavePromoCodeTransactionModel requestParams);


    @POST("ChargingLocation/StationConnectorsStatusInformation")
    Call<List<StationConnectorsStatusInformation>> stationStatusInfo(@Body n_2 binding);

    @POST("OCPP/QRCode/InsertBookChargingStationByPreferenceDetails")
    Call<n_2> insertBookChargingStationByPreferenceDetails(@Body n_2 binding);


    @POST("OCPP/QRCode/InsertBookChargingStationByPreferenceDetailsWithoutPayment")
    Call<BookingCreateModel> insertBookChargingStationByPreferenceDetailsWithoutPayment(@Body n_2 binding);

    @POST("OCPP/OCPP/CheckChargerStatus")
    Call<n_2> checkChargerStatus(@Body n_2 binding);


    @POST("UserPreferences/UserPreferences/UserPreferenceAllNotificationsEnabledInsertUpdate")
    Call<p_2> UserPreferenceAllNotificationsEnabledInsertUpdate(@Body n_2 binding);

    @POST("UserPreferences/UserPreferences/UserPreferenceBasedOnVehiclesInsertUpdate")
    Call<p_2> UserPreferenceBasedOnVehiclesInsertUpdate(@Body n_2 binding);

    @POST("UserPreferences/UserPreferences/UserPreferenceByAvailableCSInsertUpdate")
    Call<p_2> UserPreferenceByAvailableCSInsertUpdate(@Body n_2 binding);

    @POST("UserPreferences/UserPreferences/UserPreferenceByCSTypeInsertUpdate")
    Call<p_2> UserPreferenceByCSTypeInsertUpdate(@Body n_2 binding);

    @POST("UserPreferences/UserPreferences/UserPreferenceDisabledCSNotification")
    Call<p_2> UserPreferenceDisabledCSNotification(@Body n_2 binding);

    @POST("UserPreferences/UserPreferences/UserPreferenceNotificationsForCSStatusInsertUpdate")
    Call<p_2> UserPreferenceNotificationsForCSStatusInsertUpdate(@Body n_2 binding);


    @POST("UserPreferences/UserPreferences/UserPreferenceAppLanguageInsertUpdate")
    Call<p_2> userPreferenceAppLanguageInsertUpdate(@Body n_2 binding);


    @POST("UserPreferences/UserPreferences/GetVoiceNotificationPreferences")
    Call<VoiceNotificationPreferencesModel> getVoiceNotificationPrefrences(@Body n_2 binding);


    @POST("ChargingLocation/VoiceNotificationAlert")
    Call<VoiceNotificationAlert> voiceNotificationAlert(@Body n_2 binding);


    @POST("UserInformation/User/UpgradeToPINAuthentication")
    Call<RegisterUserModel> upgradeToPINAuthentication(@Body n_2 requestParams);

    @POST("UserInformation/User/UpgradeToNormalUser")
    Call<RegisterUserModel> upgradeToNormalUser(@Body n_2 requestParams);


    @POST("BookChargingStation/CancelChargingStationBooking")
    Call<p_2> cancelChargingStationBooking(@Body n_2 requestParams);

    @POST("Invoice/GenerateInvoice/SendInvoiceEmailIndividualUser")
    Call<p_2> SendInvoiceEmail(@Body n_2 binding);

    /**
     * The reply is a raw ResponseBody. Without a Streaming annotation, Retrofit buffers the whole
     * file in memory before the callback runs, so its size is bounded by available heap. The body
     * must be closed after reading.
     */
    @POST("Invoice/GenerateInvoice/DownloadInvoiceAsPdfForIOS")
    Call<ResponseBody> downloadInvoiceAsPdf(@Body n_2 requestParams);


    @POST("OCPP/OCPP/EMSPStartCharging")
    Call<n_2> emspStartCharging(@Body n_2 requestParams);

    @POST("OCPP/OCPP/EMSPStopStatus")
    Call<n_2> emspstopStatus(@Body n_2 requestParams);


    @POST("OCPP/OCPP/EMSPStopCharging")
    Call<n_2> emspStopCharging(@Body n_2 requestParams);


    @POST("BookChargingStation/CalculateTaxBeforeCharging")
    Call<TaxBeforeChargingModel> CalculateTaxBeforeCharging(@Body CommonFilterModel commonFilterModel);

    @POST("BookChargingStation/CalculateTaxPreBooking")
    Call<CalculateTaxPreBooking> CalculateTaxPreBooking(@Body n_2 binding);


    @POST("VehicleFleetGoogleMap/GetEmergencyVehcileDetails")
    Call<VehicleLiveDetailsModel> GetEmergencyVehcileDetails(@Body n_2 binding);


    @POST("VehicleFleetGoogleMap/GetRouteConfig")
    Call<VehicleLiveDetailsModel> GetRouteConfig(@Body n_2 binding);

    @POST("Payment/PaymentResponse/PostPaymentResponse")
    Call<p_2> postPaymentResponse(@Body PayTmResponseModel payTmResponseModel);

    @POST("BookChargingStation/UpdatePaymentStatusBookingDetail")
    Call<p_2> updatePaymentStatusBooking(@Body PayTmResponseModel payTmResponseModel);

    @POST("Payment/PaymentRequest/PostPaymentRequest")
    Call<p_2> postPaymentRequest(@Body PostPaymentRequest paytmRequestModel);

    /**
     * postPaymentResponseForNewBillDesk targets BillDeskInitiatePayment too, without the trailing
     * slash, with a different body model and a different response type.
     */
    @POST("Payment/PaymentRequest/BillDeskInitiatePayment/")
    Call<NewBillDeskPostPayment> postPaymentNewBillDeskRequest(@Body RequestForNewBillDesk requestForNewBillDesk);

    @POST("Payment/PaymentRequest/GetBillDeskKeys")
    Call<BillDeskKeysModel> GetBillDeskKeys(@Body n_2 requestParams);


    /**
     * This method shares the endpoint name of postPaymentNewBillDeskRequest. Here the body is the
     * shared payment response model and the reply is read as p_2.
     */
    @POST("Payment/PaymentRequest/BillDeskInitiatePayment")
    Call<p_2> postPaymentResponseForNewBillDesk(@Body PayTmResponseModel payTmResponseModel);

    @POST("BookChargingStation/GetBookingConfigurationDetails")
    Call<GetBookingConfigurationModel> GetBookingConfigurationDetails(@Body n_2 binding);


    @POST("ChargingStation/ChargingStationInformation/GetAssignedStationById")
    Call<ArrayList<AssignedStationRoModel>> getAssignedStationById(@Body n_2 binding);

    @POST("UserPreferences/UserPreferences/EmployeeVehicleModelDetailGet")
    Call<List<VehicleModelListModel>> EmployeeVehicleModelDetailGet(@Body n_2 binding);

    @POST("UserInformation/User/EmployeeDetailSearchByNumber")
    Call<List<AutoCompleteNumberModel>> EmployeeDetailSearchByNumber(@Body n_2 binding);

    @POST("UserPreferences/UserPreferences/MasterCityDetailSearch")
    Call<List<AutoCompleteCityModel>> MasterCityDetailSearch(@Body n_2 binding);

    @POST("Master/MasterData/PaymentModeSubTypeList")
    Call<List<CollectionModeModel>> CollectionMode(@Body n_2 binding);

    @POST("UserRegistration/GetCorporateNameByCorporateCode")
    Call<CorporateDetailModel> GetCorporateNameByCorporateCode(@Body n_2 binding);

    @POST("ParkingStation/BookParkingStation/GetManufacturerByVehicleType")
    Call<List<ManufacturerDetailsModel>> GetManufacturerByVehicleType(@Body n_2 binding);

    @POST("ParkingStation/BookParkingStation/GetModelByVehicleType")
    Call<List<VehicleModelDetailsModel>> GetModelByVehicleType(@Body n_2 binding);

    @POST("ParkingStation/BookParkingStation/GetConnectorByVehicleId")
    Call<List<ConnectorTypeDetailsModel>> GetConnectorByVehicleId(@Body n_2 binding);


    @POST("OCPP/QRCode/ChargerType")
    Call<p_2> ChargerType(@Body n_2 binding);


    @POST("OCPP/QRCode/GetChargerType")
    Call<CetChargerTypeModel> GetChargerType(@Body n_2 binding);

    @POST("ChargingStation/ChargingStationInformation/LoadChargingStationAmenities")
    Call<AmenitiesModel> LoadChargingStationAmenities(@Body n_2 binding);


    @POST("ChargingStation/ChargingStationInformation/ScanCSQRCode")
    Call<EnterenceEnteryQRCcodeModel> ScanCSQRCode(@Body n_2 binding);

    @POST("ChargingStation/ChargingStationInformation/GetUserEntriesAtCSByOperatorId")
    Call<List<UserEntriesAtCSModel>> GetUserEntriesAtCSByOperatorId(@Body n_2 binding);


    @POST("UserInformation/User/GetAssignedCPODetailsByIdApi")
    Call<List<AssignedCPOModel>> GetAssignedCPODetailsByIdApi(@Body n_2 binding);

    @POST("ChargingStation/ChargingStationInformation/GetOperatorListByStationId")
    Call<List<CSOperatorDetails>> GetOperatorListByStationId(@Body n_2 binding);

    @POST("Payment/PaymentRequest/PaymentViaCashOTP")
    Call<PaymentCashOTPResponseModel> getPaymentCashOTP(@Body PaymentCashOTPModel binding);

    @POST("CorporateUserAuthorization/SendOTP")
    Call<CorporateUserAuthorizationModel> corporateUserAuthorization(@Body n_2 binding);

    @POST("CorporateUserAuthorization/VerifyOTP")
    Call<CorporateUserAuthorizationModel> authoriseCorporateCode(@Body n_2 binding);


    @POST("OCPP/OCPP/UnlockConnector")
    Call<n_2> unlock(@Body n_2 binding);


    /**
     * The result uses the same ExtendBookingSlot model as bookExtendedExistingBooking.
     */
    @POST("BookChargingStation/CheckSlotForExtendBooking")
    Call<ExtendBookingSlot> getExtendBookingSlot(@Body n_2 binding);

    @POST("Organization/OrganizationalInformation/GetCorporateSettings")
    Call<CorporateSettings> GetCorporateSettings(@Body n_2 binding);


    /**
     * The reply is read into ChargingStationRating. Only the fields of that model are kept from
     * the status-count response.
     */
    @POST("ChargingLocation/GetChargingStationChargerStatusCountById")
    Call<ChargingStationRating> GetChargingStationChargerStatusCountById(@Body CommonFilterModel binding);

}
