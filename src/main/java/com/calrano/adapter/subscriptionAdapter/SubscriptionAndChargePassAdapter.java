/*
 * Lists subscription plans and charge passes in a RecyclerView and runs their purchase. Each row
 * shows a plan's name and price, opens a details dialog, and passes Buy taps to a registered
 * SubscriptionBuyListener. selectMethod offers wallet or gateway payment. A wallet payment deducts
 * the plan's price through the REST API and then registers the plan with BuySubscriptionByUserId.
 * HDFC and BillDesk payments hand a prepared PostPaymentRequest to their own activities. Paytm
 * runs the chain payNow, payAmount, PostPaymentRequest, initializePaytmPayment and
 * postPaymentResponse, which share the paramMap and requestID fields.
 */
package com.calrano.adapter.subscriptionAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.PaymentGateway.AddMoneyWithBillDesk;
import com.calrano.PaymentGateway.PayTmConstantsEnivronment;
import com.calrano.PaymentGateway.hdfcPaymentGateway.AddMoneyWithHDFCActivity;
import com.calrano.PaymentGateway.hdfcPaymentGateway.HDFCConstantsEnivronment;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.Checksum;
import com.calrano.model.PayTmResponseModel;
import com.calrano.model.PostPaymentRequest;
import com.calrano.model.subscriptionModels.SubscriptionChargePassModels;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.google.gson.Gson;

/**
 * The list, the duration filter and the gateway settings are fixed at construction, except that
 * postRefresh can swap the list. The pay methods are public so that the screen hosting the adapter
 * can start a purchase for a chosen model.
 */
@Keep
public class SubscriptionAndChargePassAdapter extends RecyclerView.Adapter<SubscriptionAndChargePassAdapter.ChargePassViewHolder> {
    /**
     * Every dialog and toast inflates or shows against this context, and postPaymentResponse casts
     * it to Activity to finish it, so it is expected to be an Activity.
     */
    Context context;
    List<SubscriptionChargePassModels> subscriptionChargePassModelsList;
    /**
     * Neither counter is read by any method shown here.
     */
    Integer chargePassCount = 0;
    Integer itemListCount = 0;
    boolean isSubscription;
    /**
     * The duration type a subscription row must match in onBindViewHolder to be displayed; charge
     * passes ignore it.
     */
    Integer subscriptionType;
    /**
     * Receives Buy taps from every row; setPageRefresh must be called before any row is tapped,
     * since the click handler calls it without a null check.
     */
    SubscriptionBuyListener pageRefresh;
    /**
     * Server id for the Paytm payment request, stored by PostPaymentRequest's success handler and
     * copied into the response model in postPaymentResponse. Its value is zero until the first
     * request succeeds.
     */
    private long requestID = 0;
    /**
     * Created anew by each payAmount call and dismissed by its checksum callbacks.
     */
    ProgressDialog progressDialog;
    /**
     * Paytm order parameters shared across calls: payAmount fills it, its checksum callback adds
     * MID, and initializePaytmPayment adds CHECKSUMHASH before building the PaytmOrder from it.
     * Keys persist between purchases, and each new call overwrites them.
     */
    HashMap<String, String> paramMap = new HashMap<String, String>();
    boolean isPayFromCorporateCard = false;
    boolean isPaymentGatewayAvailable = true;

    /**
     * Gateway settings read once from EVSPSingleton in the constructor; payWithHDFC uses the HDFC
     * one, and payNow and payAmount use the Paytm one.
     */
    HDFCConstantsEnivronment hdfcConstantsEnivronment;
    PayTmConstantsEnivronment payTmConstantsEnivronment;

    private boolean getIsPayFromCorporateCard() {
        return isPayFromCorporateCard;
    }

    /**
     * Declares a void return type, so this is an ordinary method rather than a constructor. It
     * only replaces the context.
     */
    public void SubscriptionAndChargePassAdapter(Context context) {
        this.context = context;
    }

    /**
     * subscription_durationtypeid becomes subscriptionType; it must be non-null for any list that
     * holds non-charge-pass rows, because onBindViewHolder calls equals on it.
     */
    public SubscriptionAndChargePassAdapter(Context context, List<SubscriptionChargePassModels> subscriptionChargePassModelsList, boolean isSubscription, Integer subscription_durationtypeid) {
        this.context = context;
        this.subscriptionChargePassModelsList = subscriptionChargePassModelsList;
        this.isSubscription = isSubscription;
        this.subscriptionType = subscription_durationtypeid;
        hdfcConstantsEnivronment = EVSPSingleton.getInstance().getHdfcConstantsEnivronment();
        payTmConstantsEnivronment = EVSPSingleton.getInstance().getPayTmConstantsEnivronment();
    }

    @Override
    public ChargePassViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.subscription_layout, viewGroup, false);
        return new ChargePassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChargePassViewHolder chargePassViewHolder, @SuppressLint("RecyclerView") int position) {
        SubscriptionChargePassModels subscriptionChargePassModels = subscriptionChargePassModelsList.get(position);
        // Charge passes are always shown, whatever duration type is selected.
        if (subscriptionChargePassModels.getChargePass()) {
            chargePassViewHolder.viewDetails.setVisibility(View.VISIBLE);
            chargePassViewHolder.planName.setText(subscriptionChargePassModels.getSubscriptionMasterName());
            chargePassViewHolder.planPrice.setText("INR " + subscriptionChargePassModels.getSubscriptionAmount());

        } else {
            // Subscriptions are only shown for the selected duration type
            if (subscriptionType.equals(subscriptionChargePassModels.getDurationTypeId())) {
                chargePassViewHolder.planName.setText(subscriptionChargePassModels.getSubscriptionMasterName());
                chargePassViewHolder.planPrice.setText("INR " + subscriptionChargePassModels.getSubscriptionAmount());
                chargePassViewHolder.viewDetails.setVisibility(View.VISIBLE);
            } else {
                chargePassViewHolder.planName.setText("");
                chargePassViewHolder.planPrice.setText("");
                chargePassViewHolder.viewDetails.setVisibility(View.GONE);
            }
        }

        // The Buy listener is attached to every row, including blanked ones. The purchase itself
        // is left to the listener, which gets the view, the bound position and the model.
        chargePassViewHolder.buyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageRefresh.onSubscriptionBuy(view, position, subscriptionChargePassModels);
            }
        });
        chargePassViewHolder.viewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSubscriptionDetails(subscriptionChargePassModels);
            }
        });
    }

    @Override
    public int getItemCount() {
        return subscriptionChargePassModelsList.size();
    }

    /**
     * Builds a one-off dialog from subscription_details_layout and fills it from the model.
     * Validity, discount, energy and session counts are shown with resource strings appended as
     * labels.
     */
    private void showSubscriptionDetails(SubscriptionChargePassModels subscriptionChargePassModels) {

        View view = LayoutInflater.from(context).inflate(R.layout.subscription_details_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        ImageView close = view.findViewById(R.id.close);

        TextView subscriptionName, subscriptionAmount, subscriptionValidity, subscriptionDiscount, maxConuption,
                maxSession, subsApplicableVehicleType, subscriptionApplicableVehicleTypeText;
        HorizontalScrollView cpoNameHsv;
        LinearLayout cpoNamell;
        subscriptionName = view.findViewById(R.id.subscription_name);
        subscriptionAmount = view.findViewById(R.id.subscription_amount);
        subscriptionValidity = view.findViewById(R.id.subscription_validity);
        subscriptionDiscount = view.findViewById(R.id.subscription_discount);
        maxConuption = view.findViewById(R.id.max_consumation);
        maxSession = view.findViewById(R.id.maximum_session);
        subsApplicableVehicleType = view.findViewById(R.id.subs_applicable_vehicle_type);
        subscriptionApplicableVehicleTypeText = view.findViewById(R.id.subscription_applicable_vehicle_type_txt);
        cpoNameHsv = view.findViewById(R.id.cpo_name_horizental_SV);
        cpoNamell = view.findViewById(R.id.cpo_name_LL);


        subscriptionName.setText(subscriptionChargePassModels.getSubscriptionMasterName());
        subscriptionAmount.setText("INR " + subscriptionChargePassModels.getSubscriptionAmount());
        subscriptionValidity.setText(subscriptionChargePassModels.getSubscriptionDuration() + " " + context.getResources().getString(R.string.days_validity));
        subscriptionDiscount.setText(subscriptionChargePassModels.getDiscountPercentage() + " % " + context.getResources().getString(R.string.discount_all_station));
        maxConuption.setText(subscriptionChargePassModels.getKWHConsumed() + "kw");
        maxSession.setText(subscriptionChargePassModels.getNoOfSessions() + " " + context.getResources().getString(R.string.maximum_sessions));

        // Joins the enabled vehicle classes in a fixed order (2W, 3W, 4W, HMV) with ", ". For
        // example, a plan for two- and four-wheelers shows "2W, 4W"; a plan with none shows an
        // empty string.
        String subsVehicleType = "";
        List<String> arrVehicleType = new ArrayList<>();
        if (subscriptionChargePassModels.getTwoWheeler()) {
            arrVehicleType.add("2W");
        }
        if (subscriptionChargePassModels.getThreeWheeler()) {
            arrVehicleType.add("3W");

        }
        if (subscriptionChargePassModels.getFourWheeler()) {
            arrVehicleType.add("4W");

        }
        if (subscriptionChargePassModels.getHMV()) {
            arrVehicleType.add("HMV");

        }
        for (int i = 0; i < arrVehicleType.size(); i++) {
            if (i == 0) {
                subsVehicleType = arrVehicleType.get(i);

            } else {
                subsVehicleType = subsVehicleType + ", " + arrVehicleType.get(i);

            }
        }

        subsApplicableVehicleType.setText(subsVehicleType);

        // Each CPO code gets its own horizontal row holding one 12sp black TextView. The row id is
        // set to the loop index, so the first code's row has id 0.
        if (subscriptionChargePassModels.getSubscriptionCPODetailsModelList()!=null){

            for (int i = 0; i < subscriptionChargePassModels.getSubscriptionCPODetailsModelList().size(); i++) {
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setId(i);
                LinearLayout.LayoutParams llrowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llrowParams.setMargins(5, 10, 10, 10);

                TextView date = new TextView(context);
                date.setTextSize(12);
                date.setTextColor(context.getResources().getColor(R.color.black));
                date.setText(subscriptionChargePassModels.getSubscriptionCPODetailsModelList().get(i).getCPOCode());
                row.addView(date, llrowParams);

                cpoNamell.addView(row);
            }
        }

        builder.setView(view);
        // The dialog cannot be dismissed by tapping outside or pressing back, so the close icon
        // wired below is the only way out.
        builder.setCancelable(false);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();


    }

    /**
     * Holds the four views each row needs, looked up once when the row is created so binding does
     * not repeat findViewById.
     */
    public class ChargePassViewHolder extends RecyclerView.ViewHolder {
        public TextView planName;
        public TextView viewDetails;
        public TextView planPrice;
        public TextView buyNow;

        public ChargePassViewHolder(View itemView) {
            super(itemView);

            planName = itemView.findViewById(R.id.planName);
            viewDetails = itemView.findViewById(R.id.view_details);
            planPrice = itemView.findViewById(R.id.planPrice);
            buyNow = itemView.findViewById(R.id.buy_now);

        }
    }

    /**
     * Charges the main wallet the discounted price. realPrice keeps only the part before the
     * decimal point, and the discount is an integer percentage with integer division. For example,
     * "499.50" with discount "10" gives 499, then 4990 / 100 = 49, so 450 is charged. A
     * non-numeric amount or discount string throws NumberFormatException before any request is
     * built.
     */
    public void deductMoneyFromWallet(SubscriptionChargePassModels subscriptionChargePassModels) {
        JsonObject params = new JsonObject();

        // split("\\.") uses a regex-escaped dot, so an amount without a fraction such as "500"
        // still yields "500" as element 0.
        int realPrice = Integer.parseInt(subscriptionChargePassModels.getSubscriptionAmount().split("\\.")[0]);
        int discount = Integer.parseInt(subscriptionChargePassModels.getSubscriptionAmountDiscount());
        int discountAmount = (realPrice * discount) / 100;
        int afterDiscountPrice = (realPrice - discountAmount);


        params.addProperty("ActionID", 1);
        params.addProperty("Amount", String.valueOf(afterDiscountPrice));
        params.addProperty("OperationType", 1);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(context).getOrganizationId());
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(context).getEmpID());
        params.addProperty("BookingId", 0);
        params.addProperty("IsAfterCharging", false);
        params.addProperty("PromoCodeAmount", 0.0);
        params.addProperty("IsPromoApplied", false);
        params.addProperty("IndividualGSTIN", "");
        params.addProperty("CompanyName", "");
        params.addProperty("IsPayWalletInPayLater", false);
        // The request carries zero booking and promo values and the plan's master id, so the
        // server treats the deduction as a plan purchase rather than a charging session.
        params.addProperty("SubscriptionMasterId", subscriptionChargePassModels.getSubscriptionMasterId());


        BackgroundWorker.createWithTitleRes(context, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public void onError(Exception e) {
                Toast.makeText(context, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().DeductAmountInWalletForSubscription(params).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> response) {
                try {
                    Toast toast = null;
                    // The body is the remaining balance. A non-negative balance is saved to
                    // preferences before the plan is registered, and the toast reports the
                    // discounted amount computed above.
                    if (response.code() == Constants.RESULT_OK) {
                        Double amount = Double.parseDouble(String.valueOf(response.body()));
                        if (amount != null && amount >= 0) {
                            PrefrenencesManager.getInstance(context).setBalance(String.valueOf(amount));

                            BuySubscriptionByUserId(subscriptionChargePassModels);

                            toast = Toast.makeText(context, afterDiscountPrice + " " + context.getResources().getString(R.string.deductedFromWallet), Toast.LENGTH_LONG);


                        } else if (amount == null) {
                            toast = Toast.makeText(context, "Something went wrong. Please try again!", Toast.LENGTH_LONG);


                        } else {


                            // Reached when the returned balance is negative, which is read as
                            // insufficient funds.
                            toast = Toast.makeText(context, R.string.insufficient_amount_in_wallet_kindly, Toast.LENGTH_LONG);

                        }

                    } else if (response.code() == Constants.Unauthorized) {
                        toast = Toast.makeText(context, response.code() + " " + response.message(), Toast.LENGTH_SHORT);
                    } else {
                        // Any status other than OK or Unauthorized ends the handler here without a
                        // toast, which also keeps the null toast from reaching show().
                        return;
                    }
                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Works like deductMoneyFromWallet but against the cash wallet. It sends the full plan amount
     * string with no discount, and also sends CreatedBy and the stored CPO id. The balance
     * returned on success is not saved to preferences.
     */
    public void deductMoneyFromCashWallet(SubscriptionChargePassModels subscriptionChargePassModels) {
        JsonObject params = new JsonObject();

        params.addProperty("ActionID", 1);
        params.addProperty("Amount", subscriptionChargePassModels.getSubscriptionAmount());
        params.addProperty("OperationType", 1);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(context).getOrganizationId());
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(context).getEmpID());
        params.addProperty("CreatedBy", PrefrenencesManager.getInstance(context).getEmpID());
        params.addProperty("BookingId", 0);
        params.addProperty("IsAfterCharging", false);
        params.addProperty("PromoCodeAmount", 0.0);
        params.addProperty("CPOId", PrefrenencesManager.getInstance(context).getCpoId());
        params.addProperty("IsPromoApplied", false);
        params.addProperty("IndividualGSTIN", "");
        params.addProperty("CompanyName", "");
        params.addProperty("SubscriptionMasterId", subscriptionChargePassModels.getSubscriptionMasterId());


        BackgroundWorker.createWithTitleRes(context, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public void onError(Exception e) {
                Toast.makeText(context, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().DeductCashWalletAmountForSubscription(params).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> response) {
                try {
                    Toast toast = null;
                    // On a non-negative balance, the success toast is shown at once and the method
                    // returns after starting BuySubscriptionByUserId, so the shared toast.show()
                    // below runs only for the failure branches.
                    if (response.code() == Constants.RESULT_OK) {
                        Double amount = Double.parseDouble(String.valueOf(response.body()));
                        if (amount != null && amount >= 0) {
                            Toast.makeText(context, subscriptionChargePassModels.getSubscriptionAmount() + " " + context.getResources().getString(R.string.deductedFromWallet), Toast.LENGTH_LONG).show();
                            BuySubscriptionByUserId(subscriptionChargePassModels);
                            return;

                        } else if (amount == null) {
                            toast = Toast.makeText(context, "Something went wrong. Please try again!", Toast.LENGTH_LONG);


                        } else {


                            toast = Toast.makeText(context, R.string.insufficient_amount_in_wallet_kindly, Toast.LENGTH_LONG);

                        }

                    } else if (response.code() == Constants.Unauthorized) {
                        toast = Toast.makeText(context, response.code() + " " + response.message(), Toast.LENGTH_SHORT);
                    } else {
                        // Unlike the main-wallet handler, any other status code also shows its
                        // code and message.
                        toast = Toast.makeText(context, response.code() + " " + response.message(), Toast.LENGTH_SHORT);
                    }
                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Records the purchased plan for the current employee, with a start and end date from the
     * model's applicable-from and expiry dates. The plan's session count, kWh and value are sent
     * as the used amounts, and detail and corporate ids are sent as 0. It is called only after a
     * payment succeeds: a wallet deduction or an accepted Paytm response.
     */
    public void BuySubscriptionByUserId(SubscriptionChargePassModels paymentLaterModels) {
        JsonObject params = new JsonObject();
        params.addProperty("ActionID", 1);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(context).getOrganizationId());
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(context).getEmpID());
        params.addProperty("CreatedBy", PrefrenencesManager.getInstance(context).getEmpID());
        params.addProperty("SubscriptionMasterId", paymentLaterModels.getSubscriptionMasterId());
        params.addProperty("SubscriptiondetailID", 0);
        params.addProperty("CorporateID", 0);
        params.addProperty("SubscriptionStartDate", paymentLaterModels.getApplicableDateFrom());
        params.addProperty("SubscriptionEndDate", paymentLaterModels.getExpiryDate());
        params.addProperty("NoOfSessionsUsed", paymentLaterModels.getNoOfSessions());
        params.addProperty("KWHConsumed", paymentLaterModels.getKWHConsumed());
        params.addProperty("SubscriptionValueUsed", paymentLaterModels.getSubscriptionValue());

        BackgroundWorker.createWithTitleRes(context, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<Integer>>() {
            @Override
            public void onError(Exception e) {
                Toast.makeText(context, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<Integer> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().BuySubscriptionByUserId(params).execute();
            }

            @Override
            public void onSuccess(Response<Integer> response) {

                try {
                    // A successful call shows nothing; the body is only parsed, and a non-numeric
                    // body lands in the catch and prints its stack trace.
                    if (response.code() == Constants.RESULT_OK) {
                        Integer count = Integer.parseInt(String.valueOf(response.body()));

                    } else if (response.code() == Constants.Unauthorized) {
                        Toast.makeText(context, response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                    } else {

                        Toast.makeText(context, response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Implemented by the host screen to receive Buy taps. imagePOS is the adapter position the row
     * was bound at.
     */
    public interface SubscriptionBuyListener {
        void onSubscriptionBuy(View view, int imagePOS, SubscriptionChargePassModels subscriptionChargePassModels);
    }

    public void setPageRefresh(SubscriptionBuyListener pageRefresh) {
        this.pageRefresh = pageRefresh;
    }
    /**
     * Builds an HDFC payment request (gateway id 6) with the discounted price, the HDFC merchant
     * id, encryption key and access code, and a fresh numbGen order id. It then opens
     * AddMoneyWithHDFCActivity. The model and ScreenName "Subscription" travel as extras, so both
     * must be serializable or parcelable for putExtra.
     */
    public void payWithHDFC(SubscriptionChargePassModels subscriptionChargePassModels) {
        String request_time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());

        int realPrice = Integer.parseInt(subscriptionChargePassModels.getSubscriptionAmount().split("\\.")[0]);
        int discount = Integer.parseInt(subscriptionChargePassModels.getSubscriptionAmountDiscount());
        int discountAmount = (realPrice * discount) / 100;
        int afterDiscountPrice = (realPrice - discountAmount);

        PostPaymentRequest postPaymentRequest = new PostPaymentRequest();
        postPaymentRequest.setActionID(0);
        postPaymentRequest.setRequestID(2L);
        postPaymentRequest.setpAYTMURL("");
        postPaymentRequest.setmERCHANTKEY("");
        postPaymentRequest.setmID(hdfcConstantsEnivronment.merchant_ID());
        postPaymentRequest.setcHANNELID("");
        postPaymentRequest.setCPOId(PrefrenencesManager.getInstance(context).getCpoId());
        postPaymentRequest.setEncryption_Key(hdfcConstantsEnivronment.encryption_Key());
        postPaymentRequest.setAccess_Code(hdfcConstantsEnivronment.access_Code());
        postPaymentRequest.setOrganizationId(PrefrenencesManager.getInstance(context).getOrganizationId());
        postPaymentRequest.setiNDUSTRYTYPEID("");
        postPaymentRequest.setwEBSITE("");
        postPaymentRequest.seteMAIL("");
        postPaymentRequest.setmOBILENO("");
        postPaymentRequest.setcUSTID(PrefrenencesManager.getInstance(context).getEmpID());
        postPaymentRequest.setoRDERID(numbGen());
        postPaymentRequest.settXNAMOUNT(String.valueOf(afterDiscountPrice));
        // The callback URL points to the HDFC wallet response handler on the website URL stored in
        // preferences, with an empty EncryptionKey query value.
        postPaymentRequest.setcALLBACKURL(PrefrenencesManager.getInstance(context).getWebSiteUrl() + "/PaymentConfiguration/PaymentManager/MobileHDFCWalletResponse?EncryptionKey=");
        postPaymentRequest.setpAYTMCHECKSUM("");
        postPaymentRequest.setiSVALIDATE(0);
        postPaymentRequest.setpAYMENTTYPEID("");
        postPaymentRequest.setcARDTYPE("");
        postPaymentRequest.setbANKCODE("");
        postPaymentRequest.setpROMOCAMPID("");
        postPaymentRequest.settHEME("");
        postPaymentRequest.setpAYAFTERCHARGING(0);
        postPaymentRequest.setCreatedOn(request_time);
        postPaymentRequest.setGatewayId(6);

        Intent i = new Intent(context, AddMoneyWithHDFCActivity.class);
        i.putExtra("postPaymentRequest", postPaymentRequest);
        i.putExtra("ScreenName", "Subscription");
        i.putExtra("subscriptionChargePassModels", subscriptionChargePassModels);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the gateway activity in the task,
        // clearing the activities above it, instead of stacking a second one.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);

    }

    /**
     * Builds a BillDesk request (gateway id 3) with the discounted price and booking id "0". The
     * amount argument is not read; the price is recomputed from the model. Only the request is
     * passed to AddMoneyWithBillDesk, not the model or a screen name.
     */
    public void payWithBillDesk(String amount, SubscriptionChargePassModels subscriptionChargePassModels) {
        String request_time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());

        int realPrice = Integer.parseInt(subscriptionChargePassModels.getSubscriptionAmount().split("\\.")[0]);
        int discount = Integer.parseInt(subscriptionChargePassModels.getSubscriptionAmountDiscount());
        int discountAmount = (realPrice * discount) / 100;
        int afterDiscountPrice = (realPrice - discountAmount);

        PostPaymentRequest postPaymentRequest = new PostPaymentRequest();
        postPaymentRequest.setActionID(0);
        postPaymentRequest.setRequestID(2L);
        postPaymentRequest.setbOOKINGID("0");
        postPaymentRequest.setpAYTMURL("");
        postPaymentRequest.setmERCHANTKEY("");
        postPaymentRequest.setmID("");
        postPaymentRequest.setcHANNELID("");
        postPaymentRequest.setOrganizationId(PrefrenencesManager.getInstance(context).getOrganizationId());
        postPaymentRequest.setiNDUSTRYTYPEID("");
        postPaymentRequest.setwEBSITE("");
        postPaymentRequest.seteMAIL("");
        postPaymentRequest.setmOBILENO("");
        postPaymentRequest.setcUSTID(PrefrenencesManager.getInstance(context).getEmpID());
        postPaymentRequest.setoRDERID(numbGen());
        postPaymentRequest.settXNAMOUNT(String.valueOf(afterDiscountPrice));
        postPaymentRequest.setcALLBACKURL(PrefrenencesManager.getInstance(context).getWebSiteUrl() + "/PaymentConfiguration/PaymentManager/MobileBillDeskWalletResponse");
        postPaymentRequest.setpAYTMCHECKSUM("");
        postPaymentRequest.setiSVALIDATE(0);
        postPaymentRequest.setpAYMENTTYPEID("");
        postPaymentRequest.setcARDTYPE("");
        postPaymentRequest.setbANKCODE("");
        postPaymentRequest.setpROMOCAMPID("");
        postPaymentRequest.settHEME("");
        postPaymentRequest.setpAYAFTERCHARGING(0);
        postPaymentRequest.setCreatedOn(request_time);
        postPaymentRequest.setGatewayId(3);
        postPaymentRequest.setCPOId(PrefrenencesManager.getInstance(context).getCpoId());


        Intent i = new Intent(context, AddMoneyWithBillDesk.class);
        i.putExtra("postPaymentRequest", postPaymentRequest);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);

    }

    /**
     * First step of the Paytm path (gateway id 1). It fills the channel, industry type and website
     * from the Paytm environment, then hands the discounted price to payAmount. ORDERID and
     * CALLBACKURL each take their own numbGen value here, and payAmount's checksum callback later
     * replaces both with the order id it signed.
     */
    public void payNow(String amount, SubscriptionChargePassModels subscriptionChargePassModels) {
        String request_time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());

        int realPrice = Integer.parseInt(subscriptionChargePassModels.getSubscriptionAmount().split("\\.")[0]);
        int discount = Integer.parseInt(subscriptionChargePassModels.getSubscriptionAmountDiscount());
        int discountAmount = (realPrice * discount) / 100;
        int afterDiscountPrice = (realPrice - discountAmount);

        PostPaymentRequest postPaymentRequest = new PostPaymentRequest();
        postPaymentRequest.setActionID(0);
        postPaymentRequest.setRequestID(2L);
        postPaymentRequest.setbOOKINGID(String.valueOf(0));
        postPaymentRequest.setpAYTMURL("");
        postPaymentRequest.setmERCHANTKEY("");
        postPaymentRequest.setcHANNELID(payTmConstantsEnivronment.channel_ID());
        postPaymentRequest.setOrganizationId(PrefrenencesManager.getInstance(context).getOrganizationId());
        postPaymentRequest.setiNDUSTRYTYPEID(payTmConstantsEnivronment.industry_Type_ID());
        postPaymentRequest.setwEBSITE(payTmConstantsEnivronment.website());
        postPaymentRequest.seteMAIL("");
        postPaymentRequest.setmOBILENO("");
        postPaymentRequest.setcUSTID(PrefrenencesManager.getInstance(context).getEmpID());
        postPaymentRequest.setoRDERID(numbGen());
        postPaymentRequest.settXNAMOUNT(String.valueOf(afterDiscountPrice));
        postPaymentRequest.setcALLBACKURL(payTmConstantsEnivronment.callbackURL() + numbGen());
        // Setting an empty string rather than leaving it null matters: PostPaymentRequest writes
        // the checksum only when this field is non-null.
        postPaymentRequest.setpAYTMCHECKSUM("");
        postPaymentRequest.setiSVALIDATE(0);
        postPaymentRequest.setpAYMENTTYPEID("");
        postPaymentRequest.setcARDTYPE("");
        postPaymentRequest.setbANKCODE("");
        postPaymentRequest.setpROMOCAMPID("");
        postPaymentRequest.settHEME("");
        postPaymentRequest.setpAYAFTERCHARGING(0);
        postPaymentRequest.setCreatedOn(request_time);
        postPaymentRequest.setGatewayId(1);

        payAmount(String.valueOf(afterDiscountPrice), postPaymentRequest, subscriptionChargePassModels);
    }

    /**
     * Shows the payment-method dialog. The wallet option is always visible, and the "other" option
     * appears only when at least one gateway flag in Constants is on. The PayU and cash-wallet
     * options are hidden, and the remaining radio buttons keep their layout visibility.
     */
    public void selectMethod(SubscriptionChargePassModels subscriptionChargePassModels) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.select_wallet_dialog, null);
        builder.setCancelable(false);
        builder.setView(dialogView);
        final ImageView closeButton = (ImageView) dialogView.findViewById(R.id.closeButton);
        final Button payButton = (Button) dialogView.findViewById(R.id.payButton);
        final RadioButton usingWallet = (RadioButton) dialogView.findViewById(R.id.usingWallet);
        final RadioButton usingOther = (RadioButton) dialogView.findViewById(R.id.usingOther);
        final RadioButton usingPayUMoney = (RadioButton) dialogView.findViewById(R.id.usingPayUMoney);
        final RadioButton usingCorporate = (RadioButton) dialogView.findViewById(R.id.usingCorporate);
        final RadioButton usingCashWallet = (RadioButton) dialogView.findViewById(R.id.usingCashWallet);
        final RadioButton cashPayment = (RadioButton) dialogView.findViewById(R.id.cashPayment);
        final RadioButton cashPaymentbyCSOperator = (RadioButton) dialogView.findViewById(R.id.cashPaymentbyCSOperator);

        usingWallet.setVisibility(View.VISIBLE);
        if (Constants.isPayByHDFC || Constants.isPayByBillDesk || Constants.isPayByPaytm) {
            usingOther.setVisibility(View.VISIBLE);
        }

        usingPayUMoney.setVisibility(View.GONE);
        usingCashWallet.setVisibility(View.GONE);


        final AlertDialog alertDialog = builder.create();

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks run independently, but with radio buttons only one should be
                // checked. If neither is checked, the tap does nothing and the dialog stays open.
                if (usingWallet.isChecked()) {
                    deductMoneyFromWallet(subscriptionChargePassModels);

                    alertDialog.dismiss();
                }
                if (usingOther.isChecked()) {
                    alertDialog.dismiss();
                    // Gateways are chosen by priority: Paytm, then BillDesk, then HDFC. With all
                    // three flags on, only Paytm is used.
                    if (Constants.isPayByPaytm) {
                        payNow(subscriptionChargePassModels.getSubscriptionAmount(), subscriptionChargePassModels);
                    }else if(Constants.isPayByBillDesk){
                        payWithBillDesk(subscriptionChargePassModels.getSubscriptionAmount(),subscriptionChargePassModels);
                    }
                    else if(Constants.isPayByHDFC) {
                        payWithHDFC(subscriptionChargePassModels);
                    }

                }


            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();

    }


    /**
     * Requests a Paytm checksum for the order and, on success, passes the request and checksum on
     * to PostPaymentRequest. The progress dialog is shown before the background call and dismissed
     * in every onError and onSuccess branch that runs on a non-null response.
     */
    public void payAmount(String amount, PostPaymentRequest postPaymentRequest, SubscriptionChargePassModels subscriptionChargePassModels) {
        // Amounts between 0 and 1 are charged as the minimum of 1
        try {
            // For example, "0.5" becomes "1". "0" and negative values pass unchanged, and an
            // unparsable string is left as is after its stack trace prints.
            if (Double.parseDouble(amount) > 0 && Double.parseDouble(amount) < 1) {
                amount = "1";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // A single order id is generated here and used in both ORDER_ID and the callback URL, and
        // the success handler copies it into the request, so the server record and the Paytm order
        // share one id.
        String orderId = numbGen();
        paramMap.put("ChargingStationId", "0");
        paramMap.put("ORDER_ID", orderId);
        paramMap.put("CUST_ID", PrefrenencesManager.getInstance(context).getEmpID());
        paramMap.put("CPOId", String.valueOf(PrefrenencesManager.getInstance(context).getCpoId()));
        paramMap.put("INDUSTRY_TYPE_ID", payTmConstantsEnivronment.industry_Type_ID());
        paramMap.put("CHANNEL_ID", payTmConstantsEnivronment.channel_ID());
        paramMap.put("TXN_AMOUNT", amount);
        paramMap.put("WEBSITE", payTmConstantsEnivronment.website());
        paramMap.put("CALLBACK_URL", payTmConstantsEnivronment.callbackURL() + orderId);
        paramMap.put("OrganizationId", PrefrenencesManager.getInstance(context).getOrganizationId());
        BackgroundWorker.createWithMessage(context, "", new BackgroundWorker.TaskHandler<Response<Checksum>>() {

            @Override
            public void onError(Exception e) {
                Log.e("Paytm", "Error");
                progressDialog.dismiss();

            }

            @Override
            public Response<Checksum> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getPaytmCheckSum(paramMap).execute();
            }

            @Override
            public void onSuccess(Response<Checksum> checkSumApiResponse) {
                if (checkSumApiResponse != null) {
                    try {
                        if (checkSumApiResponse.code() == Constants.RESULT_OK) {
                            Checksum checksumModel = checkSumApiResponse.body();
                            if (checksumModel != null) {
                                progressDialog.dismiss();
                                // MID comes from the server's checksum response rather than local
                                // configuration, and is added to paramMap so the later PaytmOrder
                                // includes it.
                                paramMap.put("MID", checksumModel.getmId());
                                postPaymentRequest.setcUSTID(PrefrenencesManager.getInstance(context).getEmpID());
                                postPaymentRequest.setoRDERID(orderId);
                                postPaymentRequest.setcALLBACKURL(payTmConstantsEnivronment.callbackURL() + orderId);

                                PostPaymentRequest(postPaymentRequest, checksumModel.getChecksumHash(), subscriptionChargePassModels);

                            } else {
                                progressDialog.dismiss();
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast(checkSumApiResponse.code() + " " + checkSumApiResponse.message());
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
            }
        });


    }

    /**
     * Builds an order id as "TP" plus a timestamp. In SimpleDateFormat, S is milliseconds
     * zero-padded to the count of letters, so the seven S letters turn 123 ms into "0000123". The
     * result is "TP" followed by 21 digits. Two calls in the same millisecond return the same id.
     * On any exception it returns an empty string.
     */
    public static String numbGen() {
        try {
            String PATTERN1 = "yyyyMMddHHmmssSSSSSSS";
            SimpleDateFormat formatter1 = new SimpleDateFormat(PATTERN1, Locale.ENGLISH);
            Calendar now = Calendar.getInstance();
            String Date1 = formatter1.format(now.getTime());
            return "TP" + Date1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Starts the Paytm SDK transaction against the production service using paramMap, which must
     * already hold the order fields and MID from payAmount. The checksum is added here as
     * CHECKSUMHASH.
     */
    private void initializePaytmPayment(String checkSum, SubscriptionChargePassModels models) {

        PaytmPGService paytmService = PaytmPGService.getProductionService();
        paramMap.put("CHECKSUMHASH", checkSum);
        paytmService.initialize(new PaytmOrder(paramMap), null);
        paytmService.startPaymentTransaction(context, true, true, new PaytmPaymentTransactionCallback() {
            @Override
            public void someUIErrorOccurred(String s) {

            }

            @Override
            public void onTransactionResponse(Bundle bundle) {

                JsonObject params = new JsonObject();
                // Every bundle entry is copied as a string into a JsonObject so Gson can map the
                // Paytm keys onto PayTmResponseModel fields. The raw JSON is also kept as
                // ResponseTxt.
                for (String key : bundle.keySet()) {
                    Log.e("onTransactionResponse", " " + key + " => " + bundle.get(key) + ";");
                    params.addProperty(key, bundle.get(key) + "");
                }
                PayTmResponseModel responseModel = new Gson().fromJson(params, PayTmResponseModel.class);
                responseModel.setActionID(0);
                responseModel.setResponseTxt(String.valueOf(params));
                responseModel.setOrganizationId(PrefrenencesManager.getInstance(context).getOrganizationId());

                // Any exception thrown while posting the response is caught and ignored, so the
                // SDK callback always returns normally.
                try {
                    postPaymentResponse(responseModel, models);
                } catch (Exception e) {

                }
            }

            // Network loss, SDK errors, page-load failures and cancellation are all left without
            // handling, so no toast or server call follows them.
            @Override
            public void networkNotAvailable() {

            }

            @Override
            public void onErrorProceed(String s) {

            }

            @Override
            public void onErrorLoadingWebPage(int i, String s, String s1) {

            }

            @Override
            public void onTransactionCancel(String s, Bundle bundle) {

            }
        });
    }

    /**
     * Reports the Paytm result to the server with gateway id 1. Only a RESPMSG of "Txn Success"
     * together with a positive payment id from the server leads to BuySubscriptionByUserId. Any
     * other message shows a payment-failed toast, and a success with a non-positive id shows the
     * generic error.
     */
    public void postPaymentResponse(PayTmResponseModel responseModel, SubscriptionChargePassModels models) {

        responseModel.setOrganizationId(PrefrenencesManager.getInstance(context).getOrganizationId());

        responseModel.setGatewayId(1L);

        BackgroundWorker.createWithTitleRes(context, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(context.getResources().getString(R.string.oops));
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().postPaymentResponse(responseModel).execute().body();

            }

            @Override
            public void onSuccess(Object response) {
                // The screen is only closed when no response arrived or it could not be handled
                if (response != null) {
                    try {

                        // A null RESPMSG throws here and is caught below, which leads to the
                        // activity being finished.
                        if (responseModel.getRESPMSG().equalsIgnoreCase("Txn Success")) {
                            JsonPrimitive response1 = (JsonPrimitive) response;
                            if (response1.getAsLong() > 0) {
                                Log.i(String.valueOf(response1), "Requesting permission");
                                responseModel.setPaymentID(response1.getAsLong());
                                // Links the payment to the server request id saved by
                                // PostPaymentRequest; this depends on that call having succeeded
                                // earlier in the same purchase.
                                responseModel.setRequestID(requestID);

                                BuySubscriptionByUserId(models);

                            } else {
                                EVSPSingleton.getInstance().showToast(context.getResources().getString(R.string.oops));
                            }

                        } else {
                            EVSPSingleton.getInstance().showToast(context.getResources().getString(R.string.payment_failed));

                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
                ((Activity) context).finish();
            }

        });
    }

    /**
     * Replaces the backing list and redraws every row. The list is stored as given, so later
     * changes to it by the caller are seen on the next bind.
     */
    public void postRefresh(List<SubscriptionChargePassModels> subscriptionChargePassModelsList) {
        this.subscriptionChargePassModelsList = subscriptionChargePassModelsList;
        notifyDataSetChanged();
    }

    /**
     * Registers the Paytm payment with the server before the SDK is opened. requestFor is 3 when a
     * CPO id above 0 is stored and 2 otherwise. A returned id of 0 means refusal and shows an
     * error. Any other id is kept in requestID, and the Paytm transaction then starts with the
     * same checksum.
     */
    public void PostPaymentRequest(PostPaymentRequest request, String chekSum, SubscriptionChargePassModels subscriptionChargePassModels) {
        // Because payNow sets this field to "", it is non-null on the Paytm path, so the received
        // checksum is stored.
        if (request.pAYTMCHECKSUM != null) {
            request.setpAYTMCHECKSUM(chekSum);
        } else {
            request.setpAYTMCHECKSUM("");
        }
        request.setRequestFor(PrefrenencesManager.getInstance(context).getCpoId() > 0 ? 3 : 2);
        request.setCPOId(PrefrenencesManager.getInstance(context).getCpoId());
        request.setOrganizationId(PrefrenencesManager.getInstance(context).getOrganizationId());
        request.setRequestFrom(Constants.requestFrom);
        BackgroundWorker.createWithTitleRes(context, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(context.getResources().getString(R.string.oops));
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().postPaymentRequest(request).execute().body();
            }

            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    try {
                        JsonPrimitive response1 = (JsonPrimitive) response;
                        if (response1.getAsInt() == 0) {
                            EVSPSingleton.getInstance().showToast(context.getResources().getString(R.string.onError));
                        } else {
                            requestID = response1.getAsLong();
                            initializePaytmPayment(chekSum, subscriptionChargePassModels);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });

    }

}
