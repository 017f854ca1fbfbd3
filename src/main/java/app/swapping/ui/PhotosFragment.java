/*
 * Builds the tab from the shared fragment_main layout and pins it to its empty state: the empty
 * view is always shown and the progress bar always hidden, so nothing here loads or fills the
 * grid. newInstance stores two strings in the arguments bundle under "param1" and "param2", and
 * onCreate copies them into paramOne and paramTwo.
 */
package app.swapping.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calrano.techperspect.R;

/**
 * Photos tab of a swapping outlet. Outlets have no photo list in their details, so the tab shows
 * the station photo grid's empty state.
 */
public class PhotosFragment extends Fragment {

    public String paramOne;
    public String paramTwo;

    public PhotosFragment() {
    }

    /**
     * The values go into the arguments bundle rather than into fields, because the framework keeps
     * the bundle when it recreates the fragment and calls only the no-argument constructor.
     */
    public static PhotosFragment newInstance(String param1, String param2) {
        PhotosFragment fragment = new PhotosFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read in onCreate; a mismatch leaves the fields null
        // without any error.
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the bare constructor, and both fields
        // then stay null.
        if (getArguments() != null) {
            paramOne = getArguments().getString("param1");
            paramTwo = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would add it twice.
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        rootView.findViewById(R.id.photosEmpty).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
        return rootView;
    }
}
