/*
 * Lets a screen pick battery types for a filter and read back the chosen ids. The usual cycle is
 * setFilterDate to restore an earlier choice, then user taps handled by each row's listener, then
 * getBatteryTypeFiltes to read the result, and clearAllSelection to reset. Each step updates both
 * the model flags, which drive what onBindViewHolder draws, and the id list, which is what callers
 * read.
 */
package com.calrano.adapter.SwappingAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.model.swappingModels.BatteryTypeModel;
import com.calrano.techperspect.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkbox list of battery types. Checked state is stored on each model, and ids the user ticks
 * or setFilterDate restores are collected in batteryTypeIdList.
 */
@Keep
public class BatteryTypeAdapter extends RecyclerView.Adapter<BatteryTypeAdapter.BatteryTypeViewHolder> {
    private List<BatteryTypeModel> batteryTypeModeList;
    private Context context;

    /**
     * Holds ids in the order they were ticked or restored. A caller reads this same list object,
     * not a copy.
     */
    private List<Integer> batteryTypeIdList = new ArrayList<Integer>();

    public BatteryTypeAdapter(Context context, List<BatteryTypeModel> batteryTypeModeList) {
        this.context = context;
        this.batteryTypeModeList = batteryTypeModeList;
    }

    @NonNull
    @Override
    public BatteryTypeAdapter.BatteryTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.battery_list_item, parent, false);
        return new BatteryTypeAdapter.BatteryTypeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BatteryTypeAdapter.BatteryTypeViewHolder holder, int position) {
        try {
            final BatteryTypeModel batteryType = (BatteryTypeModel) batteryTypeModeList.get(position);
            holder.batteryCheckBox.setText(batteryType.getBatteryType());
            if (batteryType.getChecked()) {
                holder.batteryCheckBox.setChecked(true);
            } else {
                holder.batteryCheckBox.setChecked(false);
            }
            // Each tap updates both the id list and the model flag, so a row drawn later shows the
            // same state the list records.
            holder.batteryCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        batteryTypeIdList.add(batteryType.getBatteryTypeID());
                        batteryType.setChecked(true);
                    } else {
                        // The id is an Integer object, so remove takes its remove(Object) form and
                        // drops the first equal id rather than using the value as an index. For
                        // example, unticking type 7 from [3, 7] leaves [3].
                        batteryTypeIdList.remove(batteryType.getBatteryTypeID());
                        batteryType.setChecked(false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.batteryTypeModeList.size();
    }


    /**
     * Marks as checked every model whose id is in the given list and adds those ids, once each, to
     * batteryTypeIdList, so a submit sends them. It never unchecks the others.
     */
    public void setFilterDate(List<Integer> batteryTypeIdList){
        try{
            // Checks each model against each requested id. Example: models with ids 3, 5 and 7 and
            // a request of [5, 9] check model 5 and record 5, while 9 matches nothing and is
            // ignored.
            for (BatteryTypeModel batteryType : batteryTypeModeList) {

                for(Integer batteryTypeId: batteryTypeIdList){
                    if(batteryType.getBatteryTypeID().equals(batteryTypeId)){
                        batteryType.setChecked(true);
                        if (!this.batteryTypeIdList.contains(batteryTypeId))
                            this.batteryTypeIdList.add(batteryTypeId);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Runs even when the loop stops early on an exception, so models already marked are
        // redrawn.
        notifyDataSetChanged();
    }
    public List<Integer> getBatteryTypeFiltes(){
        // Returns the live list, so later ticks or a clearAllSelection also change what the caller
        // holds.
        return batteryTypeIdList;
    }

    public void clearAllSelection() {
        batteryTypeIdList.clear();
        for (BatteryTypeModel batteryType : batteryTypeModeList) {

                batteryType.setChecked(false);

        }
        notifyDataSetChanged();
    }

    public class BatteryTypeViewHolder extends RecyclerView.ViewHolder {
        public CheckBox batteryCheckBox;

        public BatteryTypeViewHolder(View itemView) {
            super(itemView);
            // The holder stays out of RecyclerView's reuse pool, so a checkbox and its listener
            // are not handed to another position.
            setIsRecyclable(false);
            this.batteryCheckBox = (CheckBox) itemView.findViewById(R.id.batteryCheckBox);
        }
    }
}
