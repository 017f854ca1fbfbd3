package com.calrano.GlobalConstants;

import androidx.annotation.Keep;

/**
 * Parts of the legal and help page addresses: website URL + staticPages + domain name + mobileView
 * + locale + page. Each part carries its own slashes.
 */
@Keep
public class LegalDocumentsURL {
    public static final String staticPages = "StaticPages/";
    public static final String mobileView = "/MobileView/";
    public static final String TermsAndConditions = "/TermsAndConditions";
    public static final String PRIVACY_POLICY = "/PrivacyPolicy";
    public static final String RefundAndCancellationPolicy = "/RefundAndCancellationPolicy";
    public static final String ProductsAndServices = "/ProductsAndServices";
    public static final String aboutUs = "/AboutUs";
    public static final String contactUs = "/ContactUs";
    public static final String FAQ = "/FAQ";
    public static final String videoHelp = "/VideoHelp";
    public static final String shareText = "Download the app: https://play.google.com/store/apps/details?id=com.calrano.techperspect";
}
