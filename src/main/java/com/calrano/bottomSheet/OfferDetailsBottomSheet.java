package com.calrano.bottomSheet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.calrano.interfaces.PreviewRouteInterface;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.AmenitiesOffer;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.techperspect.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * This class provides a bottom sheet dialog which displays the offers of a charging station.
 * It contains a View Pager to show multiple offers and a close button.
 * 
 * The offers are fetched from a ChargingStationInfoModel and displayed in the View Pager.
 */

public class OfferDetailsBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    public ChargingStationInfoModel chargingStationInfoModel;


    public ViewPager viewpagerOffers;
    public OfferDetailsBottomSheetAdapter viewPagerAdapter;
    public PreviewRouteInterface previewRouteInterface;
    public List<AmenitiesOffer> amenitiesOffers;
    public ImageView closeOfferDialog;


    /**
     * Creates a new instance of the OfferDetailsBottomSheet.
     *
     * @param chargingStationInfoModel The ChargingStationInfoModel which contains information about the charging station.
     * @param subtileOfLocation      A string stored in the arguments as "param2".
     * @return A new instance of the OfferDetailsBottomSheet.
     */
    public static OfferDetailsBottomSheet newInstance(ChargingStationInfoModel chargingStationInfoModel, String subtileOfLocation) {
        OfferDetailsBottomSheet fragment = new OfferDetailsBottomSheet();
        Bundle args = new Bundle();
        args.putSerializable("param1", chargingStationInfoModel);
        // Stored under "param2", but onCreate reads back only "param1".
        args.putSerializable("param2", subtileOfLocation);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This method handles the click events of the views in the OfferDetailsBottomSheet.
     * If the click is on the close icon, the dialog is dismissed.
     *
     * @param view The View that was clicked.
     */
    @Override
    public void onClick(View view) {
        if (view == closeOfferDialog) {
            dismiss();
        }
    }


    /**
     * This method is called when the OfferDetailsBottomSheet is created.
     * It initializes the variables from the arguments passed to the fragment.
     *
     * @param savedInstanceState The saved state of the fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            try {
                // If the host activity does not implement PreviewRouteInterface, the cast throws,
                // the catch takes it, and the field stays null.
                previewRouteInterface = (PreviewRouteInterface) getActivity();
                // The station model is set only when arguments exist; setupDialog reads it without
                // a check.
                chargingStationInfoModel = (ChargingStationInfoModel) getArguments().getSerializable("param1");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * This method sets up the dialog by initializing the views and setting up the adapter for the ViewPager.
     * It also sets up the bottom sheet behavior to handle state changes.
     *
     * @param dialog The dialog to be set up.
     * @param style The style of the dialog.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.offer_details_bottom_sheet, null);

        viewpagerOffers = contentView.findViewById(R.id.viewpagerOffers);
        TabLayout tablayout = (TabLayout) contentView.findViewById(R.id.tab_layout);
        // With autoRefresh true, the tabs follow the adapter attached below and its data changes,
        // so the adapter may be set after this call.
        tablayout.setupWithViewPager(viewpagerOffers, true);

        closeOfferDialog = contentView.findViewById(R.id.closeOfferDialog);
        closeOfferDialog.setOnClickListener(this);

        // The offer list may be null; getCount and instantiateItem both allow for that.
        amenitiesOffers = chargingStationInfoModel.getAmenitiesOffer();
        viewPagerAdapter = new OfferDetailsBottomSheetAdapter();
        viewpagerOffers.setAdapter(viewPagerAdapter);

        viewpagerOffers.addOnPageChangeListener(pageChangeListener);

        dialog.setContentView(contentView);

        // Read after setContentView, because only then does contentView have the CoordinatorLayout
        // parent holding the sheet behavior.
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }
            });
        }
    }


    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int arg0) {

        }
    };

    /**
     * Adapter for ViewPager to display the offers.
     */
    public class OfferDetailsBottomSheetAdapter extends PagerAdapter {
        /**
         * These fields are overwritten by every instantiateItem call, so they hold the views of
         * the most recently created page.
         */
        public LayoutInflater layoutInflater;

        public ImageView offerImageView;
        public TextView offerDescriptionView;
        public TextView offerView;
        public TextView offerStatementView;

        @Override
        public int getCount() {
            // With no offers, one page is still reported, so the pager shows a single item with
            // the layout's default content.
            if (amenitiesOffers != null && amenitiesOffers.size() > 0) {
                return amenitiesOffers.size();
            } else {
                return 1;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view is its own key object, so identity comparison is enough.
            return view == ((View) object);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            // Removes exactly the view that instantiateItem added for this page.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.offer_detail_items, container, false);
            offerImageView = (ImageView) view.findViewById(R.id.cardOffer);
            offerDescriptionView = (TextView) view.findViewById(R.id.offerDescription);
            offerView = (TextView) view.findViewById(R.id.offer);
            offerStatementView = (TextView) view.findViewById(R.id.offerStatement);

            try {
                // A null list throws here and is caught, and an empty list skips this block;
                // either way the blank page is still added below.
                if (amenitiesOffers.size() > 0) {


                    // position is below size because getCount returns size whenever the list is
                    // non-empty.
                    AmenitiesOffer amenitiesOffer = amenitiesOffers.get(position);
                    offerDescriptionView.setText(amenitiesOffer.getOfferDescription());
                    offerView.setText(amenitiesOffer.getOffer());
                    offerStatementView.setText(amenitiesOffer.getOfferStatement());


                    // The image path is appended to the stored website URL; the placeholder shows
                    // while loading and when the load fails.
                    Glide.with(requireActivity()).load(PrefrenencesManager.getInstance(getActivity()).getWebSiteUrl() + amenitiesOffer.getImageUrl()).centerCrop().placeholder(R.drawable.default_offer).into(offerImageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The view is both added to the container and returned as the key, matching
            // isViewFromObject and destroyItem.
            container.addView(view);
            return view;
        }
    }
}
