/*
 * Holds station search results for a widget driven by an ArrayAdapter with a Filter, using its own
 * list that setData replaces and clearData empties. The filter does not narrow anything: for any
 * non-null constraint it returns the current list as it stands. publishResults refreshes the views
 * when that list is non-empty and marks the data invalid otherwise.
 */
package com.calrano.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.Keep;

import com.calrano.model.SearchByNameModel;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SearchStationByNameAdapter extends ArrayAdapter<SearchByNameModel> implements Filterable {

    /**
     * getCount, getItem and getObject read this list rather than ArrayAdapter's internal storage.
     */
    private List<SearchByNameModel> mlistData = new ArrayList<>();

    public SearchStationByNameAdapter(Context context, int resource) {
        super(context, resource);
    }

    /**
     * Copies the entries into the existing list rather than keeping the caller's list; no notify
     * is sent here, so views refresh only when a filter publishes.
     */
    public void setData(List<SearchByNameModel> itemsModelsl) {
        mlistData.clear();
        mlistData.addAll(itemsModelsl);
    }

    public void clearData() {
        mlistData.clear();
    }

    @Override
    public int getCount() {
        return mlistData.size();
    }

    @Override
    public SearchByNameModel getItem(int position) {
        return mlistData.get(position);
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint leaves count at 0, so publishResults invalidates the data set.
                if (constraint != null) {
                    filterResults.values = mlistData;
                    filterResults.count = mlistData.size();
                }
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    public SearchByNameModel getObject(int i) {
        return mlistData.get(i);
    }
}
