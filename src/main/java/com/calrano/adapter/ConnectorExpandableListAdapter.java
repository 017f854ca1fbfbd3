/*
 * Feeds an ExpandableListView from public fields. Group rows come from connectors by index, and
 * each group's children are found by looking up that connector's type string in connectorChildren.
 * Ids are just positions and hasStableIds returns false, so the list cannot match items by id
 * across data changes. Both row views are inflated without a parent and reused through
 * convertView.
 */
package com.calrano.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.QuickChargeBookingModel;
import com.calrano.techperspect.R;

import java.util.HashMap;
import java.util.List;

/**
 * Expandable list with connectors as groups and booking entries as children. There is no
 * constructor, so context, connectors and connectorChildren must be assigned before the list is
 * shown. connectorChildren holds each connector's children under its connector type name.
 */
public class ConnectorExpandableListAdapter extends BaseExpandableListAdapter {
    public Context context;
    public List<ConnectorTypeDetailsModel> connectors;
    public HashMap<String, List<QuickChargeBookingModel>> connectorChildren;

    /**
     * Every connector type in connectors needs an entry in connectorChildren, since the list
     * returned by get is used directly; a missing key gives null here and in getChildrenCount.
     */
    public Object getChild(int groupPosition, int childPosititon) {
        return this.connectorChildren.get(this.connectors.get(groupPosition).getConnectorType())
                .get(childPosititon);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);

        // A null convertView means there is no row to reuse; an existing one is refilled instead
        // of inflated again.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.expended_connector_type_layout, null);
        }

        TextView connectorName = (TextView) convertView
                .findViewById(R.id.connector_name);

        connectorName.setText(childText);
        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        return this.connectorChildren.get(this.connectors.get(groupPosition).getConnectorType()).size();
    }

    public Object getGroup(int groupPosition) {
        return this.connectors.get(groupPosition);
    }

    public int getGroupCount() {
        return this.connectors.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * The header shows the connector type in bold, reusing the connector_name id that the child
     * layout also has.
     */
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = this.connectors.get(groupPosition).getConnectorType();

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.select_start_charge_connector_dialog, null);
        }
        TextView lblListHeader = (TextView) convertView.findViewById(R.id.connector_name);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    /**
     * Every child can be selected, so child click listeners on the list receive taps.
     */
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }
}
