package com.calrano.evsp;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.calrano.GlobalConstants.Constants;
import com.calrano.GlobalConstants.LegalDocumentsURL;
import com.calrano.manager.PrefrenencesManager;

/**
 * The drawer's "Reports" screen (master role 1): the organisation's reports page for the signed-in
 * admin, addressed like the organisation's other mobile pages (website URL + staticPages + domain
 * name + mobileView + locale + page), shown in the report web view.
 */
@Keep
public class AdminReports extends ReportWebViewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PrefrenencesManager prefs = PrefrenencesManager.getInstance(this);
        getIntent().putExtra(Constants.WebUrl, prefs.getWebSiteUrl() + LegalDocumentsURL.staticPages + prefs.getDomainName()
                + LegalDocumentsURL.mobileView + prefs.getLocale() + "/Reports?EmployeeId=" + prefs.getEmpID());
        getIntent().putExtra(Constants.pageTitle, "Reports");
        super.onCreate(savedInstanceState);
    }
}
