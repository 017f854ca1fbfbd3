/*
 * Displays a full-screen, swipeable gallery of GridItem images inside a dialog. The caller must
 * put the list under "images" and the start index under "position" in the arguments. onCreateView
 * builds the pager and jumps to that index. The page-change listener keeps the counter and title
 * labels in step with the visible page. The inner adapter inflates one zoomable preview per page
 * and loads its image with Glide.
 */
package com.calrano.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.calrano.model.GridItem;
import com.calrano.techperspect.R;
import com.calrano.utils.TouchImageView;

import java.util.ArrayList;

@Keep
public class SlideshowDialogFragment extends DialogFragment {
    /**
     * Name used as a log tag.
     */
    private String TAG = SlideshowDialogFragment.class.getSimpleName();
    private ArrayList<GridItem> images;
    private ViewPager viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private TextView lblCount, lblTitle, lblDate;
    private int selectedPosition = 0;
    ImageView backBtn;

    public static SlideshowDialogFragment newInstance() {
        return new SlideshowDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style is set in onCreate, before the dialog is built; this gives a normal dialog
        // drawn with the app theme.
        setStyle(STYLE_NORMAL, R.style.AppTheme);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image_slider, container, false);
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        lblCount = (TextView) v.findViewById(R.id.lbl_count);
        lblTitle = (TextView) v.findViewById(R.id.title);
        lblDate = (TextView) v.findViewById(R.id.date);
        backBtn = (ImageView) v.findViewById(R.id.backBtn);


        // getArguments() must be non-null and hold an ArrayList<GridItem> under "images";
        // otherwise this throws.
        images = (ArrayList<GridItem>) getArguments().getSerializable("images");
        // A missing "position" reads as 0, the first image.
        selectedPosition = getArguments().getInt("position");

        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        // The listener is attached before the initial jump, but setCurrentItem below refreshes the
        // labels itself either way.
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

        setCurrentItem(selectedPosition);


        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return v;
    }

    /**
     * Jumps without animation and refreshes the labels from selectedPosition, which equals the
     * position passed at its only call.
     */
    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position, false);
        displayMetaInfo(selectedPosition);
    }

    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Called on every settled swipe, so the counter and title follow the page the user
            // sees.
            displayMetaInfo(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    private void displayMetaInfo(int position) {
        // The index is zero-based, so position 0 of 5 images reads "1 of 5".
        lblCount.setText((position + 1) + " of " + images.size());

        // An index outside the list throws IndexOutOfBoundsException, so the starting position
        // must be within the images.
        GridItem image = images.get(position);
        lblTitle.setText(image.getTitle());

    }


    public class MyViewPagerAdapter extends PagerAdapter {
        public LayoutInflater inflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The inflater is looked up from the activity each time a page is created.
            inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.image_fullscreen_preview, container, false);

            TouchImageView imageViewPreview = (TouchImageView) view.findViewById(R.id.image_preview);


            GridItem image = images.get(position);

            // thumbnail(0.5f) first shows the image at half size while the full image loads.
            Glide.with(getActivity()).load(image.getImage())
                    .thumbnail(0.5f)
                    .into(imageViewPreview);


            // The page must be added to the container and returned, so that isViewFromObject can
            // match it to its key.
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Matches by identity, because instantiateItem returns the page view itself as the
            // key.
            return view == ((View) obj);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes a page the pager no longer keeps; the key passed in is the view itself.
            container.removeView((View) object);
        }

    }
}
