/*
 * Turns the activity_subscription_type layout into one immutable set of typed view references.
 * Either inflate overload leads into bind, which fetches twenty child views by id in one order,
 * stops at the first one that is absent, and otherwise hands them to the constructor in a
 * different order. The four pack cards and their offer texts have numbered field names while their
 * ids name periods, so the id, not the field name, decides which card a field holds.
 */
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
 * its back button and title, noDataView, and four pack cards (weekly, monthly, quarterly,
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

  /**
   * Bound to monthly_pack_card, so despite its numbered name this is the monthly card;
   * durationTwoDetail is that card's offer text.
   */
  @NonNull
  public final CardView durationTwoCard;

  @NonNull
  public final ImageView monthlyPackCircle;

  @NonNull
  public final TextView durationTwoDetail;

  @NonNull
  public final TextView monthlyTypeName;

  /**
   * Bound to the no_subs_packs id.
   */
  @NonNull
  public final TextView noDataView;

  @NonNull
  public final ImageView quarterlyPackCircle;

  /**
   * Bound to quarterly_pack_card; durationThreeDetail holds quarterly_subsction_offer_txt.
   */
  @NonNull
  public final CardView durationThreeCard;

  @NonNull
  public final TextView durationThreeDetail;

  @NonNull
  public final TextView quarterlyTypeName;

  @NonNull
  public final TextView screenTitle;

  /**
   * Bound to weekly_pack_card; durationOneDetail holds weekly_subsction_offer_txt.
   */
  @NonNull
  public final CardView durationOneCard;

  @NonNull
  public final ImageView weeklyPackCircle;

  @NonNull
  public final TextView durationOneDetail;

  @NonNull
  public final TextView weeklyTypeName;

  /**
   * Bound to yearly_pack_card; durationFiveDetail holds yearly_subsction_offer_txt.
   */
  @NonNull
  public final CardView durationFiveCard;

  @NonNull
  public final ImageView yearlyPackCircle;

  @NonNull
  public final TextView durationFiveDetail;

  @NonNull
  public final TextView yearlyTypeName;

  /**
   * Parameters are grouped by pack, monthly, then quarterly, then weekly, then yearly, with
   * noDataView and screenTitle placed between groups; bind must pass its arguments in exactly this
   * order.
   */
  public SubscriptionTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBarLayout, @NonNull ImageView backButton,
      @NonNull CardView durationTwoCard, @NonNull ImageView monthlyPackCircle,
      @NonNull TextView durationTwoDetail, @NonNull TextView monthlyTypeName,
      @NonNull TextView noDataView, @NonNull ImageView quarterlyPackCircle,
      @NonNull CardView durationThreeCard, @NonNull TextView durationThreeDetail,
      @NonNull TextView quarterlyTypeName, @NonNull TextView screenTitle,
      @NonNull CardView durationOneCard, @NonNull ImageView weeklyPackCircle,
      @NonNull TextView durationOneDetail, @NonNull TextView weeklyTypeName,
      @NonNull CardView durationFiveCard, @NonNull ImageView yearlyPackCircle,
      @NonNull TextView durationFiveDetail, @NonNull TextView yearlyTypeName) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.backButton = backButton;
    this.durationTwoCard = durationTwoCard;
    this.monthlyPackCircle = monthlyPackCircle;
    this.durationTwoDetail = durationTwoDetail;
    this.monthlyTypeName = monthlyTypeName;
    this.noDataView = noDataView;
    this.quarterlyPackCircle = quarterlyPackCircle;
    this.durationThreeCard = durationThreeCard;
    this.durationThreeDetail = durationThreeDetail;
    this.quarterlyTypeName = quarterlyTypeName;
    this.screenTitle = screenTitle;
    this.durationOneCard = durationOneCard;
    this.weeklyPackCircle = weeklyPackCircle;
    this.durationOneDetail = durationOneDetail;
    this.weeklyTypeName = weeklyTypeName;
    this.durationFiveCard = durationFiveCard;
    this.yearlyPackCircle = yearlyPackCircle;
    this.durationFiveDetail = durationFiveDetail;
    this.yearlyTypeName = yearlyTypeName;
  }

  /**
   * Returns the ConstraintLayout that bind received, the top of the inflated tree.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes produce no LayoutParams until it is added to a
   * container.
   */
  @NonNull
  public static SubscriptionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root, which bind needs; the view is
    // then attached by hand when asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_subscription_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order that differs from the constructor's; when several views are
   * missing, the earliest one here is reported. For example, if both screen_title and back_btn are
   * missing, the message names back_btn.
   */
  @NonNull
  public static SubscriptionTypeBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still names the view that failed.
    int id;
    missingId: {
      // Each lookup searches rootView's descendants, and the generic result is cast to the
      // declared type on assignment, so a view with the right id but the wrong class throws
      // ClassCastException instead.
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
      CardView durationTwoCard = ViewBindings.findChildViewById(rootView, id);
      if (durationTwoCard == null) {
        break missingId;
      }

      id = R.id.monthly_pack_circle;
      ImageView monthlyPackCircle = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPackCircle == null) {
        break missingId;
      }

      id = R.id.monthly_subsction_offer_txt;
      TextView durationTwoDetail = ViewBindings.findChildViewById(rootView, id);
      if (durationTwoDetail == null) {
        break missingId;
      }

      id = R.id.monthly_subsction_type_name;
      TextView monthlyTypeName = ViewBindings.findChildViewById(rootView, id);
      if (monthlyTypeName == null) {
        break missingId;
      }

      id = R.id.no_subs_packs;
      TextView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.quartely_pack_circle;
      ImageView quarterlyPackCircle = ViewBindings.findChildViewById(rootView, id);
      if (quarterlyPackCircle == null) {
        break missingId;
      }

      id = R.id.quarterly_pack_card;
      CardView durationThreeCard = ViewBindings.findChildViewById(rootView, id);
      if (durationThreeCard == null) {
        break missingId;
      }

      id = R.id.quarterly_subsction_offer_txt;
      TextView durationThreeDetail = ViewBindings.findChildViewById(rootView, id);
      if (durationThreeDetail == null) {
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
      CardView durationOneCard = ViewBindings.findChildViewById(rootView, id);
      if (durationOneCard == null) {
        break missingId;
      }

      id = R.id.weekly_pack_circle;
      ImageView weeklyPackCircle = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPackCircle == null) {
        break missingId;
      }

      id = R.id.weekly_subsction_offer_txt;
      TextView durationOneDetail = ViewBindings.findChildViewById(rootView, id);
      if (durationOneDetail == null) {
        break missingId;
      }

      id = R.id.weekly_subsction_type_name;
      TextView weeklyTypeName = ViewBindings.findChildViewById(rootView, id);
      if (weeklyTypeName == null) {
        break missingId;
      }

      id = R.id.yearly_pack_card;
      CardView durationFiveCard = ViewBindings.findChildViewById(rootView, id);
      if (durationFiveCard == null) {
        break missingId;
      }

      id = R.id.yearly_pack_circle;
      ImageView yearlyPackCircle = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPackCircle == null) {
        break missingId;
      }

      id = R.id.yearly_subsction_offer_txt;
      TextView durationFiveDetail = ViewBindings.findChildViewById(rootView, id);
      if (durationFiveDetail == null) {
        break missingId;
      }

      id = R.id.yearly_subsction_type_name;
      TextView yearlyTypeName = ViewBindings.findChildViewById(rootView, id);
      if (yearlyTypeName == null) {
        break missingId;
      }

      // quarterlyPackCircle comes before durationThreeCard here, as the constructor expects. Keep
      // each pack's offer text and type name in constructor order, because their types match and
      // the compiler cannot catch a swap.
      return new SubscriptionTypeBinding((ConstraintLayout) rootView, actionBarLayout, backButton,
          durationTwoCard, monthlyPackCircle, durationTwoDetail, monthlyTypeName, noDataView,
          quarterlyPackCircle, durationThreeCard, durationThreeDetail, quarterlyTypeName, screenTitle,
          durationOneCard, weeklyPackCircle, durationOneDetail, weeklyTypeName, durationFiveCard,
          yearlyPackCircle, durationFiveDetail, yearlyTypeName);
    }
    // Runs only after a break; getResourceName turns the integer id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here ensures that no binding with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
