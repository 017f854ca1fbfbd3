/*
 * Lists the user's subscriptions, one row each, showing swaps left, the amount paid and the end
 * date. The caller's list is kept by reference and read on every bind, so edits to it show after a
 * notify call on the adapter.
 */
package com.calrano.adapter.SwappingAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.model.swappingModels.UserSubscriptionModel;
import com.calrano.techperspect.R;

import java.util.List;

@Keep
public class MySubscriptionAdapter extends RecyclerView.Adapter<MySubscriptionAdapter.SubscriptionViewHolder> {

    private Context context;
    private List<UserSubscriptionModel> userSubscriptionModelList;

    public MySubscriptionAdapter(Context context, List<UserSubscriptionModel> userSubscriptionModelList) {
        this.context = context;
        this.userSubscriptionModelList = userSubscriptionModelList;
    }

    @NonNull
    @Override
    public MySubscriptionAdapter.SubscriptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_subscription_model_list_item, parent, false);
        return new MySubscriptionAdapter.SubscriptionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MySubscriptionAdapter.SubscriptionViewHolder holder, int position) {
        try{
            // Numbers are turned into text with String.valueOf so that setText takes them as
            // characters and not as a resource id; the end date is shown as given. Any failure is
            // printed and can leave the row partly filled.
            UserSubscriptionModel userSubscriptionModel = userSubscriptionModelList.get(position);
            holder.subscriptionCountText.setText(String.valueOf(userSubscriptionModel.getRemainingNumberOfSwap()));
            holder.subscriptionPriceText.setText(String.valueOf(userSubscriptionModel.getSubscriptionAmount()));
            holder.validityDateText.setText(userSubscriptionModel.getEndDate());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size sets the row count directly.
        return userSubscriptionModelList.size();
    }

    /**
     * Looks up the three text views once per created row, so binding only sets text.
     */
    public class SubscriptionViewHolder extends RecyclerView.ViewHolder {
        public TextView subscriptionCountText ;
        public TextView validityDateText ;
        public TextView subscriptionPriceText ;

        public SubscriptionViewHolder(View view) {
            super(view);
            subscriptionCountText = (TextView) view.findViewById(R.id.subscription_Count);
            validityDateText = (TextView) view.findViewById(R.id.validityDate);
            subscriptionPriceText = (TextView) view.findViewById(R.id.subscription_price);
        }
    }
}
