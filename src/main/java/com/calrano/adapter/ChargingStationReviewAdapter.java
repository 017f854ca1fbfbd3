/*
 * Lists station reviews in a RecyclerView, one row per ChargingStationReviewsModel.
 * onBindViewHolder averages the rating parts that are above zero, formats the result to one
 * decimal and shows it. It then fills the review text, name, title and a day-first date.
 * postRefresh replaces the list and redraws all rows.
 */
package com.calrano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.application.EVSPSingleton;
import com.calrano.model.ChargingStationReviewsModel;
import com.calrano.techperspect.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

@Keep
public class ChargingStationReviewAdapter extends RecyclerView.Adapter<ChargingStationReviewAdapter.ChargingStationReviewHolder> {
	
	Context context;
	private List<ChargingStationReviewsModel> reviewList;
	
	public ChargingStationReviewAdapter(Context context, List<ChargingStationReviewsModel> reviewList) {
		this.reviewList = reviewList;
		this.context = context;
	}
	
	@NonNull
	@Override
	public ChargingStationReviewAdapter.ChargingStationReviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_list, parent, false);
		return new ChargingStationReviewAdapter.ChargingStationReviewHolder(view);
	}
	
	@Override
	public int getItemCount() {
		return reviewList.size();
	}
	
	@Override
	public void onBindViewHolder(@NonNull ChargingStationReviewAdapter.ChargingStationReviewHolder holder, int position) {
		ChargingStationReviewsModel chargingStationReviewsModel = reviewList.get(position);
		// Cleared first so a recycled row shows no old rating when the calculation below fails or
		// has nothing to average.
		holder.ratings.setText("");
		try {
			// Average of all rating parts that are above zero
			Double average = 0.0;
			int counter = 0;
			// Parts of zero or less count as not given and are left out of both the sum and the
			// count.
			if (chargingStationReviewsModel.getCustomerRating() > 0) {
				average = chargingStationReviewsModel.getCustomerRating();
				counter++;
			}
			if (chargingStationReviewsModel.getOverallSatisfaction() > 0) {
				average += chargingStationReviewsModel.getOverallSatisfaction();
				counter++;
			}
			
			if (chargingStationReviewsModel.getTimelyResponse() > 0) {
				average += chargingStationReviewsModel.getTimelyResponse();
				counter++;
			}
			
			// The overall experience arrives as a String. A null or non-numeric value jumps to the
			// catch, and the rating text then stays blank.
			if (Double.parseDouble(chargingStationReviewsModel.getOverallExperience()) > 0) {
				average += Double.parseDouble(chargingStationReviewsModel.getOverallExperience());
				counter++;
			}
			
			// With no part above zero, counter is 0 and the Double division gives NaN rather than
			// throwing; the rating text then stays blank. Parts 4, 5, 0 and "3" give
			// (4 + 5 + 3) / 3 = 4.0.
			Double finalAverage = average / counter;
			
			DecimalFormat df = new DecimalFormat("0.0");
			
			double fraction = finalAverage - Math.floor(finalAverage);
			
			// The whole condition reduces to fraction >= 0.05, so HALF_DOWN applies only when the
			// fraction is under 0.05 and HALF_UP applies otherwise. With HALF_UP, 4.25 formats as
			// "4.3".
			if (!(fraction >= 0.50 || fraction >= 0.05 || fraction >= 0.15 || fraction >= 0.25 || fraction >= 0.35 || fraction >= 0.45 || fraction >= 0.55 || fraction >= 0.65 || fraction >= 0.75 || fraction >= 0.85 || fraction >= 0.95)) {
				df.setRoundingMode(RoundingMode.HALF_DOWN);
			} else {
				df.setRoundingMode(RoundingMode.HALF_UP);
			}
			
			System.out.println(df.format(finalAverage));
			
			holder.ratings.setText(counter > 0 ? "" + df.format(finalAverage) : "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		holder.review.setText(chargingStationReviewsModel.getReview());
		holder.name.setText(chargingStationReviewsModel.getName());
		// Reorders the stored modified date from year-month-day to day-month-year for display.
		holder.createdOn.setText(EVSPSingleton.convertDateFormat("yyyy-MM-dd", "dd-MM-yyyy", chargingStationReviewsModel.getModifiedOn()));
		holder.title.setText(chargingStationReviewsModel.getTitle());
	}
	
	/**
	 * Holds the row's text views, found once when the row is created.
	 */
	public class ChargingStationReviewHolder extends RecyclerView.ViewHolder {
		
		public TextView name;
		public TextView createdOn;
		public TextView review;
		public TextView ratings;
		public TextView title;
		
		public LinearLayout reviewCountLayout;
		
		public ChargingStationReviewHolder(View itemView) {
			super(itemView);
			
			name = itemView.findViewById(R.id.Name);
			createdOn = itemView.findViewById(R.id.CreatedOn);
			review = itemView.findViewById(R.id.Review);
			ratings = itemView.findViewById(R.id.reviewRatings);
			title = itemView.findViewById(R.id.title);
			reviewCountLayout = itemView.findViewById(R.id.review_count_ll);
		}
	}
	
	/**
	 * Keeps the caller's list object and rebinds every visible row.
	 */
	public void postRefresh(List<ChargingStationReviewsModel> stationsModel) {
		this.reviewList = stationsModel;
		notifyDataSetChanged();
	}
}
