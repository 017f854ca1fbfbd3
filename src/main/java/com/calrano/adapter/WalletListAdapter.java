package com.calrano.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.WalletListModel;
import com.calrano.techperspect.R;
import com.calrano.ui.profile.wallet_module.WalletTopUpActivity;

import java.util.List;

/**
 * The wallets open to the user. A row shows the wallet's name and balance; a tap opens its top-up
 * page with the wallet and the same title the home screen gives a single wallet.
 */
@Keep
public class WalletListAdapter extends RecyclerView.Adapter<WalletListAdapter.ViewHolder> {

    Activity context;
    List<WalletListModel> walletList;

    public WalletListAdapter(Activity context, List<WalletListModel> walletList) {
        this.context = context;
        this.walletList = walletList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView walletName;
        public TextView walletBalance;

        public ViewHolder(View view) {
            super(view);
            walletName = view.findViewById(android.R.id.text1);
            walletBalance = view.findViewById(android.R.id.text2);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final WalletListModel wallet = walletList.get(position);
        final String title = getTitle(wallet);
        holder.walletName.setText(title);
        holder.walletBalance.setText(Constants.rupeeText + wallet.getBalance());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WalletTopUpActivity.class);
                intent.putExtra(Constants.wallet, wallet);
                intent.putExtra("title", title);
                context.startActivity(intent);
            }
        });
    }

    /**
     * "<organisation> <Wallet>" for corporate ID 0, otherwise "Corporate <Wallet>" with the
     * corporate name in brackets on a second line, as MapsActivity titles the wallet.
     */
    public String getTitle(WalletListModel wallet) {
        if (PrefrenencesManager.getInstance(context).getCorporateID() == 0) {
            return wallet.getOrganizationName() + " " + context.getResources().getString(R.string.wallet);
        }
        return "Corporate " + context.getResources().getString(R.string.wallet) + "\n(" + wallet.getCorporateName() + ")";
    }

    @Override
    public int getItemCount() {
        return walletList == null ? 0 : walletList.size();
    }
}
