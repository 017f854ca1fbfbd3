/*
 * Hosts a three-tab pager of booking lists: new, cancelled and completed. Each tab fragment is
 * treated as a FragmentLifecycle, and the activity calls onPauseFragment on a page when it is
 * selected, and on the first page when the activity restarts while that page is showing. A stored
 * cash-payment flag is reset to "false" on create and checked on resume; when something has set it
 * to "true", the activity finishes and relaunches itself with the same intent.
 */
package com.calrano.evsp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calrano.adapter.SectionsPagerAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.fragments.CancelBookingListFragment;
import com.calrano.fragments.HistoryBookingFragment;
import com.calrano.fragments.UpcomingBookingListFragment;
import com.calrano.interfaces.FragmentLifecycle;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.techperspect.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

@Keep
public class ChargingBookingIdActivity extends AppCompatActivity {

    String defaulstCashPaymentStatus;


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(base));
    }

    private ViewPager mViewPager;



    private ArrayList<ChargerBookingDetailsModel> bookingIdArrayList=new ArrayList<>();

    private final Handler handler = new Handler();


    /**
     * Fragments and titles are parallel lists: index 0 holds the upcoming list and the "new"
     * title, 1 the cancelled list, 2 the history list, and the order of the add calls below must
     * keep them aligned.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mFragmentTitles = new ArrayList<>();
    private SectionsPagerAdapter mSectionsPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(ChargingBookingIdActivity.this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_charging_booking_id);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.chargingDetails);


        // Resetting on every create means the instance relaunched by onResume starts with the flag
        // cleared, so it does not relaunch again.
        PrefrenencesManager.getInstance(ChargingBookingIdActivity.this).setCashPaymentStatus("false");

        mFragments.clear();
        mFragmentTitles.clear();

        mViewPager = (ViewPager) findViewById(R.id.pager);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), ChargingBookingIdActivity.this);

        mFragments.add(UpcomingBookingListFragment.newInstance("",""));
        mFragments.add(CancelBookingListFragment.newInstance("",""));
        mFragments.add(HistoryBookingFragment.newInstance("",""));

        mFragmentTitles.add(getResources().getString(R.string.newtitle));
        mFragmentTitles.add(getResources().getString(R.string.cancelled));
        mFragmentTitles.add(getResources().getString(R.string.completed));

        mSectionsPagerAdapter.setmFragments(mFragments, mFragmentTitles);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.bookStatustabs);
        // Builds one tab per pager page, taking each tab's label from the adapter's page titles.
        tabLayout.setupWithViewPager(mViewPager);

        // Only when the stored theme value is "i" are the tab texts set to grey for unselected and
        // black for selected; other themes keep the layout's colours.
        if (PrefrenencesManager.getInstance(ChargingBookingIdActivity.this).getThemeColor().equalsIgnoreCase("i")) {

            tabLayout.setTabTextColors(Color.parseColor("#666666"), Color.parseColor("#000000"));
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // The newly selected page is cast to FragmentLifecycle and passed its index
                // through onPauseFragment; a failed cast or any other exception is printed and
                // ignored.
                try {
                    ((FragmentLifecycle) mSectionsPagerAdapter.getItem(position)).onPauseFragment(position);

                } catch (Exception w) {
                    w.printStackTrace();
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        //add Crashlytics reports to firebase
        new CrashAnalysis(ChargingBookingIdActivity.this).init();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.helpmenu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.mybutton) {

            EVSPSingleton.showHelpText(ChargingBookingIdActivity.this, "ChargingStationBookingDetails", "Help");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // On returning from another activity, such as a booking's details, only the first tab is
        // refreshed, and only while it is the visible one; the other tabs are left as they are.
        try {
            if (mViewPager.getCurrentItem() == 0) {

                ((FragmentLifecycle) mSectionsPagerAdapter.getItem(0)).onPauseFragment(0);
            }
        } catch (Exception w) {
            w.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // check the payment status, done through cash
        if (PrefrenencesManager.getInstance(ChargingBookingIdActivity.this).getCashPaymentStatus().equals("true")) {

            finish();
            startActivity(getIntent());
        }
    }
}
