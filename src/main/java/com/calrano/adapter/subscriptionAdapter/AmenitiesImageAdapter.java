/*
 * Shows one image per ApplicationImagesModel, loaded by Picasso from the stored website URL joined
 * with the model's file path. The list is held by reference, so the item count and each bind read
 * its current contents, and each holder looks up its ImageView once.
 */
package com.calrano.adapter.subscriptionAdapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.Amenities.ApplicationImagesModel;
import com.calrano.techperspect.R;

import java.util.List;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

@Keep
public class AmenitiesImageAdapter extends RecyclerView.Adapter<AmenitiesImageAdapter.ImageViewHolder> {
    /**
     * Held as passed in; position indexes straight into it, so it must not shrink without a notify
     * call.
     */
    List<ApplicationImagesModel> imageNAmeList;
    Context context;

    public AmenitiesImageAdapter(Context context, List<ApplicationImagesModel> imageNAmeList) {
        this.context = context;
        this.imageNAmeList = imageNAmeList;
    }

    @Override
    public int getItemCount() {
        return imageNAmeList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AmenitiesImageAdapter.ImageViewHolder holder, int position) {
        ApplicationImagesModel model = imageNAmeList.get(position);
        // Logs the same URL that is loaded below: website URL plus file path with no separator
        // added, so one of them must supply the slash.
        Log.e("amenities image", PrefrenencesManager.
                getInstance(context).getWebSiteUrl() + model.getFilePath());
        Picasso
                .with(context)
                .load(PrefrenencesManager.getInstance(context).
                        getWebSiteUrl() + model.getFilePath())
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .placeholder(R.drawable.electreefi_watermark)
                .into(holder.imageView);

    }

    @NonNull
    @Override
    public AmenitiesImageAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.amenities_image_layout, parent, false);
        return new AmenitiesImageAdapter.ImageViewHolder(view);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.amenities_img);

        }
    }
}
