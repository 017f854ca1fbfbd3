/*
 * Shows, in a vertical list, the entries that GetUserEntriesAtCSByOperatorId returns for the
 * stored employee ID. onCreate sets the theme and layout and attaches a LinearLayoutManager, then
 * getUserEntry fetches on a BackgroundWorker. On Constants.RESULT_OK the body goes into a new
 * UserEntriesAtCSAdapter. Every failure path ends in a toast.
 */
package com.calrano.evsp;

import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.UserEntriesAtCSAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.UserEntriesAtCSModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

@Keep
public class UserEntriesAtCSActivity extends AppCompatActivity {
    RecyclerView user_entry_recyclerview;
    UserEntriesAtCSAdapter userEntriesAtCSAdapter;
    List<UserEntriesAtCSModel> userEntriesAtCSModelList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_user_entries_at_c_s);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        user_entry_recyclerview = (RecyclerView) findViewById(R.id.user_entry_recyclerview);
        // The layout manager is attached before any adapter exists, so the list can draw as soon
        // as getUserEntry sets one.
        user_entry_recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        getUserEntry();
    }

    public void getUserEntry() {
        JsonObject params = new JsonObject();

        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());

        // A please_wait progress title is shown while the request runs.
        BackgroundWorker.createWithTitleRes(UserEntriesAtCSActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<UserEntriesAtCSModel>>>() {
            @Override
            public void onError(Exception e) {
                // Request failures show a generic toast and are not logged.
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<List<UserEntriesAtCSModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetUserEntriesAtCSByOperatorId(params).execute();
            }

            @Override
            public void onSuccess(Response<List<UserEntriesAtCSModel>> response) {
                try {
                    if (response != null) {
                        // Any status other than OK leaves the list as it was and shows a message.
                        if (response.code() == Constants.RESULT_OK) {

                            // Each successful call replaces the list and adapter instead of
                            // appending to them.
                            userEntriesAtCSModelList = response.body();
                            userEntriesAtCSAdapter = new UserEntriesAtCSAdapter(UserEntriesAtCSActivity.this, userEntriesAtCSModelList);
                            user_entry_recyclerview.setAdapter(userEntriesAtCSAdapter);

                        } else {
                            EVSPSingleton.getInstance().showToast(R.string.oops);
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception e) {
                    // Exceptions thrown while handling the response show the same generic toast.
                    EVSPSingleton.getInstance().showToast(R.string.oops);
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
