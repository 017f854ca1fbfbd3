/*
 * Gives typed access to every view of the activity_forget_pin layout through final fields that are
 * set once and never change. A caller gets an instance from inflate, which builds the view tree
 * and then calls bind, or from bind directly on a tree that already exists. bind looks up eighteen
 * ids below the root in a fixed order. Three of them are included sub-layouts, which it hands to
 * OtpLayoutBinding, PinEntryBinding2 and ReEnterPinBinding so their inner views are reached as
 * nested bindings. The first id that cannot be found aborts the whole bind with an exception, so a
 * returned instance has every field filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chaos.view.PinView;
import com.calrano.techperspect.R;

import androidx.viewbinding.ViewBindings;

public final class ForgetPinBinding {
  /**
   * The layout's top view: the same object passed to bind, cast there to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PinView confirmPinTxt;

  /**
   * Bound to id confirmpintextentryll, and pinTextEntryLl below to pintextentryll, so search the
   * layout by the id rather than the field name.
   */
  @NonNull
  public final LinearLayout confirmPinEntryLl;

  /**
   * A nested binding rather than a view, built from the include with id custome_otp; its four
   * EditText boxes are reached through this object.
   */
  @NonNull
  public final OtpLayoutBinding customOtp;

  @NonNull
  public final TextView didNotReceive;

  @NonNull
  public final TextView enterOtpTxt;

  @NonNull
  public final LinearLayout forgetPinOtpTextEntryLl;

  @NonNull
  public final PinView forgetPinOtpTxt;

  @NonNull
  public final TextView infoTxt;

  /**
   * Nested binding for the include with id new_pin; its EditText boxes are reached as
   * newPin.pinEditOne and so on.
   */
  @NonNull
  public final PinEntryBinding2 newPin;

  @NonNull
  public final TextView newPinTxt;

  @NonNull
  public final ImageView otpImg;

  @NonNull
  public final PinView pinOtpTxt;

  @NonNull
  public final LinearLayout pinTextEntryLl;

  /**
   * Nested binding for the include with id re_enter_new_pin; its boxes share field names with
   * newPin, so the parent field is what tells the two entries apart.
   */
  @NonNull
  public final ReEnterPinBinding reEnterNewPin;

  @NonNull
  public final TextView reEnterPinTxt;

  @NonNull
  public final TextView resendOtp;

  @NonNull
  public final TextView setPin;

  @NonNull
  public final TextView verifyForgetPinOtpBtn;

  /**
   * Only stores the given references and runs no lookup or check, so the match between each field
   * and its layout id rests on bind.
   */
  public ForgetPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull PinView confirmPinTxt, @NonNull LinearLayout confirmPinEntryLl,
      @NonNull OtpLayoutBinding customOtp, @NonNull TextView didNotReceive,
      @NonNull TextView enterOtpTxt, @NonNull LinearLayout forgetPinOtpTextEntryLl,
      @NonNull PinView forgetPinOtpTxt, @NonNull TextView infoTxt,
      @NonNull PinEntryBinding2 newPin, @NonNull TextView newPinTxt, @NonNull ImageView otpImg,
      @NonNull PinView pinOtpTxt, @NonNull LinearLayout pinTextEntryLl,
      @NonNull ReEnterPinBinding reEnterNewPin, @NonNull TextView reEnterPinTxt,
      @NonNull TextView resendOtp, @NonNull TextView setPin,
      @NonNull TextView verifyForgetPinOtpBtn) {
    this.root = rootView;
    this.confirmPinTxt = confirmPinTxt;
    this.confirmPinEntryLl = confirmPinEntryLl;
    this.customOtp = customOtp;
    this.didNotReceive = didNotReceive;
    this.enterOtpTxt = enterOtpTxt;
    this.forgetPinOtpTextEntryLl = forgetPinOtpTextEntryLl;
    this.forgetPinOtpTxt = forgetPinOtpTxt;
    this.infoTxt = infoTxt;
    this.newPin = newPin;
    this.newPinTxt = newPinTxt;
    this.otpImg = otpImg;
    this.pinOtpTxt = pinOtpTxt;
    this.pinTextEntryLl = pinTextEntryLl;
    this.reEnterNewPin = reEnterNewPin;
    this.reEnterPinTxt = reEnterPinTxt;
    this.resendOtp = resendOtp;
    this.setPin = setPin;
    this.verifyForgetPinOtpBtn = verifyForgetPinOtpBtn;
  }

  /**
   * Returns the stored root, which is the view a caller attaches or sets as content.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and the result is left unattached.
   */
  @NonNull
  public static ForgetPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root afterwards, so parent can still
    // supply layout parameters while bind receives the layout's own root rather than parent; when
    // attachToParent is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_forget_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only when all eighteen lookups succeed; on the first miss it jumps past the return to
   * the throw, and a view found under an id but of another type fails its cast with
   * ClassCastException instead.
   */
  @NonNull
  public static ForgetPinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed;
      // for example, if did_not_receive is absent, the first three lookups pass and the message
      // names did_not_receive.
      id = R.id.confirm_pin_txt;
      PinView confirmPinTxt = (PinView) ViewBindings.findChildViewById(rootView, id);
      if (confirmPinTxt == null) {
        break missingId;
      }

      id = R.id.confirmpintextentryll;
      LinearLayout confirmPinEntryLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (confirmPinEntryLl == null) {
        break missingId;
      }

      id = R.id.custome_otp;
      View customOtp = ViewBindings.findChildViewById(rootView, id);
      if (customOtp == null) {
        break missingId;
      }
      // The include is bound at once, so a view missing inside it throws from
      // OtpLayoutBinding.bind, naming that inner id, before any later outer lookup such as
      // did_not_receive runs.
      OtpLayoutBinding binding_customOtp = OtpLayoutBinding.bind(customOtp);

      id = R.id.did_not_receive;
      TextView didNotReceive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (didNotReceive == null) {
        break missingId;
      }

      id = R.id.enter_otp_txt;
      TextView enterOtpTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enterOtpTxt == null) {
        break missingId;
      }

      id = R.id.forgetPinOtpTextEntryLl;
      LinearLayout forgetPinOtpTextEntryLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (forgetPinOtpTextEntryLl == null) {
        break missingId;
      }

      id = R.id.forgetPinOtpTxt;
      PinView forgetPinOtpTxt = (PinView) ViewBindings.findChildViewById(rootView, id);
      if (forgetPinOtpTxt == null) {
        break missingId;
      }

      id = R.id.info_txt;
      TextView infoTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoTxt == null) {
        break missingId;
      }

      id = R.id.new_pin;
      View newPin = ViewBindings.findChildViewById(rootView, id);
      if (newPin == null) {
        break missingId;
      }
      // Same early nested bind: a gap inside the new_pin layout is reported before new_pin_txt is
      // checked.
      PinEntryBinding2 binding_newPin = PinEntryBinding2.bind(newPin);

      id = R.id.new_pin_txt;
      TextView newPinTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newPinTxt == null) {
        break missingId;
      }

      id = R.id.otp_img;
      ImageView otpImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (otpImg == null) {
        break missingId;
      }

      id = R.id.pin_otp_txt;
      PinView pinOtpTxt = (PinView) ViewBindings.findChildViewById(rootView, id);
      if (pinOtpTxt == null) {
        break missingId;
      }

      id = R.id.pintextentryll;
      LinearLayout pinTextEntryLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pinTextEntryLl == null) {
        break missingId;
      }

      id = R.id.re_enter_new_pin;
      View reEnterNewPin = ViewBindings.findChildViewById(rootView, id);
      if (reEnterNewPin == null) {
        break missingId;
      }
      // Nested bind for re_enter_new_pin; a failure inside it stops the lookups before
      // re_enter_pin_txt.
      ReEnterPinBinding binding_reEnterNewPin = ReEnterPinBinding.bind(reEnterNewPin);

      id = R.id.re_enter_pin_txt;
      TextView reEnterPinTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reEnterPinTxt == null) {
        break missingId;
      }

      id = R.id.resend_otp;
      TextView resendOtp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      id = R.id.setPin;
      TextView setPin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setPin == null) {
        break missingId;
      }

      id = R.id.verifyForgetPinOtpBtn;
      TextView verifyForgetPinOtpBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyForgetPinOtpBtn == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast here means a tree whose top view is not a
      // ConstraintLayout fails after every lookup has already passed.
      return new ForgetPinBinding((ConstraintLayout) rootView, confirmPinTxt, confirmPinEntryLl,
          binding_customOtp, didNotReceive, enterOtpTxt, forgetPinOtpTextEntryLl, forgetPinOtpTxt,
          infoTxt, binding_newPin, newPinTxt, otpImg, pinOtpTxt, pinTextEntryLl,
          binding_reEnterNewPin, reEnterPinTxt, resendOtp, setPin, verifyForgetPinOtpBtn);
    }
    // getResourceName turns the numeric id held from the failed step into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Always thrown once the block is left by a break, so bind never returns a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
