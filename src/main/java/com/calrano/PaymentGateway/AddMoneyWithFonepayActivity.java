package com.calrano.PaymentGateway;

import androidx.annotation.Keep;

/**
 * Fonepay payment page (gateway id 10), opened for wallet top-ups and booking payments with the
 * extras postPaymentRequest, bookingdetails and isAddMoney. AddMoneyWithBillDeskNewActivity already
 * is that page (it reads the same extras, titles itself "FonePay Payment" and waits for the
 * MobileFonepay(Wallet)Response callback), so this screen is it under the name its callers use.
 */
@Keep
public class AddMoneyWithFonepayActivity extends AddMoneyWithBillDeskNewActivity {
}
