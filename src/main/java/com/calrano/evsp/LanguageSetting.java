/*
 * Screen with three language rows, Hindi, English and Arabic, each with a tick image. On creation
 * it reads the stored locale, then fetches the saved preference from the server and ticks the
 * matching row. Tapping a row starts AppLanguageUpdateTask, whose handler saves the new locale and
 * calls restartActivity. attachBaseContext wraps each instance's context with the stored locale,
 * so a relaunch is enough to redraw the screen in the new language.
 */
package com.calrano.evsp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.UserPreferencesModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
import retrofit2.Response;
@Keep
public class LanguageSetting extends AppCompatActivity
        implements View.OnClickListener {

    LinearLayout hindiLanguageLL, englishLanguageLL, arabicLanguageLL;
    ImageView hindiTick, englishTick, arabicTick;
    /**
     * Locale read from local preferences in onCreate. It is the fallback when the server holds no
     * language, and it is re-read after a server value is stored.
     */
    String currentLanguage;

    /**
     * Finishes this instance and starts a new one from the same intent, so attachBaseContext runs
     * again with the newly stored locale.
     */
    final void restartActivity() {
        finish();
        startActivity(this.getIntent());
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(base));
    }

    /**
     * The request is wrapped in a Runnable and handed to checkInternet rather than sent directly.
     * The reply decides which tick is shown and may overwrite the local locale.
     */
    public void getUserPreferences() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                JsonObject requestParams = new JsonObject();
                // This request sends ActionID 2 with the employee and organization ids, while the
                // language update sends 0.
                int actionId = 2;
                requestParams.addProperty("ActionID", actionId);
                requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(LanguageSetting.this).
                        getEmpID());
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(LanguageSetting.this).
                        getOrganizationId());
                BackgroundWorker.createWithTitleRes(LanguageSetting.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<UserPreferencesModel>>() {
                    @Override
                    public void onError(Exception exception) {
                        exception.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<UserPreferencesModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().GetUserPreferences(requestParams).execute();
                    }

                    @Override
                    public void onSuccess(Response<UserPreferencesModel> response) {
                        try {

                            if (response != null) {
                                if (response.code() == Constants.RESULT_OK) {
                                    UserPreferencesModel userPreferencesModel = response.body();
                                    // A null body is treated like a missing language rather than
                                    // throwing.
                                    String appLanguage = userPreferencesModel != null ? userPreferencesModel.getAppLanguage() : null;
                                    // Without a saved language on the server, the local one is
                                    // ticked and kept.
                                    String shownLanguage = appLanguage != null ? appLanguage : currentLanguage;
                                    // Any language other than "en" or "ar" ticks Hindi.
                                    if ("en".equalsIgnoreCase(shownLanguage)) {
                                        englishTick.setVisibility(View.VISIBLE);
                                    } else if ("ar".equalsIgnoreCase(shownLanguage)) {
                                        arabicTick.setVisibility(View.VISIBLE);
                                    } else {
                                        hindiTick.setVisibility(View.VISIBLE);
                                    }
                                    // Only a language the server actually returned is stored
                                    // locally. The comparison above ignores case, so "AR" ticks
                                    // Arabic and is then passed to setNewLocale unchanged.
                                    if (appLanguage != null) {
                                        EVSPSingleton.prefrenencesManager.setNewLocale(LanguageSetting.this, appLanguage);
                                        // Re-read from preferences rather than copied from
                                        // appLanguage, so currentLanguage matches whatever
                                        // setNewLocale stored.
                                        currentLanguage = PrefrenencesManager.getInstance(LanguageSetting.this).
                                                getLocale();
                                    }
                                } else {
                                    if (response.code() == Constants.Unauthorized) {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                    } else {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                    }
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
    public void onClick(View v) {
        // The three checks are independent, but a click comes from a single view, so at most one
        // update starts. The codes sent are "hi", "en" and "ar".
        if (v == hindiLanguageLL) {
            updateAppLanguage("hi");
        }
        if (v == englishLanguageLL) {
            updateAppLanguage("en");
        }
        if (v == arabicLanguageLL) {
            updateAppLanguage("ar");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String color = PrefrenencesManager.getInstance(this).
                getThemeColor();
        // The theme is applied before the layout is inflated.
        EVSPSingleton.setTheme(this, color);
        setContentView(R.layout.activity_language_setting);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.language_setting);
        hindiLanguageLL = findViewById(R.id.hindiLanguageLL);
        englishLanguageLL = findViewById(R.id.englishLanguageLL);
        arabicLanguageLL = findViewById(R.id.arabicLanguageLL);
        hindiTick = findViewById(R.id.hindiTick);
        englishTick = findViewById(R.id.englishTick);
        arabicTick = findViewById(R.id.arabicTick);
        hindiLanguageLL.setOnClickListener(this);
        arabicLanguageLL.setOnClickListener(this);
        englishLanguageLL.setOnClickListener(this);
        // currentLanguage must be set before getUserPreferences, because the server callback falls
        // back on it.
        currentLanguage = PrefrenencesManager.getInstance(this).
                getLocale();
        getUserPreferences();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow closes the screen, and returning true marks the event handled.
        finish();
        return true;
    }

    public void updateAppLanguage(String language) {
        // Each tap creates a new task that carries the chosen code, and checkInternet receives it
        // as the Runnable to run.
        AppLanguageUpdateTask task = new AppLanguageUpdateTask(this, language);
        EVSPSingleton.getRestApi().checkInternet(this, task);
    }

}
