/*
 * Supplies suggestion rows for an auto-complete field from mlistData, which setData fills, instead
 * of from ArrayAdapter's own storage. getCount, getItem and getObject all read that list, and the
 * inherited getView shows each item's toString(). The filter never narrows by the typed text: any
 * non-null constraint returns the whole list.
 */
package com.calrano.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.Keep;

import com.calrano.model.AutoCompleteCityModel;

import java.util.ArrayList;
import java.util.List;

@Keep
public class AutoCompleteCityAdapter extends ArrayAdapter<AutoCompleteCityModel> implements Filterable {


    /**
     * The same list object is kept for the adapter's lifetime, and setData clears and refills it,
     * so filter results point at live data.
     */
    private List<AutoCompleteCityModel> mlistData = new ArrayList<AutoCompleteCityModel>();

    public AutoCompleteCityAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public int getCount() {
        return mlistData.size();
    }

    @Override
    public Filter getFilter() {

        Filter filter;
        filter = new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint leaves the count at 0, which leads publishResults to
                // invalidate the drop-down.
                if (constraint != null) {
                    results.values = mlistData;
                    results.count = mlistData.size();
                }
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    // Reached with a count of 0, either from a null constraint or an empty list;
                    // the view is told the current data is no longer valid.
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

    @Override
    public AutoCompleteCityModel getItem(int position) {
        return mlistData.get(position);
    }

    public AutoCompleteCityModel getObject(int position) {
        return mlistData.get(position);
    }

    public void setData(List<AutoCompleteCityModel> list) {
        mlistData.clear();
        // Does not notify. The view shows the new items on the next filter pass or an explicit
        // notify call.
        mlistData.addAll(list);
    }
}
