/*
 * Inflates the purchase-subscription screen layout and holds direct references to its root and
 * four child views, so callers avoid repeated id lookups. Both inflate overloads lead to bind,
 * which looks up every child and then calls the constructor. The object holds no state beyond
 * these final fields. A missing child stops binding with a NullPointerException that names the
 * resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;

public final class ActivityPurchaseSubscriptionBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionBarConstraint;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final RecyclerView subscriptionRecyclerview;

  /**
   * Stores the views exactly as passed, with no checks of its own; bind checks that each one
   * exists before it calls this.
   */
  public ActivityPurchaseSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBarConstraint, @NonNull ImageView backBtn,
      @NonNull TextView screenTitle, @NonNull RecyclerView subscriptionRecyclerview) {
    this.rootView = rootView;
    this.actionBarConstraint = actionBarConstraint;
    this.backBtn = backBtn;
    this.screenTitle = screenTitle;
    this.subscriptionRecyclerview = subscriptionRecyclerview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated without a parent's layout params
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_purchase_subscription_list, parent, false);
    // When attachToParent is true the parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseSubscriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.action_bar_constraint;
      ConstraintLayout actionBarConstraint = ViewBindings.findChildViewById(rootView, id);
      if (actionBarConstraint == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.screen_title;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.subscription_recyclerview;
      RecyclerView subscriptionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRecyclerview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ActivityPurchaseSubscriptionBinding((ConstraintLayout) rootView,
          actionBarConstraint, backBtn, screenTitle, subscriptionRecyclerview);
    }
    // id still holds the lookup that failed. For example, if back_btn is absent, id equals
    // R.id.back_btn and the message ends in a "package:id/back_btn" style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
