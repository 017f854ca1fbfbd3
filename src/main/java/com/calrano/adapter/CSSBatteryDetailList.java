/*
 * Declares an empty list adapter: it reports zero rows, binds nothing and creates no holders, and
 * its holder type passes a null view to its parent.
 */
package com.calrano.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CSSBatteryDetailList extends RecyclerView.Adapter<CSSBatteryDetailList.ViewHolder> {


    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return null;

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        protected ViewHolder() {
            super(null);
        }
    }
}
