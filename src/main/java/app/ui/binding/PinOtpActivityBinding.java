/*
 * Wraps the activity_pin_otp_required layout: a verify button, two PIN inputs, headings, info and
 * resend texts, an image, and two included layouts. inflateWithParent builds the tree and passes
 * it to bind. bind checks each required child by id in a fixed order and stops at the first one
 * missing. Included layouts are found as plain views and then wrapped by their own binding's bind.
 * The constructor only stores what bind found, so every field is set once and never changes.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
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

public final class PinOtpActivityBinding {

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final TextView verifyButton;

	@NonNull
	public final PinView confirmPinInput;

	@NonNull
	public final LinearLayout confirmPinLayout;

	@NonNull
	public final TextView enterPinHeading;

	@NonNull
	public final TextView forgotPinText;

	@NonNull
	public final TextView infoText;

	@NonNull
	public final ImageView otpImage;

	@NonNull
	public final PinView pinOtpInput;

	/**
	 * This holds the binding of the included pin_view layout, not a view; its views are reached
	 * through it.
	 */
	@NonNull
	public final PinViewBinding pinInputBinding;

	@NonNull
	public final LinearLayout pinEntryLayout;

	@NonNull
	public final TextView reEnterPinHeading;

	@NonNull
	public final ReEnterPinViewBinding reEnterPinBinding;

	@NonNull
	public final TextView resendOtpText;

	/**
	 * The parameters are stored as given, with no checks; bind is the path that confirms each one
	 * exists.
	 */
	public PinOtpActivityBinding(@NonNull ConstraintLayout root, @NonNull TextView verifyButton,
								  @NonNull PinView confirmPinInput, @NonNull LinearLayout confirmPinLayout,
								  @NonNull TextView enterPinHeading, @NonNull TextView forgotPinText,
								  @NonNull TextView infoText, @NonNull ImageView otpImage,
								  @NonNull PinView pinOtpInput, @NonNull PinViewBinding pinInputBinding,
								  @NonNull LinearLayout pinEntryLayout, @NonNull TextView reEnterPinHeading,
								  @NonNull ReEnterPinViewBinding reEnterPinBinding, @NonNull TextView resendOtpText) {
		this.root = root;
		this.verifyButton = verifyButton;
		this.confirmPinInput = confirmPinInput;
		this.confirmPinLayout = confirmPinLayout;
		this.enterPinHeading = enterPinHeading;
		this.forgotPinText = forgotPinText;
		this.infoText = infoText;
		this.otpImage = otpImage;
		this.pinOtpInput = pinOtpInput;
		this.pinInputBinding = pinInputBinding;
		this.pinEntryLayout = pinEntryLayout;
		this.reEnterPinHeading = reEnterPinHeading;
		this.reEnterPinBinding = reEnterPinBinding;
		this.resendOtpText = resendOtpText;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static PinOtpActivityBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateWithParent(inflater, null, false);
	}

	@NonNull
	public static PinOtpActivityBinding inflateWithParent(@NonNull LayoutInflater inflater,
														  @Nullable ViewGroup parent, boolean attachToParent) {
		// The parent only supplies layout parameters; attaching is done by hand, so attachToParent
		// true needs a non-null parent.
		View root = inflater.inflate(R.layout.activity_pin_otp_required, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static PinOtpActivityBinding bind(@NonNull View rootView) {
		int id;
		// Lookups run in this order, so when several views are missing only the first is named.
		// For example, if both forgetPin and resendotp are absent, the error names forgetPin.
		missingId:
		{
			id = R.id.btn_verify;
			TextView verifyButton = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (verifyButton == null) {
				break missingId;
			}

			id = R.id.confirm_pin_txt;
			PinView confirmPinInput = (PinView) ViewBindings.findChildViewById(rootView, id);
			if (confirmPinInput == null) {
				break missingId;
			}

			id = R.id.confirmpintextentryll;
			LinearLayout confirmPinLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (confirmPinLayout == null) {
				break missingId;
			}

			id = R.id.enter_pin_txt_heading;
			TextView enterPinHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (enterPinHeading == null) {
				break missingId;
			}

			id = R.id.forgetPin;
			TextView forgotPinText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (forgotPinText == null) {
				break missingId;
			}

			id = R.id.info_txt;
			TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (infoText == null) {
				break missingId;
			}

			id = R.id.otp_img;
			ImageView otpImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (otpImage == null) {
				break missingId;
			}

			id = R.id.pin_otp_txt;
			PinView pinOtpInput = (PinView) ViewBindings.findChildViewById(rootView, id);
			if (pinOtpInput == null) {
				break missingId;
			}

			id = R.id.pin_view;
			// Only the included view's presence is checked here; the views inside it are left to
			// PinViewBinding.bind.
			View pinInputView = ViewBindings.findChildViewById(rootView, id);
			if (pinInputView == null) {
				break missingId;
			}
			PinViewBinding pinInputBinding = PinViewBinding.bind(pinInputView);

			id = R.id.pintextentryll;
			LinearLayout pinEntryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (pinEntryLayout == null) {
				break missingId;
			}

			id = R.id.re_enter_pin_txt_heading;
			TextView reEnterPinHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (reEnterPinHeading == null) {
				break missingId;
			}

			id = R.id.re_enter_pin_view;
			// Same pattern as pin_view: find the included root, then hand it to its own binding
			// class.
			View reEnterPinView = ViewBindings.findChildViewById(rootView, id);
			if (reEnterPinView == null) {
				break missingId;
			}
			ReEnterPinViewBinding reEnterPinBinding = ReEnterPinViewBinding.bind(reEnterPinView);

			id = R.id.resendotp;
			TextView resendOtpText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (resendOtpText == null) {
				break missingId;
			}

			// The root must be a ConstraintLayout, or this cast throws ClassCastException.
			return new PinOtpActivityBinding((ConstraintLayout) rootView, verifyButton, confirmPinInput,
					confirmPinLayout, enterPinHeading, forgotPinText, infoText, otpImage, pinOtpInput,
					pinInputBinding, pinEntryLayout, reEnterPinHeading, reEnterPinBinding,
					resendOtpText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
