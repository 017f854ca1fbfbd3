/*
 * Collects a rating and written feedback for one charging station and posts it to the server.
 * onCreate reads the station model from the launching Intent, prefills name and email from stored
 * preferences, tints the four rating bars for the current theme and hides the text fields when the
 * new-design flag is set. The submit button runs validation() and then postFeedbackReview(). That
 * method builds a FeedbackModel under the connectivity check and sends it through
 * BackgroundWorker. A positive server reply hands the station back to the caller through
 * sendBackData().
 */
package com.calrano.evsp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.FeedbackModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import retrofit2.Response;
import com.google.gson.JsonPrimitive;

@Keep
public class PostFeedbackActivity extends AppCompatActivity {

    private EditText title, name, email, review, suggestion;
    private RatingBar overallExperience, timelyResponse, overallSatisfaction, customerRating;
    private Button submitFeedback;
    /**
     * Star tint picked from the theme in onCreate and then applied to every rating bar.
     */
    int fillStar;
    private ChargingStationInfoModel chargingStationInfoModel;
    LinearLayout overall_stais_customer_service_all;
    /**
     * Labels whose visibility is switched together with their input fields in onCreate.
     */
    TextView Title_txt, Name_txt, Email_txt, Suggestion_txt, timely_response_txt;
    /**
     * TextUtils.isEmpty rejects null and empty input before Android's Patterns.EMAIL_ADDRESS is
     * tried, so the matcher never sees null.
     */
    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The model is wrapped twice, under "chargingStationInfoModel" inside a Bundle stored as extra
     * "BUNDLE", so the caller must unpack both levels. RESULT_OK is set before finish() so the
     * result reaches the caller.
     */
    private void sendBackData(ChargingStationInfoModel chargingStationInfoModel2) {
        Intent intent = new Intent();
        Bundle args = new Bundle();
        args.putSerializable("chargingStationInfoModel", chargingStationInfoModel2);
        intent.putExtra("BUNDLE", args);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Checks run in order and stop at the first failure, which gets focus and an error or a toast.
     * True is returned only when every check passes.
     */
    private boolean validation() {
        String email1 = email.getText().toString();
        final Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);

        // When this Constants flag is true, title and email are not checked at all and only the
        // review and ratings are.
        if (!Constants.isIOCL)
        {
            if (title.length() == 0) {
                title.requestFocus();
                title.setError(getResources().getString(R.string.fieldCanNotBeEmpty));
                return false;
            }

            // Tested apart from the pattern so that an empty field gets the empty-field message
            // rather than the invalid-email one.
            if (email.getText().toString().isEmpty()) {
                email.requestFocus();
                email.setError(getResources().getString(R.string.fieldCanNotBeEmpty));
                return false;
            }

            if (!pattern.matcher(email1).matches()) {
                email.requestFocus();
                email.setError(getResources().getString(R.string.validEmail));
                return false;
            }
        }




        // Trimmed, so a review of only spaces counts as empty; the title check above uses the raw
        // length.
        if (review.getText().toString().trim().isEmpty()) {
            review.requestFocus();
            review.setError(getResources().getString(R.string.fieldCanNotBeEmpty));
            return false;
        }

        // A single bar still at zero blocks submission, so all four ratings must be given.
        if (overallExperience.getRating() == 0 || timelyResponse.getRating() == 0 || overallSatisfaction.getRating() == 0
                || customerRating.getRating() == 0) {
            // The language comes from the configuration that attachBaseContext localised. For "hi"
            // a fixed Hindi text is shown; every other language uses the rateUs resource.
            String selectedLanguage = getResources().getConfiguration().locale.getLanguage();
            if (selectedLanguage.equalsIgnoreCase("hi"))
            {
                EVSPSingleton.getInstance().showToast("कृपया हमें रेट करें…");
            }
            else {
                EVSPSingleton.getInstance().showToast(R.string.rateUs);
            }

            return false;
        }



        return true;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
        Log.d("PostFeedbackActivity", "attachBaseContext");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (this.getCurrentFocus() != null) {
            AppUtils.onKeyBoardDown(PostFeedbackActivity.this);
        }
        return super.dispatchTouchEvent(ev);
    }

    //Method to send server.
     public void postFeedbackReview() {

        // All building and posting happens inside the Runnable handed to checkInternet.
        EVSPSingleton.getRestApi().checkInternet(PostFeedbackActivity.this, new Runnable() {
            @Override
            public void run() {
        @SuppressLint("SimpleDateFormat")
        final String createdOn = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date());

        final FeedbackModel feedbackModel = new FeedbackModel();
        // Fixed status 1, action 0 and category 4; the swapping-station form posts the same model
        // with category 6.
        feedbackModel.setStatusID(1);
        feedbackModel.setActionID(0);
        feedbackModel.setCreatedOn(createdOn);
        feedbackModel.setReferenceId(chargingStationInfoModel.getID());
        feedbackModel.setFeedBackCategoryId(4);
        // Text values are trimmed before sending.
        feedbackModel.setName(name.getText().toString().trim());
        feedbackModel.setEmail(email.getText().toString().trim());
        feedbackModel.setReview(review.getText().toString().trim());
        feedbackModel.setSuggestion(suggestion.getText().toString().trim());
        feedbackModel.setTitle(title.getText().toString().trim());
        feedbackModel.setOverallExperience(overallExperience.getRating());
        feedbackModel.setTimelyResponse(timelyResponse.getRating());
        feedbackModel.setCustomerRating(customerRating.getRating());
        feedbackModel.setOverallSatisfaction(overallSatisfaction.getRating());
        // Stored employee and organisation IDs are strings and must parse as ints, otherwise
        // parseInt throws NumberFormatException.
        feedbackModel.setUserId(Integer.parseInt(PrefrenencesManager.getInstance(PostFeedbackActivity.this).getEmpID()));
        feedbackModel.setCreatedBy(Integer.parseInt(PrefrenencesManager.getInstance(PostFeedbackActivity.this).getEmpID()));
        feedbackModel.setOrganizationId(Integer.parseInt(PrefrenencesManager.getInstance(PostFeedbackActivity.this).getOrganizationId()));

        // BackgroundWorker shows the please_wait title. The three callbacks split the work into
        // the network call, error reporting and handling the reply.
        BackgroundWorker.createWithTitleRes(PostFeedbackActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(PostFeedbackActivity.this.getResources().getString(R.string.oops));
            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                // Retrofit's execute() blocks until the reply arrives and returns a Response even
                // for non-2xx codes, so HTTP failures reach onSuccess with their code.
                return EVSPSingleton.getRestApi().postFeedbackDetail(feedbackModel).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> r) {
                try {
                    if (r != null) {
                        // Success needs r.code() equal to Constants.RESULT_OK and r.body().getAsInt() above
                        // zero. Only then is the result returned and the screen closed.
                        if (r.code() == Constants.RESULT_OK) {

                            // getAsInt throws if the body is not numeric; that is caught below and
                            // only printed.
                            if (r.body().getAsInt() > 0) {
                                EVSPSingleton.getInstance().showToast(PostFeedbackActivity.this.getResources().getString(R.string.feedbackSuccess));
                                sendBackData(chargingStationInfoModel);
                            } else {
                               EVSPSingleton.getInstance().showToast(PostFeedbackActivity.this.getResources().getString(R.string.oops));
                            }
                        } else if (r.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(r.code() + " " + r.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(r.code() + " " + r.message());
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated views pick it up.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_post_feedback);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {
            // The "stationID" extra carries the whole station model. A failed cast is caught and
            // leaves the field null.
            chargingStationInfoModel = (ChargingStationInfoModel) getIntent().getSerializableExtra("stationID");
        } catch (Exception e) {
            e.printStackTrace();
        }

        setTitle(R.string.feedback_form);
        name = findViewById(R.id.Name);
        email = findViewById(R.id.Email);
        review = findViewById(R.id.Review);
        suggestion = findViewById(R.id.Suggestion);
        title = findViewById(R.id.Title);
        overallExperience = findViewById(R.id.OverallExperience);
        timelyResponse = findViewById(R.id.TimelyResponse);
        overallSatisfaction = findViewById(R.id.OverallSatisfaction);
        customerRating = findViewById(R.id.CustomerRating);
        Title_txt = findViewById(R.id.Title_txt);
        Name_txt = findViewById(R.id.Name_txt);
        Email_txt = findViewById(R.id.Email_txt);
        Suggestion_txt = findViewById(R.id.Suggestion_txt);
        timely_response_txt = findViewById(R.id.timely_response_txt);
        overall_stais_customer_service_all = findViewById(R.id.overall_stais_customer_service_all);


        // Name and email are prefilled from preferences, so they are sent even when the new design
        // hides them.
        name.setText(PrefrenencesManager.getInstance(PostFeedbackActivity.this).getName());

        email.setText(PrefrenencesManager.getInstance(PostFeedbackActivity.this).getEmail());


        LayerDrawable stars = (LayerDrawable) overallExperience.getProgressDrawable();
        LayerDrawable stars1 = (LayerDrawable) timelyResponse.getProgressDrawable();
        LayerDrawable stars2 = (LayerDrawable) overallSatisfaction.getProgressDrawable();
        LayerDrawable stars3 = (LayerDrawable) customerRating.getProgressDrawable();

        int filledStar;
        // Two named themes and the "i" theme each get their own star colour.
        if(PrefrenencesManager.getInstance(PostFeedbackActivity.this).getThemeColor().equalsIgnoreCase("Mobilane"))
        {
            filledStar = Color.parseColor("#3a3185");
        }
        else
            if (PrefrenencesManager.getInstance(PostFeedbackActivity.this).getThemeColor().equalsIgnoreCase("IOCL")) {
                filledStar = Color.parseColor("#F37020");
            }
            else
                if(!PrefrenencesManager.getInstance(PostFeedbackActivity.this).getThemeColor().equalsIgnoreCase("i")){
                    // "Green" and every other theme use the green star colour
                    filledStar = Color.parseColor("#3bbe01");
                }
                else
                {
                    filledStar = Color.parseColor("#14436A");
                }

        fillStar = filledStar;


        // Only layers 1 and 2 of each bar's layered drawable are tinted; layer 0 keeps its default
        // look. The cast above needs the bar's progress drawable to be a LayerDrawable.
        stars.getDrawable(2).setColorFilter(fillStar, PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(fillStar, PorterDuff.Mode.SRC_ATOP);

        stars1.getDrawable(2).setColorFilter(fillStar, PorterDuff.Mode.SRC_ATOP);
        stars1.getDrawable(1).setColorFilter(fillStar, PorterDuff.Mode.SRC_ATOP);

        stars2.getDrawable(2).setColorFilter(fillStar, PorterDuff.Mode.SRC_ATOP);
        stars2.getDrawable(1).setColorFilter(fillStar, PorterDuff.Mode.SRC_ATOP);

        stars3.getDrawable(2).setColorFilter(fillStar, PorterDuff.Mode.SRC_ATOP);
        stars3.getDrawable(1).setColorFilter(fillStar, PorterDuff.Mode.SRC_ATOP);


        // Hides the name, email, title and suggestion inputs and their labels. The hidden fields
        // still go into the request, with the prefilled name and email and whatever the title and
        // suggestion hold.
        if(Constants.isFeedBackNewDesign)
        {
            name.setVisibility(View.GONE);
            email.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            suggestion.setVisibility(View.GONE);

            Name_txt.setVisibility(View.GONE);
            Title_txt.setVisibility(View.GONE);
            Email_txt.setVisibility(View.GONE);
            Suggestion_txt.setVisibility(View.GONE);
        }
        else {
            name.setVisibility(View.VISIBLE);
            email.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
            suggestion.setVisibility(View.VISIBLE);

            Name_txt.setVisibility(View.VISIBLE);
            Title_txt.setVisibility(View.VISIBLE);
            Email_txt.setVisibility(View.VISIBLE);
            Suggestion_txt.setVisibility(View.VISIBLE);
        }

        // The timely-response bar and the rating group are shown whichever design is active.
        timelyResponse.setVisibility(View.VISIBLE);
        overall_stais_customer_service_all.setVisibility(View.VISIBLE);

        submitFeedback = findViewById(R.id.SubmitFeedback);
        submitFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post is sent only after validation passes; a failed check leaves the user on
                // the form with the error shown.
                if (validation()) {
                    postFeedbackReview();
                }
            }
        });

        CrashAnalysis crashAnalysis = new CrashAnalysis(this);
        crashAnalysis.init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The home icon appears only when this Constants flag is on.
        if (Constants.isHomeIconShow) {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.home_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens MapsActivity as a fresh task. setFlags replaces the flags added before it, leaving
        // only NEW_TASK and CLEAR_TASK. The call then falls through to the superclass.
        if (item.getItemId() == R.id.home_btn) {
            Intent intent = new Intent(PostFeedbackActivity.this, MapsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
