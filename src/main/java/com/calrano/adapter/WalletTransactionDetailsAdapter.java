/*
 * Shows a paged list of wallet transactions, with a progress row at the end while the next page
 * loads. The caller appends pages with add or addAll and brackets each fetch with addLoadingFooter
 * and removeLoadingFooter. isLoadingAdded decides whether the last position is drawn as the
 * footer. Because removeLoadingFooter drops whatever item is last, it has to run before the next
 * page is added. Every change to the list sends its own insert or remove notice for the exact
 * position.
 */
package com.calrano.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.model.UserWalletDetailsModel;
import com.calrano.techperspect.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of a user's wallet transactions, in the style of CorporateWalletDetailsAdapter. The
 * loading footer is a blank UserWalletDetailsModel appended at the end of the same list and shown
 * with the item_progress row.
 */
@Keep
public class WalletTransactionDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view type IDs come from getItemViewType. LOADING selects the item_progress row, and
     * ITEM selects the wallet_history row.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    Context context;
    /**
     * True from addLoadingFooter until removeLoadingFooter or clear. While it is true, the last
     * item is the footer.
     */
    private boolean isLoadingAdded = false;
    List<UserWalletDetailsModel> transactionDetails;
    /**
     * The wallet's screen title, as the caller shows it.
     */
    String title;
    LoadMoreListener loadMoreListener;

    /**
     * Implemented by the screens that page this list; it declares no callbacks.
     */
    public interface LoadMoreListener {
    }

    public WalletTransactionDetailsAdapter(Context context, List<UserWalletDetailsModel> transactionDetails, String title) {
        this.context = context;
        // A copy, so the caller's clear() of its own page list does not empty the rows shown.
        this.transactionDetails = new ArrayList<>(transactionDetails);
        this.title = title;
    }

    public void setLoadMoreListner(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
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

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View view) {
            super(view);
        }
    }

    public void add(UserWalletDetailsModel r) {
        transactionDetails.add(r);
        // A new item always goes at the end, so its position is size - 1 after the add. For
        // example, adding to 10 items notifies position 10.
        notifyItemInserted(transactionDetails.size() - 1);
    }

    /**
     * Each item is added and notified separately. If a footer is still present, the new items land
     * after it and the footer is no longer last.
     */
    public void addAll(List<UserWalletDetailsModel> moveResults) {
        for (UserWalletDetailsModel result : moveResults) {
            add(result);
        }
    }

    public void addLoadingFooter() {
        // The flag is set before the placeholder is added, so the new last position already
        // reports the LOADING type.
        isLoadingAdded = true;
        add(new UserWalletDetailsModel());
    }

    public void clear() {
        // The flag is cleared first so that no remaining row is drawn as a footer. Items are then
        // removed from the front one at a time, each with its own removal notice, until the list
        // is empty.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public UserWalletDetailsModel getItem(int position) {
        return transactionDetails.get(position);
    }

    @Override
    public int getItemCount() {
        return transactionDetails.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position, and only while the flag is set, is the footer. For example, with
        // 21 items and the flag on, position 20 is LOADING and positions 0 to 19 are ITEM.
        return (position == transactionDetails.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LOADING) {
            return new LoadingViewHolder(inflater.inflate(R.layout.item_progress, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.wallet_history, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        // A footer row has no fields to fill.
        if (getItemViewType(i) != ITEM) {
            return;
        }
        ViewHolder holder = (ViewHolder) viewHolder;
        UserWalletDetailsModel transaction = transactionDetails.get(i);
        // A row is filled only when the amount is non-null, as in CorporateWalletDetailsAdapter.
        if (transaction.getTransactionAmount() != null) {
            holder.createdOn.setText(transaction.getCreatedOn());
            holder.balance.setText(Constants.rupeeText + transaction.getTransactionAmount());
            holder.details.setText("" + transaction.getDetails());
            holder.orderNo.setText(context.getString(R.string.orderNo) + transaction.getTransactionID());
            holder.closeBal.setText(context.getString(R.string.closeBal) + " " + transaction.getClosingBalance());
            // Operation type 1 is a debit; every other value is a credit.
            if (transaction.getOperationType() != null && transaction.getOperationType() == 1) {
                // A debit replaces the amount set above with a minus sign. For example, an amount
                // of 50 shows as rupeeText followed by "-50".
                holder.balance.setText(Constants.rupeeText + "-" + transaction.getTransactionAmount());
                holder.balance.setTextColor(Color.RED);
                holder.middleImage.setImageResource(R.drawable.red_history);
                holder.operationImg.setImageResource(R.drawable.money_withdrawal);
            } else {
                // The credit branch resets the colour and icons, because a recycled row may have
                // been a red debit row before.
                holder.balance.setTextColor(context.getResources().getColor(R.color.appBar));
                holder.middleImage.setImageResource(R.drawable.green_history);
                holder.operationImg.setImageResource(R.drawable.money_add);
            }
        }
    }

    public void remove(UserWalletDetailsModel r) {
        // indexOf finds the first matching item. An item that is not in the list gives -1 and is
        // ignored.
        int position = transactionDetails.indexOf(r);
        if (position > -1) {
            transactionDetails.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Removes the last item, the footer added by addLoadingFooter.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = transactionDetails.size() - 1;
        // On an empty list the position is -1, so nothing is removed or notified.
        if (position > -1) {
            transactionDetails.remove(position);
            notifyItemRemoved(position);
        }
    }
}
