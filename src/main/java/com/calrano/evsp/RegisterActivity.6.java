package com.calrano.evsp;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.CorporateDetailModel;
import com.calrano.model.ManufacturerDetailsModel;
import com.calrano.model.RegistrationMandatorySetting;
import com.calrano.model.registrationMandatoryDetails.RegistrationMandatoryFieldSelfUser;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.PinEntryEditText;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

@Keep
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    EditText txtloginid,vehicleNumber, driverIdentificationNumber,txtcomfirmpassword, txtmobileNumber, txtaddress, txtname, txtDOB, txtPassword, emailId, additionalDriverId;
    Button btnsubmit;
    Spinner manufacturerSpinner;
    TextView corporateName,additionalInfotxt,requiredInfoTxt,vehicleDetailstxt;
    RadioButton radioButtonSelf, radioButtonGuest, radioButtonCorporate;
    TextInputLayout driveridentity,requiredEmpcodeTxtInput,additonalEmpcodeTxtInput,requiredCPOTxtInput,cpo_codeTxtinputLayout,additionalDriverIdTextInput,pass_txtinput, confirm_pass_txtinput;
    ImageView firstTypeImage, secondTypeImage, thirdTypeImage, fourthTypeImage;
    LinearLayout two_w_ll, three_w_ll, four_w_ll, hmv_w_ll,corporate,supportedConnectorLL,additionalInfo,requiredInfo,vehicleInfo;
    List<ConnectorTypeDetailsModel> connectorTypeDetailsModelList =new ArrayList<>();
    ArrayAdapter arrayAdapter;
    List<ManufacturerDetailsModel> manufacturerDetailsModelList = new ArrayList<>();
    EditText corporate_code,requiredCPOCode,requiredEmpcode,requiredVINCode,requiredEmailId,cpoCode,requiredAddress,requiredDOB;
    CheckBox checkBox;
    ArrayList<String> manuList = new ArrayList<>();
    ArrayAdapter manufacturerAdapter;
    PinEntryEditText txt_pin_entry1;
    EditText mob_digit_one, mob_digit_two, mob_digit_three, mob_digit_four, mob_digit_five, mob_digit_six, mob_digit_seven, mob_digit_eight, mob_digit_nine, mob_digit_ten;
    /**
     * Used only by the first selection loop in getManufacturerList; finalManuId is the ID applied
     * to the spinner after its adapter is set.
     */
    int manuId=0;
    int finalModelId = 0;
    int finalManuId = 0;
    int finalConnectorId =0;
    int vehicleTypeId = 0;
    RadioButton isCharging,isSwapping;
    int corporateid=0;
    /**
     * 1 while isCharging is checked and 2 while isSwapping is checked; set in onCheckedChanged.
     */
    int ProductId=1;
    /**
     * Its flags record which user types already have mandatory settings, so each type's settings
     * are requested only once.
     */
    RegistrationMandatoryFieldSelfUser mandatoryForSelfUser = new RegistrationMandatoryFieldSelfUser();
    List<RegistrationMandatorySetting> registrationMandatorySelfSettings, registrationMandatoryCoorporateSettings, registrationMandatoryGuestSettings;
    String usermobileNumber = "";
    TextView passwordHint;
    private BottomSheetBehavior mBottomSheetBehavior1;


    /**
     * Resets every input and its error, the corporate ID, the PIN and the ten mobile digit boxes
     * together with usermobileNumber. Spinner selections and the final IDs are left to the caller.
     */
    public void  clearField(){
        txtname.setText("");
        txtname.setError(null);

        emailId.setText("");
        emailId.setError(null);

        txtmobileNumber.setText("");
        txtmobileNumber.setError(null);


        txtaddress.setText("");
        txtaddress.setError(null);


        vehicleNumber.setText("");
        vehicleNumber.setError(null);


        txtDOB.setText("");
        txtDOB.setError(null);

        txtloginid.setText("");
        txtloginid.setError(null);

        txtPassword.setText("");
        txtPassword.setError(null);

        corporate_code.setText("");
        corporate_code.setError(null);

        requiredEmpcode.setText("");
        requiredEmpcode.setError(null);

        driverIdentificationNumber.setText("");
        driverIdentificationNumber.setError(null);

        corporateid = 0;

        cpoCode.setText("");
        cpoCode.setError(null);

        requiredDOB.setText("");
        requiredDOB.setError(null);

        requiredCPOCode.setText("");
        requiredCPOCode.setError(null);

        requiredEmailId.setText("");
        requiredEmailId.setError(null);

        requiredAddress.setText("");
        requiredAddress.setError(null);

        requiredVINCode.setText("");
        requiredVINCode.setError(null);

        additionalDriverId.setText("");
        additionalDriverId.setError(null);

        corporateName.setText("");
        corporateName.setError(null);

        txtcomfirmpassword.setText("");
        txtcomfirmpassword.setError(null);


        // toggle is called only when the box is checked, so it always ends unchecked.
        if(checkBox.isChecked()){
            checkBox.toggle();
        }

        txt_pin_entry1.setText("");

        usermobileNumber = "";
        mob_digit_one.setText("");
        mob_digit_two.setText("");
        mob_digit_three.setText("");
        mob_digit_four.setText("");
        mob_digit_five.setText("");
        mob_digit_six.setText("");
        mob_digit_seven.setText("");
        mob_digit_eight.setText("");
        mob_digit_nine.setText("");
        mob_digit_ten.setText("");

    }

    /**
     * Hides the keyboard on any touch while a view has focus. The event is still dispatched
     * afterwards, so the touch reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getCurrentFocus() != null) {
            AppUtils.onKeyBoardDown(this);
        }
        return super.dispatchTouchEvent(ev);

    }


    //------------------------------------- load connector type list -----------------------

    public void getConnectorTypeList(){
               EVSPSingleton.getRestApi().checkInternet(RegisterActivity.this, new Runnable() {
                   @Override
                   public void run() {
                       JsonObject params = new JsonObject();
                       params.addProperty("ActionID", 14);
                       params.addProperty("StatusID", 1);
                       params.addProperty("FilterKey", "");
                       params.addProperty("OrganizationId", PrefrenencesManager.getInstance(RegisterActivity.this).getOrganizationId());
                       BackgroundWorker.createWithTitleRes(RegisterActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<ConnectorTypeDetailsModel>>>() {
                           @Override
                           public void onError(Exception exeption) {
                               exeption.printStackTrace();
                               EVSPSingleton.getInstance().showToast("Something went wrong. Please try again! for connector type");
                           }

                           @Override
                           public Response<List<ConnectorTypeDetailsModel>> doInBackground() {
                               return EVSPSingleton.getRestApi().getConnectorTypeList(params).execute();
                           }

                           @Override
                           public void onSuccess(Response<List<ConnectorTypeDetailsModel>> result) {
                               try {
                                   if (result.code() == Constants.RESULT_OK) {
                                       connectorTypeDetailsModelList = result.body();
                                       if (connectorTypeDetailsModelList != null) {
                                           arrayAdapter.addAll(connectorTypeDetailsModelList);
                                           arrayAdapter.notifyDataSetChanged();

                                           ConnectorTypeDetailsModel spinnermode = new ConnectorTypeDetailsModel();
                                           // The placeholder goes in after the adapter was filled,
                                           // so it sits only in connectorTypeDetailsModelList.
                                           // Indices in that list are one ahead of the adapter,
                                           // e.g. server entry 0 is at list index 1.
                                           spinnermode.setConnectorType(getResources().getString(R.string.selectconnecter));
                                           spinnermode.setConnectorTypeID(0);
                                           connectorTypeDetailsModelList.add(0,spinnermode);
                                       } else {
                                           EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                                       }

                                   } else {
                                       // Both branches show the same text, the code and the
                                       // message joined by one space.
                                       if (result.code() == Constants.Unauthorized) {
                                           EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                       } else {
                                           EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                       }
                                   }
                               } catch (Exception e) {
                               }
                           }
                       });
                   }
               });

    }

    //-----------------------------get corporate detail-----------------------------------------------------------------------//

    public void getCorporateInfo(String corporateCode){
        JsonObject params = new JsonObject();
        params.addProperty(Constants.corporateCode,corporateCode);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(RegisterActivity.this).getOrganizationId());
        BackgroundWorker.createWithMessage(RegisterActivity.this, "", new BackgroundWorker.TaskHandler<Response<CorporateDetailModel>>() {

            @Override
            public void onError(Exception exeption) {
                exeption.printStackTrace();
            }

            @Override
            public Response<CorporateDetailModel> doInBackground() {
                return EVSPSingleton.getRestApi().GetCorporateNameByCorporateCode(params).execute();
            }

            @Override
            public void onSuccess(Response<CorporateDetailModel> result) {


                if (result != null) {
                    try {
                        if (result.code() == Constants.RESULT_OK) {
                            CorporateDetailModel corporateDetailModel = result.body();
                            // A CorporateID of 0 is taken as an unknown code, so the name is
                            // cleared and hidden. A null body throws here and is only logged by
                            // the catch below.
                            if (corporateDetailModel.getCorporateID()!= 0) {
                            corporateName.setText(corporateDetailModel.getName());
                            corporateName.setVisibility(View.VISIBLE);
                            }
                            else{
                                corporateName.setText("");
                                corporateName.setVisibility(View.GONE);

                            }


                        } else {
                            result.code();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    //-----------------------------------------------------------Load manufacturers for the selected vehicle type--------------------------------------//

    public void getManufacturerList() {
        EVSPSingleton.getRestApi().checkInternet(RegisterActivity.this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(RegisterActivity.this).getOrganizationId());
                params.addProperty("ActionID", 2);
                params.addProperty("VehicleTypeId", vehicleTypeId);
                params.addProperty("ManufacturerTypeId", 1);
                BackgroundWorker.createWithTitleRes(RegisterActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<List<ManufacturerDetailsModel>>() {
                    @Override
                    public void onError(Exception exeception) {
                        exeception.printStackTrace();
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }

                    @Override
                    public List<ManufacturerDetailsModel> doInBackground() {
                        // Retrofit gives a null body for a non-2xx response, so any failed status
                        // ends in the null branch of onResult.
                        return EVSPSingleton.getRestApi().GetManufacturerByVehicleType(params).execute().body();
                    }

                    @Override
                    public void onSuccess(List<ManufacturerDetailsModel> result) {
                        try {
                            manuList.clear();
                            // Position 0 of the spinner is the placeholder, so manufacturer i is
                            // at spinner position i + 1. For example, index 2 is position 3.
                            manuList.add(getResources().getString(R.string.select_manufacturer));
                            manufacturerDetailsModelList = result;
                            if (manufacturerDetailsModelList != null) {
                                for (int i = 0; i < manufacturerDetailsModelList.size(); i++) {
                                    if (manufacturerDetailsModelList.get(i).getManufacturerId() == manuId) {
                                        // This runs before the new adapter is set below, so the
                                        // selection applies to whatever adapter the spinner held
                                        // until now.
                                        manufacturerSpinner.setSelection(i + 1);
                                    }
                                    manuList.add(manufacturerDetailsModelList.get(i).getManufacturerName());
                                }
                                manufacturerAdapter = new ArrayAdapter(RegisterActivity.this,R.layout.box_spinner,manuList);
                                manufacturerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                manufacturerSpinner.setAdapter(manufacturerAdapter);

                                // This runs again after setAdapter so the selection applies to the
                                // new list. If several entries match, the last one wins. With
                                // finalManuId 0, as after a user type change, the placeholder
                                // stays selected unless a manufacturer has ID 0.
                                for (int i = 0; i < manufacturerDetailsModelList.size(); i++) {
                                    if (manufacturerDetailsModelList.get(i).getManufacturerId() == finalManuId) {
                                        manufacturerSpinner.setSelection(i + 1);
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
    //------------------------------load manufacturer model list-----------------------------

    public void getModelList(int modelId, Spinner modelSpinner) {
        // The loader is handed to checkInternet as its task and gets the model ID and the spinner
        // it fills.
        EVSPSingleton.getRestApi().checkInternet(RegisterActivity.this, new ManufacturerModelLoader(RegisterActivity.this, modelId, modelSpinner));
    }
    /**
     * The three section headers act as an accordion: opening one hides the other two, and closing
     * one leaves the others as they are. Each header's tag holds "open" or "close" and is updated
     * before setDrawable runs.
     */
    @Override
    public void onClick(View v) {
        if (v == requiredInfoTxt) {
            if (requiredInfo.getVisibility() ==View.VISIBLE){
                requiredInfo.setVisibility(View.GONE);
                requiredInfoTxt.setTag("close");
            }else {
                requiredInfoTxt.setTag("open");
                vehicleInfo.setVisibility(View.GONE);
                requiredInfo.setVisibility(View.VISIBLE);
                additionalInfo.setVisibility(View.GONE);
                }
                setDrawable();
        }
        if (v == vehicleDetailstxt){
            if (vehicleInfo.getVisibility() ==View.VISIBLE){
                vehicleInfo.setVisibility(View.GONE);
                vehicleDetailstxt.setTag("close");
            }else {
                vehicleDetailstxt.setTag("open");
                vehicleInfo.setVisibility(View.VISIBLE);
                requiredInfo.setVisibility(View.GONE);
                additionalInfo.setVisibility(View.GONE);
            }
            setDrawable();
        }
        if (v == additionalInfotxt){
            if (additionalInfo.getVisibility() ==View.VISIBLE){
                additionalInfotxt.setTag("close");
                additionalInfo.setVisibility(View.GONE);
            }else {
                additionalInfotxt.setTag("open");
                additionalInfo.setVisibility(View.VISIBLE);
                vehicleInfo.setVisibility(View.GONE);
                requiredInfo.setVisibility(View.GONE);
            }
            setDrawable();
        }

        if (v == btnsubmit){
            registerUser();
        }
        if (v == txtDOB){
            showCalender(txtDOB);
        }
        if (v == requiredDOB){
            showCalender(requiredDOB);
        }
        // Tapping either the image or its row selects the same vehicle type.
        if (v == firstTypeImage || v == two_w_ll) {
            setFirstType();
        }
        if (v == secondTypeImage || v == three_w_ll) {
            setSecondType();
        }
        if (v == thirdTypeImage || v == four_w_ll) {
            setThirdType();
        }
        if (v == fourthTypeImage || v == hmv_w_ll) {
            setFourthType();
        }
    }

    /**
     * Only the first occurrence of each link text gets a span. Every entry in links must appear in
     * the text, because indexOf returns -1 otherwise and setSpan then throws. clickableSpans needs
     * at least as many entries as links.
     */
    public void makeLinks(TextView textView, String[] links, ClickableSpan[] clickableSpans) {
        SpannableString spannableString = new SpannableString(textView.getText());
        for (int i = 0; i < links.length; i++) {
            ClickableSpan clickableSpan = clickableSpans[i];
            String link = links[i];
            int startIndexOfLink = textView.getText().toString().indexOf(link);
            spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod is needed for the spans to get clicks. The transparent highlight
        // stops the tapped text from being tinted.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * An expanded bottom sheet is collapsed first, and only a second back press closes the screen.
     * mBottomSheetBehavior1 must be set before back can be pressed.
     */
    @Override
    public void onBackPressed() {

        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            finish();
        }


    }

    /**
     * This one listener serves every radio group, and it checks all buttons whatever group fired.
     * So a user type change also reruns the charging or swapping block at the end and reloads the
     * manufacturers.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (radioButtonCorporate.isChecked()) {
            setCustomPinEditTxt();
            manufacturerSpinner.setSelection(0);
            supportedConnectorLL.setVisibility(View.GONE);
            // Settings type 2 is corporate, 1 is self and 3 is guest. They are fetched once; later
            // switches reuse the stored list.
            if (!mandatoryForSelfUser.isCoorporateUserSetting()) {
                getMandatorySetting(2);
            } else {
                checkRequiredFields(registrationMandatoryCoorporateSettings);
            }
            // clearField empties every input, so anything typed under the previous user type is
            // dropped.
            clearField();
            corporate.setVisibility(View.VISIBLE);
            txtcomfirmpassword.setVisibility(View.VISIBLE);
            // passwordHint is set visible here and then decided again by the authentication mode
            // check below.
            txtPassword.setVisibility(View.VISIBLE);
            passwordHint.setVisibility(View.VISIBLE);
            cpo_codeTxtinputLayout.setVisibility(View.GONE);
            requiredCPOTxtInput.setVisibility(View.GONE);
            // Authentication mode 1 hides the password, confirm password and hint fields.
            if (PrefrenencesManager.getInstance(RegisterActivity.this).getAuthenticationMode() == 1){
                pass_txtinput.setVisibility(View.GONE);
                passwordHint.setVisibility(View.GONE);
                confirm_pass_txtinput.setVisibility(View.GONE);
            }else {
                pass_txtinput.setVisibility(View.VISIBLE);
                passwordHint.setVisibility(View.VISIBLE);
                confirm_pass_txtinput.setVisibility(View.VISIBLE);
            }
            // The selected IDs are reset before getManufacturerList runs at the end, so its result
            // sees finalManuId 0 and leaves the placeholder selected.
            finalConnectorId = 0;
            finalManuId = 0;
            finalModelId = 0;
            txtname.requestFocus();
        }
        if (radioButtonGuest.isChecked()) {
            setCustomPinEditTxt();
            manufacturerSpinner.setSelection(0);
            supportedConnectorLL.setVisibility(View.GONE);
            if (!mandatoryForSelfUser.isGuestUserSetting()) {
                getMandatorySetting(3);
            } else {
                checkRequiredFields(registrationMandatoryGuestSettings);
            }
            clearField();
            corporate.setVisibility(View.GONE);
            requiredEmpcodeTxtInput.setVisibility(View.GONE);
            additonalEmpcodeTxtInput.setVisibility(View.GONE);
            driveridentity.setVisibility(View.GONE);
            additionalDriverIdTextInput.setVisibility(View.GONE);
            txtcomfirmpassword.setVisibility(View.GONE);
            txtPassword.setVisibility(View.GONE);
            passwordHint.setVisibility(View.GONE);
            confirm_pass_txtinput.setVisibility(View.GONE);
            pass_txtinput.setVisibility(View.GONE);
            finalConnectorId = 0;
            finalManuId = 0;
            finalModelId = 0;
            txtname.requestFocus();
        }
        // Unlike the corporate and guest branches, this one does not call setCustomPinEditTxt.
        if (radioButtonSelf.isChecked()) {
            manufacturerSpinner.setSelection(0);
            supportedConnectorLL.setVisibility(View.GONE);
            if (!mandatoryForSelfUser.isSelfUserSetting()) {
                getMandatorySetting(1);
            } else {
                checkRequiredFields(registrationMandatorySelfSettings);
            }
            clearField();
            corporate.setVisibility(View.GONE);
            requiredEmpcodeTxtInput.setVisibility(View.GONE);
            additonalEmpcodeTxtInput.setVisibility(View.GONE);
            driveridentity.setVisibility(View.GONE);
            txtPassword.setVisibility(View.VISIBLE);
            txtcomfirmpassword.setVisibility(View.VISIBLE);
            passwordHint.setVisibility(View.VISIBLE);
            additionalDriverIdTextInput.setVisibility(View.GONE);
            if (PrefrenencesManager.getInstance(RegisterActivity.this).getAuthenticationMode() == 1){
                pass_txtinput.setVisibility(View.GONE);
                passwordHint.setVisibility(View.GONE);
                confirm_pass_txtinput.setVisibility(View.GONE);
            }else {
                pass_txtinput.setVisibility(View.VISIBLE);
                passwordHint.setVisibility(View.VISIBLE);
                confirm_pass_txtinput.setVisibility(View.VISIBLE);
            }
            finalConnectorId = 0;
            finalManuId = 0;
            finalModelId = 0;
            txtname.requestFocus();
        }
        // ProductId is set after the request is started. The request runs asynchronously, so it
        // does not depend on ProductId being set first.
        if (isCharging.isChecked()){
           getManufacturerList();
            ProductId = 1;
        }
        if (isSwapping.isChecked()){
            getManufacturerList();
            ProductId = 2;

        }
    }




}
