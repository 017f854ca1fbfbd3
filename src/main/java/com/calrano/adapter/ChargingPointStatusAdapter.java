/*
 * Shows the connector status of a charging station as one header row followed by one row per
 * status entry. Position 0 is always the header, and getItem maps the other positions back to list
 * indexes by subtracting one. viewPagerposition decides, in both the header and the rows, whether
 * the admin layouts or the user layouts are visible. Header labels show a long toast explaining
 * their status when tapped. Connector images are loaded through a Picasso Target kept in the type
 * text's tag and drawn above that text.
 */
package com.calrano.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.StationConnectorsStatusInformation;
import com.calrano.techperspect.R;

import java.util.List;

import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

@Keep
public class ChargingPointStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The two view types. getItemViewType returns TYPE_HEADER only for position 0 and TYPE_ITEM
     * for every other position.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private Context context= null;
    private List<StationConnectorsStatusInformation> statusInformationList= null;
    private OnItemClickListener listener;
    /**
     * A value of 1 shows the admin status layouts. Any other value shows the user status layouts.
     */
    int viewPagerposition;

    public interface OnItemClickListener {
    }

    /**
     * Holds the views of one status row. Each view is looked up once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView typeText, totalText, availableText, inUseText, notWorkingStatusText,
                notCommunicatingText, notInOperationText, connectedToEvText, connectedAndChargingText;
        public LinearLayout  adminStatusLayout, userStatusLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            typeText =(TextView) itemView.findViewById(R.id.type);
            totalText=(TextView) itemView.findViewById(R.id.total);
            availableText =(TextView)itemView.findViewById(R.id.avaiable);
            inUseText =(TextView)itemView.findViewById(R.id.inuse);
            adminStatusLayout = (LinearLayout) itemView.findViewById(R.id.adminStatus);
            userStatusLayout = (LinearLayout) itemView.findViewById(R.id.userStatus);
            notWorkingStatusText =(TextView) itemView.findViewById(R.id.NotWorkingChargingPointStatus);
            notCommunicatingText =(TextView) itemView.findViewById(R.id.notCommunicating);
            notInOperationText =(TextView) itemView.findViewById(R.id.not_inOperation);
            connectedToEvText =(TextView) itemView.findViewById(R.id.ConnectedToEVStatus);
            connectedAndChargingText = (TextView)itemView.findViewById(R.id.ConnectedandChargingStatus);

        }
    }

    /**
     * Holds the views of the header. Both header variants are inflated together, and bind toggles
     * which one is visible.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView notWorkingPointsText, chargingInProgressText, connectedToEvText, notInOperationPointsText
                , notCommunicatingPointsText;

        public LinearLayout userStatusHeaderLayout, adminStatusHeaderLayout;


        public HeaderViewHolder(View itemView) {
            super(itemView);

            userStatusHeaderLayout = (LinearLayout) itemView.findViewById(R.id.userStatusHeader);
            adminStatusHeaderLayout = (LinearLayout) itemView.findViewById(R.id.adminStatusHeader);

            notWorkingPointsText =(TextView) itemView.findViewById(R.id.notWorkingPoints);
            chargingInProgressText =(TextView)itemView.findViewById(R.id.charging_in_progressPoints);
            connectedToEvText =(TextView)itemView.findViewById(R.id.connected_to_evPoint);
            notInOperationPointsText =(TextView) itemView.findViewById(R.id.not_in_operationPoints);
            notCommunicatingPointsText =(TextView) itemView.findViewById(R.id.not_communicatingPoints);
        }
    }

    /**
     * Subtracts one to skip the header, so position 1 reads list index 0. Position 0 would give
     * index -1 and throw, but only ViewHolder rows call this method, and those are never at
     * position 0.
     */
    private StationConnectorsStatusInformation getItem(int position) {
        return statusInformationList.get(position - 1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * The list must be non-null, because getItemCount reads its size.
     */
    public ChargingPointStatusAdapter(Context context, List<StationConnectorsStatusInformation> statusInformationList
            , int viewPagerposition){
        this.context = context;
        this.viewPagerposition = viewPagerposition;
        this.statusInformationList=statusInformationList;
    }

    /**
     * Picasso keeps only a weak reference to a Target, so storing it in the view's tag keeps it
     * alive until the load finishes. The same tag lets the next bind of this view cancel the
     * previous load, so an old image cannot land on a recycled row.
     */
    private void setConnectorImage(final TextView text, StationConnectorsStatusInformation statusInformationInfo){
        // The tag is keyed by R.id.type, which keeps it apart from any other tag set on the view.
        Object previous = text.getTag(R.id.type);
        if (previous instanceof Target) {
            Picasso.with(context).cancelRequest((Target) previous);
        }
        Target target = new Target() {
                    @Override
                    public void onPrepareLoad(Drawable placeHolder) {

                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                        // The bitmap is wrapped with the app's resources so it is scaled for the
                        // screen density. It becomes the top compound drawable, and the other
                        // three sides are set to none.
                        BitmapDrawable connectedIcon = new BitmapDrawable(context.getResources(),bitmap);
                        text.setCompoundDrawablesWithIntrinsicBounds(null,connectedIcon,null,null);
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        // If the image fails, small_loader is shown above the text in its place.
                        text.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.small_loader,0,0);
                    }
                };
        text.setTag(R.id.type, target);
        // Unlike the other connector adapters, no cache policy is set here, so Picasso's default
        // memory and disk caching apply. The image is scaled to 55x55.
        Picasso.with(context).load(PrefrenencesManager.getInstance(context).getWebSiteUrl()+statusInformationInfo.getImageUrl())
                .resize(55,55)
                .into(target);

    }

    @Override
    public int getItemCount() {
        // The extra one is the header, so an empty list still shows the header row.
        return statusInformationList.size()+1;
    }


    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
           return TYPE_HEADER;

        }
        else 
        {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder's class. This matches the view types, because
        // onCreateViewHolder builds a ViewHolder only for TYPE_ITEM and a HeaderViewHolder only
        // for TYPE_HEADER.
        if (holder instanceof ViewHolder) {
            final StationConnectorsStatusInformation statusInformationInfo = getItem(position);
            try {
                final ViewHolder chargingStationParkingViewHolder = (ViewHolder) holder;
                chargingStationParkingViewHolder.availableText.setText(String.valueOf(statusInformationInfo.getAvailableChargingPointCount()));
                chargingStationParkingViewHolder.totalText.setText(String.valueOf(statusInformationInfo.getTotalChargingPointCount()));
                // The in-use column is the sum of the two connected counts. For example, 2
                // connected to an EV and 1 connected and charging show 3.
                chargingStationParkingViewHolder.inUseText.setText(String.valueOf
                        (statusInformationInfo.getConnectedToEVChargingPointCount() + statusInformationInfo.getConnectedToEVAndChargingCount()));
                if (viewPagerposition==1){
                    chargingStationParkingViewHolder.adminStatusLayout.setVisibility(View.VISIBLE);
                    chargingStationParkingViewHolder.userStatusLayout.setVisibility(View.GONE);

                }
                else
                {
                    chargingStationParkingViewHolder.adminStatusLayout.setVisibility(View.GONE);
                    chargingStationParkingViewHolder.userStatusLayout.setVisibility(View.VISIBLE);
                }

                //not working, inoperative and unavailable counts are shown together in one column
                Integer notWorking = statusInformationInfo.getNotWorkingChargingPointCount()
                        + statusInformationInfo.getInoperativeChargingPointCount()
                        + statusInformationInfo.getUnAvailableChargingPointCount();
                // The summed count fills the not-working column. For example, 1 not working,
                // 2 inoperative and 0 unavailable show 3.
                chargingStationParkingViewHolder.notWorkingStatusText.setText(String.valueOf(notWorking));
                // The not-in-operation column shows the emergency press count.
                chargingStationParkingViewHolder.notInOperationText.setText(String.valueOf(statusInformationInfo.getEmergencyPressChargingPointCount()));
                chargingStationParkingViewHolder.connectedToEvText.setText(String.valueOf(statusInformationInfo.getConnectedToEVChargingPointCount()));
                chargingStationParkingViewHolder.connectedAndChargingText.setText(String.valueOf(statusInformationInfo.getConnectedToEVAndChargingCount()));
                // String.valueOf shows the text "null" if the connector type is null.
                chargingStationParkingViewHolder.typeText.setText(String.valueOf(statusInformationInfo.getConnectorType()));
                // Called on every bind, so each rebind cancels any earlier load on this text and
                // starts a new one.
                setConnectorImage(chargingStationParkingViewHolder.typeText, statusInformationInfo);


            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
                else  if (holder instanceof HeaderViewHolder) {
                    try{
            HeaderViewHolder chargingStationHeaderViewHolder = (HeaderViewHolder)holder;
                        if (viewPagerposition==1)
                        {
                            chargingStationHeaderViewHolder.adminStatusHeaderLayout.setVisibility(View.VISIBLE);
                            chargingStationHeaderViewHolder.userStatusHeaderLayout.setVisibility(View.GONE);
                        }
                        else
                        {
                            chargingStationHeaderViewHolder.adminStatusHeaderLayout.setVisibility(View.GONE);
                            chargingStationHeaderViewHolder.userStatusHeaderLayout.setVisibility(View.VISIBLE);
                        }

                        // setOnClickListener replaces the previous listener, so binding the header
                        // again never stacks handlers.
                        chargingStationHeaderViewHolder.notWorkingPointsText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                               showToolTip(context.getResources().getString(R.string.not_working));
                            }
                        });

            chargingStationHeaderViewHolder.chargingInProgressText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   showToolTip(context.getResources().getString(R.string.connected_and_charging_in_process));
                }
            });

                        chargingStationHeaderViewHolder.connectedToEvText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showToolTip(context.getResources().getString(R.string.connected_to_ev));
                            }
                        });

                        chargingStationHeaderViewHolder.notCommunicatingPointsText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showToolTip(context.getResources().getString(R.string.charger_offline));
                            }
                        });

                        chargingStationHeaderViewHolder.notInOperationPointsText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showToolTip(context.getResources().getString(R.string.stand_alone_charger_commissioned_but_not_in_operation));
                            }
                        });

            
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}

    /**
     * Uses a long Toast as the tooltip. Each tap shows a new toast.
     */
    private void showToolTip(String tip) {
      Toast msg = Toast.makeText(context, tip, Toast.LENGTH_LONG);
      msg.show();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than the two constants throws. getItemViewType returns only those
        // two, so the throw is reached only if that method is changed.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.charging_point_status_adpter_item, parent, false);
                    return new ViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.charging_pointstatus_adpter_item_header, parent, false);
            return new HeaderViewHolder(v);
        }
        throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");

    }
}
