package com.calrano.GlobalConstants;

import androidx.annotation.Keep;

/**
 * Payment modes of a booking. The gateway ids follow the Gateway1..Gateway13 numbering of the
 * organisation payment configuration; the other modes lie outside it and differ from 100 (no mode).
 */
@Keep
public class PaymentGatewayIDConstants {
    public static final int Paytm = 1;
    public static final int PayU = 2;
    public static final int HDFC = 4;
    public static final int fonepay = 5;
    public static final int RazorPay = 10;
    public static final int phonepay = 11;
    public static final int KhaltiPG = 13;
    public static final int AppWallet = 14;
    public static final int Cash = 15;
    public static final int CorporateWallet = 16;
    public static final int AfterCharge = 17;
}
