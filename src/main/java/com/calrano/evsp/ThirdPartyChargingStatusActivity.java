/*
 * Shows the live state of one booking's charging session on a third-party charger and lets the
 * user ask for it to stop. onCreate reads the booking id and starts statusPoller through a
 * Handler. Each run schedules the next one and calls refreshStatus, which fetches booking details
 * on a background worker and maps the session, start and stop answers to text, images and buttons.
 * The chargingStopped flag is shared by refreshStatus and stopCharging: an accepted stop request
 * sets it and forces an immediate refresh, which then reads the stop answer. Polling ends when the
 * session reports COMPLETED or a stop answer ends it, and onPause and onResume suspend and restart
 * it while the handler is non-null.
 */
package com.calrano.evsp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.thirdParty.BookingDetailsByIdModel;
import com.calrano.model.thirdParty.ThirdPartyStartStopChargingModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import app.ui.binding.ThirdPartyChargingStatusBinding;

import retrofit2.Response;

public class ThirdPartyChargingStatusActivity extends AppCompatActivity implements View.OnClickListener {
  public ThirdPartyChargingStatusBinding binding;
  /**
   * Read from the "screen" extra in onCreate and only logged.
   */
  public String screenName = "";
  /**
   * Taken from the "bookingId" extra, with 0 when the extra is missing, and sent as BookingId by
   * both the status and the stop request.
   */
  public Integer bookingId;
  /**
   * Created in onCreate and set back to null when a stop answer ends polling; once it is null,
   * onPause and onResume skip it, and any later postDelayed in statusPoller throws and is printed.
   */
  public Handler handler = null;
  /**
   * True once a stop was accepted or a poll saw COMPLETED. It picks which half of the status
   * mapping in refreshStatus runs, and it is reset to false when the stop answer ends polling.
   */
  public Boolean chargingStopped = false;
  // Polls the booking status every 15 seconds
  public final Runnable statusPoller = new Runnable() {
    @Override
    public void run() {
      try {
        // The next run is scheduled before the refresh, so a failed or slow refresh never ends the
        // loop; only removeCallbacks does. If handler is null this throws and is printed, and the
        // refresh still runs once.
        handler.postDelayed(statusPoller, 15 * 1000);
      } catch (Exception e) {
        e.printStackTrace();
      }
      refreshStatus();
    }
  };

  /**
   * Fetches booking details on a background worker and updates the screen in onSuccess. Any null
   * field in the body throws inside the outer try and is only printed, so that poll changes
   * nothing.
   */
  public void refreshStatus() {
    EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
      @Override
      public void run() {
        final JsonObject params = new JsonObject();
        params.addProperty("BookingId", bookingId);

        // doInBackground runs the blocking call and its outcome goes to onSuccess or onError;
        // views are only touched in onSuccess.
        BackgroundWorker.createWithTitleRes(ThirdPartyChargingStatusActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<BookingDetailsByIdModel>>() {
          @Override
          public void onError(Exception feature) {
            // A failed poll is only printed; the next scheduled poll simply tries again.
            feature.printStackTrace();
          }

          @Override
          public Response<BookingDetailsByIdModel> doInBackground() throws Exception {
            // execute() is synchronous, which is why it runs in doInBackground; a network failure
            // arrives as an exception in onError.
            return EVSPSingleton.getRestApi().GetBookingDetailsById(params).execute();
          }

          @SuppressLint("SetTextI18n")
          @Override
          public void onSuccess(Response<BookingDetailsByIdModel> result) {
            try {
              if (result != null) {
                if (result.code() == Constants.RESULT_OK) {
                  Log.e("booking detals...", "" + result.body().getStartSession().getResponseRecieved());
                  // This check runs before the branch below, so a COMPLETED session is always
                  // handled by the stopped branch, even when no stop was requested from this
                  // screen.
                  if (result.body().getSession().getStatus() != null) {
                    if (result.body().getSession().getStatus().equals("COMPLETED")) {
                      chargingStopped = true;
                    }
                  }

                  // Not stopped: the text follows the start answer. It reads "Preparing" while the
                  // start is ACCEPTED with an empty session id, then "Charging in Progress" with
                  // live figures once the id is non-empty.
                  if (!chargingStopped) {

                    if (result.body().getStartSession().getResponseRecieved().equals("ACCEPTED")) {
                      binding.secondChargingStatusText.setText("Preparing");
                      if (result.body().getStartSession().getSessionId().length() > 0) {
                        binding.secondChargingStatusText.setText("Charging in Progress");
                        // Vehicle type picks the animation: 3 gives scooter, 2 bus, 4 auto, and
                        // anything else the generic charging image. The same mapping picks the
                        // still image in the stop branches below.
                        if (result.body().getVehicleTypeId() == 3 || result.body().getVehicleTypeId().equals(3)) {
                          Glide.with(ThirdPartyChargingStatusActivity.this).asGif().load(R.raw.scooter_live_charging).into(binding.fullChargeImage);
                        } else if (result.body().getVehicleTypeId() == 2 || result.body().getVehicleTypeId().equals(2)) {
                          Glide.with(ThirdPartyChargingStatusActivity.this).asGif().load(R.raw.bus_live_charging).into(binding.fullChargeImage);
                        } else if (result.body().getVehicleTypeId() == 4 || result.body().getVehicleTypeId().equals(4)) {
                          Glide.with(ThirdPartyChargingStatusActivity.this).asGif().load(R.raw.auto_live_charging).into(binding.fullChargeImage);
                        } else {
                          Glide.with(ThirdPartyChargingStatusActivity.this).asGif().load(R.drawable.charging_progress).into(binding.fullChargeImage);
                        }

                        // SOC is shown as a percentage, for example 80 becomes "80 %". A null kWh
                        // shows a bare "0" with no unit, and a null duration shows "0 Sec".
                        binding.batteryPercentage.setText(result.body().getSession().getSOC() + " %");
                        if (result.body().getSession().getKwh() == null) {
                          binding.kwhConsumedText.setText("0");
                        } else {
                          binding.kwhConsumedText.setText(result.body().getSession().getKwh() + " kWh");
                        }
                        binding.amount.setText("" + result.body().getSession().getTotalCost());
                        if (result.body().getSession().getDuration() == null) {
                          binding.chargingTimeText.setText("0 Sec");
                        } else {
                          binding.chargingTimeText.setText(result.body().getSession().getDuration());
                        }
                      }
                    } else if (result.body().getSession().getStatus().equals("COMPLETED")) {
                      chargingStopped = true;
                      binding.secondChargingStatusText.setText("Charging Stopped");
                      binding.chargingStopButton.setVisibility(View.GONE);
                      binding.goToHomeButton.setVisibility(View.VISIBLE);

                      Toast.makeText(ThirdPartyChargingStatusActivity.this, "Charging Stopped", Toast.LENGTH_LONG).show();

                      if (result.body().getVehicleTypeId() == 3 || result.body().getVehicleTypeId().equals(3)) {
                        Glide.with(ThirdPartyChargingStatusActivity.this).load(R.drawable.scooter_stop_charging).into(binding.fullChargeImage);
                      } else if (result.body().getVehicleTypeId() == 2 || result.body().getVehicleTypeId().equals(2)) {
                        Glide.with(ThirdPartyChargingStatusActivity.this).load(R.drawable.bus_stop_charging).into(binding.fullChargeImage);
                      } else if (result.body().getVehicleTypeId() == 4 || result.body().getVehicleTypeId().equals(4)) {
                        Glide.with(ThirdPartyChargingStatusActivity.this).load(R.drawable.auto_stop_charging).into(binding.fullChargeImage);
                      } else {
                        Glide.with(ThirdPartyChargingStatusActivity.this).load(R.drawable.charging_full).into(binding.fullChargeImage);
                      }

                      handler.removeCallbacks(statusPoller);
                    }
                  } else {
                    // Stopped branch: while the session is not COMPLETED, the stop answer decides
                    // what happens. A COMPLETED session falls through to the final else, which
                    // shows the end state and cancels polling.
                    if (!result.body().getSession().getStatus().equals("COMPLETED") || result.body().getSession().getStatus().equals("ACTIVE")) {
                      // An accepted stop on a session that is no longer ACTIVE shows "Finishing"
                      // and the home button but keeps polling, so a later poll can reach COMPLETED
                      // and show "Charging Stopped".
                      if (result.body().getStopSession().getResponseRecieved().equals("ACCEPTED") && !result.body().getSession().getStatus().equals("ACTIVE")) {
                        chargingStopped = true;
                        binding.secondChargingStatusText.setText("Finishing");
                        binding.chargingStopButton.setVisibility(View.GONE);
                        binding.goToHomeButton.setVisibility(View.VISIBLE);

                        if (result.body().getVehicleTypeId() == 3 || result.body().getVehicleTypeId().equals(3)) {
                          Glide.with(ThirdPartyChargingStatusActivity.this).load(R.drawable.scooter_stop_charging).into(binding.fullChargeImage);
                        } else if (result.body().getVehicleTypeId() == 2 || result.body().getVehicleTypeId().equals(2)) {
                          Glide.with(ThirdPartyChargingStatusActivity.this).load(R.drawable.bus_stop_charging).into(binding.fullChargeImage);
                        } else if (result.body().getVehicleTypeId() == 4 || result.body().getVehicleTypeId().equals(4)) {
                          Glide.with(ThirdPartyChargingStatusActivity.this).load(R.drawable.auto_stop_charging).into(binding.fullChargeImage);
                        } else {
                          Glide.with(ThirdPartyChargingStatusActivity.this).load(R.drawable.charging_full).into(binding.fullChargeImage);
                        }
                      } else if (result.body().getStopSession().getResponseRecieved().equals("REJECTED")) {
                        // A refused stop clears the flag, so a later refresh reads the start
                        // answer again, and cancels polling for good because the handler is
                        // nulled. The stop button stays visible so the user can retry.
                        chargingStopped = false;
                        handler.removeCallbacks(statusPoller);
                        handler = null;
                        Toast.makeText(ThirdPartyChargingStatusActivity.this, "Charger is currently not allowing remote stop. If the session is still in progress, kindly retry your operation", Toast.LENGTH_LONG).show();
                      } else if (result.body().getStopSession().getResponseRecieved().length() > 0 && !result.body().getStopSession().getResponseRecieved().equals("ACCEPTED")) {
                        // Any other answer to the stop ends polling. No answer yet, or an accepted
                        // stop while the session is still ACTIVE, keeps polling.
                        chargingStopped = false;
                        handler.removeCallbacks(statusPoller);
                        handler = null;
                        Toast.makeText(ThirdPartyChargingStatusActivity.this, "Charger is currently not allowing remote charging. kindly retry your operation", Toast.LENGTH_LONG).show();
                      }
                    } else {

                      // End state: hide stop, show home, toast and show the still image for the
                      // vehicle type, then cancel the pending poll.
                      chargingStopped = true;
                      binding.secondChargingStatusText.setText("Charging Stopped");
                      binding.chargingStopButton.setVisibility(View.GONE);
                      binding.goToHomeButton.setVisibility(View.VISIBLE);

                      Toast.makeText(ThirdPartyChargingStatusActivity.this, "Charging Stopped", Toast.LENGTH_LONG).show();

                      if (result.body().getVehicleTypeId() == 3 || result.body().getVehicleTypeId().equals(3)) {
                        Glide.with(ThirdPartyChargingStatusActivity.this).load(R.drawable.scooter_stop_charging).into(binding.fullChargeImage);
                      } else if (result.body().getVehicleTypeId() == 2 || result.body().getVehicleTypeId().equals(2)) {
                        Glide.with(ThirdPartyChargingStatusActivity.this).load(R.drawable.bus_stop_charging).into(binding.fullChargeImage);
                      } else if (result.body().getVehicleTypeId() == 4 || result.body().getVehicleTypeId().equals(4)) {
                        Glide.with(ThirdPartyChargingStatusActivity.this).load(R.drawable.auto_stop_charging).into(binding.fullChargeImage);
                      } else {
                        Glide.with(ThirdPartyChargingStatusActivity.this).load(R.drawable.charging_full).into(binding.fullChargeImage);
                      }

                      handler.removeCallbacks(statusPoller);
                    }
                  }
                } else if (result.code() == Constants.Unauthorized) {
                  // Unauthorized and every other non-OK code produce the same toast of code and
                  // reason, for example "500 Internal Server Error".
                  EVSPSingleton.getInstance().showToast("" + result.code() + " " + result.message());
                } else {
                  EVSPSingleton.getInstance().showToast("" + result.code() + " " + result.message());
                }
              } else {
                // A null Response from the worker gives a generic retry toast.
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
      }
    });
  }

  /**
   * Builds a confirm dialog from a custom layout. Because it is not cancelable, back presses and
   * outside taps do not close it; only Cancel, which just dismisses, or Yes, which calls
   * stopCharging and then dismisses, ends it.
   */
  public void showStopConfirmDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    @SuppressLint("InflateParams")
    View layout = inflater.inflate(R.layout.alert_message_dialog, null);
    builder.setCancelable(false);
    builder.setView(layout);
    TextView alertMessage = layout.findViewById(R.id.alertMessage);
    final Button canceldBtn = layout.findViewById(R.id.cancel);
    final Button okayBtn = layout.findViewById(R.id.okay);
    okayBtn.setText("Yes");
    alertMessage.setText(getResources().getString(R.string.stop_charging));
    final AlertDialog dialog = builder.create();
    // A transparent window background leaves only the inflated layout's own drawing visible.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    canceldBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });

    okayBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        stopCharging();
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  /**
   * Sends the stop request for bookingId. Only an "ACCEPTED" status sets chargingStopped and
   * refreshes at once, so that refresh already takes the stopped branch. Any other status just
   * toasts and leaves the flag and polling as they were.
   */
  public void stopCharging() {
    EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
      @Override
      public void run() {
        final JsonObject params = new JsonObject();
        params.addProperty("BookingId", bookingId);
        BackgroundWorker.createWithTitleRes(ThirdPartyChargingStatusActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ThirdPartyStartStopChargingModel>>() {
          @Override
          public void onError(Exception feature) {
            feature.printStackTrace();
            // Unlike a failed poll, a failed stop request is reported to the user.
            EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
          }

          @Override
          public Response<ThirdPartyStartStopChargingModel> doInBackground() throws Exception {
            return EVSPSingleton.getRestApi().thirdPartyStopChargingAPI(params).execute();
          }

          @SuppressLint("SetTextI18n")
          @Override
          public void onSuccess(Response<ThirdPartyStartStopChargingModel> result) {
            try {
              if (result != null) {
                if (result.code() == Constants.RESULT_OK) {
                  if (result.body().getStatus().equals("ACCEPTED")) {
                    // The two steps sit in separate try blocks, so a failure in one still lets the
                    // other run.
                    try {
                      Toast.makeText(ThirdPartyChargingStatusActivity.this, "Stop Command Initiated", Toast.LENGTH_LONG).show();
                      chargingStopped = true;
                      refreshStatus();
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                    try {
                      Log.e("stop", "stop api... " + result.body().getActualStatus());
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                  } else {
                    Toast.makeText(ThirdPartyChargingStatusActivity.this, "Stop charging rejected", Toast.LENGTH_LONG).show();

                  }
                } else if (result.code() == Constants.Unauthorized) {
                  EVSPSingleton.getInstance().showToast("" + result.code() + " " + result.message());
                } else {
                  EVSPSingleton.getInstance().showToast("" + result.code() + " " + result.message());
                }
              } else {
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
      }
    });
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The theme is set before the layout is inflated so the new views use it.
    EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
    binding = ThirdPartyChargingStatusBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    setTitle(R.string.charginglog);
    bookingId = getIntent().getIntExtra("bookingId", 0);
    screenName = getIntent().getStringExtra("screen");

    Log.e("bookingId.. ", "" + bookingId);
    Log.e("ScreenName.. ", "" + screenName);

    handler = new Handler();
    // The first poll is posted one second out. onResume, which runs after onCreate, removes and
    // reposts it, so only one poll is pending.
    handler.postDelayed(statusPoller, 1000);
    // Stop is reached through clicks on bottomButtonLayout; goToHomeButton is only made visible
    // once a poll shows the stop.
    binding.bottomButtonLayout.setOnClickListener(this);
    binding.goToHomeButton.setOnClickListener(this);
  }

  @Override
  public boolean onSupportNavigateUp() {
    // Up returns to ChargingBookingIdActivity, clearing the activities above it. This activity
    // finishes first, so onPause removes its pending poll.
    Intent intent = new Intent(this, ChargingBookingIdActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    finish();
    startActivity(intent);
    return true;
  }


  @Override
  public void onClick(View v) {

    if (v == binding.bottomButtonLayout) {
      showStopConfirmDialog();
    }
    if (v == binding.goToHomeButton) {
      Intent intent = new Intent(this, ChargingBookingIdActivity.class);
      // Same target as Up, but without FLAG_ACTIVITY_NEW_TASK.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      finish();
      startActivity(intent);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Only the pending poll is removed; a request already in flight still reaches onSuccess.
    if (handler != null)
      handler.removeCallbacks(statusPoller);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (handler != null) {
      // Removing before posting keeps a single pending poll. Since only a null handler blocks
      // this, polling that ended on COMPLETED starts again when the screen resumes.
      handler.removeCallbacks(statusPoller);
      handler.postDelayed(statusPoller, 1000);
    }
  }
}
