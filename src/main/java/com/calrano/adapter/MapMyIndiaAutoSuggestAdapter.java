/*
 * Feeds MapmyIndia place suggestions to an AutoCompleteTextView from a list that the caller fills
 * through setData. The filter returns the whole list for any text, and publishing it redraws the
 * dropdown. Each row and the text placed in the field on selection is the suggestion's placeName.
 * The list must be set before the dropdown asks to filter, because setData itself sends no change
 * notice.
 */
package com.calrano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.calrano.techperspect.R;
import com.weldazo.services.api.autosuggest.model.ELocation;

import java.util.ArrayList;
import java.util.List;

/**
 * MapmyIndia place suggestions for an AutoCompleteTextView. Like AutoCompletePlacesAdapter it keeps
 * its own list, filled by setData from the caller's auto-suggest request; the filter never narrows
 * it. A row and the chosen text show the place name.
 */
@Keep
public class MapMyIndiaAutoSuggestAdapter extends ArrayAdapter<ELocation> implements Filterable {
    /**
     * The adapter owns this list, and setData replaces its contents in place instead of replacing
     * the object.
     */
    public List<ELocation> suggestions;

    public MapMyIndiaAutoSuggestAdapter(Context context) {
        super(context, R.layout.list_item);
        this.suggestions = new ArrayList<ELocation>();
    }

    /**
     * Sends no notification, so new data shows at the next filter pass or when the caller
     * notifies. A null argument makes addAll throw NullPointerException.
     */
    public void setData(List<ELocation> suggestions) {
        this.suggestions.clear();
        this.suggestions.addAll(suggestions);
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public ELocation getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused. The list_item layout's root must be a TextView, because the
        // view is cast to one.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.list_item, parent, false));
        view.setText(getItem(position).placeName);
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // Any non-null text returns the full list unchanged. Null text leaves the count at
                // 0, which invalidates the dropdown.
                if (constraint != null) {
                    // The same list object is handed over, not a copy.
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                }
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // A zero count invalidates the data set, which lets the dropdown close when there
                // are no suggestions.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // A chosen suggestion is written into the text field as its placeName.
                return ((ELocation) resultValue).placeName;
            }
        };
    }
}
