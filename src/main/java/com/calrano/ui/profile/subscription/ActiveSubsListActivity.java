/*
 * Shows the signed-in user's subscriptions and charge passes and reloads them each time the screen
 * resumes. onCreate only sets up the list and buttons. onResume calls getUserSubscriptions, whose
 * background request replaces activeSubscriptions and builds a fresh ChargePassAdapter with this
 * activity as its click listener. Plan taps come back through onPlanClick as an information
 * dialog, and the explore link leads to the plan catalogue.
 */
package com.calrano.ui.profile.subscription;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.subscriptionModels.SubscriptionChargePassModels;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.subscription.ChargePassAdapter;
import app.ui.binding.ActiveSubsListBinding;

import retrofit2.Response;

/**
 * The user's subscriptions and charge passes (profile entry, and after a purchase). Lists what
 * GetUserSubscriptionById returns with ChargePassAdapter; "explore more" opens the plans
 * (SubscriptionTypeActivity).
 */
public class ActiveSubsListActivity extends AppCompatActivity implements View.OnClickListener, ChargePassAdapter.OnChargePassClickListener {

    /**
     * View binding inflated in onCreate; the click handler and the load callback reach the list,
     * the empty-state text and the buttons through it.
     */
    public ActiveSubsListBinding binding;
    /**
     * Replaced, never appended to, on each successful load; it starts empty so the field is not
     * null before the first response arrives.
     */
    public List<SubscriptionChargePassModels> activeSubscriptions = new ArrayList<>();

    @Override
    public void attachBaseContext(Context newBase) {
        // The stored locale is applied to the base context so this screen's strings follow the
        // user's language choice.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        binding = ActiveSubsListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().hide();
        // The layout manager is set once here; each load only swaps in a new adapter.
        binding.activeSubscriptionRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.backBtn.setOnClickListener(this);
        binding.exploreMoreLl.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every return, so a plan bought meanwhile shows up.
        getUserSubscriptions();
    }

    @Override
    public void onClick(View v) {
        // Back closes this screen, and the explore link opens SubscriptionTypeActivity on top of
        // it; returning from there triggers a reload through onResume.
        if (v == binding.backBtn) {
            finish();
        }
        if (v == binding.exploreMoreLl) {
            startActivity(new Intent(ActiveSubsListActivity.this, SubscriptionTypeActivity.class));
        }
    }

    /** The info icon of a plan shows its name and description. */
    @Override
    public void onPlanClick(View view, int position, SubscriptionChargePassModels plan) {
        // The dialog has only an OK button with no listener, which just closes it; the title and
        // message come straight from the tapped plan.
        new AlertDialog.Builder(this)
                .setTitle(plan.getSubscriptionMasterName())
                .setMessage(plan.getSubscriptionDescription())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Same request as ViewProfile's subscription tab (ActionID 2, numeric ids). */
    public void getUserSubscriptions() {
        // Ids go out as JSON numbers: the employee id as an integer and the organisation id parsed
        // as a double, so a stored organisation id of 7 is sent as 7.0.
        final JsonObject params = new JsonObject();
        params.addProperty("EmployeeId", Integer.parseInt(PrefrenencesManager.getInstance(this).getEmpID()));
        params.addProperty("ActionID", 2);
        params.addProperty("OrganizationId", Double.parseDouble(PrefrenencesManager.getInstance(this).getOrganizationId()));
        if (PrefrenencesManager.getInstance(this).getCorporateID() > 0) {
            params.addProperty("CorporateId", 0);
        }
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<SubscriptionChargePassModels>>>() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<List<SubscriptionChargePassModels>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetUserSubscriptionById(params).execute();
            }

            @Override
            public void onSuccess(Response<List<SubscriptionChargePassModels>> response) {
                // A null response shows the null-response toast and leaves the current list as it
                // was.
                if (response == null) {
                    EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                    return;
                }
                if (response.code() == Constants.RESULT_OK) {
                    // A successful response with no body is treated as no subscriptions, so the
                    // empty-state text shows instead of the list.
                    activeSubscriptions = response.body() != null ? response.body() : new ArrayList<>();
                    ChargePassAdapter adapter = new ChargePassAdapter(ActiveSubsListActivity.this, activeSubscriptions);
                    adapter.setListener(ActiveSubsListActivity.this);
                    binding.activeSubscriptionRecyclerview.setAdapter(adapter);
                    // After each successful load exactly one of the empty-state text and the list
                    // is visible.
                    binding.noCurrentlySubs.setVisibility(activeSubscriptions.isEmpty() ? View.VISIBLE : View.GONE);
                    binding.activeSubscriptionRecyclerview.setVisibility(activeSubscriptions.isEmpty() ? View.GONE : View.VISIBLE);
                } else {
                    // A non-OK code shows the code and message and keeps the previous adapter on
                    // screen.
                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                }
            }
        });
    }
}
