/*
 * Lists purchasable subscription plans as RecyclerView rows backed by the given ArrayList. Each
 * holder is themed once, when it is created, from the stored theme name. onBindViewHolder labels
 * the plan by duration type, flattens the description, formats the price with an optional
 * struck-through original, and attaches buy and know-more taps. Those taps report the row's
 * position and item to the listener. setListener needs to run before either button is tapped.
 */
package app.subscription;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.subscriptionModels.SubscriptionChargePassModels;
import com.calrano.techperspect.R;

import java.util.ArrayList;

import app.ui.binding.PurchaseSubsListBinding;

import androidx.core.text.HtmlCompat;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.SubscriptionViewHolder> {

    public Context context;
    public ArrayList<SubscriptionChargePassModels> items;

    public SubscriptionAdapter.OnSubscriptionClickListener listener;

    /**
     * A single strikethrough span object is created here and reused for the original price on
     * every discounted row.
     */
    public StrikethroughSpan strikethroughSpan;
    public TextPaint textPaint;

    public void setListener(SubscriptionAdapter.OnSubscriptionClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list reference is kept, not copied, so changes to it appear once the adapter is
     * notified.
     */
    public SubscriptionAdapter(Context context, ArrayList<SubscriptionChargePassModels> items) {
        this.context = context;
        this.items = items;
        strikethroughSpan = new StrikethroughSpan();
        textPaint = new TextPaint();
    }

    @NonNull
    @Override
    public SubscriptionAdapter.SubscriptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        PurchaseSubsListBinding binding= PurchaseSubsListBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new SubscriptionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SubscriptionAdapter.SubscriptionViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SubscriptionChargePassModels item = items.get(position);
        // Only duration ids 1, 2, 3 and 5 get a label. Any other id shows the name without a
        // label.
        if(item.getDurationTypeId() == 2 || item.getDurationTypeId().equals(2)){
            holder.binding.subsNameText.setText(item.getSubscriptionMasterName()+" (Monthly)");
        }else if(item.getDurationTypeId() == 1|| item.getDurationTypeId().equals(1)){
            holder.binding.subsNameText.setText(item.getSubscriptionMasterName()+" (Weekly)");

        }else if(item.getDurationTypeId() == 3|| item.getDurationTypeId().equals(3)){
            holder.binding.subsNameText.setText(item.getSubscriptionMasterName()+" (Quarterly)");

        }else if(item.getDurationTypeId() == 5|| item.getDurationTypeId().equals(5)){
            holder.binding.subsNameText.setText(item.getSubscriptionMasterName()+" (Yearly)");

        }else{
            holder.binding.subsNameText.setText(item.getSubscriptionMasterName());
        }

        // Markup in the description is reduced to plain text first. That text is wrapped in html
        // tags before going to HtmlCompat.fromHtml.
        String clearedDescni = Html.fromHtml(item.getSubscriptionDescription()).toString();
        String outCleared = "<html>" + clearedDescni + "</html>";
        holder.binding.subsDescriptionText.setText(HtmlCompat.fromHtml(outCleared, HtmlCompat.FROM_HTML_MODE_LEGACY));
        // Validity is the raw duration value followed by " Days", with no unit conversion.
        holder.binding.subsValidityText.setText(item.getSubscriptionDuration()+" Days");

        // The amount string is parsed and printed again as a double, so "200" shows as 200.0 after
        // the rupee prefix. A non-numeric amount throws NumberFormatException here.
        String price = Constants.rupeeText+Double.parseDouble(item.getSubscriptionAmount());

        // A discount of zero or less keeps the single plain price. The discount string is parsed
        // again on every bind.
        if(Double.parseDouble(item.getSubscriptionAmountDiscount()) > 0){

            // The discount is a percentage: an amount of 200 with a discount of 10 gives 200 -
            // (200*10)/100 = 180.0, which is shown after the original price and a comma.
            Double result = Double.parseDouble(item.getSubscriptionAmount()) - ((Double.parseDouble(item.getSubscriptionAmount())*Double.parseDouble(item.getSubscriptionAmountDiscount()))/100);
            // BufferType.SPANNABLE makes getText return a Spannable, so the span can be added
            // after the text is set.
            holder.binding.subsPriceText.setText(price+", "+Constants.rupeeText+result, TextView.BufferType.SPANNABLE);
            Spannable spn = (Spannable) holder.binding.subsPriceText.getText();
            // The strike runs from character 0 to price.length, which covers only the original
            // price and not the discounted one.
            spn.setSpan(strikethroughSpan, 0, price.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }else{
            holder.binding.subsPriceText.setText(price);
        }

        // Click listeners are replaced on each bind and capture this bind's position and item, so
        // a recycled holder reports the plan it now shows.
        holder.binding.buyNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSubscriptionBuy(view, position, item);
            }
        });


        holder.binding.knowMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSubscriptionSelected(view, position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }




    public class SubscriptionViewHolder extends RecyclerView.ViewHolder {

        public PurchaseSubsListBinding binding;

        public SubscriptionViewHolder(@NonNull PurchaseSubsListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Theme names are matched ignoring case. Any name other than these three keeps the
            // layout's default button background and text colour. The check runs once per holder,
            // not on every bind.
            if(PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("Mobilane")){
                binding.buyNowButton.setBackground(context.getResources().getDrawable(R.drawable.buy_now_bg_mobilane, null));
                binding.knowMoreText.setTextColor(context.getResources().getColor(R.color.Mobilane, null));

            }else if(PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("IOCL")){
                binding.buyNowButton.setBackground(context.getResources().getDrawable(R.drawable.buy_now_bg_iocl, null));
                binding.knowMoreText.setTextColor(context.getResources().getColor(R.color.iocl_toolbar_theme, null));

            }else if(PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("i")){
                binding.buyNowButton.setBackground(context.getResources().getDrawable(R.drawable.buy_now_bg_ioncharge, null));
                binding.knowMoreText.setTextColor(context.getResources().getColor(R.color.ion_charge_btn, null));

            }
        }
    }

    /**
     * Both callbacks receive the tapped view, the adapter position captured at bind time and the
     * plan model for that row.
     */
    public interface OnSubscriptionClickListener{
        public void onSubscriptionBuy(View view, int position, SubscriptionChargePassModels plan);
        public void onSubscriptionSelected(View view, int position, SubscriptionChargePassModels plan);

    }

}
