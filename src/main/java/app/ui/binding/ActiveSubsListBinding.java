/*
 * Gives typed access to the views of the activity_active_subs_list layout. inflate builds the view
 * tree and passes its root to bind, which looks up each required child by ID and hands them all to
 * the constructor, so callers get one object whose final fields point at live views. A missing
 * child stops binding with a NullPointerException naming the first absent ID. The root must be a
 * ConstraintLayout because bind casts it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;

public final class ActiveSubsListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionBarConstraint;

  @NonNull
  public final RecyclerView activeSubscriptionRecyclerview;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout exploreMoreLl;

  @NonNull
  public final TextView exploreMoreTxt;

  @NonNull
  public final TextView noCurrentlySubs;

  @NonNull
  public final TextView screenTitle;

  /**
   * Parameters are positional and several share a type, so passing two TextViews in swapped order
   * still compiles but wires the wrong views; bind passes them in the declared order.
   */
  public ActiveSubsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBarConstraint,
      @NonNull RecyclerView activeSubscriptionRecyclerview, @NonNull ImageView backBtn,
      @NonNull LinearLayout exploreMoreLl, @NonNull TextView exploreMoreTxt,
      @NonNull TextView noCurrentlySubs, @NonNull TextView screenTitle) {
    this.rootView = rootView;
    this.actionBarConstraint = actionBarConstraint;
    this.activeSubscriptionRecyclerview = activeSubscriptionRecyclerview;
    this.backBtn = backBtn;
    this.exploreMoreLl = exploreMoreLl;
    this.exploreMoreTxt = exploreMoreTxt;
    this.noCurrentlySubs = noCurrentlySubs;
    this.screenTitle = screenTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveSubsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no parent-derived LayoutParams and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveSubsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because with true the inflater returns the parent
    // rather than the layout root, and bind needs the layout root; attaching is done afterwards by
    // addView. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_active_subs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveSubsListBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the ID that failed. For example, if back_btn is absent, the first two
    // lookups succeed and the message names back_btn.
    missingId: {
      id = R.id.action_bar_constraint;
      ConstraintLayout actionBarConstraint = ViewBindings.findChildViewById(rootView, id);
      if (actionBarConstraint == null) {
        break missingId;
      }

      id = R.id.active_subscription_recyclerview;
      RecyclerView activeSubscriptionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (activeSubscriptionRecyclerview == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.explore_more_ll;
      LinearLayout exploreMoreLl = ViewBindings.findChildViewById(rootView, id);
      if (exploreMoreLl == null) {
        break missingId;
      }

      id = R.id.explore_more_txt;
      TextView exploreMoreTxt = ViewBindings.findChildViewById(rootView, id);
      if (exploreMoreTxt == null) {
        break missingId;
      }

      id = R.id.no_currently_subs;
      TextView noCurrentlySubs = ViewBindings.findChildViewById(rootView, id);
      if (noCurrentlySubs == null) {
        break missingId;
      }

      id = R.id.screen_title;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ActiveSubsListBinding((ConstraintLayout) rootView, actionBarConstraint,
          activeSubscriptionRecyclerview, backBtn, exploreMoreLl, exploreMoreTxt, noCurrentlySubs,
          screenTitle);
    }
    // Produces a name such as com.calrano.techperspect:id/back_btn for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
