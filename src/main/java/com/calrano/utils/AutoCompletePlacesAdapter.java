/*
 * Adapter for a place auto-complete field that keeps its suggestions in its own places list rather
 * than in ArrayAdapter's storage, and getCount and getItem read from that list. setPlaces swaps in
 * new results from outside. The filter does no matching: for any non-null text it reports the
 * current list, so the dropdown is refreshed when the list has entries and invalidated when it is
 * empty.
 */
package com.calrano.utils;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.calrano.model.AutoCompletePlacesModel;

import java.util.ArrayList;
import java.util.List;

public class AutoCompletePlacesAdapter extends ArrayAdapter<AutoCompletePlacesModel> implements Filterable {
    public List<AutoCompletePlacesModel> places;

    public AutoCompletePlacesAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.places = new ArrayList<AutoCompletePlacesModel>();
    }

    public int getCount() {
        return places.size();
    }

    public AutoCompletePlacesModel getItem(int position) {
        return places.get(position);
    }

    /**
     * Clears and refills the same list object, so the filter's reference to it stays current.
     * Passing null throws from addAll after the old entries are already cleared.
     */
    public void setPlaces(List<AutoCompletePlacesModel> places) {
        this.places.clear();
        this.places.addAll(places);
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults=new FilterResults();
                // A null constraint leaves count at 0, which publishResults treats as no results.
                if (constraint != null) {
                    filterResults.values=places;
                    filterResults.count = places.size();

                }
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint,FilterResults results) {
                // A count of 0 invalidates the data set instead of refreshing it.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }
}
