/*
 * Builds a payment request for the Fonepay gateway and opens the payment screen with it.
 * generateOrderId makes a time-stamped order id. openFonepayPayment fills a PostPaymentRequest
 * with that id, the booking id, the amount, the organization and employee ids from preferences,
 * and a callback URL under the stored website address. It then starts AddMoneyWithFonepayActivity
 * with the request and the booking details as extras and finishes the calling screen, so the
 * context passed in must be an Activity.
 */
package com.calrano.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calrano.GlobalConstants.BillDeskPaymentConstants;
import com.calrano.PaymentGateway.AddMoneyWithFonepayActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.PostPaymentRequest;
import com.calrano.model.thirdParty.ThirdPartyStationBookingDetailModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PaymentsGetwayUtils {

    /**
     * The id is "TP" plus a 21-character timestamp, 23 characters in all. Ids are distinct only
     * down to the millisecond, because two calls in the same millisecond produce the same string.
     */
    public static String generateOrderId() {
        String paymentOrderId = "";
        try {
            // Seven S letters make SimpleDateFormat zero-pad the milliseconds to seven digits, so
            // 123 ms is written as "0000123". The English locale keeps the digits Western in every
            // device language.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSSSSSS", Locale.ENGLISH);
            paymentOrderId = "TP" + dateFormat.format(Calendar.getInstance().getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If formatting throws, the empty string from the start is returned and becomes the order
        // id.
        return paymentOrderId;
    }

    /*Fonepay Payment Gateway*/
    public static void openFonepayPayment(Context context, String paymentAmount, ThirdPartyStationBookingDetailModel bookingDetails) {
        // Unlike the order id, this format uses the device's default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        String createdOn = simpleDateFormat.format(Calendar.getInstance().getTime());

        PostPaymentRequest request = new PostPaymentRequest();
        request.setActionID(0);
        request.setRequestID(2L);
        request.setbOOKINGID(String.valueOf(bookingDetails.getBookingId()));
        request.setpAYTMURL("");
        request.setmERCHANTKEY("");
        request.setmID(BillDeskPaymentConstants.MerchandIDKEY_BESSCOM);
        request.setcHANNELID("");
        request.setOrganizationId(PrefrenencesManager.getInstance(context).getOrganizationId());
        request.setiNDUSTRYTYPEID("");
        request.setwEBSITE("");
        request.seteMAIL("");
        request.setmOBILENO("");
        request.setcUSTID(PrefrenencesManager.getInstance(context).getEmpID());
        request.setoRDERID(PaymentsGetwayUtils.generateOrderId());
        request.settXNAMOUNT(paymentAmount);
        // The gateway's response is sent to a fixed server path appended to the website URL kept
        // in preferences.
        request.setcALLBACKURL(PrefrenencesManager.getInstance(context).getWebSiteUrl() + "/PaymentConfiguration/PaymentManager/MobileFonepayResponse");
        request.setpAYTMCHECKSUM("");
        request.setiSVALIDATE(0);
        request.setpAYMENTTYPEID("");
        request.setcARDTYPE("");
        request.setbANKCODE("");
        request.setpROMOCAMPID("");
        request.settHEME("");
        request.setpAYAFTERCHARGING(0);
        request.setCreatedOn(createdOn);
        request.setGatewayId(10);

        Intent intent = new Intent(context, AddMoneyWithFonepayActivity.class);
        intent.putExtra("postPaymentRequest", request);
        intent.putExtra("bookingdetails", bookingDetails);
        // CLEAR_TOP removes any activities above an existing instance of the payment screen in the
        // task. The casts that follow throw ClassCastException when the context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((Activity) context).finish();
        ((Activity) context).startActivity(intent);

    }

}
