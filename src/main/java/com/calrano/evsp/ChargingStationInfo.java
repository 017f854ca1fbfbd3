/*
 * Shows the details screen for one charging station: a header with name, operator, review count,
 * star rating, logos and last-use time, above a four-page tab pager (an overview page, reviews,
 * amenities, photos). The station model arrives as the "stationInfo" intent extra, fills the
 * header at once, and is then replaced by a fresh copy from getStationInfoById, which also
 * refreshes the header and pushes the model into the overview page. Review and photo loaders hand
 * their lists to pages 1 and 3 through FragmentLifecycle, and pages report photos back through
 * OnFragmentEventListener.saveStationPhotos. Every request method reads chargingStationInfoModel,
 * so onCreate must set it before any of them runs.
 */
package com.calrano.evsp;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.SectionsPagerAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.complainModule.CreateNewComplaintActivity;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.fragments.AmenitiesFragment;
import com.calrano.fragments.OverViewFragmentFive;
import com.calrano.fragments.OverViewFragmentFour;
import com.calrano.fragments.StationDetailNewFragment;
import com.calrano.interfaces.FragmentLifecycle;
import com.calrano.interfaces.OnFragmentEventListener;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.ChargingStationPriceModel;
import com.calrano.model.ChargingStationReviewsModel;
import com.calrano.model.GridItem;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * Activity that owns the station header views and the pager; it is also the click listener for the
 * menu and back icons and the event listener its fragments call back into.
 */
@Keep
public class ChargingStationInfo extends AppCompatActivity implements OnFragmentEventListener, View.OnClickListener {

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    /**
     * Station being shown: first taken from the intent extra in onCreate, then overwritten by the
     * body of a successful getStationInfoById response; every request builder reads its ID from
     * here.
     */
    ChargingStationInfoModel chargingStationInfoModel;
    /**
     * Pages for the pager, kept index-aligned with mFragmentTitles: index 0 overview, 1 reviews, 2
     * amenities, 3 photos; the result handlers rely on these fixed indexes.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mFragmentTitles = new ArrayList<>();
    /**
     * Empty price model created here and passed unchanged to whichever overview fragment onCreate
     * builds.
     */
    ChargingStationPriceModel chargingStationPriceModel = new ChargingStationPriceModel();
    private RatingBar ratingbar;
    private TextView stationName, reviewCount;
    ImageView chargingInfoLogoImg, waterMarkLogo;
    private TextView logoName;
    private TextView lastUseTime, labeltext;
    CoordinatorLayout main_content;
    /**
     * Full logo URLs built in getStationInfoById's success handler by joining a base web site URL
     * with the model's WM and CS logo paths.
     */
    String fullWatermarkImgUrl,fullImgLogoUrl;
    /**
     * Raw last-charging text from the refreshed model; formatedDate parses it as dd/MM/yy.
     */
    String lastChargingTime;
    ImageView backBtn, menu_icon;
    /**
     * Photo items most recently reported by a fragment through saveStationPhotos; handed to the
     * photos page each time page 3 is selected.
     */
    private List<GridItem> mGridDataList = new ArrayList<>();
    int reviewsCount;
    int stationID;
    ScrollView textScroll;

    /**
     * Result sink for getStationInfo: a non-null response is only written to the log, a null one
     * shows a long "NO RESULTS FOUND" toast.
     */
    private void handleResults(JsonObject result) {
        if (result != null) {
            Log.e("LOG", "onNext: " + result.toString());
        } else {
            Toast.makeText(this, "NO RESULTS FOUND", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same log-or-toast handling as handleResults, for the typed model returned by
     * getStationInformationDetail.
     */
    private void handleStationInformationDetailResults(ChargingStationInfoModel result) {
        if (result != null) {
            Log.e("LOG", "onNext: " + result.toString());
        } else {
            Toast.makeText(this, "NO RESULTS FOUND", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Wraps the base context with the locale chosen in preferences before the activity attaches,
     * so every string and layout resource below resolves in that language.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }
    /**
     * Converts lastChargingTime from a day/month/two-digit-year form to day, short month name and
     * four-digit year, for example "05/03/24" becomes "05 Mar 2024" (month name follows the
     * default locale). On a ParseException the stack trace is printed and null is returned.
     */
    public String formatedDate() {
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yy");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
        Date date = null;
        String outputDate = null;
        try {
            date = inputFormat.parse(lastChargingTime);
            outputDate = outputFormat.format(date);
            Log.e("date formate", outputFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputDate;
    }

    /**
     * Loads the station's reviews and hands them to the reviews page; the request filters by the
     * model ID sent as a string, not as a number.
     */
    public void getFeedbackReview() {
        JsonObject ratingRequestParam = new JsonObject();
        ratingRequestParam.addProperty("ActionID", 2);
        ratingRequestParam.addProperty("StatusID", 1);
        ratingRequestParam.addProperty("FilterKey", String.valueOf(chargingStationInfoModel.getID()));
        ratingRequestParam.addProperty("CategoryId", 4);

        // Runs the blocking Retrofit call in doInBackground and delivers the response to onSuccess
        // or the thrown exception to onError, which shows the generic "oops" string.
        BackgroundWorker.createWithMessage(this, "",
                new BackgroundWorker.TaskHandler<Response<List<ChargingStationReviewsModel>>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<List<ChargingStationReviewsModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getFeedbackDetails(ratingRequestParam).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<ChargingStationReviewsModel>> result) {
                        try {
                            // A null response gets a fixed retry message; a non-OK status shows
                            // the HTTP code and message; only an OK status updates the screen.
                            if (result != null) {
                                if (result.code() == Constants.RESULT_OK) {
                                    // A fresh copy of the review layout is inflated here and its
                                    // list or empty-text visibility set from the result size.
                                    LayoutInflater inflater = LayoutInflater.from(ChargingStationInfo.this);
                                    View view = inflater.inflate(R.layout.fragment_review, null);
                                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                                    TextView reviewEmpty = (TextView) view.findViewById(R.id.reviewEmpty);
                                    List<ChargingStationReviewsModel> reviewsResult = result.body();
                                    if (reviewsResult.size() > 0) {

                                        recyclerView.setVisibility(View.VISIBLE);
                                        reviewEmpty.setVisibility(View.GONE);

                                    } else {
                                        recyclerView.setVisibility(View.GONE);
                                    }

                                    // Replaces whatever count the header showed earlier (from the
                                    // intent model or the refreshed model) with the number of
                                    // reviews actually returned.
                                    reviewsCount = reviewsResult.size();
                                    // Page 1 is the reviews page per the order built in onCreate;
                                    // the cast requires it to implement FragmentLifecycle, and any
                                    // failure lands in the catch below.
                                    reviewCount.setText("" + reviewsCount);
                                    ((FragmentLifecycle) mSectionsPagerAdapter.getItem(1))
                                            .onResumeFragment(reviewsResult);
                                } else {
                                    if (result.code() == Constants.Unauthorized) {
                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                    } else {
                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                    }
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

    /**
     * Posts the same request body as getStationInfoById to the RxJava photos endpoint: the network
     * call is subscribed on the io scheduler, the result observed on the main thread and passed to
     * handleResults, and errors are only printed.
     */
    public void getStationInfo() {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("ActionID", 2);
        requestParams.addProperty("StatusID", 1);
        requestParams.addProperty("StationId", chargingStationInfoModel.getID());
        requestParams.addProperty("FilterKey", "300");
        // Logged-in users send their employee and master role IDs; anonymous users send 0 for
        // both.
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
            requestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
            requestParams.addProperty("MasterRoleID", PrefrenencesManager.getInstance(this).getMasterRoleId());
        } else {
            requestParams.addProperty("CreatedBy", 0);
            requestParams.addProperty("MasterRoleID", 0);
        }

        EVSPSingleton.getRestApi().getStationPhotosRXJAVA(requestParams)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(getRequestParams -> handleResults(getRequestParams), Throwable::printStackTrace);
    }

    /**
     * Refreshes the full station record and repaints the header from it; the request is only built
     * and sent inside the runnable that checkInternet is given.
     */
    public void getStationInfoById() {

        EVSPSingleton
                .getRestApi()
                .checkInternet(this, new Runnable() {
                    @Override
                    public void run() {
                        final JsonObject requestParams = new JsonObject();
                        requestParams.addProperty("ActionID", 2);
                        requestParams.addProperty("StatusID", 1);
                        // StationId comes from the model received through the intent; the response
                        // body then replaces that model.
                        requestParams.addProperty("StationId", chargingStationInfoModel.getID());
                        requestParams.addProperty("FilterKey", "300");
                        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(ChargingStationInfo.this).getOrganizationId());
                        if (PrefrenencesManager.getInstance(ChargingStationInfo.this).isLoggedIn()) {
                            requestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(ChargingStationInfo.this).getEmpID());
                            requestParams.addProperty("MasterRoleID", PrefrenencesManager.getInstance(ChargingStationInfo.this).getMasterRoleId());
                        } else {
                            requestParams.addProperty("CreatedBy", 0);
                            requestParams.addProperty("MasterRoleID", 0);
                        }

                        // Unlike the review loader, this worker is created with the "please wait"
                        // title resource.
                        BackgroundWorker.createWithTitleRes(ChargingStationInfo.this, R.string.please_wait,
                                new BackgroundWorker.TaskHandler<Response<ChargingStationInfoModel>>() {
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
                                    public void onSuccess(Response<ChargingStationInfoModel> result) {
                                        try {
                                            if (result != null) {
                                                if (result.code() == Constants.RESULT_OK) {
                                                    // The response body becomes the new
                                                    // chargingStationInfoModel, so later request methods
                                                    // use the refreshed station data.
                                                    chargingStationInfoModel = result.body();
                                                    stationName.setText(chargingStationInfoModel.getChargingStationName());
                                                    logoName.setText(chargingStationInfoModel.getChargingStationOperator());
                                                    // Stored for formatedDate, which parses this value
                                                    // with the dd/MM/yy pattern.
                                                    lastChargingTime = chargingStationInfoModel.getLastCharging();

                                                    // These values go into static fields of
                                                    // ConfigurationSetting, so they outlive this
                                                    // activity and hold the last station loaded.
                                                    ConfigurationSetting.CanAccessBookNow = chargingStationInfoModel.isCSK2();

                                                    reviewCount.setText("" + chargingStationInfoModel.getStationReview().getReviewsCount());
                                                    ConfigurationSetting.ChargingStationName = chargingStationInfoModel.getChargingStationName();
                                                    ConfigurationSetting.CityName = chargingStationInfoModel.getCityName();

                                                    // Inner try: a failed cast, a null review object or
                                                    // an unparsable review point skips only the overview
                                                    // update and rating, while the logos and last-use
                                                    // text below are still applied.
                                                    try {
                                                        // Page 0 was built in onCreate from the same
                                                        // stationDetailScreenType value, so each case casts
                                                        // it to the fragment class that onCreate created for
                                                        // that value; a value outside 1 to 5 matches no case
                                                        // and the overview is not updated.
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
                                                                ((OverViewFragmentFive) mSectionsPagerAdapter.getItem(0)).setFavouriteData(chargingStationInfoModel);


                                                                break;
                                                        }

                                                        // The review point is turned into text and parsed as
                                                        // a float, so any numeric type from the model can be
                                                        // handled the same way.
                                                        double revFloor = (Float.parseFloat(String.valueOf(chargingStationInfoModel.getStationReview().getReviewPoint())));
                                                        // Fractional part of the rating, used to choose how
                                                        // the stars are drawn.
                                                        double revInr = revFloor - Math.floor(revFloor);
                                                        double rev2;
                                                        // A fraction above one half is cut to exactly one
                                                        // half, otherwise it is kept: 3.7 gives 3.5, while
                                                        // 3.3 stays about 3.3 and 4.0 stays 4.0.
                                                        if (revInr > 0.5)
                                                            rev2 = (int) revFloor + 0.5;
                                                        else
                                                            rev2 = (int) revFloor + revInr;
                                                        ratingbar.setRating(Float.parseFloat("" + rev2));
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                    // For logo image

                                                    if (chargingStationInfoModel.getWebSiteUrl() == null) {
                                                        // When the station has no web site URL of its own,
                                                        // the base stored in preferences is used; the
                                                        // model's WM and CS logo paths are appended either
                                                        // way.
                                                        fullWatermarkImgUrl = PrefrenencesManager.getInstance(ChargingStationInfo.this).getWebSiteUrl() + chargingStationInfoModel.getLogoPath_WM();
                                                        fullImgLogoUrl = PrefrenencesManager.getInstance(ChargingStationInfo.this).getWebSiteUrl() + chargingStationInfoModel.getLogoPath_CS();
                                                    } else {
                                                        fullWatermarkImgUrl = chargingStationInfoModel.getWebSiteUrl() + chargingStationInfoModel.getLogoPath_WM();
                                                        fullImgLogoUrl = chargingStationInfoModel.getWebSiteUrl() + chargingStationInfoModel.getLogoPath_CS();
                                                    }

                                                    // A null WM path loads the bundled watermark
                                                    // drawable instead of a network URL; both branches
                                                    // skip Picasso's memory cache and the network cache,
                                                    // so a changed logo is fetched again each time.
                                                    if (chargingStationInfoModel.getLogoPath_WM() == null) {
                                                        Picasso.with(ChargingStationInfo.this)
                                                                .load(R.drawable.electreefi_watermark)
                                                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                                                .placeholder(R.drawable.electreefi_watermark)
                                                                .into(waterMarkLogo);
                                                    } else {
                                                        Picasso.with(ChargingStationInfo.this)
                                                                .load(fullWatermarkImgUrl).memoryPolicy(MemoryPolicy.NO_CACHE)
                                                                .networkPolicy(NetworkPolicy.NO_CACHE).into(waterMarkLogo);
                                                    }
                                                    // Same rule for the CS logo: the bundled logo
                                                    // drawable when the path is null, otherwise the full
                                                    // URL built above.
                                                    if (chargingStationInfoModel.getLogoPath_CS() == null) {
                                                        Picasso.with(ChargingStationInfo.this)
                                                                .load(R.drawable.electreefi_logo)
                                                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                                                .placeholder(R.drawable.electreefi_logo)
                                                                .into(chargingInfoLogoImg);
                                                    } else {
                                                        Picasso.with(ChargingStationInfo.this)
                                                                .load(fullImgLogoUrl).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                                                                .into(chargingInfoLogoImg);
                                                    }
                                                    Log.e("path offullImgUrl WM...", fullWatermarkImgUrl);
                                                    Log.e("path fullImgLogoUrl CS.", fullImgLogoUrl);
                                                    // Constants.isLastUseShow gates this line; a null
                                                    // last-charging value leaves lastUseTime untouched.
                                                    if (Constants.isLastUseShow) {
                                                        if (chargingStationInfoModel.getLastCharging() != null) {
                                                            // Splits at the first space: for "12/03/24 10:15"
                                                            // the text is the part before the space, then " at
                                                            // ", then the rest starting from the space itself. A
                                                            // value with no space makes indexOf return -1, and
                                                            // substring then throws into the outer catch.
                                                            lastUseTime.setText("Last used " + chargingStationInfoModel.getLastCharging().substring(0, chargingStationInfoModel.getLastCharging().indexOf(" ")) + " at "
                                                                    + chargingStationInfoModel.getLastCharging().substring(chargingStationInfoModel.getLastCharging().indexOf(" ")));
                                                        }
                                                    }
                                                } else {
                                                    if (result.code() == Constants.Unauthorized) {
                                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                                    } else {
                                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                                    }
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
     * RxJava variant that requests the station detail by ID with the same body as
     * getStationInfoById, but only logs the typed result through
     * handleStationInformationDetailResults instead of updating the screen.
     */
    public void getStationInformationDetail() {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("ActionID", 2);
        requestParams.addProperty("StatusID", 1);
        requestParams.addProperty("StationId", chargingStationInfoModel.getID());
        requestParams.addProperty("FilterKey", "300");
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
            requestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
            requestParams.addProperty("MasterRoleID", PrefrenencesManager.getInstance(this).getMasterRoleId());
        } else {
            requestParams.addProperty("CreatedBy", 0);
            requestParams.addProperty("MasterRoleID", 0);
        }

        EVSPSingleton.getRestApi().getStationDetailByID(requestParams)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(stationInfoModel -> handleStationInformationDetailResults(stationInfoModel), Throwable::printStackTrace);
    }

    /**
     * Loads the station's images and sends them to the photos page; this request filters on
     * getChargingStationId, not on getID used by the other loaders.
     */
    public void getStationPhotos() {

        EVSPSingleton
                .getRestApi()
                .checkInternet(this, new Runnable() {
                    @Override
                    public void run() {

                        final JsonObject requestParams = new JsonObject();
                        requestParams.addProperty("StatusID", 1);
                        requestParams.addProperty("ActionID", 3);
                        // Unlike the other builders, role and employee IDs are sent
                        // unconditionally, with no logged-in check.
                        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(ChargingStationInfo.this).getOrganizationId());
                        requestParams.addProperty("FilterKey", String.valueOf(chargingStationInfoModel.getChargingStationId()));
                        requestParams.addProperty("CategoryId", 4);
                        requestParams.addProperty("MasterRoleId", PrefrenencesManager.getInstance(ChargingStationInfo.this).getMasterRoleId());
                        requestParams.addProperty("RoleID", PrefrenencesManager.getInstance(ChargingStationInfo.this).getRoleId());
                        requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(ChargingStationInfo.this).getEmpID());

                        BackgroundWorker.createWithMessage(ChargingStationInfo.this, "",
                                new BackgroundWorker.TaskHandler<Response<JsonObject>>() {
                                    @Override
                                    public void onError(Exception e) {
                                        e.printStackTrace();
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                                    }

                                    @Override
                                    public Response<JsonObject> doInBackground() throws Exception {
                                        return EVSPSingleton.getRestApi().getStationPhotos(requestParams).execute();
                                    }

                                    @Override
                                    public void onSuccess(Response<JsonObject> result) {
                                        try {
                                            if (result != null) {
                                                if (result.code() == Constants.RESULT_OK) {

                                                    // Collects the images into a new list rather than
                                                    // into mGridDataList, so a failed or empty response
                                                    // leaves the stored list alone.
                                                    ArrayList<GridItem> temp = new ArrayList<>(); //intialize it

                                                    // Gson returns null for a missing
                                                    // "ApplicationImages" member, in which case the
                                                    // loop's size call throws into the outer catch.
                                                    JsonArray list = result.body().getAsJsonArray("ApplicationImages");

                                                    // Each array entry becomes one GridItem: its
                                                    // FileName is the title and the preferences web site
                                                    // URL joined with its FilePath is the image address.
                                                    for (int i = 0; i < list.size(); i++) {

                                                        GridItem gridItem = new GridItem();
                                                        JsonObject obj = list.get(i).getAsJsonObject();
                                                        gridItem.setTitle(obj.get("FileName").getAsString());
                                                        gridItem.setImage(PrefrenencesManager.getInstance(ChargingStationInfo.this).getWebSiteUrl() + obj.get("FilePath").getAsString());
                                                        temp.add(gridItem);
                                                    }
                                                    try {
                                                        // Page 3 is the photos page; it is only updated when
                                                        // at least one image came back, so an empty result
                                                        // keeps whatever it showed before.
                                                        if (temp.size() > 0) {
                                                            ((FragmentLifecycle) mSectionsPagerAdapter.getItem(3)).forPhotoFragment(temp);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    if (result.code() == Constants.Unauthorized) {
                                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                                    } else {
                                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                                    }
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
     * Shows the overflow menu as a ListPopupWindow anchored to the tapped view, using menu_layout
     * as its prompt view and half the screen width as its content width.
     */
    public void listPopup(View view) {

        Integer width;
        Integer height;
        width = getResources().getDisplayMetrics().widthPixels / 2;
        height = getResources().getDisplayMetrics().heightPixels * 140 / 10;

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popupView = inflater.inflate(R.layout.menu_layout, null);

        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);


        // The customer-support entry opens the complaint screen, passing the current station's
        // name and charging station ID as extras.
        View complaint = popupView.findViewById(R.id.customer_support_ll);
        complaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChargingStationInfo.this, CreateNewComplaintActivity.class);
                intent.putExtra("stationName", chargingStationInfoModel.getChargingStationName());
                intent.putExtra("chargingStationId", chargingStationInfoModel.getChargingStationId());
                startActivity(intent);
            }
        });

        // The home entry closes this activity.
        View logout = popupView.findViewById(R.id.home_ll);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        popupView.measure(width, height);
        listPopupWindow.setPromptView(popupView);
        listPopupWindow.setContentWidth(width);
        listPopupWindow.setAnchorView(view);
        listPopupWindow.show();

    }

    /**
     * Back closes the activity directly without calling the superclass handler.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Compares by identity against the two icons registered at the end of onCreate: the menu icon
     * opens the popup and the back icon closes the screen.
     */
    @Override
    public void onClick(View v) {
        if (v == menu_icon) {
            listPopup(v);
        }

        if(v==backBtn){
            finish();
        }
    }

    /**
     * Builds the screen in a fixed order: theme before setContentView so the layout inflates with
     * it, views before the intent model is shown, then the refresh request, then the pager, then
     * the watermark overlay that the refresh handler draws into.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_charging_station_info);
        labeltext = (TextView) findViewById(R.id.labeltext);
        menu_icon = (ImageView) findViewById(R.id.menu_icon);
        labeltext.setText(R.string.chargingstatio_details);
        backBtn = (ImageView) findViewById(R.id.backBtn);
        // Only logs the device position; a missing tracker or a null location throws and is
        // printed here, so it never stops the screen from opening.
        try {
            Location location = EVSPSingleton.getGpsTracker().getLocation();
            Log.e("deviceLong", location.getLatitude() + "--" + location.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }


        ratingbar = (RatingBar) findViewById(R.id.Chargin_Station_info_Ratings);
        stationName = (TextView) findViewById(R.id.StationName);

        reviewCount = (TextView) findViewById(R.id.reviewCount);
        chargingInfoLogoImg = (ImageView) findViewById(R.id.chargingInfoLogoImg);
        logoName = (TextView) findViewById(R.id.logoName);
        main_content = (CoordinatorLayout) findViewById(R.id.main_content);
        lastUseTime = (TextView) findViewById(R.id.lastUseTime);

        // If the extra is missing or its review data is null, this try stops early and the header
        // keeps its layout defaults; the request methods still read chargingStationInfoModel
        // later.
        try {
            chargingStationInfoModel = (ChargingStationInfoModel) getIntent().getSerializableExtra("stationInfo");
            stationName.setText(chargingStationInfoModel.getChargingStationName());
            reviewCount.setText("" + chargingStationInfoModel.getReviewCount());

            // Same half-star rounding as in the refresh handler, applied to the review point from
            // the intent model so stars show before the network reply.
            double revFloor = (chargingStationInfoModel.getStationReview().getReviewPoint());
            double revInr = revFloor - Math.floor(revFloor);
            double rev2;
            if (revInr > 0.5)
                rev2 = (int) revFloor + 0.5;
            else
                rev2 = (int) revFloor + revInr;
            ratingbar.setRating(Float.parseFloat("" + rev2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts the refresh before the pager adapter and waterMarkLogo are assigned below; the
        // success handler uses both, so it depends on the reply being delivered after onCreate has
        // finished.
        getStationInfoById();

        // Set up the ViewPager with the sections adapter.
        mFragments.clear();

        mViewPager = (ViewPager) findViewById(R.id.container);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), ChargingStationInfo.this);

        // Picks one of five overview fragment classes for page 0 from stationDetailScreenType; if
        // it returns anything else no overview page is added, and the reviews, amenities and
        // photos pages then sit at indexes 0 to 2 instead of 1 to 3.
        switch (EVSPSingleton.stationDetailScreenType()) {
            case 1:
                mFragments.add(OverViewFragment.newInstance(chargingStationInfoModel, chargingStationPriceModel));
                break;

            case 2:
                mFragments.add(OverViewFragmentNew.newInstance(chargingStationInfoModel, chargingStationPriceModel));
                break;

            case 3:
                mFragments.add(StationDetailNewFragment.newInstance(chargingStationInfoModel, chargingStationPriceModel));
                break;

            case 4:
                mFragments.add(OverViewFragmentFour.newInstance(chargingStationInfoModel, chargingStationPriceModel));
                break;

            case 5:
                mFragments.add(OverViewFragmentFive.newInstance(chargingStationInfoModel, chargingStationPriceModel));
                break;
        }

        // The reviews, amenities and photos pages are always added in this order, matching the
        // title order below and the fixed indexes 1 and 3 that the loaders use.
        mFragments.add(ReviewFragment.newInstance(chargingStationInfoModel, ""));
        mFragments.add(AmenitiesFragment.newInstance(chargingStationInfoModel, ""));
        mFragments.add(PhotosFragment.newInstance(chargingStationInfoModel, ""));

        mFragmentTitles.add(getResources().getString(R.string.overview));
        mFragmentTitles.add(getResources().getString(R.string.reviews));
        mFragmentTitles.add(getResources().getString(R.string.aminities_ss));
        mFragmentTitles.add(getResources().getString(R.string.photos));

        // Titles must be handed over together with the fragments before setAdapter so the
        // TabLayout below can read a label for each page.
        mSectionsPagerAdapter.setmFragments(mFragments, mFragmentTitles);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Each time the photos page is selected it receives the latest list stored by
            // saveStationPhotos; a failed cast or a missing page is printed and ignored.
            public void onPageSelected(int position) {
                if (position == 3) {
                    try {
                        ((FragmentLifecycle) mSectionsPagerAdapter.getItem(3)).onResumeFragment(mGridDataList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The floating button only shows a snackbar with fixed text and no action.
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        // Corporate settings load only when a positive corporate ID is stored; onResume repeats
        // this check, so on first start the settings are requested twice.
        if (PrefrenencesManager.getInstance(this).getCorporateID() > 0)
            EVSPSingleton.getInstance().GetCorporateSettings(PrefrenencesManager.getInstance(this).getCorporateID());

        // The watermark layout is inflated without a parent and added on top of main_content; it
        // is made non-clickable and non-focusable so touches and focus fall through to the content
        // under it.
        View watermark = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_show__watermark__logo, null);
        waterMarkLogo = (ImageView) watermark.findViewById(R.id.watermark_logo);
        watermark.setClickable(false);
        watermark.setFocusable(false);
        waterMarkLogo.setForegroundGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        main_content.addView(watermark);
        // Listeners are set last, after every view they touch has been looked up.
        menu_icon.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        new CrashAnalysis(this).init();
    }

    /**
     * Inflates helpmenu into the options menu and then lets the superclass decide whether the menu
     * is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.helpmenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The mybutton item shows the help text stored for the "ChargingStation" screen; every item is
     * then passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.mybutton) {
            EVSPSingleton.showHelpText(this, "ChargingStation", "Help");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads configuration settings each time the screen comes back to the foreground, and
     * corporate settings when a corporate ID is stored; failures are printed and ignored.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            EVSPSingleton.getInstance().getConfigSettings(this);
            if (PrefrenencesManager.getInstance(this).getCorporateID() > 0)
                EVSPSingleton.getInstance().GetCorporateSettings(PrefrenencesManager.getInstance(this).getCorporateID());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The toolbar up arrow closes this activity instead of navigating to a parent screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Required by OnFragmentEventListener; this screen does nothing with the user name.
     */
    @Override
    public void setUserName(String userName) {

    }

    /**
     * Called by a fragment with its photo list; the reference is stored as-is and handed to the
     * photos page the next time that page is selected.
     */
    @Override
    public void saveStationPhotos(List list) {
        mGridDataList = list;
    }
}
