/*
 * Displays a dialog that pages through charging-point status lists under a header with the
 * station's total point count. The constructor inflates the layout, links a TabLayout to the
 * ViewPager, installs MyViewPagerAdapter and writes a header that sums every entry's
 * totalChargingPointCount. For each page the adapter inflates a view holding a RecyclerView backed
 * by ChargingPointStatusAdapter, which receives the same status list plus the page index. The
 * close button is the only control wired to dismiss the dialog.
 */
package com.calrano.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.adapter.ChargingPointStatusAdapter;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.StationConnectorsStatusInformation;
import com.calrano.techperspect.R;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

@Keep
public class ChargingPointStatusDialog extends AlertDialog implements
        DialogInterface.OnCancelListener,
        View.OnClickListener {
    private ImageView closeButton;
    private ViewPager viewPager;
    private TextView totalChargingPoint;
    private MyViewPagerAdapter myViewPagerAdapter;
    Context context;

    private int selectedPosition = 0;

    /**
     * Shared by the header total and every page's adapter; it must be non-null, and each entry
     * needs a non-null count, or the sum throws.
     */
    private List<StationConnectorsStatusInformation> statusInformationList;

    public ChargingPointStatusDialog(Context context, List<StationConnectorsStatusInformation> statusInformationList) {
        super(context);
        Context mContext = getContext();
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.testlayout_status_user, null);
        this.context = context;
        // A transparent window background means only the inflated layout's own background shows
        // around the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        viewPager = layout.findViewById(R.id.viewpager);
        closeButton = layout.findViewById(R.id.closeButton);
        totalChargingPoint = layout.findViewById(R.id.totalChargingPoint);

        TabLayout tabLayout = (TabLayout) layout.findViewById(R.id.tab_layout);
        // With autoRefresh true the tabs follow adapter changes, so the adapter set a few lines
        // later still produces the page indicators.
        tabLayout.setupWithViewPager(viewPager,true);
        this.statusInformationList = statusInformationList;
        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        closeButton.setOnClickListener(this);
        // Needs statusInformationList assigned above, because getTotalChargingPoint iterates it.
        totalChargingPoint.setText(context.getResources().getString(R.string.charging_points_at_this_station_18)+" "+getTotalChargingPoint());

        // selectedPosition is 0, so the pager opens on the first page; passing false jumps there
        // without a scroll animation.
        setCurrentItem(selectedPosition);

        setView(layout);
        this.setTitle("");
    }

    /**
     * Sums totalChargingPointCount over all entries and returns it as text; entries with counts 3
     * and 4 give "7", and an empty list gives "0".
     */
    private String  getTotalChargingPoint(){
        String total;
        int value = 0;
        for (StationConnectorsStatusInformation statusInformation:this.statusInformationList){
            value += statusInformation.getTotalChargingPointCount().intValue();
        }
        total = value+"";
        return total;
    }

    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position, false);
    }

    ViewPager.OnPageChangeListener viewPagerPageChangeListener =
            new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };

    /**
     * Supplies the pager pages; each page is its own inflated view, which also serves as the page
     * key.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        public RecyclerView recyclerView;
        public LayoutInflater layoutInflater;
        public ChargingPointStatusAdapter chargingPointAdapter;

        @Override
        public Object instantiateItem(final ViewGroup container, int position){
            layoutInflater = (LayoutInflater) ChargingPointStatusDialog.this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with attachToRoot false and then added to the container explicitly, because
            // a PagerAdapter must add its page views itself.
            final View view = layoutInflater.inflate(R.layout.charging_point_status_dialog, container, false);
            recyclerView = view.findViewById(R.id.status_item_list);
            // These fields are overwritten on every instantiateItem call, so they refer to the
            // most recently created page, not necessarily the one on screen.
            chargingPointAdapter = new ChargingPointStatusAdapter(context, statusInformationList, position);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(chargingPointAdapter);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            // Two pages are reported; a role id that fails to parse is caught and printed, and the
            // count stays two.
            int count = 2;
            if (PrefrenencesManager.getInstance(context).isLoggedIn()) {
                try {
                    if (Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getMasterRoleId()) != 1) {
                        String organizationCode = ConfigurationSetting.OrganizationCode;
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView from instantiateItem when the pager drops a page.
            container.removeView((View) object);
        }
    }


    @Override
    public void onCancel(final DialogInterface dialog) {
    }


    @Override
    public void onClick(View v) {
        // Only the close button was given this listener; clicks from any other view are ignored.
        if (v == closeButton){
            dismiss();
        }

    }
}
