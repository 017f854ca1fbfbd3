package com.calrano.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.Keep;

import com.calrano.evsp.FilterActivity;

import java.util.ArrayList;

/**
 * Google Places suggestions for an AutoCompleteTextView. Unlike AutoCompletePlacesAdapter it fetches
 * them itself: performFiltering runs on the filter's worker thread and asks the Places
 * autocomplete service (FilterActivity.autocomplete) for the typed text. Items are the
 * predictions' descriptions, which the caller geocodes on selection.
 */
@Keep
public class GooglePlaceAutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {

    ArrayList<String> suggestions = new ArrayList<>();

    public GooglePlaceAutoCompleteAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public String getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Fetches only from three characters on, as FilterActivity's adapter does.
                if (constraint != null && constraint.length() > 2) {
                    ArrayList<String> found = FilterActivity.autocomplete(constraint.toString());
                    if (found != null) {
                        results.values = found;
                        results.count = found.size();
                    }
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.count > 0) {
                    suggestions = (ArrayList<String>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}
