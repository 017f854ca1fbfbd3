/*
 * Lists the user's subscription plans and charge passes, filters them by duration, takes payment
 * for a chosen plan and then registers the purchase with the server.
 * GetSubscriptionDetailsByUserId loads the full list. onClick and setDefaultShowSubsList filter it
 * into subscriptionList and build a fresh adapter, whose buy callback opens selectMethod. Payment
 * runs either through deductMoneyFromWallet, or through payNow, payAmount, PostPaymentRequest,
 * initializePaytmPayment and postPaymentResponse in that order, which share paramMap and
 * requestID; payWithHDFC instead hands off to another activity. Both in-fragment payment paths end
 * in BuySubscriptionByUserId, which reloads the list. Which gateways are offered depends on static
 * Constants flags set by the settings loaders.
 */
package com.calrano.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.PaymentGateway.AddMoneyWithBillDesk;
import com.calrano.PaymentGateway.PayTmConstantsEnivronment;
import com.calrano.PaymentGateway.hdfcPaymentGateway.AddMoneyWithHDFCActivity;
import com.calrano.PaymentGateway.hdfcPaymentGateway.HDFCConstantsEnivronment;
import com.calrano.adapter.subscriptionAdapter.SubscriptionAndChargePassAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.interfaces.FragmentLifecycle;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.Checksum;
import com.calrano.model.OrganizationPaymentConfigurationModel;
import com.calrano.model.PayTmResponseModel;
import com.calrano.model.PostPaymentRequest;
import com.calrano.model.cpoSettings.CPOConfigSettings;
import com.calrano.model.subscriptionModels.SubscriptionChargePassModels;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import retrofit2.Response;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.PaytmOrder;
import com.google.gson.JsonPrimitive;

@Keep
public class SubscriptionAndChargePassFragment extends Fragment implements FragmentLifecycle,
        View.OnClickListener, SubscriptionAndChargePassAdapter.SubscriptionBuyListener {

    /**
     * Filled in onCreate from the argument bundle that newInstance builds.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Duration filter buttons. At most one shows the filled green style with white text and the
     * others show the outlined style with black text; their visibility comes from the availability
     * flags computed during each load.
     */
    TextView weeklyPlanBtn, monthlyPlanBtn, quarterlyPlanBtn, yearlyPlanBtn;
    LinearLayout choosePlanBtnLL;
    RecyclerView subscription_recyclerview;
    /**
     * Full list from the last successful load. A 200 response replaces the reference rather than
     * copying into it, and every duration or charge-pass filter in onClick and
     * setDefaultShowSubsList reads from it.
     */
    List<SubscriptionChargePassModels> subscriptionChargePassModelsList = new ArrayList<>();
    /**
     * Charge-pass items split off from the full list, refilled during each load and on a
     * charge_pass click.
     */
    List<SubscriptionChargePassModels> subscriptionChargePassList = new ArrayList<>();
    /**
     * Items handed to the adapter for display. It is cleared and refilled before each new adapter
     * is built, so its contents always match the current subscriptionType and mode.
     */
    List<SubscriptionChargePassModels> subscriptionList = new ArrayList<>();
    SubscriptionAndChargePassAdapter subscriptionAndChargePassAdapter;

    /**
     * Gateway settings taken from the singleton in onCreateView: the HDFC object supplies merchant
     * id, encryption key and access code to payWithHDFC, and the Paytm object supplies channel,
     * industry type, website and callback base to payNow and payAmount.
     */
    HDFCConstantsEnivronment hdfcConstantsEnivronment;
    PayTmConstantsEnivronment payTmConstantsEnivronment;
    ProgressDialog progressDialog;
    /**
     * Request fields for the Paytm flow, kept in a field so initializePaytmPayment can reuse them.
     * payAmount writes the order fields, its success handler adds MID, and initializePaytmPayment
     * adds CHECKSUMHASH just before building the PaytmOrder. The map is never cleared, but each
     * payAmount call overwrites every key it writes.
     */
    HashMap<String, String> paramMap = new HashMap<String, String>();
    RadioButton subscription, charge_pass;
    /**
     * Current duration filter, read by every filter loop and passed to each new adapter. The
     * duration buttons set it, the charge_pass click and onCreateView reset it to 1, and the load
     * handler changes it when weekly is not the only option.
     */
    Integer subscriptionType = 1;// 1 = week, 2 = month, 3 = quarterly, 5 = year
    /**
     * Server id of the registered payment request. PostPaymentRequest stores it and
     * postPaymentResponse copies it onto the Paytm response model, so it stays 0 until a request
     * has been registered.
     */
    long requestID = 0;
    /**
     * True while the charge-pass radio is selected; the duration buttons then also require
     * getChargePass() to be true when filtering.
     */
    boolean isChargePass = false;
    /**
     * Set during loading when at least one non-charge-pass item of the matching duration exists;
     * they decide which duration buttons are shown and which one is selected by default.
     */
    boolean isWeeklySubsAvailable = false, isMonthlySubsAvailable = false,
            isQuarterlySubsAvailable = false, isYearlySubsAvailable = false;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public SubscriptionAndChargePassFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the argument bundle rather than in fields, because Fragment arguments
     * are kept when the system recreates the fragment, while fields set on the instance would be
     * lost.
     */
    public static SubscriptionAndChargePassFragment newInstance(String param1, String param2) {
        SubscriptionAndChargePassFragment fragment = new SubscriptionAndChargePassFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Builds an order id from the fixed prefix and the local time to the millisecond. The seven S
     * letters zero-pad the millisecond value, so 45 ms becomes 0000045 and the result is always 23
     * characters. Two calls within the same millisecond return the same id. If formatting throws,
     * an empty string is returned.
     */
    public static String numbGen() {
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSSSSSS", Locale.ENGLISH);
            String currentDate = sdf.format(cal.getTime());
            return "TP" + currentDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        EVSPSingleton.setTheme(getActivity(),
                PrefrenencesManager.getInstance(getContext()).getThemeColor());

        View view = inflater.inflate(R.layout.fragment_subscription_and_charge_pass, container, false);

        weeklyPlanBtn = (TextView) view.findViewById(R.id.weeklyPlanBtn);
        choosePlanBtnLL = (LinearLayout) view.findViewById(R.id.choosePlanBtnLL);
        monthlyPlanBtn = (TextView) view.findViewById(R.id.monthlyPlanBtn);
        quarterlyPlanBtn = (TextView) view.findViewById(R.id.quarterlyPlanBtn);
        yearlyPlanBtn = (TextView) view.findViewById(R.id.yearlyPlanBtn);
        subscription_recyclerview = (RecyclerView) view.findViewById(R.id.subscription_recyclerview);
        subscription = (RadioButton) view.findViewById(R.id.subscription);
        charge_pass = (RadioButton) view.findViewById(R.id.charge_pass);

        weeklyPlanBtn.setOnClickListener(SubscriptionAndChargePassFragment.this);
        monthlyPlanBtn.setOnClickListener(SubscriptionAndChargePassFragment.this);
        quarterlyPlanBtn.setOnClickListener(SubscriptionAndChargePassFragment.this);
        yearlyPlanBtn.setOnClickListener(SubscriptionAndChargePassFragment.this);
        subscription.setOnClickListener(SubscriptionAndChargePassFragment.this);
        charge_pass.setOnClickListener(SubscriptionAndChargePassFragment.this);

        // Both gateway objects are fetched once per view creation; the payment methods below
        // assume they are non-null.
        hdfcConstantsEnivronment = EVSPSingleton.getInstance().getHdfcConstantsEnivronment();
        payTmConstantsEnivronment = EVSPSingleton.getInstance().getPayTmConstantsEnivronment();

        // A vertical manager must be attached before any adapter is set, or the RecyclerView lays
        // out no rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        subscription_recyclerview.setLayoutManager(linearLayoutManager);

        // Starts the asynchronous load; the list stays empty until its success handler builds the
        // first adapter.
        GetSubscriptionDetailsByUserId();
        subscriptionType = 1;

        // A CPO id above zero loads the organization's gateway flags into Constants, which
        // selectMethod reads to decide whether to offer the second payment option; otherwise the
        // singleton's own configuration loader runs.
        if (PrefrenencesManager.getInstance(getContext()).getCpoId() > 0) {
            getOrganizationSettings();
        } else {
            EVSPSingleton.getInstance().getConfigSettings(getActivity());
        }

        return view;
    }

    /**
     * Registers a purchased plan with the server once payment has succeeded. The start date is
     * today and the end date is today plus getSubscriptionDuration() days, both sent as
     * yyyy-MM-dd, along with the plan's session, kWh and value counters. A 200 reply triggers a
     * reload so the new plan shows up, preceded by the plug-and-charge dialog when the plan has
     * that flag.
     */
    public void BuySubscriptionByUserId(SubscriptionChargePassModels subscriptionChargePassModels) {
        JsonObject params = new JsonObject();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateVehicle = sdf.format(new Date());
        String resultDate = null;

        try {
            // Formatting and then parsing today's date gives midnight today, so adding the
            // duration moves whole calendar days. Calendar.add rolls over months and years: a
            // duration of 7 added to the 28th of a 30-day month gives the 5th of the next month.
            // If parsing threw, resultDate would stay null and Gson would store a JSON null for
            // SubscriptionEndDate.
            Date c = sdf.parse(dateVehicle);
            Log.e("date", String.valueOf(c));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(c);
            calendar.add(Calendar.DAY_OF_MONTH, subscriptionChargePassModels.getSubscriptionDuration());
            resultDate = sdf.format(calendar.getTime());
            c = sdf.parse(resultDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        params.addProperty("ActionID", 1);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(getContext()).getEmpID());
        params.addProperty("CreatedBy", PrefrenencesManager.getInstance(getContext()).getEmpID());
        params.addProperty("SubscriptionMasterId", subscriptionChargePassModels.getSubscriptionMasterId());
        params.addProperty("SubscriptiondetailID", 0);
        params.addProperty("CorporateID", 0);
        params.addProperty("SubscriptionStartDate", dateVehicle);
        params.addProperty("SubscriptionEndDate", resultDate);
        params.addProperty("NoOfSessionsUsed", subscriptionChargePassModels.getNoOfSessions());
        params.addProperty("KWHConsumed", subscriptionChargePassModels.getKWHConsumed());
        params.addProperty("SubscriptionValueUsed", subscriptionChargePassModels.getSubscriptionValue());

        // The network call runs in doInBackground; the error and success handlers touch views and
        // toasts.
        BackgroundWorker.createWithTitleRes(getContext(), R.string.please_wait,
                new BackgroundWorker.TaskHandler<Response<Integer>>() {
                    @Override
                    public void onError(Exception e) {
                        Toast.makeText(getContext(), R.string.onError, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public Response<Integer> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().BuySubscriptionByUserId(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<Integer> response) {
                        try {
                            // On 200, a plug-and-charge plan shows the vid_not_added dialog and
                            // the list reloads at the same time; the reload does not wait for the
                            // dialog to close.
                            if (response.code() == Constants.RESULT_OK) {
                                int result = Integer.parseInt(String.valueOf(response.body()));
                                if (subscriptionChargePassModels.getPlugAndCharge()) {
                                    alertPopupForPlugCharge(getResources().getString(R.string.vid_not_added),
                                            subscriptionChargePassModels);
                                }
                                GetSubscriptionDetailsByUserId();
                            } else {
                                // Unauthorized and every other non-200 code show the same
                                // code-and-message toast.
                                if (response.code() == Constants.Unauthorized) {
                                    Toast.makeText(getContext(),
                                            response.code() + " " + response.message(),
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getContext(),
                                            response.code() + " " + response.message(),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads every subscription and charge pass for the user and organization, splits charge passes
     * from plans, works out which duration buttons to show, picks a default duration when needed
     * and builds the adapter. Any exception inside the success handler, including a null body,
     * ends in the oops toast.
     */
    public void GetSubscriptionDetailsByUserId() {
        JsonObject params = new JsonObject();
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(getContext()).getEmpID());
        params.addProperty("ActionID", 2);
        // The organization id is stored as a string but sent here as a JSON number; a non-numeric
        // stored id makes parseDouble throw before any request is started.
        params.addProperty("OrganizationId", Double.parseDouble(PrefrenencesManager.getInstance(getContext())
                .getOrganizationId()));

        BackgroundWorker.createWithTitleRes(getContext(), R.string.please_wait,
                new BackgroundWorker.TaskHandler<Response<List<SubscriptionChargePassModels>>>() {
                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Response<List<SubscriptionChargePassModels>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().GetSubscriptionDetailsByUserId(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<SubscriptionChargePassModels>> response) {
                        try {
                            if (response != null) {
                                // The two derived lists are cleared as soon as any response
                                // arrives, even a non-200 one, while
                                // subscriptionChargePassModelsList keeps the previous load until a
                                // 200 replaces it.
                                subscriptionChargePassList.clear();
                                subscriptionList.clear();
                                if (response.code() == Constants.RESULT_OK) {
                                    // A null body makes the size() call below throw, which the
                                    // outer catch turns into the oops toast.
                                    subscriptionChargePassModelsList = response.body();
                                    if (subscriptionChargePassModelsList.size() > 0) {
                                        for (int i = 0; i < subscriptionChargePassModelsList.size(); i++) {
                                            // Charge passes go only into
                                            // subscriptionChargePassList. Other items go into
                                            // subscriptionList when their duration matches the
                                            // current subscriptionType, and they set the monthly,
                                            // quarterly and yearly flags by their own duration
                                            // code. Example with subscriptionType 1 and items A
                                            // (weekly), B (monthly) and C (charge pass):
                                            // subscriptionList is [A], the weekly and monthly
                                            // flags become true, and C goes to the charge list.
                                            if (subscriptionChargePassModelsList.get(i).getChargePass()) {
                                                subscriptionChargePassList.add(subscriptionChargePassModelsList.get(i));
                                            } else {
                                                if (subscriptionType.equals(subscriptionChargePassModelsList.get(i).getDurationTypeId())) {
                                                    isWeeklySubsAvailable = true;
                                                    subscriptionList.add(subscriptionChargePassModelsList.get(i));
                                                }
                                                if (subscriptionChargePassModelsList.get(i).getDurationTypeId().equals(2)
                                                        || subscriptionChargePassModelsList.get(i).getDurationTypeId() == 2) {
                                                    isMonthlySubsAvailable = true;
                                                }
                                                if (subscriptionChargePassModelsList.get(i).getDurationTypeId().equals(3)
                                                        || subscriptionChargePassModelsList.get(i).getDurationTypeId() == 3) {
                                                    isQuarterlySubsAvailable = true;
                                                }
                                                if (subscriptionChargePassModelsList.get(i).getDurationTypeId().equals(5)
                                                        || subscriptionChargePassModelsList.get(i).getDurationTypeId() == 5) {
                                                    isYearlySubsAvailable = true;
                                                }
                                            }
                                        }

                                        // Each duration button is shown only when its flag is true
                                        // and removed from layout otherwise.
                                        if (isWeeklySubsAvailable) {
                                            weeklyPlanBtn.setVisibility(View.VISIBLE);
                                        } else {
                                            weeklyPlanBtn.setVisibility(View.GONE);
                                        }
                                        if (isMonthlySubsAvailable) {
                                            monthlyPlanBtn.setVisibility(View.VISIBLE);
                                        } else {
                                            monthlyPlanBtn.setVisibility(View.GONE);
                                        }
                                        if (isQuarterlySubsAvailable) {
                                            quarterlyPlanBtn.setVisibility(View.VISIBLE);
                                        } else {
                                            quarterlyPlanBtn.setVisibility(View.GONE);
                                        }
                                        if (isYearlySubsAvailable) {
                                            yearlyPlanBtn.setVisibility(View.VISIBLE);
                                        } else {
                                            yearlyPlanBtn.setVisibility(View.GONE);
                                        }
                                        // Picks which button starts selected. If the weekly flag
                                        // is the only one set, weekly is chosen. If the weekly
                                        // flag and another flag are both set, no default is
                                        // applied. Without the weekly flag, the first of monthly,
                                        // quarterly and yearly that is available wins. For
                                        // example, flags for monthly and yearly only give
                                        // subscriptionType 2 with monthly highlighted.
                                        if (isWeeklySubsAvailable) {
                                            if (!isMonthlySubsAvailable && !isQuarterlySubsAvailable
                                                    && !isYearlySubsAvailable) {
                                                subscriptionType = 1;
                                                setDefaultShowSubsList(weeklyPlanBtn, yearlyPlanBtn, monthlyPlanBtn, quarterlyPlanBtn);
                                            }
                                        } else if (isMonthlySubsAvailable) {
                                            subscriptionType = 2;
                                            setDefaultShowSubsList(monthlyPlanBtn, weeklyPlanBtn, quarterlyPlanBtn, yearlyPlanBtn);
                                        } else if (isQuarterlySubsAvailable) {
                                            subscriptionType = 3;
                                            setDefaultShowSubsList(quarterlyPlanBtn, weeklyPlanBtn, monthlyPlanBtn, yearlyPlanBtn);
                                        } else if (isYearlySubsAvailable) {
                                            subscriptionType = 5;
                                            setDefaultShowSubsList(yearlyPlanBtn, weeklyPlanBtn, monthlyPlanBtn, quarterlyPlanBtn);
                                        }
                                    } else {
                                        // An empty list hides the whole duration row; the
                                        // subscription radio click makes it visible again.
                                        choosePlanBtnLL.setVisibility(View.GONE);
                                    }
                                    // The adapter is rebuilt on every 200, even when the list is
                                    // empty, and the buy callback has to be registered on each new
                                    // instance because the adapter is replaced rather than
                                    // updated.
                                    subscriptionAndChargePassAdapter =
                                            new SubscriptionAndChargePassAdapter(getContext(), subscriptionList,
                                                    true, subscriptionType);
                                    subscription_recyclerview.setAdapter(subscriptionAndChargePassAdapter);
                                    subscriptionAndChargePassAdapter.setPageRefresh((view, pos, subscriptionChargePassModels) -> {
                                        SubscriptionAndChargePassFragment.this.onSubscriptionBuy(view, pos, subscriptionChargePassModels);
                                    });
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            }
                        } catch (Exception e) {
                            EVSPSingleton.getInstance().showToast(R.string.oops);
                        }
                    }
                });
    }

    /**
     * Registers a Paytm payment request with the server before the SDK is opened. It fills in the
     * checksum, request type, CPO, organization and source fields on the request built by payNow.
     * A nonzero primitive reply is kept as requestID and starts the Paytm transaction; a zero
     * reply shows an error toast. Called only from payAmount's checksum success handler.
     */
    public void PostPaymentRequest(PostPaymentRequest postPaymentRequest, String checkSumHash,
                                   SubscriptionChargePassModels subscriptionChargePassModels) {
        // A non-null checksum field is overwritten with the hash returned by the checksum call; a
        // null field becomes an empty string.
        if (postPaymentRequest.pAYTMCHECKSUM != null) {
            postPaymentRequest.setpAYTMCHECKSUM(checkSumHash);
        } else {
            postPaymentRequest.setpAYTMCHECKSUM("");
        }
        // RequestFor is 3 when a CPO id is stored and 2 otherwise; the same CPO id is also sent.
        if (PrefrenencesManager.getInstance(getContext()).getCpoId() > 0) {
            postPaymentRequest.setRequestFor(3);
        } else {
            postPaymentRequest.setRequestFor(2);
        }
        postPaymentRequest.setCPOId(PrefrenencesManager.getInstance(getContext()).getCpoId());
        postPaymentRequest.setOrganizationId(PrefrenencesManager.getInstance(getContext()).getOrganizationId());
        postPaymentRequest.setRequestFrom(Constants.requestFrom);
        BackgroundWorker.createWithTitleRes(getContext(), R.string.please_wait, new BackgroundWorker.TaskHandler() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().postPaymentRequest(postPaymentRequest).execute().body();
            }

            @Override
            public void onSuccess(Object o) {
                // The reply must be a JSON primitive. Any other body type throws
                // ClassCastException, which is only printed. requestID is stored before
                // initializePaytmPayment because postPaymentResponse reads it after the SDK
                // returns.
                if (o != null) {
                    try {
                        JsonPrimitive apiResponse = (JsonPrimitive) o;
                        if (apiResponse.getAsInt() == 0) {
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.onError));
                        } else {
                            requestID = apiResponse.getAsLong();
                            initializePaytmPayment(checkSumHash, subscriptionChargePassModels);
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

    @Override
    public void onResumeFragment(List onResumeCalled) {

    }

    @Override
    public void onPauseFragment(int position) {

    }

    @Override
    public void forPhotoFragment(ArrayList bitmapArrayList) {

    }

    /**
     * Every buy tap, from whichever adapter instance is current, ends up here and opens the
     * payment-method dialog for the tapped plan.
     */
    @Override
    public void onSubscriptionBuy(View view, int pos, SubscriptionChargePassModels subscriptionChargePassModels) {
        selectMethod(subscriptionChargePassModels);
    }

    /**
     * Shows a non-cancelable message dialog in which both buttons only dismiss it. The transparent
     * window background lets the custom layout's own shape show instead of the default dialog
     * frame.
     */
    public void alertPopupForPlugCharge(String msg, SubscriptionChargePassModels subscriptionChargePassModels) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(dialogView);

        TextView alertMessage = (TextView) dialogView.findViewById(R.id.alertMessage);
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        Button okay = (Button) dialogView.findViewById(R.id.okay);

        alertMessage.setText(msg);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Offers the payment methods for one plan in a non-cancelable dialog that only the close
     * button or a completed choice dismisses. The wallet option is always shown. The second option
     * appears only when at least one of the Paytm, BillDesk or HDFC flags is set, and the
     * PayUMoney and cash-wallet options are always hidden. Pressing pay with neither handled
     * option checked leaves the dialog open.
     */
    public void selectMethod(SubscriptionChargePassModels subscriptionChargePassModels) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.select_wallet_dialog, null);
        builder.setCancelable(false);
        builder.setView(dialogView);

        ImageView closeButton = (ImageView) dialogView.findViewById(R.id.closeButton);
        Button payButton = (Button) dialogView.findViewById(R.id.payButton);
        RadioButton usingWallet = (RadioButton) dialogView.findViewById(R.id.usingWallet);
        RadioButton usingOther = (RadioButton) dialogView.findViewById(R.id.usingOther);
        RadioButton usingPayUMoney = (RadioButton) dialogView.findViewById(R.id.usingPayUMoney);
        RadioButton usingCorporate = (RadioButton) dialogView.findViewById(R.id.usingCorporate);
        RadioButton usingCashWallet = (RadioButton) dialogView.findViewById(R.id.usingCashWallet);
        RadioButton cashPayment = (RadioButton) dialogView.findViewById(R.id.cashPayment);
        RadioButton cashPaymentByOperator = (RadioButton)
                dialogView.findViewById(R.id.cashPaymentbyCSOperator);

        usingWallet.setVisibility(View.VISIBLE);
        if (Constants.isPayByHDFC || Constants.isPayByBillDesk || Constants.isPayByPaytm) {
            usingOther.setVisibility(View.VISIBLE);
        }
        usingPayUMoney.setVisibility(View.GONE);
        usingCashWallet.setVisibility(View.GONE);

        final AlertDialog dialog = builder.create();
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wallet choice starts the deduction and closes the dialog. For the second
                // option, Paytm wins when its flag is set; otherwise the HDFC path runs only if
                // the BillDesk flag is off and the HDFC flag is on.
                if (usingWallet.isChecked()) {
                    deductMoneyFromWallet(subscriptionChargePassModels);
                    dialog.dismiss();
                }
                if (usingOther.isChecked()) {
                    dialog.dismiss();
                    if (Constants.isPayByPaytm) {
                        payNow(subscriptionChargePassModels.getSubscriptionAmount(), subscriptionChargePassModels);
                    } else if (!Constants.isPayByBillDesk && Constants.isPayByHDFC) {
                        payWithHDFC(subscriptionChargePassModels);
                    }
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Pays for a plan from the in-app wallet. The server reply is the resulting balance: zero or
     * more means success, so the balance is stored, the purchase is registered and the deducted
     * amount is shown; a negative value shows the insufficient-balance toast.
     */
    public void deductMoneyFromWallet(SubscriptionChargePassModels subscriptionChargePassModels) {

        JsonObject params = new JsonObject();
        // The amount is cut at the first dot and then discounted by a whole-number percentage
        // using integer arithmetic. For 499.99 with discount 15: 499 − (499×15)/100 = 499 −
        // 7485/100 = 499 − 74 = 425. A discount string that is not an integer makes parseInt throw
        // before any request is made.
        String subcriptionAmount = subscriptionChargePassModels.getSubscriptionAmount().split("\\.")[0];
        int subscriptionamount = Integer.parseInt(subcriptionAmount);
        int finalSubscriptionAmount = subscriptionamount -
                (subscriptionamount * (Integer.parseInt(subscriptionChargePassModels.getSubscriptionAmountDiscount())) / 100);

        params.addProperty("ActionID", 1);
        params.addProperty("Amount", String.valueOf(finalSubscriptionAmount));
        params.addProperty("OperationType", 1);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(getContext()).getEmpID());
        params.addProperty("BookingId", 0);
        params.addProperty("IsAfterCharging", false);
        params.addProperty("PromoCodeAmount", 0.0);
        params.addProperty("IsPromoApplied", false);
        params.addProperty("IndividualGSTIN", "");
        params.addProperty("CompanyName", "");
        params.addProperty("IsPayWalletInPayLater", false);
        params.addProperty("SubscriptionMasterId", subscriptionChargePassModels.getSubscriptionMasterId());

        BackgroundWorker.createWithTitleRes(getContext(), R.string.please_wait,
                new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
                    @Override
                    public void onError(Exception e) {
                        Toast.makeText(getContext(), R.string.onError, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public Response<JsonPrimitive> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().DeductAmountInWalletForSubscription(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonPrimitive> modelApiResponse) {
                        try {
                            if (modelApiResponse.code() == Constants.RESULT_OK) {
                                // The body is read through its string form, so a numeric primitive
                                // such as 250.0 parses directly.
                                Double result = Double.parseDouble(String.valueOf(modelApiResponse.body()));
                                if (result != null) {
                                    if (result >= 0) {
                                        // The new balance is stored before the purchase call, so
                                        // the stored balance already reflects the deduction while
                                        // the subscription is being registered.
                                        PrefrenencesManager.getInstance(getContext()).setBalance(String.valueOf(result));
                                        BuySubscriptionByUserId(subscriptionChargePassModels);
                                        Toast.makeText(getContext(), finalSubscriptionAmount +
                                                        " " + getResources().getString(R.string.deductedFromWallet),
                                                Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(getContext(),
                                                R.string.insufficient_amount_in_wallet_kindly,
                                                Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(getContext(), "Something went wrong. Please try again!",
                                            Toast.LENGTH_LONG).show();
                                }
                            } else if (modelApiResponse.code() == Constants.Unauthorized) {
                                Toast.makeText(getContext(),
                                        modelApiResponse.code() + " " + modelApiResponse.message(),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds a payment request for the BillDesk activity and starts it. Most gateway fields are
     * left empty, the customer id is the employee id, a fresh order id comes from numbGen, and the
     * amount is the discounted whole number worked out as in deductMoneyFromWallet. The callback
     * is a fixed path on the stored website URL, and the gateway id is 3.
     */
    public void payWithBillDesk(String subscriptionAmount, SubscriptionChargePassModels subscriptionChargePassModels) {
        String created_On = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
        String subcriptionAmount = subscriptionChargePassModels.getSubscriptionAmount().split("\\.")[0];
        int subscriptionamount = Integer.parseInt(subcriptionAmount);
        int finalSubscriptionAmount = subscriptionamount -
                (subscriptionamount * (Integer.parseInt(subscriptionChargePassModels.getSubscriptionAmountDiscount())) / 100);
        PostPaymentRequest postPaymentRequest = new PostPaymentRequest();
        // action ID
        postPaymentRequest.setActionID(0);
        //request ID
        postPaymentRequest.setRequestID(2L);
        // Booking ID
        postPaymentRequest.setbOOKINGID(String.valueOf(0));
        //BILLDESK URL
        postPaymentRequest.setpAYTMURL("");
        //BILLDESK Merchant key
        postPaymentRequest.setmERCHANTKEY("");
        //BILLDESK merchant ID
        postPaymentRequest.setmID("");
        //BILLDESK Channel ID
        postPaymentRequest.setcHANNELID("");
        //BILLDESK Organization ID
        postPaymentRequest.setOrganizationId(PrefrenencesManager.getInstance(getContext()).getOrganizationId());
        //BILLDESK INdustry type ID
        postPaymentRequest.setiNDUSTRYTYPEID("");
        //BILLDESK Website
        postPaymentRequest.setwEBSITE("");
        //BILLDESK EMAIL
        postPaymentRequest.seteMAIL("");
        //BILLDESK MOBILE NO
        postPaymentRequest.setmOBILENO("");
        //BILLDESK CUST ID
        postPaymentRequest.setcUSTID(PrefrenencesManager.getInstance(getContext()).getEmpID());
        //BILLDESK ORDER ID
        postPaymentRequest.setoRDERID(numbGen());
        //BILLDESK TXN AMOUNT
        postPaymentRequest.settXNAMOUNT(String.valueOf(finalSubscriptionAmount));
        //BILLDESK callback URL
        postPaymentRequest.setcALLBACKURL(PrefrenencesManager.getInstance(getContext()).getWebSiteUrl() +
                "/PaymentConfiguration/PaymentManager/MobileBillDeskWalletResponse");
        //BILLDESK checksum
        postPaymentRequest.setpAYTMCHECKSUM("");
        //BILLDESK validate
        postPaymentRequest.setiSVALIDATE(0);
        //BILLDESK paymenttype id
        postPaymentRequest.setpAYMENTTYPEID("");
        postPaymentRequest.setcARDTYPE("");
        postPaymentRequest.setbANKCODE("");
        //BILLDESK promocampid
        postPaymentRequest.setpROMOCAMPID("");
        // BILLDESK theme
        postPaymentRequest.settHEME("");
        // BILLDESK payafter chargin
        postPaymentRequest.setpAYAFTERCHARGING(0);
        //BILLDESK createdon
        postPaymentRequest.setCreatedOn(created_On);
        //BILLDESK gatewayid
        postPaymentRequest.setGatewayId(3);
        //CPO ID
        postPaymentRequest.setCPOId(PrefrenencesManager.getInstance(getContext()).getCpoId());
        // The request travels as an intent extra. FLAG_ACTIVITY_CLEAR_TOP brings an existing
        // instance of that activity to the front and closes anything above it instead of stacking
        // a second copy.
        Intent intent = new Intent(getContext(), AddMoneyWithBillDesk.class);
        intent.putExtra("postPaymentRequest", postPaymentRequest);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Builds a payment request for the HDFC activity with the merchant id, encryption key and
     * access code from hdfcConstantsEnivronment, the discounted whole-number amount, a fresh order
     * id and gateway id 6, then starts the activity. This fragment takes no further part in that
     * payment.
     */
    public void payWithHDFC(SubscriptionChargePassModels subscriptionChargePassModels) {

        String created_On = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
        String subcriptionAmount = subscriptionChargePassModels.getSubscriptionAmount().split("\\.")[0];
        int subscriptionamount = Integer.parseInt(subcriptionAmount);
        int finalSubscriptionAmount = subscriptionamount -
                (subscriptionamount * (Integer.parseInt(subscriptionChargePassModels.getSubscriptionAmountDiscount())) / 100);
        PostPaymentRequest postPaymentRequest = new PostPaymentRequest();
        postPaymentRequest.setActionID(0);
        //request ID
        postPaymentRequest.setRequestID(2L);
        //HDFC url
        postPaymentRequest.setpAYTMURL("");
        //HDFC merchantkey
        postPaymentRequest.setmERCHANTKEY("");
        //HDFC merchant id
        postPaymentRequest.setmID(hdfcConstantsEnivronment.merchant_ID());
        //HDFC channel ID
        postPaymentRequest.setcHANNELID("");
        // CPO ID
        postPaymentRequest.setCPOId(PrefrenencesManager.getInstance(getContext()).getCpoId());
        //HDFC encryption key
        postPaymentRequest.setEncryption_Key(hdfcConstantsEnivronment.encryption_Key());
        //HDFC access code
        postPaymentRequest.setAccess_Code(hdfcConstantsEnivronment.access_Code());
        //HDFC organizationid
        postPaymentRequest.setOrganizationId(PrefrenencesManager.getInstance(getContext()).getOrganizationId());
        //HDFC industry type id
        postPaymentRequest.setiNDUSTRYTYPEID("");
        //HDFC website
        postPaymentRequest.setwEBSITE("");
        //HDFC email
        postPaymentRequest.seteMAIL("");
        //HDFC mobile no
        postPaymentRequest.setmOBILENO("");
        //HDFC cust id
        postPaymentRequest.setcUSTID(PrefrenencesManager.getInstance(getContext()).getEmpID());
        //HDFC order id
        postPaymentRequest.setoRDERID(numbGen());
        //HDFC txn amount
        postPaymentRequest.settXNAMOUNT(String.valueOf(finalSubscriptionAmount));
        //HDFC callback url
        postPaymentRequest.setcALLBACKURL(PrefrenencesManager.getInstance(getContext()).getWebSiteUrl() +
                "/PaymentConfiguration/PaymentManager/MobileHDFCWalletResponse?EncryptionKey=");
        //HDFC checksum
        postPaymentRequest.setpAYTMCHECKSUM("");
        //HDFC isvalidate
        postPaymentRequest.setiSVALIDATE(0);
        //HDFC payementtypeid
        postPaymentRequest.setpAYMENTTYPEID("");
        //HDFC cardtype
        postPaymentRequest.setcARDTYPE("");
        //HDFC bankcode
        postPaymentRequest.setbANKCODE("");
        //HDFC promocampid
        postPaymentRequest.setpROMOCAMPID("");
        //HDFC theme
        postPaymentRequest.settHEME("");
        //HDFC payafterchargin
        postPaymentRequest.setpAYAFTERCHARGING(0);
        //HDFC created on
        postPaymentRequest.setCreatedOn(created_On);
        //HDFC gatewayid
        postPaymentRequest.setGatewayId(6);
        // Besides the request, the activity receives a screen name and the plan itself, so both
        // model types must be Serializable or Parcelable for these putExtra calls to compile.
        Intent intent = new Intent(getContext(), AddMoneyWithHDFCActivity.class);
        intent.putExtra("postPaymentRequest", postPaymentRequest);
        intent.putExtra("ScreenName", "Subscription");
        intent.putExtra("subscriptionChargePassModels", subscriptionChargePassModels);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * First step of the Paytm flow after payNow. It fills paramMap with the order fields under a
     * fresh order id, then asks the server for a checksum over them. On success it records MID,
     * aligns the request's customer, order id and callback with that id, and calls
     * PostPaymentRequest with the returned hash. A progress dialog stays up until the checksum
     * reply is handled.
     */
    public void payAmount(String amount, PostPaymentRequest postPaymentRequest,
                          SubscriptionChargePassModels subscriptionChargePassModels) {

        try {
            // An amount strictly between 0 and 1 is raised to 1, so 0.5 becomes 1 while 0 and 1.5
            // are unchanged. A non-numeric amount is left as it is and the exception is only
            // printed.
            if (Double.parseDouble(amount) > 0 && Double.parseDouble(amount) < 1) {
                amount = "1";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // One generated id serves as ORDER_ID, as the callback URL suffix and, after a successful
        // checksum, as the request's order id and callback, so all of them agree.
        String orderId = numbGen();
        paramMap.put("ChargingStationId", "0");
        paramMap.put("ORDER_ID", orderId);
        paramMap.put("CUST_ID", PrefrenencesManager.getInstance(getContext()).getEmpID());
        paramMap.put("CPOId", String.valueOf(PrefrenencesManager.getInstance(getContext()).getCpoId()));
        paramMap.put("INDUSTRY_TYPE_ID", payTmConstantsEnivronment.industry_Type_ID());
        paramMap.put("CHANNEL_ID", payTmConstantsEnivronment.channel_ID());
        paramMap.put("TXN_AMOUNT", amount);
        paramMap.put("WEBSITE", payTmConstantsEnivronment.website());
        paramMap.put("CALLBACK_URL", payTmConstantsEnivronment.callbackURL() + orderId);
        paramMap.put("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());

        BackgroundWorker.createWithMessage(getContext(), "", new BackgroundWorker.TaskHandler<Response<Checksum>>() {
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
            public void onSuccess(Response<Checksum> checksumApiResponse) {
                if (checksumApiResponse != null) {
                    try {
                        if (checksumApiResponse.code() == Constants.RESULT_OK) {
                            Checksum checksum = checksumApiResponse.body();
                            if (checksum != null) {
                                progressDialog.dismiss();
                                // MID comes from the checksum reply and must be in paramMap before
                                // initializePaytmPayment builds the PaytmOrder.
                                paramMap.put("MID", checksum.getmId());
                                postPaymentRequest.setcUSTID(PrefrenencesManager.getInstance(getContext()).getEmpID());
                                postPaymentRequest.setoRDERID(orderId);
                                postPaymentRequest.setcALLBACKURL(payTmConstantsEnivronment.callbackURL() + orderId);
                                PostPaymentRequest(postPaymentRequest, checksum.getChecksumHash(), subscriptionChargePassModels);
                            } else {
                                progressDialog.dismiss();
                            }
                        } else if (checksumApiResponse.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(checksumApiResponse.code() + " " +
                                    checksumApiResponse.message());
                            progressDialog.dismiss();
                        } else {
                            EVSPSingleton.getInstance().showToast(checksumApiResponse.code() + " " +
                                    checksumApiResponse.message());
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
     * Opens the Paytm production SDK with every field gathered in paramMap plus the checksum, so
     * it must run after payAmount's success handler has added MID. Only a transaction response is
     * handled: it is converted to PayTmResponseModel and posted to the server. The other SDK
     * callbacks have empty bodies.
     */
    private void initializePaytmPayment(String checkSumHash, SubscriptionChargePassModels subscriptionChargePassModels) {
        PaytmPGService pm = PaytmPGService.getProductionService();
        paramMap.put("CHECKSUMHASH", checkSumHash);
        pm.initialize(new PaytmOrder(paramMap), null);
        pm.startPaymentTransaction(getContext(), true, true, new PaytmPaymentTransactionCallback() {

            @Override
            public void onTransactionCancel(String errorText, Bundle inResponse) {

            }

            @Override
            public void onTransactionResponse(Bundle inResponse) {
                JsonObject params = new JsonObject();
                for (String key : inResponse.keySet()) {
                    Log.e("onTransactionResponse", " " + key + " => " + inResponse.get(key) + ";");
                    params.addProperty(key, "" + inResponse.get(key));
                }
                Gson reader = new Gson();
                PayTmResponseModel payTmResponse = reader.fromJson(params, PayTmResponseModel.class);
                payTmResponse.setActionID(0);
                payTmResponse.setResponseTxt(String.valueOf(params));
                payTmResponse.setOrganizationId(PrefrenencesManager.getInstance(getContext()).getOrganizationId());

                // Any exception while starting the post-back is swallowed.
                try {
                    postPaymentResponse(payTmResponse, subscriptionChargePassModels);
                } catch (Exception e) {
                }
            }

            @Override
            public void networkNotAvailable() {

            }

            @Override
            public void onErrorProceed(String errorText) {

            }

            @Override
            public void someUIErrorOccurred(String errorText) {

            }

            @Override
            public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {

            }
        });
    }

    /**
     * Reports the Paytm result to the server with gateway id 1 and the organization id. The
     * purchase is registered only when the SDK's RESPMSG equals Txn Success, ignoring case, and
     * the server returns a positive payment id. Any other message shows the payment-failed toast,
     * and a zero or negative id shows oops.
     */
    public void postPaymentResponse(PayTmResponseModel payTmResponse,
                                    SubscriptionChargePassModels subscriptionChargePassModels) {
        payTmResponse.setOrganizationId(PrefrenencesManager.getInstance(getContext()).getOrganizationId());
        payTmResponse.setGatewayId(1L);
        BackgroundWorker.createWithTitleRes(getContext(), R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().postPaymentResponse(payTmResponse).execute().body();
            }

            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    try {
                        // A null RESPMSG throws here, and the catch only prints it.
                        if (payTmResponse.getRESPMSG().equalsIgnoreCase("Txn Success")) {
                            JsonPrimitive apiResponse = (JsonPrimitive) o;
                            if (apiResponse.getAsLong() > 0) {
                                Log.i(String.valueOf(apiResponse), "Requesting permission");
                                // The payment id and requestID are set on the local model after
                                // the post has finished.
                                payTmResponse.setPaymentID(apiResponse.getAsLong());
                                payTmResponse.setRequestID(requestID);
                                BuySubscriptionByUserId(subscriptionChargePassModels);
                            } else {
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.payment_failed));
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

    /**
     * Starts a Paytm payment. It builds the request with the Paytm channel, industry type and
     * website, the discounted whole-number amount and gateway id 1, then passes the same amount to
     * payAmount.
     */
    public void payNow(String amount, SubscriptionChargePassModels subscriptionChargePassModels) {
        PostPaymentRequest postPaymentRequest = new PostPaymentRequest();
        String created_On = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());

        String subcriptionAmount = subscriptionChargePassModels.getSubscriptionAmount().split("\\.")[0];
        int subscriptionamount = Integer.parseInt(subcriptionAmount);
        int finalSubscriptionAmount = subscriptionamount -
                (subscriptionamount * (Integer.parseInt(subscriptionChargePassModels.getSubscriptionAmountDiscount())) / 100);

        postPaymentRequest.setActionID(0);
        postPaymentRequest.setRequestID(2L);
        postPaymentRequest.setbOOKINGID(String.valueOf(0));
        postPaymentRequest.setpAYTMURL("");
        postPaymentRequest.setmERCHANTKEY("");
        postPaymentRequest.setcHANNELID(payTmConstantsEnivronment.channel_ID());
        postPaymentRequest.setOrganizationId(PrefrenencesManager.getInstance(getContext()).getOrganizationId());
        postPaymentRequest.setiNDUSTRYTYPEID(payTmConstantsEnivronment.industry_Type_ID());
        postPaymentRequest.setwEBSITE(payTmConstantsEnivronment.website());
        postPaymentRequest.seteMAIL("");
        postPaymentRequest.setmOBILENO("");
        postPaymentRequest.setcUSTID(PrefrenencesManager.getInstance(getContext()).getEmpID());
        // numbGen is called twice here, so the order id and the callback suffix can differ.
        // payAmount replaces both with its own id once the checksum call succeeds.
        postPaymentRequest.setoRDERID(numbGen());
        postPaymentRequest.settXNAMOUNT(String.valueOf(finalSubscriptionAmount));
        postPaymentRequest.setcALLBACKURL(payTmConstantsEnivronment.callbackURL() + numbGen());
        postPaymentRequest.setpAYTMCHECKSUM("");
        postPaymentRequest.setiSVALIDATE(0);
        postPaymentRequest.setpAYMENTTYPEID("");
        postPaymentRequest.setcARDTYPE("");
        postPaymentRequest.setbANKCODE("");
        postPaymentRequest.setpROMOCAMPID("");
        postPaymentRequest.settHEME("");
        postPaymentRequest.setpAYAFTERCHARGING(0);
        postPaymentRequest.setCreatedOn(created_On);
        postPaymentRequest.setGatewayId(1);
        payAmount(String.valueOf(finalSubscriptionAmount), postPaymentRequest, subscriptionChargePassModels);
    }

    /**
     * Handles the four duration buttons and the two mode radios. Each duration branch highlights
     * its button, sets subscriptionType to its code and rebuilds subscriptionList from the full
     * list, also requiring a charge pass when isChargePass is set, then installs a new adapter.
     */
    @Override
    public void onClick(View view) {
        if (view == weeklyPlanBtn) {
            weeklyPlanBtn.setBackground(getResources().getDrawable(R.drawable.round_green_button, null));
            monthlyPlanBtn.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
            quarterlyPlanBtn.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
            yearlyPlanBtn.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));

            weeklyPlanBtn.setTextColor(getResources().getColor(R.color.white, null));
            monthlyPlanBtn.setTextColor(getResources().getColor(R.color.black, null));
            quarterlyPlanBtn.setTextColor(getResources().getColor(R.color.black, null));
            yearlyPlanBtn.setTextColor(getResources().getColor(R.color.black, null));
            subscriptionType = 1;
            subscriptionChargePassList.clear();
            subscriptionList.clear();
            // In charge-pass mode only items that are charge passes and match the duration are
            // shown; otherwise only the duration is tested.
            if (isChargePass) {
                for (int i = 0; i < subscriptionChargePassModelsList.size(); i++) {
                    if (subscriptionType.equals(subscriptionChargePassModelsList.get(i).getDurationTypeId())
                            && subscriptionChargePassModelsList.get(i).getChargePass()) {
                        subscriptionList.add(subscriptionChargePassModelsList.get(i));
                    }
                }
                try {
                    // A new adapter replaces the old one, so the buy callback is registered again.
                    subscriptionAndChargePassAdapter =
                            new SubscriptionAndChargePassAdapter(getContext(), subscriptionList,
                                    true, subscriptionType);
                    subscription_recyclerview.setAdapter(subscriptionAndChargePassAdapter);
                    subscriptionAndChargePassAdapter.setPageRefresh((view1, pos, subscriptionChargePassModels) -> {
                        SubscriptionAndChargePassFragment.this.onSubscriptionBuy(view1, pos, subscriptionChargePassModels);
                    });
                    subscriptionAndChargePassAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                for (int i = 0; i < subscriptionChargePassModelsList.size(); i++) {
                    if (subscriptionType.equals(subscriptionChargePassModelsList.get(i).getDurationTypeId())) {
                        subscriptionList.add(subscriptionChargePassModelsList.get(i));
                    }
                }
                try {
                    subscriptionAndChargePassAdapter =
                            new SubscriptionAndChargePassAdapter(getContext(), subscriptionList,
                                    true, subscriptionType);
                    subscription_recyclerview.setAdapter(subscriptionAndChargePassAdapter);
                    subscriptionAndChargePassAdapter.setPageRefresh((view12, pos, subscriptionChargePassModels) -> {
                        SubscriptionAndChargePassFragment.this.onSubscriptionBuy(view12, pos, subscriptionChargePassModels);
                    });
                    subscriptionAndChargePassAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Same steps as the weekly branch with code 2.
        if (view == monthlyPlanBtn) {
            weeklyPlanBtn.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
            monthlyPlanBtn.setBackground(getResources().getDrawable(R.drawable.round_green_button, null));
            quarterlyPlanBtn.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
            yearlyPlanBtn.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));

            weeklyPlanBtn.setTextColor(getResources().getColor(R.color.black, null));
            monthlyPlanBtn.setTextColor(getResources().getColor(R.color.white, null));
            quarterlyPlanBtn.setTextColor(getResources().getColor(R.color.black, null));
            yearlyPlanBtn.setTextColor(getResources().getColor(R.color.black, null));
            subscriptionType = 2;
            subscriptionChargePassList.clear();
            subscriptionList.clear();
            if (isChargePass) {
                for (int i = 0; i < subscriptionChargePassModelsList.size(); i++) {
                    if (subscriptionType.equals(subscriptionChargePassModelsList.get(i).getDurationTypeId())
                            && subscriptionChargePassModelsList.get(i).getChargePass()) {
                        subscriptionList.add(subscriptionChargePassModelsList.get(i));
                    }
                }
                try {
                    subscriptionAndChargePassAdapter =
                            new SubscriptionAndChargePassAdapter(getContext(), subscriptionList,
                                    true, subscriptionType);
                    subscription_recyclerview.setAdapter(subscriptionAndChargePassAdapter);
                    subscriptionAndChargePassAdapter.setPageRefresh((view13, pos, subscriptionChargePassModels) -> {
                        SubscriptionAndChargePassFragment.this.onSubscriptionBuy(view13, pos, subscriptionChargePassModels);
                    });
                    subscriptionAndChargePassAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                for (int i = 0; i < subscriptionChargePassModelsList.size(); i++) {
                    if (subscriptionType.equals(subscriptionChargePassModelsList.get(i).getDurationTypeId())) {
                        subscriptionList.add(subscriptionChargePassModelsList.get(i));
                    }
                }
                try {
                    subscriptionAndChargePassAdapter =
                            new SubscriptionAndChargePassAdapter(getContext(), subscriptionList,
                                    true, subscriptionType);
                    subscription_recyclerview.setAdapter(subscriptionAndChargePassAdapter);
                    subscriptionAndChargePassAdapter.setPageRefresh((view14, pos, subscriptionChargePassModels) -> {
                        SubscriptionAndChargePassFragment.this.onSubscriptionBuy(view14, pos, subscriptionChargePassModels);
                    });
                    subscriptionAndChargePassAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Same steps as the weekly branch with code 3; here the lists are cleared before the code
        // is set, which changes nothing because the filter runs afterwards.
        if (view == quarterlyPlanBtn) {
            weeklyPlanBtn.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
            monthlyPlanBtn.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
            quarterlyPlanBtn.setBackground(getResources().getDrawable(R.drawable.round_green_button, null));
            yearlyPlanBtn.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));

            weeklyPlanBtn.setTextColor(getResources().getColor(R.color.black, null));
            monthlyPlanBtn.setTextColor(getResources().getColor(R.color.black, null));
            quarterlyPlanBtn.setTextColor(getResources().getColor(R.color.white, null));
            yearlyPlanBtn.setTextColor(getResources().getColor(R.color.black, null));
            subscriptionChargePassList.clear();
            subscriptionList.clear();
            subscriptionType = 3;
            if (isChargePass) {
                for (int i = 0; i < subscriptionChargePassModelsList.size(); i++) {
                    if (subscriptionType.equals(subscriptionChargePassModelsList.get(i).getDurationTypeId())
                            && subscriptionChargePassModelsList.get(i).getChargePass()) {
                        subscriptionList.add(subscriptionChargePassModelsList.get(i));
                    }
                }
                try {
                    subscriptionAndChargePassAdapter =
                            new SubscriptionAndChargePassAdapter(getContext(), subscriptionList,
                                    true, subscriptionType);
                    subscription_recyclerview.setAdapter(subscriptionAndChargePassAdapter);
                    subscriptionAndChargePassAdapter.setPageRefresh((view15, pos, subscriptionChargePassModels) -> {
                        SubscriptionAndChargePassFragment.this.onSubscriptionBuy(view15, pos, subscriptionChargePassModels);
                    });
                    subscriptionAndChargePassAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                for (int i = 0; i < subscriptionChargePassModelsList.size(); i++) {
                    if (subscriptionType.equals(subscriptionChargePassModelsList.get(i).getDurationTypeId())) {
                        subscriptionList.add(subscriptionChargePassModelsList.get(i));
                    }
                }
                try {
                    subscriptionAndChargePassAdapter =
                            new SubscriptionAndChargePassAdapter(getContext(), subscriptionList,
                                    true, subscriptionType);
                    subscription_recyclerview.setAdapter(subscriptionAndChargePassAdapter);
                    subscriptionAndChargePassAdapter.setPageRefresh((view16, pos, subscriptionChargePassModels) -> {
                        SubscriptionAndChargePassFragment.this.onSubscriptionBuy(view16, pos, subscriptionChargePassModels);
                    });
                    subscriptionAndChargePassAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Same steps as the weekly branch with code 5.
        if (view == yearlyPlanBtn) {
            weeklyPlanBtn.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
            monthlyPlanBtn.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
            quarterlyPlanBtn.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
            yearlyPlanBtn.setBackground(getResources().getDrawable(R.drawable.round_green_button, null));

            weeklyPlanBtn.setTextColor(getResources().getColor(R.color.black, null));
            monthlyPlanBtn.setTextColor(getResources().getColor(R.color.black, null));
            quarterlyPlanBtn.setTextColor(getResources().getColor(R.color.black, null));
            yearlyPlanBtn.setTextColor(getResources().getColor(R.color.white, null));
            subscriptionType = 5;
            subscriptionChargePassList.clear();
            subscriptionList.clear();
            if (isChargePass) {
                for (int i = 0; i < subscriptionChargePassModelsList.size(); i++) {
                    if (subscriptionType.equals(subscriptionChargePassModelsList.get(i).getDurationTypeId())
                            && subscriptionChargePassModelsList.get(i).getChargePass()) {
                        subscriptionList.add(subscriptionChargePassModelsList.get(i));
                    }
                }
                try {
                    subscriptionAndChargePassAdapter =
                            new SubscriptionAndChargePassAdapter(getContext(), subscriptionList,
                                    true, subscriptionType);
                    subscription_recyclerview.setAdapter(subscriptionAndChargePassAdapter);
                    subscriptionAndChargePassAdapter.setPageRefresh((view17, pos, subscriptionChargePassModels) -> {
                        SubscriptionAndChargePassFragment.this.onSubscriptionBuy(view17, pos, subscriptionChargePassModels);
                    });
                    subscriptionAndChargePassAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                for (int i = 0; i < subscriptionChargePassModelsList.size(); i++) {
                    if (subscriptionType.equals(subscriptionChargePassModelsList.get(i).getDurationTypeId())) {
                        subscriptionList.add(subscriptionChargePassModelsList.get(i));
                    }
                }
                try {
                    subscriptionAndChargePassAdapter =
                            new SubscriptionAndChargePassAdapter(getContext(), subscriptionList,
                                    true, subscriptionType);
                    subscription_recyclerview.setAdapter(subscriptionAndChargePassAdapter);
                    subscriptionAndChargePassAdapter.setPageRefresh((view18, pos, subscriptionChargePassModels) -> {
                        SubscriptionAndChargePassFragment.this.onSubscriptionBuy(view18, pos, subscriptionChargePassModels);
                    });
                    subscriptionAndChargePassAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Switches to subscription mode, keeping the current duration. It styles the radio pair
        // for the stored theme, shows the duration row and filters the full list by
        // subscriptionType alone.
        if (view == subscription) {
            isChargePass = false;
            // Green and any unrecognised theme use the same drawables, and the two other named
            // themes share the blue set.
            switch (PrefrenencesManager.getInstance(getContext()).getThemeColor()) {
                case "Green":
                    subscription.setBackground(getResources().getDrawable(R.drawable.round_left_side_colorfill));
                    charge_pass.setBackground(getResources().getDrawable(R.drawable.round_right_side));
                    break;
                case "Blue":
                case "Prozeal":
                    subscription.setBackground(getResources().getDrawable(R.drawable.rounded_left_side_colorfill_blue));
                    charge_pass.setBackground(getResources().getDrawable(R.drawable.round_right_side_blue));
                    break;
                default:
                    subscription.setBackground(getResources().getDrawable(R.drawable.round_left_side_colorfill));
                    charge_pass.setBackground(getResources().getDrawable(R.drawable.round_right_side));
                    break;
            }
            choosePlanBtnLL.setVisibility(View.VISIBLE);
            subscriptionChargePassList.clear();
            subscriptionList.clear();
            for (int i = 0; i < subscriptionChargePassModelsList.size(); i++) {
                if (subscriptionType.equals(subscriptionChargePassModelsList.get(i).getDurationTypeId())) {
                    subscriptionList.add(subscriptionChargePassModelsList.get(i));
                }
            }
            try {
                subscriptionAndChargePassAdapter =
                        new SubscriptionAndChargePassAdapter(getContext(), subscriptionList, true, subscriptionType);
                subscription_recyclerview.setAdapter(subscriptionAndChargePassAdapter);
                subscriptionAndChargePassAdapter.setPageRefresh((view19, pos, subscriptionChargePassModels) -> {
                    SubscriptionAndChargePassFragment.this.onSubscriptionBuy(view19, pos, subscriptionChargePassModels);
                });
                subscriptionAndChargePassAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Switches to charge-pass mode and always returns to the weekly code 1 with the weekly
        // button highlighted. Items that are charge passes and weekly fill both
        // subscriptionChargePassList and subscriptionList. The duration row keeps whatever
        // visibility it already had.
        if (view == charge_pass) {
            isChargePass = true;
            weeklyPlanBtn.setBackground(getResources().getDrawable(R.drawable.round_green_button, null));
            monthlyPlanBtn.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
            quarterlyPlanBtn.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
            yearlyPlanBtn.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));

            weeklyPlanBtn.setTextColor(getResources().getColor(R.color.white, null));
            monthlyPlanBtn.setTextColor(getResources().getColor(R.color.black, null));
            quarterlyPlanBtn.setTextColor(getResources().getColor(R.color.black, null));
            yearlyPlanBtn.setTextColor(getResources().getColor(R.color.black, null));
            subscriptionType = 1;
            switch (PrefrenencesManager.getInstance(getContext()).getThemeColor()) {
                case "Green":
                    subscription.setBackground(getResources().getDrawable(R.drawable.round_left_side, null));
                    charge_pass.setBackground(getResources().getDrawable(R.drawable.round_right_side_colorfill, null));
                    break;
                case "Blue":
                case "Prozeal":
                    subscription.setBackground(getResources().getDrawable(R.drawable.round_left_side_blue, null));
                    charge_pass.setBackground(getResources().getDrawable(R.drawable.round_right_side_colorfill_blue, null));
                    break;
                default:
                    subscription.setBackground(getResources().getDrawable(R.drawable.round_left_side, null));
                    charge_pass.setBackground(getResources().getDrawable(R.drawable.round_right_side_colorfill, null));
                    break;
            }
            subscriptionChargePassList.clear();
            subscriptionList.clear();
            for (int i = 0; i < subscriptionChargePassModelsList.size(); i++) {
                if (subscriptionChargePassModelsList.get(i).getChargePass()
                        && subscriptionType.equals(subscriptionChargePassModelsList.get(i).getDurationTypeId())) {
                    subscriptionChargePassList.add(subscriptionChargePassModelsList.get(i));
                    subscriptionList.add(subscriptionChargePassModelsList.get(i));
                }
            }
            try {
                subscriptionAndChargePassAdapter =
                        new SubscriptionAndChargePassAdapter(getContext(), subscriptionList, true, subscriptionType);
                subscription_recyclerview.setAdapter(subscriptionAndChargePassAdapter);
                subscriptionAndChargePassAdapter.setPageRefresh((view20, pos, subscriptionChargePassModels) -> {
                    SubscriptionAndChargePassFragment.this.onSubscriptionBuy(view20, pos, subscriptionChargePassModels);
                });
                subscriptionAndChargePassAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Highlights the first button, outlines the other three and rebuilds the list for the current
     * subscriptionType. Callers must set subscriptionType before calling, as the load handler
     * does, or the list will not match the highlighted button.
     */
    public void setDefaultShowSubsList(TextView firstPlanBtn, TextView secondPlanBtn,
                                       TextView thirdPlanBtn, TextView fourthPlan) {
        firstPlanBtn.setBackground(getResources().getDrawable(R.drawable.round_green_button, null));
        secondPlanBtn.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
        thirdPlanBtn.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
        fourthPlan.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));

        firstPlanBtn.setTextColor(getResources().getColor(R.color.white, null));
        secondPlanBtn.setTextColor(getResources().getColor(R.color.black, null));
        thirdPlanBtn.setTextColor(getResources().getColor(R.color.black, null));
        fourthPlan.setTextColor(getResources().getColor(R.color.black, null));
        subscriptionList.clear();
        for (int i = 0; i < subscriptionChargePassModelsList.size(); i++) {
            if (subscriptionType.equals(subscriptionChargePassModelsList.get(i).getDurationTypeId())) {
                subscriptionList.add(subscriptionChargePassModelsList.get(i));
            }
        }
        try {
            subscriptionAndChargePassAdapter =
                    new SubscriptionAndChargePassAdapter(getContext(), subscriptionList, true, subscriptionType);
            subscription_recyclerview.setAdapter(subscriptionAndChargePassAdapter);
            subscriptionAndChargePassAdapter.setPageRefresh((view, pos, subscriptionChargePassModels) -> {
                SubscriptionAndChargePassFragment.this.onSubscriptionBuy(view, pos, subscriptionChargePassModels);
            });
            subscriptionAndChargePassAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the organization's payment gateways and copies the four flags into Constants in the
     * order Paytm, PayUMoney, BillDesk, HDFC. selectMethod reads them when deciding what to offer.
     * A null reply changes nothing, and a reply of another type shows the NullResponse toast.
     */
    public void getOrganizationSettings() {
        JsonObject params = new JsonObject();
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
        BackgroundWorker.createWithMessage(getContext(), "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetOrganizationPaymentGateway(params).execute().body();
            }

            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    try {
                        OrganizationPaymentConfigurationModel organizationPaymentConfigurationModel =
                                (OrganizationPaymentConfigurationModel) o;
                        try {
                            // An exception thrown by a getter is only printed, leaving any flags
                            // already assigned in place.
                            Constants.isPayByPaytm = organizationPaymentConfigurationModel.isGateway1();
                            Constants.isPayByPayUMoney = organizationPaymentConfigurationModel.isGateway2();
                            Constants.isPayByBillDesk = organizationPaymentConfigurationModel.isGateway3();
                            Constants.isPayByHDFC = organizationPaymentConfigurationModel.isGateway4();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                    }
                }
            }
        });
    }

    /**
     * Loads the CPO's settings and copies the gateway choices stored under getCsk9() into the
     * static flags, including the FonePay flag in ConfigurationSetting. Error handling works the
     * same way as in getOrganizationSettings.
     */
    public void getCPOSettingsByCPOId() {
        JsonObject params = new JsonObject();
        params.addProperty("CPOId", PrefrenencesManager.getInstance(getContext()).getCpoId());
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
        BackgroundWorker.createWithMessage(getContext(),
                getResources().getString(R.string.please_wait),
                new BackgroundWorker.TaskHandler() {

                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Object doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getCPOSettings(params).execute().body();
                    }

                    @Override
                    public void onSuccess(Object s) {
                        if (s != null) {
                            try {
                                CPOConfigSettings cpoConfigSettings = (CPOConfigSettings) s;
                                try {
                                    Constants.isPayByPaytm = cpoConfigSettings.getCsk9().getValue().isPayTm();
                                    Constants.isPayByPayUMoney = cpoConfigSettings.getCsk9().getValue().isPayUMoney();
                                    Constants.isPayByBillDesk = cpoConfigSettings.getCsk9().getValue().isBillDesk();
                                    Constants.isPayByHDFC = cpoConfigSettings.getCsk9().getValue().isHdfc();
                                    ConfigurationSetting.isPayByFonePay = cpoConfigSettings.getCsk9().getValue().isFonepay();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                            }
                        }
                    }
                });
    }
}
