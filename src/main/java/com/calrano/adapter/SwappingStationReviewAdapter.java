/*
 * Shows a list of station reviews in a RecyclerView, one row per review with its rating, review
 * text, reviewer name and creation time. The list passed to the constructor is held by reference
 * and read on every count and bind. postRefresh swaps in a new list and makes the RecyclerView
 * redraw every row. Each row's text views are looked up once when its holder is created and reused
 * on later binds.
 */
package com.calrano.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.model.ChargingStationReviewsModel;
import com.calrano.techperspect.R;

import java.util.List;

@Keep
public class SwappingStationReviewAdapter extends RecyclerView.Adapter<SwappingStationReviewAdapter.SwappingStationReviewHolder> {

    /**
     * Rows map to this list by index, so row 2 shows the third review; postRefresh replaces the
     * reference rather than copying entries.
     */
    private List<ChargingStationReviewsModel> reviewList;

    public SwappingStationReviewAdapter(List<ChargingStationReviewsModel> chargingStationReviewsModelList) {

        this.reviewList = chargingStationReviewsModelList;
    }

    @Override
    public int getItemCount() {
        return reviewList.size();
    }

    @Override
    public void onBindViewHolder(SwappingStationReviewHolder swappingStationReviewsHolder, final int position) {
        final ChargingStationReviewsModel stationReviewsModel = reviewList.get(position);
        swappingStationReviewsHolder.ratingsText.setText(stationReviewsModel.getOverallExperience());
        swappingStationReviewsHolder.reviewText.setText(stationReviewsModel.getReview());
        swappingStationReviewsHolder.nameText.setText(stationReviewsModel.getName());
        swappingStationReviewsHolder.createdOnText.setText(stationReviewsModel.getCreatedOn());
    }


    /**
     * Holds the four text views of one row so that bind does not search the layout again.
     */
    public class SwappingStationReviewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, createdOnText, reviewText, ratingsText;


        public SwappingStationReviewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.swappingName);
            createdOnText = (TextView) view.findViewById(R.id.swappingCreatedOn);
            reviewText = (TextView) view.findViewById(R.id.swappingReview);
            ratingsText = (TextView) view.findViewById(R.id.swappingreviewRatings);
        }
    }

    @Override
    public SwappingStationReviewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.swapping_review_list, viewGroup, false);
        return new SwappingStationReviewHolder(v);
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound; no
     * per-item change is reported.
     */
    public void postRefresh(List<ChargingStationReviewsModel> resultList) {
        this.reviewList = resultList;
        notifyDataSetChanged();
    }
}
