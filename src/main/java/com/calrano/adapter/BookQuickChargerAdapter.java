/*
 * Binds a list of quick-charge connector entries to RecyclerView rows, showing each connector's
 * code, capacity, price with or without GST, image, availability text and status dot, and wiring
 * row buttons that open booking screens or dialogs. Several row actions branch on the connector's
 * OCPP status: status 1 shows a blocking alert whose button can ask the hosting BookQuickCharger
 * activity to reload connectors for the stored connectorId. The schedule button builds a request
 * that starts at the next quarter hour and fetches slots on a BackgroundWorker. It then groups the
 * slots by hour into a sorted map and hands them to ViewScheduleDialog with a computed row count.
 * The schedule link asks the server whether the station allows booking before opening
 * BookChargerNowActivity, and the constructor's discount values are forwarded as extras into each
 * launched booking screen.
 */
package com.calrano.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.dialog.ViewScheduleDialog;
import com.calrano.evsp.BookChargerNowActivity;
import com.calrano.evsp.BookQuickCharger;
import com.calrano.evsp.ChargingBookingIdActivity;
import com.calrano.evsp.InstantBookingActivity;
import com.calrano.evsp.QucikChargeConfirmationActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.BookNowAvailabilityGetModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.QuickChargeBookingModel;
import com.calrano.model.ViewScheduleModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import retrofit2.Response;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this adapter.
 */
@Keep
public class BookQuickChargerAdapter extends RecyclerView.Adapter<BookQuickChargerAdapter.ViewHolder> {


    /**
     * Must be an Activity, because finish() and getLayoutInflater() are called on it. When an
     * alert asks for a reload, it must also be a BookQuickCharger or the cast in
     * emergencyOnForQuickCharge fails.
     */
    Activity context;
    private ChargingStationInfoModel chargingStationInfoModel;
    /**
     * Held by reference rather than copied, so clear() empties the caller's list object as well.
     */
    List<QuickChargeBookingModel> quickChargeBookingModelList;
    /**
     * Both discount values are passed on unchanged, as int extras to InstantBookingActivity and
     * BookChargerNowActivity and as arguments to ViewScheduleDialog.
     */
    int discountPerUnit;
    int transactionFeeDiscount;
    /**
     * Read only when an alert created with isCallDateTimeApi true is dismissed, to reload the
     * connector list for this connector type.
     */
    int connectorId;

    public BookQuickChargerAdapter(Activity context, List<QuickChargeBookingModel> quickChargeBookingModelList,
                                   ChargingStationInfoModel chargingStationInfoModel, int discountPerUnit, int transactionFeeDiscount, int  connectorId) {
        this.context = context;
        this.quickChargeBookingModelList = quickChargeBookingModelList;
        this.chargingStationInfoModel = chargingStationInfoModel;
        this.discountPerUnit = discountPerUnit;
        this.transactionFeeDiscount = transactionFeeDiscount;
        this.connectorId = connectorId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row's XML layout params apply while
        // RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.book_quick_charge_item_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every binding step sits in this try, so an exception part way through leaves the
        // recycled holder showing a mix of new and previous values and only prints the stack
        // trace.
        try {
            QuickChargeBookingModel quickChargeBookingModel = quickChargeBookingModelList.get(position);
            String availableSlot;

            // For example, charger code CH01 with sequence id 2 is shown as "CH01 (Connector 2)".
            holder.chargerCodeText.setText(quickChargeBookingModel.getChargerCode() + " (Connector " + quickChargeBookingModel.getSquenceId() + ")");
            // Holders are reused, so both branches set both layouts explicitly. A slot held by the
            // same user shows manage-booking in place of start-charge.
            if (quickChargeBookingModel.getSameUserSlot()) {
                holder.manageBookingLayout.setVisibility(View.VISIBLE);
                holder.startChargeLayout.setVisibility(View.GONE);
            } else {
                holder.manageBookingLayout.setVisibility(View.GONE);
                holder.startChargeLayout.setVisibility(View.VISIBLE);
            }

            // The image and text are shown or hidden together, and both branches set them because
            // a recycled row may carry the other state.
            if (quickChargeBookingModel.isEnableAutoStart()) {
                holder.autoChargeImage.setVisibility(View.VISIBLE);
                holder.autoChargeText.setVisibility(View.VISIBLE);
            } else {
                holder.autoChargeImage.setVisibility(View.GONE);
                holder.autoChargeText.setVisibility(View.GONE);

            }

            // The alert here is created with isCallDateTimeApi false, so dismissing it only closes
            // the dialog and does not reload the list.
            holder.autoChargeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    emergencyOnForQuickCharge(context.getResources().getString(R.string.auto_charge_connector_list), false);
                }
            });

            String ConnectorFormat;
            // Only format id 2 maps to CABLE. Every other value, including 0, is shown as SOCKET.
            if (quickChargeBookingModel.getConnectorFormatId() == 2) {
                ConnectorFormat = "CABLE";
            } else {
                ConnectorFormat = "SOCKET";
            }


            // The GST preference only switches which price is shown and its label, and both prices
            // are rounded to 2 places. The capacity line is the same in both branches, e.g. "7.4
            // kW   (CABLE)".
            if (PrefrenencesManager.getInstance(context).getIsIncGST()) {
                holder.capacityText.setText(quickChargeBookingModel.getCapacity() + " kW" + "   " + "(" + ConnectorFormat + ")");
                holder.connectorPriceText.setText(Constants.rupeeText + " " + AppUtils.round(quickChargeBookingModel.getPriceIncTax(), 2) + " /Unit (incl. GST)");
            } else {
                holder.capacityText.setText(quickChargeBookingModel.getCapacity() + " kW" + "   " + "(" + ConnectorFormat + ")");
                holder.connectorPriceText.setText(Constants.rupeeText + " " + AppUtils.round(quickChargeBookingModel.getPrice(), 2) + " /Unit (Excl. GST)");
            }


            // The URL is the website base from preferences followed by the model's image path.
            // Both Picasso caches are disabled, so each bind fetches the image again while the
            // placeholder shows.
            Picasso.with(context)
                    .load(PrefrenencesManager.getInstance(context).getWebSiteUrl() + quickChargeBookingModel.getImageUrl())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.connector_schedule_image)
                    .into(holder.connectorImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Tinting runs only after a successful load, and only when the theme
                            // preference equals "Blue" ignoring case. The drawable is wrapped
                            // before setTint so the tint applies through DrawableCompat.
                            if (PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("Blue")) {
                                Drawable drawable = holder.connectorImage.getDrawable();
                                DrawableCompat.setTint(DrawableCompat.wrap(drawable), ContextCompat.getColor(context, R.color.blue));
                            }
                        }

                        @Override
                        public void onError() {
                            Toast.makeText(context, "", Toast.LENGTH_LONG).show();
                        }
                    });


            // OCPP status 1 makes the indicator blink: alpha fades from 1 to 0 over 1500 ms, then
            // reverses, repeating without end.
            if (quickChargeBookingModel.getOCPPStatus() == 1) {
                holder.emergencyOnIndicator.setVisibility(View.VISIBLE);
                holder.emergencyOnIndicatorLayout.setVisibility(View.VISIBLE);
                Animation anim = new AlphaAnimation(1.0f, 0.0f);
                anim.setDuration(1500);  //You can manage the time of the blink with this parameter
                anim.setInterpolator(new LinearInterpolator());
                anim.setRepeatCount(Animation.INFINITE);
                anim.setRepeatMode(Animation.REVERSE);
                holder.emergencyOnIndicator.startAnimation(anim);
            } else {
                holder.emergencyOnIndicator.setVisibility(View.GONE);
                holder.emergencyOnIndicatorLayout.setVisibility(View.GONE);
            }

            // Written to the shared field on each bind, so any listener that needs this row's text
            // must capture a local copy, as itemAvlblText does below.
            avlblText = quickChargeBookingModel.getTimeDifference();
            // Button visibility, dot and status text are reset to the available defaults first, so
            // a recycled holder that was last bound as busy does not keep the orange colour. The
            // checks below then override them.
            holder.quickChargeButton.setVisibility(View.VISIBLE);
            holder.statusDot.setBackground(context.getResources().getDrawable(R.drawable.green_circle, null));
            holder.connectorStatusText.setText(context.getResources().getString(R.string.available));
            holder.connectorStatusText.setTextColor(holder.defaultStatusTextColors);


            // The check runs on the server's English text. Such a row loses its quick-charge
            // button, and in the Hindi locale the text is replaced with a fixed Hindi sentence
            // that the checks below no longer match.
            if (avlblText.contains("Not available for today")) {
                holder.quickChargeButton.setVisibility(View.GONE);
                if (context.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi")) {
                    avlblText = "आज के लिए उपलब्ध नहीं है।";
                }
            }

            // In the Hindi locale the English text is rebuilt from the model's Hindi duration
            // field, and "Available from" rows also get the next slot time in front.
            if (context.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi")) {
                if (avlblText.contains("Available for")) {
                    availableSlot = quickChargeBookingModel.getTimeDifferenceHindi() + " के लिए उपलब्ध है।";
                    avlblText = availableSlot;

                } else if (avlblText.contains("Available from")) {
                    // A non-zero Constants.overViewScreenFourFive marks an "Available from" row as
                    // busy with an orange dot and text colour. Otherwise it keeps the available
                    // state.
                    if (Constants.overViewScreenFourFive != 0) {
                        holder.statusDot.setBackground(context.getResources().getDrawable(R.drawable.orange_circle, null));
                        holder.connectorStatusText.setText(context.getResources().getString(R.string.busy));
                        holder.connectorStatusText.setTextColor(context.getResources().getColor(R.color.price_organe_code, null));
                    } else {
                        holder.statusDot.setBackground(context.getResources().getDrawable(R.drawable.green_circle, null));
                        holder.connectorStatusText.setText(context.getResources().getString(R.string.available));
                    }

                    availableSlot = quickChargeBookingModel.getNextSlotTime() + " से " + quickChargeBookingModel.getTimeDifferenceHindi() + " के लिए उपलब्ध है।";
                    avlblText = availableSlot;
                }
            } else {
                // Outside the Hindi locale the server text is shown as received, and only the
                // status dot and label are chosen here.
                if (avlblText.contains("Available from")) {
                    if (Constants.overViewScreenFourFive != 0) {
                        holder.statusDot.setBackground(context.getResources().getDrawable(R.drawable.orange_circle, null));
                        holder.connectorStatusText.setText(context.getResources().getString(R.string.busy));
                        holder.connectorStatusText.setTextColor(context.getResources().getColor(R.color.price_organe_code, null));
                    } else {
                        holder.statusDot.setBackground(context.getResources().getDrawable(R.drawable.green_circle, null));
                        holder.connectorStatusText.setText(context.getResources().getString(R.string.available));
                    }
                } else {
                    holder.statusDot.setBackground(context.getResources().getDrawable(R.drawable.green_circle, null));
                    holder.connectorStatusText.setText(context.getResources().getString(R.string.available));
                }
            }

            holder.availableSlotText.setText(avlblText);

            // At OCPP status 1 the click shows the alert and reloads after dismissal. A currently
            // available connector also needs more than 15 free minutes, else a toast is shown. A
            // connector that is not currently available opens instant booking without that check.
            holder.quickChargeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (quickChargeBookingModel.getOCPPStatus() == 1) {
                        emergencyOnForQuickCharge(context.getResources().getString(R.string.quick_charge_emergency_on), true);
                    } else {
                        if (quickChargeBookingModel.isCurrentlyAvailable()) {
                            if (quickChargeBookingModel.isBookingAvailableMoreThan15Min()) {
                                Intent intent = new Intent(context, InstantBookingActivity.class);
                                intent.putExtra("ChargerID", quickChargeBookingModel.getChargherId());
                                intent.putExtra("qrcode", quickChargeBookingModel.getChargerCode());
                                // The sequence and charging point ids are sent as String extras
                                // via the + "" concatenation, while ChargerID keeps the type its
                                // getter returns.
                                intent.putExtra(Constants.ConnectorSequenceId, quickChargeBookingModel.getSquenceId() + "");
                                intent.putExtra(Constants.chargingPointId, quickChargeBookingModel.getChargingPointId() + "");
                                intent.putExtra("discountPerUnit", discountPerUnit);
                                intent.putExtra("transactionFeeDiscount", transactionFeeDiscount);
                                context.startActivity(intent);
                            } else {
                                EVSPSingleton.getInstance().showToast(context.getResources().getString(R.string.available_slot_15_min));
                            }
                        } else {
                            Intent intent = new Intent(context, InstantBookingActivity.class);
                            intent.putExtra("ChargerID", quickChargeBookingModel.getChargherId());
                            intent.putExtra("qrcode", quickChargeBookingModel.getChargerCode());
                            intent.putExtra(Constants.ConnectorSequenceId, quickChargeBookingModel.getSquenceId() + "");
                            intent.putExtra(Constants.chargingPointId, quickChargeBookingModel.getChargingPointId() + "");
                            intent.putExtra("discountPerUnit", discountPerUnit);
                            intent.putExtra("transactionFeeDiscount", transactionFeeDiscount);
                            context.startActivity(intent);
                        }
                    }
                }
            });

            // Fetches the schedule starting from the current time rounded up to the next quarter
            // hour. Any exception while building the request is caught and only printed.
            holder.viewScheduleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Calendar cal;


                        cal = Calendar.getInstance();

                        // Worked examples of the rounding below: 10:07 gives quarter 0, becomes 1,
                        // minute 15. 10:31 gives quarter 2, minute 45. 10:50 gives quarter 3 and
                        // moves to 11:00, and 23:50 moves to 00:00 of the next day. 10:30 stays
                        // unchanged because it already divides by 15.
                        int currentLocalTime = cal.get(Calendar.HOUR_OF_DAY);
                        DateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        int min = cal.get(Calendar.MINUTE);
                        int quarter = min / 15;


                        // Round the current time up to the next quarter hour
                        if (min % 15 != 0) {
                            if (quarter == 3) {
                                if (currentLocalTime == 23) {
                                    cal.set(Calendar.HOUR_OF_DAY, 0);
                                    cal.set(Calendar.MINUTE, 0);
                                    cal.add(Calendar.DAY_OF_MONTH, 1);
                                } else {
                                    cal.add(Calendar.HOUR_OF_DAY, 1);
                                    cal.set(Calendar.MINUTE, 0);
                                }
                            } else {
                                // Quarters 0, 1 and 2 each move to the next quarter, so the minute
                                // becomes 15, 30 or 45. Seconds are left as they are, but the
                                // format below drops them.
                                if (quarter == 0) {
                                    quarter = 1;
                                } else {
                                    quarter = quarter + 1;
                                }
                                cal.set(Calendar.MINUTE, quarter * 15);
                            }
                        }
                        // The pattern gives minute precision. SimpleDateFormat uses the device's
                        // default time zone and locale here.
                        String dateForBooking = date.format(cal.getTime());

                        JsonObject requestParams = new JsonObject();

                        // SlotFrame 15 matches the 15-minute step used to round DateForBooking.
                        // Unlike getTomorrowSchedule, this request sends no OpenAt.
                        requestParams.addProperty("ActionID", 2);
                        requestParams.addProperty("ChargingStationId", quickChargeBookingModel.getChargingStationId());
                        requestParams.addProperty("ChargerId", quickChargeBookingModel.getChargherId());
                        requestParams.addProperty("ChargingPointId", quickChargeBookingModel.getChargingPointId());
                        requestParams.addProperty("SquenceId", quickChargeBookingModel.getSquenceId());
                        requestParams.addProperty("DateForBooking", dateForBooking);
                        requestParams.addProperty("SlotFrame", 15);
                        requestParams.addProperty("CloseAt", chargingStationInfoModel.getCloseAt());
                        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(context).getOrganizationId());
                        getViewSchedule(requestParams, quickChargeBookingModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Checked on the model's original English text, not the translated avlblText. It hides
            // start-charge after the same-user branch above, whichever way that branch went.
            if (quickChargeBookingModel.getTimeDifference().contains("Available from")) {
                holder.startChargeLayout.setVisibility(View.GONE);
            }

            // The station id comes from the adapter's chargingStationInfoModel, not from the row's
            // own model.
            holder.scheduleBookingLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isBookNowAvailable(chargingStationInfoModel.getChargingStationId(), quickChargeBookingModel);
                }
            });

            holder.manageBookingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current activity is finished before the booking list starts, so going
                    // back from that list does not return here.
                    Intent intent = new Intent(context, ChargingBookingIdActivity.class);
                    context.finish();
                    context.startActivity(intent);
                }
            });

            // The local copy fixes this row's displayed text for the click below, because the
            // avlblText field is overwritten by the next bind.
            final String itemAvlblText = avlblText;
            holder.quickChargeCsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This link uses the same status 1 alert as the quick-charge button. Otherwise
                    // it passes both models as extras with the screen name "ConnectorListScreen"
                    // and the displayed availability text.
                    if (quickChargeBookingModel.getOCPPStatus() == 1) {
                        emergencyOnForQuickCharge(context.getResources().getString(R.string.quick_charge_emergency_on), true);
                    } else {
                        Intent intent = new Intent(context, QucikChargeConfirmationActivity.class);
                        intent.putExtra("chargingStationInfoModel", chargingStationInfoModel);
                        intent.putExtra("chargeBookingModel", quickChargeBookingModel);
                        intent.putExtra(Constants.screenName, "ConnectorListScreen");
                        intent.putExtra("avalible_time", itemAvlblText);
                        context.startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by all rows. It holds the text written by the most recently bound row.
     */
    String avlblText;

    /**
     * A null result shows a generic toast. A status other than RESULT_OK shows the status value
     * with the text from message().
     */
    private void getViewSchedule(JsonObject requestParams, final QuickChargeBookingModel quickChargeBookingModel) {
        // The Retrofit call runs synchronously with execute() inside doInBackground, keeping the
        // network request off the main thread. Errors from it are only printed, with no message to
        // the user.
        BackgroundWorker.createWithMessage(context, context.getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<List<ViewScheduleModel>>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }

            @Override
            public Response<List<ViewScheduleModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getChargingPointScheduleById(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<List<ViewScheduleModel>> result) {
                if (result != null) {
                    if (result.code() == Constants.RESULT_OK) {
                        List<ViewScheduleModel> viewScheduleModelList = result.body();

                        List<ViewScheduleModel> viewScheduleModels = new ArrayList<>();
                        Set<Double> viewScheduleModelSet = new HashSet<Double>();
                        Map<Integer, List<ViewScheduleModel>> viewScheduleModelMap;
                        viewScheduleModelMap = new HashMap<Integer, List<ViewScheduleModel>>();
                        int orderId;
                        Double price;
                        int date = 0;
                        // Group consecutive slots by hour
                        for (int i = 0; i < viewScheduleModelList.size(); i++) {
                            if (i == 0) {
                                orderId = viewScheduleModelList.get(i).getHoursFromTime("");
                                viewScheduleModels.add(viewScheduleModelList.get(i));
                                date = orderId;
                            } else {
                                if (date == viewScheduleModelList.get(i).getHoursFromTime("")) {
                                    viewScheduleModels.add(viewScheduleModelList.get(i));
                                } else {
                                    orderId = viewScheduleModelList.get(i).getHoursFromTime("");
                                    viewScheduleModels = new ArrayList<ViewScheduleModel>();
                                    viewScheduleModels.add(viewScheduleModelList.get(i));
                                    date = orderId;
                                }
                            }
                            // This runs on every slot, putting the same current list again. The
                            // group under the hour key therefore grows as slots are added to it.
                            viewScheduleModelMap.put(viewScheduleModelList.get(i).getHoursFromTime(""), viewScheduleModels);

                            // The set keeps each distinct price once, so slots sharing a price
                            // collapse to one entry.
                            price = viewScheduleModelList.get(i).getPrice();
                            viewScheduleModelSet.add(price);
                        }
                        // The TreeMap orders the hour groups by ascending key for the dialog.
                        Map<Integer, List<ViewScheduleModel>> treeMap = new TreeMap<>(viewScheduleModelMap);


                        // The full flat list is passed only so its size can set the dialog's row
                        // count. The grouped map and price set carry the content.
                        openViewScheduleDialog(viewScheduleModelList, treeMap, viewScheduleModelSet, quickChargeBookingModel);
                    } else {
                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    private void openViewScheduleDialog(List<ViewScheduleModel> viewScheduleModelList,
                                        Map<Integer, List<ViewScheduleModel>> treeMap, Set<Double> viewScheduleModelSet, QuickChargeBookingModel quickChargeBookingModel) {
        // The row count is the ceiling of slots divided by 4. For example, 10 slots give 2 rows
        // with remainder 2, which becomes 3 rows. 8 slots give exactly 2, and 0 slots give 0.
        int modelCount = viewScheduleModelList.size();
        int SlotWiseRow = 4;
        int RowCount = modelCount / SlotWiseRow;
        int Remaining = modelCount % SlotWiseRow;

        if (modelCount > 0) {
            if (Remaining != 0) {
                RowCount = (RowCount + 1);
            }
        } else {
            RowCount = 0;
        }


        // The dialog also receives this adapter instance, together with the grouped slots, the
        // distinct prices and both discount values.
        final Dialog mDialog = new ViewScheduleDialog(context, quickChargeBookingModel, treeMap, BookQuickChargerAdapter.this, viewScheduleModelSet,
                RowCount, discountPerUnit, transactionFeeDiscount);
        // The window attributes are changed after show(). copyFrom keeps the dialog's other
        // attributes while the width becomes full screen and the x and y offsets are replaced.
        mDialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(mDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.x = -170;   //x position
        lp.y = 100;
        mDialog.getWindow().setAttributes(lp);
    }

    /**
     * Sends the station id and the organisation id from preferences to the booking-capability
     * endpoint on a BackgroundWorker. A network exception is only printed. On an allowed booking,
     * the station and row models and both discounts are passed to BookChargerNowActivity.
     */
    public void isBookNowAvailable(int StationID, QuickChargeBookingModel quickChargeBookingModel) {
        JsonObject params = new JsonObject();
        params.addProperty("StationID", StationID);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(context).getOrganizationId());

        BackgroundWorker.createWithMessage(context, context.getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<BookNowAvailabilityGetModel>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();

            }

            @Override
            public Response<BookNowAvailabilityGetModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().ChargerAdvancedBookingCapability(params).execute();
            }

            @Override
            public void onSuccess(Response<BookNowAvailabilityGetModel> result) {
                if (result != null) {
                    if (result.code() == Constants.RESULT_OK) {
                        BookNowAvailabilityGetModel bookNowAvailabilityGetModel = result.body();
                        // The global payment flags are updated before isCanBooked is checked, so
                        // they change even when booking is refused. A null result or a status
                        // other than RESULT_OK shows a toast.
                        ConfigurationSetting.isEnablePayOnline = bookNowAvailabilityGetModel.isEnableOnlinePayment();
                        ConfigurationSetting.isCashPayment = bookNowAvailabilityGetModel.isEnableCashPayment();
                        if (bookNowAvailabilityGetModel.isCanBooked()) {
                            Intent intent = new Intent(context, BookChargerNowActivity.class);
                            intent.putExtra("stationInfo", chargingStationInfoModel);
                            intent.putExtra("chargeBookingModel", quickChargeBookingModel);
                            intent.putExtra("discountPerUnit", discountPerUnit);
                            intent.putExtra("transactionFeeDiscount", transactionFeeDiscount);
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.bookingCapabilityNotAllowed), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                    }
                } else {
                    EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                }
            }
        });
    }


    /**
     * The count reads the list live, so clear() and any change the caller makes to the shared list
     * are reflected after a notify.
     */
    @Override
    public int getItemCount() {
        return quickChargeBookingModelList.size();
    }

    /**
     * Each view is looked up once when the holder is created. defaultStatusTextColors records the
     * layout's own status text colours so onBindViewHolder can restore them after a row was shown
     * as busy.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView chargerCodeText;
        public TextView availableSlotText;
        public TextView capacityText;
        public Button viewScheduleButton;
        public Button quickChargeButton;
        public ImageView connectorImage;
        public TextView emergencyOnIndicator;
        public LinearLayout emergencyOnIndicatorLayout;
        public TextView quickChargeCsText;
        public View statusDot;
        public TextView connectorStatusText;
        public TextView scheduleBookingLink;
        public LinearLayout manageBookingLayout;
        public LinearLayout startChargeLayout;
        public Button manageBookingButton;
        public TextView greenEnergyPriceText;
        public TextView connectorPriceText;
        public ImageView autoChargeImage;
        public TextView autoChargeText;
        public ColorStateList defaultStatusTextColors;

        public ViewHolder(View view) {
            super(view);
            chargerCodeText = (TextView) view.findViewById(R.id.quickchargerCode);
            availableSlotText = (TextView) view.findViewById(R.id.available_slot);
            capacityText = (TextView) view.findViewById(R.id.chargerPrice);
            viewScheduleButton = (Button) view.findViewById(R.id.view_schedule);
            quickChargeButton = (Button) view.findViewById(R.id.quickChargeBtn);
            connectorImage = (ImageView) view.findViewById(R.id.connectorTpeImg);
            emergencyOnIndicator = (TextView) view.findViewById(R.id.emergencyOnIndicator);
            emergencyOnIndicatorLayout = (LinearLayout) view.findViewById(R.id.emergencyOnIndicatorLL);
            quickChargeCsText = (TextView) view.findViewById(R.id.quick_charge_cs);
            statusDot = view.findViewById(R.id.status_connector_dot);
            connectorStatusText = view.findViewById(R.id.connectorStatusTxt);
            defaultStatusTextColors = connectorStatusText.getTextColors();
            scheduleBookingLink = view.findViewById(R.id.shedule_booking_link);
            startChargeLayout = view.findViewById(R.id.start_charge_btn_ll);
            manageBookingLayout = view.findViewById(R.id.manage_booking_btn_ll);
            manageBookingButton = view.findViewById(R.id.manage_booking_btn);
            greenEnergyPriceText = view.findViewById(R.id.green_energy_price);
            connectorPriceText = view.findViewById(R.id.connector_price);
            autoChargeImage = view.findViewById(R.id.auto_charge_img);
            autoChargeText = view.findViewById(R.id.auto_charge_txt);
        }
    }

    /**
     * Empties the shared list in place and asks RecyclerView to rebind everything, leaving zero
     * rows.
     */
    public void clear() {
        quickChargeBookingModelList.clear();
        notifyDataSetChanged();
    }

   /**
    * Shows a message in a non-cancelable dialog, so only its button can close it. The transparent
    * window background lets the inflated layout's own background show. When isCallDateTimeApi is
    * true, dismissal asks the hosting BookQuickCharger to reload connectors for connectorId.
    */
   public void emergencyOnForQuickCharge(String message, boolean isCallDateTimeApi) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Inflating with a null root drops the layout's root params, which the AlertDialog
        // replaces with its own container.
        View view = context.getLayoutInflater().inflate(R.layout.error_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(view);
        TextView textView = (TextView) view.findViewById(R.id.alertMessage);
        Button button = (Button) view.findViewById(R.id.submitBtn);

        textView.setText(message);

        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (isCallDateTimeApi) {
                    ((BookQuickCharger) context).reCallGetQuickChargeByConnectorType(connectorId);
                }
            }
        });

        alertDialog.show();

    }

    /**
     * Builds, but does not send, a schedule request for the day that is date days from today. For
     * date 0 it starts at the current time rounded up to a quarter hour, as the view-schedule
     * click does. For any other value it uses that day's date followed by the station's OpenAt
     * text. It also sends OpenAt, which the click handler's request omits.
     */
    public JsonObject getTomorrowSchedule(QuickChargeBookingModel quickChargeBookingModel, int date) {
        Calendar cal = Calendar.getInstance();
        if (date == 0) {
            int currentLocalTime = cal.get(Calendar.HOUR_OF_DAY);
            int min = cal.get(Calendar.MINUTE);
            int quarter = min / 15;

            if (min % 15 != 0) {
                if (quarter == 3) {
                    if (currentLocalTime == 23) {
                        cal.set(Calendar.HOUR_OF_DAY, 0);
                        cal.set(Calendar.MINUTE, 0);
                        cal.add(Calendar.DAY_OF_MONTH, 1);
                    } else {
                        cal.add(Calendar.HOUR_OF_DAY, 1);
                        cal.set(Calendar.MINUTE, 0);
                    }
                } else {
                    if (quarter == 0) {
                        quarter = 1;
                    } else {
                        quarter = quarter + 1;
                    }
                    cal.set(Calendar.MINUTE, quarter * 15);
                }
            }
        }

        // For date 0 this add changes nothing, because any move to the next day already happened
        // in the 23:45 rounding case above. For date 1 it moves to tomorrow.
        cal.add(Calendar.DAY_OF_MONTH, date);

        DateFormat date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        DateFormat date2 = new SimpleDateFormat("yyyy-MM-dd");
        String dateForBooking = "";
        // For date 0 the result is formatted as "yyyy-MM-dd HH:mm". For any other offset it is
        // formatted as "yyyy-MM-dd", then a space and getOpenAt() as returned, without
        // reformatting.
        if (date == 0) {
            dateForBooking = date1.format(cal.getTime());
        } else {
            String date1String = date2.format(cal.getTime());
            dateForBooking = date1String + " " + chargingStationInfoModel.getOpenAt();
        }

        JsonObject requestParams = new JsonObject();

        requestParams.addProperty("ActionID", 2);
        requestParams.addProperty("ChargingStationId", quickChargeBookingModel.getChargingStationId());
        requestParams.addProperty("ChargerId", quickChargeBookingModel.getChargherId());
        requestParams.addProperty("ChargingPointId", quickChargeBookingModel.getChargingPointId());
        requestParams.addProperty("SquenceId", quickChargeBookingModel.getSquenceId());
        requestParams.addProperty("DateForBooking", dateForBooking);
        requestParams.addProperty("SlotFrame", 15);
        requestParams.addProperty("CloseAt", chargingStationInfoModel.getCloseAt());
        requestParams.addProperty("OpenAt", chargingStationInfoModel.getOpenAt());
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(context).getOrganizationId());

        return requestParams;
    }
}
