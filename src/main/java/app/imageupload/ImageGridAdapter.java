/*
 * Binds a list of UploadedApplicationImagesModel items to RecyclerView grid cells, loading each
 * file path with Picasso and forwarding taps to an ImageItemListener. The constructor keeps a
 * reference to the list and reads it on every bind and count, so its size sets both the number of
 * cells and which cell is last. setItemClickListener must be called before any cell is tapped,
 * because the click handlers call the listener field directly.
 */
package app.imageupload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrano.model.uploadImage.UploadedApplicationImagesModel;
import com.calrano.techperspect.R;

import java.util.ArrayList;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {

    public Context context;
    public ArrayList<UploadedApplicationImagesModel> images;


    public ImageGridAdapter(Context context, ArrayList<UploadedApplicationImagesModel> images) {
        this.context = context;
        this.images = images;
        // The constructor reads images.size(), so passing a null list throws a
        // NullPointerException here.
        Log.e("uploadedApplicationImagesModelArrayList size", "" + images.size());
    }

    // Listener interface for item click events
    public interface ImageItemListener {
        void onItemClick(int position, UploadedApplicationImagesModel image);
        void onLastItemClick(int position, UploadedApplicationImagesModel image);
    }

    public ImageItemListener itemClickListener;


    @Override
    public ImageGridAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_layout, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder viewHolder,  @SuppressLint("RecyclerView") final int position) {
        final UploadedApplicationImagesModel image = images.get(position);

        // The memory and network NO_CACHE policies skip Picasso's caches, so each bind loads the
        // file anew at 60 by 60. This load runs even for the last cell, whose image view is then
        // hidden.
        Picasso.with(context)
                .load(image.getFilePath())
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .resize(60, 60)
                .into(viewHolder.image);

        // The last cell shows the small image instead of the uploaded one
        if (images.size()-1 == position) {
            // With three items, position 2 takes this branch. With a single item, that one item
            // counts as last, and its taps go to onLastItemClick.
            viewHolder.smallImage.setVisibility(View.VISIBLE);
            viewHolder.image.setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position and image are captured when the holder is bound, so a tap reports
                    // the values from this holder's most recent bind.
                    itemClickListener.onLastItemClick(position, image);
                }
            });

        } else {
            // Both visibilities are set in each branch because holders are recycled. A holder that
            // last showed the final cell would otherwise keep its small image visible.
            viewHolder.smallImage.setVisibility(View.GONE);
            viewHolder.image.setVisibility(View.VISIBLE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position, image);
                }
            });
        }
    }

    public void setItemClickListener(ImageItemListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    // View holder for a grid item
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image, smallImage;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.grid_item_image);
            smallImage = (ImageView) itemView.findViewById(R.id.grid_item_small_image);
        }
    }
}
