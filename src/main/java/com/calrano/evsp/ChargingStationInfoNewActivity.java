/*
 * Shows one charging station's details: a header with name, rating, favourite state, open or busy
 * status and distance, plus a four-tab pager for overview, reviews, amenities and photos. The
 * station model arrives in the launching intent and fills the header at once, then
 * getStationInfoById fetches a fresh copy. On success that copy replaces the field, runs
 * checkStationClose and then setUI, and setUI sets the status colours, the logos and the overview
 * fragment's favourite data. Distance is either a straight-line estimate from the GPS fix or a
 * route length and duration from a directions request. Favourites, connector status, availability
 * alerts and navigation run from click handlers, most as BackgroundWorker tasks with a progress
 * dialog.
 */
package com.calrano.evsp;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.SectionsPagerAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.dialog.ChargingPointStatusDialog;
import com.calrano.evsp.complainModule.CreateNewComplaintActivity;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.fragments.AmenitiesFragment;
import com.calrano.fragments.OverViewFragmentFive;
import com.calrano.fragments.OverViewFragmentFour;
import com.calrano.fragments.OverViewFragmentSix;
import com.calrano.fragments.StationDetailNewFragment;
import com.calrano.interfaces.FragmentLifecycle;
import com.calrano.interfaces.OnFragmentEventListener;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.ChargingStationPriceModel;
import com.calrano.model.GridItem;
import com.calrano.model.MarkAsFavoriteModel;
import com.calrano.model.StationConnectorsStatusInformation;
import com.calrano.model.ThirdPartyPaymentSettingModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import com.weldazo.services.api.directions.models.DirectionsResponse;
import com.weldazo.services.api.directions.models.DirectionsRoute;
import com.weldazo.services.api.directions.MapmyIndiaDirections;
import app.image.GeoPoint;

import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.utils.PolylineUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
@Keep
public class ChargingStationInfoNewActivity extends AppCompatActivity implements OnFragmentEventListener,
		View.OnClickListener {
	/**
	 * View references are looked up once in onCreate, and every later method assumes they are set.
	 */
	CoordinatorLayout main_content;
	ImageView backBtn, top_img, fab_unfab_img, diraction_btn, menu_icon,
			chargingInfoLogoImg;
	private ViewPager mViewPager;
	private SectionsPagerAdapter mSectionsPagerAdapter;
	private TextView reviewCount,labeltext, Station_type_txt,station_status, station_distance, fav_txt, logoName, lastUseTime, stationName;
	private RatingBar ratingbar;
	LinearLayout station_status_ll, station_status_sub_ll, auto_complete_ll;
	/**
	 * Starts as the intent copy and is replaced by the server response in getStationInfoById;
	 * handlers read whichever copy is current.
	 */
	ChargingStationInfoModel chargingStationInfoModel;
	/**
	 * dstnce and finalDistance are written only by the directions callback; nickName is set by the
	 * nickname dialog and read by setAsFavorite.
	 */
	String nickName, fullImgLogoUrl, lastChargingTime, top_img_url, open, close,dstnce,finalDistance, fullWatermarkImgUrl;
	View station_status_view;
	List<DirectionsRoute> tripList;

	/**
	 * Set to 1 when an add-favourite request is built and back to 0 after a successful add;
	 * onSuccess of setAsFavorite reads it to tell an add from a removal.
	 */
	int startCount = 0;
	/**
	 * Estimated travel minutes, 60 until a directions response overwrites it; it is sent as
	 * EstimatedTime and shown in the availability alert text.
	 */
	int durationInMin = 60;
	/**
	 * Pager fragments and their tab titles are matched by index, so both lists must be filled in
	 * the same order.
	 */
	private ArrayList<Fragment> mFragments = new ArrayList<>();
	private ArrayList<String> mFragmentTitles = new ArrayList<>();
	ChargingStationPriceModel chargingStationPriceModel = new ChargingStationPriceModel();
    /**
     * Photo grid data handed up by a fragment through saveStationPhotos and passed back to the
     * photos tab when that tab is selected.
     */
    private List<GridItem> mGridDataList = new ArrayList<>();
    int cpoId = 0;
	/**
	 * Written by checkStationClose and read by setStationStatusButton, so the first must run
	 * before the second.
	 */
	boolean isStationClosed = false;

	@Override
	public void attachBaseContext(Context newBase) {
		// The base context is wrapped with the stored locale before super, so every resource this
		// activity reads resolves in the chosen language.
		super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
	}

	/**
	 * Compares the current time with the station's open and close times as decimals, where "H:MM"
	 * becomes H.MM; for example 14:05 becomes 14.05. With open 08:00 and close 20:00 (8.0 and
	 * 20.0), 14.05 lies between them, so the station is open. With open 22:00 and close 06:00 the
	 * range wraps midnight: 12.00 is below 22.0 and above 6.0, so it is closed, while 03.15 is
	 * open.
	 */
	private void checkStationClose(ChargingStationInfoModel chargingStationInfoModel) {
		String currentTime = "";
		try {
			Calendar calendar = Calendar.getInstance();
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);

			//Add 30 minutes with Current time
			calendar.add(Calendar.MINUTE, 30);
			// Minutes below 10 get a leading zero so that 9:05 gives 9.05 and not 9.5, which keeps
			// the decimal comparison in order.
			if (minute > 9) {
				currentTime = hour + ":" + minute;
			} else {
				currentTime = hour + ":0" + minute;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Opening and closing strings are converted the same way as the current time, so all three
		// values use the H.MM scale.
		open = chargingStationInfoModel.getOpenAt().toString();
		close = chargingStationInfoModel.getCloseAt().toString();
		double curTime = Double.parseDouble(currentTime.replace(":", "."));
		double opening = Double.parseDouble(open.replace(":", "."));
		double closing = Double.parseDouble(close.replace(":", "."));
		// When closing is later than opening the open window sits inside one day, and the station
		// is closed if the time is outside it on either side. Otherwise the window crosses
		// midnight and only the stretch between closing and opening counts as closed.
		if (closing > opening) {
			if ((curTime > opening && curTime > closing) || (curTime < opening && curTime < closing)) {
				isStationClosed = true; //stationClosed
			} else {
				isStationClosed = false;
			}
		} else {
			if (curTime < opening && curTime > closing) {
				isStationClosed = true; //stationClosed
			} else {
				isStationClosed = false;
			}
		}
	}

	private static double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	}

	/**
	 * Great-circle distance in kilometres by the spherical law of cosines. The central angle in
	 * degrees is multiplied by 60 nautical miles, by 1.1515 to give statute miles, and by 1.609344
	 * to give kilometres. One degree of latitude at the same longitude gives about 60 × 1.1515 ×
	 * 1.609344 ≈ 111.19 km.
	 */
	private static double distance(double lat1, double lon1, double lat2, double lon2) {
		double theta = lon1 - lon2;
		double dist = Math.sin(deg2rad(lat1))
				* Math.sin(deg2rad(lat2))
				+ Math.cos(deg2rad(lat1))
				* Math.cos(deg2rad(lat2))
				* Math.cos(deg2rad(theta));
		// Rounding can push the cosine sum slightly above 1, which would make acos return NaN, so
		// the sum is capped at 1.0.
		dist = Math.acos(Math.min(1.0, dist));
		dist = rad2deg(dist);
		dist = dist * 60 * 1.1515 * 1.609344;
		return dist;
	}

	private static double rad2deg(double rad) {
		return (rad * 180.0 / Math.PI);
	}

	/**
	 * Works out the status badge from the closed flag, the status ID and the charger counts in the
	 * station review. A closed station, or status ID 2, gets the red outlined badge. Status 3
	 * shows the server's display name on green. Otherwise a station with no online chargers shows
	 * offline, and the remaining cases choose between unavailable and busy. Some branches return
	 * early, which skips the grey dot set at the end.
	 */
	private void setStationStatusButton(ChargingStationInfoModel chargingStationInfoModel) {

		if (!isStationClosed) {
			if (chargingStationInfoModel.getChargingStationStatusID() == 2) {
				station_status_sub_ll.setBackground(getResources().getDrawable(R.drawable.round_red_ractangle_blank, null));
				station_status.setText(getResources().getString(R.string.deactivate));
				station_status.setTextColor(getResources().getColor(R.color.activate_text_color, null));
			} else if (chargingStationInfoModel.getChargingStationStatusID() == 3) {
				station_status_sub_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
				station_status.setText(chargingStationInfoModel.getChargingStationStatusDisplayName());
				station_status.setTextColor(getResources().getColor(R.color.activate_text_color, null));
			} else {
				// An online charger count of zero goes to the offline branch at the end; any other
				// count goes on to the booking and live-point checks.
				if (chargingStationInfoModel.getStationReview().getOnlineChargerCount() != 0) {
					// Status other than 1 with no charger free for booking: the station is
					// unavailable if any live point exists, or if there are no live points but
					// online chargers exist. Otherwise the method returns and leaves the badge as
					// setUI set it.
					if (chargingStationInfoModel.getChargingStationStatusID() != 1 && chargingStationInfoModel.getStationReview().getChargerAvailableForBookingCount() == 0) {
						if (chargingStationInfoModel.getStationReview().getLiveChargingPointCount() > 0 || (chargingStationInfoModel.getStationReview().getLiveChargingPointCount() == 0 && (chargingStationInfoModel.getStationReview().getChargerAvailableForBookingCount() == 0 && chargingStationInfoModel.getStationReview().getOnlineChargerCount() > 0))) {
							station_status.setText(getResources().getString(R.string.unAvailable));
							station_status.setTextColor(getResources().getColor(R.color.activate_text_color, null));
						} else {
							return;
						}
					} else {
						if (chargingStationInfoModel.getStationReview().getLiveChargingPointCount() != 0) {
							// Live points exist but the price count on the activity's model is
							// zero, so the station is shown unavailable with a grey dot.
							if (chargingStationInfoModel.getStationReview().getLiveChargingPointCount() > 0 && (this.chargingStationInfoModel.getStationRating().getChargingPriceCount() == 0)) {
								station_status.setText(getResources().getString(R.string.unAvailable));
								station_status.setTextColor(getResources().getColor(R.color.activate_text_color, null));
								station_status_view.setBackgroundResource(R.drawable.grey_circle);
							} else if (chargingStationInfoModel.getStationReview().getLiveChargingPointCount() == chargingStationInfoModel.getStationReview().getConnectedToEVAndChargingCount()) {
								station_status.setText(getResources().getString(R.string.busy));
								station_status_sub_ll.setBackground(getResources().getDrawable(R.drawable.busy_orange_station_bg, null));
								station_status.setTextColor(getResources().getColor(R.color.price_organe_code, null));
								station_status_view.setBackgroundResource(R.drawable.orange_circle);
								return;
							} else {
								return;
							}
						} else {
							station_status.setTextColor(getResources().getColor(R.color.activate_text_color, null));
							station_status.setText(getResources().getString(R.string.unAvailable));
						}
					}
				} else {
					station_status_sub_ll.setBackground(getResources().getDrawable(R.drawable.round_red_ractangle_blank, null));
					station_status.setText(getResources().getString(R.string.stationOffline));
					station_status.setTextColor(getResources().getColor(R.color.activate_text_color, null));
				}

			}
		} else {
			station_status_sub_ll.setBackground(getResources().getDrawable(R.drawable.round_red_ractangle_blank, null));
			station_status.setText(getResources().getString(R.string.unAvailable));
			station_status.setTextColor(getResources().getColor(R.color.activate_text_color, null));
		}
		// Reached by each path that does not return early, so these paths end with a grey dot,
		// even one that set a different colour above.
		station_status_view.setBackgroundResource(R.drawable.grey_circle);
	}

	/**
	 * Builds a maps URL from the current GPS fix to the station coordinates and address, with the
	 * locale fixed to English so the decimal points are dots. The station latitude and longitude
	 * strings are parsed as floats, so malformed coordinates throw before the intent is built.
	 */
	private void showDirections() {
		String desLatitude = chargingStationInfoModel.getChargingStationLatitude();
		String desLongitude = chargingStationInfoModel.getChargingStationLongitude();
		String desAddress = chargingStationInfoModel.getChargingStationAddress();
		String mSource = "My Location";
		double sourceLatitude = EVSPSingleton.getGpsTracker().getLocation().getLatitude();
		double sourceLongitude = EVSPSingleton.getGpsTracker().getLocation().getLongitude();
		String sourcelatlong = String.format(Locale.ENGLISH, "http://maps.google.com/maps?saddr=%f,%f(%s)&daddr=%f,%f (%s)", sourceLatitude, sourceLongitude, mSource, Float.parseFloat(desLatitude), Float.parseFloat(desLongitude), desAddress);
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(sourcelatlong));
		// Pinned to the Google Maps app. If that app is not installed, startActivity throws
		// ActivityNotFoundException, which is printed and the tap does nothing.
		intent.setPackage("com.google.android.apps.maps");
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Sets the theme before setContentView so the inflated layout uses the stored theme colour. It
	 * then fills the header from the intent model and builds the pager, starts the server refresh,
	 * wires the click listeners and starts the distance work.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
		setContentView(R.layout.activity_charging_station_info_new);
		// The action bar is hidden, so navigation relies on the layout's own back and menu icons.
		getSupportActionBar().hide();
		labeltext = findViewById(R.id.labeltext);
		menu_icon = findViewById(R.id.menu_icon);
		auto_complete_ll = findViewById(R.id.auto_complete_ll);
		labeltext.setText(R.string.chargingstatio_details);

		backBtn = findViewById(R.id.backBtn);

		// Logged-out users see a home icon; onClick then treats this icon as a plain close instead
		// of opening the menu popup.
		if (!PrefrenencesManager.getInstance(this).isLoggedIn()) {
			menu_icon.setImageDrawable(getResources().getDrawable(R.drawable.home_icon, null));
		}

		// The location is only logged here; an exception, such as one from a missing fix, is
		// caught so that startup goes on.
		try {
			Location location = EVSPSingleton.getGpsTracker().getLocation();
			Log.e("deviceLong", location.getLatitude() + "--" + location.getLongitude());
		}catch (Exception e){
			e.printStackTrace();
		}

		ratingbar = findViewById(R.id.Chargin_Station_info_Ratings);
		stationName = findViewById(R.id.StationName);
		Station_type_txt = findViewById(R.id.Station_type_txt);
		reviewCount = findViewById(R.id.reviewCount);
		chargingInfoLogoImg = findViewById(R.id.chargingInfoLogoImg);
		logoName = findViewById(R.id.logoName);
		lastUseTime = findViewById(R.id.lastUseTime);
		fab_unfab_img = findViewById(R.id.fab_unfab_img);
		station_status = findViewById(R.id.station_status);
		station_distance = findViewById(R.id.station_distance);
		fav_txt = findViewById(R.id.fav_txt);
		diraction_btn = findViewById(R.id.diraction_btn);
		top_img = findViewById(R.id.top_img);
		station_status_view = findViewById(R.id.station_status_view);
		station_status_ll = findViewById(R.id.station_status_ll);
		station_status_sub_ll = findViewById(R.id.station_status_sub_ll);
		try {
			// Any failure in reading or showing the intent model is caught, so the screen still
			// builds and waits for getStationInfoById to fill it.
			chargingStationInfoModel = (ChargingStationInfoModel) getIntent().getSerializableExtra("stationInfo");
			stationName.setText(chargingStationInfoModel.getChargingStationName());
			reviewCount.setText(""+chargingStationInfoModel.getReviewCount());
			if (chargingStationInfoModel.getStationReview() != null) {
				double rating = chargingStationInfoModel.getStationReview().getReviewPoint();
				// Star value keeps the whole part and caps the fraction at 0.5. For example 3.7
				// has a fraction of 0.7, which is capped to give 3.5, while 3.2 stays 3.2.
				double rem = rating - Math.floor(rating);
				rating = (int) rating;
				rem = rem > 0.5 ? 0.5 : rem;
				String value = "" + (rating + rem);
				ratingbar.setRating(Float.parseFloat(value));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The overview tab's fragment class is chosen by the app-wide screen type 1 to 6; setUI
		// casts item 0 back to the same class, so the two switches must stay in step.
		mFragments.clear();
		mViewPager = findViewById(R.id.container);
		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), ChargingStationInfoNewActivity.this);
		switch (EVSPSingleton.stationDetailScreenType()) {
			case 1:
				mFragments.add(OverViewFragment.newInstance(chargingStationInfoModel,chargingStationPriceModel));
				break;
			case 2:
				mFragments.add(OverViewFragmentNew.newInstance(chargingStationInfoModel,chargingStationPriceModel));
				break;
			case 3:
				mFragments.add(StationDetailNewFragment.newInstance(chargingStationInfoModel,chargingStationPriceModel));
				break;
			case 4:
				mFragments.add(OverViewFragmentFour.newInstance(chargingStationInfoModel,chargingStationPriceModel));
				break;
			case 5:
				mFragments.add(OverViewFragmentFive.newInstance(chargingStationInfoModel,chargingStationPriceModel));
				break;
			case 6:
				mFragments.add(OverViewFragmentSix.newInstance(chargingStationInfoModel,chargingStationPriceModel));
				break;

		}

		mFragments.add(ReviewFragment.newInstance(chargingStationInfoModel, ""));
		mFragments.add(AmenitiesFragment.newInstance(chargingStationInfoModel, ""));
		mFragments.add(PhotosFragment.newInstance(chargingStationInfoModel, ""));
		// Titles are added in the same order as the fragments: overview, reviews, amenities,
		// photos.
		mFragmentTitles.add(getResources().getString(R.string.overview));
		mFragmentTitles.add(getResources().getString(R.string.reviews));
		mFragmentTitles.add(getResources().getString(R.string.aminities_ss));
		mFragmentTitles.add(getResources().getString(R.string.photos));
		mSectionsPagerAdapter.setmFragments(mFragments, mFragmentTitles);
		mViewPager.setAdapter(mSectionsPagerAdapter);
		TabLayout tabLayout = findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(mViewPager);
        // Starts the refresh before the page listener and click listeners are attached; the
        // response handler is what calls setUI.
        getStationInfoById();

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int position) {

			}

			@Override
			public void onPageSelected(int state) {
				// the fourth tab (photos) gets the saved grid data
				if(state == 3){
					try {
						((FragmentLifecycle)mSectionsPagerAdapter.getItem(3)).onResumeFragment(mGridDataList);
					}catch (Exception e){
						e.printStackTrace();
					}
                }
			}
		});

		// The floating button opens the complaint screen with only the station name, while the
		// menu's customer-support entry also passes the station ID.
		FloatingActionButton fabBtn = (FloatingActionButton) findViewById(R.id.complain_ticket_fab);
		fabBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ChargingStationInfoNewActivity.this, CreateNewComplaintActivity.class);
				intent.putExtra("stationName", chargingStationInfoModel.getChargingStationName());
				startActivity(intent);
			}
		});


		fab_unfab_img.setOnClickListener(this);
		diraction_btn.setOnClickListener(this);
		station_status_ll.setOnClickListener(this);
		auto_complete_ll.setOnClickListener(this);
		menu_icon.setOnClickListener(this);
		backBtn.setOnClickListener(this);


		// The straight-line estimate is used in one mode. In the other a route request only stores
		// the route distance and duration, though setUI later writes the straight-line figure to
		// the distance label as well.
		if (Constants.isGoogleMap)
			getDisplacement();
		else {
			try {

				double sourceLatitude = EVSPSingleton.getGpsTracker().getLocation().getLatitude();
				double sourceLongitude = EVSPSingleton.getGpsTracker().getLocation().getLongitude();
				getDirections(new GeoPoint(sourceLatitude, sourceLongitude));

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		CrashAnalysis crashAnalysis = new CrashAnalysis(this);
		crashAnalysis.init();
	}


	/**
	 * Asks the server for payment settings of a station owned by another organisation and writes
	 * the result into the shared ConfigurationSetting flags that other screens read.
	 */
	public void GetThirdPartyPaymentSettings() {
		BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<ThirdPartyPaymentSettingModel>() {
			@Override
			public void onError(Exception e) {
				EVSPSingleton.getInstance().showToast(R.string.oops);
			}

			@Override
			public ThirdPartyPaymentSettingModel doInBackground() throws Exception {
				JsonObject requestParams = new JsonObject();
				// The stored organisation ID is a string and is converted to an Integer here, so a
				// non-numeric value throws inside the background task.
				requestParams.addProperty("OrganizationId", Integer.valueOf(PrefrenencesManager.getInstance(ChargingStationInfoNewActivity.this).getOrganizationId()));
				requestParams.addProperty("ChargingStationId", chargingStationInfoModel.getChargingStationId());
				return EVSPSingleton.getRestApi().GetThirdPartyPaymentSettings(requestParams).execute().body();
			}

			@Override
			public void onSuccess(ThirdPartyPaymentSettingModel response) {
				if (response != null) {
					try {
						if (response.isWalletEnable()) {
							ConfigurationSetting.isThirdPartyShowWallet=true;
						}else {
							ConfigurationSetting.isThirdPartyShowWallet=false;
						}

						// Gateway value 2 turns on one gateway flag and clears the other four; any
						// other value leaves all five gateway flags as they were.
						if (response.getPGForThirdParty()==2){
                           ConfigurationSetting.isPayByPaytm = true;
                           ConfigurationSetting.isPayByPayUMoney = false;
                           ConfigurationSetting.isPayByBillDesk = false;
                           ConfigurationSetting.isPayByHDFC = false;
                           ConfigurationSetting.isPayByFonePay = false;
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
	 * Requests live connector status for the station and shows it in a ChargingPointStatusDialog.
	 * The dialog opens only for an OK response with a non-empty list; other HTTP codes do nothing,
	 * and only a null response shows a toast.
	 */
	public void getConnectorTypeListByStation(final int stationId) {
		JsonObject requestParams = new JsonObject();
		requestParams.addProperty("ActionID", 14);
		requestParams.addProperty("StatusID", 1);
		requestParams.addProperty("StationID", stationId);
		requestParams.addProperty("FilterKey", 0);
		requestParams.addProperty("CreatedBy", 0);
		requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(ChargingStationInfoNewActivity.this).getOrganizationId());
		BackgroundWorker.createWithMessage(this, getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<List<StationConnectorsStatusInformation>>>() {
			@Override
			public void onError(Exception e) {
				e.printStackTrace();
			}

			@Override
			public Response<List<StationConnectorsStatusInformation>> doInBackground() throws Exception {
				return EVSPSingleton.getRestApi().stationStatusInfo(requestParams).execute();
			}

			@Override
			public void onSuccess(Response<List<StationConnectorsStatusInformation>> response) {
				if (response != null) {
					if (response.code() == Constants.RESULT_OK) {
						List<StationConnectorsStatusInformation> array = response.body();
						if (array.size() > 0) {
							try {
								ChargingPointStatusDialog chargingPointStatusDialog = new ChargingPointStatusDialog(ChargingStationInfoNewActivity.this, array);
								chargingPointStatusDialog.setCancelable(true);
								chargingPointStatusDialog.show();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}else {
					EVSPSingleton.getInstance().showToast("null response");
				}
			}
		});
	}

	public void getVehicleDetails() {

	}

	/**
	 * Requests one driving route from the source to the station through the directions service,
	 * with full overview geometry and no alternatives. The waypoint list is empty here, so the
	 * loop adds none.
	 */
	public void getDirections(GeoPoint source) {
		GeoPoint destination = new GeoPoint(Double.parseDouble(chargingStationInfoModel.getChargingStationLatitude()), Double.parseDouble(chargingStationInfoModel.getChargingStationLongitude()));
		List<Point> waypoints = new ArrayList<Point>();

		MapmyIndiaDirections.Builder builder = MapmyIndiaDirections.builder()
				.origin(Point.fromLngLat(source.getLongitude(), source.getLatitude()))
				.resource("route_adv").overview("full")
				.alternatives(false)
				.destination(Point.fromLngLat(destination.getLongitude(), destination.getLatitude()));

		// Add all intermediate points.
		for (Point waypoint : waypoints) {
			builder.addWaypoint(waypoint);
		}
		builder.build().enqueueCall(new Callback<DirectionsResponse>() {
			@Override
			public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
				// Only HTTP 200 is handled; other codes and an empty route list leave dstnce and
				// durationInMin unchanged.
				if (response.code() == 200) {
					DirectionsResponse directions = response.body();
					tripList = directions.routes();
					if (tripList.size() > 0) {
						// Each route overwrites the same fields, so the last route in the list
						// decides the stored distance and duration.
						for (int i=0;i<tripList.size();i++){
							String encodedPolylines = tripList.get(i).geometry();
							PolylineUtils.decode(encodedPolylines, 6);
							try {
								double distanceTemptxt = tripList.get(i).distance();
								// Route distance is divided by 1000 and formatted to one decimal;
								// for example 12345 gives 12.345 and then "12.3".
								double distanceInKm = distanceTemptxt /1000;
								String dTemptxtInKM = String.valueOf(distanceInKm);
								dTemptxtInKM = String.valueOf(Double.parseDouble(dTemptxtInKM));
								finalDistance = dTemptxtInKM;
								DecimalFormat df = new DecimalFormat("0.0");
								dstnce = df.format(Double.parseDouble(finalDistance));
								// Route duration divided by 60 and rounded gives whole minutes,
								// later shown in the availability alert and sent as EstimatedTime.
								double temp = Math.round(tripList.get(i).duration() / 60);
								durationInMin = (int) temp;

							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}
				}
			}

			@Override
			public void onFailure(Call<DirectionsResponse> call, Throwable t) {
				// Only timeouts show a toast; other failures are dropped without notice.
				if (t instanceof TimeoutException || t instanceof SocketTimeoutException) {
					EVSPSingleton.getInstance().showToast("Time out: Please try again");
				}
			}
		});
	}

	/**
	 * Writes the straight-line distance from the GPS fix to the station, one decimal followed by
	 * "km(s)" on a new line. Any failure, such as a missing fix or unparsable coordinates, shows
	 * "Navigate" instead.
	 */
	public void getDisplacement() {
		try {
			DecimalFormat df = new DecimalFormat("0.0");
			double distance = distance(Double.parseDouble(chargingStationInfoModel.getChargingStationLatitude()),
					Double.parseDouble(chargingStationInfoModel.getChargingStationLongitude()),
					EVSPSingleton.getGpsTracker().getLocation().getLatitude(),
					EVSPSingleton.getGpsTracker().getLocation().getLongitude());
			String disText = df.format(distance);
			station_distance.setText(disText + "\nkm(s)");
		} catch (Exception e) {
			station_distance.setText("Navigate");
		}
	}

	/**
	 * Registers the user for an alert if the station becomes unavailable within durationInMin, and
	 * opens directions only after the server answers OK. Other codes show the code and message,
	 * and a thrown error shows the generic oops toast.
	 */
	public void sendUserCSAvailibilityAlert() {
		EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
			@Override
			public void run() {
				JsonObject requestParams = new JsonObject();
				requestParams.addProperty("ChargingStationId", chargingStationInfoModel.getChargingStationId());
				requestParams.addProperty("ActionId", 0);
				requestParams.addProperty("EstimatedTime", durationInMin);
				requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(ChargingStationInfoNewActivity.this).getOrganizationId());
				requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(ChargingStationInfoNewActivity.this).getEmpID());
				BackgroundWorker.createWithTitleRes(ChargingStationInfoNewActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
					@Override
					public void onError(Exception e) {
						EVSPSingleton.getInstance().showToast(R.string.oops);
					}

					@Override
					public Response<JsonPrimitive> doInBackground() throws Exception {
						return EVSPSingleton.getRestApi().userCSAvailabilityAlert(requestParams).execute();
					}

					@Override
					public void onSuccess(Response<JsonPrimitive> response) {
						try {
							if (response.code() == Constants.RESULT_OK) {
								showDirections();
							} else {
								EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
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
	 * Refreshes the station with action 2 and filter "300", sending the employee and role IDs when
	 * logged in and 0 for both otherwise. The request is built inside the checkInternet runnable
	 * and run through BackgroundWorker, and the OK path replaces chargingStationInfoModel.
	 */
	public void getStationInfoById() {
		EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
			@Override
			public void run() {
				JsonObject requestParams = new JsonObject();
				requestParams.addProperty("ActionID", 2);
				requestParams.addProperty("StatusID", 1);
				requestParams.addProperty("StationId", chargingStationInfoModel.getID());
				requestParams.addProperty("FilterKey", "300");
				requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(ChargingStationInfoNewActivity.this).getOrganizationId());
				if (PrefrenencesManager.getInstance(ChargingStationInfoNewActivity.this).isLoggedIn()) {
					requestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(ChargingStationInfoNewActivity.this).getEmpID());
					requestParams.addProperty("MasterRoleID", PrefrenencesManager.getInstance(ChargingStationInfoNewActivity.this).getMasterRoleId());
				} else {
					requestParams.addProperty("CreatedBy", 0);
					requestParams.addProperty("MasterRoleID", 0);
				}

				BackgroundWorker.createWithTitleRes(ChargingStationInfoNewActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ChargingStationInfoModel>>() {
					@Override
					public void onError(Exception e) {
						e.printStackTrace();
						EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
					}

					@Override
					public Response<ChargingStationInfoModel> doInBackground() throws Exception {
						return EVSPSingleton.getRestApi().getStationInfoById(requestParams).execute();
					}

					@Override
					public void onSuccess(Response<ChargingStationInfoModel> response) {
						try {
							if (response != null) {
								if (response.code() == Constants.RESULT_OK) {
									chargingStationInfoModel = response.body();

									// A station outside the user's organisation needs that
									// operator's payment settings; an in-house station shows the
									// wallet. A non-numeric stored organisation ID throws here,
									// and the outer catch prints it.
									if (chargingStationInfoModel.getChargingStationOrganizationId() != Integer.parseInt(PrefrenencesManager.getInstance(ChargingStationInfoNewActivity.this).getOrganizationId())) {
										GetThirdPartyPaymentSettings();
									} else {
										ConfigurationSetting.isThirdPartyShowWallet = true;
									}

									// checkStationClose must run before setUI, because setUI
									// reaches setStationStatusButton, which reads isStationClosed.
									checkStationClose(chargingStationInfoModel);
									setUI();
									cpoId = chargingStationInfoModel.getTenantID();
									Log.e("getStationInfoById", "cpoId.. "+cpoId);
								} else if (response.code() == Constants.Unauthorized) {
									EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
								}  else {
									EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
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

	/**
	 * Toggles the favourite state. An existing favourite ID sends action -1 to remove it;
	 * otherwise action 0 with star count 1 adds it. The nickname falls back to "abc" when none was
	 * entered.
	 */
	public void setAsFavorite() {
		SimpleDateFormat dateFormat;
		// Creation time is formatted as "yyyy-MM-dd HH:mm" in the device's default locale and time
		// zone.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Calendar cal = Calendar.getInstance();
		String date = dateFormat.format(cal.getTime());
		int actionID = 0;
		if (chargingStationInfoModel.getAsFavoriteModels().getFavouriteID() > 0) {
			actionID = -1;
		} else {
			actionID = 0;
			startCount = 1;
		}

		if (nickName == null || nickName.length() == 0) {
			nickName = "abc";
		}

		MarkAsFavoriteModel asFavoriteModel = new MarkAsFavoriteModel();
		asFavoriteModel.setStatusID(1);
		asFavoriteModel.setActionID(actionID);
		asFavoriteModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(ChargingStationInfoNewActivity.this).getOrganizationId()));
		asFavoriteModel.setCategoryID(4);
		// Employee and organisation IDs are stored as strings and parsed to long here; a
		// non-numeric value throws before any request is made.
		asFavoriteModel.setCreatedBy(Long.parseLong(PrefrenencesManager.getInstance(ChargingStationInfoNewActivity.this).getEmpID()));
		asFavoriteModel.setCreatedOn(date);
		asFavoriteModel.setFavouriteID(chargingStationInfoModel.getAsFavoriteModels().getFavouriteID());
		asFavoriteModel.setNickName(nickName);
		asFavoriteModel.setReferenceID(chargingStationInfoModel.getID().intValue());
		asFavoriteModel.setStarCount(startCount);

		BackgroundWorker.createWithTitleRes(ChargingStationInfoNewActivity.this,
				R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {

					@Override
					public void onError(Exception ex) {
						ex.printStackTrace();
						EVSPSingleton.getInstance().showToast(R.string.oops);
					}

					@Override
					public Response<JsonPrimitive> doInBackground() throws Exception {
						return EVSPSingleton.getRestApi().setAsFavorite(asFavoriteModel).execute();
					}

					@Override
					public void onSuccess(Response<JsonPrimitive> result) {
						try {
							if (result != null) {
								if (result.code() == Constants.RESULT_OK) {
									JsonPrimitive response = result.body();
									// startCount still 1 means this call was an add. The returned
									// integer becomes the new favourite ID, and a later tap then
									// takes the removal path in onClick.
									if (startCount != 0) {
										fab_unfab_img.setBackground(getResources().getDrawable(R.drawable.fab_color_drawable_resource, null));
										fav_txt.setText(getResources().getString(R.string.unmark_favorite));
										startCount = 0;
										// Hindi locales get a hard-coded message in place of the
										// string resource; removals below do the same.
										if (getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi")) {
											EVSPSingleton.getInstance().showToast("स्टेशन को आपकी पसंदीदा सूची में जोड़ दिया गया है।");
										} else {
											EVSPSingleton.getInstance().showToast(R.string.stationAddedToFavouriteList);
										}
										chargingStationInfoModel.getAsFavoriteModels().setFavouriteID(response.getAsInt());
									} else {
										fab_unfab_img.setBackground(getResources().getDrawable(R.drawable.grey_circle, null));
										fav_txt.setText(getResources().getString(R.string.mark_favorite));
										// After a removal the favourite ID is reset to 0, so the
										// next tap asks for a nickname and adds again.
										chargingStationInfoModel.getAsFavoriteModels().setFavouriteID(0);
										if (getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi")) {
											EVSPSingleton.getInstance().showToast("स्टेशन को आपकी पसंदीदा सूची से हटा दिया गया है।");
										} else {
											EVSPSingleton.getInstance().showToast(R.string.stationRemovedFromFavouriteList);
										}
									}
								} else if (result.code() == Constants.Unauthorized) {
									EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
								} else {
									EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
								}
							} else {
								EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}

					}
				});

	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	/**
	 * Fills the header from the refreshed model and updates the shared ConfigurationSetting values
	 * for book-now access, station name and city. It passes the model to the overview fragment and
	 * sets the status, favourite and distance views, then loads the banner and logo images.
	 */
	public void setUI() {
		stationName.setText(chargingStationInfoModel.getChargingStationName());
		Station_type_txt.setText(chargingStationInfoModel.getStationType());

		if (chargingStationInfoModel.getTotalAutoStartChargers() > 0) {
			auto_complete_ll.setVisibility(View.VISIBLE);
		} else {
			auto_complete_ll.setVisibility(View.GONE);
		}
		logoName.setText(chargingStationInfoModel.getChargingStationOperator());
		lastChargingTime = chargingStationInfoModel.getLastCharging();
		ConfigurationSetting.CanAccessBookNow = chargingStationInfoModel.isCSK2();
		reviewCount.setText("" + chargingStationInfoModel.getStationReview().getReviewsCount());

		ConfigurationSetting.ChargingStationName = chargingStationInfoModel.getChargingStationName();
		ConfigurationSetting.CityName = chargingStationInfoModel.getCityName();

		try {
			// Casts pager item 0 to the class chosen for the same screen type in onCreate; type 6
			// receives no favourite data.
			switch (EVSPSingleton.stationDetailScreenType()) {
				case 1:
					((OverViewFragment) mSectionsPagerAdapter.getItem(0)).setFavouriteData(chargingStationInfoModel);
					break;
				case 2:
					((OverViewFragmentNew) mSectionsPagerAdapter.getItem(0)).setFavouriteData(chargingStationInfoModel);
					break;
				case 3:
					((StationDetailNewFragment) mSectionsPagerAdapter.getItem(0)).setFavouriteData(chargingStationInfoModel);
					break;
				case 4:
					((OverViewFragmentFour) mSectionsPagerAdapter.getItem(0)).setFavouriteData(chargingStationInfoModel);
					break;
				case 5:
					OverViewFragmentFive fragmentFive = ((OverViewFragmentFive) mSectionsPagerAdapter.getItem(0));
					fragmentFive.setFavouriteData(chargingStationInfoModel);
					break;
				case 6:
					OverViewFragmentSix overViewFragmentSix = ((OverViewFragmentSix) mSectionsPagerAdapter.getItem(0));
					break;

			}
			// Only the marked state is applied; views start in the unmarked look from the layout.
			if (chargingStationInfoModel.getAsFavoriteModels().getFavouriteID() > 0) {
				fab_unfab_img.setBackground(getResources().getDrawable(R.drawable.fab_color_drawable_resource, null));
				fav_txt.setText(getResources().getString(R.string.unmark_favorite));
			}

			if (Constants.isLastUseShow) {
				if (chargingStationInfoModel.getLastCharging() != null && !chargingStationInfoModel.getLastCharging().equalsIgnoreCase("")) {
					// The last-charging value is split at its first space, so a value of the form
					// "A B" reads "Last used A at B"; the second part keeps its leading space.
					lastUseTime.setText("Last used " + chargingStationInfoModel.getLastCharging().substring(0, chargingStationInfoModel.getLastCharging().indexOf(" "))
							+ " at" + chargingStationInfoModel.getLastCharging().substring(chargingStationInfoModel.getLastCharging().indexOf(" ")));
				}
			} else {
				lastUseTime.setVisibility(View.GONE);
			}

			// Same half-star cap as in onCreate, applied to the refreshed review point.
			double rating = Float.parseFloat(String.valueOf(chargingStationInfoModel.getStationReview().getReviewPoint()));
			double rem = rating - Math.floor(rating);
			rating = (int) rating;
			rem = rem > 0.5 ? 0.5 : rem;
			String value = "" + (rating + rem);
			ratingbar.setRating(Float.parseFloat(value));

			// A display name containing "Available" gets green text and a green dot, with fixed
			// Hindi text for Hindi locales. Any other name with status ID not 1 gets a red dot and
			// white text, and setStationStatusButton then runs and may override either result.
			if (chargingStationInfoModel.getChargingStationStatusDisplayName().contains("Available") ) {
				Locale myLocale = getResources().getConfiguration().locale;
				station_status.setTextColor(getResources().getColor(R.color.green, null));
				station_status_view.setBackgroundResource(R.drawable.green_circle);
				if (myLocale.getLanguage().equalsIgnoreCase("hi")) {
					station_status.setText("उपलब्ध");
				} else {
					station_status.setText(chargingStationInfoModel.getChargingStationStatusDisplayName());
				}
			} else {
				if (chargingStationInfoModel.getChargingStationStatusID() != 1) {
					station_status_sub_ll.setBackgroundResource(R.drawable.round_red_ractangle_blank);
					station_status.setTextColor(getResources().getColor(R.color.white, null));
					station_status.setText(chargingStationInfoModel.getChargingStationStatusDisplayName());
					station_status_view.setBackgroundResource(R.drawable.red_circle);
				}
			}

			setStationStatusButton(chargingStationInfoModel);
			// Rewrites the distance label with the straight-line estimate in both modes.
			getDisplacement();
		} catch (Exception e) {
			e.printStackTrace();
		}


		// Image paths are relative; the station's own website URL is the base when present, and
		// the stored site URL from preferences otherwise.
		if (chargingStationInfoModel.getWebSiteUrl() == null) {
			fullWatermarkImgUrl = PrefrenencesManager.getInstance(this).getWebSiteUrl() + chargingStationInfoModel.getLogoPath_WM();
			fullImgLogoUrl = PrefrenencesManager.getInstance(this).getWebSiteUrl() + chargingStationInfoModel.getLogoPath_CS();
            top_img_url = PrefrenencesManager.getInstance(this).getWebSiteUrl() + chargingStationInfoModel.getChargingStationPhotoUrl();
		} else {
			fullWatermarkImgUrl = chargingStationInfoModel.getWebSiteUrl() + chargingStationInfoModel.getLogoPath_WM();
			fullImgLogoUrl = chargingStationInfoModel.getWebSiteUrl() + chargingStationInfoModel.getLogoPath_CS();
			top_img_url = chargingStationInfoModel.getWebSiteUrl() + chargingStationInfoModel.getChargingStationPhotoUrl();
		}

		if (chargingStationInfoModel.getChargingStationPhotoUrl() != null) {
			// Both cache policies are set to no-cache, so the banner is fetched again each time
			// setUI runs; nothing is loaded when the photo path is null.
			Picasso.with(this).load(top_img_url).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).
					placeholder(getResources().getDrawable(R.drawable.station_img_placeholder, null)).into(top_img);
		}


		(chargingStationInfoModel.getLogoPath_CS() != null && !chargingStationInfoModel.getLogoPath_CS().equalsIgnoreCase("")
				? Picasso.with(this).load(fullImgLogoUrl).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
				: Picasso.with(this).load(R.drawable.electreefi_logo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
						.placeholder(R.drawable.electreefi_logo))
				.resize(100, 100).into(chargingInfoLogoImg);
	}

	/**
	 * Offers an alert for the next durationInMin minutes before navigating. With the box checked,
	 * directions open only after the alert request succeeds; unchecked, they open at once.
	 */
	public void showUserCSAvailabilityAlert() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = this.getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.user_cs_availbility_alert, null);
		builder.setCancelable(true);
		builder.setView(dialogView);
		Button ok = (Button) dialogView.findViewById(R.id.ok);
		final CheckBox availibilityCheck = (CheckBox) dialogView.findViewById(R.id.availibilityCheck);
		availibilityCheck.setText(getResources().getString(R.string.alert_me_in_case_this_station_becomes_unavailable_in, String.valueOf(durationInMin)));
		final AlertDialog dialog = builder.create();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (availibilityCheck.isChecked()) {
					sendUserCSAvailibilityAlert();
				} else {
					showDirections();
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Reloads the shared configuration on each resume, and for users with a corporate ID above 0
	 * also loads the operator settings for this station, using whichever model copy is current at
	 * that moment.
	 */
	@Override
	public void onResume() {
		super.onResume();
		try {
			 EVSPSingleton.getInstance().getConfigSettings(this);
			int corporateID = PrefrenencesManager.getInstance(ChargingStationInfoNewActivity.this).getCorporateID();
			if (corporateID > 0) {
				EVSPSingleton.getInstance().getCPOSettingsByStationId(chargingStationInfoModel.getChargingStationId());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

    @Override
    public void setUserName(String arg) {

    }

    /**
     * Inflates the home menu only when the global flag allows it; its item closes the screen in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
	    Log.e("onCreateOptionsMenu","cpoId.. "+cpoId);
        if(Constants.isHomeIconShow){
            getMenuInflater().inflate(R.menu.home_menu,  menu);
        }
		return super.onCreateOptionsMenu(menu);
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.home_btn) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles every header tap by comparing the view's identity with each field; the checks are
     * independent ifs, and each view matches at most one.
     */
    @Override
    public void onClick(View view) {

		if (view == menu_icon) {
			if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
				listPopup(view);
			} else {
				finish();
			}
		}

		if (view == auto_complete_ll) {
			viewAutoCharge();
		}

		if (view == backBtn) {
			finish();
		}

		// Logged-in users with an existing favourite go straight to removal; otherwise they are
		// asked for a nickname first, which then adds the favourite. Logged-out users get the
		// shared login prompt.
		if (view == fab_unfab_img) {
			if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
				if (chargingStationInfoModel.getAsFavoriteModels().getFavouriteID() > 0) {
					setAsFavorite();
				} else {
					setNickName();
				}
			} else {
				EVSPSingleton.dailog(this);
			}

		}

		if (view == diraction_btn) {
			if (EVSPSingleton.getGpsTracker().getLocation() != null && EVSPSingleton.getGpsTracker().getLocation() != null) {
				showDirections();
			} else {
				EVSPSingleton.getInstance().showToast(R.string.NoLocation);
			}
		}

		// With online chargers the live connector list is fetched; with none, a toast says whether
		// all chargers or the single charger is offline, based on whether more than one connector
		// type is listed.
		if (view == station_status_ll) {
			if (chargingStationInfoModel.getStationReview().getOnlineChargerCount() != 0) {
				getConnectorTypeListByStation(chargingStationInfoModel.getChargingStationId());
			} else {
				if (chargingStationInfoModel.getConnectorTypeDetailsModel().size() > 1) {
					Toast.makeText(ChargingStationInfoNewActivity.this, getResources().getString(R.string.status_staion_all_charger_offline), Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(ChargingStationInfoNewActivity.this, getResources().getString(R.string.status_staion_charger_offline), Toast.LENGTH_LONG).show();
				}
			}
		}

    }

    /**
     * Shows the logged-in menu as a popup half the screen wide, anchored to the tapped icon. Title
     * colours follow the stored theme name, and the default colour is used when no name matches.
     */
    public void listPopup(View v) {

		Integer width = getResources().getDisplayMetrics().widthPixels / 2;
		// Height is the screen height times 140 divided by 10, so 14 times the screen height, and
		// it is used only as the height argument to measure.
		Integer height = (getResources().getDisplayMetrics().heightPixels * 140) / 10;

		LayoutInflater layoutInflater
				= (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.menu_layout, null);
		ListPopupWindow pw = new ListPopupWindow(this);
		TextView home_menuTitle = popupView.findViewById(R.id.home_menuTitle);
		TextView menuTitle = popupView.findViewById(R.id.menuTitle);
		if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane")) {
			home_menuTitle.setTextColor(getResources().getColor(R.color.Mobilane, null));
			menuTitle.setTextColor(getResources().getColor(R.color.Mobilane, null));
		} else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("IOCL")) {
			home_menuTitle.setTextColor(getResources().getColor(R.color.iocl_toolbar_theme, null));
			menuTitle.setTextColor(getResources().getColor(R.color.iocl_toolbar_theme, null));
		} else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("i")) {
			home_menuTitle.setTextColor(getResources().getColor(R.color.ion_charge_btn, null));
			menuTitle.setTextColor(getResources().getColor(R.color.ion_charge_btn, null));
		} else {
			home_menuTitle.setTextColor(getResources().getColor(R.color.appBar, null));
			menuTitle.setTextColor(getResources().getColor(R.color.appBar, null));
		}
		View homeClick = popupView.findViewById(R.id.home_ll);
		View customerSupportClick = popupView.findViewById(R.id.customer_support_ll);


		// The support entry opens the complaint screen with both the station name and the station
		// ID, so the complaint is tied to this station.
		customerSupportClick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(ChargingStationInfoNewActivity.this, CreateNewComplaintActivity.class);
				intent.putExtra("stationName",chargingStationInfoModel.getChargingStationName());
				intent.putExtra("chargingStationId",chargingStationInfoModel.getChargingStationId());
				startActivity(intent);
			}
		});
		homeClick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		popupView.measure(width, height);
		pw.setPromptView(popupView);
		pw.setContentWidth(width);
		pw.setAnchorView(v);
		pw.show();

	}

	/**
	 * Called by a fragment to keep its photo grid data here, so the photos tab can get it back
	 * through onResumeFragment when it is selected.
	 */
	@Override
	public void saveStationPhotos(List mGridDataList) {
		this.mGridDataList = mGridDataList;
	}

	/**
	 * Shows a fixed notice about auto-start charging. The cancel button is hidden and back does
	 * not dismiss it, so okay is the only way to close it.
	 */
	public void viewAutoCharge() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(ChargingStationInfoNewActivity.this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.alert_message_dialog, null);
		builder.setCancelable(false);
		builder.setView(dialogView);
		TextView alertMessage = (TextView) dialogView.findViewById(R.id.alertMessage);
		Button cancel = (Button) dialogView.findViewById(R.id.cancel);
		Button okay = (Button) dialogView.findViewById(R.id.okay);
		String message = getResources().getString(R.string.auto_charge_station_detail);
		alertMessage.setText(message);
		final AlertDialog alertDialog = builder.create();
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		cancel.setVisibility(View.GONE);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});
		okay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});

		alertDialog.show();
	}

	/**
	 * Asks for a nickname, prefilled with the station name, before adding a favourite. An empty
	 * entry shows an error and keeps the dialog open, and closing it adds nothing.
	 */
	public void setNickName() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(ChargingStationInfoNewActivity.this);
		LayoutInflater inflater = getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.nickname_dialog, null);
		builder.setCancelable(false);
		builder.setView(dialogView);
		Button closeButton = (Button) dialogView.findViewById(R.id.closeButton);
		Button submitName = (Button) dialogView.findViewById(R.id.submitName);
		EditText nickNameInput = (EditText) dialogView.findViewById(R.id.addNickName);
		nickNameInput.setText(chargingStationInfoModel.getChargingStationName());
		final AlertDialog dialog = builder.create();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		submitName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The entered text is stored in the nickName field, which setAsFavorite reads when
				// it builds the request.
				nickName = nickNameInput.getText().toString();
				if (nickName.length() > 0) {
					dialog.dismiss();
					setAsFavorite();
				} else {
					nickNameInput.setError(getResources().getString(R.string.nickNameRequired));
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
}
