/*
 * Shows a charging station's detail screen: a header with name, rating and review count, three
 * tabs (overview, reviews, photos) and an operator watermark overlay. onCreate fills the header
 * from the "stationInfo" intent extra, then getStationInfoById posts a request keyed by that
 * model's ID through checkInternet. WaterMarkBackgroundTask runs the fetch; on success it replaces
 * chargingStationInfoModel, refreshes the header, passes the model to the overview tab and loads
 * both logos with Picasso. Photo data that a fragment hands to saveStationPhotos is forwarded to
 * the photos tab each time that tab is selected.
 */
package com.calrano.evsp;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.SectionsPagerAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.interfaces.FragmentLifecycle;
import com.calrano.interfaces.OnFragmentEventListener;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.ChargingStationPriceModel;
import com.calrano.model.GridItem;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import stationdetail.StationOverviewFragment;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import retrofit2.Response;
@Keep
public class ChargingStationInfoOCPI extends AppCompatActivity implements OnFragmentEventListener {
    private ViewPager mViewPager;
    private RatingBar ratingbar;
    private TextView stationName, reviewCount,logoName, lastUseTime;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Kept index-aligned with mFragmentTitles: 0 overview, 1 reviews, 2 photos. The page listener
     * and the overview cast rely on this order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mFragmentTitles = new ArrayList<>();
    /**
     * An empty price model, created here and passed to the overview tab as is.
     */
    ChargingStationPriceModel chargingStationPriceModel = new ChargingStationPriceModel();
    ChargingStationInfoModel chargingStationInfoModel;
    CoordinatorLayout main_content;
    int reviewsCount;
    /**
     * Starts empty and is replaced by whatever saveStationPhotos receives.
     */
    private List<GridItem> mGridDataList = new ArrayList<>();
    ImageView waterMarkLogo,chargingInfoLogoImg;
    String fullImgLogoUrl;
    String fullWatermarkImgUrl;
    int stationID;

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context with the stored locale before any resource is read, so strings
        // and layouts resolve in the chosen language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(base));
    }

    /**
     * Fetches the full station record for the request built in getStationInfoById and applies it
     * to the header, the overview tab and the logo views.
     */
    public class WaterMarkBackgroundTask implements BackgroundWorker.TaskHandler<Response<ChargingStationInfoModel>> {
        JsonObject params;

        public WaterMarkBackgroundTask(final JsonObject params) {
            this.params = params;

        }

        @Override
        public void onError(final Exception ex) {
            ex.printStackTrace();
            EVSPSingleton.getInstance().showToast(
                    getResources().getString(
                            R.string.oops));
        }

        @Override
        public Response<ChargingStationInfoModel> doInBackground() throws Exception {
            // Synchronous Retrofit call; an exception here is meant to reach onError, which prints
            // it and shows the generic error toast.
            return EVSPSingleton.getRestApi().getStationInfoById(params).execute();
        }

        @Override
        public void onSuccess(Response<ChargingStationInfoModel> response) {
            try {
                if (response != null) {
                    if (response.code() == Constants.Unauthorized) {
                        EVSPSingleton.getInstance().showToast(
                                response
                                        .code()
                                        + " "
                                        + response
                                        .message());
                    } else if (response.code() == Constants.RESULT_OK) {
                        // Replaces the model that came from the intent, so later reads in this
                        // activity see the fetched data.
                        chargingStationInfoModel = response.body();
                        // The nickname is appended in parentheses only when it is non-empty and
                        // differs from the station name, e.g. name "Central" with nickname "Home"
                        // shows "Central(Home)". A nickname equal to the name shows the name
                        // alone. A null favourite model or nickname throws here, and the outer
                        // catch skips the rest of the update.
                        if (!chargingStationInfoModel.getAsFavoriteModels().getNickName().equals("") && !chargingStationInfoModel.getAsFavoriteModels().getNickName().equals(chargingStationInfoModel.getChargingStationName())) {
                            stationName.setText(chargingStationInfoModel.getChargingStationName()+"("+chargingStationInfoModel.getAsFavoriteModels().getNickName()+")");
                        } else {
                            stationName.setText(chargingStationInfoModel.getChargingStationName());
                        }

                        // The review point goes through its text form before parsing, so a value
                        // such as 4.5 becomes 4.5f for the rating bar.
                        ratingbar.setRating(Float.parseFloat(String.valueOf(chargingStationInfoModel.getStationReview().getReviewPoint())));
                        reviewCount.setText("" + chargingStationInfoModel.getStationReview().getReviewsCount());
                        // Static fields, so these values outlive this activity instance.
                        ConfigurationSetting.ChargingStationName = chargingStationInfoModel.getChargingStationName();
                        ConfigurationSetting.CityName = chargingStationInfoModel.getCityName();
                        // Its own try, so a failed cast or call on the first tab does not stop the
                        // logo and last-use updates below.
                        try {
                            ((StationOverviewFragment) mSectionsPagerAdapter.getItem(0)) .setFavouriteData(chargingStationInfoModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The base is the station's own website URL, falling back to the stored
                        // one. The relative logo paths are joined with no separator, so base "B"
                        // and path "p" give "Bp".
                        if(chargingStationInfoModel.getWebSiteUrl() == null){
                            fullWatermarkImgUrl = PrefrenencesManager.getInstance(ChargingStationInfoOCPI.this).getWebSiteUrl()+chargingStationInfoModel.getLogoPath_WM();
                            fullImgLogoUrl = PrefrenencesManager.getInstance(ChargingStationInfoOCPI.this).getWebSiteUrl()+chargingStationInfoModel.getLogoPath_CS();
                        }else{
                            fullWatermarkImgUrl = chargingStationInfoModel.getWebSiteUrl()+chargingStationInfoModel.getLogoPath_WM();
                            fullImgLogoUrl = chargingStationInfoModel.getWebSiteUrl()+chargingStationInfoModel.getLogoPath_CS();
                        }


                        try {
                            // A null watermark path uses the bundled drawable; otherwise the built
                            // URL is used. Both cache policies are NO_CACHE, so Picasso neither
                            // reads nor stores the image in its memory or disk cache.
                            if(chargingStationInfoModel.getLogoPath_WM() == null){
                                Picasso.with(ChargingStationInfoOCPI.this)
                                        .load(R.drawable.electreefi_watermark)
                                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                        .placeholder(R.drawable.electreefi_watermark)
                                        .into(waterMarkLogo);
                            }else{
                                Picasso.with(ChargingStationInfoOCPI.this)
                                        .load(fullWatermarkImgUrl)
                                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                        .into(waterMarkLogo);
                            }

                            // Same rule for the operator logo: bundled drawable when the path is
                            // null, otherwise the built URL, also uncached.
                            if(chargingStationInfoModel.getLogoPath_CS() == null){
                                Picasso.with(ChargingStationInfoOCPI.this)
                                        .load(R.drawable.electreefi_logo)
                                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                        .placeholder(R.drawable.electreefi_logo)
                                        .into(chargingInfoLogoImg);
                            }else{
                                Picasso.with(ChargingStationInfoOCPI.this)
                                        .load(fullImgLogoUrl)
                                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                        .into(chargingInfoLogoImg);
                            }
                            logoName.setText(chargingStationInfoModel.getChargingStationOperator());

                            // Splits at the first space: "A B" shows "Last used A at  B", with two
                            // spaces because the second part keeps the space. With no space,
                            // indexOf returns -1 and substring throws; the inner catch prints it
                            // and leaves the operator name already set.
                            if(chargingStationInfoModel.getLastCharging() != null){
                                lastUseTime.setText("Last used "+chargingStationInfoModel.getLastCharging().substring(0, chargingStationInfoModel.getLastCharging().indexOf(" "))+" at "+chargingStationInfoModel.getLastCharging().substring(chargingStationInfoModel.getLastCharging().indexOf(" ")));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any other status toasts "code message".
                        EVSPSingleton.getInstance().showToast(
                                response
                                        .code()
                                        + " "
                                        + response
                                        .message());
                    }
                } else {
                    // A null response gets a fixed text rather than a resource string.
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs chargingStationInfoModel from the intent extra, since its ID keys the request. The
     * request building runs inside the Runnable given to checkInternet.
     */
    public void getStationInfoById() {
        EVSPSingleton.getRestApi().checkInternet(ChargingStationInfoOCPI.this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                // ActionID, StatusID and FilterKey are sent as fixed values.
                params.addProperty("ActionID", 2);
                params.addProperty("StatusID", 1);
                params.addProperty("StationId", chargingStationInfoModel.getID() );
                params.addProperty("FilterKey", "300");
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(ChargingStationInfoOCPI.this).getOrganizationId());
                // Logged-in users send their employee and master role ids; guests send 0 for both.
                if (PrefrenencesManager.getInstance(ChargingStationInfoOCPI.this).isLoggedIn()) {
                    params.addProperty("CreatedBy", PrefrenencesManager.getInstance(ChargingStationInfoOCPI.this).getEmpID());
                    params.addProperty("MasterRoleID", PrefrenencesManager.getInstance(ChargingStationInfoOCPI.this).getMasterRoleId());
                } else {
                    params.addProperty("CreatedBy", 0);
                    params.addProperty("MasterRoleID", 0);
                }
                BackgroundWorker.createWithTitleRes(ChargingStationInfoOCPI.this, R.string.please_wait, new WaterMarkBackgroundTask(params));

            }
        });

    }

    @Override
    public void setUserName(String name) {

    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling the superclass.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the layout inflates with it.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.station_info_ocpi);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.chargingstatio_details);

        ratingbar = (RatingBar) findViewById(R.id.Ratings);
        stationName = (TextView) findViewById(R.id.StationName);
        reviewCount = (TextView) findViewById(R.id.reviewCount);
        main_content = (CoordinatorLayout) findViewById(R.id.main_content);
        chargingInfoLogoImg = (ImageView) findViewById(R.id.chargingInfoLogoImg);
        logoName = (TextView) findViewById(R.id.logoName);
        lastUseTime = (TextView) findViewById(R.id.lastUseTime);

        // A missing or wrong extra leaves the model null and the header empty; the exception is
        // only printed.
        try {
            this.chargingStationInfoModel = (ChargingStationInfoModel) getIntent().getSerializableExtra("stationInfo");
            stationName.setText(chargingStationInfoModel.getChargingStationName());
            ratingbar.setRating(Float.parseFloat(String.valueOf(chargingStationInfoModel.getStationReview().getReviewPoint())));
            reviewCount.setText("" + chargingStationInfoModel.getReviewCount());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The fetch starts before the pager exists; its success path reaches the overview tab
        // through mSectionsPagerAdapter.
        getStationInfoById();

        // Cleared so the list holds exactly the three fragments added below.
        mFragments.clear();
        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), this);
        // All three tabs receive the intent model; only the overview tab later gets the fetched
        // model, via setFavouriteData.
        mFragments.add(StationOverviewFragment.newInstance(chargingStationInfoModel,chargingStationPriceModel));
        mFragments.add(ReviewFragment.newInstance(chargingStationInfoModel, ""));
        mFragments.add(PhotosFragment.newInstance(chargingStationInfoModel, ""));
        mFragmentTitles.add(getResources().getString(R.string.overview));
        mFragmentTitles.add(getResources().getString(R.string.reviews));
        mFragmentTitles.add(getResources().getString(R.string.photos));
        // Titles are passed alongside fragments and must stay in the same order.
        mSectionsPagerAdapter.setmFragments(mFragments, mFragmentTitles);
        mViewPager.setAdapter(mSectionsPagerAdapter);


        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows a fixed snackbar whose action has no handler.
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // This method will be invoked when a new page becomes
            // selected.
            @Override
            public void onPageSelected(int position) {
                // Index 2 is the photos tab; it is given the list last stored by
                // saveStationPhotos. A fragment that does not implement FragmentLifecycle throws
                // on the cast, which is caught and printed.
                if (position == 2) {
                    try {
                        FragmentLifecycle fragmentToShow = (FragmentLifecycle) mSectionsPagerAdapter.getItem(2);
                        fragmentToShow.onResumeFragment(mGridDataList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            // This method will be invoked when the current page is scrolled
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Called when the scroll state changes:
            // SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Corporate settings load only for a positive corporate ID. onResume repeats this, so on
        // first launch it runs twice.
        if (PrefrenencesManager.getInstance(ChargingStationInfoOCPI.this).getCorporateID() > 0) {
            EVSPSingleton.getInstance().GetCorporateSettings(PrefrenencesManager.getInstance(ChargingStationInfoOCPI.this).getCorporateID());
        }

        // Inflated with no parent and then added to main_content, so the watermark sits as an
        // extra layer over the screen content.
        View logo = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.activity_show__watermark__logo, null);
        this.waterMarkLogo = (ImageView) logo.findViewById(R.id.watermark_logo);
        // Not clickable or focusable, so the overlay is not meant to take taps or focus from the
        // views beneath it.
        logo.setClickable(false);
        logo.setFocusable(false);
        this.waterMarkLogo.setForegroundGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        main_content.addView(logo);

        new CrashAnalysis(this).init();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.helpmenu, menu);
        // Returning the superclass result keeps default menu handling after the help menu is
        // added.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the help item is handled here; every item, including this one, still passes to the
        // superclass.
        if (item.getItemId() == R.id.mybutton) {

            EVSPSingleton.showHelpText(this, "ChargingStation", "Help");
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Config settings are reloaded on every resume; any failure is printed and the screen
            // continues.
            EVSPSingleton.getInstance().getConfigSettings(this);
            if (PrefrenencesManager.getInstance(ChargingStationInfoOCPI.this).getCorporateID() > 0) {
                EVSPSingleton.getInstance().GetCorporateSettings(PrefrenencesManager.getInstance(ChargingStationInfoOCPI.this).getCorporateID());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        // True reports the up navigation as handled after finishing.
        return true;
    }

    @Override
    public void saveStationPhotos(List mGridDataList) {
        // Stores the given reference; the photos tab receives it the next time page 2 is selected.
        this.mGridDataList = mGridDataList;
    }
}
