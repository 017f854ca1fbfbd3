/*
 * Holds an organization-wide settings record that Gson fills from JSON and exposes each value
 * through a getter and setter pair that only stores or returns it. Most fields carry no
 * @SerializedName, so under Gson's default naming the JSON key is the field name exactly as
 * written, capitals included, and renaming a field stops it from being read. Boxed Boolean and
 * Integer fields stay null when their key is absent, while primitive int, double and boolean
 * fields fall back to 0, 0.0 or false. No state is shared with other classes and no call order is
 * required.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class ConfigurationSettingModel implements Model {


    /**
     * The key is capitalized while the field is not, so this annotation is what binds them;
     * without it the default key would be estimatedPrice and the value would stay null.
     */
    @SerializedName("EstimatedPrice")
    private EstimatedPrice estimatedPrice;


    /**
     * Boxed, so a missing ApplicationSettingsID key leaves null rather than 0, and callers
     * unboxing it must check for null first.
     */
    private Integer ApplicationSettingsID;

    public void setEstimatedPrice(EstimatedPrice estimatedPrice) {
        this.estimatedPrice = estimatedPrice;
    }

    public EstimatedPrice getEstimatedPrice() {
        return estimatedPrice;
    }

    /**
     * From here on, fields are read by their exact names: Maxbookingtime, for example, matches
     * only the key Maxbookingtime, not MaxBookingTime.
     */
    private Integer OrganizationID;
    private Integer CreatedBy;
    private Integer ActionID;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON token: a string stays a
     * String, a number becomes a Double, an object becomes a map and an array a list. Callers must
     * check the type before casting.
     */
    private Object CreatedOn;
    /**
     * Also typed Object, with the same runtime typing as CreatedOn.
     */
    private Object OrganizationSecretKey;
    private String OrganizationCode;
    /**
     * Primitive double, so an absent key reads as 0.0 and cannot be told apart from a radius sent
     * as zero.
     */
    private double MapDefaultRadius;
    private String LogoPath;
    private String InvoiceTemplate;
    /**
     * Primitive ints: a missing key gives 0 for these four, the same as an explicit 0.
     */
    private int MapApi;
    private int UnlockButtonExpiryTime;
    private int MaxBookingDays;
    private int Maxbookingtime;
    /**
     * The boxed Boolean flags in this block default to null when absent, so a check such as if
     * (getShowWallet()) throws NullPointerException on unboxing unless the caller tests for null
     * or compares with Boolean.TRUE.
     */
    private Boolean AuthorizationCodeNeededforCorporateUser;
    private Boolean CanAccessBookNow;
    private Boolean IsPayLaterBookingAmount;
    private Boolean CanPayPartially;
    private Boolean InCaseofPayAfterOptionofPayingBookingfee;
    private Boolean ShowMeterReadingOnChargingStatus;
    private Boolean PromocodeFeatureToBeGivenOrNot;
    private Boolean CanAccessWorkflowforchargeraddition;
    private Boolean ShowWallet;
    private Boolean Statusofnonavailablechargers;
    private Boolean UnlockCapabilitytobeGiventoEndUserornot;
    private Boolean ConvertGreenColourToOrange;
    private Boolean WhethertoshowCSunavailableonthemap;
    private Boolean AutoCompleteMapApi;
    /**
     * Integer, not Boolean, though it sits among the flags; null when absent.
     */
    private Integer PaymentPageincaseofFailedPayment;
    private Boolean Footer;
    private Boolean CanUnlockAfterPay;
    private Boolean AssociatedModels;
    private Integer Paymentoptionafterorbeforechargingorboth;
    /**
     * Boxed like the other Integer settings, so getOTPDigit can return null.
     */
    private Integer OTPDigit;
    /**
     * Primitive boolean, so unlike the Boolean flags above it reads as false, never null, when the
     * key is missing.
     */
    private boolean AutoExtendBookingOnQuickCharge;
    /**
     * Primitive int read from the key CanUnlockAfterBeforeAuthorizeCode; absent means 0.
     */
    private int CanUnlockAfterBeforeAuthorizeCode;

    public int getCanUnlockAfterBeforeAuthorizeCode() {
        return CanUnlockAfterBeforeAuthorizeCode;
    }

    public void setCanUnlockAfterBeforeAuthorizeCode(int canUnlockAfterBeforeAuthorizeCode) {
        CanUnlockAfterBeforeAuthorizeCode = canUnlockAfterBeforeAuthorizeCode;
    }

    /**
     * Always returns false; it reads no field, so it says nothing about whether any value here is
     * null.
     */
    public boolean ifgetNullValue() {
        return false;
    }

    /**
     * Always returns null to satisfy the Model interface, so ApplicationSettingsID is reachable
     * only through its own getter, not through this method.
     */
    @Override
    public Integer getID() {
        return null;
    }

    /**
     * Further name-matched fields; their position after the methods has no effect on the mapping.
     */
    private String SmsSenderId;
    private String DomainName;
    private Boolean IsCorporateUserToBeAuthorized;
    private String CorporateInvoiceTemplate;
    private String MobileInvoiceTemplate;
    private String MobileCorporateInvoiceTemplate;
    private String BookingTimeRFIDFailure;
    /**
     * The field shares its name with its type, and Java resolves a bare PaymentGateways in an
     * expression inside this class to the field rather than the type.
     */
    private PaymentGateways PaymentGateways;
    private Boolean Paymentincorporateonmonthlybasis;


    public boolean isAutoExtendBookingOnQuickCharge() {
        return AutoExtendBookingOnQuickCharge;
    }

    public void setAutoExtendBookingOnQuickCharge(boolean autoExtendBookingOnQuickCharge) {
        AutoExtendBookingOnQuickCharge = autoExtendBookingOnQuickCharge;
    }

    public Integer getApplicationSettingsID() {
        return ApplicationSettingsID;
    }

    public void setApplicationSettingsID(Integer ApplicationSettingsID) {
        this.ApplicationSettingsID = ApplicationSettingsID;
    }

    public Integer getOrganizationID() {
        return OrganizationID;
    }

    public void setOrganizationID(Integer OrganizationID) {
        this.OrganizationID = OrganizationID;
    }

    public Integer getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(Integer CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public Integer getActionID() {
        return ActionID;
    }

    public void setActionID(Integer ActionID) {
        this.ActionID = ActionID;
    }

    public Object getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(Object CreatedOn) {
        this.CreatedOn = CreatedOn;
    }

    public Object getOrganizationSecretKey() {
        return OrganizationSecretKey;
    }

    public void setOrganizationSecretKey(Object OrganizationSecretKey) {
        this.OrganizationSecretKey = OrganizationSecretKey;
    }

    public String getOrganizationCode() {
        return OrganizationCode;
    }

    public void setOrganizationCode(String OrganizationCode) {
        this.OrganizationCode = OrganizationCode;
    }

    public double getMapDefaultRadius() {
        return MapDefaultRadius;
    }

    public void setMapDefaultRadius(double MapDefaultRadius) {
        this.MapDefaultRadius = MapDefaultRadius;
    }

    public String getLogoPath() {
        return LogoPath;
    }

    public void setLogoPath(String LogoPath) {
        this.LogoPath = LogoPath;
    }

    public String getInvoiceTemplate() {
        return InvoiceTemplate;
    }

    public void setInvoiceTemplate(String InvoiceTemplate) {
        this.InvoiceTemplate = InvoiceTemplate;
    }

    public int getMapApi() {
        return MapApi;
    }

    public void setMapApi(int MapApi) {
        this.MapApi = MapApi;
    }

    public int getUnlockButtonExpiryTime() {
        return UnlockButtonExpiryTime;
    }

    public void setUnlockButtonExpiryTime(int UnlockButtonExpiryTime) {
        this.UnlockButtonExpiryTime = UnlockButtonExpiryTime;
    }

    public int getMaxBookingDays() {
        return MaxBookingDays;
    }

    /**
     * Stores into MaxBookingDays; the parameter name differs, but the field, and so the JSON key,
     * stays MaxBookingDays.
     */
    public void setMaxBookingDays(int MaxBookingDay) {
        this.MaxBookingDays = MaxBookingDay;
    }

    public int getMaxbookingtime() {
        return Maxbookingtime;
    }

    /**
     * Writes Maxbookingtime, so the serialized key stays Maxbookingtime whatever the parameter is
     * called.
     */
    public void setMaxbookingtime(int MaxbookingTime) {
        this.Maxbookingtime = MaxbookingTime;
    }

    public String getSmsSenderId() {
        return SmsSenderId;
    }

    public void setSmsSenderId(String SmsSenderId) {
        this.SmsSenderId = SmsSenderId;
    }

    public String getDomainName() {
        return DomainName;
    }

    public void setDomainName(String DomainName) {
        this.DomainName = DomainName;
    }

    /**
     * Returns the stored nested object as is, or null when the key was absent.
     */
    public PaymentGateways getPaymentGateways() {
        return PaymentGateways;
    }

    public void setPaymentGateways(PaymentGateways PaymentGateways) {
        this.PaymentGateways = PaymentGateways;
    }

    public Integer getPaymentPageincaseofFailedPayment() {
        return PaymentPageincaseofFailedPayment;
    }

    public void setPaymentPageincaseofFailedPayment(Integer PaymentPageincaseofFailedPayment) {
        this.PaymentPageincaseofFailedPayment = PaymentPageincaseofFailedPayment;
    }

    public Integer getPaymentoptionafterorbeforechargingorboth() {
        return Paymentoptionafterorbeforechargingorboth;
    }

    public void setPaymentoptionafterorbeforechargingorboth(Integer paymentoptionafterorbeforechargingorboth) {
        Paymentoptionafterorbeforechargingorboth = paymentoptionafterorbeforechargingorboth;
    }

    /**
     * The getter drops the Is prefix, but the JSON key remains IsPayLaterBookingAmount because
     * Gson matches the field, not the accessor.
     */
    public Boolean getPayLaterBookingAmount() {
        return IsPayLaterBookingAmount;
    }

    public void setPayLaterBookingAmount(Boolean IsPayLaterBookingAmount) {
        this.IsPayLaterBookingAmount = IsPayLaterBookingAmount;
    }

    public Boolean getCanUnlockAfterPay() {
        return CanUnlockAfterPay;
    }

    public void setCanUnlockAfterPay(Boolean CanUnlockAfterPay) {
        this.CanUnlockAfterPay = CanUnlockAfterPay;
    }

    public Boolean getAutoCompleteMapApi() {
        return AutoCompleteMapApi;
    }

    public void setAutoCompleteMapApi(Boolean AutoCompleteMapApi) {
        this.AutoCompleteMapApi = AutoCompleteMapApi;
    }

    /**
     * Same pattern: the accessors omit Is while the key stays IsCorporateUserToBeAuthorized.
     */
    public Boolean getCorporateUserToBeAuthorized() {
        return IsCorporateUserToBeAuthorized;
    }

    public void setCorporateUserToBeAuthorized(Boolean CorporateUserToBeAuthorized) {
        this.IsCorporateUserToBeAuthorized = CorporateUserToBeAuthorized;
    }

    public String getCorporateInvoiceTemplate() {
        return CorporateInvoiceTemplate;
    }

    public void setCorporateInvoiceTemplate(String CorporateInvoiceTemplate) {
        this.CorporateInvoiceTemplate = CorporateInvoiceTemplate;
    }

    public String getMobileInvoiceTemplate() {
        return MobileInvoiceTemplate;
    }

    public void setMobileInvoiceTemplate(String MobileInvoiceTemplate) {
        this.MobileInvoiceTemplate = MobileInvoiceTemplate;
    }

    public String getMobileCorporateInvoiceTemplate() {
        return MobileCorporateInvoiceTemplate;
    }

    public void setMobileCorporateInvoiceTemplate(String MobileCorporateInvoiceTemplate) {
        this.MobileCorporateInvoiceTemplate = MobileCorporateInvoiceTemplate;
    }

    public String getBookingTimeRFIDFailure() {
        return BookingTimeRFIDFailure;
    }

    public void setBookingTimeRFIDFailure(String BookingTimeRFIDFailure) {
        this.BookingTimeRFIDFailure = BookingTimeRFIDFailure;
    }

    public Boolean getStatusofnonavailablechargers() {
        return Statusofnonavailablechargers;
    }

    public void setStatusofnonavailablechargers(Boolean Statusofnonavailablechargers) {
        this.Statusofnonavailablechargers = Statusofnonavailablechargers;
    }

    public Boolean getUnlockCapabilitytobeGiventoEndUserornot() {
        return UnlockCapabilitytobeGiventoEndUserornot;
    }

    public void setUnlockCapabilitytobeGiventoEndUserornot(Boolean UnlockCapabilitytobeGiventoEndUserornot) {
        this.UnlockCapabilitytobeGiventoEndUserornot = UnlockCapabilitytobeGiventoEndUserornot;
    }


    /**
     * Can return null, true or false, and null must be handled separately from false.
     */
    public Boolean getConvertGreenColourToOrange() {
        return ConvertGreenColourToOrange;
    }

    public void setConvertGreenColourToOrange(Boolean ConvertGreenColourToOrange) {
        this.ConvertGreenColourToOrange = ConvertGreenColourToOrange;
    }

    public Boolean getWhethertoshowCSunavailableonthemap() {
        return WhethertoshowCSunavailableonthemap;
    }

    public void setWhethertoshowCSunavailableonthemap(Boolean WhethertoshowCSunavailableonthemap) {
        this.WhethertoshowCSunavailableonthemap = WhethertoshowCSunavailableonthemap;
    }

    public Boolean getInCaseofPayAfterOptionofPayingBookingfee() {
        return InCaseofPayAfterOptionofPayingBookingfee;
    }

    public void setInCaseofPayAfterOptionofPayingBookingfee(Boolean InCaseofPayAfterOptionofPayingBookingfee) {
        this.InCaseofPayAfterOptionofPayingBookingfee = InCaseofPayAfterOptionofPayingBookingfee;
    }

    public Boolean getPaymentincorporateonmonthlybasis() {
        return Paymentincorporateonmonthlybasis;
    }

    public void setPaymentincorporateonmonthlybasis(Boolean Paymentincorporateonmonthlybasis) {
        this.Paymentincorporateonmonthlybasis = Paymentincorporateonmonthlybasis;
    }

    public Boolean getShowMeterReadingOnChargingStatus() {
        return ShowMeterReadingOnChargingStatus;
    }

    public void setShowMeterReadingOnChargingStatus(Boolean ShowMeterReadingOnChargingStatus) {
        this.ShowMeterReadingOnChargingStatus = ShowMeterReadingOnChargingStatus;
    }

    public Boolean getPromocodeFeatureToBeGivenOrNot() {
        return PromocodeFeatureToBeGivenOrNot;
    }

    public void setPromocodeFeatureToBeGivenOrNot(Boolean PromocodeFeatureToBeGivenOrNot) {
        this.PromocodeFeatureToBeGivenOrNot = PromocodeFeatureToBeGivenOrNot;
    }

    public Boolean getCanAccessWorkflowforchargeraddition() {
        return CanAccessWorkflowforchargeraddition;
    }

    public void setCanAccessWorkflowforchargeraddition(Boolean CanAccessWorkflowforchargeraddition) {
        this.CanAccessWorkflowforchargeraddition = CanAccessWorkflowforchargeraddition;
    }

    public Boolean getShowWallet() {
        return ShowWallet;
    }

    public void setShowWallet(Boolean ShowWallet) {
        this.ShowWallet = ShowWallet;
    }

    public Boolean getCanAccessBookNow() {
        return CanAccessBookNow;
    }

    public void setCanAccessBookNow(Boolean CanAccessBookNow) {
        this.CanAccessBookNow = CanAccessBookNow;
    }

    public Boolean getAuthorizationCodeNeededforCorporateUser() {
        return AuthorizationCodeNeededforCorporateUser;
    }

    public void setAuthorizationCodeNeededforCorporateUser(Boolean AuthorizationCodeNeededforCorporateUser) {
        this.AuthorizationCodeNeededforCorporateUser = AuthorizationCodeNeededforCorporateUser;
    }

    /**
     * Boxed Boolean, null when the JSON lacks a Footer key.
     */
    public Boolean getFooter() {
        return Footer;
    }

    public void setFooter(Boolean Footer) {
        this.Footer = Footer;
    }

    public Boolean getCanPayPartially() {
        return CanPayPartially;
    }

    public void setCanPayPartially(Boolean CanPayPartially) {
        this.CanPayPartially = CanPayPartially;
    }

    public Boolean getAssociatedModels() {
        return AssociatedModels;
    }

    public void setAssociatedModels(Boolean AssociatedModels) {
        this.AssociatedModels = AssociatedModels;
    }

    /**
     * May return null when the key is absent, unlike the int getters above.
     */
    public Integer getOTPDigit() {
        return OTPDigit;
    }

    public void setOTPDigit(Integer OTPDigit) {
        this.OTPDigit = OTPDigit;
    }
}
