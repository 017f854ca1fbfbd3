/*
 * Shows a corporate wallet's transaction history as a RecyclerView list that can grow page by
 * page. The adapter works on the caller's list directly. add, addAll and addLoadingFooter append
 * to it and report each insert, remove and clear take items out and report each removal, and
 * postRefresh swaps in a new list and redraws everything. onBindViewHolder turns each transaction
 * into a debit or credit row, or blanks the row when the transaction has no amount.
 */
package com.calrano.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.model.CorporateWalletTransactionDetails;
import com.calrano.techperspect.R;

import java.util.List;

@Keep
public class CorporateWalletDetailsAdapter extends RecyclerView.Adapter<CorporateWalletDetailsAdapter.ViewHolder> {


    private static final int ITEM = 0;
    private static final int LOADING = 1;
    Activity context;
    private boolean isLoadingAdded = false;
    List<CorporateWalletTransactionDetails> transactionDetails;


    /**
     * Stores the list by reference, so the adapter's add and remove calls change the caller's list
     * too.
     */
    public CorporateWalletDetailsAdapter(Activity context, List<CorporateWalletTransactionDetails> transactionDetails) {

        this.transactionDetails = transactionDetails;
        this.context = context;
        this.notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView createdOn;
        public TextView details;
        public TextView balance;
        public TextView orderNo;
        public TextView closeBal;
        public ImageView middleImage;
        public ImageView operationImg;

        public ViewHolder(final View view) {
            super(view);

            createdOn = view.findViewById(R.id.createdOn);
            details = view.findViewById(R.id.details);
            balance = view.findViewById(R.id.balance);
            orderNo = view.findViewById(R.id.orderNo);
            closeBal = view.findViewById(R.id.closeBal);
            middleImage = view.findViewById(R.id.middleImage);
            operationImg = view.findViewById(R.id.operationImg);
        }
    }


    public void add(CorporateWalletTransactionDetails r) {
        transactionDetails.add(r);
        // The new item is last, so its index is the size minus one. With 4 items after the add,
        // position 3 is reported as inserted.
        notifyItemInserted(transactionDetails.size() - 1);
    }

    public void addAll(List<CorporateWalletTransactionDetails> moveResults) {
        // Each item is added and reported on its own, so n results give n insert notifications.
        for (CorporateWalletTransactionDetails result : moveResults) {
            add(result);
        }
    }

    /**
     * The footer is an empty transaction object appended like any other item. It binds as a blank
     * row if its amount is null.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new CorporateWalletTransactionDetails());
    }

    public void clear() {
        isLoadingAdded = false;
        // Always removes the first item through remove, so each step reports one removal. With 3
        // items the loop runs three times and reports position 0 each time.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public CorporateWalletTransactionDetails getItem(int position) {
        return transactionDetails.get(position);
    }

    @Override
    public int getItemCount() {
        return transactionDetails.size();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {

        CorporateWalletTransactionDetails transactionDetails = this.transactionDetails.get(i);
        // A row is filled only when the amount is non-null. Otherwise the holder is cleared so it
        // does not show what a previous row left in it.
        if (transactionDetails.getTransactionAmount() == null) {
            holder.createdOn.setText("");
            holder.balance.setText("");
            holder.details.setText("");
            holder.orderNo.setText("");
            holder.closeBal.setText("");
            holder.middleImage.setImageDrawable(null);
            holder.operationImg.setImageDrawable(null);
        } else {
            holder.createdOn.setText(transactionDetails.getCreatedOn());
            holder.balance.setText(Constants.rupeeText + transactionDetails.getTransactionAmount());
            holder.details.setText("" + transactionDetails.getDetails());
            holder.orderNo.setText(context.getString(R.string.orderNo) + transactionDetails.getTransactionID());
            holder.closeBal.setText(context.getString(R.string.closeBal) + " " + transactionDetails.getClosingBalance());
            // Operation type 1 is drawn as a debit: an amount of 250 becomes the rupee text
            // followed by -250, in red, with the red history and withdrawal icons. Any other type
            // keeps the unsigned amount in the appBar colour with the green icons. Both branches
            // set the colour and the icons, so a reused holder does not keep those of the other
            // kind.
            if (transactionDetails.getOperationType() == 1) {
                holder.balance.setText(Constants.rupeeText + "-" + transactionDetails.getTransactionAmount());
                holder.balance.setTextColor(Color.RED);
                holder.middleImage.setImageResource(R.drawable.red_history);
                holder.operationImg.setImageResource(R.drawable.money_withdrawal);
            } else {
                holder.balance.setTextColor(context.getResources().getColor(R.color.appBar));
                holder.middleImage.setImageResource(R.drawable.green_history);
                holder.operationImg.setImageResource(R.drawable.money_add);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int i) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_history, parent, false);
        return new ViewHolder(view);
    }


    /**
     * The old list is emptied and then replaced without copying. If posts is the same list object,
     * it is kept as is.
     */
    public void postRefresh(List<CorporateWalletTransactionDetails> posts) {

        if (this.transactionDetails != posts) {
            this.transactionDetails.clear();
        }
        this.transactionDetails = posts;
        notifyDataSetChanged();
    }

    public void remove(CorporateWalletTransactionDetails r) {
        // indexOf matches by equals and returns the first match, so only one of several equal
        // items is removed. An item not in the list changes nothing.
        int position = transactionDetails.indexOf(r);
        if (position > -1) {
            transactionDetails.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Removes whatever item is last, without checking that it is the footer, and only when the
        // stored entry is non-null. On an empty list the position is -1, and getItem throws from
        // the list.
        int position = transactionDetails.size() - 1;
        CorporateWalletTransactionDetails result = getItem(position);

        if (result != null) {
            transactionDetails.remove(position);
            notifyItemRemoved(position);
        }
    }

}
