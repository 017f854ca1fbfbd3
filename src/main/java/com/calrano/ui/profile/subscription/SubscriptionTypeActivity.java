/*
 * Fetches the user's subscription offers from the REST API on a background worker and shows one
 * card for each duration type found among offers that are not charge passes. onCreate inflates the
 * binding, starts the request, then attaches the click listeners. The success callback splits the
 * response into charge-pass and non-charge-pass lists and sets four boolean flags that decide
 * which cards are visible. Tapping a card filters nonChargePassList by that card's duration type
 * id and opens PurchaseSubscriptionList with the matches. The lists are instance state shared by
 * the callback and onClick, so a tap before the response arrives finds nonChargePassList empty.
 */
package com.calrano.ui.profile.subscription;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.subscriptionModels.SubscriptionChargePassModels;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import app.ui.binding.SubscriptionTypeBinding;

import retrofit2.Response;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionTypeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in onCreate before the request starts; both the network callback and onClick read views
     * through it.
     */
    public SubscriptionTypeBinding binding;
    /**
     * Filled with the offers whose getChargePass() is true; this class only fills and clears it.
     */
    public List<SubscriptionChargePassModels> chargePassList = new ArrayList<>();
    /**
     * Offers that are not charge passes; onClick filters this list by duration type id.
     */
    public List<SubscriptionChargePassModels> nonChargePassList = new ArrayList<>();
    /**
     * Reused on every card tap and passed as a Serializable extra, which works because ArrayList
     * is Serializable.
     */
    public ArrayList<Object> selectedSubscriptions = new ArrayList<>();
    /**
     * Replaced by the response body on each successful call.
     */
    public List<SubscriptionChargePassModels> allSubscriptions = new ArrayList<>();
    public boolean isDataLoaded = false;
    /**
     * Each flag becomes true when at least one non-charge-pass offer has that duration type id,
     * and nothing here sets it back to false; ids other than 1, 2, 3 and 5 set no flag and get no
     * card.
     */
    public boolean isDurationType1 = false;
    public boolean isDurationType2 = false;
    public boolean isDurationType3 = false;
    public boolean isDurationType5 = false;

    @Override
    public void attachBaseContext(Context baseContext) {
        // Wraps the base context with the saved locale before resources are resolved, so this
        // screen's strings use the chosen language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(baseContext));
    }
    /**
     * Builds the JSON request from stored preferences, with ActionID fixed at 2, and runs the call
     * on a BackgroundWorker titled with the please-wait string; the result arrives in onSuccess or
     * onError.
     */
    public void GetSubscriptionDetailsByUserId() {
        JsonObject params = new JsonObject();
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        params.addProperty("ActionID", 2);
        // The organization id is stored as a string and sent as a number, so "12" is sent as 12.0;
        // a non-numeric value throws here, on the calling thread, before the worker starts.
        params.addProperty("OrganizationId", Double.parseDouble(PrefrenencesManager.getInstance(this).getOrganizationId()));
        // CorporateId is left out of the request when the stored id is zero or negative.
        if (PrefrenencesManager.getInstance(this).getCorporateID() > 0) {
            params.addProperty("CorporateId", PrefrenencesManager.getInstance(this).getCorporateID());
        }
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<SubscriptionChargePassModels>>>() {
            @Override
            public void onError(Exception exception) {
                // Network or worker failures only show a toast; the lists and views keep their
                // earlier state.
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<List<SubscriptionChargePassModels>> doInBackground() throws Exception {
                // Runs the call synchronously on the worker thread; a non-2xx status still returns
                // a Response, so the status is checked in onSuccess.
                return EVSPSingleton.getRestApi().GetSubscriptionDetailsByUserId(params).execute();
            }

            @Override
            public void onSuccess(Response<List<SubscriptionChargePassModels>> listApiResponse) {
                try {
                    if (listApiResponse != null) {
                        // Both lists are cleared for any non-null response, so a status other than
                        // RESULT_OK leaves them empty without changing any view.
                        chargePassList.clear();
                        nonChargePassList.clear();
                        if (listApiResponse.code() == Constants.RESULT_OK) {
                            // Any exception raised while reading the body or its fields falls
                            // through to the catch block and shows the oops toast.
                            allSubscriptions = listApiResponse.body();
                            if (allSubscriptions.size() > 0) {
                                binding.noDataView.setVisibility(View.GONE);
                                for (int i = 0; i < allSubscriptions.size(); i++) {
                                    if (allSubscriptions.get(i).getChargePass()) {
                                        chargePassList.add(allSubscriptions.get(i));
                                    } else {
                                        nonChargePassList.add(allSubscriptions.get(i));
                                        // Example: an offer with getChargePass() false and
                                        // duration type id 3 goes into nonChargePassList and sets
                                        // isDurationType3.
                                        if (allSubscriptions.get(i).getDurationTypeId().equals(1) || allSubscriptions.get(i).getDurationTypeId() == 1) {
                                            isDurationType1 = true;
                                        }
                                        if (allSubscriptions.get(i).getDurationTypeId().equals(2) || allSubscriptions.get(i).getDurationTypeId() == 2) {
                                            isDurationType2 = true;
                                        }
                                        if (allSubscriptions.get(i).getDurationTypeId().equals(3) || allSubscriptions.get(i).getDurationTypeId() == 3) {
                                            isDurationType3 = true;
                                        }
                                        if (allSubscriptions.get(i).getDurationTypeId().equals(5) || allSubscriptions.get(i).getDurationTypeId() == 5) {
                                            isDurationType5 = true;
                                        }
                                    }
                                }
                                if (allSubscriptions.size() == 0) {
                                    binding.durationOneCard.setVisibility(View.GONE);
                                    binding.durationTwoCard.setVisibility(View.GONE);
                                    binding.durationThreeCard.setVisibility(View.GONE);
                                    binding.durationFiveCard.setVisibility(View.GONE);
                                    binding.durationOneDetail.setVisibility(View.GONE);
                                    binding.durationTwoDetail.setVisibility(View.GONE);
                                    binding.durationThreeDetail.setVisibility(View.GONE);
                                    binding.durationFiveDetail.setVisibility(View.GONE);
                                }
                                // Each card and its detail view are shown or hidden together;
                                // non-charge-pass ids {1, 3} show cards one and three and hide two
                                // and five. A response made only of charge passes leaves every
                                // flag false, so all four cards are hidden while noDataView also
                                // stays hidden.
                                if (isDurationType1) {
                                    binding.durationOneCard.setVisibility(View.VISIBLE);
                                    binding.durationOneDetail.setVisibility(View.VISIBLE);
                                } else {
                                    binding.durationOneCard.setVisibility(View.GONE);
                                    binding.durationOneDetail.setVisibility(View.GONE);
                                }
                                if (isDurationType2) {
                                    binding.durationTwoCard.setVisibility(View.VISIBLE);
                                    binding.durationTwoDetail.setVisibility(View.VISIBLE);
                                } else {
                                    binding.durationTwoCard.setVisibility(View.GONE);
                                    binding.durationTwoDetail.setVisibility(View.GONE);
                                }
                                if (isDurationType3) {
                                    binding.durationThreeCard.setVisibility(View.VISIBLE);
                                    binding.durationThreeDetail.setVisibility(View.VISIBLE);
                                } else {
                                    binding.durationThreeCard.setVisibility(View.GONE);
                                    binding.durationThreeDetail.setVisibility(View.GONE);
                                }
                                if (isDurationType5) {
                                    binding.durationFiveCard.setVisibility(View.VISIBLE);
                                    binding.durationFiveDetail.setVisibility(View.VISIBLE);
                                } else {
                                    binding.durationFiveCard.setVisibility(View.GONE);
                                    binding.durationFiveDetail.setVisibility(View.GONE);
                                }
                            } else {
                                // Only an empty body shows the no-data view; the cards keep
                                // whatever visibility they already had.
                                binding.noDataView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Reached only when the worker delivers a null response.
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception e) {
                    EVSPSingleton.getInstance().showToast(R.string.oops);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before the layout is inflated, so the inflated views can use the
        // chosen theme.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        binding = SubscriptionTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The action bar is hidden; the layout's own back button handles navigation.
        getSupportActionBar().hide();
        // The request is asynchronous, so the click listeners below are attached before any data
        // arrives.
        GetSubscriptionDetailsByUserId();
        binding.durationTwoCard.setOnClickListener(this);
        binding.durationOneCard.setOnClickListener(this);
        binding.durationThreeCard.setOnClickListener(this);
        binding.durationFiveCard.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        setViewThemeColor();
    }

    public void setViewThemeColor() {
        // Theme checks only; no theme currently changes any view here
        if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane")) {
        } else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("IOCL")) {
        } else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("i")) {
        } else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Green")) {
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the binding's cards; each card branch follows the
        // same steps with its own duration type id.
        if (v == binding.durationOneCard) {
            // Cleared first because the list is shared across taps; otherwise offers from an
            // earlier card would still be in it.
            selectedSubscriptions.clear();
            for (SubscriptionChargePassModels obj : nonChargePassList) {
                if (obj.getDurationTypeId().equals(1) || obj.getDurationTypeId() == 1) {
                    selectedSubscriptions.add(obj);
                }
            }
            Bundle bundle = new Bundle();
            // PurchaseSubscriptionList receives the filtered offers under the key "subsTypeList".
            bundle.putSerializable("subsTypeList", selectedSubscriptions);
            Intent intent = new Intent(SubscriptionTypeActivity.this, PurchaseSubscriptionList.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        // Same as card one, but selects offers with duration type id 2.
        if (v == binding.durationTwoCard) {
            selectedSubscriptions.clear();
            for (SubscriptionChargePassModels obj : nonChargePassList) {
                if (obj.getDurationTypeId().equals(2) || obj.getDurationTypeId() == 2) {
                    selectedSubscriptions.add(obj);
                }
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("subsTypeList", selectedSubscriptions);
            Intent intent = new Intent(SubscriptionTypeActivity.this, PurchaseSubscriptionList.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        // Same pattern, but selects offers with duration type id 3.
        if (v == binding.durationThreeCard) {
            selectedSubscriptions.clear();
            for (SubscriptionChargePassModels obj : nonChargePassList) {
                if (obj.getDurationTypeId().equals(3) || obj.getDurationTypeId() == 3) {
                    selectedSubscriptions.add(obj);
                }
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("subsTypeList", selectedSubscriptions);
            Intent intent = new Intent(SubscriptionTypeActivity.this, PurchaseSubscriptionList.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        // Same pattern, but selects offers with duration type id 5.
        if (v == binding.durationFiveCard) {
            selectedSubscriptions.clear();
            for (SubscriptionChargePassModels obj : nonChargePassList) {
                if (obj.getDurationTypeId().equals(5) || obj.getDurationTypeId() == 5) {
                    selectedSubscriptions.add(obj);
                }
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("subsTypeList", selectedSubscriptions);
            Intent intent = new Intent(SubscriptionTypeActivity.this, PurchaseSubscriptionList.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        if (v == binding.backButton) {
            // Closes this activity and returns to the previous screen on the back stack.
            finish();
        }
    }
}
