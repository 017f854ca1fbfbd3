/*
 * Shows a charging station's photos in a grid and opens a slideshow dialog when one is tapped.
 * newInstance stores the station model in the arguments; onCreate reads it back and starts
 * getStationPhotos at once. That call posts a JSON filter built from the station ID and the user's
 * stored role, organization and employee IDs, then turns the returned ApplicationImages array into
 * GridItem entries. The result is handed to the host activity through
 * OnFragmentEventListener.saveStationPhotos and shown through updatePhotoAdapter. isApiCalled
 * records that the request has finished, and only after that does onResumeFragment refresh the
 * grid from data the host passes back.
 */
package com.calrano.evsp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.GridViewAdapter;
import com.calrano.adapter.SectionsPagerAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.fragments.SlideshowDialogFragment;
import com.calrano.interfaces.FragmentLifecycle;
import com.calrano.interfaces.OnFragmentEventListener;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.GridItem;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PhotosFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@Keep
public class PhotosFragment extends Fragment implements FragmentLifecycle, AdapterView.OnItemClickListener {


    /**
     * Argument key under which newInstance stores the serializable station model that onCreate
     * reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private GridView mGridView;
    private ProgressBar progressBar;
    private GridViewAdapter mGridAdapter;
    /**
     * Starts as an empty list so that the adapter built in onCreateView has something to bind.
     * updatePhotoAdapter and onResumeFragment replace it by reference, and onItemClick passes it
     * to the slideshow.
     */
    private List<GridItem> mGridDataList = new ArrayList<>();
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ChargingStationInfoModel chargingStationInfoModel;
    TextView photosEmpty;
    OnFragmentEventListener onFragmentEventListener;

    /**
     * Becomes true in onError and at the end of onSuccess, whether or not the response was usable,
     * so onResumeFragment takes over only once the fragment's own request has settled.
     */
    private boolean isApiCalled = false;

    public PhotosFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param chargingStationInfoModel the station whose photos are shown.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PhotosFragment.
     */
    public static PhotosFragment newInstance(ChargingStationInfoModel chargingStationInfoModel, String param2) {
        PhotosFragment fragment = new PhotosFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, chargingStationInfoModel);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Checks for null because progressBar is bound only in onCreateView.
     */
    private void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * A size of 0 shows the photosEmpty label and any positive size hides it, then the adapter
     * gets the same list and is notified. Needs onCreateView to have run, since photosEmpty and
     * mGridAdapter are bound there; a null list throws at size().
     */
    private void updatePhotoAdapter(List<GridItem> mGridDataList) {
        this.mGridDataList = mGridDataList;
        if (mGridDataList.size() <= 0)
            photosEmpty.setVisibility(View.VISIBLE);
        else
            photosEmpty.setVisibility(View.GONE);
        mGridAdapter.setGridData(this.mGridDataList);
        mGridAdapter.notifyDataSetChanged();
    }

    /**
     * Sends StatusID 1, ActionID 3, CategoryId 4, the station ID as a string under FilterKey, and
     * the master role, role, organization and employee IDs read from PrefrenencesManager.
     */
    public void getStationPhotos() {
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {
                JsonObject requestParams = new JsonObject();
                requestParams.addProperty("StatusID", 1);
                requestParams.addProperty("ActionID", 3);
                requestParams.addProperty("FilterKey", String.valueOf(chargingStationInfoModel.getChargingStationId()));
                requestParams.addProperty("CategoryId", 4);
                requestParams.addProperty("MasterRoleId", PrefrenencesManager.getInstance(getContext())
                        .getMasterRoleId());
                requestParams.addProperty("RoleID", PrefrenencesManager.getInstance(getContext())
                        .getRoleId());
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext())
                        .getOrganizationId());
                requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(getContext())
                        .getEmpID());

                BackgroundWorker.createWithMessage(getContext(), "", new BackgroundWorker.TaskHandler<Response<JsonObject>>() {
                    @Override
                    public void onError(Exception exception) {
                        exception.printStackTrace();
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                        isApiCalled = true;
                    }

                    @Override
                    public Response<JsonObject> doInBackground() throws Exception {
                        // execute() blocks until the response arrives, so it belongs in this
                        // background callback.
                        return EVSPSingleton.getRestApi().getStationPhotos(requestParams).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonObject> response) {
                        try {
                            if (response != null) {
                                if (response.code() == Constants.RESULT_OK) {
                                    List<GridItem> photosList = new ArrayList<>();
                                    // If the body has no "ApplicationImages" member, Gson returns
                                    // null here and the loop throws; the catch below then logs it
                                    // and no photos are shown.
                                    JsonArray applicationImages = response.body().getAsJsonArray("ApplicationImages");
                                    for (int i = 0; i < applicationImages.size(); i++) {
                                        GridItem item = new GridItem();
                                        JsonObject image = applicationImages.get(i).getAsJsonObject();
                                        // Entries whose SubCategoryID is 10 or 11 are skipped, and
                                        // every other entry becomes one GridItem with FileName as
                                        // its title and FilePath as its image. For example,
                                        // entries with subcategories 10, 5 and 11 give a single
                                        // item.
                                        if (image.get("SubCategoryID").getAsInt() != 11 && image.get("SubCategoryID").getAsInt() != 10) {
                                            item.setTitle(image.get("FileName").getAsString());
                                            item.setImage(image.get("FilePath").getAsString());
                                            photosList.add(item);
                                        }
                                    }
                                    // The host gets its copy first; it can later pass that list
                                    // back through onResumeFragment. The listener and the views
                                    // used here are bound in onCreateView, so this depends on that
                                    // having run before the response arrives, and otherwise the
                                    // failure is caught and logged.
                                    onFragmentEventListener.saveStationPhotos(photosList);
                                    updatePhotoAdapter(photosList);


                                } else {
                                    if (response.code() == Constants
                                            .Unauthorized) {
                                        EVSPSingleton.getInstance()
                                                .showToast(response.code() + " " + response.message());
                                    } else {
                                        EVSPSingleton.getInstance()
                                                .showToast(response.code() + " " + response.message());
                                    }
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Set after the try/catch so that the flag becomes true even when handling
                        // the response threw.
                        isApiCalled = true;
                    }
                });
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments no request is made, the grid stays empty and isApiCalled stays false.
        if (getArguments() != null) {
            try {
                chargingStationInfoModel = (ChargingStationInfoModel) getArguments().getSerializable(ARG_PARAM1);
                getStationPhotos();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        mGridView = (GridView) rootView.findViewById(R.id.gridView);
        photosEmpty = (TextView) rootView.findViewById(R.id.photosEmpty);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        mGridAdapter = new GridViewAdapter(getActivity(), R.layout.grid_item_layout, mGridDataList);
        mGridView.setAdapter(mGridAdapter);
        mGridView.setOnItemClickListener(this);
        // The cast throws ClassCastException if the host activity does not implement
        // OnFragmentEventListener.
        onFragmentEventListener = (OnFragmentEventListener) getActivity();
        return rootView;
    }

    @Override
    public void onResumeFragment(List datataFromChargingInfo) {
        try {
            if (isApiCalled) {
                this.mGridDataList = datataFromChargingInfo;
                updatePhotoAdapter(datataFromChargingInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPauseFragment(int position) {

    }

    @Override
    public void forPhotoFragment(ArrayList stationPhotolist) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable("images", (Serializable) mGridDataList);
            bundle.putInt("position", position);
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
            newFragment.setArguments(bundle);
            newFragment.show(ft, "slideshow");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
