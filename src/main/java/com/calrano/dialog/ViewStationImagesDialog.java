/*
 * Shows a list of GridItem photos as pages of a full-screen pager, with a count label and a title
 * that follow the current page. The constructor inflates the layout, attaches ImagesPagerAdapter,
 * which builds one ImageView per page and hands it to Picasso, and adds a page listener that
 * refreshes the two labels. The back button closes the dialog.
 */
package com.calrano.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calrano.model.GridItem;
import com.calrano.techperspect.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Full-screen viewer of a station's photos, one page each, laid out like SlideshowDialogFragment
 * (fragment_image_slider): the pager, "n of total", the photo's title and a back button that
 * closes it. The caller shows it only with at least one photo.
 */
@Keep
public class ViewStationImagesDialog extends Dialog {

    Context context;
    /**
     * The caller's list is kept by reference, not copied; the adapter and the labels read it on
     * every call.
     */
    ArrayList<GridItem> images;
    ViewPager viewPager;
    TextView lblCount;
    TextView lblTitle;

    public ViewStationImagesDialog(Context context, ArrayList<GridItem> images) {
        super(context, R.style.AppTheme);
        this.context = context;
        this.images = images;
        setContentView(R.layout.fragment_image_slider);
        viewPager = findViewById(R.id.viewpager);
        lblCount = findViewById(R.id.lbl_count);
        lblTitle = findViewById(R.id.title);
        ImageView backBtn = findViewById(R.id.backBtn);

        viewPager.setAdapter(new ImagesPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                displayMetaInfo(position);
            }
        });
        // The page listener only fires on later page changes, so the labels for page 0 are filled
        // here.
        displayMetaInfo(0);
        backBtn.setOnClickListener(v -> dismiss());
    }

    private void displayMetaInfo(int position) {
        // position is 0-based, so the third of five photos shows "3 of 5".
        lblCount.setText((position + 1) + " of " + images.size());
        lblTitle.setText(images.get(position).getTitle());
    }

    /**
     * Non-static so it can read the dialog's context and images.
     */
    public class ImagesPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Picasso fills the view after loading the image, so the page can appear before its
            // picture does.
            Picasso.with(context).load(images.get(position).getImage()).into(imageView);
            // The returned view serves as the page's key: isViewFromObject matches it by identity
            // and destroyItem removes the same view.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view when the pager drops a page keeps only the pages near the current
            // one in the container.
            container.removeView((View) object);
        }
    }
}
