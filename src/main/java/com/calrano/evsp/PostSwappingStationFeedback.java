/*
 * Collects feedback on the battery supplier behind a swapping station and posts it. onCreate takes
 * the supplier model from the "swappingStationDetails" extra, tints the rating bars with one fixed
 * colour and wires the submit button. The button posts only when validation() passes, and
 * postFeedbackReview() builds a category-6 FeedbackModel and sends it through BackgroundWorker. On
 * a positive reply it reopens SwappingStationInfo with the same model and closes the form.
 */
package com.calrano.evsp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.swappingModule.SwappingStationInfo;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.BatterySupplierModel;
import com.calrano.model.FeedbackModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonPrimitive;

@Keep
public class PostSwappingStationFeedback extends AppCompatActivity {

    private EditText title, name, email, review, suggestion;
    private RatingBar overallExperience, timelyResponse, overallSatisfaction, customerRating;
    private Button submitFeedback;

    /**
     * A fixed tint that does not depend on the theme, unlike the charging-station form.
     */
    int fillStar = Color.parseColor("#ff4f00");
    private BatterySupplierModel batterySupplierModel;
    private String FEEDBACK_URL=" ";

    /**
     * All five text fields are required, checked in order title, name, email, email pattern,
     * review, suggestion. Length is not trimmed, so spaces pass, and the ratings are never
     * checked, so zero ratings can be sent. Error texts are fixed English strings.
     */
    private boolean validation() {
        String email1 = email.getText().toString();
        final Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
        // Same pattern as the charging form, so the domain must end in 2 or more letters. The matcher
        // is built from the text at call time.
        final Matcher mather = pattern.matcher(email1);

        if (title.length() == 0) {
            title.requestFocus();
            title.setError("FIELD CANNOT BE EMPTY");
            return false;
        }

        if (name.length() == 0) {
            name.requestFocus();
            name.setError("FIELD CANNOT BE EMPTY");
            return false;
        }
        if (email.length() == 0) {
            email.requestFocus();
            email.setError("FIELD CANNOT BE EMPTY");
            return false;
        }
        if (!mather.matches()) {
            email.requestFocus();
            email.setError("Please enter valid Email");
            return false;
        }


        if (review.length() == 0) {
            review.requestFocus();
            review.setError("FIELD CANNOT BE EMPTY");
            return false;
        }

        if (suggestion.length() == 0) {
            suggestion.requestFocus();
            suggestion.setError("FIELD CANNOT BE EMPTY");
            return false;
        }

        return true;
    }


    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
        Log.d("PostSwappingStationFeedback", "attachBaseContext");
    }

    //Method to send server.
    public void postFeedbackReview() {
        @SuppressLint("SimpleDateFormat")
        final String createdOn = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // No user, creator or organisation IDs are set here, and the text values are sent
        // untrimmed.
        final FeedbackModel feedbackModel = new FeedbackModel();
        feedbackModel.setStatusID(1);
        feedbackModel.setActionID(0);
        feedbackModel.setCreatedOn(createdOn);
        // The supplier ID, not a station ID, is used as the reference.
        feedbackModel.setReferenceId(batterySupplierModel.getBatterySupplierId());
        feedbackModel.setFeedBackCategoryId(6);
        feedbackModel.setName(name.getText().toString());
        feedbackModel.setEmail(email.getText().toString());
        feedbackModel.setReview(review.getText().toString());
        feedbackModel.setSuggestion(suggestion.getText().toString());
        feedbackModel.setTitle(title.getText().toString());
        feedbackModel.setOverallExperience(overallExperience.getRating());
        feedbackModel.setTimelyResponse(timelyResponse.getRating());
        feedbackModel.setCustomerRating(customerRating.getRating());
        feedbackModel.setOverallSatisfaction(overallSatisfaction.getRating());

        // The TaskHandler is raw, so the reply is typed Object and cast in onSuccess.
        BackgroundWorker.createWithTitleRes(PostSwappingStationFeedback.this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) { e.printStackTrace(); EVSPSingleton.getInstance().showToast(R.string.oops); }

            @Override
            public Object doInBackground() throws Exception {
                // Only body() of the response reaches onSuccess, so success rests solely on getAsInt() being
                // above zero.
                return EVSPSingleton.getRestApi().postFeedbackDetail(feedbackModel).execute().body();
            }

            @Override
            public void onSuccess(Object r) {
                // A non-numeric body makes getAsInt throw; that is caught below and only printed.
                try {
                    if (r != null) {
                        if (((JsonPrimitive) r).getAsInt() > 0) {
                            EVSPSingleton.getInstance().showToast(R.string.feedbackSuccess);
                            // Success opens SwappingStationInfo with the model under the same key
                            // it arrived with, then closes this form.
                            Intent intent = new Intent(PostSwappingStationFeedback.this, SwappingStationInfo.class);
                            intent.putExtra("swappingStationDetails", batterySupplierModel);
                            startActivity(intent);
                            finish();
                        } else {
                            EVSPSingleton.getInstance().showToast(R.string.tryAgain);
                        }
                    } else {
                        // A null body means either a non-2xx reply or an empty body.
                        EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_post_swapping_station_feedback);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        FEEDBACK_URL = Constants.base_url+"Feedback/Feedback/PostFeedBack";

        try {
            // A failed cast is caught and leaves batterySupplierModel null.
            batterySupplierModel = (BatterySupplierModel) getIntent().getSerializableExtra("swappingStationDetails");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A fixed English title rather than the localised resource used by the charging form.
        setTitle("Feedback Form");
        name = findViewById(R.id.Name);
        email = findViewById(R.id.Email);
        review = findViewById(R.id.Review);
        suggestion = findViewById(R.id.Suggestion);
        title = findViewById(R.id.Title);
        overallExperience = findViewById(R.id.OverallExperience);
        timelyResponse = findViewById(R.id.TimelyResponse);
        overallSatisfaction = findViewById(R.id.OverallSatisfaction);
        customerRating = findViewById(R.id.CustomerRating);

        // The same tinting as the charging form: layers 1 and 2 of each bar take fillStar.
        LayerDrawable stars = (LayerDrawable) overallExperience.getProgressDrawable();
        LayerDrawable stars1 = (LayerDrawable) timelyResponse.getProgressDrawable();
        LayerDrawable stars2 = (LayerDrawable) overallSatisfaction.getProgressDrawable();
        LayerDrawable stars3 = (LayerDrawable) customerRating.getProgressDrawable();

        stars.getDrawable(2).setColorFilter(fillStar, PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(fillStar, PorterDuff.Mode.SRC_ATOP);

        stars1.getDrawable(2).setColorFilter(fillStar, PorterDuff.Mode.SRC_ATOP);
        stars1.getDrawable(1).setColorFilter(fillStar, PorterDuff.Mode.SRC_ATOP);

        stars2.getDrawable(2).setColorFilter(fillStar, PorterDuff.Mode.SRC_ATOP);
        stars2.getDrawable(1).setColorFilter(fillStar, PorterDuff.Mode.SRC_ATOP);

        stars3.getDrawable(2).setColorFilter(fillStar, PorterDuff.Mode.SRC_ATOP);
        stars3.getDrawable(1).setColorFilter(fillStar, PorterDuff.Mode.SRC_ATOP);

        submitFeedback = findViewById(R.id.SubmitFeedback);
        submitFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validation()) {
                    postFeedbackReview();
                }
            }
        });

        CrashAnalysis crashAnalysis = new CrashAnalysis(this);
        crashAnalysis.init();
    }


    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
