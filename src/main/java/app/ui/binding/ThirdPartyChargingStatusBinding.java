/*
 * Binds the views of the activity_third_party_charging_status layout to typed final fields, so
 * callers can reach them without their own id lookups. Either inflate overload inflates the layout
 * and hands the root to bind. bind can also be called directly on a view already inflated from
 * that layout. bind looks up every listed child id in a fixed order and builds the object only
 * when all of them are present; otherwise it throws a NullPointerException naming the first id not
 * found. The object holds no other state, and its fields never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;

/**
 * Holds view references and has no behaviour beyond construction and the static factories. Each
 * field points at a view inside one inflated tree, so the fields are meaningful only while that
 * tree is in use.
 */
public final class ThirdPartyChargingStatusBinding {
    /**
     * Top of the inflated tree. bind receives it as a plain View and casts it, so the layout's
     * root element has to be a ConstraintLayout.
     */
    public final ConstraintLayout root;
    /**
     * The remaining fields are filled by bind from child ids of the layout. findChildViewById is
     * generic, so each assignment carries an implicit cast, and a declared type that differs from
     * the view class in the XML surfaces as a ClassCastException inside bind.
     */
    public final TextView amount;
    public final TextView batteryPercentage;
    /**
     * Divider fields are typed as plain View, so only View methods, such as changing visibility,
     * are available on them without a cast.
     */
    public final View batteryPercentageDivider;
    public final LinearLayout batteryPercentageLayout;
    public final ImageView batteryPercentImage;
    public final LinearLayout bottomButtonLayout;
    public final TextView chargePercent;
    public final View chargingDurationDivider;
    public final LinearLayout chargingDurationLayout;
    public final LinearLayout chargingStatusLayout;
    public final TextView chargingStopButton;
    public final TextView chargingTimeText;
    public final View energyConsumeDivider;
    public final LinearLayout energyConsumeLayout;
    public final ImageView fullChargeImage;
    public final TextView goToHomeButton;
    public final FrameLayout imageFrameLayout;
    public final TextView kwhConsumedText;
    public final TextView secondChargingStatusText;
    public final View totalAmountDivider;
    public final LinearLayout totalAmountLayout;
    /**
     * Only stores its arguments and does no null checks. An object built here directly, rather
     * than through bind, carries whatever references are passed, including null.
     */
    public ThirdPartyChargingStatusBinding(ConstraintLayout root, TextView amount, TextView batteryPercentage,
            View batteryPercentageDivider, LinearLayout batteryPercentageLayout, ImageView batteryPercentImage,
            LinearLayout bottomButtonLayout, TextView chargePercent, View chargingDurationDivider,
            LinearLayout chargingDurationLayout, LinearLayout chargingStatusLayout, TextView chargingStopButton,
            TextView chargingTimeText, View energyConsumeDivider, LinearLayout energyConsumeLayout,
            ImageView fullChargeImage, TextView goToHomeButton, FrameLayout imageFrameLayout,
            TextView kwhConsumedText, TextView secondChargingStatusText, View totalAmountDivider,
            LinearLayout totalAmountLayout) {
        this.root = root;
        this.amount = amount;
        this.batteryPercentage = batteryPercentage;
        this.batteryPercentageDivider = batteryPercentageDivider;
        this.batteryPercentageLayout = batteryPercentageLayout;
        this.batteryPercentImage = batteryPercentImage;
        this.bottomButtonLayout = bottomButtonLayout;
        this.chargePercent = chargePercent;
        this.chargingDurationDivider = chargingDurationDivider;
        this.chargingDurationLayout = chargingDurationLayout;
        this.chargingStatusLayout = chargingStatusLayout;
        this.chargingStopButton = chargingStopButton;
        this.chargingTimeText = chargingTimeText;
        this.energyConsumeDivider = energyConsumeDivider;
        this.energyConsumeLayout = energyConsumeLayout;
        this.fullChargeImage = fullChargeImage;
        this.goToHomeButton = goToHomeButton;
        this.imageFrameLayout = imageFrameLayout;
        this.kwhConsumedText = kwhConsumedText;
        this.secondChargingStatusText = secondChargingStatusText;
        this.totalAmountDivider = totalAmountDivider;
        this.totalAmountLayout = totalAmountLayout;
    }

    /**
     * Returns the stored top view of the bound tree; the public root field gives the same object.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates the layout and binds it. Passing a parent lets the inflater build layout parameters
     * for the root from that parent; attaching is a separate, optional step.
     */
    public static ThirdPartyChargingStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The third argument is false so the inflater never adds the view itself. This keeps root
        // pointing at the layout's own root rather than at parent, which inflate would return if
        // it attached.
        final View root = inflater.inflate(R.layout.activity_third_party_charging_status, parent, false);
        if(attachToParent) {
            // Reached only when attachToParent is true, and parent must then be non-null because
            // addView is called on it directly. The view is added before bind runs, so a missing
            // child still throws after the view is already inside parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses no parent and no attaching. With a null parent, LayoutInflater ignores the layout_
     * attributes on the layout's root element, so the view's size comes from whatever container it
     * is later added to.
     */
    public static ThirdPartyChargingStatusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Works on any view inflated from this layout, whether through the inflate overloads or
     * elsewhere. Children are checked in field order, with one nested if per id, and the
     * constructor runs only in the innermost branch after all twenty-one lookups succeed.
     */
    public static ThirdPartyChargingStatusBinding bind(View root) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int viewId;
        // Because viewId is overwritten just before each lookup, it still holds the failed id when
        // control falls out of the nest. For example, if amount is found but batteryPercentage is
        // missing, viewId is left at R.id.batteryPercentage.
        viewId = R.id.amount;
        // findChildViewById searches the descendants of root and yields null when none carries the
        // id, which is why each result is null-checked before going deeper.
        final TextView amount = ViewBindings.findChildViewById(root, viewId);
        if(amount != null) {
            viewId = R.id.batteryPercentage;
            final TextView batteryPercentage = ViewBindings.findChildViewById(root, viewId);
            if(batteryPercentage != null) {
                viewId = R.id.battery_percentage_divider;
                final View batteryPercentageDivider = ViewBindings.findChildViewById(root, viewId);
                if(batteryPercentageDivider != null) {
                    viewId = R.id.batteryPercentageLL;
                    final LinearLayout batteryPercentageLayout = ViewBindings.findChildViewById(root, viewId);
                    if(batteryPercentageLayout != null) {
                        viewId = R.id.batterypercent_img;
                        final ImageView batteryPercentImage = ViewBindings.findChildViewById(root, viewId);
                        if(batteryPercentImage != null) {
                            viewId = R.id.bottombtnll;
                            final LinearLayout bottomButtonLayout = ViewBindings.findChildViewById(root, viewId);
                            if(bottomButtonLayout != null) {
                                viewId = R.id.chargepercent;
                                final TextView chargePercent = ViewBindings.findChildViewById(root, viewId);
                                if(chargePercent != null) {
                                    viewId = R.id.charging_duration_divider;
                                    final View chargingDurationDivider = ViewBindings.findChildViewById(root, viewId);
                                    if(chargingDurationDivider != null) {
                                        viewId = R.id.charging_duration_ll;
                                        final LinearLayout chargingDurationLayout = ViewBindings.findChildViewById(root, viewId);
                                        if(chargingDurationLayout != null) {
                                            viewId = R.id.chargingstatus_ll;
                                            final LinearLayout chargingStatusLayout = ViewBindings.findChildViewById(root, viewId);
                                            if(chargingStatusLayout != null) {
                                                viewId = R.id.chargingstopbtn;
                                                final TextView chargingStopButton = ViewBindings.findChildViewById(root, viewId);
                                                if(chargingStopButton != null) {
                                                    viewId = R.id.chargingtimetxt;
                                                    final TextView chargingTimeText = ViewBindings.findChildViewById(root, viewId);
                                                    if(chargingTimeText != null) {
                                                        viewId = R.id.energy_consume_divider;
                                                        final View energyConsumeDivider = ViewBindings.findChildViewById(root, viewId);
                                                        if(energyConsumeDivider != null) {
                                                            viewId = R.id.energyConsumeLL;
                                                            final LinearLayout energyConsumeLayout = ViewBindings.findChildViewById(root, viewId);
                                                            if(energyConsumeLayout != null) {
                                                                viewId = R.id.fullchargeing;
                                                                final ImageView fullChargeImage = ViewBindings.findChildViewById(root, viewId);
                                                                if(fullChargeImage != null) {
                                                                    viewId = R.id.gotohomebtn;
                                                                    final TextView goToHomeButton = ViewBindings.findChildViewById(root, viewId);
                                                                    if(goToHomeButton != null) {
                                                                        viewId = R.id.image_frame_layout;
                                                                        final FrameLayout imageFrameLayout = ViewBindings.findChildViewById(root, viewId);
                                                                        if(imageFrameLayout != null) {
                                                                            viewId = R.id.kwhconsumedtxt;
                                                                            final TextView kwhConsumedText = ViewBindings.findChildViewById(root, viewId);
                                                                            if(kwhConsumedText != null) {
                                                                                viewId = R.id.secondchargingstatustxt;
                                                                                final TextView secondChargingStatusText = ViewBindings.findChildViewById(root, viewId);
                                                                                if(secondChargingStatusText != null) {
                                                                                    viewId = R.id.total_amount_divider;
                                                                                    final View totalAmountDivider = ViewBindings.findChildViewById(root, viewId);
                                                                                    if(totalAmountDivider != null) {
                                                                                        viewId = R.id.totalAmountLL;
                                                                                        final LinearLayout totalAmountLayout = ViewBindings.findChildViewById(root, viewId);
                                                                                        if(totalAmountLayout != null) {
                                                                                            // Reached only when every lookup succeeded. The cast
                                                                                            // of root is the last check, so a root that is not a
                                                                                            // ConstraintLayout throws ClassCastException here
                                                                                            // rather than the missing-view exception below.
                                                                                            return new ThirdPartyChargingStatusBinding((ConstraintLayout)root, amount, batteryPercentage, batteryPercentageDivider, batteryPercentageLayout, batteryPercentImage, bottomButtonLayout, chargePercent, chargingDurationDivider, chargingDurationLayout, chargingStatusLayout, chargingStopButton, chargingTimeText, energyConsumeDivider, energyConsumeLayout, fullChargeImage, goToHomeButton, imageFrameLayout, kwhConsumedText, secondChargingStatusText, totalAmountDivider, totalAmountLayout);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName gives the full
        // package:type/entry name, so the message is readable without mapping the integer id back
        // by hand.
        final var resName = root.getResources().getResourceName(viewId);
        // An unchecked NullPointerException is thrown, so callers need no try block, and an
        // inconsistent layout fails at bind time instead of on a later field access.
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

}
