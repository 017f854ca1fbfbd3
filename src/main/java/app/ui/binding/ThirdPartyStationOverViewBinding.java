/*
 * Gives typed access to the views of the activity_third_party_station_over_view layout, including
 * a nested ToolbarBinding2 for the toolbar view. inflate creates the tree and passes its root to
 * bind. bind looks up every required child by ID in a fixed order, builds the nested toolbar
 * binding, then passes everything positionally to the constructor. The first ID not found aborts
 * binding with a NullPointerException carrying that ID's resource name. Several fields are named
 * differently from their IDs, so a view's ID has to be traced through bind rather than guessed
 * from the field name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;

public final class ThirdPartyStationOverViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  /**
   * Filled from the Chargin_Station_info_Ratings ID, not from an ID matching this field's name.
   */
  @NonNull
  public final RatingBar ChargingStationRatings;

  @NonNull
  public final TextView contact;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView openTime;

  @NonNull
  public final ScrollView boardScrollView;

  @NonNull
  public final LinearLayout bookChargeLL;

  @NonNull
  public final LinearLayout charginPriceLL;

  @NonNull
  public final ImageView chargingInfoLogo;

  @NonNull
  public final LinearLayout chargingPointLayout;

  @NonNull
  public final RecyclerView chargingPointsRecycler;

  @NonNull
  public final TextView chargingPrice;

  @NonNull
  public final TextView chargingPriceInclusiveGst;

  /**
   * Typed as plain View, so any widget with the chargingPriceView ID satisfies the lookup; only
   * its presence is checked.
   */
  @NonNull
  public final View chargingPriceView;

  @NonNull
  public final TextView connectorIndicatorTxt;

  @NonNull
  public final LinearLayout detailsInfoLl;

  /**
   * Filled from the diraction_btn ID.
   */
  @NonNull
  public final ImageView directionButton;

  @NonNull
  public final FrameLayout diractionFrameLayout;

  @NonNull
  public final TextView discountavilable;

  @NonNull
  public final View dividerStationDetailsConnector;

  @NonNull
  public final FrameLayout fabUnfabFrame;

  /**
   * Filled from the fab_unfab_img ID, which sits beside fab_unfab_frame.
   */
  @NonNull
  public final ImageView favImage;

  @NonNull
  public final LinearLayout fastChargerLayout;

  @NonNull
  public final TextView fastChargerText;

  @NonNull
  public final TextView favText;

  @NonNull
  public final TextView lastUseTime;

  @NonNull
  public final TextView logoName;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final LinearLayout sendEmial;

  @NonNull
  public final ImageView slowChargerArrow;

  /**
   * Filled from the slow_charger_lable ID.
   */
  @NonNull
  public final TextView slowChargerLabel;

  @NonNull
  public final LinearLayout slowChargerLayout;

  @NonNull
  public final RecyclerView slowChargingPointsRecycler;

  @NonNull
  public final LinearLayout startChargeLl;

  @NonNull
  public final TextView stationChargingPriceTxt;

  @NonNull
  public final TextView stationDistance;

  @NonNull
  public final LinearLayout stationHeadingLL;

  @NonNull
  public final TextView stationName;

  @NonNull
  public final TextView stationStatus;

  @NonNull
  public final LinearLayout stationStatusLayout;

  @NonNull
  public final View stationStatusView;

  @NonNull
  public final TextView statusOfStation;

  /**
   * Holds the nested ToolbarBinding2 built from the headerLayout view, not the view itself.
   */
  @NonNull
  public final ToolbarBinding2 headerLayout;

  /**
   * Filled from the top_img ID.
   */
  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView viewPrice;

  @NonNull
  public final LinearLayout viewPriceLL;

  /**
   * Takes every view positionally, and many parameters share a type (TextView, LinearLayout,
   * ImageView, View). A swap between two same-typed arguments compiles and silently binds the
   * wrong widget, so bind's argument order must match this list exactly.
   */
  public ThirdPartyStationOverViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull RatingBar ChargingStationRatings,
      @NonNull TextView contact, @NonNull TextView email, @NonNull TextView openTime,
      @NonNull ScrollView boardScrollView, @NonNull LinearLayout bookChargeLL,
      @NonNull LinearLayout charginPriceLL, @NonNull ImageView chargingInfoLogo,
      @NonNull LinearLayout chargingPointLayout, @NonNull RecyclerView chargingPointsRecycler,
      @NonNull TextView chargingPrice, @NonNull TextView chargingPriceInclusiveGst,
      @NonNull View chargingPriceView, @NonNull TextView connectorIndicatorTxt,
      @NonNull LinearLayout detailsInfoLl, @NonNull ImageView directionButton,
      @NonNull FrameLayout diractionFrameLayout, @NonNull TextView discountavilable,
      @NonNull View dividerStationDetailsConnector, @NonNull FrameLayout fabUnfabFrame,
      @NonNull ImageView favImage, @NonNull LinearLayout fastChargerLayout,
      @NonNull TextView fastChargerText, @NonNull TextView favText, @NonNull TextView lastUseTime,
      @NonNull TextView logoName, @NonNull TextView reviewCount, @NonNull LinearLayout sendEmial,
      @NonNull ImageView slowChargerArrow, @NonNull TextView slowChargerLabel,
      @NonNull LinearLayout slowChargerLayout, @NonNull RecyclerView slowChargingPointsRecycler,
      @NonNull LinearLayout startChargeLl, @NonNull TextView stationChargingPriceTxt,
      @NonNull TextView stationDistance, @NonNull LinearLayout stationHeadingLL,
      @NonNull TextView stationName, @NonNull TextView stationStatus,
      @NonNull LinearLayout stationStatusLayout, @NonNull View stationStatusView,
      @NonNull TextView statusOfStation, @NonNull ToolbarBinding2 headerLayout, @NonNull ImageView topImage,
      @NonNull TextView viewPrice, @NonNull LinearLayout viewPriceLL) {
    this.rootView = rootView;
    this.address = address;
    this.ChargingStationRatings = ChargingStationRatings;
    this.contact = contact;
    this.email = email;
    this.openTime = openTime;
    this.boardScrollView = boardScrollView;
    this.bookChargeLL = bookChargeLL;
    this.charginPriceLL = charginPriceLL;
    this.chargingInfoLogo = chargingInfoLogo;
    this.chargingPointLayout = chargingPointLayout;
    this.chargingPointsRecycler = chargingPointsRecycler;
    this.chargingPrice = chargingPrice;
    this.chargingPriceInclusiveGst = chargingPriceInclusiveGst;
    this.chargingPriceView = chargingPriceView;
    this.connectorIndicatorTxt = connectorIndicatorTxt;
    this.detailsInfoLl = detailsInfoLl;
    this.directionButton = directionButton;
    this.diractionFrameLayout = diractionFrameLayout;
    this.discountavilable = discountavilable;
    this.dividerStationDetailsConnector = dividerStationDetailsConnector;
    this.fabUnfabFrame = fabUnfabFrame;
    this.favImage = favImage;
    this.fastChargerLayout = fastChargerLayout;
    this.fastChargerText = fastChargerText;
    this.favText = favText;
    this.lastUseTime = lastUseTime;
    this.logoName = logoName;
    this.reviewCount = reviewCount;
    this.sendEmial = sendEmial;
    this.slowChargerArrow = slowChargerArrow;
    this.slowChargerLabel = slowChargerLabel;
    this.slowChargerLayout = slowChargerLayout;
    this.slowChargingPointsRecycler = slowChargingPointsRecycler;
    this.startChargeLl = startChargeLl;
    this.stationChargingPriceTxt = stationChargingPriceTxt;
    this.stationDistance = stationDistance;
    this.stationHeadingLL = stationHeadingLL;
    this.stationName = stationName;
    this.stationStatus = stationStatus;
    this.stationStatusLayout = stationStatusLayout;
    this.stationStatusView = stationStatusView;
    this.statusOfStation = statusOfStation;
    this.headerLayout = headerLayout;
    this.topImage = topImage;
    this.viewPrice = viewPrice;
    this.viewPriceLL = viewPriceLL;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdPartyStationOverViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the returned binding's root has no parent until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdPartyStationOverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root that bind
    // casts. addView then attaches it when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_third_party_station_over_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdPartyStationOverViewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call. Because id is
    // assigned just before each lookup, it always holds the ID that was not found when control
    // reaches the throw.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the earliest in
      // the sequence is reported. For example, if both Email and stationName are absent, the
      // message names Email.
      id = R.id.Address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.Chargin_Station_info_Ratings;
      // The generic lookup is cast to the declared type at assignment. A view with this ID that is
      // not a RatingBar causes a ClassCastException here rather than the missing-view message.
      RatingBar ChargingStationRatings = ViewBindings.findChildViewById(rootView, id);
      if (ChargingStationRatings == null) {
        break missingId;
      }

      id = R.id.Contact;
      TextView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.Email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.OpenTime;
      TextView openTime = ViewBindings.findChildViewById(rootView, id);
      if (openTime == null) {
        break missingId;
      }

      id = R.id.boardScrollView;
      ScrollView boardScrollView = ViewBindings.findChildViewById(rootView, id);
      if (boardScrollView == null) {
        break missingId;
      }

      id = R.id.book_charge_ll;
      LinearLayout bookChargeLL = ViewBindings.findChildViewById(rootView, id);
      if (bookChargeLL == null) {
        break missingId;
      }

      id = R.id.charginPriceLL;
      LinearLayout charginPriceLL = ViewBindings.findChildViewById(rootView, id);
      if (charginPriceLL == null) {
        break missingId;
      }

      id = R.id.chargingInfoLogoImg;
      ImageView chargingInfoLogo = ViewBindings.findChildViewById(rootView, id);
      if (chargingInfoLogo == null) {
        break missingId;
      }

      id = R.id.chargingPointLL;
      LinearLayout chargingPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (chargingPointLayout == null) {
        break missingId;
      }

      id = R.id.charging_points_recycler_view;
      RecyclerView chargingPointsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (chargingPointsRecycler == null) {
        break missingId;
      }

      id = R.id.chargingPrice;
      TextView chargingPrice = ViewBindings.findChildViewById(rootView, id);
      if (chargingPrice == null) {
        break missingId;
      }

      id = R.id.chargingPrice_inclusive_gst;
      TextView chargingPriceInclusiveGst = ViewBindings.findChildViewById(rootView, id);
      if (chargingPriceInclusiveGst == null) {
        break missingId;
      }

      id = R.id.chargingPriceView;
      // Declared as View, so no widget-specific cast can fail here; the same holds for the divider
      // and status views.
      View chargingPriceView = ViewBindings.findChildViewById(rootView, id);
      if (chargingPriceView == null) {
        break missingId;
      }

      id = R.id.connector_indicator_txt;
      TextView connectorIndicatorTxt = ViewBindings.findChildViewById(rootView, id);
      if (connectorIndicatorTxt == null) {
        break missingId;
      }

      id = R.id.details_info_ll;
      LinearLayout detailsInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (detailsInfoLl == null) {
        break missingId;
      }

      id = R.id.diraction_btn;
      // The field name directionButton does not match the diraction_btn ID; renaming either side
      // must keep this line in sync.
      ImageView directionButton = ViewBindings.findChildViewById(rootView, id);
      if (directionButton == null) {
        break missingId;
      }

      id = R.id.diraction_frame_layout;
      FrameLayout diractionFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (diractionFrameLayout == null) {
        break missingId;
      }

      id = R.id.discountavilable;
      TextView discountavilable = ViewBindings.findChildViewById(rootView, id);
      if (discountavilable == null) {
        break missingId;
      }

      id = R.id.divider_station_details_connector;
      View dividerStationDetailsConnector = ViewBindings.findChildViewById(rootView, id);
      if (dividerStationDetailsConnector == null) {
        break missingId;
      }

      id = R.id.fab_unfab_frame;
      FrameLayout fabUnfabFrame = ViewBindings.findChildViewById(rootView, id);
      if (fabUnfabFrame == null) {
        break missingId;
      }

      id = R.id.fab_unfab_img;
      // favImage is bound to fab_unfab_img; the ID for fav_txt is looked up separately further
      // down.
      ImageView favImage = ViewBindings.findChildViewById(rootView, id);
      if (favImage == null) {
        break missingId;
      }

      id = R.id.fast_charger_ll;
      LinearLayout fastChargerLayout = ViewBindings.findChildViewById(rootView, id);
      if (fastChargerLayout == null) {
        break missingId;
      }

      id = R.id.fast_charger_txt;
      TextView fastChargerText = ViewBindings.findChildViewById(rootView, id);
      if (fastChargerText == null) {
        break missingId;
      }

      id = R.id.fav_txt;
      TextView favText = ViewBindings.findChildViewById(rootView, id);
      if (favText == null) {
        break missingId;
      }

      id = R.id.lastUseTime;
      TextView lastUseTime = ViewBindings.findChildViewById(rootView, id);
      if (lastUseTime == null) {
        break missingId;
      }

      id = R.id.logoName;
      TextView logoName = ViewBindings.findChildViewById(rootView, id);
      if (logoName == null) {
        break missingId;
      }

      id = R.id.reviewCount;
      TextView reviewCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewCount == null) {
        break missingId;
      }

      id = R.id.send_emial;
      LinearLayout sendEmial = ViewBindings.findChildViewById(rootView, id);
      if (sendEmial == null) {
        break missingId;
      }

      id = R.id.slow_charger_arrow;
      ImageView slowChargerArrow = ViewBindings.findChildViewById(rootView, id);
      if (slowChargerArrow == null) {
        break missingId;
      }

      id = R.id.slow_charger_lable;
      TextView slowChargerLabel = ViewBindings.findChildViewById(rootView, id);
      if (slowChargerLabel == null) {
        break missingId;
      }

      id = R.id.slow_charger_ll;
      LinearLayout slowChargerLayout = ViewBindings.findChildViewById(rootView, id);
      if (slowChargerLayout == null) {
        break missingId;
      }

      id = R.id.slow_charging_points_recycler_view;
      RecyclerView slowChargingPointsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (slowChargingPointsRecycler == null) {
        break missingId;
      }

      id = R.id.start_charge_ll;
      LinearLayout startChargeLl = ViewBindings.findChildViewById(rootView, id);
      if (startChargeLl == null) {
        break missingId;
      }

      id = R.id.station_charging_price_txt;
      TextView stationChargingPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (stationChargingPriceTxt == null) {
        break missingId;
      }

      id = R.id.station_distance;
      TextView stationDistance = ViewBindings.findChildViewById(rootView, id);
      if (stationDistance == null) {
        break missingId;
      }

      id = R.id.station_heading_LL;
      LinearLayout stationHeadingLL = ViewBindings.findChildViewById(rootView, id);
      if (stationHeadingLL == null) {
        break missingId;
      }

      id = R.id.stationName;
      TextView stationName = ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      id = R.id.station_status;
      TextView stationStatus = ViewBindings.findChildViewById(rootView, id);
      if (stationStatus == null) {
        break missingId;
      }

      id = R.id.station_status_ll;
      LinearLayout stationStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationStatusLayout == null) {
        break missingId;
      }

      id = R.id.station_status_view;
      View stationStatusView = ViewBindings.findChildViewById(rootView, id);
      if (stationStatusView == null) {
        break missingId;
      }

      id = R.id.statusOfstation;
      TextView statusOfStation = ViewBindings.findChildViewById(rootView, id);
      if (statusOfStation == null) {
        break missingId;
      }

      // The toolbar view is found first as a plain View and only then converted, so a missing
      // toolbar yields the same missing-ID message as any other child.
      id = R.id.toolbar;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as the toolbar view is found, before the remaining
      // lookups. If ToolbarBinding2.bind throws, that exception leaves this method directly and
      // the later IDs are never checked.
      ToolbarBinding2 binding_toolbar = ToolbarBinding2.bind(headerLayout);

      // id is reassigned here, so a failure in a later lookup never reports the toolbar ID.
      id = R.id.top_img;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.viewPrice;
      TextView viewPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewPrice == null) {
        break missingId;
      }

      id = R.id.viewPriceLL;
      LinearLayout viewPriceLL = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceLL == null) {
        break missingId;
      }

      // Passes binding_toolbar, not the raw toolbar view, into the headerLayout slot. The cast
      // throws ClassCastException when the root view is not a ConstraintLayout, even after every
      // child was found.
      return new ThirdPartyStationOverViewBinding((ConstraintLayout) rootView, address,
          ChargingStationRatings, contact, email, openTime, boardScrollView, bookChargeLL,
          charginPriceLL, chargingInfoLogo, chargingPointLayout, chargingPointsRecycler,
          chargingPrice, chargingPriceInclusiveGst, chargingPriceView, connectorIndicatorTxt,
          detailsInfoLl, directionButton, diractionFrameLayout, discountavilable,
          dividerStationDetailsConnector, fabUnfabFrame, favImage, fastChargerLayout, fastChargerText,
          favText, lastUseTime, logoName, reviewCount, sendEmial, slowChargerArrow,
          slowChargerLabel, slowChargerLayout, slowChargingPointsRecycler, startChargeLl,
          stationChargingPriceTxt, stationDistance, stationHeadingLL, stationName, stationStatus,
          stationStatusLayout, stationStatusView, statusOfStation, binding_toolbar, topImage, viewPrice,
          viewPriceLL);
    }
    // Turns the numeric ID into its package:type/name form for the message, for example
    // com.calrano.techperspect:id/stationName.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException, so a caller that catches it to handle a missing
    // view will also catch unrelated null dereferences from this call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
