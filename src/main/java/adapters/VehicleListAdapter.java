/*
 * Shows one card per vehicle of the list given to the constructor, which is kept as passed and not
 * copied. onCreateViewHolder inflates one card binding per holder, and onBindViewHolder refills
 * every field of that reused card, so each bind must set each view's state in both directions.
 * Menu and allocation taps go through listener, which is read at tap time, so setListener may come
 * before or after binding, and a null listener drops taps.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.adapter.ConnectorTypeAdapter;
import com.calrano.model.VehicleModel;

import java.util.List;

import app.ui.binding.UserVehicleDetailsBinding;

/**
 * The user's vehicle cards (user_vehicle_details_layout_res): number, model, manufacturer, battery
 * capacity, VIN, connector icons and a preferred mark. The menu icon and, on the own-vehicles tab,
 * the allocated-user line are handed to the screen through OnItemActionListener. The assigned
 * (end-user) view shows no menu and no allocation.
 */
@Keep
public class VehicleListAdapter extends RecyclerView.Adapter<VehicleListAdapter.ViewHolder> {

    /**
     * Implemented by the screen. The position is read when the card is tapped, so it follows
     * moves, and it is -1 (RecyclerView.NO_POSITION) if the row is being removed.
     */
    public interface OnItemActionListener {
        void onVehicleMenuRequested(View anchorView, int position, VehicleModel vehicleModel);

        void onAssignUserRequested(int position, VehicleModel vehicleModel);
    }

    Activity context;
    List<VehicleModel> vehicleList;
    boolean isEndUserView;
    OnItemActionListener listener;

    /**
     * isEndUserView is fixed for the adapter's life: true hides both the menu icon and the
     * allocation line on every card.
     */
    public VehicleListAdapter(Activity context, List<VehicleModel> vehicleList, boolean isEndUserView) {
        this.context = context;
        this.vehicleList = vehicleList;
        this.isEndUserView = isEndUserView;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public UserVehicleDetailsBinding binding;

        public ViewHolder(UserVehicleDetailsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(UserVehicleDetailsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Bind is only called for positions below getItemCount, so a null list is never reached
        // here.
        final VehicleModel vehicle = vehicleList.get(position);
        UserVehicleDetailsBinding binding = holder.binding;
        binding.vehicleNumberVal.setText(vehicle.getRegistrationNumber());
        binding.vehicleModelNameVal.setText(vehicle.getModelName());
        binding.vehicleManufactureNameVal.setText(vehicle.getManufacturerName());
        binding.vehicleCapicityVal.setText(String.valueOf(vehicle.getBatteryCapacity()));
        binding.vehicleVinNumberVal.setText(vehicle.getVINNumber());
        binding.markPreferedLl.setVisibility(vehicle.isPrefered() ? View.VISIBLE : View.GONE);

        // Without the null adapter in the else branch, a recycled card would keep the connector
        // icons of the vehicle it showed before.
        if (vehicle.getConnectorType() != null) {
            binding.vehicleConnectorRecyclerview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            binding.vehicleConnectorRecyclerview.setAdapter(new ConnectorTypeAdapter(context, vehicle.getConnectorType()));
        } else {
            binding.vehicleConnectorRecyclerview.setAdapter(null);
        }

        binding.vehicleMenuImg.setVisibility(isEndUserView ? View.GONE : View.VISIBLE);
        binding.allocatedUser.setVisibility(isEndUserView ? View.GONE : View.VISIBLE);
        // The lambda keeps the vehicle from this bind but asks the holder for its position only
        // when tapped.
        binding.vehicleMenuImg.setOnClickListener(v -> {
            if (listener != null) {
                listener.onVehicleMenuRequested(v, holder.getAdapterPosition(), vehicle);
            }
        });
        binding.allocatedUser.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAssignUserRequested(holder.getAdapterPosition(), vehicle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return vehicleList == null ? 0 : vehicleList.size();
    }
}
