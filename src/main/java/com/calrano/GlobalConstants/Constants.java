/*
 * Holds shared values as static fields. The final ones are fixed keys, labels and numbers, and the
 * non-final ones are process-wide state that any class may read or overwrite. That state lives
 * only in memory, so a restarted process starts again from the defaults written here, and code
 * reading a flag must not assume an earlier screen set it in the same run. The class runs no
 * logic; it is only read and written.
 */
package com.calrano.GlobalConstants;

import androidx.annotation.Keep;

import javax.crypto.SecretKey;

/**
 * App-wide keys, labels and flags. Fields without final are written at run time (settings read at
 * login, screens passing state to each other) and start at the values below.
 */
@Keep
public class Constants {
    /**
     * 200 and 401 match the HTTP codes OK and Unauthorized. This RESULT_OK differs from Android's
     * Activity.RESULT_OK, which is -1, so an activity result compared with it never matches.
     */
    public static final int RESULT_OK = 200;
    public static final int Unauthorized = 401;
    /**
     * Stays null until a key is assigned at run time, so every reader has to allow for null.
     */
    public static SecretKey originalKey = null;
    /**
     * The trailing space is part of the symbol, so "₹ " + 250 gives "₹ 250" without callers adding
     * a space.
     */
    public static final String rupeeText = "₹ ";
    /**
     * pageSizeValue is the count, while currentPage and pageSize below are only field names, so a
     * request pairs the name PageSize with the count 10.
     */
    public static final int pageSizeValue = 10;
    public static final String currentPage = "CurrentPage";
    public static final String pageSize = "PageSize";
    public static String ApkTheme = "Green";
    public static boolean isGoogleMap = false;
    public static boolean isIncTax = false;
    public static boolean isIOCL = false;
    public static boolean isHomeIconShow = false;
    public static final String wallet = "Wallet";
    public static final String screenName = "screenName";
    public static final int requestFrom = 1;
    public static boolean isPayByPaytm = false;
    public static boolean isBob = false;
    public static boolean isPaymentSuccessThroughPG = false;
    public static final String IsPreferredCheck = "IsPreferredCheck";
    public static boolean isPayByHDFC = false;
    public static boolean isPayByBillDesk = false;
    public static final String WebUrl = "WebUrl";
    public static final String Latitude = "Latitude";
    public static final String Longitude = "Longitude";
    public static boolean isVINRequired = false;
    public static final String vehicleID = "VehicleId";
    public static int ScreenTypeForChargingLog = 0;
    public static boolean isAddMoneyFromConfirmationScreen = false;
    public static final String ConnectorSequenceId = "ConnectorSequenceId";
    public static final String pageTitle = "pageTitle";
    public static boolean clearChargingStation = false;
    public static String cpoSettingWebSiteUrl = "";
    /**
     * isGuest here and IsGuest further down are different keys that differ only in the first
     * letter, so a value stored under one is not found under the other.
     */
    public static final String isGuest = "isGuest";
    public static final float strokeWidth = 2f;
    public static final String OutletId = "OutletId";
    public static boolean isShow2W = false;
    public static boolean isShow3W = false;
    public static boolean isShowLMV = false;
    public static boolean isShowHMV = false;
    public static boolean isShowFilterIconOnMap = false;
    public static boolean isRazorPayGateway = false;
    public static boolean isPayByPayUMoney = false;
    public static boolean isnewDesign = false;
    public static final String RackIdentificationNumber = "RackIdentificationNumber";
    public static boolean isValidationOnVehicle = false;
    public static final String MobileNumber = "MobileNumber";
    public static boolean isBleEnableInApp = true;
    public static boolean isVINProfileShowRequired = false;
    public static final int LOCATION_INTERVAL = 10000;
    public static boolean isChargingSessionProgress = false;
    public static final String EmpID = "EmpID";
    public static final String IsGuest = "IsGuest";
    public static boolean prefrenceChargingStation = false;
    public static boolean isShowStationTypeInList = false;
    public static double IGST = 0.0;
    public static boolean isAddMoneyHSBCTOWallet = false;
    public static boolean isMoreFilterOptionBtnClickOnMap = false;
    public static boolean isFeedBackSubmitted = false;
    /**
     * From here on, the strings with spaces and apostrophes are display labels, not keys;
     * transactionDetails, for one, reads "Charging Details".
     */
    public static final String ChargingStations = "Charging Stations";
    public static final String ContactUs = "Contact Us";
    public static final String chargingPointId = "chargingPointId";
    public static final int INITIAL_SOC = 20;
    public static final int overViewScreenFourFive = 0;
    public static boolean isVoiceNotificationAlways = false;
    public static final String ReserveId = "ReserveId";
    public static String RoutePlannerVehicleNumber = "";
    public static int RoutePlannerConnectorId = 0;
    public static final String CorporateVehicleId = "CorporateVehicleId";
    public static final double walletBalanceLimit = 10000.0;
    public static boolean isKhalti = false;
    public static final String BookingID = "BookingID";
    public static boolean isInvoiceToReceipt = false;
    public static int RoutePlannerVehicleId = 0;
    public static final String OperationType = "OperationType";
    public static final String invalidVehicleNumber = "Invalid vehicle number";
    public static final String Name = "Name";
    public static final String PaymentMade = "PaymentMade";
    public static final String EmailID = "EmailID";
    public static final String VehicleNumber = "VehicleNumber";
    public static final String Token = "Token";
    public static final String RefreshToken = "RefreshToken";
    public static boolean isLastUseShow = false;
    public static final String MyLatitude = "MyLatitude";
    public static final String MyLongitude = "MyLongitude";
    public static final String preferences = "Preferences";
    public static final String transactionDetails = "Charging Details";
    public static final String LegalDocuments = "Legal Documents";
    public static final String FAQ = "FAQ's";
    public static final String share = "Share";
    public static final String CustomerSecretKey = "CustomerSecretKey";
    public static final String corporateCode = "CorporateCode";
    public static final String settings = "Settings";
    /**
     * This String field shares its name with the imported javax.crypto.SecretKey type. Java picks
     * the type where a type is expected, so originalKey above still has the crypto type, while a
     * plain SecretKey in an expression means this string.
     */
    public static final String SecretKey = "YOUR_SECRET_KEY";
    public static final String CrashLog = "CrashLog: ";
    public static boolean isCalculatorShow = false;
    public static final String Refresh = "Refresh";
    /**
     * QRScanner and scan_qr further down hold the same text, so a label check against either one
     * also matches the other.
     */
    public static final String QRScanner = "Scan QR";
    /** Same address and setting as RestApi.BASE_URL (kept apart so this class does not pull RestApi in). */
    public static final String base_url = System.getProperty("calrano.api.baseUrl", "https://backend.example/api/");
    /** Address of the map web services (directions, places); the setting "calrano.maps.baseUrl" points it elsewhere. */
    public static final String maps_base_url = System.getProperty("calrano.maps.baseUrl", "https://maps.googleapis.com/");
    /**
     * Held as the text "0", not a number, so compare it with equals and parse it before any
     * arithmetic.
     */
    public static final String INITIAL_DTE = "0";
    public static final String GunSensingMode = "GunSensingMode";
    public static boolean isFeedBackNewDesign = false;
    public static boolean isComplainModule = false;
    public static final String TIMEOUT = "TIMEOUT";
    public static final String NOT_SUPPORTED = "NOT_SUPPORTED";
    public static final String UNKNOWN_SESSION = "UNKNOWN_SESSION";
    public static final String scan_qr = "Scan QR";
    public static final String Complain = "Complaint";
    public static final String upload_doc = "Upload Document";
    public static final String SlotId = "SlotId";
    public static final String BatteryNumber = "BatteryNumber";
    public static final String DateForReserving = "DateForReserving";
    public static final String InTime = "InTime";
    public static final String NoOfBatteries = "NoOfBatteries";
    public static final String ReserveType = "ReserveType";
    /**
     * Starts with a slash, so it is appended to an address that has no trailing slash of its own.
     */
    public static final String mobileHelpURL = "/Help";

    /** Employee type ids as the server expects them in EmployeeTypeId. */
    @Keep
    public static final class UserType {
        /**
         * The ids are digit strings, so compare them with equals, as in "4".equals(typeId), and
         * not with ==.
         */
        public static final String Guest = "6";
        public static final String EndUser = "4";
        public static final String Corporate = "5";
    }
}
