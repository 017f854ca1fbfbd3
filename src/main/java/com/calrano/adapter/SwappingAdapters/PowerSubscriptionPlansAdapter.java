/*
 * Shows purchasable swap subscription plans grouped under category headings and lets the user pick
 * one. onBindViewHolder fills each row, highlights the first recommended plan it binds and reports
 * it as the default choice, and a tap on any row moves the highlight there. Each choice reaches
 * the hosting screen through setPurchaseAmount, which passes the plan to the activity's
 * selectPlan. The fields lastSubscriptionCategory, counter and lastSelectedItem carry state from
 * one bind or tap to the next, so results depend on the order in which rows are bound.
 */
package com.calrano.adapter.SwappingAdapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.evsp.swappingModule.PowerSubscriptionPlanActivity;
import com.calrano.model.swappingModels.PowerSubscriptionPlansModel;
import com.calrano.techperspect.R;

import java.util.List;

@Keep
public class PowerSubscriptionPlansAdapter extends RecyclerView.Adapter<PowerSubscriptionPlansAdapter.PlanViewHolder> {

    private Context context;
    private List<PowerSubscriptionPlansModel> userSubscriptionModelList;
    private PlanSelectionListener listener;
    private Activity activity;
    /**
     * Category of the row bound most recently. It starts at 0, so a nonzero category on the first
     * bound row counts as a change.
     */
    private int lastSubscriptionCategory =0;
    /**
     * Becomes 1 once a recommended plan has been bound, so only the first one is preselected.
     */
    private int counter =0;
    private int selectedPosition = -1;
    /**
     * Background view of the highlighted row, kept so the next tap can restore its plain look.
     */
    private LinearLayout lastSelectedItem = null;

    public PowerSubscriptionPlansAdapter(Context context, List<PowerSubscriptionPlansModel> powerSubscriptionPlansModelList) {
        this.context = context;
        this.userSubscriptionModelList = powerSubscriptionPlansModelList;
    }

    @NonNull
    @Override
    public PowerSubscriptionPlansAdapter.PlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.power_subscription_plan_list_item, parent, false);
        return new PowerSubscriptionPlansAdapter.PlanViewHolder(itemView);
    }


     private void setPurchaseAmount(PowerSubscriptionPlansModel purchaseSubscriptionModel){
        try{
            // The context must be the plan activity. Any other context throws ClassCastException
            // here, which is caught and printed, and no plan is reported.
            PowerSubscriptionPlanActivity powerSubscriptionPlanActivity = (PowerSubscriptionPlanActivity)context;
            powerSubscriptionPlanActivity.selectPlan(purchaseSubscriptionModel);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final PlanViewHolder holder, int position) {
        try {
                    final PowerSubscriptionPlansModel purchaseSubscriptionModel = userSubscriptionModelList.get(position);
                    // The heading appears when this row's category differs from that of the last
                    // row bound, which is not necessarily the row above. Example: categories 1, 1,
                    // 2 bound in order show the heading on rows 0 and 2. Category 1 uses the
                    // experience card text, and any other category the monthly card text.
                    if(lastSubscriptionCategory != purchaseSubscriptionModel.getSubscriptionCategory()){
                        lastSubscriptionCategory  = purchaseSubscriptionModel.getSubscriptionCategory();
                        holder.subscriptionCategoryText.setVisibility(View.VISIBLE);
                        if(purchaseSubscriptionModel.getSubscriptionCategory() ==1){
                            holder.subscriptionCategoryText.setText(context.getResources().getString(R.string.experience_card));
                        }else{
                            holder.subscriptionCategoryText.setText(context.getResources().getString(R.string.montlycard));
                        }
                    }else{
                        holder.subscriptionCategoryText.setVisibility(View.GONE);
                    }
                    holder.amountText.setText(String.valueOf(purchaseSubscriptionModel.getSubscriptionAmount()));
                    holder.availableNumberOfSwapText.setText(String.valueOf(purchaseSubscriptionModel.getAvailableNumberOfSwap()));
                    // Validity is shown as the day count followed by Day(s), for example 30
                    // Day(s).
                    holder.validityText.setText(purchaseSubscriptionModel.getValidityInDays()+" Day(s)");
                    if(purchaseSubscriptionModel.getRecommended()){
                        // Only while counter is 0 is the row highlighted and sent to the activity,
                        // which makes the first recommended plan bound the default selection.
                        // Every recommended row shows the like icon.
                        if(counter ==0){
                            holder.itemBackgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.selected_yellow_background));
                            lastSelectedItem = holder.itemBackgroundLayout;
                            setPurchaseAmount(purchaseSubscriptionModel);
                        }
                        counter =1;
                        holder.likeImageView.setVisibility(View.VISIBLE);
                    }
                holder.itemBackgroundLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                           // The previous selection gets the transparent background back before
                           // this row takes the highlighted one, so the earlier highlight is
                           // cleared.
                           if(lastSelectedItem != null){
                                lastSelectedItem.setBackground(context.getResources().getDrawable(R.drawable.transparent_yellow_layout));
                           }
                           lastSelectedItem = holder.itemBackgroundLayout;
                           holder.itemBackgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.selected_yellow_background));
                           setPurchaseAmount(purchaseSubscriptionModel);
                       }
        }); } catch(Exception e){
            e.printStackTrace();
        }
                   }


    @Override
    public int getItemCount() {
        // The list is kept by reference and must be non-null.
        return userSubscriptionModelList.size();
    }

    public class PlanViewHolder extends RecyclerView.ViewHolder {
        public TextView amountText;
        public TextView subscriptionCategoryText;
        public TextView validityText ;
        public TextView availableNumberOfSwapText;
        public ImageView likeImageView ;
        public LinearLayout itemBackgroundLayout;

        public PlanViewHolder(View view) {
            super(view);
            // itemView is the same view that was passed to super, so these lookups read the
            // inflated row.
            amountText = (TextView) itemView.findViewById(R.id.amount);
            subscriptionCategoryText = (TextView) itemView.findViewById(R.id.subscriptionCategory);
            validityText = (TextView) itemView.findViewById(R.id.validity);
            availableNumberOfSwapText = (TextView) itemView.findViewById(R.id.availableNumberOfSwap);
            likeImageView = (ImageView) itemView.findViewById(R.id.likeImage);
            itemBackgroundLayout = (LinearLayout) itemView.findViewById(R.id.itemBackground);

        }
    }

    public interface PlanSelectionListener{

    }

}
