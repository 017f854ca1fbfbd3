package com.calrano.evsp;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.registrationMandatoryDetails.RegistrationMandatoryFieldSelfUser;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Keep
public class RegisterActivity  extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
{
    ArrayList<String> modelList = new ArrayList<String>();
    int modelId =0;
    int manuId =0;
    int connectorId =0;

    int vehicleTypeId=0;

    TextView requiredInfoTxt,vehicleDetailstxt,additionalInfotxt;
    EditText requiredVINCode,driverIdentificationNumber,cpoCode,requiredCPOCode,requiredAadhar,vehicleNumber,emailId,
            requiredEmailId,additonalEmpcode,txtDOB,requiredDOB,txtaddress,requiredAddress,additionalDriverId,requiredEmpcode;
    RadioButton radioButtonSelf;
    RadioButton radioButtonGuest;
    RadioButton radioButtonCorporate;

    /**
     * Only userEmpCode starts as "". The other fields stay null until checkRunTimeValidation
     * assigns them.
     */
    String userAadhaar,userEmailID,userAddress,userDOB,userCPOCode,userDrivingLicense,userEmpCode="";
    LinearLayout requiredInfo,vehicleInfo,additionalInfo,supportedConnectorLL;
    TextView firstTypeText,secondTypeText,thirdTypeText,fourthTypeText;
    ImageView connector1, connector2, connector3, connector4;
    TextView connector1_txt, connector2_txt, connector3_txt, connector4_txt;
    private ProgressBar progressBar;
    WebView reportsWebView;
    /**
     * Register Bean
     */

    RegistrationMandatoryFieldSelfUser mandatoryForSelfUser=new RegistrationMandatoryFieldSelfUser();


    /**
     * This is Run Time validation function for missing fileds
     * * @param userType, int, It validates the field according to the user type .
     */
    private boolean checkRunTimeValidation(int userType) {
        // Each field is read from its required-section widget when mandatory for this user type,
        // and from its optional widget otherwise. Checks stop at the first field that returns
        // false, so only that field gets focus and its section is opened.
        if (mandatoryForSelfUser.isEmployeeCode(userType))
        {
            if(requiredEmpcode.length()==0)
            {
                requiredEmpcode.requestFocus();
                requiredEmpcode.setError( getResources().getString(R.string.enterEmpCode));
            }
            else {
                userEmpCode = requiredEmpcode.getText().toString();
            }
        }
        else
            userEmpCode = additonalEmpcode.getText().toString();


        if (mandatoryForSelfUser.isDrivingLicense(userType))
        {
            if(driverIdentificationNumber.length()==0)
            {
                driverIdentificationNumber.requestFocus();
                driverIdentificationNumber.setError( getResources().getString(R.string.enterDriverIdentification));
            }
            else {
                userDrivingLicense = driverIdentificationNumber.getText().toString();
            }
        }
        else
            userDrivingLicense = additionalDriverId.getText().toString();


        if (mandatoryForSelfUser.isCPOCode(userType)) {
            if (requiredCPOCode.getText().length() < 1) {
                showRequiredInfo();
                requiredCPOCode.requestFocus();
                requiredCPOCode.setError(getResources().getString(R.string.validCpoCode));
                return false;
            }
            else {
                userCPOCode = requiredCPOCode.getText().toString();
            }
        }
        else
            userCPOCode = cpoCode.getText().toString();
        if (mandatoryForSelfUser.isDOB(userType)) {
            if (requiredDOB.getText().length() < 1) {
                showAdditionalInfo();
                requiredDOB.requestFocus();
                requiredDOB.setError(getResources().getString(R.string.fieldCanNotBeEmpty));
                return false;
            }
            else {
                userDOB = requiredDOB.getText().toString();
            }
        }
        else
            userDOB = txtDOB.getText().toString();
        if (mandatoryForSelfUser.isEmailId(userType))
        {
            requiredEmailId.setHint(getResources().getString(R.string.email));

            String userEmailId = requiredEmailId.getText().toString();
            Pattern ptr = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
            Matcher matcher = ptr.matcher(userEmailId);
            if (userEmailId.length() == 0)
            {
                requiredEmailId.requestFocus();
                requiredEmailId.setError( getResources().getString(R.string.validEmail));
                return false;
            }
            else if (!matcher.matches())
            {
                showRequiredInfo();
                requiredEmailId.requestFocus();
                requiredEmailId.setError(getResources().getString(R.string.validEmail));
                return false;
            }
            else {
                userEmailID = requiredEmailId.getText().toString();
            }
        }
        else {
            // An optional email is checked only when something was typed. An empty one is accepted
            // and stored as "".
            if(emailId.getText().toString().length()>0) {
                String userEmailId = emailId.getText().toString();
                requiredEmailId.setHint(getResources().getString(R.string.email_optional));
                Pattern ptr = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
                Matcher matcher = ptr.matcher(userEmailId);
                if (userEmailId.length() == 0) {
                    emailId.requestFocus();
                    emailId.setError(getResources().getString(R.string.validEmail));
                    return false;
                } else if (!matcher.matches()) {
                    showAdditionalInfo();
                    emailId.requestFocus();
                    emailId.setError(getResources().getString(R.string.validEmail));
                    return false;
                }
            }
            userEmailID = emailId.getText().toString();
        }

        if (mandatoryForSelfUser.isAddress(userType))
        {
            if(requiredAddress.getText().length()<1)
            {
                showRequiredInfo();
                requiredAddress.requestFocus();
                requiredAddress.setError(getResources().getString(R.string.fieldCanNotBeEmpty));
                return false;
            }
            else {
                userAddress = requiredAddress.getText().toString();
            }
        }
        else
            userAddress = txtaddress.getText().toString();
        if (mandatoryForSelfUser.isAadhaar(userType))
        {
            // Only the length is checked, so any 12 characters pass.
            if (requiredAadhar.getText().length() != 12)
            {
                showRequiredInfo();
                requiredAadhar.requestFocus();
                requiredAadhar.setError( getResources().getString(R.string.aadharcardnotvalid));
                return false;
            }
        }
        // Read outside the mandatory check, so it is taken for every user type whatever its
        // length.
        userAadhaar = requiredAadhar.getText().toString();
        if (mandatoryForSelfUser.isVehicle(userType))
        {
            if (!validateVehicle(vehicleNumber)) {
                showVehicleInfo();
                return false;
            }
        }
        else {
            // An optional vehicle number is validated only when one was entered.
            if(vehicleNumber.getText().toString().length()>0) {
                if (!validateOptionalVehicle(vehicleNumber)) {
                    showVehicleInfo();
                    return false;
                }
            }
        }
        if (mandatoryForSelfUser.isVIN(userType))
        {
            // The empty check comes first so the required message is shown instead of whatever
            // validateVIN reports.
            if(requiredVINCode.getText().toString().length()==0) {
                requiredVINCode.setFocusable(true);
                requiredVINCode.setError(getResources().getString(R.string.vin_required));
                showVehicleInfo();
                return false;
            }
            else if (!validateVIN())
            {
                showVehicleInfo();
                return false;
            }
        }
        else {
            // An optional VIN is validated only when one was entered.
            if(requiredVINCode.getText().toString().length()>0) {
                if (!validateVIN()) {
                    showVehicleInfo();
                    return false;
                }
            }
        }

        if(mandatoryForSelfUser.isConnector(userType))
        {
            // An id of 0 means nothing was selected. These selection checks run only after every
            // text field has passed.
            if(connectorId == 0) {
                showVehicleInfo();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.noConnector));
                return false;
            }
        }

        if(mandatoryForSelfUser.isManufacturer(userType))
        {
            if(manuId == 0){
                showVehicleInfo();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.enterManufacturer));
                return false;
            }
        }

        if(mandatoryForSelfUser.isModel(userType))
        {
            if(modelId == 0) {
                showVehicleInfo();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.enterModel));
                return false;
            }
        }
        return true;
    }



    /** Clears the model list and resets the selected model **/

    final void clearData() {
        // The select_model placeholder stays at index 0, so the list is never empty after
        // clearing. modelId 0 matches the "nothing selected" rule in checkRunTimeValidation.
        modelList.clear();
        modelList.add(getResources().getString(R.string.select_model));
        modelId=0;
    }

    private void clearImages(){
        // Resource id 0 clears the image, so no connector icon from a previous model is left
        // showing.
        connector1.setImageResource(0);
        connector2.setImageResource(0);
        connector3.setImageResource(0);
        connector4.setImageResource(0);
        connector1_txt.setText("");
        connector2_txt.setText("");
        connector3_txt.setText("");
        connector4_txt.setText("");
    }

    private void getMandatorySetting(final int userType) {

        EVSPSingleton.getRestApi().checkInternet( this,
                new RegistrationSettingsLoader(this,userType));

    }

    private void getSupportedConnectorList(final int modelId) {

        final JsonObject requestParams = new JsonObject();
        requestParams.addProperty("ModelId", modelId);
        // Fixed values sent with every connector lookup for the chosen model.
        requestParams.addProperty("StatusID", 1);
        requestParams.addProperty("ActionID", 3);
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());


        BackgroundWorker.createWithTitleRes(this,  R.string.please_wait, new BackgroundWorker.TaskHandler() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
            }

            @Override
            public Object doInBackground() {
                return EVSPSingleton.getRestApi().MasterConnectorTypeByVehicleModelGet( requestParams ).execute().body();
            }

            @Override
            public void onSuccess(Object object) {
                try {
                    // The result is cast without checking, so a wrong type, or any failure in
                    // setSupportedConnectors, ends in the empty catch with nothing shown.
                    List<ConnectorTypeDetailsModel> connectorTypeByVehicleModelsList = ( List<ConnectorTypeDetailsModel> )object;

                    // Only a null list gives the toast. An empty list leaves the connector row
                    // unchanged and silent.
                    if( connectorTypeByVehicleModelsList != null ) {
                        if( connectorTypeByVehicleModelsList.size() > 0 ) {

                            setSupportedConnectors( connectorTypeByVehicleModelsList );
                            supportedConnectorLL.setVisibility(View.VISIBLE);

                        }

                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch( Exception ignored ) { }
            }
        });
    }

    private void hideAdditionalInfoTab(List<Boolean> mandatoryFiledList) {

        // When every field is mandatory, nothing is left for the additional section, so its header
        // is hidden. An empty list also counts as all mandatory here.
        if (isListContainMethod(mandatoryFiledList)) {
            additionalInfotxt.setVisibility(View.GONE);
        } else {
            requiredInfoTxt.setVisibility(View.VISIBLE);
            additionalInfotxt.setVisibility(View.VISIBLE);
        }
    }

    private void hideVehicleInfoTab(List<Boolean> mandatoryFiledList) {
        // The vehicle header is shown only for a non-empty list whose flags are all true.
        // Otherwise it is hidden.
        if (mandatoryFiledList.size() > 0) {
            if (isListContainMethod(mandatoryFiledList)) {
                requiredInfoTxt.setVisibility(View.VISIBLE);
                vehicleDetailstxt.setVisibility(View.VISIBLE);
            } else {
                vehicleDetailstxt.setVisibility(View.GONE);
            }
        } else {
            vehicleDetailstxt.setVisibility(View.GONE);
        }
    }


    /**
     * WebChromeClient that keeps a reference to its context.
     */
    public class ContextWebChromeClient  extends WebChromeClient
    {
        public Context context;

        public ContextWebChromeClient(Context context)
        {
            this.context = context;
        }
    }

    private void initWebView( ) {
        reportsWebView.clearView();
        reportsWebView.setWebChromeClient( new ContextWebChromeClient ( this ) );
        reportsWebView.setWebViewClient( new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // invalidateOptionsMenu rebuilds the menu so it can reflect that loading has
                // stopped.
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                invalidateOptionsMenu();
            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A failed load also hides the progress bar, so it never stays visible after an
                // error.
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                String message = getResources().getString(R.string.ssl_error_invalid);
                if (error.getPrimaryError() == SslError.SSL_NOTYETVALID) {
                    message = getResources().getString(R.string.ssl_error_not_yet_valid);
                } else if (error.getPrimaryError() == SslError.SSL_EXPIRED) {
                    message = getResources().getString(R.string.ssl_error_expired);
                } else if (error.getPrimaryError() == SslError.SSL_INVALID) {
                    message = getResources().getString(R.string.ssl_error_invalid);
                } else if (error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
                    message = getResources().getString(R.string.ssl_error_not_trusted);
                } else if (error.getPrimaryError() == SslError.SSL_DATE_INVALID) {
                    message = getResources().getString(R.string.ssl_error_recieve);
                }
                // Error codes not matched above keep the generic invalid message. What happens to
                // the handler is left to SSLErrorHandlerPopup.
                SSLErrorHandlerPopup(handler, message);

            }
            // Every link is loaded in this same WebView. Returning true stops the WebView from
            // loading it a second time.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Shown at once so there is feedback before onPageStarted fires.
                progressBar.setVisibility(View.VISIBLE);
                reportsWebView.loadUrl(url);
                return true;
            }
        });
        // Passing true also removes the cached files on disk. Clearing history means back
        // navigation cannot return to pages from an earlier load.
        reportsWebView.clearCache(true);
        reportsWebView.clearHistory();
        reportsWebView.getSettings().setJavaScriptEnabled(true);
    }


    private boolean isAllShown(List<Boolean> mandatoryFiledList) {
        for (Boolean mandatoryFiled : mandatoryFiledList) {
            // True as soon as one flag is true, so an empty list gives false, the opposite of
            // isListContainMethod on the same empty input.
            if (mandatoryFiled)
                return true;
        }
        return false;
    }

    private boolean isListContainMethod(List<Boolean> mandatoryFiledList) {
        // True only when every flag is true, so an empty list gives true. A null element throws on
        // unboxing.
        for (Boolean mandatoryFiled : mandatoryFiledList) {
            if(!mandatoryFiled) return  false;
        }
        return  true;
    }

    private void registerUser() {

        // User types passed to checkRunTimeValidation are 3 for guest, 1 for self and 2 for
        // corporate. Local form checks run before the network check, so form errors show even when
        // offline.
        if (radioButtonGuest.isChecked()) {
            if (!validation_forguestuser()) {return;}
            if (AppUtils.isNetworkAvailable(this)) {
                // Returns without a toast, because checkRunTimeValidation has already marked the
                // field.
                if (!checkRunTimeValidation(3))
                    return;
                checkRegisterUser(false);
                return;
            }
        }
        else if (radioButtonSelf.isChecked())
        {
            if (!validations_selfUser()) {
                return ;
            }
            if (AppUtils.isNetworkAvailable(this)) {
                if(mandatoryForSelfUser!=null) {
                    if (!checkRunTimeValidation(1))
                        return;
                    checkRegisterUser(false);
                }
                return;
            }
        }
        else if(radioButtonCorporate.isChecked())
        {
            if (!validations_CoorporateUser()) {
                return;
            }
            if (AppUtils.isNetworkAvailable(this))
            {
                try {

                    // Corporate users go through checkCorporateCode instead of checkRegisterUser.
                    // Any exception is only printed, leaving the form as it is.
                    if(checkRunTimeValidation(2))
                        checkCorporateCode();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                return;
            }

        }
        else {
            // With no user type chosen, this returns without any message.
            return;
        }
        // Reached only when a type was chosen but no network was available.
        EVSPSingleton.getInstance().showToast( R.string.nonetwork );
    }

    private void setDrawable()
    {
        // Expanded sections show the remove icon and collapsed ones show the add icon.
        if(requiredInfo.getVisibility()== View.VISIBLE){
            requiredInfoTxt.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_remove, 0);
        }
        else {
            requiredInfoTxt.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_add, 0);

        }

        if(vehicleInfo.getVisibility()== View.VISIBLE){
            vehicleDetailstxt.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_remove, 0);
        }
        else {
            vehicleDetailstxt.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_add, 0);

        }

        if(additionalInfo.getVisibility()== View.VISIBLE){
            additionalInfotxt.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_remove, 0);
        }
        else {
            additionalInfotxt.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_add, 0);

        }

    }

    private void setFirstType() {
        vehicleTypeId = 3;
        firstTypeText.setTextColor(getResources().getColor(R.color.black,null));
        secondTypeText.setTextColor(getResources().getColor(R.color.black,null));
        thirdTypeText.setTextColor(getResources().getColor(R.color.black,null));
        fourthTypeText.setTextColor(getResources().getColor(R.color.black,null));
        setViewThemeTwoW();
        getManufacturerList();

    }

    private void setFourthType() {
        vehicleTypeId = 2;
        firstTypeText.setTextColor(getResources().getColor(R.color.black,null));
        secondTypeText.setTextColor(getResources().getColor(R.color.black,null));
        thirdTypeText.setTextColor(getResources().getColor(R.color.black,null));
        fourthTypeText.setTextColor(getResources().getColor(R.color.black,null));
        setViewThemeHmv();
        getManufacturerList();

    }


}
