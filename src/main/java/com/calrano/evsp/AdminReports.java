package com.calrano.evsp;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.calrano.GlobalConstants.Constants;
import com.calrano.manager.PrefrenencesManager;

/**
 * The drawer's "Reports" screen: the organisation's web reports, shown in the report web view.
 */
@Keep
public class AdminReports extends ReportWebViewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(Constants.WebUrl, PrefrenencesManager.getInstance(this).getWebSiteUrl());
        getIntent().putExtra(Constants.pageTitle, "Reports");
        super.onCreate(savedInstanceState);
    }
}
