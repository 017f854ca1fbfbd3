/*
 * Fills a grid with images, one cell per GridItem, loaded by Picasso from each item's image URL.
 * The adapter keeps its own list field. getCount and getItem read that field, so it decides what
 * the grid shows, and setGridData swaps it and asks the grid to redraw.
 */
package com.calrano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.Keep;

import com.calrano.model.GridItem;
import com.calrano.techperspect.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Station photo grid. Each cell of layoutResourceId shows the photo at the item's image URL in
 * grid_item_image. setGridData replaces the shown list.
 */
@Keep
public class GridViewAdapter extends ArrayAdapter<GridItem> {

    Context context;
    int layoutResourceId;
    List<GridItem> gridData;

    public GridViewAdapter(Context context, int layoutResourceId, List<GridItem> gridData) {
        // The base ArrayAdapter also receives the list, but the overridden getCount and getItem
        // read only the field below.
        super(context, layoutResourceId, gridData);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.gridData = gridData;
    }

    public void setGridData(List<GridItem> gridData) {
        // The given list is copied, so later edits to the caller's list do not reach the grid
        // until it is set again.
        this.gridData = new ArrayList<>(gridData);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gridData.size();
    }

    @Override
    public GridItem getItem(int position) {
        return gridData.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled cell is reused, and a new one is inflated only when none is offered.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(layoutResourceId, parent, false);
        }
        ImageView imageView = row.findViewById(R.id.grid_item_image);
        // Picasso loads the image in the background. When a recycled ImageView is given a new
        // request, Picasso cancels the older one, so a cell does not end up showing a previous
        // item's image.
        Picasso.with(context).load(getItem(position).getImage()).into(imageView);
        return row;
    }
}
