/*
 * Backs a filterable list widget with outlet search results held in its own list, not in the
 * ArrayAdapter's storage, so getCount and getItem read only that list. setData replaces the list's
 * contents. The filter hands back the whole list unchanged and only triggers a redraw, so any
 * narrowing by the typed text happens before setData is called.
 */
package com.calrano.adapter.SwappingAdapters;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.Keep;

import com.calrano.model.swappingModels.SearchOutletByNameModel;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SearchOutletByNameAdapter extends ArrayAdapter<SearchOutletByNameModel> implements Filterable {
    /**
     * setData copies into this list and never replaces it, so the filter's results always point at
     * the same object.
     */
    private List<SearchOutletByNameModel> mlistData = new ArrayList<>();

    public SearchOutletByNameAdapter(Context context, int resource) {
        super(context, resource);
    }

    public void clearData() {
        mlistData.clear();
    }

    @Override
    public int getCount() {
        return mlistData.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    filterResults.values = mlistData;
                    filterResults.count = mlistData.size();
                }
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // A null constraint leaves count at 0, which invalidates the view instead of
                // refreshing it.
                if (results != null && results.count > 0) notifyDataSetChanged();
                else notifyDataSetInvalidated();
            }
        };
    }

    @Override
    public SearchOutletByNameModel getItem(int position) {
        return mlistData.get(position);
    }

    public SearchOutletByNameModel getObject(int index) {
        return mlistData.get(index);
    }

    /** setter method for the mlistData list */
    public void setData(List<SearchOutletByNameModel> mlistData) {
        this.mlistData.clear();
        this.mlistData.addAll(mlistData);
    }
}
