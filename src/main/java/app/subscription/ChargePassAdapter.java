/*
 * Shows a user's purchased charge passes as RecyclerView rows, one per entry of the supplied list.
 * onCreateViewHolder inflates a UserActiveSubsBinding row, and its holder wires the info icon to
 * the listener. onBindViewHolder fills in the name, plan, price, dates and energy and session
 * counts, then chooses the status label and which rows are visible. Plug-and-charge rows get a
 * warning line with a tappable support number built by setTermsAndCondition. setListener has to be
 * called before the info icon is tapped, because the click handler calls the listener field
 * directly.
 */
package app.subscription;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.subscriptionModels.SubscriptionChargePassModels;
import com.calrano.techperspect.R;

import java.util.List;

import app.ui.binding.UserActiveSubsBinding;

public class ChargePassAdapter extends RecyclerView.Adapter<ChargePassAdapter.ChargePassViewHolder> {

    public Context context;
    public List<SubscriptionChargePassModels> items;
    public OnChargePassClickListener listener;

    /**
     * The listener is kept in a field that holders read at click time, so a listener set after
     * rows already exist still takes effect.
     */
    public void setListener( OnChargePassClickListener listener) {
        this.listener = listener;
    }


    public ChargePassAdapter(Context context, List<SubscriptionChargePassModels> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ChargePassAdapter.ChargePassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

       UserActiveSubsBinding binding= UserActiveSubsBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ChargePassViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ChargePassAdapter.ChargePassViewHolder holder, int position) {
        SubscriptionChargePassModels model = items.get(position);

        holder.binding.subsNameTxt.setText(model.getSubscriptionMasterName());
        holder.binding.subsTypeTxt.setText(model.getSubscriptionDurationName()+" Plan");

        // Both dates are reparsed from the yyyy-MM-dd form the model holds into a month-name form
        // for display.
        String startDate = EVSPSingleton.convertDateFormat("yyyy-MM-dd", "MMM dd, yyyy", model.getApplicableDateFrom());
        String expiryDate = EVSPSingleton.convertDateFormat("yyyy-MM-dd", "MMM dd, yyyy", model.getExpiryDate());

        holder.binding.subsPriceTxt.setText(model.getSubscriptionAmount());
        holder.binding.subsPurchaseDateVal.setText(startDate);
        holder.binding.subsValidTillVal.setText(expiryDate);
        holder.binding.kwConsumeVal.setText(model.getKWHConsumeUsed()+" ");//预充量减去已经用的就是剩余量
        // Remaining energy is the purchased kWh minus the kWh used, so 50.0 bought with 20.0 used
        // shows "30.0 ". The remaining session count on the next lines is worked out the same way.
        holder.binding.kwRemaingVal.setText((model.getKWHConsumed() -model.getKWHConsumeUsed())+" ");
        holder.binding.sessionDoneVal.setText(model.getNoOfSessionsUsed()+" ");
        holder.binding.sessionRemaingVal.setText((model.getNoOfSessions() - model.getNoOfSessionsUsed())+" ");

        // Visibility is set in both branches because holders are reused, and a row bound earlier
        // could otherwise keep another pass's warning.
        if(model.getPlugAndCharge()){
            holder.binding.subsWarningImg.setVisibility(View.VISIBLE);
            holder.binding.subsWarningTxt.setVisibility(View.VISIBLE);
            setTermsAndCondition(holder.binding.subsWarningTxt);
        }else{
            holder.binding.subsWarningImg.setVisibility(View.GONE);
            holder.binding.subsWarningTxt.setVisibility(View.GONE);
        }

        // The pass counts as expired once either allowance reaches zero, so 10 sessions with 10
        // used is expired even if kWh remain. Otherwise it gets the active label and colour.
        Double kwhRemaing = model.getKWHConsumed() -model.getKWHConsumeUsed();
        if((model.getNoOfSessions() - model.getNoOfSessionsUsed()) == 0 || kwhRemaing == 0 ){
            holder.binding.subsStatus.setText(context.getResources().getString(R.string.expired));
            holder.binding.subsStatus.setTextColor(context.getResources().getColor(R.color.red, null));
        }else{
            holder.binding.subsStatus.setText(context.getResources().getString(R.string.subs_active));
            holder.binding.subsStatus.setTextColor(context.getResources().getColor(R.color.subs_status_txt_col, null));
        }


        // Plug-and-charge passes hide both remaining rows and other passes show them. Both states
        // are set so that recycled rows come out right.
        if(model.getPlugAndCharge()){
            holder.binding.kwRemaingVal.setVisibility(View.GONE);
            holder.binding.kwRemaingTxt.setVisibility(View.GONE);
            holder.binding.sessionRemaingVal.setVisibility(View.GONE);
            holder.binding.sessionRemaingTxt.setVisibility(View.GONE);
        }else{
            holder.binding.kwRemaingVal.setVisibility(View.VISIBLE);
            holder.binding.kwRemaingTxt.setVisibility(View.VISIBLE);
            holder.binding.sessionRemaingVal.setVisibility(View.VISIBLE);
            holder.binding.sessionRemaingTxt.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ChargePassViewHolder extends RecyclerView.ViewHolder{

        public UserActiveSubsBinding binding;

        public ChargePassViewHolder(@NonNull UserActiveSubsBinding binding){
            super(binding.getRoot());
            this.binding = binding;

            binding.subsInfoImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the icon is tapped, not captured at bind time, so
                    // the item passed matches the row's current place in the list.
                    listener.onPlanClick(view, getAbsoluteAdapterPosition(), items.get(getAbsoluteAdapterPosition()));
                }
            });

        }
    }

    public final void setTermsAndCondition(TextView tvTermsAndCondition) {
        // Builds the warning as the stored message text, a space, then the organisation's support
        // contact, and makes only the contact clickable.
        String orgSupport = PrefrenencesManager.getInstance(context).getOrganizationSupportContact();
        String termsAndConditionsText = ( context.getString(R.string.need_add_vin_number) + " "+orgSupport );

        // set click span on specific words
        int startCall = termsAndConditionsText.indexOf(orgSupport);
        // indexOf finds the first occurrence, so the span lands on the appended contact unless the
        // message text already contains the same characters earlier.
        int endCall = startCall + orgSupport.length();

        SpannableStringBuilder ssTermsAndCondition = new SpannableStringBuilder(termsAndConditionsText);

        // set text color on specific words
        ssTermsAndCondition.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                // Only the colour is set and the default drawing is not invoked, so the link shows
                // green without the usual underline.
                textPaint.setColor(context.getColor(R.color.green));

            }
            @Override
            public void onClick(View view) {
            //跳转到拨打电话在手机
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                callIntent.setData(Uri.parse("tel:"+orgSupport));
                context.startActivity(callIntent);
            }
        }, startCall, endCall, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTermsAndCondition.setText(ssTermsAndCondition);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan.
        tvTermsAndCondition.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface OnChargePassClickListener{
        public void onPlanClick(View view, int position, SubscriptionChargePassModels plan);
    }

}
