/*
 * Shows one battery-swapping outlet on three pager tabs (overview, reviews, photos) and keeps its
 * rating and review count in the header. onCreate reads the outlet from the launching intent and
 * copies its id and name into supplierModel for the reviews tab. It then builds the pager and
 * starts the detail request. The detail callback stores the response in outletDetails and sets
 * loadState, and selecting page 0 later pushes those stored details into the overview fragment
 * again. Selecting page 1 fetches reviews afresh each time and hands them to the reviews fragment.
 */
package com.calrano.evsp.swappingModule;

import com.google.gson.JsonObject;
import retrofit2.Response;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calrano.adapter.SectionsPagerAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.interfaces.FragmentActivityCommunication;
import com.calrano.interfaces.FragmentLifecycle;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.BatterySupplierModel;
import com.calrano.model.ChargingStationReviewsModel;
import com.calrano.model.SwappingOutlets;
import com.calrano.model.batterySwappingModels.SwappingOutletDetails;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.google.android.material.tabs.TabLayout;


import java.util.ArrayList;
import java.util.List;


import app.swapping.ui.PhotosFragment;
import com.calrano.evsp.SwappingStationReviews;
import app.swapping.ui.SwappingOutletFragment;

public class SwappingStationInfo extends AppCompatActivity {
    public TextView outletNameView,outletReviewCountView;
    public RatingBar ratingBar;
    public SwappingOutlets outlets;

    public BatterySupplierModel supplierModel = new BatterySupplierModel();
    public ArrayList<Fragment> fragments= new ArrayList<>();
    public ArrayList<String> tabTitles = new ArrayList<>();
    public ViewPager viewPager;
    public SectionsPagerAdapter pagerAdapter;
    /**
     * 0 until a detail response has been handled, then 1; page 0 only re-sends outletDetails once
     * this is above 0.
     */
    public int loadState=0;

    /**
     * Replaced by the response body on success; until then the overview fragment is given nothing
     * from here.
     */
    public SwappingOutletDetails outletDetails = new SwappingOutletDetails();

    /**
     * The request is built and sent inside the Runnable passed to checkInternet; outlets must
     * already have been set by onCreate, since its id is read inside the Runnable.
     */
    public void getStationInfoById()
    {
        EVSPSingleton.getRestApi().checkInternet(this,new Runnable() {
            @Override
            public void run() {
                JsonObject requestParams = new JsonObject();
                requestParams.addProperty("ActionID",2);
                requestParams.addProperty("OutletId",outlets.getOutletId());
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(SwappingStationInfo.this).getOrganizationId());
                // Guests send EmployeeId 0 instead of a stored employee id.
                if (PrefrenencesManager.getInstance(SwappingStationInfo.this).isLoggedIn()) {
                    requestParams.addProperty("EmployeeId",PrefrenencesManager.getInstance(SwappingStationInfo.this).getEmpID());
                }else{
                    requestParams.addProperty("EmployeeId",0);
                }


                // Retrofit's execute() blocks until the response arrives, so the call sits in
                // doInBackground and the UI work is done in onSuccess.
                BackgroundWorker.createWithMessage(SwappingStationInfo.this, "", new BackgroundWorker.TaskHandler<Response<SwappingOutletDetails>>() {
                    @Override
                    public Response<SwappingOutletDetails> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().SwappingOutletDetailById(requestParams).execute();
                    }

                    @Override
                    public void onError(Exception error) {
                        error.printStackTrace();
                        // Failures only log and show the generic oops toast; loadState stays 0, so
                        // page 0 never re-sends stale details.
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public void onSuccess(Response<SwappingOutletDetails> details) {
                        try {
                            // Set before the body is read, so it is already 1 even if one of the
                            // lines below throws.
                            loadState = 1;
                            outletDetails = details.body();
                            // The review point goes through its string form so any numeric type
                            // can feed the float rating, e.g. 4.5 becomes "4.5" and then 4.5f.
                            ratingBar.setRating(Float.parseFloat(String.valueOf(outletDetails.getDataCount().getReviewPoint())));
                            // A count of 12 shows as "(12)".
                            outletReviewCountView.setText("("+outletDetails.getDataCount().getReviewsCount()+")");

                            // getItem(0) is cast to SwappingOutletFragment; if that cast or the
                            // binding fails it is only logged, and outletDetails is pushed again
                            // when page 0 is selected.
                            try {
                                ((SwappingOutletFragment) pagerAdapter.getItem(0))
                                        .bindDetails(outletDetails);
                            }catch (Exception e)
                            {
                                e.printStackTrace();
                            }



                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the outlet's reviews and passes the list to the reviews tab at index 1, as
     * ChargingStationInfo.getFeedbackReview does for a station.
     */
    public void getFeedbackReview() {
        // Reviews are filtered by the outlet id sent as a string in FilterKey, along with the
        // fixed ActionID, StatusID and CategoryId values shown.
        JsonObject ratingRequestParam = new JsonObject();
        ratingRequestParam.addProperty("ActionID", 2);
        ratingRequestParam.addProperty("StatusID", 1);
        ratingRequestParam.addProperty("FilterKey", String.valueOf(outlets.getOutletId()));
        ratingRequestParam.addProperty("CategoryId", 6);

        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<List<ChargingStationReviewsModel>>>() {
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
                // The body is passed on without checking the response code, so the reviews
                // fragment at index 1 may receive null; a cast or fragment failure is only logged.
                try {
                    ((FragmentLifecycle) pagerAdapter.getItem(1)).onResumeFragment(result.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swapping_station_info);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Views are looked up before the extras are read so the outlet name can be set as soon as
        // the outlet is known.
        outletNameView = findViewById(R.id.outletName);
        outletReviewCountView = findViewById(R.id.outletReviewCount);
        ratingBar = findViewById(R.id.outletRatings);

        try {
            // A missing or wrong-typed extra is caught here and the name view keeps its layout
            // text. outlets is also read later when building the detail request. The feedback form
            // reopens this screen with the outlet as a supplier model under "swappingStationDetails".
            outlets = (SwappingOutlets) getIntent().getSerializableExtra("stationInfo");
            if (outlets == null) {
                // If this extra is also absent, the id lookup below throws after outlets has
                // already been replaced by an empty SwappingOutlets.
                BatterySupplierModel details = (BatterySupplierModel) getIntent().getSerializableExtra("swappingStationDetails");
                outlets = new SwappingOutlets();
                outlets.setOutletId(details.getBatterySupplierId());
                outlets.setOutletName(details.getBatterySupplierName());
            }
            // The reviews tab hands this model to the feedback form, which posts its id as the
            // review's ReferenceId.
            supplierModel.setBatterySupplierId(outlets.getOutletId());
            supplierModel.setBatterySupplierName(outlets.getOutletName());
            outletNameView.setText(outlets.getOutletName());
        }catch (Exception e){
            e.printStackTrace();
        }




        fragments.clear();
        viewPager = findViewById(R.id.container);


         pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), this);
        // Order matters: index 0 is the overview, 1 the reviews and 2 the photos, matching the
        // getItem casts and the positions checked in onPageSelected.
        fragments.add(SwappingOutletFragment.newInstance("",""));
        fragments.add(SwappingStationReviews.newInstance(supplierModel,""));
        fragments.add(PhotosFragment.newInstance("",""));

        // Titles are kept parallel to the fragments list, one per page in the same order.
        tabTitles.add("OverView");
        tabTitles.add("REVIEWS");
        tabTitles.add("PHOTOS");
        pagerAdapter.setmFragments(fragments,tabTitles);

        // Started before the adapter is attached; the callback only needs pagerAdapter, which
        // already exists at this point.
        getStationInfoById();
        viewPager.setAdapter(pagerAdapter);


        TabLayout tabLayout = findViewById(R.id.tabs);
        // The tabs are taken from the pager, so there is one tab per adapter page.
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The reviews tab is filled each time it is shown, once its list exists.
                if (position == 1) getFeedbackReview();
                // Page 0 receives the details through
                // FragmentActivityCommunication.setDataInFragment, not bindDetails; exceptions are
                // only logged.
                if (position == 0) {
                    try {
                        if(loadState > 0) {
                            ((FragmentActivityCommunication) pagerAdapter.getItem(0)).setDataInFragment(outletDetails);

                        }


                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Records this screen and the user's stored details with Crashlytics.
        new CrashAnalysis(this).init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu resource is inflated, so the options menu has no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // action_settings is consumed without doing anything.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow closes this screen instead of navigating to a declared parent.
        finish();
        return true;
    }
}
