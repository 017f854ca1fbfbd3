/*
 * Gives typed access to the twenty-one child views of the user-profile layout: eight TextViews,
 * six ImageViews, three CardViews, two FrameLayouts and two ConstraintLayout containers under a
 * ConstraintLayout root. inflate inflates the layout, optionally attaches it to a parent and
 * delegates to bind, and bind can also be called on a root inflated elsewhere. bind looks up each
 * ID in turn, remembering the current one in id. It builds the binding only once every view is
 * found, and otherwise throws a NullPointerException that names the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;

public final class ActivityUserProfileBinding {
  /**
   * The root itself, obtained in bind by casting its argument rather than by ID lookup. getRoot
   * returns this same reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView appVersionTxt;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ConstraintLayout bodyConstraintLayout;

  /**
   * The three CardView fields use the androidx.cardview class. The layout element behind each ID
   * must be that class or a subclass, or bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final CardView changePinCardView;

  @NonNull
  public final ImageView changePinImg;

  @NonNull
  public final FrameLayout editProfileFrame;

  @NonNull
  public final ConstraintLayout headerConstrantLayout;

  @NonNull
  public final ImageView helpBtn;

  @NonNull
  public final TextView manageSubsTxt;

  @NonNull
  public final TextView manageVehicleTxt;

  @NonNull
  public final TextView pinPaswTxt;

  @NonNull
  public final ImageView profileImg;

  @NonNull
  public final FrameLayout profileImgFrameView;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final CardView subscriptionCardView;

  @NonNull
  public final ImageView subscriptionImg;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userMobile;

  @NonNull
  public final TextView userName;

  @NonNull
  public final CardView userVehicleCardView;

  @NonNull
  public final ImageView userVehicleImg;

  /**
   * Assigns the twenty-two references as given, without checks. Callers bypassing bind must
   * themselves supply views from the same layout for the fields to be consistent.
   */
  public ActivityUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appVersionTxt, @NonNull ImageView backBtn,
      @NonNull ConstraintLayout bodyConstraintLayout, @NonNull CardView changePinCardView,
      @NonNull ImageView changePinImg, @NonNull FrameLayout editProfileFrame,
      @NonNull ConstraintLayout headerConstrantLayout, @NonNull ImageView helpBtn,
      @NonNull TextView manageSubsTxt, @NonNull TextView manageVehicleTxt,
      @NonNull TextView pinPaswTxt, @NonNull ImageView profileImg,
      @NonNull FrameLayout profileImgFrameView, @NonNull TextView screenTitle,
      @NonNull CardView subscriptionCardView, @NonNull ImageView subscriptionImg,
      @NonNull TextView userEmail, @NonNull TextView userMobile, @NonNull TextView userName,
      @NonNull CardView userVehicleCardView, @NonNull ImageView userVehicleImg) {
    this.rootView = rootView;
    this.appVersionTxt = appVersionTxt;
    this.backBtn = backBtn;
    this.bodyConstraintLayout = bodyConstraintLayout;
    this.changePinCardView = changePinCardView;
    this.changePinImg = changePinImg;
    this.editProfileFrame = editProfileFrame;
    this.headerConstrantLayout = headerConstrantLayout;
    this.helpBtn = helpBtn;
    this.manageSubsTxt = manageSubsTxt;
    this.manageVehicleTxt = manageVehicleTxt;
    this.pinPaswTxt = pinPaswTxt;
    this.profileImg = profileImg;
    this.profileImgFrameView = profileImgFrameView;
    this.screenTitle = screenTitle;
    this.subscriptionCardView = subscriptionCardView;
    this.subscriptionImg = subscriptionImg;
    this.userEmail = userEmail;
    this.userMobile = userMobile;
    this.userName = userName;
    this.userVehicleCardView = userVehicleCardView;
    this.userVehicleImg = userVehicleImg;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent and its
    // layout_ attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Attachment happens on the next
    // line, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    // The labeled block acts as a jump target: each null lookup breaks to the code after it, where
    // id still holds the ID that failed.
    missingId: {
      id = R.id.app_version_txt;
      // findChildViewById returns null when the root has no descendant with this ID. It also
      // returns null when the root is not a ViewGroup at all, in which case this first lookup
      // already fails.
      TextView appVersionTxt = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTxt == null) {
        break missingId;
      }

      // back_btn and header_constrant_layout are the same R.id constants other bindings look up.
      // Each search is confined to this root's subtree, so views in other layouts cannot be
      // matched.
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.body_constraint_layout;
      ConstraintLayout bodyConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyConstraintLayout == null) {
        break missingId;
      }

      id = R.id.change_pin_card_view;
      CardView changePinCardView = ViewBindings.findChildViewById(rootView, id);
      if (changePinCardView == null) {
        break missingId;
      }

      id = R.id.change_pin_img;
      ImageView changePinImg = ViewBindings.findChildViewById(rootView, id);
      if (changePinImg == null) {
        break missingId;
      }

      id = R.id.edit_profile_frame;
      FrameLayout editProfileFrame = ViewBindings.findChildViewById(rootView, id);
      if (editProfileFrame == null) {
        break missingId;
      }

      id = R.id.header_constrant_layout;
      ConstraintLayout headerConstrantLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerConstrantLayout == null) {
        break missingId;
      }

      id = R.id.help_btn;
      ImageView helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.manage_subs_txt;
      TextView manageSubsTxt = ViewBindings.findChildViewById(rootView, id);
      if (manageSubsTxt == null) {
        break missingId;
      }

      id = R.id.manage_vehicle_txt;
      TextView manageVehicleTxt = ViewBindings.findChildViewById(rootView, id);
      if (manageVehicleTxt == null) {
        break missingId;
      }

      id = R.id.pin_pasw_txt;
      TextView pinPaswTxt = ViewBindings.findChildViewById(rootView, id);
      if (pinPaswTxt == null) {
        break missingId;
      }

      // Absent views are reported one at a time. After a missing ID is added, the next run can
      // still fail on a later one in this sequence.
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

      id = R.id.screen_title;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.subscription_card_view;
      CardView subscriptionCardView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCardView == null) {
        break missingId;
      }

      id = R.id.subscription_img;
      ImageView subscriptionImg = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionImg == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_mobile;
      TextView userMobile = ViewBindings.findChildViewById(rootView, id);
      if (userMobile == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_vehicle_card_view;
      CardView userVehicleCardView = ViewBindings.findChildViewById(rootView, id);
      if (userVehicleCardView == null) {
        break missingId;
      }

      id = R.id.user_vehicle_img;
      ImageView userVehicleImg = ViewBindings.findChildViewById(rootView, id);
      if (userVehicleImg == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. The root cast comes last, so a
      // non-ConstraintLayout root fails with ClassCastException instead of the missing-ID message.
      return new ActivityUserProfileBinding((ConstraintLayout) rootView, appVersionTxt, backBtn,
          bodyConstraintLayout, changePinCardView, changePinImg, editProfileFrame,
          headerConstrantLayout, helpBtn, manageSubsTxt, manageVehicleTxt, pinPaswTxt, profileImg,
          profileImgFrameView, screenTitle, subscriptionCardView, subscriptionImg, userEmail,
          userMobile, userName, userVehicleCardView, userVehicleImg);
    }
    // id still holds the value set just before the failing lookup. getResourceName resolves it to
    // the entry name, for example one ending in :id/user_email if that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
