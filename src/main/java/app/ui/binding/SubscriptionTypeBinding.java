package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;

/**
 * Holds typed references to the views of activity_subscription_type. These are the action bar with
 * its back button and title, noSubsPacks, and four pack cards (weekly, monthly, quarterly,
 * yearly). Each pack card has a circle image, an offer text and a type name. Every view is
 * required.
 */
public final class SubscriptionTypeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionBarLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CardView monthlyPackCard;

  @NonNull
  public final ImageView monthlyPackCircle;

  @NonNull
  public final TextView monthlyOfferTxt;

  @NonNull
  public final TextView monthlyTypeName;

  @NonNull
  public final TextView noSubsPacks;

  @NonNull
  public final ImageView quarterlyPackCircle;

  @NonNull
  public final CardView quarterlyPackCard;

  @NonNull
  public final TextView quarterlyOfferTxt;

  @NonNull
  public final TextView quarterlyTypeName;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final CardView weeklyPackCard;

  @NonNull
  public final ImageView weeklyPackCircle;

  @NonNull
  public final TextView weeklyOfferTxt;

  @NonNull
  public final TextView weeklyTypeName;

  @NonNull
  public final CardView yearlyPackCard;

  @NonNull
  public final ImageView yearlyPackCircle;

  @NonNull
  public final TextView yearlyOfferTxt;

  @NonNull
  public final TextView yearlyTypeName;

  /**
   * The quarterly parameters come circle first and then card, unlike the other packs. Swapping
   * those two would not compile, since one is an ImageView and the other a CardView. The offer
   * text and type name of each pack are both TextViews, so a swap between them compiles silently.
   * Match arguments by name.
   */
  public SubscriptionTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBarLayout, @NonNull ImageView backButton,
      @NonNull CardView monthlyPackCard, @NonNull ImageView monthlyPackCircle,
      @NonNull TextView monthlyOfferTxt, @NonNull TextView monthlyTypeName,
      @NonNull TextView noSubsPacks, @NonNull ImageView quarterlyPackCircle,
      @NonNull CardView quarterlyPackCard, @NonNull TextView quarterlyOfferTxt,
      @NonNull TextView quarterlyTypeName, @NonNull TextView screenTitle,
      @NonNull CardView weeklyPackCard, @NonNull ImageView weeklyPackCircle,
      @NonNull TextView weeklyOfferTxt, @NonNull TextView weeklyTypeName,
      @NonNull CardView yearlyPackCard, @NonNull ImageView yearlyPackCircle,
      @NonNull TextView yearlyOfferTxt, @NonNull TextView yearlyTypeName) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.backButton = backButton;
    this.monthlyPackCard = monthlyPackCard;
    this.monthlyPackCircle = monthlyPackCircle;
    this.monthlyOfferTxt = monthlyOfferTxt;
    this.monthlyTypeName = monthlyTypeName;
    this.noSubsPacks = noSubsPacks;
    this.quarterlyPackCircle = quarterlyPackCircle;
    this.quarterlyPackCard = quarterlyPackCard;
    this.quarterlyOfferTxt = quarterlyOfferTxt;
    this.quarterlyTypeName = quarterlyTypeName;
    this.screenTitle = screenTitle;
    this.weeklyPackCard = weeklyPackCard;
    this.weeklyPackCircle = weeklyPackCircle;
    this.weeklyOfferTxt = weeklyOfferTxt;
    this.weeklyTypeName = weeklyTypeName;
    this.yearlyPackCard = yearlyPackCard;
    this.yearlyPackCircle = yearlyPackCircle;
    this.yearlyOfferTxt = yearlyOfferTxt;
    this.yearlyTypeName = yearlyTypeName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, and the caller has to add getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding below makes this return the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_subscription_type, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in order of id name and stop at the first view not found, so only the first
   * missing id is reported. The root must be a ConstraintLayout or the cast throws
   * ClassCastException.
   */
  @NonNull
  public static SubscriptionTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_bar_constraint;
      ConstraintLayout actionBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.monthly_pack_card;
      CardView monthlyPackCard = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPackCard == null) {
        break missingId;
      }

      id = R.id.monthly_pack_circle;
      ImageView monthlyPackCircle = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPackCircle == null) {
        break missingId;
      }

      // These ids spell subsction while the field names do not. Search the layout by the id as
      // written here.
      id = R.id.monthly_subsction_offer_txt;
      TextView monthlyOfferTxt = ViewBindings.findChildViewById(rootView, id);
      if (monthlyOfferTxt == null) {
        break missingId;
      }

      id = R.id.monthly_subsction_type_name;
      TextView monthlyTypeName = ViewBindings.findChildViewById(rootView, id);
      if (monthlyTypeName == null) {
        break missingId;
      }

      id = R.id.no_subs_packs;
      TextView noSubsPacks = ViewBindings.findChildViewById(rootView, id);
      if (noSubsPacks == null) {
        break missingId;
      }

      // This id is spelled quartely while the card below uses quarterly. Each one must match the
      // layout exactly.
      id = R.id.quartely_pack_circle;
      ImageView quarterlyPackCircle = ViewBindings.findChildViewById(rootView, id);
      if (quarterlyPackCircle == null) {
        break missingId;
      }

      id = R.id.quarterly_pack_card;
      CardView quarterlyPackCard = ViewBindings.findChildViewById(rootView, id);
      if (quarterlyPackCard == null) {
        break missingId;
      }

      id = R.id.quarterly_subsction_offer_txt;
      TextView quarterlyOfferTxt = ViewBindings.findChildViewById(rootView, id);
      if (quarterlyOfferTxt == null) {
        break missingId;
      }

      id = R.id.quarterly_subsction_type_name;
      TextView quarterlyTypeName = ViewBindings.findChildViewById(rootView, id);
      if (quarterlyTypeName == null) {
        break missingId;
      }

      id = R.id.screen_title;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.weekly_pack_card;
      CardView weeklyPackCard = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPackCard == null) {
        break missingId;
      }

      id = R.id.weekly_pack_circle;
      ImageView weeklyPackCircle = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPackCircle == null) {
        break missingId;
      }

      id = R.id.weekly_subsction_offer_txt;
      TextView weeklyOfferTxt = ViewBindings.findChildViewById(rootView, id);
      if (weeklyOfferTxt == null) {
        break missingId;
      }

      id = R.id.weekly_subsction_type_name;
      TextView weeklyTypeName = ViewBindings.findChildViewById(rootView, id);
      if (weeklyTypeName == null) {
        break missingId;
      }

      id = R.id.yearly_pack_card;
      CardView yearlyPackCard = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPackCard == null) {
        break missingId;
      }

      id = R.id.yearly_pack_circle;
      ImageView yearlyPackCircle = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPackCircle == null) {
        break missingId;
      }

      id = R.id.yearly_subsction_offer_txt;
      TextView yearlyOfferTxt = ViewBindings.findChildViewById(rootView, id);
      if (yearlyOfferTxt == null) {
        break missingId;
      }

      id = R.id.yearly_subsction_type_name;
      TextView yearlyTypeName = ViewBindings.findChildViewById(rootView, id);
      if (yearlyTypeName == null) {
        break missingId;
      }

      // quarterlyPackCircle comes before quarterlyPackCard here, as the constructor expects. Keep
      // each pack's offer text and type name in constructor order, because their types match and
      // the compiler cannot catch a swap.
      return new SubscriptionTypeBinding((ConstraintLayout) rootView, actionBarLayout, backButton,
          monthlyPackCard, monthlyPackCircle, monthlyOfferTxt, monthlyTypeName, noSubsPacks,
          quarterlyPackCircle, quarterlyPackCard, quarterlyOfferTxt, quarterlyTypeName, screenTitle,
          weeklyPackCard, weeklyPackCircle, weeklyOfferTxt, weeklyTypeName, yearlyPackCard,
          yearlyPackCircle, yearlyOfferTxt, yearlyTypeName);
    }
    // This line is reached only after a break, and id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
