/*
 * Shows charging stations as RecyclerView rows and connects each row to outside actions. The
 * constructor, onCreateViewHolder and onBindViewHolder each read the theme name from
 * PrefrenencesManager and tint three icon drawables to match it. onBindViewHolder then fills the
 * row from the ChargingStationInfoModel at that position. It picks the type and status icons,
 * rounds the rating down to half stars and, when no distance was stored, works one out from the
 * GPS tracker's location. Row taps reach the OnItemClickListener through ViewHolder.bind, the
 * navigate icon opens Google Maps directions, the phone text opens the dialer, and postRefresh
 * swaps in a new list and redraws every row.
 */
package com.calrano.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.ChargingStationType;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.techperspect.R;
import com.calrano.utils.GetCurrentLocation;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Reads from the list it was given on every bind, and uses the Context for resources, theme reads
 * and starting the maps and dialer activities.
 */
@Keep
public class ChargingStationListAdapter extends RecyclerView.Adapter<ChargingStationListAdapter.ViewHolder> {
	GetCurrentLocation getCurrentLocation;
	private final Context context;
	private List<ChargingStationInfoModel> stationList;
	private OnItemClickListener listener;
	int clickOnShowAllStation;

	public ChargingStationListAdapter(Context context, int clickOnShowAllStation, List<ChargingStationInfoModel> stationList, OnItemClickListener listener) {
		this.context = context;
		this.stationList = stationList;
		this.listener = listener;
		this.clickOnShowAllStation = clickOnShowAllStation;

		// A String switch needs a non-null theme name. Mobilane and Black tint the clock, phone
		// and direction drawables black, Green tints them green, and any other name leaves them as
		// they are. The tint goes to drawables fetched by resource id, not to any view of this
		// adapter.
		String themeColor = PrefrenencesManager.getInstance(this.context).getThemeColor();
		switch (themeColor) {
			case "Mobilane":
				DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.clock_icon2)), context.getResources().getColor(R.color.black));
				DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.phone_icon_small2)), context.getResources().getColor(R.color.black));
				DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.direction_overview)), context.getResources().getColor(R.color.black));
				break;
			case "Black":
				DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.clock_icon2)), context.getResources().getColor(R.color.black));
				DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.phone_icon_small2)), context.getResources().getColor(R.color.black));
				DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.direction_overview)), context.getResources().getColor(R.color.black));
				break;
			case "Green":
				DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.clock_icon2)), context.getResources().getColor(R.color.green));
				DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.phone_icon_small2)), context.getResources().getColor(R.color.green));
				DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.direction_overview)), context.getResources().getColor(R.color.green));
				break;
		}
	}


	/**
	 * Receives the model of a row when the row itself is tapped, as wired in ViewHolder.bind.
	 */
	public interface OnItemClickListener {
		void onItemClick(ChargingStationInfoModel item);
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// The parent is passed for layout params but attachToRoot is false, because RecyclerView
		// attaches the row itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sorted_charger_list, parent, false);
		// Same mapping as the constructor, with Mobilane and Black sharing one case, so theme
		// names other than the three listed leave the drawables untouched.
		String themeColor = PrefrenencesManager.getInstance(this.context).getThemeColor();
		switch (themeColor) {
			case "Mobilane":
			case "Black":
				DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.clock_icon2)), context.getResources().getColor(R.color.black));
				DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.phone_icon_small2)), context.getResources().getColor(R.color.black));
				DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.direction_overview)), context.getResources().getColor(R.color.black));
				break;
			case "Green":
				DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.clock_icon2)), context.getResources().getColor(R.color.green));
				DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.phone_icon_small2)), context.getResources().getColor(R.color.green));
				DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.direction_overview)), context.getResources().getColor(R.color.green));
				break;
		}
		return new ViewHolder(view);
	}


	@Override
	public int getItemCount() {
		return stationList.size();
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		// Unlike the other two switches, any theme not named here, Green included, falls to the
		// green default; only Blue and Prozeal skip tinting.
		String themeColor = PrefrenencesManager.getInstance(this.context).getThemeColor();
		switch (themeColor) {
			case "Mobilane":
			case "Black":
				DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.clock_icon2)), context.getResources().getColor(R.color.black));
				DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.phone_icon_small2)), context.getResources().getColor(R.color.black));
				DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.direction_overview)), context.getResources().getColor(R.color.black));
				break;
			case "Blue":
			case "Prozeal":
				break;
			default:
				DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.clock_icon2)), context.getResources().getColor(R.color.green));
				DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.phone_icon_small2)), context.getResources().getColor(R.color.green));
				DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.direction_overview)), context.getResources().getColor(R.color.green));
				break;

		}
		// Formats to one decimal, so a distance string of "2.345" shows as "2.3 km".
		// Double.parseDouble throws NumberFormatException for a non-numeric distance, and no try
		// surrounds this call.
		DecimalFormat df = new DecimalFormat("0.0");
		ChargingStationInfoModel chargingStationInfoModel = stationList.get(position);
		String dist = df.format(Double.parseDouble(chargingStationInfoModel.getDistance()));


		holder.stationName.setText(chargingStationInfoModel.getChargingStationName());
		holder.reviewCount.setText("(" + chargingStationInfoModel.getReviewCount() + ")");
		holder.distance.setText(dist + " km");
		holder.address.setText(chargingStationInfoModel.getChargingStationAddress());
		holder.openTime.setText(chargingStationInfoModel.getOpenAt());
		holder.closeTime.setText(chargingStationInfoModel.getCloseAt());
		holder.contact.setText(chargingStationInfoModel.getChargingStationMobileNumber());
		// Rows are recycled, so icons from an earlier station are reset first; a type id matching
		// none of Public, Captive or Community leaves the type icon empty.
		holder.stationTypeIcon.setImageResource(android.R.color.transparent);
		holder.stationTypeIcon.setBackgroundResource(0);
		// Both the foreground images and the backgrounds are cleared here. Both icons are drawn
		// through their backgrounds below.
		holder.stationStatusIcon.setImageResource(android.R.color.transparent);
		holder.stationStatusIcon.setBackgroundResource(0);

		if (chargingStationInfoModel.getStationTypeId() == ChargingStationType.Public) {
			holder.stationTypeIcon.setBackgroundResource((R.drawable.public_icon));
		} else if (chargingStationInfoModel.getStationTypeId() == ChargingStationType.Captive) {
			holder.stationTypeIcon.setBackgroundResource((R.drawable.captive_icon));
		} else if (chargingStationInfoModel.getStationTypeId() == ChargingStationType.Community) {
			holder.stationTypeIcon.setBackgroundResource((R.drawable.community_icon));
		}

		// Rating and status share this one try, so an exception in the review branch also skips
		// the status icon; the inner tries only guard the star calculation.
		try {

			// The nested review object wins when present; without it the review point stored on
			// the model itself is used.
			if (chargingStationInfoModel.getStationReview() != null) {
				holder.reviewPoint.setText("" + chargingStationInfoModel.getStationReview().getReviewPoint());
				try {


					// The point is read through its string form as a float. For 3.7 the fraction
					// 0.7 is over 0.5, so the bar gets 3.5. For 3.3 the fraction is kept, giving
					// about 3.3, and a fraction of exactly 0.5 stays 0.5.
					double reviewPoint = Float.parseFloat(String.valueOf(chargingStationInfoModel.getStationReview().getReviewPoint()));
					// Fractional part of the rating is capped at half a star
					double revDec = reviewPoint - Math.floor(reviewPoint);
					String s = "" + ((int) reviewPoint + ((revDec > 0.50) ? 0.5 : revDec));
					holder.ratingBar.setRating(Float.parseFloat(s));

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Same half-star rule, applied to the point held directly on the model.
				holder.reviewPoint.setText("" + chargingStationInfoModel.getReviewPoint());
				try {
					double reviewPoint = Float.parseFloat(String.valueOf(chargingStationInfoModel.getReviewPoint()));
					double revDec = reviewPoint - Math.floor(reviewPoint);
					String s = "" + ((int) reviewPoint + ((revDec > 0.50) ? 0.5 : revDec));
					holder.ratingBar.setRating(Float.parseFloat(s));

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			// Without a rating object the status icon keeps the cleared state set above.
			if (chargingStationInfoModel.getStationRating() != null) {
				// Available needs at least one connected charger and at least one available point.
				// Not connected needs zero connected chargers and status id 1. Every other mix,
				// such as connected chargers with no free point, shows busy.
				if (chargingStationInfoModel.getStationRating().getConnectedToEVChargerCount() > 0 && chargingStationInfoModel.getStationRating().getAvailableChargingPointCount() > 0) {
					holder.stationStatusIcon.setBackgroundResource(R.drawable.available_bulb);
					context.getResources().getString(R.string.available);
				} else if (chargingStationInfoModel.getStationRating().getConnectedToEVChargerCount() == 0 && chargingStationInfoModel.getChargingStationStatusID() == 1) {
					holder.stationStatusIcon.setBackgroundResource(R.drawable.notconnected_bulb);
					context.getResources().getString(R.string.not_connected);
				} else {
					holder.stationStatusIcon.setBackgroundResource(R.drawable.currentlybusy_bulb);
					context.getResources().getString(R.string.currently_busy);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// A stored distance of 0 counts as not computed and is replaced by the distance from the
		// device's location to the station's latitude and longitude strings; points 1.0 degree of
		// arc apart show "111.2 km". Without a location the "0.0 km" text set above stays.
		if (Double.parseDouble(chargingStationInfoModel.getDistance()) == 0 && EVSPSingleton.getGpsTracker().getLocation() != null) {
			if (EVSPSingleton.getGpsTracker().getLocation() != null) {
				String val = df.format(distance(Double.parseDouble(chargingStationInfoModel.getChargingStationLatitude()), Double.parseDouble(chargingStationInfoModel.getChargingStationLongitude()), EVSPSingleton.getGpsTracker().getLocation().getLatitude(), EVSPSingleton.getGpsTracker().getLocation().getLongitude()));
				holder.distance.setText(val + " km");
			}
		}

		// Listeners are set again on every bind so a recycled row acts on the station it now
		// shows; each anonymous class captures this bind's model.
		holder.navigateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (EVSPSingleton.getGpsTracker().getLocation() != null && EVSPSingleton.getGpsTracker().getLocation() != null) {
					// Locale.ENGLISH keeps a dot as the decimal separator in the coordinates.
					// saddr is the current position labelled My Location, and daddr is the station
					// with its address in parentheses.
					String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?saddr=%f,%f(%s)&daddr=%f,%f (%s)", EVSPSingleton.getGpsTracker().getLocation().getLatitude(), EVSPSingleton.getGpsTracker().getLocation().getLongitude(), "My Location", Float.parseFloat(chargingStationInfoModel.getChargingStationLatitude()), Float.parseFloat(chargingStationInfoModel.getChargingStationLongitude()), chargingStationInfoModel.getChargingStationAddress());
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
					// Limits the intent to the Google Maps app package instead of letting any
					// handler of the URL take it.
					intent.setPackage("com.google.android.apps.maps");
					context.startActivity(intent);
				} else {
					EVSPSingleton.getInstance().showToast(R.string.NoLocation);
				}
			}
		});

		holder.contact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// ACTION_DIAL only opens the dialer with the number filled in; the user still
				// places the call.
				Intent phIntent = new Intent(Intent.ACTION_DIAL);
				phIntent.setData(Uri.parse("tel:" + chargingStationInfoModel.getChargingStationMobileNumber()));
				context.startActivity(phIntent);
			}
		});

		holder.stationStatusIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});

		// Row taps pass this row's model to the adapter's listener.
		holder.bind(chargingStationInfoModel, listener);
	}

	/**
	 * Finds each child view once when the row is created, so each bind only sets values.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {

		public TextView stationName;
		public TextView reviewPoint;
		public TextView reviewCount;
		public TextView distance;
		public TextView address;
		public TextView openTime;
		public TextView closeTime;
		public TextView contact;
		public RatingBar ratingBar;
		public ImageView stationTypeIcon;
		public ImageView stationStatusIcon;
		public ImageView navigateButton;

		public ViewHolder(View itemView) {
			super(itemView);

			stationName = itemView.findViewById(R.id.StationName);
			reviewCount = itemView.findViewById(R.id.reviewCount);
			distance = itemView.findViewById(R.id.Distance);
			address = itemView.findViewById(R.id.Address);
			openTime = itemView.findViewById(R.id.OpenTime);
			closeTime = itemView.findViewById(R.id.CloseTime);
			contact = itemView.findViewById(R.id.Contact);
			ratingBar = itemView.findViewById(R.id.OverallRating);
			navigateButton = itemView.findViewById(R.id.navigate);
			reviewPoint = itemView.findViewById(R.id.reviewPoint);
			stationTypeIcon = itemView.findViewById(R.id.stationType);
			stationStatusIcon = itemView.findViewById(R.id.stationStatus);
		}

		/**
		 * Called from every bind, so it replaces the whole-row click listener left on a reused
		 * row.
		 */
		public void bind(final ChargingStationInfoModel item, final OnItemClickListener listener) {
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onItemClick(item);
				}
			});
		}
	}

	/*:: This function converts decimal degrees to radians :*/
	private static double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	}

	/*:: This function converts radians to decimal degrees :*/
	private static double rad2deg(double rad) {
		return (rad * 180.0 / Math.PI);
	}

	/**
	 * Spherical law of cosines, returning kilometres. Arc degrees × 60 give nautical miles, ×
	 * 1.1515 give statute miles, and × 1.609344 give km, so one degree of arc ≈ 111.19 km. For two
	 * equal points, rounding can push the cosine sum just above 1, so it is capped at 1 before
	 * Math.acos, which would otherwise return NaN.
	 */
	private static double distance(double lat1, double lon1, double lat2, double lon2) {
		double theta = lon1 - lon2;
		double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
		dist = Math.acos(Math.min(1.0, dist));
		dist = rad2deg(dist);
		dist = dist * 60 * 1.1515;
		dist = dist * 1.609344;  //get km
		return (dist);
	}

	/**
	 * The adapter keeps the given list object itself, which must not be null because getItemCount
	 * reads its size. notifyDataSetChanged rebinds all visible rows rather than animating single
	 * changes.
	 */
	public void postRefresh(List<ChargingStationInfoModel> stationsModel) {
		this.stationList = stationsModel;
		notifyDataSetChanged();
	}
}
