/*
 * Shows the signed-in user's profile from stored preferences and routes taps to the vehicle,
 * subscription, PIN or password, and edit-profile screens. onCreate applies the saved theme before
 * inflating, tints accent views through setViewThemeColor, and fills name, contact and the
 * credential label through updateProfileInfo. updateProfileInfo runs again on every resume, so
 * changes made on other screens show on return. A single onClick dispatches taps by comparing the
 * tapped view against the binding's views.
 */
package com.calrano.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.ActivityUserProfileBinding;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;
import com.calrano.ui.profile.passwordPin.ChangePasswordActivity;
import com.calrano.ui.profile.passwordPin.ChangePinActivity;
import com.calrano.ui.profile.subscription.ActiveSubsListActivity;
import com.calrano.ui.profile.vehicleDetails.UserVehicleListActivity;

import java.util.Base64;

public class UserProfileActivity extends AppCompatActivity implements View.OnClickListener {

    public ActivityUserProfileBinding binding;
    /**
     * Decoded from the stored Base64 IV key; it stays null below API 26, where java.util.Base64 is
     * unavailable.
     */
    public byte[] ivKey;

    @Override
    public void attachBaseContext(Context newBase) {
        // The context returned by setLocale becomes the activity's base before any view exists, so
        // every resource lookup in this screen goes through it.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }

    @Override
    public void onClick(View v) {

        // Independent if blocks compare view identity. Each registered view is a distinct object,
        // so a tap matches one branch and starts at most one action.
        if (v == binding.userVehicleCardView) {
            startActivity(new Intent(this, UserVehicleListActivity.class));
        }
        if(v == binding.subscriptionCardView){
            startActivity(new Intent(this, ActiveSubsListActivity.class));
        }
        if (v == binding.changePinCardView) {
            // Authentication mode 1 leads to the PIN screen and every other mode to the password
            // screen, mirroring the outer branch of the label chosen in updateProfileInfo.
            if (PrefrenencesManager.getInstance(this).getAuthenticationMode() == 1) {
                startActivity(new Intent(this, ChangePinActivity.class));
            } else {
                startActivity(new Intent(this, ChangePasswordActivity.class));
            }
        }
        if(v == binding.backBtn){
            finish();
        }
        if (v == binding.editProfileFrame){
            startActivity(new Intent(this,EditUserProfileActivity.class));
        }
        if(v == binding.helpBtn){
            EVSPSingleton.showHelpText(UserProfileActivity.this, "EmployeeProfile", "Help");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be set before the binding inflates so the inflated views take its
        // attributes; a theme set after setContentView would not restyle views already created.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());

        binding = ActivityUserProfileBinding.inflate(getLayoutInflater());
        getSupportActionBar().hide();
        setContentView(binding.getRoot());
        setViewThemeColor();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ivKey = Base64.getDecoder().decode(PrefrenencesManager.getInstance(this).getEncryptedIVKey());
        }

        binding.appVersionTxt.setText("App version - 1.6");
        updateProfileInfo();
        binding.userVehicleCardView.setOnClickListener(this);
        binding.subscriptionCardView.setOnClickListener(this);
        binding.changePinCardView.setOnClickListener(this);
        binding.backBtn.setOnClickListener(this);
        binding.editProfileFrame.setOnClickListener(this);
        binding.helpBtn.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here picks up edits made on the edit-profile screen when the user comes back.
        updateProfileInfo();
    }

    public void setViewThemeColor(){
        int themeColor;
        // Names match case-insensitively, so iocl selects the IOCL color. Only the i theme also
        // changes the background, icon tints and profile image; any unknown name falls back to
        // green.
        if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane")) {
            themeColor = R.color.Mobilane;
        } else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("IOCL")) {
            themeColor = R.color.iocl_toolbar_theme;
        } else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("i")) {
            themeColor = R.color.ion_charge_btn;
            binding.bodyConstraintLayout.setBackgroundColor(getResources().getColor(R.color.ion_charge_light_gray,null));
            binding.screenTitle.setTextColor(getResources().getColor(R.color.black,null));
            binding.backBtn.setColorFilter(getResources().getColor(R.color.black,null), PorterDuff.Mode.SRC_ATOP);
            binding.helpBtn.setColorFilter(getResources().getColor(R.color.black,null), PorterDuff.Mode.SRC_ATOP);
            binding.profileImg.setImageResource(R.drawable.ic_user_ion);
            binding.profileImgFrameView.setBackground(getResources().getDrawable(R.drawable.profile_img_drawer_res_ion,null));
        } else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Prozeal")) {
            themeColor = R.color.light_blue;
        } else {
            themeColor = R.color.green;
        }
        // The one resolved color id tints all four accent texts, and passing a null theme reads
        // the raw color resource.
        binding.pinPaswTxt.setTextColor(getResources().getColor(themeColor,null));
        binding.manageSubsTxt.setTextColor(getResources().getColor(themeColor,null));
        binding.manageVehicleTxt.setTextColor(getResources().getColor(themeColor,null));
        binding.userName.setTextColor(getResources().getColor(themeColor,null));
    }

    public final void updateProfileInfo() {
        binding.userName.setText(PrefrenencesManager.getInstance(this).getName());
        binding.userMobile.setText(PrefrenencesManager.getInstance(this).getMobileNumber());

        // An empty stored email hides the row; its text is set in either case.
        if (PrefrenencesManager.getInstance(this).getEmail().equals("") || PrefrenencesManager.getInstance(this).getEmail().equalsIgnoreCase("")) {
            binding.userEmail.setVisibility(View.GONE);
        } else {
            binding.userEmail.setVisibility(View.VISIBLE);
        }
        binding.userEmail.setText(PrefrenencesManager.getInstance(this).getEmail());

        // With authentication mode 1 and login mode 1, non-guests see change PIN and guests see
        // set PIN. Authentication mode 1 with any other login mode shows set PIN for everyone. Any
        // other authentication mode shows change password for non-guests and set password for
        // guests.
        if (PrefrenencesManager.getInstance(this).getAuthenticationMode() == 1) {
            if (PrefrenencesManager.getInstance(this).getLoginAuthenticationMode() == 1) {
                // The guest check compares the stored employee type id with the integer parsed
                // from Guest's string form; parseInt throws if that string is not numeric.
                if (PrefrenencesManager.getInstance(this).getEmployeeTypeId() != Integer.parseInt(Constants.UserType.Guest.toString())) {
                    binding.pinPaswTxt.setText(getResources().getString(R.string.change_pin_header));
                } else {
                    binding.pinPaswTxt.setText(getResources().getString(R.string.set_pin));
                }
            } else {
                if (PrefrenencesManager.getInstance(this).getEmployeeTypeId() != Integer.parseInt(Constants.UserType.Guest.toString())) {
                    binding.pinPaswTxt.setText(getResources().getString(R.string.set_pin));
                } else {
                    binding.pinPaswTxt.setText(getResources().getString(R.string.set_pin));
                }
            }
        } else {
            if (PrefrenencesManager.getInstance(this).getEmployeeTypeId() != Integer.parseInt(Constants.UserType.Guest.toString())) {
                binding.pinPaswTxt.setText(getResources().getString(R.string.change_password));
            } else {
                binding.pinPaswTxt.setText(getResources().getString(R.string.set_password));
            }
        }
    }
}
