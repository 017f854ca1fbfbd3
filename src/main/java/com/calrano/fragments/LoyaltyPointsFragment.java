/*
 * Shows the user's available loyalty points. When the view is created, it goes through the app's
 * internet check and posts the user's organization, employee and role ids as a JSON request in the
 * background. On an OK response with a positive record id, it writes the total available points
 * into a text view. Other status codes are shown as a toast with the code and message. Most other
 * fields and the click handler are declared but not used in the shown code.
 */
package com.calrano.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import retrofit2.Response;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.LoyaltyPointModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

@Keep
public class LoyaltyPointsFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle keys shared by newInstance and onCreate; both must use the same strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;
    private String mParam2;

    private Button upgradeToNormalButton;
    private EditText currentpassword;
    private EditText newpassword;
    private EditText confirmpassword;
    private LinearLayout forGuestUser;
    private LinearLayout forNormalUser;
    TextView rewardPoints;
    private Button submit;
    private Button clear;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LoyaltyPointsFragment.
     */
    public static LoyaltyPointsFragment newInstance(String param1, String param2) {
        // Parameters travel in the arguments Bundle, not in fields, because the framework
        // re-creates fragments through the empty constructor and restores only the arguments.
        LoyaltyPointsFragment fragment = new LoyaltyPointsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Public so the rewards can be reloaded from outside; onCreateView calls it once for each view
     * creation.
     */
    public void LoadLoyaltyRewards() {


        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {
                // The request is built inside the runnable, so the preferences are read at send
                // time, not when the method is called.
                final JsonObject params = new JsonObject();

                params.addProperty("ActionID", 2);
                // Ids are added as the strings returned by the preferences manager; nothing is
                // parsed here.
                params.addProperty("OrganizationID", PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
                params.addProperty("FilterKey", PrefrenencesManager.getInstance(getActivity()).getEmpID());
                params.addProperty("MasterRoleID", PrefrenencesManager.getInstance(getActivity()).getMasterRoleId());
                params.addProperty("RoleID", PrefrenencesManager.getInstance(getActivity()).getRoleId());


                // The handler keeps the whole Response, not just the body, so that onSuccess can
                // branch on the HTTP status code.
                BackgroundWorker.createWithTitleRes(getContext(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<LoyaltyPointModel>>() {
                    @Override
                    public void onError(final Exception ex) {
                        EVSPSingleton.getInstance().showToast(R.string.onError);
                    }

                    @Override
                    public Response<LoyaltyPointModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().LoadLoyaltyRewards(params).execute();
                    }

                    @Override
                    public void onSuccess(final Response<LoyaltyPointModel> response) {
                        // A null response produces no message and leaves the points text
                        // unchanged.
                        if (response != null) {
                            try {
                                if (response.code() == Constants.RESULT_OK) {

                                    // Points are shown only for a record with a positive id;
                                    // otherwise the text stays as laid out. Any exception here,
                                    // such as a null summary, is caught below and shown as a toast.
                                    LoyaltyPointModel data = response.body();
                                    if (data.getId() > 0) {
                                        // Concatenating with an empty string turns the number into
                                        // text before it reaches setText.
                                        rewardPoints.setText(""+data.getPointsSummary().getTotalAvailablePoints());
                                    }

                                } else if (response.code() == Constants.Unauthorized) {
                                    // Unauthorized is shown the same way as the other failures
                                    // below, as "code message".
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                } else {
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message()
                                    );
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any exception while reading the body is logged and reported with
                                // the generic error toast.
                                EVSPSingleton.getInstance().showToast(R.string.onError);

                            }
                        }
                    }


                });

            }
        });
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * Needed because the framework re-creates the fragment by reflection; arguments must be
     * supplied through newInstance instead.
     */
    public LoyaltyPointsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The theme is set from the stored colour before inflating, so the new layout is created
        // after the theme change.
        EVSPSingleton.setTheme(getActivity(), PrefrenencesManager.getInstance(getContext()).getThemeColor());
        View v = inflater.inflate(R.layout.fragment_loyalty_points, container, false);

        // Must be found before LoadLoyaltyRewards runs, because the success callback writes into
        // this view.
        rewardPoints = (TextView) v.findViewById(R.id.rewardPoints);

        this.LoadLoyaltyRewards();

        return v;
    }

}
