/*
 * Shows the stages of a battery swap with one list row per position, and only the row at itemToset
 * is redrawn from the adapter's shared step state. The caller moves the swap forward through the
 * public setters in stage order: the door to insert into, the inserted status, the check result,
 * the charged battery slot, the remove status and completion. Each setter updates the shared
 * fields and calls notifyDataSetChanged. onBindViewHolder reveals a stage only when every stage
 * before it is met.
 */
package com.calrano.adapter.SwappingAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.model.swappingModels.Slotlist;
import com.calrano.model.swappingModels.SlotsforChargedBatteriesModel;
import com.calrano.techperspect.R;

@Keep
public class SwapBatteryAdapter extends RecyclerView.Adapter<SwapBatteryAdapter.BatteryViewHolder> {

    private Context context;
    /**
     * This is fixed at construction and returned as the row count, and nothing here changes it.
     */
    private int availableBatteryCount;
    private Slotlist slotlist;
    private int itemToset;
    /**
     * Only 1 counts as inserted in onBindViewHolder, and any other value shows the insert step as
     * pending.
     */
    private int batteryInsertedStatus;
    private boolean batteryCheckStatus;
    private boolean checkChargedBatteryStatus;
    private boolean batterySwapSucessful;
    private boolean batteryCorrectlyInserted;
    /**
     * Only 3 marks the charged battery as collected, and any other value keeps the collect image
     * pending.
     */
    private int batteryRemoveStatus;
    private String batteryInsertStatusMessage;
    private SlotsforChargedBatteriesModel slotsforChargedBatteriesModel;

    public SwapBatteryAdapter(Context context, int availableBatteryCount) {
        this.context = context;
        this.availableBatteryCount = availableBatteryCount;
    }

    /**
     * Starts a new door and resets the insert, check, remove, charged-slot and success state, so
     * the row shows only the open-door message. batteryCorrectlyInserted is kept, but it is not
     * read until checkBatteryStatus sets batteryCheckStatus again.
     */
    public void setDoorNumberToPutBattery(Slotlist slotlist, int itemToset){
        this.slotlist = slotlist;
        this.itemToset = itemToset;
        batteryCheckStatus = false;
        batteryInsertedStatus = 0;
        batteryRemoveStatus = 0;
        checkChargedBatteryStatus = false;
        batterySwapSucessful = false;
        notifyDataSetChanged();
    }

    /**
     * Leaves batteryRemoveStatus as it is, and clears the check, charged-slot and success flags so
     * that a repeated insert report hides the later steps.
     */
    public void checkUsedBatteryInsertedStatus(Slotlist slotlist, int itemToset, int batteryInsertedStatus){
        this.slotlist = slotlist;
        this.itemToset = itemToset;
        this.batteryInsertedStatus = batteryInsertedStatus;
        batteryCheckStatus = false;
        checkChargedBatteryStatus = false;
        batterySwapSucessful = false;
        notifyDataSetChanged();
    }

    /**
     * The bind reads batteryCheckStatus only when batteryInsertedStatus is already 1, so before
     * that this call changes nothing visible.
     */
    public void checkBatteryStatus(Slotlist slotlist, int itemToset, boolean batteryCorrectlyInserted, String batteryInsertStatusMessage){
        this.slotlist = slotlist;
        this.itemToset = itemToset;
        this.batteryCorrectlyInserted = batteryCorrectlyInserted;
        this.batteryCheckStatus = true;
        this.batteryInsertStatusMessage = batteryInsertStatusMessage;
        checkChargedBatteryStatus = false;
        batterySwapSucessful = false;
        notifyDataSetChanged();
    }

    /**
     * Keeps itemToset and slotlist, so it extends the row targeted last. A null model keeps the
     * collect step hidden.
     */
    public void getChargerdBatterySlot(SlotsforChargedBatteriesModel slotsforChargedBatteriesModel){
        checkChargedBatteryStatus = true;
        this.slotsforChargedBatteriesModel = slotsforChargedBatteriesModel;
        notifyDataSetChanged();
    }

    /**
     * Leaves checkChargedBatteryStatus set, so the collect step stays shown while its image
     * follows batteryRemoveStatus.
     */
    public void checkRemoveBatteryStatus(SlotsforChargedBatteriesModel slotsforChargedBatteriesModel, int itemToset, int batteryRemoveStatus){
        this.slotsforChargedBatteriesModel = slotsforChargedBatteriesModel;
        this.itemToset = itemToset;
        this.batteryRemoveStatus = batteryRemoveStatus;
        notifyDataSetChanged();
    }

    /**
     * Shows the success layout on the current row whatever the earlier steps show. The door,
     * insert and check setters clear it again.
     */
    public void batterySwapProcessComplete(){
        batterySwapSucessful = true;
        notifyDataSetChanged();
    }

    @Override
    public BatteryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.swap_process_item_list, parent, false);
        return new BatteryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BatteryViewHolder holder, int position) {
        try{
            // Only the current row is bound here, from the default visibility. Other positions keep
            // what they last showed, so a finished door keeps its steps.
            if(position == itemToset){
                // Each bind first restores these defaults, so a redrawn or recycled view drops
                // layouts left by an earlier state.
                holder.insertBatteryMessage.setVisibility(View.VISIBLE);
                holder.batteryCheckMessage.setVisibility(View.VISIBLE);
                holder.removedBatteryMessage.setVisibility(View.VISIBLE);
                holder.batteryCheckLayout.setVisibility(View.GONE);
                holder.collectBatteryLayout.setVisibility(View.GONE);
                holder.batterySwapSuccessLayout.setVisibility(View.GONE);
                holder.insertBatteryMessage.setText(context.getResources().getString(R.string.open_door_no, String.valueOf(slotlist.getSlotId())));
                // Trace: a door is set, insert is 1, the check is correct, a charged slot is given
                // and remove is 3. The row then shows the done image for insert, check and
                // collect, and hides the insert and remove messages.
                if(batteryInsertedStatus == 1){
                    holder.insertBatteryMessage.setVisibility(View.GONE);
                    holder.processImage.setImageResource(R.drawable.battery_swapping_complete);
                    holder.batteryCheckImage.setImageResource(R.drawable.swapping_process_start);
                    holder.batteryCheckLayout.setVisibility(View.VISIBLE);

                    if(batteryCheckStatus){
                        if(batteryCorrectlyInserted){
                            holder.batteryCheckMessage.setText(context.getResources().getString(R.string.battery_check_in_progress));
                            holder.batteryCheckMessage.setTextColor(context.getResources().getColor(R.color.blue));
                            holder.batteryCheckImage.setImageResource(R.drawable.battery_swapping_complete);

                            if(checkChargedBatteryStatus){
                                holder.batteryCheckMessage.setVisibility(View.GONE);
                                if(slotsforChargedBatteriesModel != null){
                                    holder.removedBatteryMessage.setText(context.getResources().getString(R.string.remove_charged_battery_door_no, String.valueOf(slotsforChargedBatteriesModel.getSlotId())));
                                    holder.collectBatteryLayout.setVisibility(View.VISIBLE);

                                    if(batteryRemoveStatus == 3){
                                        holder.collectBatteryImage.setImageResource(R.drawable.battery_swapping_complete);
                                        holder.removedBatteryMessage.setVisibility(View.GONE);
                                    }
                                    else
                                        holder.collectBatteryImage.setImageResource(R.drawable.swapping_process_start);
                                }

                            }
                        }
                        else {
                            // On a failed check the caller's message is shown as given, in red,
                            // and the charged battery step is never reached even if its flag is
                            // set.
                            holder.batteryCheckMessage.setText(batteryInsertStatusMessage);
                            holder.batteryCheckMessage.setTextColor(context.getResources().getColor(R.color.red));
                            holder.batteryCheckImage.setImageResource(R.drawable.battery_swapping_failed);
                        }
                    }
                }
                else
                    holder.processImage.setImageResource(R.drawable.swapping_process_start);

                if(batterySwapSucessful){
                    holder.batterySwapSuccessLayout.setVisibility(View.VISIBLE);
                }
            }

        }catch (Exception e){
            // Exceptions are only logged, so the views set before the failure stay as they are.
            // Before any setter runs, slotlist is null, so binding row 0 throws at getSlotId after
            // the defaults are applied.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return availableBatteryCount;
    }

    public int getAvailableBatteryCount() {
        return availableBatteryCount;
    }

    public class BatteryViewHolder extends RecyclerView.ViewHolder {
        public ImageView processImage;
        public ImageView batteryCheckImage;
        public ImageView collectBatteryImage;
        public TextView insertBatteryMessage;
        public TextView removedBatteryMessage;
        public TextView batteryCheckMessage;
        public LinearLayout batteryCheckLayout;
        public LinearLayout collectBatteryLayout;
        public LinearLayout batterySwapSuccessLayout;

        /**
         * Looks up the step views once per inflated row so that each bind can reuse them.
         */
        public BatteryViewHolder(View itemView) {
            super(itemView);
            processImage = itemView.findViewById(R.id.process);
            batteryCheckImage = itemView.findViewById(R.id.battery_check);
            collectBatteryImage = itemView.findViewById(R.id.collectBattery);
            insertBatteryMessage = itemView.findViewById(R.id.insertBatteryMsg);
            removedBatteryMessage = itemView.findViewById(R.id.removedBatteryMsg);
            batteryCheckMessage = itemView.findViewById(R.id.batteryCheckMsg);
            batterySwapSuccessLayout = itemView.findViewById(R.id.batterySwapSuccess);
            batteryCheckLayout = itemView.findViewById(R.id.battery_checkLL);
            collectBatteryLayout = itemView.findViewById(R.id.collectBatteryLL);   
        }
    }


}
