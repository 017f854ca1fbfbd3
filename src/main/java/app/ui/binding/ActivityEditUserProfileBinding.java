/*
 * Holds references to the 43 child views that the edit-user-profile layout binds, plus its root,
 * so a screen can reach its fields, labels, buttons and containers without repeated lookups.
 * Callers can use either inflate method, which both end in bind, or pass an already inflated root
 * straight to bind. bind resolves each child in a fixed order and stops at the first one it cannot
 * find. It builds the instance only after all lookups succeed, so an instance returned by bind has
 * every field non-null. All fields are final and set once in the constructor, and the instance
 * keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;

public final class ActivityEditUserProfileBinding {
  /**
   * Top-level view of the layout, the same object that bind received. bind casts it to
   * ConstraintLayout, so a root of another type cannot be bound.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addGstinHeader;

  /**
   * Address uses the same three-view pattern as name, mobile, email and date of birth: an EditText
   * from the _edtxt ID, a TextView from the _txt ID and a LinearLayout from the enter_..._ll ID.
   * The binding only holds these references and adds no link between them.
   */
  @NonNull
  public final EditText addressEdtxt;

  @NonNull
  public final TextView addressTxt;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final SwitchCompat bussinessProfileBtn;

  /**
   * Filled from the view with ID bussiness_profile_ly, not from an ID that matches this field's
   * name. Check that ID when changing the layout.
   */
  @NonNull
  public final ConstraintLayout corporateGstinLl;

  @NonNull
  public final AppCompatCheckBox defaultGstinCheckbox;

  @NonNull
  public final TextView deleteProfile;

  @NonNull
  public final EditText dobEdtxt;

  @NonNull
  public final LinearLayout dobEdtxtImgLl;

  @NonNull
  public final TextView dobTxt;

  @NonNull
  public final FrameLayout editProfileFrame;

  @NonNull
  public final EditText emailEdtxt;

  @NonNull
  public final TextView emailTxt;

  @NonNull
  public final LinearLayout enterAddressLl;

  @NonNull
  public final LinearLayout enterDobLl;

  @NonNull
  public final LinearLayout enterEmailLl;

  @NonNull
  public final LinearLayout enterGstinLl;

  @NonNull
  public final LinearLayout enterMobileLl;

  @NonNull
  public final LinearLayout enterNameLl;

  @NonNull
  public final ConstraintLayout gstFieldLy;

  @NonNull
  public final TextView gstLinkProfile;

  @NonNull
  public final EditText gstinCompanyAddressEdtxt;

  @NonNull
  public final LinearLayout gstinCompanyAddressLl;

  @NonNull
  public final TextView gstinCompanyAddressTxt;

  @NonNull
  public final EditText gstinCompanyNameEdtxt;

  @NonNull
  public final LinearLayout gstinCompanyNameLl;

  @NonNull
  public final TextView gstinCompanyNameTxt;

  /**
   * GSTIN input, paired with gstinTxt and enterGstinLl. The company name and address fields use
   * the gstin_company_ prefix in their IDs.
   */
  @NonNull
  public final EditText gstinEdtxt;

  @NonNull
  public final TextView gstinTxt;

  @NonNull
  public final ConstraintLayout headerConstrantLayout;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final EditText mobileEdtxt;

  @NonNull
  public final TextView mobileTxt;

  @NonNull
  public final EditText nameEdtxt;

  @NonNull
  public final TextView nameTxt;

  @NonNull
  public final ImageView profileImg;

  @NonNull
  public final FrameLayout profileImgFrameView;

  @NonNull
  public final ConstraintLayout screenBodyConstr;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView updateProfile;

  /**
   * Filled from the view with ID user_name_txt. It is a different view from nameTxt, which comes
   * from name_txt.
   */
  @NonNull
  public final TextView nameHeaderTxt;

  public ActivityEditUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addGstinHeader, @NonNull EditText addressEdtxt,
      @NonNull TextView addressTxt, @NonNull ImageView backBtn,
      @NonNull SwitchCompat bussinessProfileBtn, @NonNull ConstraintLayout corporateGstinLl,
      @NonNull AppCompatCheckBox defaultGstinCheckbox, @NonNull TextView deleteProfile,
      @NonNull EditText dobEdtxt, @NonNull LinearLayout dobEdtxtImgLl, @NonNull TextView dobTxt,
      @NonNull FrameLayout editProfileFrame, @NonNull EditText emailEdtxt,
      @NonNull TextView emailTxt, @NonNull LinearLayout enterAddressLl,
      @NonNull LinearLayout enterDobLl, @NonNull LinearLayout enterEmailLl,
      @NonNull LinearLayout enterGstinLl, @NonNull LinearLayout enterMobileLl,
      @NonNull LinearLayout enterNameLl, @NonNull ConstraintLayout gstFieldLy,
      @NonNull TextView gstLinkProfile, @NonNull EditText gstinCompanyAddressEdtxt,
      @NonNull LinearLayout gstinCompanyAddressLl, @NonNull TextView gstinCompanyAddressTxt,
      @NonNull EditText gstinCompanyNameEdtxt, @NonNull LinearLayout gstinCompanyNameLl,
      @NonNull TextView gstinCompanyNameTxt, @NonNull EditText gstinEdtxt,
      @NonNull TextView gstinTxt, @NonNull ConstraintLayout headerConstrantLayout,
      @NonNull ImageView helpIcon, @NonNull EditText mobileEdtxt, @NonNull TextView mobileTxt,
      @NonNull EditText nameEdtxt, @NonNull TextView nameTxt, @NonNull ImageView profileImg,
      @NonNull FrameLayout profileImgFrameView, @NonNull ConstraintLayout screenBodyConstr,
      @NonNull TextView screenTitle, @NonNull ScrollView scrollView,
      @NonNull TextView updateProfile, @NonNull TextView nameHeaderTxt) {
    this.rootView = rootView;
    this.addGstinHeader = addGstinHeader;
    this.addressEdtxt = addressEdtxt;
    this.addressTxt = addressTxt;
    this.backBtn = backBtn;
    this.bussinessProfileBtn = bussinessProfileBtn;
    this.corporateGstinLl = corporateGstinLl;
    this.defaultGstinCheckbox = defaultGstinCheckbox;
    this.deleteProfile = deleteProfile;
    this.dobEdtxt = dobEdtxt;
    this.dobEdtxtImgLl = dobEdtxtImgLl;
    this.dobTxt = dobTxt;
    this.editProfileFrame = editProfileFrame;
    this.emailEdtxt = emailEdtxt;
    this.emailTxt = emailTxt;
    this.enterAddressLl = enterAddressLl;
    this.enterDobLl = enterDobLl;
    this.enterEmailLl = enterEmailLl;
    this.enterGstinLl = enterGstinLl;
    this.enterMobileLl = enterMobileLl;
    this.enterNameLl = enterNameLl;
    this.gstFieldLy = gstFieldLy;
    this.gstLinkProfile = gstLinkProfile;
    this.gstinCompanyAddressEdtxt = gstinCompanyAddressEdtxt;
    this.gstinCompanyAddressLl = gstinCompanyAddressLl;
    this.gstinCompanyAddressTxt = gstinCompanyAddressTxt;
    this.gstinCompanyNameEdtxt = gstinCompanyNameEdtxt;
    this.gstinCompanyNameLl = gstinCompanyNameLl;
    this.gstinCompanyNameTxt = gstinCompanyNameTxt;
    this.gstinEdtxt = gstinEdtxt;
    this.gstinTxt = gstinTxt;
    this.headerConstrantLayout = headerConstrantLayout;
    this.helpIcon = helpIcon;
    this.mobileEdtxt = mobileEdtxt;
    this.mobileTxt = mobileTxt;
    this.nameEdtxt = nameEdtxt;
    this.nameTxt = nameTxt;
    this.profileImg = profileImg;
    this.profileImgFrameView = profileImgFrameView;
    this.screenBodyConstr = screenBodyConstr;
    this.screenTitle = screenTitle;
    this.scrollView = scrollView;
    this.updateProfile = updateProfile;
    this.nameHeaderTxt = nameHeaderTxt;
  }

  /**
   * Returns the bound root so a caller can pass it to setContentView or add it to a container. It
   * is the same view bind received.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the XML root's layout params are not applied
   * here. The caller attaches the result, for example by passing getRoot() to setContentView.
   */
  @NonNull
  public static ActivityEditUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static ActivityEditUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than parent, and bind
    // needs that root. A given parent still supplies layout params for it, and attaching is done
    // by hand just below.
    View root = inflater.inflate(R.layout.activity_edit_user_profile, parent, false);
    if (attachToParent) {
      // The root is added as the last child of parent before bind runs. If bind then throws for a
      // missing view, the root stays attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, whether or not it came through inflate above. Each
   * lookup uses ViewBindings.findChildViewById, which searches below rootView and yields null when
   * no view there carries the ID. If rootView is not a ViewGroup, the first lookup already yields
   * null.
   */
  @NonNull
  public static ActivityEditUserProfileBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break out of this labeled block skips the return and lands on the throw below, with id
    // still holding the ID that failed; reaching the return means every lookup passed. Lookups run
    // in alphabetical order of the IDs, not of the field names, so when several views are missing
    // the reported one is the alphabetically first ID. Example: if only dob_txt is absent, the
    // checks through dob_edtxt_img_ll pass, id becomes R.id.dob_txt, the lookup yields null and
    // control leaves the block.
    missingId: {
      // id is assigned before each lookup, not after, so that on a break it names the view that
      // was just sought.
      id = R.id.add_gstin_header;
      ConstraintLayout addGstinHeader = ViewBindings.findChildViewById(rootView, id);
      if (addGstinHeader == null) {
        break missingId;
      }

      id = R.id.address_edtxt;
      EditText addressEdtxt = ViewBindings.findChildViewById(rootView, id);
      if (addressEdtxt == null) {
        break missingId;
      }

      id = R.id.address_txt;
      TextView addressTxt = ViewBindings.findChildViewById(rootView, id);
      if (addressTxt == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bussiness_profile_btn;
      SwitchCompat bussinessProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (bussinessProfileBtn == null) {
        break missingId;
      }

      id = R.id.bussiness_profile_ly;
      ConstraintLayout corporateGstinLl = ViewBindings.findChildViewById(rootView, id);
      if (corporateGstinLl == null) {
        break missingId;
      }

      id = R.id.default_gstin_checkbox;
      AppCompatCheckBox defaultGstinCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (defaultGstinCheckbox == null) {
        break missingId;
      }

      id = R.id.delete_profile;
      TextView deleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfile == null) {
        break missingId;
      }

      id = R.id.dob_edtxt;
      EditText dobEdtxt = ViewBindings.findChildViewById(rootView, id);
      if (dobEdtxt == null) {
        break missingId;
      }

      id = R.id.dob_edtxt_img_ll;
      LinearLayout dobEdtxtImgLl = ViewBindings.findChildViewById(rootView, id);
      if (dobEdtxtImgLl == null) {
        break missingId;
      }

      id = R.id.dob_txt;
      TextView dobTxt = ViewBindings.findChildViewById(rootView, id);
      if (dobTxt == null) {
        break missingId;
      }

      id = R.id.edit_profile_frame;
      FrameLayout editProfileFrame = ViewBindings.findChildViewById(rootView, id);
      if (editProfileFrame == null) {
        break missingId;
      }

      id = R.id.email_edtxt;
      EditText emailEdtxt = ViewBindings.findChildViewById(rootView, id);
      if (emailEdtxt == null) {
        break missingId;
      }

      id = R.id.email_txt;
      TextView emailTxt = ViewBindings.findChildViewById(rootView, id);
      if (emailTxt == null) {
        break missingId;
      }

      id = R.id.enter_address_ll;
      LinearLayout enterAddressLl = ViewBindings.findChildViewById(rootView, id);
      if (enterAddressLl == null) {
        break missingId;
      }

      id = R.id.enter_dob_ll;
      LinearLayout enterDobLl = ViewBindings.findChildViewById(rootView, id);
      if (enterDobLl == null) {
        break missingId;
      }

      id = R.id.enter_email_ll;
      LinearLayout enterEmailLl = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailLl == null) {
        break missingId;
      }

      id = R.id.enter_gstin_ll;
      LinearLayout enterGstinLl = ViewBindings.findChildViewById(rootView, id);
      if (enterGstinLl == null) {
        break missingId;
      }

      id = R.id.enter_mobile_ll;
      LinearLayout enterMobileLl = ViewBindings.findChildViewById(rootView, id);
      if (enterMobileLl == null) {
        break missingId;
      }

      id = R.id.enter_name_ll;
      LinearLayout enterNameLl = ViewBindings.findChildViewById(rootView, id);
      if (enterNameLl == null) {
        break missingId;
      }

      id = R.id.gst_field_ly;
      ConstraintLayout gstFieldLy = ViewBindings.findChildViewById(rootView, id);
      if (gstFieldLy == null) {
        break missingId;
      }

      id = R.id.gst_link_profile;
      TextView gstLinkProfile = ViewBindings.findChildViewById(rootView, id);
      if (gstLinkProfile == null) {
        break missingId;
      }

      id = R.id.gstin_company_address_edtxt;
      EditText gstinCompanyAddressEdtxt = ViewBindings.findChildViewById(rootView, id);
      if (gstinCompanyAddressEdtxt == null) {
        break missingId;
      }

      id = R.id.gstin_company_address_ll;
      LinearLayout gstinCompanyAddressLl = ViewBindings.findChildViewById(rootView, id);
      if (gstinCompanyAddressLl == null) {
        break missingId;
      }

      id = R.id.gstin_company_address_txt;
      TextView gstinCompanyAddressTxt = ViewBindings.findChildViewById(rootView, id);
      if (gstinCompanyAddressTxt == null) {
        break missingId;
      }

      id = R.id.gstin_company_name_edtxt;
      EditText gstinCompanyNameEdtxt = ViewBindings.findChildViewById(rootView, id);
      if (gstinCompanyNameEdtxt == null) {
        break missingId;
      }

      id = R.id.gstin_company_name_ll;
      LinearLayout gstinCompanyNameLl = ViewBindings.findChildViewById(rootView, id);
      if (gstinCompanyNameLl == null) {
        break missingId;
      }

      id = R.id.gstin_company_name_txt;
      TextView gstinCompanyNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (gstinCompanyNameTxt == null) {
        break missingId;
      }

      id = R.id.gstin_edtxt;
      EditText gstinEdtxt = ViewBindings.findChildViewById(rootView, id);
      if (gstinEdtxt == null) {
        break missingId;
      }

      id = R.id.gstin_txt;
      TextView gstinTxt = ViewBindings.findChildViewById(rootView, id);
      if (gstinTxt == null) {
        break missingId;
      }

      id = R.id.header_constrant_layout;
      ConstraintLayout headerConstrantLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerConstrantLayout == null) {
        break missingId;
      }

      id = R.id.help_icon;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.mobile_edtxt;
      EditText mobileEdtxt = ViewBindings.findChildViewById(rootView, id);
      if (mobileEdtxt == null) {
        break missingId;
      }

      id = R.id.mobile_txt;
      TextView mobileTxt = ViewBindings.findChildViewById(rootView, id);
      if (mobileTxt == null) {
        break missingId;
      }

      id = R.id.name_edtxt;
      EditText nameEdtxt = ViewBindings.findChildViewById(rootView, id);
      if (nameEdtxt == null) {
        break missingId;
      }

      id = R.id.name_txt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.profile_img;
      ImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.profile_img_frame_view;
      FrameLayout profileImgFrameView = ViewBindings.findChildViewById(rootView, id);
      if (profileImgFrameView == null) {
        break missingId;
      }

      id = R.id.screen_body_constr;
      ConstraintLayout screenBodyConstr = ViewBindings.findChildViewById(rootView, id);
      if (screenBodyConstr == null) {
        break missingId;
      }

      id = R.id.screen_title;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.update_profile;
      TextView updateProfile = ViewBindings.findChildViewById(rootView, id);
      if (updateProfile == null) {
        break missingId;
      }

      // Last of the 43 lookups. Once it passes, every child is known to be non-null.
      id = R.id.user_name_txt;
      TextView nameHeaderTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameHeaderTxt == null) {
        break missingId;
      }

      // The root is cast only after every child was found. A root that is a ViewGroup of another
      // type therefore fails here with ClassCastException, not with a missing-view error.
      return new ActivityEditUserProfileBinding((ConstraintLayout) rootView, addGstinHeader,
          addressEdtxt, addressTxt, backBtn, bussinessProfileBtn, corporateGstinLl,
          defaultGstinCheckbox, deleteProfile, dobEdtxt, dobEdtxtImgLl, dobTxt, editProfileFrame,
          emailEdtxt, emailTxt, enterAddressLl, enterDobLl, enterEmailLl, enterGstinLl,
          enterMobileLl, enterNameLl, gstFieldLy, gstLinkProfile, gstinCompanyAddressEdtxt,
          gstinCompanyAddressLl, gstinCompanyAddressTxt, gstinCompanyNameEdtxt, gstinCompanyNameLl,
          gstinCompanyNameTxt, gstinEdtxt, gstinTxt, headerConstrantLayout, helpIcon, mobileEdtxt,
          mobileTxt, nameEdtxt, nameTxt, profileImg, profileImgFrameView, screenBodyConstr,
          screenTitle, scrollView, updateProfile, nameHeaderTxt);
    }
    // getResourceName turns the numeric ID into its full name of the form package:type/entry. For
    // the dob_txt case above, that name ends in id/dob_txt.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance. The
    // message names only the first missing ID; other missing views are reported only once that one
    // is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
