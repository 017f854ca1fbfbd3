/*
 * Menu of five legal pages, each opening LegalDocumentsWebView with a URL and a title. onCreate
 * applies the theme, binds the rows and registers this activity as their click listener. onClick
 * maps the clicked row to its page path and title, and createPrivacyUrls assembles the full
 * address from stored settings. The stored locale is applied to the context in attachBaseContext
 * and is also written into each URL.
 */
package com.calrano.evsp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.GlobalConstants.LegalDocumentsURL;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;

@Keep
public class LegalDocuments extends AppCompatActivity implements View.OnClickListener {
    LinearLayout privacyPolicy, refundAndCancellationPolicy, servicesAndProducts, termsAndConditions,
            aboutUs;

    /**
     * The URL is joined in a fixed order: website URL, static pages segment, domain name, mobile
     * view segment, current locale, then the page path. No separators are added here, so any
     * slashes must already be in those values.
     */
    private void createPrivacyUrls(String pageURL, String pageTitle) {
        Intent intent = new Intent(this, LegalDocumentsWebView.class);
        intent.putExtra(Constants.WebUrl, PrefrenencesManager.getInstance(this).
                getWebSiteUrl() + LegalDocumentsURL.staticPages +
                PrefrenencesManager.getInstance(this).
                        getDomainName() + LegalDocumentsURL.mobileView + PrefrenencesManager.getInstance(this).
                getLocale() + pageURL);
        // The title is sent as its own extra next to the URL.
        intent.putExtra(Constants.pageTitle, pageTitle);
        startActivity(intent);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(base));
        Log.d("LegalDocuments", "attachBaseContext");

    }

    @Override
    public void onClick(View v) {
        // Each row passes its own page path and localized title, and a click matches at most one
        // row.
        if (v == privacyPolicy) {
            createPrivacyUrls(LegalDocumentsURL.PRIVACY_POLICY, getString(R.string.privacyPolicyTxt));
        }
        if (v == refundAndCancellationPolicy) {
            createPrivacyUrls(LegalDocumentsURL.RefundAndCancellationPolicy, getString(R.string.refundAndCancellationPolicyTxt));
        }
        if (v == servicesAndProducts) {
            createPrivacyUrls(LegalDocumentsURL.ProductsAndServices, getString(R.string.servicesAndProductsTxt));

        }
        if (v == termsAndConditions) {
            createPrivacyUrls(LegalDocumentsURL.TermsAndConditions, getString(R.string.termsAndConditionsTxt));
        }
        if (v == aboutUs) {
            createPrivacyUrls(LegalDocumentsURL.aboutUs, getString(R.string.about_us));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String color = PrefrenencesManager.getInstance(this).
                getThemeColor();
        EVSPSingleton.setTheme(this, color);
        setContentView(R.layout.activity_legal_documents);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.legal_documents);
        privacyPolicy = findViewById(R.id.privacyPolicy);
        refundAndCancellationPolicy = findViewById(R.id.refundAndCancellationPolicy);
        servicesAndProducts = findViewById(R.id.servicesAndProducts);
        termsAndConditions = findViewById(R.id.termsAndConditions);
        aboutUs = findViewById(R.id.aboutUs);
        privacyPolicy.setOnClickListener(this);
        refundAndCancellationPolicy.setOnClickListener(this);
        servicesAndProducts.setOnClickListener(this);
        termsAndConditions.setOnClickListener(this);
        aboutUs.setOnClickListener(this);
        // Crash reporting is set up last, after every row has its listener.
        new CrashAnalysis(this).init();


    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation just closes this screen.
        finish();
        return true;
    }

}
