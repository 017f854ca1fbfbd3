/*
 * Holds direct references to the views of the activity_instant_booking_third_party layout, so
 * callers can reach each one without repeated lookups. A caller either calls inflate, which builds
 * the layout from the resource and hands its root to bind, or calls bind on a root that is already
 * in a hierarchy. bind looks up each required child id in turn and, only when all are found,
 * passes them positionally to the constructor, which stores them in public final fields. Those
 * fields point at the same view objects that are on screen, so changes made through them show in
 * the layout. If any id is absent the build stops with a NullPointerException naming that id, so a
 * binding is never returned with some views unset.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;

public final class InstantBookingThirdPartyBinding {
  /**
   * The top view of the layout and the value getRoot returns; bind fills it by casting the view it
   * was given, so it is the same object the caller passed to bind or got back from inflating the
   * resource.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every field is public and final and is set once by the constructor, so a binding keeps
   * pointing at the views of the one hierarchy it was built from; inflating the layout again needs
   * a new binding rather than an update of this one.
   */
  @NonNull
  public final TextView addNewVehicle;

  /**
   * A LinearLayout, not a Button, despite the name. The amount, duration, soc and unit groups each
   * have their own InforBtn, KmDivider, KmLL, KmText, KmVal and Label field, bound from ids built
   * the same way, so the four groups can be matched field by field.
   */
  @NonNull
  public final LinearLayout amountInforBtn;

  /**
   * Typed as a plain View, so the lookup in bind accepts whatever widget class carries this id;
   * only its absence makes bind fail, while the narrower types elsewhere also fail on a class
   * mismatch.
   */
  @NonNull
  public final View amountKmDivider;

  @NonNull
  public final LinearLayout amountKmLL;

  @NonNull
  public final TextView amountKmText;

  @NonNull
  public final TextView amountKmVal;

  @NonNull
  public final LinearLayout amountLL;

  /**
   * Filled from the id amountLableLL, whose spelling differs from this field's name, so searching
   * the layout for the field name will not find it; durationLabel, socLabel and unitLabel follow
   * the same pattern.
   */
  @NonNull
  public final LinearLayout amountLabel;

  @NonNull
  public final LinearLayout amountPriceLL;

  /**
   * The four Buttons btnAmount, btnDuration, btnSoC and btnUnit line up with the four field
   * groups; this class sets no listeners or state on them.
   */
  @NonNull
  public final Button btnAmount;

  @NonNull
  public final Button btnDuration;

  @NonNull
  public final Button btnSoC;

  @NonNull
  public final Button btnUnit;

  @NonNull
  public final TextView chargingReqTxt;

  @NonNull
  public final TextView chargingReqTxtValue;

  @NonNull
  public final TextView consumptiomTxt;

  /**
   * Declared as EditText, so the user can type into it, unlike the plain TextViews around it;
   * priceByAmount is the only other field declared with this type.
   */
  @NonNull
  public final EditText consumtionByUnit;

  @NonNull
  public final TextView currentSoC;

  @NonNull
  public final LinearLayout discountEstimatePriceLL;

  @NonNull
  public final LinearLayout discountEstimatePriceSOCLL;

  @NonNull
  public final TextView discountEstimatePriceText;

  @NonNull
  public final TextView discountEstimatePriceTextSOC;

  @NonNull
  public final TextView discountEstimatePriceTextUnit;

  @NonNull
  public final LinearLayout discountEstimatePriceUnitLL;

  /**
   * Another field typed as plain View, so the lookup checks only that the id exists, not which
   * widget class it uses.
   */
  @NonNull
  public final View discountEstimatedPrice;

  @NonNull
  public final TextView discountInstantestimatePrice;

  @NonNull
  public final TextView discountInstantestimatepriceSOC;

  @NonNull
  public final TextView discountInstantestimatepriceUnit;

  @NonNull
  public final TextView discountPriceByAmountTxt;

  @NonNull
  public final LinearLayout discountamountPriceLL;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView durationByAmount;

  @NonNull
  public final LinearLayout durationInforBtn;

  @NonNull
  public final View durationKmDivider;

  @NonNull
  public final LinearLayout durationKmLL;

  @NonNull
  public final TextView durationKmText;

  @NonNull
  public final TextView durationKmVal;

  @NonNull
  public final LinearLayout durationLabel;

  @NonNull
  public final LinearLayout durationLayout;

  /**
   * A SeekBar with separate TextViews durationSeekStartTime and durationSeekEndTime beside it;
   * this class sets no range, progress or text on any of them, so any link between the bar and
   * those labels is made by whoever uses the binding.
   */
  @NonNull
  public final SeekBar durationSeekBar;

  @NonNull
  public final TextView durationSeekEndTime;

  @NonNull
  public final TextView durationSeekStartTime;

  @NonNull
  public final TextView durationTxt;

  @NonNull
  public final TextView estimateConsumption;

  @NonNull
  public final TextView estimatePriceBySoc;

  @NonNull
  public final TextView estimatePriceByUnit;

  @NonNull
  public final LinearLayout estimatePriceLL;

  @NonNull
  public final TextView estimatePriceText;

  @NonNull
  public final TextView estimatePricetxt;

  @NonNull
  public final LinearLayout estimatePricetxtSOCLL;

  @NonNull
  public final TextView estimateTextPrice;

  @NonNull
  public final LinearLayout estimateTextPriceUnitLL;

  @NonNull
  public final TextView estimateTimeByAmount;

  @NonNull
  public final TextView estimateTimeByAmountTxt;

  @NonNull
  public final TextView estimateTimeBySoc;

  @NonNull
  public final TextView estimateTimeByUnit;

  @NonNull
  public final TextView estimateTimeTxt;

  @NonNull
  public final TextView estimatedTimeTxt;

  @NonNull
  public final TextView initialAmount;

  @NonNull
  public final TextView initialUnit;

  /**
   * A RelativeLayout nested under rootView, filled from an id whose text does not match this field
   * name, like instantBookingSubrootLl below it; both are found by searching beneath the root,
   * never by taking the root itself.
   */
  @NonNull
  public final RelativeLayout instantBookingRootRl;

  @NonNull
  public final LinearLayout instantBookingSubrootLl;

  /**
   * Each of the instant… value fields here has a …Txt twin filled from an id ending in _txt; the
   * binding treats both alike and sets no text on either.
   */
  @NonNull
  public final TextView instantchargerCode;

  @NonNull
  public final TextView instantchargerCodeTxt;

  @NonNull
  public final TextView instantchargingStationName;

  @NonNull
  public final TextView instantchargingStationNameTxt;

  @NonNull
  public final TextView instantconnectorCapacity;

  @NonNull
  public final TextView instantconnectorCapacityTxt;

  @NonNull
  public final TextView instantconnectorType;

  @NonNull
  public final TextView instantconnectorTypeTxt;

  @NonNull
  public final TextView instantdate;

  @NonNull
  public final TextView instantdateTxt;

  @NonNull
  public final TextView instantestimatePrice;

  /**
   * instantseekbarAmount and instantseekbarUnit are plain SeekBars; as with durationSeekBar, this
   * class sets no range or progress on them.
   */
  @NonNull
  public final SeekBar instantseekbarAmount;

  @NonNull
  public final SeekBar instantseekbarUnit;

  @NonNull
  public final TextView instantstarttime;

  @NonNull
  public final TextView instantstarttimeTxt;

  /**
   * Declared as AutoCompleteTextView, a subclass of EditText, and filled from the id
   * instantvehiclenumber, whose lower-case spelling differs from the field name.
   */
  @NonNull
  public final AutoCompleteTextView instantvehicleNumber;

  @NonNull
  public final TextView instantvehicleNumberTxt;

  @NonNull
  public final TextView maxAmount;

  @NonNull
  public final TextView maxSoC;

  @NonNull
  public final TextView maxUnit;

  @NonNull
  public final TextView orderByHeadingTxt;

  /**
   * Filled from the id payandbook; the field name's capitals are not part of the id.
   */
  @NonNull
  public final Button payAndBook;

  @NonNull
  public final EditText priceByAmount;

  @NonNull
  public final TextView priceByAmountTxt;

  /**
   * Declared as android.widget.SeekBar, a single-thumb bar, whatever the name suggests; a view
   * under this id that is not a SeekBar or a subclass of it makes bind fail with a
   * ClassCastException.
   */
  @NonNull
  public final SeekBar rangeSeekBarSoc;

  @NonNull
  public final LinearLayout socInforBtn;

  @NonNull
  public final View socKmDivider;

  @NonNull
  public final LinearLayout socKmLL;

  @NonNull
  public final TextView socKmText;

  @NonNull
  public final TextView socKmVal;

  @NonNull
  public final LinearLayout socLabel;

  @NonNull
  public final LinearLayout socLayout;

  @NonNull
  public final LinearLayout unitInforBtn;

  @NonNull
  public final View unitKmDivider;

  @NonNull
  public final LinearLayout unitKmLL;

  @NonNull
  public final TextView unitKmText;

  @NonNull
  public final TextView unitKmVal;

  @NonNull
  public final LinearLayout unitLabel;

  @NonNull
  public final LinearLayout unitLayout;

  @NonNull
  public final TextView unitconsumed;

  @NonNull
  public final TextView unitconsumedByAmount;

  @NonNull
  public final TextView unitconsumedByAmountTxt;

  @NonNull
  public final TextView unitconsumedBySoc;

  @NonNull
  public final TextView unitconsumedTxt;

  /**
   * A Spinner bound like the other views; this class gives it no adapter or selection, so it holds
   * whatever the layout and the caller provide.
   */
  @NonNull
  public final Spinner vehicleNumberSpinner;

  /**
   * The last field, matching the last lookup in bind and the last constructor parameter.
   */
  @NonNull
  public final TextView vehicleNumberTxtValue;

  public InstantBookingThirdPartyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addNewVehicle, @NonNull LinearLayout amountInforBtn,
      @NonNull View amountKmDivider, @NonNull LinearLayout amountKmLL,
      @NonNull TextView amountKmText, @NonNull TextView amountKmVal,
      @NonNull LinearLayout amountLL, @NonNull LinearLayout amountLabel,
      @NonNull LinearLayout amountPriceLL, @NonNull Button btnAmount, @NonNull Button btnDuration,
      @NonNull Button btnSoC, @NonNull Button btnUnit, @NonNull TextView chargingReqTxt,
      @NonNull TextView chargingReqTxtValue, @NonNull TextView consumptiomTxt,
      @NonNull EditText consumtionByUnit, @NonNull TextView currentSoC,
      @NonNull LinearLayout discountEstimatePriceLL,
      @NonNull LinearLayout discountEstimatePriceSOCLL,
      @NonNull TextView discountEstimatePriceText,
      @NonNull TextView discountEstimatePriceTextSOC,
      @NonNull TextView discountEstimatePriceTextUnit,
      @NonNull LinearLayout discountEstimatePriceUnitLL, @NonNull View discountEstimatedPrice,
      @NonNull TextView discountInstantestimatePrice,
      @NonNull TextView discountInstantestimatepriceSOC,
      @NonNull TextView discountInstantestimatepriceUnit,
      @NonNull TextView discountPriceByAmountTxt, @NonNull LinearLayout discountamountPriceLL,
      @NonNull TextView duration, @NonNull TextView durationByAmount,
      @NonNull LinearLayout durationInforBtn, @NonNull View durationKmDivider,
      @NonNull LinearLayout durationKmLL, @NonNull TextView durationKmText,
      @NonNull TextView durationKmVal, @NonNull LinearLayout durationLabel,
      @NonNull LinearLayout durationLayout, @NonNull SeekBar durationSeekBar,
      @NonNull TextView durationSeekEndTime, @NonNull TextView durationSeekStartTime,
      @NonNull TextView durationTxt, @NonNull TextView estimateConsumption,
      @NonNull TextView estimatePriceBySoc, @NonNull TextView estimatePriceByUnit,
      @NonNull LinearLayout estimatePriceLL, @NonNull TextView estimatePriceText,
      @NonNull TextView estimatePricetxt, @NonNull LinearLayout estimatePricetxtSOCLL,
      @NonNull TextView estimateTextPrice, @NonNull LinearLayout estimateTextPriceUnitLL,
      @NonNull TextView estimateTimeByAmount, @NonNull TextView estimateTimeByAmountTxt,
      @NonNull TextView estimateTimeBySoc, @NonNull TextView estimateTimeByUnit,
      @NonNull TextView estimateTimeTxt, @NonNull TextView estimatedTimeTxt,
      @NonNull TextView initialAmount, @NonNull TextView initialUnit,
      @NonNull RelativeLayout instantBookingRootRl,
      @NonNull LinearLayout instantBookingSubrootLl,
      @NonNull TextView instantchargerCode, @NonNull TextView instantchargerCodeTxt,
      @NonNull TextView instantchargingStationName, @NonNull TextView instantchargingStationNameTxt,
      @NonNull TextView instantconnectorCapacity, @NonNull TextView instantconnectorCapacityTxt,
      @NonNull TextView instantconnectorType, @NonNull TextView instantconnectorTypeTxt,
      @NonNull TextView instantdate, @NonNull TextView instantdateTxt,
      @NonNull TextView instantestimatePrice, @NonNull SeekBar instantseekbarAmount,
      @NonNull SeekBar instantseekbarUnit, @NonNull TextView instantstarttime,
      @NonNull TextView instantstarttimeTxt, @NonNull AutoCompleteTextView instantvehicleNumber,
      @NonNull TextView instantvehicleNumberTxt, @NonNull TextView maxAmount,
      @NonNull TextView maxSoC, @NonNull TextView maxUnit, @NonNull TextView orderByHeadingTxt,
      @NonNull Button payAndBook, @NonNull EditText priceByAmount,
      @NonNull TextView priceByAmountTxt, @NonNull SeekBar rangeSeekBarSoc,
      @NonNull LinearLayout socInforBtn, @NonNull View socKmDivider, @NonNull LinearLayout socKmLL,
      @NonNull TextView socKmText, @NonNull TextView socKmVal, @NonNull LinearLayout socLabel,
      @NonNull LinearLayout socLayout, @NonNull LinearLayout unitInforBtn,
      @NonNull View unitKmDivider, @NonNull LinearLayout unitKmLL, @NonNull TextView unitKmText,
      @NonNull TextView unitKmVal, @NonNull LinearLayout unitLabel,
      @NonNull LinearLayout unitLayout, @NonNull TextView unitconsumed,
      @NonNull TextView unitconsumedByAmount, @NonNull TextView unitconsumedByAmountTxt,
      @NonNull TextView unitconsumedBySoc, @NonNull TextView unitconsumedTxt,
      @NonNull Spinner vehicleNumberSpinner, @NonNull TextView vehicleNumberTxtValue) {
    // The root is stored like the children, and getRoot returns this reference unchanged.
    this.rootView = rootView;
    this.addNewVehicle = addNewVehicle;
    this.amountInforBtn = amountInforBtn;
    this.amountKmDivider = amountKmDivider;
    this.amountKmLL = amountKmLL;
    this.amountKmText = amountKmText;
    this.amountKmVal = amountKmVal;
    this.amountLL = amountLL;
    this.amountLabel = amountLabel;
    this.amountPriceLL = amountPriceLL;
    this.btnAmount = btnAmount;
    this.btnDuration = btnDuration;
    this.btnSoC = btnSoC;
    this.btnUnit = btnUnit;
    this.chargingReqTxt = chargingReqTxt;
    this.chargingReqTxtValue = chargingReqTxtValue;
    this.consumptiomTxt = consumptiomTxt;
    this.consumtionByUnit = consumtionByUnit;
    this.currentSoC = currentSoC;
    this.discountEstimatePriceLL = discountEstimatePriceLL;
    this.discountEstimatePriceSOCLL = discountEstimatePriceSOCLL;
    this.discountEstimatePriceText = discountEstimatePriceText;
    this.discountEstimatePriceTextSOC = discountEstimatePriceTextSOC;
    this.discountEstimatePriceTextUnit = discountEstimatePriceTextUnit;
    this.discountEstimatePriceUnitLL = discountEstimatePriceUnitLL;
    this.discountEstimatedPrice = discountEstimatedPrice;
    this.discountInstantestimatePrice = discountInstantestimatePrice;
    this.discountInstantestimatepriceSOC = discountInstantestimatepriceSOC;
    this.discountInstantestimatepriceUnit = discountInstantestimatepriceUnit;
    this.discountPriceByAmountTxt = discountPriceByAmountTxt;
    this.discountamountPriceLL = discountamountPriceLL;
    this.duration = duration;
    this.durationByAmount = durationByAmount;
    this.durationInforBtn = durationInforBtn;
    this.durationKmDivider = durationKmDivider;
    this.durationKmLL = durationKmLL;
    this.durationKmText = durationKmText;
    this.durationKmVal = durationKmVal;
    this.durationLabel = durationLabel;
    this.durationLayout = durationLayout;
    this.durationSeekBar = durationSeekBar;
    this.durationSeekEndTime = durationSeekEndTime;
    this.durationSeekStartTime = durationSeekStartTime;
    this.durationTxt = durationTxt;
    this.estimateConsumption = estimateConsumption;
    this.estimatePriceBySoc = estimatePriceBySoc;
    this.estimatePriceByUnit = estimatePriceByUnit;
    this.estimatePriceLL = estimatePriceLL;
    this.estimatePriceText = estimatePriceText;
    this.estimatePricetxt = estimatePricetxt;
    this.estimatePricetxtSOCLL = estimatePricetxtSOCLL;
    this.estimateTextPrice = estimateTextPrice;
    this.estimateTextPriceUnitLL = estimateTextPriceUnitLL;
    this.estimateTimeByAmount = estimateTimeByAmount;
    this.estimateTimeByAmountTxt = estimateTimeByAmountTxt;
    this.estimateTimeBySoc = estimateTimeBySoc;
    this.estimateTimeByUnit = estimateTimeByUnit;
    this.estimateTimeTxt = estimateTimeTxt;
    this.estimatedTimeTxt = estimatedTimeTxt;
    this.initialAmount = initialAmount;
    this.initialUnit = initialUnit;
    this.instantBookingRootRl = instantBookingRootRl;
    this.instantBookingSubrootLl = instantBookingSubrootLl;
    this.instantchargerCode = instantchargerCode;
    this.instantchargerCodeTxt = instantchargerCodeTxt;
    this.instantchargingStationName = instantchargingStationName;
    this.instantchargingStationNameTxt = instantchargingStationNameTxt;
    this.instantconnectorCapacity = instantconnectorCapacity;
    this.instantconnectorCapacityTxt = instantconnectorCapacityTxt;
    this.instantconnectorType = instantconnectorType;
    this.instantconnectorTypeTxt = instantconnectorTypeTxt;
    this.instantdate = instantdate;
    this.instantdateTxt = instantdateTxt;
    this.instantestimatePrice = instantestimatePrice;
    this.instantseekbarAmount = instantseekbarAmount;
    this.instantseekbarUnit = instantseekbarUnit;
    this.instantstarttime = instantstarttime;
    this.instantstarttimeTxt = instantstarttimeTxt;
    this.instantvehicleNumber = instantvehicleNumber;
    this.instantvehicleNumberTxt = instantvehicleNumberTxt;
    this.maxAmount = maxAmount;
    this.maxSoC = maxSoC;
    this.maxUnit = maxUnit;
    this.orderByHeadingTxt = orderByHeadingTxt;
    this.payAndBook = payAndBook;
    this.priceByAmount = priceByAmount;
    this.priceByAmountTxt = priceByAmountTxt;
    this.rangeSeekBarSoc = rangeSeekBarSoc;
    this.socInforBtn = socInforBtn;
    this.socKmDivider = socKmDivider;
    this.socKmLL = socKmLL;
    this.socKmText = socKmText;
    this.socKmVal = socKmVal;
    this.socLabel = socLabel;
    this.socLayout = socLayout;
    this.unitInforBtn = unitInforBtn;
    this.unitKmDivider = unitKmDivider;
    this.unitKmLL = unitKmLL;
    this.unitKmText = unitKmText;
    this.unitKmVal = unitKmVal;
    this.unitLabel = unitLabel;
    this.unitLayout = unitLayout;
    this.unitconsumed = unitconsumed;
    this.unitconsumedByAmount = unitconsumedByAmount;
    this.unitconsumedByAmountTxt = unitconsumedByAmountTxt;
    this.unitconsumedBySoc = unitconsumedBySoc;
    this.unitconsumedTxt = unitconsumedTxt;
    this.vehicleNumberSpinner = vehicleNumberSpinner;
    this.vehicleNumberTxtValue = vehicleNumberTxtValue;
  }

  /**
   * Returns the stored root without creating or looking up anything; it is the same view that bind
   * received.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. Without a parent the
   * inflater builds no layout params for the root from its layout_ attributes, so those attributes
   * do not apply until the root is added to a container that supplies params.
   */
  @NonNull
  public static InstantBookingThirdPartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the view tree from R.layout.activity_instant_booking_third_party and binds it. When
   * attachToParent is true, parent must be non-null, because it is then used directly to add the
   * root.
   */
  @NonNull
  public static InstantBookingThirdPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching. With false, the inflater returns the new
    // root rather than the parent, and the root is what bind has to search, while a non-null
    // parent still supplies layout params of its own type. For example, with a FrameLayout parent
    // the root gets FrameLayout params built from its layout_ attributes.
    View root = inflater.inflate(R.layout.activity_instant_booking_third_party, parent, false);
    // Attaching happens after inflation and before bind, so the root is added as the parent's last
    // child; if a lookup in bind then fails, the root has already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root, not on parent, so lookups stay inside this layout's tree even
    // when the parent holds other views with the same ids.
    return bind(root);
  }

  /**
   * Builds a binding from an existing root, which must be this layout's ConstraintLayout. Each
   * child is found beneath that root by id, and the constructor runs only once every lookup has
   * succeeded.
   */
  @NonNull
  public static InstantBookingThirdPartyBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one ends in an exception naming its id.
    int id;
    // A labeled block rather than a loop: each failed lookup breaks out with id still holding the
    // id just tried, so the code after the block knows which view was missing without extra
    // bookkeeping. On success the block returns, so the code after it runs only on failure.
    missingId: {
      // id is set before each lookup, and that is what lets the error name the right view; moving
      // an assignment below its lookup would make a failure report the previous id instead.
      id = R.id.addNewVehicle;
      // findChildViewById is generic in its return type, so assigning the result to TextView
      // inserts a cast: a view found under this id that is not a TextView fails here with
      // ClassCastException rather than being reported as missing.
      TextView addNewVehicle = ViewBindings.findChildViewById(rootView, id);
      if (addNewVehicle == null) {
        break missingId;
      }

      id = R.id.amountInforBtn;
      LinearLayout amountInforBtn = ViewBindings.findChildViewById(rootView, id);
      if (amountInforBtn == null) {
        break missingId;
      }

      id = R.id.amountKmDivider;
      View amountKmDivider = ViewBindings.findChildViewById(rootView, id);
      if (amountKmDivider == null) {
        break missingId;
      }

      id = R.id.amountKmLL;
      LinearLayout amountKmLL = ViewBindings.findChildViewById(rootView, id);
      if (amountKmLL == null) {
        break missingId;
      }

      id = R.id.amountKmText;
      TextView amountKmText = ViewBindings.findChildViewById(rootView, id);
      if (amountKmText == null) {
        break missingId;
      }

      id = R.id.amountKmVal;
      TextView amountKmVal = ViewBindings.findChildViewById(rootView, id);
      if (amountKmVal == null) {
        break missingId;
      }

      id = R.id.amountLL;
      LinearLayout amountLL = ViewBindings.findChildViewById(rootView, id);
      if (amountLL == null) {
        break missingId;
      }

      // The id amountLableLL is spelled differently from the field amountLabel that it fills; on
      // failure the message names the id, not the field.
      id = R.id.amountLableLL;
      LinearLayout amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.amountPriceLL;
      LinearLayout amountPriceLL = ViewBindings.findChildViewById(rootView, id);
      if (amountPriceLL == null) {
        break missingId;
      }

      id = R.id.btnAmount;
      Button btnAmount = ViewBindings.findChildViewById(rootView, id);
      if (btnAmount == null) {
        break missingId;
      }

      id = R.id.btnDuration;
      Button btnDuration = ViewBindings.findChildViewById(rootView, id);
      if (btnDuration == null) {
        break missingId;
      }

      id = R.id.btnSoC;
      Button btnSoC = ViewBindings.findChildViewById(rootView, id);
      if (btnSoC == null) {
        break missingId;
      }

      id = R.id.btnUnit;
      Button btnUnit = ViewBindings.findChildViewById(rootView, id);
      if (btnUnit == null) {
        break missingId;
      }

      // Ids written in snake_case, such as charging_req_txt, fill camelCase fields like
      // chargingReqTxt, so the field name alone does not give the id's spelling.
      id = R.id.charging_req_txt;
      TextView chargingReqTxt = ViewBindings.findChildViewById(rootView, id);
      if (chargingReqTxt == null) {
        break missingId;
      }

      id = R.id.charging_req_txt_value;
      TextView chargingReqTxtValue = ViewBindings.findChildViewById(rootView, id);
      if (chargingReqTxtValue == null) {
        break missingId;
      }

      id = R.id.consumptiom_txt;
      TextView consumptiomTxt = ViewBindings.findChildViewById(rootView, id);
      if (consumptiomTxt == null) {
        break missingId;
      }

      id = R.id.consumtionByUnit;
      // Cast to EditText through the generic return type, so a view of a plainer class under this
      // id fails here with ClassCastException even though it exists.
      EditText consumtionByUnit = ViewBindings.findChildViewById(rootView, id);
      if (consumtionByUnit == null) {
        break missingId;
      }

      id = R.id.currentSoC;
      TextView currentSoC = ViewBindings.findChildViewById(rootView, id);
      if (currentSoC == null) {
        break missingId;
      }

      id = R.id.discountEstimatePriceLL;
      LinearLayout discountEstimatePriceLL = ViewBindings.findChildViewById(rootView, id);
      if (discountEstimatePriceLL == null) {
        break missingId;
      }

      id = R.id.discountEstimatePriceSOCLL;
      LinearLayout discountEstimatePriceSOCLL = ViewBindings.findChildViewById(rootView, id);
      if (discountEstimatePriceSOCLL == null) {
        break missingId;
      }

      id = R.id.discountEstimatePriceText;
      TextView discountEstimatePriceText = ViewBindings.findChildViewById(rootView, id);
      if (discountEstimatePriceText == null) {
        break missingId;
      }

      id = R.id.discountEstimatePriceTextSOC;
      TextView discountEstimatePriceTextSOC = ViewBindings.findChildViewById(rootView, id);
      if (discountEstimatePriceTextSOC == null) {
        break missingId;
      }

      id = R.id.discountEstimatePriceTextUnit;
      TextView discountEstimatePriceTextUnit = ViewBindings.findChildViewById(rootView, id);
      if (discountEstimatePriceTextUnit == null) {
        break missingId;
      }

      id = R.id.discountEstimatePriceUnitLL;
      LinearLayout discountEstimatePriceUnitLL = ViewBindings.findChildViewById(rootView, id);
      if (discountEstimatePriceUnitLL == null) {
        break missingId;
      }

      id = R.id.discountEstimatedPrice;
      // Looked up as plain View, so any widget class passes and only a missing id breaks out of
      // the block.
      View discountEstimatedPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountEstimatedPrice == null) {
        break missingId;
      }

      // This id ends in lower-case price while the field uses Price; the SOC and Unit ids that
      // follow keep the field's spelling.
      id = R.id.discountInstantestimateprice;
      TextView discountInstantestimatePrice = ViewBindings.findChildViewById(rootView, id);
      if (discountInstantestimatePrice == null) {
        break missingId;
      }

      id = R.id.discountInstantestimatepriceSOC;
      TextView discountInstantestimatepriceSOC = ViewBindings.findChildViewById(rootView, id);
      if (discountInstantestimatepriceSOC == null) {
        break missingId;
      }

      id = R.id.discountInstantestimatepriceUnit;
      TextView discountInstantestimatepriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (discountInstantestimatepriceUnit == null) {
        break missingId;
      }

      id = R.id.discountPriceByAmount_txt;
      TextView discountPriceByAmountTxt = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceByAmountTxt == null) {
        break missingId;
      }

      id = R.id.discountamountPriceLL;
      LinearLayout discountamountPriceLL = ViewBindings.findChildViewById(rootView, id);
      if (discountamountPriceLL == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.durationByAmount;
      TextView durationByAmount = ViewBindings.findChildViewById(rootView, id);
      if (durationByAmount == null) {
        break missingId;
      }

      id = R.id.durationInforBtn;
      LinearLayout durationInforBtn = ViewBindings.findChildViewById(rootView, id);
      if (durationInforBtn == null) {
        break missingId;
      }

      id = R.id.durationKmDivider;
      View durationKmDivider = ViewBindings.findChildViewById(rootView, id);
      if (durationKmDivider == null) {
        break missingId;
      }

      id = R.id.durationKmLL;
      LinearLayout durationKmLL = ViewBindings.findChildViewById(rootView, id);
      if (durationKmLL == null) {
        break missingId;
      }

      id = R.id.durationKmText;
      TextView durationKmText = ViewBindings.findChildViewById(rootView, id);
      if (durationKmText == null) {
        break missingId;
      }

      id = R.id.durationKmVal;
      TextView durationKmVal = ViewBindings.findChildViewById(rootView, id);
      if (durationKmVal == null) {
        break missingId;
      }

      // durationLableLL fills durationLabel, the same spelling split as in the amount group.
      id = R.id.durationLableLL;
      LinearLayout durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.durationLayout;
      LinearLayout durationLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      // The three duration_seek_ ids are snake_case, while the fields they fill are camelCase.
      id = R.id.duration_seek_bar;
      SeekBar durationSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (durationSeekBar == null) {
        break missingId;
      }

      id = R.id.duration_seek_end_time;
      TextView durationSeekEndTime = ViewBindings.findChildViewById(rootView, id);
      if (durationSeekEndTime == null) {
        break missingId;
      }

      id = R.id.duration_seek_start_time;
      TextView durationSeekStartTime = ViewBindings.findChildViewById(rootView, id);
      if (durationSeekStartTime == null) {
        break missingId;
      }

      id = R.id.duration_txt;
      TextView durationTxt = ViewBindings.findChildViewById(rootView, id);
      if (durationTxt == null) {
        break missingId;
      }

      id = R.id.estimate_consumption;
      TextView estimateConsumption = ViewBindings.findChildViewById(rootView, id);
      if (estimateConsumption == null) {
        break missingId;
      }

      id = R.id.estimatePriceBySoc;
      TextView estimatePriceBySoc = ViewBindings.findChildViewById(rootView, id);
      if (estimatePriceBySoc == null) {
        break missingId;
      }

      id = R.id.estimatePriceByUnit;
      TextView estimatePriceByUnit = ViewBindings.findChildViewById(rootView, id);
      if (estimatePriceByUnit == null) {
        break missingId;
      }

      id = R.id.estimatePriceLL;
      LinearLayout estimatePriceLL = ViewBindings.findChildViewById(rootView, id);
      if (estimatePriceLL == null) {
        break missingId;
      }

      id = R.id.estimatePriceText;
      TextView estimatePriceText = ViewBindings.findChildViewById(rootView, id);
      if (estimatePriceText == null) {
        break missingId;
      }

      id = R.id.estimatePricetxt;
      TextView estimatePricetxt = ViewBindings.findChildViewById(rootView, id);
      if (estimatePricetxt == null) {
        break missingId;
      }

      id = R.id.estimatePricetxtSOCLL;
      LinearLayout estimatePricetxtSOCLL = ViewBindings.findChildViewById(rootView, id);
      if (estimatePricetxtSOCLL == null) {
        break missingId;
      }

      id = R.id.estimateTextPrice;
      TextView estimateTextPrice = ViewBindings.findChildViewById(rootView, id);
      if (estimateTextPrice == null) {
        break missingId;
      }

      id = R.id.estimateTextPriceUnitLL;
      LinearLayout estimateTextPriceUnitLL = ViewBindings.findChildViewById(rootView, id);
      if (estimateTextPriceUnitLL == null) {
        break missingId;
      }

      id = R.id.estimateTimeByAmount;
      TextView estimateTimeByAmount = ViewBindings.findChildViewById(rootView, id);
      if (estimateTimeByAmount == null) {
        break missingId;
      }

      // A mixed form: camelCase with a _txt suffix fills estimateTimeByAmountTxt; estimateTime_txt
      // a few lookups later follows the same pattern.
      id = R.id.estimateTimeByAmount_txt;
      TextView estimateTimeByAmountTxt = ViewBindings.findChildViewById(rootView, id);
      if (estimateTimeByAmountTxt == null) {
        break missingId;
      }

      id = R.id.estimateTimeBySoc;
      TextView estimateTimeBySoc = ViewBindings.findChildViewById(rootView, id);
      if (estimateTimeBySoc == null) {
        break missingId;
      }

      id = R.id.estimateTimeByUnit;
      TextView estimateTimeByUnit = ViewBindings.findChildViewById(rootView, id);
      if (estimateTimeByUnit == null) {
        break missingId;
      }

      id = R.id.estimateTime_txt;
      TextView estimateTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (estimateTimeTxt == null) {
        break missingId;
      }

      id = R.id.estimatedTimeTxt;
      TextView estimatedTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTimeTxt == null) {
        break missingId;
      }

      id = R.id.initialAmount;
      TextView initialAmount = ViewBindings.findChildViewById(rootView, id);
      if (initialAmount == null) {
        break missingId;
      }

      id = R.id.initialUnit;
      TextView initialUnit = ViewBindings.findChildViewById(rootView, id);
      if (initialUnit == null) {
        break missingId;
      }

      // The id's text differs from the field name instantBookingRootRl, and the same holds for the
      // next lookup, so a search of the layout resource for either field name will not find its
      // view.
      id = R.id.instant_booking_mahindra_root_rl;
      RelativeLayout instantBookingRootRl = ViewBindings.findChildViewById(rootView, id);
      if (instantBookingRootRl == null) {
        break missingId;
      }

      id = R.id.instant_booking_mahindra_subroot_ll;
      LinearLayout instantBookingSubrootLl = ViewBindings.findChildViewById(rootView, id);
      if (instantBookingSubrootLl == null) {
        break missingId;
      }

      id = R.id.instantcharger_code;
      TextView instantchargerCode = ViewBindings.findChildViewById(rootView, id);
      if (instantchargerCode == null) {
        break missingId;
      }

      id = R.id.instantcharger_code_txt;
      TextView instantchargerCodeTxt = ViewBindings.findChildViewById(rootView, id);
      if (instantchargerCodeTxt == null) {
        break missingId;
      }

      id = R.id.instantcharging_station_name;
      TextView instantchargingStationName = ViewBindings.findChildViewById(rootView, id);
      if (instantchargingStationName == null) {
        break missingId;
      }

      id = R.id.instantcharging_station_name_txt;
      TextView instantchargingStationNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (instantchargingStationNameTxt == null) {
        break missingId;
      }

      id = R.id.instantconnector_capacity;
      TextView instantconnectorCapacity = ViewBindings.findChildViewById(rootView, id);
      if (instantconnectorCapacity == null) {
        break missingId;
      }

      id = R.id.instantconnector_capacity_txt;
      TextView instantconnectorCapacityTxt = ViewBindings.findChildViewById(rootView, id);
      if (instantconnectorCapacityTxt == null) {
        break missingId;
      }

      id = R.id.instantconnector_type;
      TextView instantconnectorType = ViewBindings.findChildViewById(rootView, id);
      if (instantconnectorType == null) {
        break missingId;
      }

      id = R.id.instantconnector_type_txt;
      TextView instantconnectorTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (instantconnectorTypeTxt == null) {
        break missingId;
      }

      id = R.id.instantdate;
      TextView instantdate = ViewBindings.findChildViewById(rootView, id);
      if (instantdate == null) {
        break missingId;
      }

      id = R.id.instantdate_txt;
      TextView instantdateTxt = ViewBindings.findChildViewById(rootView, id);
      if (instantdateTxt == null) {
        break missingId;
      }

      id = R.id.instantestimateprice;
      TextView instantestimatePrice = ViewBindings.findChildViewById(rootView, id);
      if (instantestimatePrice == null) {
        break missingId;
      }

      // Two SeekBar lookups in a row; a view of another class under either id fails on the cast,
      // not on the null check.
      id = R.id.instantseekbarAmount;
      SeekBar instantseekbarAmount = ViewBindings.findChildViewById(rootView, id);
      if (instantseekbarAmount == null) {
        break missingId;
      }

      id = R.id.instantseekbarUnit;
      SeekBar instantseekbarUnit = ViewBindings.findChildViewById(rootView, id);
      if (instantseekbarUnit == null) {
        break missingId;
      }

      id = R.id.instantstarttime;
      TextView instantstarttime = ViewBindings.findChildViewById(rootView, id);
      if (instantstarttime == null) {
        break missingId;
      }

      id = R.id.instantstarttime_txt;
      TextView instantstarttimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (instantstarttimeTxt == null) {
        break missingId;
      }

      // The lower-case id instantvehiclenumber fills the AutoCompleteTextView field
      // instantvehicleNumber; the cast requires that class or a subclass of it in the layout.
      id = R.id.instantvehiclenumber;
      AutoCompleteTextView instantvehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (instantvehicleNumber == null) {
        break missingId;
      }

      id = R.id.instantvehiclenumber_txt;
      TextView instantvehicleNumberTxt = ViewBindings.findChildViewById(rootView, id);
      if (instantvehicleNumberTxt == null) {
        break missingId;
      }

      id = R.id.maxAmount;
      TextView maxAmount = ViewBindings.findChildViewById(rootView, id);
      if (maxAmount == null) {
        break missingId;
      }

      id = R.id.maxSoC;
      TextView maxSoC = ViewBindings.findChildViewById(rootView, id);
      if (maxSoC == null) {
        break missingId;
      }

      id = R.id.maxUnit;
      TextView maxUnit = ViewBindings.findChildViewById(rootView, id);
      if (maxUnit == null) {
        break missingId;
      }

      id = R.id.order_by_heading_txt;
      TextView orderByHeadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (orderByHeadingTxt == null) {
        break missingId;
      }

      // payandbook fills payAndBook, so the id and the field differ only in case.
      id = R.id.payandbook;
      Button payAndBook = ViewBindings.findChildViewById(rootView, id);
      if (payAndBook == null) {
        break missingId;
      }

      id = R.id.priceByAmount;
      EditText priceByAmount = ViewBindings.findChildViewById(rootView, id);
      if (priceByAmount == null) {
        break missingId;
      }

      id = R.id.priceByAmount_txt;
      TextView priceByAmountTxt = ViewBindings.findChildViewById(rootView, id);
      if (priceByAmountTxt == null) {
        break missingId;
      }

      // The cast to SeekBar happens here, so a range-style widget under this id that does not
      // extend SeekBar would stop bind with ClassCastException.
      id = R.id.rangeSeekBarSoc;
      SeekBar rangeSeekBarSoc = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekBarSoc == null) {
        break missingId;
      }

      id = R.id.socInforBtn;
      LinearLayout socInforBtn = ViewBindings.findChildViewById(rootView, id);
      if (socInforBtn == null) {
        break missingId;
      }

      id = R.id.socKmDivider;
      View socKmDivider = ViewBindings.findChildViewById(rootView, id);
      if (socKmDivider == null) {
        break missingId;
      }

      id = R.id.socKmLL;
      LinearLayout socKmLL = ViewBindings.findChildViewById(rootView, id);
      if (socKmLL == null) {
        break missingId;
      }

      id = R.id.socKmText;
      TextView socKmText = ViewBindings.findChildViewById(rootView, id);
      if (socKmText == null) {
        break missingId;
      }

      id = R.id.socKmVal;
      TextView socKmVal = ViewBindings.findChildViewById(rootView, id);
      if (socKmVal == null) {
        break missingId;
      }

      // socLableLL fills socLabel, matching the amount and duration label lookups.
      id = R.id.socLableLL;
      LinearLayout socLabel = ViewBindings.findChildViewById(rootView, id);
      if (socLabel == null) {
        break missingId;
      }

      id = R.id.socLayout;
      LinearLayout socLayout = ViewBindings.findChildViewById(rootView, id);
      if (socLayout == null) {
        break missingId;
      }

      id = R.id.unitInforBtn;
      LinearLayout unitInforBtn = ViewBindings.findChildViewById(rootView, id);
      if (unitInforBtn == null) {
        break missingId;
      }

      id = R.id.unitKmDivider;
      View unitKmDivider = ViewBindings.findChildViewById(rootView, id);
      if (unitKmDivider == null) {
        break missingId;
      }

      id = R.id.unitKmLL;
      LinearLayout unitKmLL = ViewBindings.findChildViewById(rootView, id);
      if (unitKmLL == null) {
        break missingId;
      }

      id = R.id.unitKmText;
      TextView unitKmText = ViewBindings.findChildViewById(rootView, id);
      if (unitKmText == null) {
        break missingId;
      }

      id = R.id.unitKmVal;
      TextView unitKmVal = ViewBindings.findChildViewById(rootView, id);
      if (unitKmVal == null) {
        break missingId;
      }

      // unitLableLL fills unitLabel, the last of the four label containers.
      id = R.id.unitLableLL;
      LinearLayout unitLabel = ViewBindings.findChildViewById(rootView, id);
      if (unitLabel == null) {
        break missingId;
      }

      id = R.id.unitLayout;
      LinearLayout unitLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitLayout == null) {
        break missingId;
      }

      id = R.id.unitconsumed;
      TextView unitconsumed = ViewBindings.findChildViewById(rootView, id);
      if (unitconsumed == null) {
        break missingId;
      }

      id = R.id.unitconsumedByAmount;
      TextView unitconsumedByAmount = ViewBindings.findChildViewById(rootView, id);
      if (unitconsumedByAmount == null) {
        break missingId;
      }

      id = R.id.unitconsumedByAmount_txt;
      TextView unitconsumedByAmountTxt = ViewBindings.findChildViewById(rootView, id);
      if (unitconsumedByAmountTxt == null) {
        break missingId;
      }

      id = R.id.unitconsumedBySoc;
      TextView unitconsumedBySoc = ViewBindings.findChildViewById(rootView, id);
      if (unitconsumedBySoc == null) {
        break missingId;
      }

      id = R.id.unitconsumed_txt;
      TextView unitconsumedTxt = ViewBindings.findChildViewById(rootView, id);
      if (unitconsumedTxt == null) {
        break missingId;
      }

      // A Spinner lookup; as with every other view here, absence breaks out of the block and a
      // class mismatch throws at the cast.
      id = R.id.vehicleNumberSpinner;
      Spinner vehicleNumberSpinner = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberSpinner == null) {
        break missingId;
      }

      // The final lookup; reaching the return below means every lookup above found a view of the
      // expected type.
      id = R.id.vehicleNumberTxtValue;
      TextView vehicleNumberTxtValue = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberTxtValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children are found. A root of
      // another class therefore fails with ClassCastException, not with the missing-view error,
      // and only when every child exists. The arguments follow the constructor's parameter order
      // exactly.
      return new InstantBookingThirdPartyBinding((ConstraintLayout) rootView, addNewVehicle,
          amountInforBtn, amountKmDivider, amountKmLL, amountKmText, amountKmVal, amountLL,
          amountLabel, amountPriceLL, btnAmount, btnDuration, btnSoC, btnUnit, chargingReqTxt,
          chargingReqTxtValue, consumptiomTxt, consumtionByUnit, currentSoC, discountEstimatePriceLL,
          discountEstimatePriceSOCLL, discountEstimatePriceText, discountEstimatePriceTextSOC,
          discountEstimatePriceTextUnit, discountEstimatePriceUnitLL, discountEstimatedPrice,
          discountInstantestimatePrice, discountInstantestimatepriceSOC,
          discountInstantestimatepriceUnit, discountPriceByAmountTxt, discountamountPriceLL,
          duration, durationByAmount, durationInforBtn, durationKmDivider, durationKmLL,
          durationKmText, durationKmVal, durationLabel, durationLayout, durationSeekBar,
          durationSeekEndTime, durationSeekStartTime, durationTxt, estimateConsumption,
          estimatePriceBySoc, estimatePriceByUnit, estimatePriceLL, estimatePriceText,
          estimatePricetxt, estimatePricetxtSOCLL, estimateTextPrice, estimateTextPriceUnitLL,
          estimateTimeByAmount, estimateTimeByAmountTxt, estimateTimeBySoc, estimateTimeByUnit,
          estimateTimeTxt, estimatedTimeTxt, initialAmount, initialUnit,
          instantBookingRootRl, instantBookingSubrootLl, instantchargerCode,
          instantchargerCodeTxt, instantchargingStationName, instantchargingStationNameTxt,
          instantconnectorCapacity, instantconnectorCapacityTxt, instantconnectorType,
          instantconnectorTypeTxt, instantdate, instantdateTxt, instantestimatePrice,
          instantseekbarAmount, instantseekbarUnit, instantstarttime, instantstarttimeTxt,
          instantvehicleNumber, instantvehicleNumberTxt, maxAmount, maxSoC, maxUnit,
          orderByHeadingTxt, payAndBook, priceByAmount, priceByAmountTxt, rangeSeekBarSoc,
          socInforBtn, socKmDivider, socKmLL, socKmText, socKmVal, socLabel, socLayout,
          unitInforBtn, unitKmDivider, unitKmLL, unitKmText, unitKmVal, unitLabel, unitLayout,
          unitconsumed, unitconsumedByAmount, unitconsumedByAmountTxt, unitconsumedBySoc,
          unitconsumedTxt, vehicleNumberSpinner, vehicleNumberTxtValue);
    }
    // Runs only after a break, turning the numeric id into its resource name of the form
    // package:id/entry so the message is readable. If id is not a known resource, getResourceName
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first id found missing, because the block stops at the first failed lookup;
    // if several views are absent, fixing them takes one run per missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
