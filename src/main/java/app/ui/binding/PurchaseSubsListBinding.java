/*
 * Wraps one subscription card layout in typed references to its buy button, name, price,
 * description, validity and know-more views. inflate builds the card and calls bind. bind finds
 * eight children by id, and a missing one ends in a NullPointerException that names it. Unlike the
 * activity bindings, the only way to inflate here takes a parent and an attach flag, which suits
 * cards inflated under a list container.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.calrano.techperspect.R;

public final class PurchaseSubsListBinding {

	/**
	 * The card itself is the root; getRoot returns this same object.
	 */
	@NonNull
	public final CardView root;

	@NonNull
	public final TextView buyNowButton;

	@NonNull
	public final TextView knowMoreText;

	@NonNull
	public final TextView subsDescriptionText;

	@NonNull
	public final LinearLayout subsNameLayout;

	@NonNull
	public final TextView subsNameText;

	@NonNull
	public final TextView subsPriceText;

	@NonNull
	public final LinearLayout subsValidityLayout;

	@NonNull
	public final TextView subsValidityText;

	/**
	 * Each argument is stored without checks, so a caller that bypasses bind is responsible for
	 * passing real views.
	 */
	public PurchaseSubsListBinding(@NonNull CardView root, @NonNull TextView buyNowButton,
									@NonNull TextView knowMoreText, @NonNull TextView subsDescriptionText,
									@NonNull LinearLayout subsNameLayout, @NonNull TextView subsNameText,
									@NonNull TextView subsPriceText, @NonNull LinearLayout subsValidityLayout,
									@NonNull TextView subsValidityText) {
		this.root = root;
		this.buyNowButton = buyNowButton;
		this.knowMoreText = knowMoreText;
		this.subsDescriptionText = subsDescriptionText;
		this.subsNameLayout = subsNameLayout;
		this.subsNameText = subsNameText;
		this.subsPriceText = subsPriceText;
		this.subsValidityLayout = subsValidityLayout;
		this.subsValidityText = subsValidityText;
	}

	@NonNull
	public CardView getRoot() {
		return root;
	}

	@NonNull
	public static PurchaseSubsListBinding inflate(@NonNull LayoutInflater inflater,
												  @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent lets the card take layout parameters from it without being attached. When
		// attachToParent is true, addView attaches it, and parent must then be non-null.
		View root = inflater.inflate(R.layout.purchase_subs_list_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static PurchaseSubsListBinding bind(@NonNull View rootView) {
		int id;
		// Each lookup sets id before it runs, so when a break leaves the block, id names the view
		// that was not found.
		missingId:
		{
			id = R.id.buy_now_btn;
			TextView buyNowButton = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (buyNowButton == null) {
				break missingId;
			}

			id = R.id.know_more_txt;
			TextView knowMoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (knowMoreText == null) {
				break missingId;
			}

			id = R.id.subs_descr_txt;
			TextView subsDescriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (subsDescriptionText == null) {
				break missingId;
			}

			id = R.id.subs_name_ll;
			// The two LinearLayout lookups return containers; the caller reaches the text views
			// inside them through the separate text fields.
			LinearLayout subsNameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (subsNameLayout == null) {
				break missingId;
			}

			id = R.id.subs_name_txt;
			TextView subsNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (subsNameText == null) {
				break missingId;
			}

			id = R.id.subs_price_txt;
			TextView subsPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (subsPriceText == null) {
				break missingId;
			}

			id = R.id.subs_validity_ll;
			LinearLayout subsValidityLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (subsValidityLayout == null) {
				break missingId;
			}

			id = R.id.subs_validity_txt;
			TextView subsValidityText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (subsValidityText == null) {
				break missingId;
			}

			// The card's root view must be a CardView, or this cast throws ClassCastException.
			return new PurchaseSubsListBinding((CardView) rootView, buyNowButton, knowMoreText,
					subsDescriptionText, subsNameLayout, subsNameText, subsPriceText, subsValidityLayout,
					subsValidityText);
		}
		// getResourceName turns the numeric id into its full resource name for the error message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
