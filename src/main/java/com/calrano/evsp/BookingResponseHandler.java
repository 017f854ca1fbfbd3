/*
 * Performs the booking call that BookingRequestRunnable prepared and turns its reply into the next
 * screen. doInBackground posts the JSON body under the stored organization id, and onSuccess reads
 * BookingId from the reply. A positive id is written, with the runnable's in and out times, into
 * the activity's station booking detail, and the charging-start screen is then opened with it.
 * Other ids show the server's Status text, and -7 also opens the slot-booked dialog.
 */
package com.calrano.evsp;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
import retrofit2.Response;
public class BookingResponseHandler implements BackgroundWorker.TaskHandler<Response<JsonObject>> {
	public final JsonObject request;
	public final BookingRequestRunnable runnable;

	public BookingResponseHandler(final BookingRequestRunnable runnable, final JsonObject params) {
		request = params;
		this.runnable = runnable;
	}

	@Override
	public void onError(final Exception e) {
		e.printStackTrace();
		EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
	}

	@Override
	public Response<JsonObject> doInBackground() throws Exception {
		// execute() is Retrofit's blocking call, so it belongs in this background step. The
		// organization id is sent in its string form.
		return EVSPSingleton.getRestApi().createOCPIBookingBasedOnPreference(String.valueOf(PrefrenencesManager.getInstance(runnable.activity).getOrganizationId()), request).execute();
	}

	@Override
	public void onSuccess(final Response<JsonObject> response) {
		try {
			if (response != null) {
				if (response.code() == Constants.RESULT_OK) {
					final JsonObject requestParam = response.body();
					// A null body throws here and lands in the outer catch, which only prints the
					// trace.
					Log.e("createBookingThirdParty", requestParam.toString());

					// A BookingId or Status member that is missing or of the wrong type throws
					// inside this block and is only printed.
					try {
						final Integer bookingId = requestParam.get("BookingId").getAsInt();
						if (bookingId > 0) {
							runnable.activity.stationBookingDetail.setBookingStartTime(runnable.inTime);
							runnable.activity.stationBookingDetail.setBookingEndTime(runnable.outTime);
							runnable.activity.stationBookingDetail.setBookingId(bookingId);

							final Intent intent = new Intent(runnable.activity, InitialiseOCPICharging.class);
							// The three setters above must run first so the next screen receives
							// the booking id and both times in this detail object.
							intent.putExtra("thirdPartyStationBookingDetailModel", runnable.activity.stationBookingDetail);
							intent.putExtra("IsToCallStartChargeApi", false);
							intent.putExtra("screenName", 1);
							runnable.activity.startActivity(intent);
						} else if (bookingId == -7) {// Slot already booked
							Toast.makeText(runnable.activity, requestParam.get("Status").getAsString(), Toast.LENGTH_LONG).show();
							runnable.activity.showSlotBookedDialog();
						} else {
							Toast.makeText(runnable.activity, requestParam.get("Status").getAsString(), Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						try {
							e.printStackTrace();
						} catch (Exception e2) {
							e2.printStackTrace();
						}
					}

				} else {
					if (response.code() == Constants.Unauthorized) {
						EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
					} else {
						EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
					}
				}
			} else {
				EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
