package com.calrano.evsp;

import android.app.DatePickerDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.techperspect.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

/**
 * Registration screen. It keeps the vehicle type, shows up to four supported connectors, switches
 * between the required, additional and vehicle info panels, and validates the form.
 */
@Keep
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Stays 0 until a type is picked. setSecondType stores 4 and setThirdType stores 1.
     */
    int vehicleTypeId = 0;

    private BottomSheetBehavior mBottomSheetBehavior1;

    ImageView connector1, connector2, connector3, connector4;

    LinearLayout vehicleInfo, additionalInfo, requiredInfo;
    TextView firstTypeText, secondTypeText, thirdTypeText, fourthTypeText;
    TextView connector1_txt, connector2_txt, connector3_txt, connector4_txt;
    EditText txtname, txtPassword, txtcomfirmpassword, mob_digit_ten, txtmobileNumber,
            emailId, vehicleNumber, requiredVINCode,
            requiredEmailId, mob_digit_one, txtloginid;
    CheckBox checkBox;
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * Resets all four type labels to black, applies the three-wheeler theme, then loads
     * manufacturers. vehicleTypeId is assigned before getManufacturerList runs.
     */
    private void setSecondType() {
        vehicleTypeId = 4;
        firstTypeText.setTextColor(getResources().getColor(R.color.black, null));
        secondTypeText.setTextColor(getResources().getColor(R.color.black, null));
        thirdTypeText.setTextColor(getResources().getColor(R.color.black, null));
        fourthTypeText.setTextColor(getResources().getColor(R.color.black, null));

        setViewThemeThreeW();
        getManufacturerList();
    }

    private void setThirdType() {
        vehicleTypeId = 1;
        firstTypeText.setTextColor(getResources().getColor(R.color.black, null));
        secondTypeText.setTextColor(getResources().getColor(R.color.black, null));
        thirdTypeText.setTextColor(getResources().getColor(R.color.black, null));
        fourthTypeText.setTextColor(getResources().getColor(R.color.black, null));

        setViewThemeLmv();
        getManufacturerList();
    }

    /**
     * Only the first four entries are shown, one per connector slot, and any further entries are
     * ignored. With fewer than four, the unused slots keep whatever they showed before. Each image
     * URL is the stored website URL plus the entry's relative image path. Caching is off, so the
     * images are fetched again on every call.
     */
    private void setSupportedConnectors(List<ConnectorTypeDetailsModel> connectorTypeDetailsModelList) {
        for (int i = 0; i < connectorTypeDetailsModelList.size(); i++) {

            if (i == 0) {
                Picasso.with(RegisterActivity.this)
                        .load(PrefrenencesManager.getInstance(RegisterActivity.this).getWebSiteUrl()
                                + connectorTypeDetailsModelList.get(i).getImageUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.point_loader)
                        .resize(60, 60).into(connector1);

                connector1_txt.setText(connectorTypeDetailsModelList.get(i).getConnectorType());
            } else if (i == 1) {
                Picasso.with(RegisterActivity.this)
                        .load(PrefrenencesManager.getInstance(RegisterActivity.this).getWebSiteUrl() + connectorTypeDetailsModelList.get(i).getImageUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.point_loader)
                        .resize(60, 60).into(connector2);

                connector2_txt.setText(connectorTypeDetailsModelList.get(i).getConnectorType());
            } else if (i == 2) {
                Picasso.with(RegisterActivity.this)
                        .load(PrefrenencesManager.getInstance(RegisterActivity.this).getWebSiteUrl() + connectorTypeDetailsModelList.get(i).getImageUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.point_loader)
                        .resize(60, 60).into(connector3);

                connector3_txt.setText(connectorTypeDetailsModelList.get(i).getConnectorType());
            } else if (i == 3) {
                Picasso.with(RegisterActivity.this)
                        .load(PrefrenencesManager.getInstance(RegisterActivity.this).getWebSiteUrl() + connectorTypeDetailsModelList.get(i).getImageUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.point_loader)
                        .resize(60, 60).into(connector4);

                connector4_txt.setText(connectorTypeDetailsModelList.get(i).getConnectorType());
            }
        }
    }

    private void setTermsAndCondition(TextView textView) {
        String terms = getResources().getString(R.string.term_condition);
        String privacy = getResources().getString(R.string.privacy_policy);
        // Builds "<agreetoterms> <privacy> and <terms>". Each span is placed at the first
        // occurrence found by indexOf, so the agreetoterms text must not already contain either
        // title.
        String term_privacy = getResources().getString(R.string.agreetoterms) + " " + privacy + " and " + terms;
        int tc_start = term_privacy.indexOf(terms);
        int tc_start_end = terms.length() + tc_start;
        int pp_Start = term_privacy.indexOf(privacy);
        int pp_start_end = privacy.length() + pp_Start;

        SpannableStringBuilder ss = new SpannableStringBuilder(term_privacy);

        ClickableSpan termsConditionsClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Tells the bottom sheet which document to show: 0 for terms, 1 for privacy. It is
                // set before the sheet expands.
                counter = 0;
                mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so the link is drawn green without the default underline.
                ds.setColor(getColor(R.color.green));
            }
        };
        ClickableSpan privacyPolicyClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                counter = 1;
                mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getColor(R.color.green));
            }
        };

        ss.setSpan(termsConditionsClick, tc_start, tc_start_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(privacyPolicyClick, pp_Start, pp_start_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        // Without a LinkMovementMethod the ClickableSpans do not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    int counter = 0;
    String usermobileNumber = "";

    /**
     * The dialog opens on today's date. The picked date is written as zero-padded dd-MM-yyyy, with
     * monthOfYear + 1 because the picker months start at 0. For example, day 5 and monthOfYear 2
     * in 2021 give "05-03-2021".
     */
    private void showCalender(EditText editText) {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.datepicker,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        if (dayOfMonth < 10) {
                            if (monthOfYear + 1 < 10) {
                                editText.setText("0" + dayOfMonth + "-0" + (monthOfYear + 1) + "-" + year);
                            } else {
                                editText.setText("0" + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                            }
                        } else {
                            if (monthOfYear + 1 < 10) {
                                editText.setText(dayOfMonth + "-0" + (monthOfYear + 1) + "-" + year);
                            } else {
                                editText.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                            }

                        }
                    }
                }, mYear, mMonth, mDay);
        // The latest selectable date is now, so future dates cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * The three panels are mutually exclusive. Each show* method makes exactly one visible.
     */
    private void showRequiredInfo() {
        vehicleInfo.setVisibility(View.GONE);
        additionalInfo.setVisibility(View.GONE);
        requiredInfo.setVisibility(View.VISIBLE);
    }

    private void showAdditionalInfo() {
        vehicleInfo.setVisibility(View.GONE);
        additionalInfo.setVisibility(View.VISIBLE);
        requiredInfo.setVisibility(View.GONE);
    }

    private void showVehicleInfo() {
        vehicleInfo.setVisibility(View.VISIBLE);
        additionalInfo.setVisibility(View.GONE);
        requiredInfo.setVisibility(View.GONE);
    }

    /**
     * Length is checked before characters, and only the length failure moves focus. An empty field
     * fails on length. Entries longer than 17 pass if every character is a letter, digit or
     * underscore.
     */
    private boolean validateVIN() {
        Matcher matcher = Pattern.compile("^[a-zA-Z0-9_]+$", Pattern.CASE_INSENSITIVE)
                .matcher(requiredVINCode.getText().toString());
        if (requiredVINCode.length() < 17) {
            requiredVINCode.requestFocus();
            requiredVINCode.setError(getResources().getString(R.string.vin_17_digit));
            return false;
        } else if (!matcher.matches()) {
            requiredVINCode.setError(getResources().getString(R.string.vinValidate));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Uppercases the field in place before checking. Length and pattern are tested on the text
     * with all spaces removed.
     */
    private boolean validateOptionalVehicle(EditText vehicleNo) {
        vehicleNo.setText(vehicleNo.getText().toString().toUpperCase());
        int minLength;
        int maxLength;
        Pattern pattern;
        // Flag off: 7 to 14 letters, digits or underscores. Flag on: two letters, a one- or
        // two-digit code that is not all zeros, 1 to 3 letters, then four digits that are not
        // "0000". That pattern spans 2+1+1+4 = 8 to 2+2+3+4 = 11 characters, which matches the
        // bounds set here. For example, "MH12AB1234" has 10.
        if (!Constants.isValidationOnVehicle) {
            // Allows all kinds of vehicle numbers
            pattern = Pattern.compile("^[a-zA-Z0-9_]+$", Pattern.CASE_INSENSITIVE);
            // Define the minimum and maximum lengths for the vehicle number
            minLength = 7;
            maxLength = 14;
        } else {
            // Regular expression pattern to capture the format of a vehicle number
            String vehiclePattern = "^[A-Z]{2}([1-9]|[0-9][1-9]|[1-9][0-9])[A-Z]{1,3}([0-9][0-9][0-9][1-9]|[0-9][0-9][1-9][0-9]|[0-9][1-9][0-9][0-9]|[1-9][0-9][0-9][0-9])$";
            // Compile the pattern for matching
            pattern = Pattern.compile(vehiclePattern, Pattern.CASE_INSENSITIVE);
            // Define the minimum and maximum lengths for the vehicle number
            minLength = 8;
            maxLength = 11;
        }

        // Define a specific pattern for BH series registration numbers
        String bhRegSeriesPattern = "^[0-9]{2}BH[0-9]{4}[A-HJ-NP-Z]{1,2}$";
        // Compile the pattern for BH series registration numbers
        Pattern bhSeriesPattern = Pattern.compile(bhRegSeriesPattern, Pattern.CASE_INSENSITIVE);
        String vehicleNumer = vehicleNo.getText().toString().replaceAll(" ", "");
        Matcher matcher = pattern.matcher(vehicleNumer);
        Matcher bh_matcher = bhSeriesPattern.matcher(vehicleNumer);
        if (vehicleNumer.length() < minLength) {
            vehicleNo.requestFocus();
            vehicleNo.setError(getResources().getString(R.string.minimun_n_words, String.valueOf(minLength)));
            return false;
        } else if (vehicleNumer.length() > maxLength) {
            vehicleNo.requestFocus();
            vehicleNo.setError(getResources().getString(R.string.max_n_words, String.valueOf(maxLength)));
            return false;
        } else if (vehicleNo.getText().toString().contains("  ")) {
            vehicleNo.setError(getResources().getString(R.string.removeExtraSpaces));
            return false;
        } else if (!matcher.matches()) {
            vehicleNo.setError(getResources().getString(R.string.vehicleValidate));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Mandatory version of the vehicle check. A number passes if it matches either the mode's
     * pattern or the BH-series pattern.
     */
    private boolean validateVehicle(EditText vehicleNo) {
        int minLength;
        int maxLength;
        Pattern pattern;
        String vehicleNumer;


        vehicleNo.setText(vehicleNo.getText().toString().toUpperCase());
        if (!Constants.isValidationOnVehicle) {
            // Allows all kinds of vehicle numbers
            pattern = Pattern.compile("^[a-zA-Z0-9_]+$", Pattern.CASE_INSENSITIVE);
            // Define the minimum and maximum lengths for the vehicle number
            minLength = 7;
            maxLength = 14;
        } else {
            // Regular expression pattern to capture the format of a vehicle number
            String vehiclePattern = "^[A-Z]{2}([1-9]|[0-9][1-9]|[1-9][0-9])[A-Z]{1,3}([0-9][0-9][0-9][1-9]|[0-9][0-9][1-9][0-9]|[0-9][1-9][0-9][0-9]|[1-9][0-9][0-9][0-9])$";
            // Compile the pattern for matching
            pattern = Pattern.compile(vehiclePattern, Pattern.CASE_INSENSITIVE);
            // Define the minimum and maximum lengths for the vehicle number
            minLength = 8;
            maxLength = 11;
        }

        // Define a specific pattern for BH series registration numbers
        String bhRegSeriesPattern = "^[0-9]{2}BH[0-9]{4}[A-HJ-NP-Z]{1,2}$";
        // Compile the pattern for BH series registration numbers
        Pattern bhSeriesPattern = Pattern.compile(bhRegSeriesPattern, Pattern.CASE_INSENSITIVE);

        vehicleNumer = vehicleNo.getText().toString().replaceAll(" ", "");

        Matcher matcher = pattern.matcher(vehicleNumer);
        Matcher bh_matcher = bhSeriesPattern.matcher(vehicleNumer);
        // Checked first so an empty field gets the "enter vehicle" message instead of the
        // minimum-length one.
        if (vehicleNo.length() == 0) {
            vehicleNo.requestFocus();
            vehicleNo.setError(getResources().getString(R.string.enterVehicle));
            return false;
        } else if (vehicleNumer.length() < minLength) {
            vehicleNo.requestFocus();
            vehicleNo.setError(getResources().getString(R.string.minimun_n_words, String.valueOf(minLength)));
            return false;
        } else if (vehicleNumer.length() > maxLength) {
            vehicleNo.requestFocus();
            vehicleNo.setError(getResources().getString(R.string.max_n_words, String.valueOf(maxLength)));
            return false;
        } else if (vehicleNo.getText().toString().contains("  ")) {
            vehicleNo.setError(getResources().getString(R.string.removeExtraSpaces));
            return false;
        } else if (!matcher.matches() && !bh_matcher.matches()) {
            vehicleNo.setError(getResources().getString(R.string.vehicleValidate));
            return false;
        } else {
            return true;
        }
    }


    /**
     * Checks name, mobile, the vehicle placeholder, login id and the terms checkbox, in that
     * order. It stops at the first failure and switches to the panel holding that field.
     */
    private boolean validation_forguestuser() {
        String loginIdRegex = "^[0-9a-zA-Z@.]+$";
        String validtopp = "";
        String mobilenumber;
        int minloginId = 5;
        Pattern regex_digit;
        regex_digit = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE);
        // With isIOCL set, the mobile number comes from usermobileNumber and not from
        // txtmobileNumber.
        if (Constants.isIOCL) {
            mobilenumber = usermobileNumber;
            validtopp = usermobileNumber;
        } else {
            mobilenumber = txtmobileNumber.getText().toString();
            validtopp = txtmobileNumber.getText().toString();
        }

        Matcher matcher_isNumric = regex_digit.matcher(validtopp);
        String emailpattern = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        String email = emailId.getText().toString();
        Matcher email_matcher = Pattern.compile(emailpattern, Pattern.CASE_INSENSITIVE).matcher(email);

        String password = txtPassword.getText().toString();
        // At least 8 characters, including one uppercase letter, one of !@#$&* and one digit.
        Pattern pass_regex = Pattern.compile("(?=.*[A-Z])(?=.*[!@#$&*])(?=.*[0-9]).{8,}$");
        Matcher pass_matcher = pass_regex.matcher(password);
        String comfirmpassword = txtcomfirmpassword.getText().toString();
        Pattern username_regex = Pattern.compile(new String("^[a-zA-Z\\s]*$"));
        String pin = txtname.getText().toString();
        Matcher username_matcher = username_regex.matcher(pin);
        // The login id is the mobile number
        Pattern loginId = Pattern.compile(loginIdRegex, Pattern.CASE_INSENSITIVE);
        Matcher loginId_matcher = loginId.matcher(mobilenumber);

        // Name
        if (txtname.length() < 2) {
            txtname.requestFocus();
            txtname.setError(getResources().getString(R.string.PleaseEntername));
            showRequiredInfo();
            return false;
        } else if (!username_matcher.matches()) {
            txtname.requestFocus();
            txtname.setError(getResources().getString(R.string.PleaseEnterValidName));
            showRequiredInfo();
            return false;
        }

        // Mobile
        if (Constants.isIOCL) {
            // The error is shown on mob_digit_ten while focus moves to mob_digit_one.
            if (usermobileNumber.length() == 0) {
                mob_digit_one.requestFocus();
                mob_digit_ten.setError(getResources().getString(R.string.entermobile));
                showRequiredInfo();
                return false;
            } else if (!matcher_isNumric.matches()
                    || usermobileNumber.equals("0000000000")
                    || mob_digit_one.getText().toString().length() == 0
                    || Integer.parseInt(mob_digit_one.getText().toString()) < 6) {
                mob_digit_one.requestFocus();
                mob_digit_ten.setError(getResources().getString(R.string.validMobile));
                showRequiredInfo();
                return false;
            } else if (usermobileNumber.length() < 10) {
                mob_digit_one.requestFocus();
                mob_digit_ten.setError(getResources().getString(R.string.validMobile));
                showRequiredInfo();
                return false;
            } else if (!(requiredEmailId.getText().toString().length() == 0)
                    && !email_matcher.matches()) {
                requiredEmailId.requestFocus();
                requiredEmailId.setError(getResources().getString(R.string.validEmail));
                showAdditionalInfo();
                return false;

            }
        } else {
            if (txtmobileNumber.length() == 0) {
                txtmobileNumber.requestFocus();
                txtmobileNumber.setError(getResources().getString(R.string.entermobile));
                showRequiredInfo();
                return false;
            } else if (!matcher_isNumric.matches()
                    || txtmobileNumber.getText().toString().equals("0000000000")) {
                txtmobileNumber.requestFocus();
                txtmobileNumber.setError(getResources().getString(R.string.validMobile));
                showRequiredInfo();
                return false;
            } else if (txtmobileNumber.length() < 10) {
                txtmobileNumber.requestFocus();
                txtmobileNumber.setError(getResources().getString(R.string.validMobile));
                showRequiredInfo();
                return false;
            }
        }

        // Vehicle
        if (vehicleNumber.getText().toString().contains("Vehicle Details")
                || vehicleNumber.getText().toString().contains("\u0935\u093e\u0939\u0928 \u0915\u0940 \u0938\u0942\u091a\u0928\u093e")) {
            EVSPSingleton.getInstance().showToast(R.string.enterVehicle);
            return false;
        }

        // Login
        if (mobilenumber.length() <= 0) {
            txtloginid.requestFocus();
            txtloginid.setError(getResources().getString(R.string.logingrequired));
            showRequiredInfo();
            return false;
        } else if (mobilenumber.length() < minloginId) {
            txtloginid.requestFocus();
            txtloginid.setError(getResources().getString(R.string.miniloginid));
            showRequiredInfo();
            return false;
        } else if (!loginId_matcher.matches()) {
            txtloginid.requestFocus();
            txtloginid.setError(getResources().getString(R.string.loginIdValidate));
            showRequiredInfo();
            return false;
        }

        // Checkbox
        if (!checkBox.isChecked()) {
            checkBox.requestFocus();
            checkBox.setError(getResources().getString(R.string.selecttermsconditon));
            return false;
        }

        return true;
    }
}
