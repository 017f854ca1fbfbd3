/*
 * Shows the user's current subscriptions and charge passes as one card each, and lets the user
 * suspend or revoke a subscription from its card. Binding fills dates, kWh and session totals with
 * what remains, the vehicle types, and a wrapped row of operator names built by populateText.
 * Suspend opens a dialog whose SeekBar picks the days, then BuySubscriptionByUserId posts the
 * suspension; revoke posts directly through RevokeSubscriptionById. A positive response reloads
 * the list through GetSubscriptionDetailsByUserId, whose result replaces the held list via
 * postRefresh.
 */
package com.calrano.adapter.subscriptionAdapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.subscriptionModels.SubscriptionChargePassModels;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Response;

@Keep
public class CurrentSubscriptionAdapter extends RecyclerView.Adapter<CurrentSubscriptionAdapter.SubscriptionViewHolder> {

    Context context;
    /**
     * Replaced wholesale by postRefresh; getItemCount and onBindViewHolder read whichever list is
     * current.
     */
    List<SubscriptionChargePassModels> subscriptionChargePassModelsList;
    /**
     * Rebuilt at the start of every onBindViewHolder, so it only holds the vehicle types of the
     * row bound last.
     */
    ArrayList<String> vehicleTypeList;

    public CurrentSubscriptionAdapter(Context context, List<SubscriptionChargePassModels> subscriptionChargePassModelsList) {
        this.context = context;
        this.subscriptionChargePassModelsList = subscriptionChargePassModelsList;
    }

    // Lays out the CPO names in rows, wrapping to a new row when the screen width is used up
    private void populateText(LinearLayout containerll, View[] textViews, Context context, SubscriptionChargePassModels mContentParams) {
        LinearLayout pllV = containerll;
        Display display = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int myScreenWidth = 0;
        // Clearing first matters because holders are recycled: without it a rebound card would
        // keep the previous row's operator names as well.
        containerll.removeAllViews();
        // The usable row width is the display width minus a fixed 400 pixels; a row wraps once the
        // running total of item widths reaches this value.
        int parentLayoutWidth = (display.getWidth()) - 400;
        LinearLayout.LayoutParams lparams = null;
        // ll is the row being filled; it is added to the container only when it overflows or after
        // the loop ends.
        LinearLayout ll = new LinearLayout(context);
        lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setLayoutParams(lparams);
        ll.setGravity(Gravity.LEFT);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        // textViews supplies only the count; names come from the model's CPO list at the same
        // index, and onBindViewHolder sizes the array from that list so the indexes line up.
        for (int i = 0; i < textViews.length; i++) {
            LinearLayout cpo_ll = new LinearLayout(context);
            cpo_ll.setOrientation(LinearLayout.HORIZONTAL);
            cpo_ll.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            AbsListView.LayoutParams cpo_lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cpo_ll.setLayoutParams(cpo_lp);
            TextView textView = new TextView(context);
            String cpo_name;
            // Every name but the last gets a trailing comma; for operators A, B and C the texts
            // are "A,", "B," and "C".
            cpo_name = (textViews.length - 1) == i ? mContentParams.getSubscriptionCPODetailsModelList().get(i).getChargingStationOperator() : mContentParams.getSubscriptionCPODetailsModelList().get(i).getChargingStationOperator() + ",";
            textView.setText(cpo_name);
            textView.setTextSize(12);
            int textColor = this.context.getResources().getColor(R.color.black);
            textView.setTextColor(textColor);
            // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the text's natural
            // width, which then fixes the TextView's width.
            textView.measure(0, 0);
            LinearLayout.LayoutParams lparams1 = null;
            lparams1 = new LinearLayout.LayoutParams(textView.getMeasuredWidth(),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lparams1.setMargins(5, 0, 5, 0);
            cpo_ll.addView(textView, lparams1);
            cpo_ll.measure(0, 0);
            // Each item adds its measured width plus 15 pixels for gaps. Example: a 1080-pixel
            // display gives a limit of 680; items of 300, 300 and 100 pixels give totals 315, 630
            // and 745, so the third item starts a new row.
            myScreenWidth = myScreenWidth + cpo_ll.getMeasuredWidth() + 15;
            // On overflow the filled row is committed, and the item that overflowed becomes the
            // first child of a new row at its measured size.
            if (myScreenWidth >= parentLayoutWidth) {
                pllV.addView(ll);
                LinearLayout myll = new LinearLayout(context);
                myll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                myll.setOrientation(LinearLayout.HORIZONTAL);
                myll.setGravity(Gravity.LEFT);
                myll.addView(
                        cpo_ll,
                        new LinearLayout.LayoutParams(cpo_ll.getMeasuredWidth(),
                                cpo_ll.getMeasuredHeight()));
                ll = myll;
                // The new row's total restarts at this item's width alone, without the 15-pixel
                // allowance that later items add.
                myScreenWidth = cpo_ll.getMeasuredWidth();
            } else {
                ll.addView(cpo_ll);
            }
        }
        // Commits the row still being filled; with no items this adds one empty row.
        pllV.addView(ll);
    }

    /**
     * Sets the warning text to the need_add_vin_number message followed by the support number,
     * with only the number clickable and drawn green; tapping it opens the dialer with that
     * number.
     */
    private void setTermsAndCondition(TextView textView) {
        String vinNumber = context.getString(R.string.support_conteact_number);
        String text = context.getString(R.string.need_add_vin_number)+" "+vinNumber;

        // The link covers the first occurrence of the number in the combined text, which is the
        // appended copy unless the message itself already contains it.
        int startIndexOfLink = text.indexOf(vinNumber);
        int endIndexOfLink = startIndexOfLink+vinNumber.length();

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // ACTION_DIAL only fills in the dialer, so the user still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+vinNumber));
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(context.getColor(R.color.green));
            }
        }, startIndexOfLink, endIndexOfLink, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(builder);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Posts the suspension built in suspendSubscription and, on success, closes the dialog that
     * collected it and reloads the list; days is used only in the toast texts.
     */
    public void BuySubscriptionByUserId(JsonObject params, AlertDialog dialog, int days) {

        BackgroundWorker.createWithTitleRes(context, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<Integer>>() {
            @Override
            public void onError(Exception ex) {
                Toast.makeText(context, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<Integer> doInBackground() throws Exception {
                // execute() is Retrofit's synchronous call; it returns a Response for HTTP error
                // codes too, which is why onSuccess checks code().
                return EVSPSingleton.getRestApi().SubscriptionSuspensionInsertUpdate(params).execute();
            }

            @Override
            public void onSuccess(Response<Integer> result) {
                try {
                    Toast toast = null;
                    // Success needs code() equal to RESULT_OK and body() converted to an int greater
                    // than zero. Zero or less shows the "not allowed" message with the chosen
                    // number of days.
                    if (result.code() == Constants.RESULT_OK) {
                        // Goes through String so any numeric value of body() parses. A null or
                        // non-integer value throws NumberFormatException, which is caught below
                        // and only printed.
                        String bodyText = String.valueOf(result.body());
                        int balance = Integer.parseInt(bodyText);
                        if (balance > 0) {
                            // Dismissed only on success, so after a refusal or an error code the
                            // dialog stays open for another choice.
                            dialog.dismiss();
                            Toast.makeText(context, "Your current subscription has been suspended for " + days + " days.", Toast.LENGTH_SHORT).show();
                            // The reload runs asynchronously; notifyDataSetChanged here redraws
                            // the old list, and postRefresh redraws again once the new list
                            // arrives.
                            GetSubscriptionDetailsByUserId();
                            notifyDataSetChanged();
                            return;
                        } else {
                            toast = Toast.makeText(context, days + " days suspension not allowed on this subscription.", Toast.LENGTH_SHORT);
                        }
                    } else {
                        if (result.code() == Constants.Unauthorized) {
                            toast = Toast.makeText(context, result.code() + " " + result.message(), Toast.LENGTH_SHORT);
                        } else {
                            toast = Toast.makeText(context, result.code() + " " + result.message(), Toast.LENGTH_SHORT);
                        }
                    }

                    // Every branch above sets toast, and the success path returns before reaching
                    // this line.
                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reloads the user's subscriptions and hands the returned list to postRefresh, which swaps it
     * in and redraws every row; suspend and revoke call it after a positive response.
     */
    public void GetSubscriptionDetailsByUserId() {
        JsonObject params = new JsonObject();
        // getEmpID is stored as text and parsed here; a null or non-numeric value throws
        // NumberFormatException before any request is made, and the exception goes to the caller.
        params.addProperty("EmployeeId", Integer.parseInt(PrefrenencesManager.getInstance(context).getEmpID()));
        params.addProperty("ActionID", 2);
        // The stored organization id is parsed to a double, so it goes out as a JSON number rather
        // than text.
        params.addProperty("OrganizationId", Double.parseDouble(PrefrenencesManager.getInstance(context).getOrganizationId()));
        if (PrefrenencesManager.getInstance(context).getCorporateID() > 0) {
            params.addProperty("CorporateId", 0);
        }

        BackgroundWorker.createWithTitleRes(context, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<SubscriptionChargePassModels>>>() {
            @Override
            public void onError(Exception ex) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<List<SubscriptionChargePassModels>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetUserSubscriptionById(params).execute();
            }

            @Override
            public void onSuccess(Response<List<SubscriptionChargePassModels>> result) {
                // A null result or body shows a generic message. An exception from postRefresh is
                // only printed, so the old rows stay visible.
                if (result != null && result.body() != null) {
                    try {
                        postRefresh(result.body());
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            EVSPSingleton.getInstance().showToast(R.string.oops);
                        }
                    }
                } else {
                    try {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    } catch (Exception e) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }
                }
            }
        });
    }

    /**
     * Asks the server to revoke the suspension of one subscription, identified by its detail ID
     * and the stored employee ID, without a confirmation step. A positive integer body counts as
     * success and triggers the same reload as a suspension; zero or less shows a retry message.
     */
    public void RevokeSubscriptionById(SubscriptionChargePassModels subscriptionChargePassModels) {
        JsonObject params = new JsonObject();
        params.addProperty("SubscriptiondetailID", subscriptionChargePassModels.getSubscriptiondetailID());
        // Integer.valueOf throws NumberFormatException on a missing or non-numeric employee ID,
        // before the request starts; nothing in this method catches it.
        params.addProperty("EmployeeId", Integer.valueOf(PrefrenencesManager.getInstance(context).getEmpID()));

        BackgroundWorker.createWithTitleRes(context, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<Integer>>() {
            @Override
            public void onError(Exception ex) {
                Toast.makeText(context, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<Integer> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().RevokeSuspensionBySubscriptionId(params).execute();
            }

            @Override
            public void onSuccess(Response<Integer> result) {
                try {
                    Toast toast = null;
                    if (result.code() == Constants.RESULT_OK) {
                        // Handled like the suspension response: a positive count means success,
                        // and anything else falls through to the retry message.
                        String bodyText = String.valueOf(result.body());
                        int balance = Integer.parseInt(bodyText);
                        if (balance > 0) {
                            Toast.makeText(context, "Your current subscription has been revoke successfully.", Toast.LENGTH_SHORT).show();
                            GetSubscriptionDetailsByUserId();
                            notifyDataSetChanged();
                            return;
                        } else {
                            toast = Toast.makeText(context, "Something went wrong, please try again later.", Toast.LENGTH_SHORT);
                        }
                    } else {
                        if (result.code() == Constants.Unauthorized) {
                            toast = Toast.makeText(context, result.code() + " " + result.message(), Toast.LENGTH_SHORT);
                        } else {
                            toast = Toast.makeText(context, result.code() + " " + result.message(), Toast.LENGTH_SHORT);
                        }
                    }

                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return subscriptionChargePassModelsList.size();
    }

    /**
     * Fills one card from its model and wires the suspend and revoke buttons to that model. Any
     * exception while binding is printed and stops the bind, leaving the rest of the card as it
     * was, which for a recycled holder can be the previous row's values.
     */
    @Override
    public void onBindViewHolder(@NonNull SubscriptionViewHolder holder, int position) {
        vehicleTypeList = new ArrayList<>();
        String vehicleType = "";
        try {
            SubscriptionChargePassModels subscriptionChargePassModels = subscriptionChargePassModelsList.get(position);
            holder.nameText.setText(subscriptionChargePassModels.getSubscriptionMasterName());
            holder.startDateText.setText(subscriptionChargePassModels.getApplicableDateFrom());
            holder.endDateText.setText(subscriptionChargePassModels.getExpiryDate());
            holder.consumedText.setText("" + subscriptionChargePassModels.getKWHConsumed());
            holder.sessionsText.setText(String.valueOf(subscriptionChargePassModels.getNoOfSessions()));
            // Remaining kWh is the total minus the amount used; 50.0 and 12.5 give 37.5.
            Double kwhConsumed = subscriptionChargePassModels.getKWHConsumed() - subscriptionChargePassModels.getKWHConsumeUsed();
            holder.remainingKwhText.setText(String.valueOf(kwhConsumed));
            // Remaining sessions are the total minus the sessions used; 10 and 4 give 6.
            int remainingSession = subscriptionChargePassModels.getNoOfSessions() - subscriptionChargePassModels.getNoOfSessionsUsed();
            holder.remainingSessionsText.setText(String.valueOf(remainingSession));

            if (subscriptionChargePassModels.getChargePass()) {
                holder.typeText.setText("Charge Pass");
            } else {
                holder.typeText.setText("Subscription");
            }

            if (remainingSession == 0 || kwhConsumed == 0) {
                holder.expiredText.setVisibility(View.VISIBLE);
            }


            // Only active subscriptions show the suspend/revoke area; inactive ones hide it and
            // show the expired label.
            if (subscriptionChargePassModels.getActive()) {
                holder.expiredText.setVisibility(View.GONE);
                holder.suspendRevokeLayout.setVisibility(View.VISIBLE);
            } else {
                holder.expiredText.setVisibility(View.VISIBLE);
                holder.suspendRevokeLayout.setVisibility(View.GONE);
            }

            // Types are collected in the fixed order 2W, 3W, 4W, HMV and joined with ", ". A model
            // with the two- and four-wheeler flags shows "2W, 4W", and one with no flags shows an
            // empty string.
            if (subscriptionChargePassModels.getTwoWheeler()) {
                vehicleTypeList.add("2W");
            }
            if (subscriptionChargePassModels.getThreeWheeler()) {
                vehicleTypeList.add("3W");
            }
            if (subscriptionChargePassModels.getFourWheeler()) {
                vehicleTypeList.add("4W");
            }
            if (subscriptionChargePassModels.getHMV()) {
                vehicleTypeList.add("HMV");
            }

            for (int i = 0; i < vehicleTypeList.size(); i++) {
                if (i == 0) {
                    vehicleType = vehicleTypeList.get(i);
                } else {
                    vehicleType = vehicleType + ", " + vehicleTypeList.get(i);
                }
            }
            holder.vehicleTypeText.setText(vehicleType);


            // The operator row is rebuilt only when the model has a CPO list; when the list is
            // null the container keeps whatever a recycled holder showed last.
            if (subscriptionChargePassModels.getSubscriptionCPODetailsModelList() != null) {
                View[] tagList = new View[subscriptionChargePassModels.getSubscriptionCPODetailsModelList().size()];
                populateText(holder.cpoNameLayout, tagList, context, subscriptionChargePassModels);
            }

            // Status 1 shows only Suspend and status 2 shows only Revoke; any other status leaves
            // both buttons as the holder last had them.
            if (subscriptionChargePassModels.getStatusId() == 1) {
                holder.suspendButton.setVisibility(View.VISIBLE);
                holder.revokeButton.setVisibility(View.GONE);
            } else if (subscriptionChargePassModels.getStatusId() == 2) {
                holder.revokeButton.setVisibility(View.VISIBLE);
                holder.suspendButton.setVisibility(View.GONE);
            }

            // Charge passes hide both buttons whatever their status, so this check must stay after
            // the status check.
            if (subscriptionChargePassModels.getChargePass()) {
                holder.revokeButton.setVisibility(View.GONE);
                holder.suspendButton.setVisibility(View.GONE);
            }

            // Listeners are set on every bind and capture this row's model, so a recycled holder
            // acts on the row it now shows.
            holder.suspendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    suspendSubscription(subscriptionChargePassModels);
                }
            });

            holder.revokeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RevokeSubscriptionById(subscriptionChargePassModels);
                }
            });
            // The warning text is the same for every row and is rebuilt on each bind.
            setTermsAndCondition(holder.warningText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public SubscriptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.current_subscription_layout, parent, false);
        return new SubscriptionViewHolder(view);
    }


    /**
     * Replaces the held list by reference and redraws every row; GetSubscriptionDetailsByUserId
     * calls it with the server's list.
     */
    public void postRefresh(List<SubscriptionChargePassModels> result) {
        this.subscriptionChargePassModelsList = result;
        notifyDataSetChanged();
    }

    public class SubscriptionViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, startDateText, endDateText, consumedText, remainingKwhText, sessionsText, remainingSessionsText, expiredText, typeText, vehicleTypeText, warningText;
        public LinearLayout cpoNameLayout,suspendRevokeLayout;
        public Button suspendButton, revokeButton;

        /**
         * Looks up every card view once, so each bind only sets values.
         */
        public SubscriptionViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.current_subscription_name);
            startDateText = itemView.findViewById(R.id.start_date);
            endDateText = itemView.findViewById(R.id.end_date);
            consumedText = itemView.findViewById(R.id.kw_consume);
            remainingKwhText = itemView.findViewById(R.id.kw_remaing);
            sessionsText = itemView.findViewById(R.id.charging_sessionsss);
            remainingSessionsText = itemView.findViewById(R.id.charging_remaing_sessionsss);
            cpoNameLayout = itemView.findViewById(R.id.cpo_name_LL);
            expiredText = itemView.findViewById(R.id.expired);
            suspendButton = itemView.findViewById(R.id.suspend);
            revokeButton = itemView.findViewById(R.id.revokeSuspension);
            suspendRevokeLayout = itemView.findViewById(R.id.suspendRevokeLL);
            vehicleTypeText = itemView.findViewById(R.id.subscription_vehicle_type);
            typeText = itemView.findViewById(R.id.subscription_type);
            warningText = itemView.findViewById(R.id.warning_txt);
        }
    }

    /**
     * Opens the suspension dialog for one subscription. The SeekBar sets a label with the number
     * of days, the Suspend button reads that label, and BuySubscriptionByUserId sends today as the
     * start date and today plus those days as the end date.
     */
    public void suspendSubscription(SubscriptionChargePassModels subscriptionChargePassModels) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.suspension_dialog, null);
        builder.setCancelable(true);
        builder.setView(view);

       Spinner spinner = view.findViewById(R.id.daysSpinner);
        Button suspendButton = view.findViewById(R.id.suspendButton);
        TextView tariffEndText = view.findViewById(R.id.traiffEnd);
        SeekBar tariffBar = view.findViewById(R.id.traiffBar);
        // The bar runs from 0 to 30, but any position below 7 is shown as 7, so the length chosen
        // is 7 to 30 days; dragging to 3 shows 7 and dragging to 21 shows 21.
        tariffBar.setMax(30);
        tariffBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progress = progress <= 7 ? 7 : progress;
                tariffEndText.setText(String.valueOf(progress / 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        Integer[] days = {7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
        ArrayAdapter ad
                = new ArrayAdapter(
                context,
                android.R.layout.simple_spinner_item,
                days);
        spinner.setAdapter(ad);
        AlertDialog dialog = builder.create();
        // getWindow is called after create(), once the dialog's window exists; the transparent
        // background lets the layout's own shape show instead of the default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        suspendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the days back from the label, not the bar, so the 7-day floor applies.
                // Until the bar moves, the label holds the layout's initial text, which
                // Integer.parseInt must accept.
                int value = Integer.parseInt(tariffEndText.getText().toString());
                Calendar c = Calendar.getInstance();
                // Both dates are formatted as yyyy-MM-dd in the device's default time zone.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String formattedDate = df.format(c.getTime());
                try {
                String currentDate = String.valueOf(formattedDate);

                // The start date is taken before c is advanced, because add changes c in place.
                String finalCurrentDate = currentDate;
                // Calendar.add rolls over month and year ends; 10 days from the 25th of a 30-day
                // month lands on the 5th of the next month.
                c.add(Calendar.DATE, value);
                formattedDate = df.format(c.getTime());
                String expDate = String.valueOf(formattedDate);
                JsonObject params = new JsonObject();
                    params.addProperty("SubscriptiondetailID", subscriptionChargePassModels.getSubscriptiondetailID());
                    params.addProperty("EmployeeId", Integer.valueOf(PrefrenencesManager.getInstance(context).getEmpID()));
                    params.addProperty("SubscriptionSuspensionStartDate", finalCurrentDate);
                    params.addProperty("SubscriptionSuspensionEndDate", expDate);
                    params.addProperty("SubscriptionDurationId", subscriptionChargePassModels.getSubscriptionDurationId());
                    params.addProperty("SubscriptionMasterId", subscriptionChargePassModels.getSubscriptionMasterId());
                    params.addProperty("SuspensionPeriod", value);
                    params.addProperty("OrganizationId", PrefrenencesManager.getInstance(context).getOrganizationId());
                // Passes the dialog along so it is dismissed only after the server accepts the
                // suspension.
                BuySubscriptionByUserId(params, dialog,value);
            }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }
}
