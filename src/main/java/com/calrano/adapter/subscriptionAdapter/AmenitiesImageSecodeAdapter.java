/*
 * Creates one amenities_image_layout cell for each string in the held list, with the item count
 * taken straight from that list's size. Each holder finds its ImageView once at creation, and the
 * list is kept by reference, so changes show after a notify call.
 */
package com.calrano.adapter.subscriptionAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.techperspect.R;

import java.util.List;

@Keep
public class AmenitiesImageSecodeAdapter extends RecyclerView.Adapter<AmenitiesImageSecodeAdapter.SecondImageViewHolder> {
    List<String> imageNAmeList;
    Context context;

    public AmenitiesImageSecodeAdapter(Context context, List<String> imageNAmeList) {
        this.context = context;
        this.imageNAmeList = imageNAmeList;
    }

    @Override
    public int getItemCount() {
        return imageNAmeList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AmenitiesImageSecodeAdapter.SecondImageViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public AmenitiesImageSecodeAdapter.SecondImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so the row's layout params are resolved against it.
        View view= LayoutInflater.from(context).inflate(R.layout.amenities_image_layout,parent,false);
        return new AmenitiesImageSecodeAdapter.SecondImageViewHolder(view);
    }

    public class SecondImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public SecondImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.amenities_img);
        }
    }
}
