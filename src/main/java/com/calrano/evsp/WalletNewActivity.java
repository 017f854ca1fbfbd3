/*
 * Hosts a tabbed wallet view: a ViewPager and TabLayout showing fragments given to a
 * SectionsPagerAdapter, with a single UserWalletFragment for the wallet passed in the intent.
 * onCreate reads the WalletListModel and title extras, builds the fragment and title lists, and
 * binds them to the adapter before the pager and tabs are linked. When the pager's scroll state
 * changes, and when the activity restarts while on tab 0, the current fragment is cast to
 * FragmentLifecycle and its onPauseFragment is called with the tab position. Cast or lookup
 * failures in these paths are caught and logged.
 */
package com.calrano.evsp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.SectionsPagerAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.fragments.UserWalletFragment;
import com.calrano.interfaces.FragmentLifecycle;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.WalletListModel;
import com.calrano.techperspect.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

@Keep
public class WalletNewActivity  extends AppCompatActivity  {

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<ChargerBookingDetailsModel> bookingIdArrayList = new ArrayList<>();
    private final Handler handler = new Handler();
    private ArrayList<String> mFragmentTitles = new ArrayList<String>();
    /**
     * Default instance, replaced in onCreate by the extra stored under Constants.wallet.
     */
    WalletListModel walletListItem =new WalletListModel();
    String title="";
    @Override
    public void attachBaseContext(Context newBase) {
        // Applies the saved locale to the base context so resources load in the chosen language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());

        setContentView(R.layout.activity_wallet_test);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {

            // Both extras are read inside one try, so a failed cast is logged and onCreate keeps
            // going with whatever values were set before it.
            walletListItem = (WalletListModel) getIntent().getSerializableExtra(Constants.wallet);
            title=getIntent().getStringExtra("title");
            setTitle(title);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Both lists are emptied before they are built, so each tab gets exactly one fragment and
        // one title at the same index.
        mFragments.clear();
        mFragmentTitles.clear();

        mViewPager = (ViewPager) findViewById(R.id.walletPager);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(),WalletNewActivity.this);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.walletTab);

        // The fragment gets the same wallet item and title that this activity read from its
        // intent.
        mFragments.add(UserWalletFragment.newInstance("",walletListItem,title));
        mFragmentTitles.add(getResources().getString(R.string.userWallet));

        // Fragments and titles must be given to the adapter before setAdapter, because the pager
        // and tabs read them as soon as they are bound.
        mSectionsPagerAdapter.setmFragments(mFragments, mFragmentTitles);

        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Tabs are created from the pager's adapter, so their labels come from mFragmentTitles.
        tabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            // Runs for each scroll state change, not just when a page is settled, so
            // onPauseFragment may be called several times during one swipe.
            @Override
            public void onPageScrollStateChanged(int i) {
                try{
                    int position = mViewPager.getCurrentItem();
                    // The cast requires each pager fragment to implement FragmentLifecycle; if one
                    // does not, the ClassCastException is caught and logged.
                    FragmentLifecycle fragmentToShow = (FragmentLifecycle) mSectionsPagerAdapter.getItem(position);
                    fragmentToShow.onPauseFragment(position);

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
      CrashAnalysis crash= new CrashAnalysis(this);
        // Sets up crash reporting for this activity once the UI is built.
        crash.init();

    }
    @Override
    public void onRestart() {
        super.onRestart();
        try {
            // Only tab 0 is handled, the one tab this activity adds, and it is given
            // onPauseFragment(0) when the activity becomes visible again after being stopped.
            if (mViewPager.getCurrentItem() == 0) {
                FragmentLifecycle fragmentToShow = (FragmentLifecycle) mSectionsPagerAdapter.getItem(0);
                fragmentToShow.onPauseFragment(0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
