/*
 * Shows swapping bookings in three tabs, new, cancelled and completed, backed by one ViewPager.
 * onCreate fills the fragments and tabTitles lists in matching order, gives both to
 * SectionsPagerAdapter and links the TabLayout to the pager. When a page is selected, and again on
 * restart while the first page is showing, that page's fragment is cast to FragmentLifecycle and
 * onPauseFragment is called with its index. A help menu item opens help text, and the up arrow
 * closes the screen.
 */
package com.calrano.evsp.swappingModule;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calrano.adapter.SectionsPagerAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.interfaces.FragmentLifecycle;
import com.calrano.techperspect.R;
import com.google.android.material.tabs.TabLayout;

import app.swapping.ui.BookingHistoryFragment;
import app.swapping.ui.BookingListFragment;
import app.swapping.ui.CancelBookingFragment;

import java.util.ArrayList;

public class SwappingDetailsActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public SectionsPagerAdapter pagerAdapter;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public final Handler handler = new Handler();
    public ArrayList<String> tabTitles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swapping_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Swapping Details");
        Toolbar toolbar = findViewById(R.id.toolbar);
        fragments.clear();
        tabTitles.clear();
        viewPager = findViewById(R.id.pager1);
        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), this);
        // Order matters: fragment i appears under tabTitles entry i, so BookingListFragment is
        // page 0, the page onRestart notifies.
        fragments.add(BookingListFragment.newInstance("",""));
        fragments.add(CancelBookingFragment.newInstance("", ""));
        fragments.add(BookingHistoryFragment.newInstance("", ""));
        tabTitles.add(getResources().getString(R.string.newtitle));
        tabTitles.add(getResources().getString(R.string.cancelled));
        tabTitles.add(getResources().getString(R.string.completed));
        // The adapter receives both lists before setAdapter, so the TabLayout can read all three
        // titles when it is linked below.
        pagerAdapter.setmFragments(fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.swappingStatustabs);
        tabLayout.setupWithViewPager(viewPager);
        // setOnPageChangeListener keeps a single listener and replaces any earlier one.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            // onPageSelected uses its int argument as a page index for getItem. Any failure, such
            // as a page that does not implement FragmentLifecycle, is printed and ignored.
            @Override
            public void onPageSelected(int state) {
                try {
                    FragmentLifecycle fragmentToHide = (FragmentLifecycle) getPagerAdapter(SwappingDetailsActivity.this).getItem(state);
                    fragmentToHide.onPauseFragment(state);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        new CrashAnalysis(this).init();
    }

    /**
     * Static accessor the page listener uses to reach this activity's pagerAdapter.
     */
    public static SectionsPagerAdapter getPagerAdapter(SwappingDetailsActivity swappingDetailsActivity) {
        return swappingDetailsActivity.pagerAdapter;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.helpmenu, menu);
        return super.onCreateOptionsMenu(menu);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the mybutton item is handled here, showing the help stored under the
        // ChargingStationBookingDetails key; every item still goes on to the superclass.
        if (id == R.id.mybutton) {
            EVSPSingleton.showHelpText(this, "ChargingStationBookingDetails", "Help");
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onRestart() {
        super.onRestart();
        try {
            // onRestart runs when the stopped activity comes back; page 0 is notified here because
            // onPageSelected does not fire while the current page stays the same.
            if (viewPager.getCurrentItem() == 0) {
                FragmentLifecycle fragmentToHide = (FragmentLifecycle)
                        pagerAdapter.getItem(0);
                fragmentToHide.onPauseFragment(0);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
