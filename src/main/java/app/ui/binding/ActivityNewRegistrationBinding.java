/*
 * Holds typed references to the views of the activity_new_registration layout so callers can reach
 * each child without looking it up by id. inflate and inflateAndAttach inflate
 * R.layout.activity_new_registration and pass the new root to bind; bind can also be called
 * directly on a tree inflated elsewhere. bind searches the tree for every id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. Otherwise it hands every found
 * view to the constructor, which stores each in a final field. The bottomsheet child is wrapped in
 * its own RegisterTermsBinding rather than kept as a plain view. Once built, an instance never
 * changes which views it points to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.chaos.view.PinView;
import com.calrano.techperspect.R;

public final class ActivityNewRegistrationBinding {
   /**
    * The outer view of the layout, the same object that was passed to bind and then cast; getRoot
    * returns this reference.
    */
   public final CoordinatorLayout root;

   /**
    * Like root, every field below is final and set once by the constructor. Each is non-null when
    * the instance comes from bind, because bind throws before constructing if any lookup returns
    * null.
    */
   public final EditText aadharNumberEdittxt;

   public final LinearLayout aadharNumberLl;

   public final EditText aadharOptionalEdittxt;

   public final EditText additionalDriverIdOptionalEdittxt;

   public final ConstraintLayout additionalInfo;

   public final TextView additionalInfotxt;

   public final EditText addressEdittxt;

   public final EditText addressOptionalEdittxt;

   /**
    * The binding for the subtree found under R.id.bottomsheet, built by RegisterTermsBinding.bind.
    * Views inside that subtree are reached through this object, not through fields of this class.
    */
   public final RegisterTermsBinding bottomsheet;

   /**
    * Declared as TextView, so bind accepts any view under R.id.btnsubmit that is a TextView or a
    * subclass of it.
    */
   public final TextView btnsubmit;

   public final CheckBox checkBox;

   public final EditText confirmPasswordEdittxt;

   public final LinearLayout confirmPasswordLl;

   /**
    * connector1 to connector4 each come as an ImageView, a LinearLayout and a TextView, bound to
    * the ids connectorN, connectorN_ll and connectorN_txt; bind looks up all twelve in that order.
    */
   public final ImageView connector1;

   public final LinearLayout connector1Ll;

   public final TextView connector1Txt;

   public final ImageView connector2;

   public final LinearLayout connector2Ll;

   public final TextView connector2Txt;

   public final ImageView connector3;

   public final LinearLayout connector3Ll;

   public final TextView connector3Txt;

   public final ImageView connector4;

   public final LinearLayout connector4Ll;

   public final TextView connector4Txt;

   public final TextView connectorTypeHeader;

   public final EditText corporateCodeEdittxt;

   public final LinearLayout corporateCodeLl;

   public final TextView corporateName;

   public final EditText cpoCodeEdittxt;

   public final LinearLayout cpoCodeLl;

   public final EditText cpoCodeOptionalEdittxt;

   public final EditText dobOptionalEdittxt;

   /**
    * Bound to R.id.driverIdentification_edittxt, which mixes camel and snake case. The optional
    * counterpart below uses R.id.driver_identification_optional_edittxt, so the two ids do not
    * follow one spelling rule.
    */
   public final EditText driverIdentificationEdittxt;

   public final LinearLayout driverIdentificationLl;

   public final EditText driverIdentificationOptionalEdittxt;

   public final EditText emailIdEdittxt;

   public final EditText emailIdOptionalEdittxt;

   /**
    * Bound to R.id.emial_id_ll. The field keeps that id's spelling, so search for this exact
    * spelling when tracing it in layouts or callers.
    */
   public final LinearLayout emialIdLl;

   public final EditText employeeCodeEdittxt;

   public final LinearLayout employeeCodeLl;

   public final EditText employeeCodeOptionalEdittxt;

   /**
    * The first to fourth type groups each pair an ImageView, a LinearLayout and a TextView. They
    * are bound to ids such as firstTypeImage, firstTypeLL and firstTypeText.
    */
   public final ImageView firstTypeImage;

   /**
    * Bound to R.id.firstTypeLL. Only the field name lowers the final letter; the second, third and
    * fourth Ll fields follow the same pattern.
    */
   public final LinearLayout firstTypeLl;

   public final TextView firstTypeText;

   public final ImageView fourthTypeImage;

   public final LinearLayout fourthTypeLl;

   public final TextView fourthTypeText;

   public final EditText loginIdEdittxt;

   public final LinearLayout loginIdLl;

   public final Spinner manufacturerSpinner;

   public final LinearLayout mobileNumBoxLl;

   /**
    * Typed as com.chaos.view.PinView and bound to R.id.mobile_number. bind casts whatever view it
    * finds under that id to this class.
    */
   public final PinView mobileNumber;

   public final Spinner modelSpinner;

   public final LinearLayout nameLl;

   /**
    * Despite the names, the optional-prefixed fields are as required as any other. bind throws if
    * any of their ids is absent from the inflated tree.
    */
   public final LinearLayout optionalAadharLl;

   public final LinearLayout optionalAdditionalDriverIdLl;

   public final LinearLayout optionalAddressLl;

   public final LinearLayout optionalCpoCodeLl;

   public final LinearLayout optionalDateOfBirthLl;

   public final LinearLayout optionalDriverIdentificationLl;

   public final LinearLayout optionalEmailIdLl;

   public final LinearLayout optionalEmployeeCodeLl;

   public final EditText passwordEdittxt;

   public final TextView passwordHint;

   public final LinearLayout passwordLl;

   /**
    * Bound to R.id.profileconnectertype, which is all lower case; only the field name adds camel
    * case.
    */
   public final Spinner profileConnecterType;

   public final RadioButton radioButtonCorporate;

   public final RadioButton radioButtonGuest;

   public final RadioButton radioButtonSelf;

   /**
    * Bound to R.id.req_dob_edittxt, while its container below is R.id.required_dob_ll, so the two
    * prefixes differ.
    */
   public final EditText reqDobEdittxt;

   public final LinearLayout requiredAddressLl;

   public final LinearLayout requiredDobLl;

   public final ConstraintLayout requiredInfo;

   public final TextView requiredInfoTxt;

   public final ImageView secondTypeImage;

   public final LinearLayout secondTypeLl;

   public final TextView secondTypeText;

   /**
    * Bound to R.id.supportedConnectorLL; the field name lowers the final letter, as with the type
    * layouts.
    */
   public final LinearLayout supportedConnectorLl;

   public final ImageView thirdTypeImage;

   public final LinearLayout thirdTypeLl;

   public final TextView thirdTypeText;

   public final EditText txtname;

   /**
    * Bound to R.id.usertyperadiogroup, which is all lower case; the three RadioButton fields are
    * looked up as separate ids.
    */
   public final RadioGroup usertypeRadioGroup;

   /**
    * Bound to R.id.vehicleDetailstxt; the field name capitalises the T.
    */
   public final TextView vehicleDetailsTxt;

   public final ConstraintLayout vehicleInfo;

   public final EditText vehicleNumberEdittxt;

   public final LinearLayout vehicleNumberLl;

   public final TextView vehicleTypeHeader;

   public final LinearLayout vehicleTypeLl;

   public final EditText vinEdittxt;

   public final LinearLayout vinLl;

  /**
   * Only stores references and does no lookups or null checks, so a direct caller must supply
   * matching, non-null views. Parameter order follows field order, and bind passes its locals in
   * that same order. Adding a view therefore means updating the fields, this list and the call in
   * bind together. Two adjacent parameters of the same type swapped by mistake would still compile
   * and silently bind the wrong widgets.
   */
  public ActivityNewRegistrationBinding(CoordinatorLayout root,
       EditText aadharNumberEdittxt, LinearLayout aadharNumberLl, EditText aadharOptionalEdittxt,
       EditText additionalDriverIdOptionalEdittxt, ConstraintLayout additionalInfo,
       TextView additionalInfotxt, EditText addressEdittxt, EditText addressOptionalEdittxt,
       RegisterTermsBinding bottomsheet, TextView btnsubmit, CheckBox checkBox,
       EditText confirmPasswordEdittxt, LinearLayout confirmPasswordLl, ImageView connector1,
       LinearLayout connector1Ll, TextView connector1Txt, ImageView connector2,
       LinearLayout connector2Ll, TextView connector2Txt, ImageView connector3,
       LinearLayout connector3Ll, TextView connector3Txt, ImageView connector4,
       LinearLayout connector4Ll, TextView connector4Txt, TextView connectorTypeHeader,
       EditText corporateCodeEdittxt, LinearLayout corporateCodeLl, TextView corporateName,
       EditText cpoCodeEdittxt, LinearLayout cpoCodeLl, EditText cpoCodeOptionalEdittxt,
       EditText dobOptionalEdittxt, EditText driverIdentificationEdittxt,
       LinearLayout driverIdentificationLl, EditText driverIdentificationOptionalEdittxt,
       EditText emailIdEdittxt, EditText emailIdOptionalEdittxt, LinearLayout emialIdLl,
       EditText employeeCodeEdittxt, LinearLayout employeeCodeLl,
       EditText employeeCodeOptionalEdittxt, ImageView firstTypeImage, LinearLayout firstTypeLl,
       TextView firstTypeText, ImageView fourthTypeImage, LinearLayout fourthTypeLl,
       TextView fourthTypeText, EditText loginIdEdittxt, LinearLayout loginIdLl,
       Spinner manufacturerSpinner, LinearLayout mobileNumBoxLl, PinView mobileNumber,
       Spinner modelSpinner, LinearLayout nameLl, LinearLayout optionalAadharLl,
       LinearLayout optionalAdditionalDriverIdLl, LinearLayout optionalAddressLl,
       LinearLayout optionalCpoCodeLl, LinearLayout optionalDateOfBirthLl,
       LinearLayout optionalDriverIdentificationLl, LinearLayout optionalEmailIdLl,
       LinearLayout optionalEmployeeCodeLl, EditText passwordEdittxt, TextView passwordHint,
       LinearLayout passwordLl, Spinner profileConnecterType, RadioButton radioButtonCorporate,
       RadioButton radioButtonGuest, RadioButton radioButtonSelf, EditText reqDobEdittxt,
       LinearLayout requiredAddressLl, LinearLayout requiredDobLl,
       ConstraintLayout requiredInfo, TextView requiredInfoTxt, ImageView secondTypeImage,
       LinearLayout secondTypeLl, TextView secondTypeText, LinearLayout supportedConnectorLl,
       ImageView thirdTypeImage, LinearLayout thirdTypeLl, TextView thirdTypeText,
       EditText txtname, RadioGroup usertypeRadioGroup, TextView vehicleDetailsTxt,
       ConstraintLayout vehicleInfo, EditText vehicleNumberEdittxt, LinearLayout vehicleNumberLl,
       TextView vehicleTypeHeader, LinearLayout vehicleTypeLl, EditText vinEdittxt,
       LinearLayout vinLl) {
    // bind supplies the view it was given, already cast to CoordinatorLayout, so root is the top
    // of the tree that every other field sits under.
    this.root = root;
    this.aadharNumberEdittxt = aadharNumberEdittxt;
    this.aadharNumberLl = aadharNumberLl;
    this.aadharOptionalEdittxt = aadharOptionalEdittxt;
    this.additionalDriverIdOptionalEdittxt = additionalDriverIdOptionalEdittxt;
    this.additionalInfo = additionalInfo;
    this.additionalInfotxt = additionalInfotxt;
    this.addressEdittxt = addressEdittxt;
    this.addressOptionalEdittxt = addressOptionalEdittxt;
    this.bottomsheet = bottomsheet;
    this.btnsubmit = btnsubmit;
    this.checkBox = checkBox;
    this.confirmPasswordEdittxt = confirmPasswordEdittxt;
    this.confirmPasswordLl = confirmPasswordLl;
    this.connector1 = connector1;
    this.connector1Ll = connector1Ll;
    this.connector1Txt = connector1Txt;
    this.connector2 = connector2;
    this.connector2Ll = connector2Ll;
    this.connector2Txt = connector2Txt;
    this.connector3 = connector3;
    this.connector3Ll = connector3Ll;
    this.connector3Txt = connector3Txt;
    this.connector4 = connector4;
    this.connector4Ll = connector4Ll;
    this.connector4Txt = connector4Txt;
    this.connectorTypeHeader = connectorTypeHeader;
    this.corporateCodeEdittxt = corporateCodeEdittxt;
    this.corporateCodeLl = corporateCodeLl;
    this.corporateName = corporateName;
    this.cpoCodeEdittxt = cpoCodeEdittxt;
    this.cpoCodeLl = cpoCodeLl;
    this.cpoCodeOptionalEdittxt = cpoCodeOptionalEdittxt;
    this.dobOptionalEdittxt = dobOptionalEdittxt;
    this.driverIdentificationEdittxt = driverIdentificationEdittxt;
    this.driverIdentificationLl = driverIdentificationLl;
    this.driverIdentificationOptionalEdittxt = driverIdentificationOptionalEdittxt;
    this.emailIdEdittxt = emailIdEdittxt;
    this.emailIdOptionalEdittxt = emailIdOptionalEdittxt;
    this.emialIdLl = emialIdLl;
    this.employeeCodeEdittxt = employeeCodeEdittxt;
    this.employeeCodeLl = employeeCodeLl;
    this.employeeCodeOptionalEdittxt = employeeCodeOptionalEdittxt;
    this.firstTypeImage = firstTypeImage;
    this.firstTypeLl = firstTypeLl;
    this.firstTypeText = firstTypeText;
    this.fourthTypeImage = fourthTypeImage;
    this.fourthTypeLl = fourthTypeLl;
    this.fourthTypeText = fourthTypeText;
    this.loginIdEdittxt = loginIdEdittxt;
    this.loginIdLl = loginIdLl;
    this.manufacturerSpinner = manufacturerSpinner;
    this.mobileNumBoxLl = mobileNumBoxLl;
    this.mobileNumber = mobileNumber;
    this.modelSpinner = modelSpinner;
    this.nameLl = nameLl;
    this.optionalAadharLl = optionalAadharLl;
    this.optionalAdditionalDriverIdLl = optionalAdditionalDriverIdLl;
    this.optionalAddressLl = optionalAddressLl;
    this.optionalCpoCodeLl = optionalCpoCodeLl;
    this.optionalDateOfBirthLl = optionalDateOfBirthLl;
    this.optionalDriverIdentificationLl = optionalDriverIdentificationLl;
    this.optionalEmailIdLl = optionalEmailIdLl;
    this.optionalEmployeeCodeLl = optionalEmployeeCodeLl;
    this.passwordEdittxt = passwordEdittxt;
    this.passwordHint = passwordHint;
    this.passwordLl = passwordLl;
    this.profileConnecterType = profileConnecterType;
    this.radioButtonCorporate = radioButtonCorporate;
    this.radioButtonGuest = radioButtonGuest;
    this.radioButtonSelf = radioButtonSelf;
    this.reqDobEdittxt = reqDobEdittxt;
    this.requiredAddressLl = requiredAddressLl;
    this.requiredDobLl = requiredDobLl;
    this.requiredInfo = requiredInfo;
    this.requiredInfoTxt = requiredInfoTxt;
    this.secondTypeImage = secondTypeImage;
    this.secondTypeLl = secondTypeLl;
    this.secondTypeText = secondTypeText;
    this.supportedConnectorLl = supportedConnectorLl;
    this.thirdTypeImage = thirdTypeImage;
    this.thirdTypeLl = thirdTypeLl;
    this.thirdTypeText = thirdTypeText;
    this.txtname = txtname;
    this.usertypeRadioGroup = usertypeRadioGroup;
    this.vehicleDetailsTxt = vehicleDetailsTxt;
    this.vehicleInfo = vehicleInfo;
    this.vehicleNumberEdittxt = vehicleNumberEdittxt;
    this.vehicleNumberLl = vehicleNumberLl;
    this.vehicleTypeHeader = vehicleTypeHeader;
    this.vehicleTypeLl = vehicleTypeLl;
    this.vinEdittxt = vinEdittxt;
    this.vinLl = vinLl;
  }

  /**
   * Returns the outer view that bind received, the same instance on every call. This is the view
   * to hand to setContentView or to add to a container.
   */
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater cannot build
   * LayoutParams for the root, so layout_ attributes on the root element are ignored until the
   * view is added to a container.
   */
  public static ActivityNewRegistrationBinding inflate(LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds the new root to parent, and then binds it. The returned
   * binding always wraps the inflated root, never parent.
   */
  public static ActivityNewRegistrationBinding inflateAndAttach(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the inflated root rather than parent, which bind
    // needs in order to cast it to CoordinatorLayout. A non-null parent is still used to build
    // matching LayoutParams for the root. The actual attach happens in the next step.
    final View view = inflater.inflate(R.layout.activity_new_registration, parent, false);
    // When attachToParent is true, parent must be non-null. With a null parent, the addView call
    // throws a NullPointerException before any binding runs.
    if(attachToParent) {
      parent.addView(view);
    }
    // bind runs after the attach, so if a required id is missing the view has already been added
    // to parent by the time the exception is thrown.
    return bind(view);
  }

  /**
   * Builds a binding from an already inflated tree that contains every id this layout uses.
   * Lookups go through ViewBindings.findChildViewById, which searches beneath view rather than
   * matching view itself. The passed view must be a CoordinatorLayout, or the cast at the end
   * throws ClassCastException, but only after every lookup has succeeded.
   */
  public static ActivityNewRegistrationBinding bind(View view) {
    // Holds the id currently being looked up. Each step assigns it before its lookup, so when a
    // null result leaves the block, i names exactly the missing view. No initializer is needed
    // because the first assignment comes before the first break.
    int i;
    // Every required child is looked up in turn; the first missing one is reported below.
    missingId: {
      // break missingId skips every later lookup and the constructor call, landing at the
      // resource-name lookup after the block. For example, if aadhar_optional_edittxt is absent,
      // the first two lookups succeed. i then becomes R.id.aadhar_optional_edittxt, the third
      // lookup returns null, and the exception message ends with that id's resource name.
      i = R.id.aadhar_number_edittxt;
      // findChildViewById infers its return type from the local it is assigned to, so each
      // declared type acts as a cast. A view with the right id but an unrelated class fails here
      // with ClassCastException, not through the missing-id path.
      final EditText aadharNumberEdittxt = ViewBindings.findChildViewById(view, R.id.aadhar_number_edittxt);
      if (aadharNumberEdittxt == null) {
        break missingId;
      }
      i = R.id.aadhar_number_ll;
      final LinearLayout aadharNumberLl = ViewBindings.findChildViewById(view, R.id.aadhar_number_ll);
      if (aadharNumberLl == null) {
        break missingId;
      }
      i = R.id.aadhar_optional_edittxt;
      final EditText aadharOptionalEdittxt = ViewBindings.findChildViewById(view, R.id.aadhar_optional_edittxt);
      if (aadharOptionalEdittxt == null) {
        break missingId;
      }
      i = R.id.additional_driver_id_optional_edittxt;
      final EditText additionalDriverIdOptionalEdittxt = ViewBindings.findChildViewById(view, R.id.additional_driver_id_optional_edittxt);
      if (additionalDriverIdOptionalEdittxt == null) {
        break missingId;
      }
      i = R.id.additional_info;
      final ConstraintLayout additionalInfo = ViewBindings.findChildViewById(view, R.id.additional_info);
      if (additionalInfo == null) {
        break missingId;
      }
      // Ids in this layout mix snake case, camel case and all-lower spellings. Each lookup must
      // use the exact id, and the local and field names do not always match it.
      i = R.id.additionalInfotxt;
      final TextView additionalInfotxt = ViewBindings.findChildViewById(view, R.id.additionalInfotxt);
      if (additionalInfotxt == null) {
        break missingId;
      }
      i = R.id.address_edittxt;
      final EditText addressEdittxt = ViewBindings.findChildViewById(view, R.id.address_edittxt);
      if (addressEdittxt == null) {
        break missingId;
      }
      i = R.id.address_optional_edittxt;
      final EditText addressOptionalEdittxt = ViewBindings.findChildViewById(view, R.id.address_optional_edittxt);
      if (addressOptionalEdittxt == null) {
        break missingId;
      }
      // The bottomsheet is first looked up as a plain View so that a missing include goes through
      // the same missing-id path as every other child.
      i = R.id.bottomsheet;
      final View bottomsheetView = ViewBindings.findChildViewById(view, R.id.bottomsheet);
      if (bottomsheetView == null) {
        break missingId;
      }
      // The nested bind runs before btnsubmit and the later ids are checked. Anything it throws
      // therefore surfaces ahead of a missing id further down this list, and i still holds
      // R.id.bottomsheet at that point.
      final RegisterTermsBinding bottomsheet = RegisterTermsBinding.bind(bottomsheetView);
      i = R.id.btnsubmit;
      final TextView btnsubmit = ViewBindings.findChildViewById(view, R.id.btnsubmit);
      if (btnsubmit == null) {
        break missingId;
      }
      i = R.id.checkBox;
      final CheckBox checkBox = ViewBindings.findChildViewById(view, R.id.checkBox);
      if (checkBox == null) {
        break missingId;
      }
      i = R.id.confirm_password_edittxt;
      final EditText confirmPasswordEdittxt = ViewBindings.findChildViewById(view, R.id.confirm_password_edittxt);
      if (confirmPasswordEdittxt == null) {
        break missingId;
      }
      i = R.id.confirm_password_ll;
      final LinearLayout confirmPasswordLl = ViewBindings.findChildViewById(view, R.id.confirm_password_ll);
      if (confirmPasswordLl == null) {
        break missingId;
      }
      i = R.id.connector1;
      final ImageView connector1 = ViewBindings.findChildViewById(view, R.id.connector1);
      if (connector1 == null) {
        break missingId;
      }
      i = R.id.connector1_ll;
      final LinearLayout connector1Ll = ViewBindings.findChildViewById(view, R.id.connector1_ll);
      if (connector1Ll == null) {
        break missingId;
      }
      i = R.id.connector1_txt;
      final TextView connector1Txt = ViewBindings.findChildViewById(view, R.id.connector1_txt);
      if (connector1Txt == null) {
        break missingId;
      }
      i = R.id.connector2;
      final ImageView connector2 = ViewBindings.findChildViewById(view, R.id.connector2);
      if (connector2 == null) {
        break missingId;
      }
      i = R.id.connector2_ll;
      final LinearLayout connector2Ll = ViewBindings.findChildViewById(view, R.id.connector2_ll);
      if (connector2Ll == null) {
        break missingId;
      }
      i = R.id.connector2_txt;
      final TextView connector2Txt = ViewBindings.findChildViewById(view, R.id.connector2_txt);
      if (connector2Txt == null) {
        break missingId;
      }
      i = R.id.connector3;
      final ImageView connector3 = ViewBindings.findChildViewById(view, R.id.connector3);
      if (connector3 == null) {
        break missingId;
      }
      i = R.id.connector3_ll;
      final LinearLayout connector3Ll = ViewBindings.findChildViewById(view, R.id.connector3_ll);
      if (connector3Ll == null) {
        break missingId;
      }
      i = R.id.connector3_txt;
      final TextView connector3Txt = ViewBindings.findChildViewById(view, R.id.connector3_txt);
      if (connector3Txt == null) {
        break missingId;
      }
      i = R.id.connector4;
      final ImageView connector4 = ViewBindings.findChildViewById(view, R.id.connector4);
      if (connector4 == null) {
        break missingId;
      }
      i = R.id.connector4_ll;
      final LinearLayout connector4Ll = ViewBindings.findChildViewById(view, R.id.connector4_ll);
      if (connector4Ll == null) {
        break missingId;
      }
      i = R.id.connector4_txt;
      final TextView connector4Txt = ViewBindings.findChildViewById(view, R.id.connector4_txt);
      if (connector4Txt == null) {
        break missingId;
      }
      i = R.id.connector_type_header;
      final TextView connectorTypeHeader = ViewBindings.findChildViewById(view, R.id.connector_type_header);
      if (connectorTypeHeader == null) {
        break missingId;
      }
      i = R.id.corporate_code_edittxt;
      final EditText corporateCodeEdittxt = ViewBindings.findChildViewById(view, R.id.corporate_code_edittxt);
      if (corporateCodeEdittxt == null) {
        break missingId;
      }
      i = R.id.corporate_code_ll;
      final LinearLayout corporateCodeLl = ViewBindings.findChildViewById(view, R.id.corporate_code_ll);
      if (corporateCodeLl == null) {
        break missingId;
      }
      i = R.id.corporateName;
      final TextView corporateName = ViewBindings.findChildViewById(view, R.id.corporateName);
      if (corporateName == null) {
        break missingId;
      }
      i = R.id.cpo_code_edittxt;
      final EditText cpoCodeEdittxt = ViewBindings.findChildViewById(view, R.id.cpo_code_edittxt);
      if (cpoCodeEdittxt == null) {
        break missingId;
      }
      i = R.id.cpo_code_ll;
      final LinearLayout cpoCodeLl = ViewBindings.findChildViewById(view, R.id.cpo_code_ll);
      if (cpoCodeLl == null) {
        break missingId;
      }
      i = R.id.cpo_code_optional_edittxt;
      final EditText cpoCodeOptionalEdittxt = ViewBindings.findChildViewById(view, R.id.cpo_code_optional_edittxt);
      if (cpoCodeOptionalEdittxt == null) {
        break missingId;
      }
      i = R.id.dob_optional_edittxt;
      final EditText dobOptionalEdittxt = ViewBindings.findChildViewById(view, R.id.dob_optional_edittxt);
      if (dobOptionalEdittxt == null) {
        break missingId;
      }
      i = R.id.driverIdentification_edittxt;
      final EditText driverIdentificationEdittxt = ViewBindings.findChildViewById(view, R.id.driverIdentification_edittxt);
      if (driverIdentificationEdittxt == null) {
        break missingId;
      }
      i = R.id.driverIdentification_ll;
      final LinearLayout driverIdentificationLl = ViewBindings.findChildViewById(view, R.id.driverIdentification_ll);
      if (driverIdentificationLl == null) {
        break missingId;
      }
      i = R.id.driver_identification_optional_edittxt;
      final EditText driverIdentificationOptionalEdittxt = ViewBindings.findChildViewById(view, R.id.driver_identification_optional_edittxt);
      if (driverIdentificationOptionalEdittxt == null) {
        break missingId;
      }
      i = R.id.email_id_edittxt;
      final EditText emailIdEdittxt = ViewBindings.findChildViewById(view, R.id.email_id_edittxt);
      if (emailIdEdittxt == null) {
        break missingId;
      }
      i = R.id.email_id_optional_edittxt;
      final EditText emailIdOptionalEdittxt = ViewBindings.findChildViewById(view, R.id.email_id_optional_edittxt);
      if (emailIdOptionalEdittxt == null) {
        break missingId;
      }
      // Looks up R.id.emial_id_ll with that spelling; a layout that spells the id differently
      // would make bind report this id as missing.
      i = R.id.emial_id_ll;
      final LinearLayout emialIdLl = ViewBindings.findChildViewById(view, R.id.emial_id_ll);
      if (emialIdLl == null) {
        break missingId;
      }
      i = R.id.employee_code_edittxt;
      final EditText employeeCodeEdittxt = ViewBindings.findChildViewById(view, R.id.employee_code_edittxt);
      if (employeeCodeEdittxt == null) {
        break missingId;
      }
      i = R.id.employee_code_ll;
      final LinearLayout employeeCodeLl = ViewBindings.findChildViewById(view, R.id.employee_code_ll);
      if (employeeCodeLl == null) {
        break missingId;
      }
      i = R.id.employee_code_optional_edittxt;
      final EditText employeeCodeOptionalEdittxt = ViewBindings.findChildViewById(view, R.id.employee_code_optional_edittxt);
      if (employeeCodeOptionalEdittxt == null) {
        break missingId;
      }
      i = R.id.firstTypeImage;
      final ImageView firstTypeImage = ViewBindings.findChildViewById(view, R.id.firstTypeImage);
      if (firstTypeImage == null) {
        break missingId;
      }
      // The lookup uses R.id.firstTypeLL with upper-case LL; the same holds for the second, third
      // and fourth type layouts below.
      i = R.id.firstTypeLL;
      final LinearLayout firstTypeLl = ViewBindings.findChildViewById(view, R.id.firstTypeLL);
      if (firstTypeLl == null) {
        break missingId;
      }
      i = R.id.firstTypeText;
      final TextView firstTypeText = ViewBindings.findChildViewById(view, R.id.firstTypeText);
      if (firstTypeText == null) {
        break missingId;
      }
      i = R.id.fourthTypeImage;
      final ImageView fourthTypeImage = ViewBindings.findChildViewById(view, R.id.fourthTypeImage);
      if (fourthTypeImage == null) {
        break missingId;
      }
      i = R.id.fourthTypeLL;
      final LinearLayout fourthTypeLl = ViewBindings.findChildViewById(view, R.id.fourthTypeLL);
      if (fourthTypeLl == null) {
        break missingId;
      }
      i = R.id.fourthTypeText;
      final TextView fourthTypeText = ViewBindings.findChildViewById(view, R.id.fourthTypeText);
      if (fourthTypeText == null) {
        break missingId;
      }
      i = R.id.login_id_edittxt;
      final EditText loginIdEdittxt = ViewBindings.findChildViewById(view, R.id.login_id_edittxt);
      if (loginIdEdittxt == null) {
        break missingId;
      }
      i = R.id.login_id_ll;
      final LinearLayout loginIdLl = ViewBindings.findChildViewById(view, R.id.login_id_ll);
      if (loginIdLl == null) {
        break missingId;
      }
      i = R.id.manufacturerSpinner;
      final Spinner manufacturerSpinner = ViewBindings.findChildViewById(view, R.id.manufacturerSpinner);
      if (manufacturerSpinner == null) {
        break missingId;
      }
      i = R.id.mobile_num_box_ll;
      final LinearLayout mobileNumBoxLl = ViewBindings.findChildViewById(view, R.id.mobile_num_box_ll);
      if (mobileNumBoxLl == null) {
        break missingId;
      }
      i = R.id.mobile_number;
      final PinView mobileNumber = ViewBindings.findChildViewById(view, R.id.mobile_number);
      if (mobileNumber == null) {
        break missingId;
      }
      i = R.id.modelSpinner;
      final Spinner modelSpinner = ViewBindings.findChildViewById(view, R.id.modelSpinner);
      if (modelSpinner == null) {
        break missingId;
      }
      i = R.id.name_ll;
      final LinearLayout nameLl = ViewBindings.findChildViewById(view, R.id.name_ll);
      if (nameLl == null) {
        break missingId;
      }
      i = R.id.optional_aadhar_ll;
      final LinearLayout optionalAadharLl = ViewBindings.findChildViewById(view, R.id.optional_aadhar_ll);
      if (optionalAadharLl == null) {
        break missingId;
      }
      i = R.id.optional_additional_driver_id_ll;
      final LinearLayout optionalAdditionalDriverIdLl = ViewBindings.findChildViewById(view, R.id.optional_additional_driver_id_ll);
      if (optionalAdditionalDriverIdLl == null) {
        break missingId;
      }
      i = R.id.optional_address_ll;
      final LinearLayout optionalAddressLl = ViewBindings.findChildViewById(view, R.id.optional_address_ll);
      if (optionalAddressLl == null) {
        break missingId;
      }
      i = R.id.optional_cpo_code_ll;
      final LinearLayout optionalCpoCodeLl = ViewBindings.findChildViewById(view, R.id.optional_cpo_code_ll);
      if (optionalCpoCodeLl == null) {
        break missingId;
      }
      i = R.id.optional_date_of_birth_ll;
      final LinearLayout optionalDateOfBirthLl = ViewBindings.findChildViewById(view, R.id.optional_date_of_birth_ll);
      if (optionalDateOfBirthLl == null) {
        break missingId;
      }
      i = R.id.optional_driver_identification_ll;
      final LinearLayout optionalDriverIdentificationLl = ViewBindings.findChildViewById(view, R.id.optional_driver_identification_ll);
      if (optionalDriverIdentificationLl == null) {
        break missingId;
      }
      i = R.id.optional_email_id_ll;
      final LinearLayout optionalEmailIdLl = ViewBindings.findChildViewById(view, R.id.optional_email_id_ll);
      if (optionalEmailIdLl == null) {
        break missingId;
      }
      i = R.id.optional_employee_code_ll;
      final LinearLayout optionalEmployeeCodeLl = ViewBindings.findChildViewById(view, R.id.optional_employee_code_ll);
      if (optionalEmployeeCodeLl == null) {
        break missingId;
      }
      i = R.id.password_edittxt;
      final EditText passwordEdittxt = ViewBindings.findChildViewById(view, R.id.password_edittxt);
      if (passwordEdittxt == null) {
        break missingId;
      }
      i = R.id.passwordHint;
      final TextView passwordHint = ViewBindings.findChildViewById(view, R.id.passwordHint);
      if (passwordHint == null) {
        break missingId;
      }
      i = R.id.password_ll;
      final LinearLayout passwordLl = ViewBindings.findChildViewById(view, R.id.password_ll);
      if (passwordLl == null) {
        break missingId;
      }
      // The id here is all lower case, unlike the profileConnecterType local and field it fills.
      i = R.id.profileconnectertype;
      final Spinner profileConnecterType = ViewBindings.findChildViewById(view, R.id.profileconnectertype);
      if (profileConnecterType == null) {
        break missingId;
      }
      i = R.id.radioButtonCorporate;
      final RadioButton radioButtonCorporate = ViewBindings.findChildViewById(view, R.id.radioButtonCorporate);
      if (radioButtonCorporate == null) {
        break missingId;
      }
      i = R.id.radioButtonGuest;
      final RadioButton radioButtonGuest = ViewBindings.findChildViewById(view, R.id.radioButtonGuest);
      if (radioButtonGuest == null) {
        break missingId;
      }
      i = R.id.radioButtonSelf;
      final RadioButton radioButtonSelf = ViewBindings.findChildViewById(view, R.id.radioButtonSelf);
      if (radioButtonSelf == null) {
        break missingId;
      }
      i = R.id.req_dob_edittxt;
      final EditText reqDobEdittxt = ViewBindings.findChildViewById(view, R.id.req_dob_edittxt);
      if (reqDobEdittxt == null) {
        break missingId;
      }
      i = R.id.required_address_ll;
      final LinearLayout requiredAddressLl = ViewBindings.findChildViewById(view, R.id.required_address_ll);
      if (requiredAddressLl == null) {
        break missingId;
      }
      i = R.id.required_dob_ll;
      final LinearLayout requiredDobLl = ViewBindings.findChildViewById(view, R.id.required_dob_ll);
      if (requiredDobLl == null) {
        break missingId;
      }
      i = R.id.requiredInfo;
      final ConstraintLayout requiredInfo = ViewBindings.findChildViewById(view, R.id.requiredInfo);
      if (requiredInfo == null) {
        break missingId;
      }
      i = R.id.requiredInfoTxt;
      final TextView requiredInfoTxt = ViewBindings.findChildViewById(view, R.id.requiredInfoTxt);
      if (requiredInfoTxt == null) {
        break missingId;
      }
      i = R.id.secondTypeImage;
      final ImageView secondTypeImage = ViewBindings.findChildViewById(view, R.id.secondTypeImage);
      if (secondTypeImage == null) {
        break missingId;
      }
      i = R.id.secondTypeLL;
      final LinearLayout secondTypeLl = ViewBindings.findChildViewById(view, R.id.secondTypeLL);
      if (secondTypeLl == null) {
        break missingId;
      }
      i = R.id.secondTypeText;
      final TextView secondTypeText = ViewBindings.findChildViewById(view, R.id.secondTypeText);
      if (secondTypeText == null) {
        break missingId;
      }
      i = R.id.supportedConnectorLL;
      final LinearLayout supportedConnectorLl = ViewBindings.findChildViewById(view, R.id.supportedConnectorLL);
      if (supportedConnectorLl == null) {
        break missingId;
      }
      i = R.id.thirdTypeImage;
      final ImageView thirdTypeImage = ViewBindings.findChildViewById(view, R.id.thirdTypeImage);
      if (thirdTypeImage == null) {
        break missingId;
      }
      i = R.id.thirdTypeLL;
      final LinearLayout thirdTypeLl = ViewBindings.findChildViewById(view, R.id.thirdTypeLL);
      if (thirdTypeLl == null) {
        break missingId;
      }
      i = R.id.thirdTypeText;
      final TextView thirdTypeText = ViewBindings.findChildViewById(view, R.id.thirdTypeText);
      if (thirdTypeText == null) {
        break missingId;
      }
      i = R.id.txtname;
      final EditText txtname = ViewBindings.findChildViewById(view, R.id.txtname);
      if (txtname == null) {
        break missingId;
      }
      // The radio buttons above and this group are checked independently. bind does not verify
      // that the buttons sit inside the group, only that each id exists somewhere beneath view.
      i = R.id.usertyperadiogroup;
      final RadioGroup usertypeRadioGroup = ViewBindings.findChildViewById(view, R.id.usertyperadiogroup);
      if (usertypeRadioGroup == null) {
        break missingId;
      }
      i = R.id.vehicleDetailstxt;
      final TextView vehicleDetailsTxt = ViewBindings.findChildViewById(view, R.id.vehicleDetailstxt);
      if (vehicleDetailsTxt == null) {
        break missingId;
      }
      i = R.id.vehicleInfo;
      final ConstraintLayout vehicleInfo = ViewBindings.findChildViewById(view, R.id.vehicleInfo);
      if (vehicleInfo == null) {
        break missingId;
      }
      i = R.id.vehicle_number_edittxt;
      final EditText vehicleNumberEdittxt = ViewBindings.findChildViewById(view, R.id.vehicle_number_edittxt);
      if (vehicleNumberEdittxt == null) {
        break missingId;
      }
      i = R.id.vehicle_number_ll;
      final LinearLayout vehicleNumberLl = ViewBindings.findChildViewById(view, R.id.vehicle_number_ll);
      if (vehicleNumberLl == null) {
        break missingId;
      }
      i = R.id.vehicle_type_header;
      final TextView vehicleTypeHeader = ViewBindings.findChildViewById(view, R.id.vehicle_type_header);
      if (vehicleTypeHeader == null) {
        break missingId;
      }
      i = R.id.vehicle_type_ll;
      final LinearLayout vehicleTypeLl = ViewBindings.findChildViewById(view, R.id.vehicle_type_ll);
      if (vehicleTypeLl == null) {
        break missingId;
      }
      i = R.id.vin_edittxt;
      final EditText vinEdittxt = ViewBindings.findChildViewById(view, R.id.vin_edittxt);
      if (vinEdittxt == null) {
        break missingId;
      }
      // vin_ll is the final id checked. A new view needs its own block before the constructor
      // call, with i set first, so that a missing id is reported under its own name.
      i = R.id.vin_ll;
      final LinearLayout vinLl = ViewBindings.findChildViewById(view, R.id.vin_ll);
      if (vinLl == null) {
        break missingId;
      }
      // Reached only when every lookup succeeded. view itself becomes root, so the root element of
      // the inflated tree must be a CoordinatorLayout, whichever children were found.
      return new ActivityNewRegistrationBinding((CoordinatorLayout) view, aadharNumberEdittxt,
          aadharNumberLl, aadharOptionalEdittxt, additionalDriverIdOptionalEdittxt, additionalInfo,
          additionalInfotxt, addressEdittxt, addressOptionalEdittxt, bottomsheet, btnsubmit, checkBox,
          confirmPasswordEdittxt, confirmPasswordLl, connector1, connector1Ll, connector1Txt,
          connector2, connector2Ll, connector2Txt, connector3, connector3Ll, connector3Txt, connector4,
          connector4Ll, connector4Txt, connectorTypeHeader, corporateCodeEdittxt, corporateCodeLl,
          corporateName, cpoCodeEdittxt, cpoCodeLl, cpoCodeOptionalEdittxt, dobOptionalEdittxt,
          driverIdentificationEdittxt, driverIdentificationLl,
          driverIdentificationOptionalEdittxt, emailIdEdittxt, emailIdOptionalEdittxt, emialIdLl,
          employeeCodeEdittxt, employeeCodeLl, employeeCodeOptionalEdittxt, firstTypeImage,
          firstTypeLl, firstTypeText, fourthTypeImage, fourthTypeLl, fourthTypeText, loginIdEdittxt,
          loginIdLl, manufacturerSpinner, mobileNumBoxLl, mobileNumber, modelSpinner, nameLl,
          optionalAadharLl, optionalAdditionalDriverIdLl, optionalAddressLl, optionalCpoCodeLl,
          optionalDateOfBirthLl, optionalDriverIdentificationLl, optionalEmailIdLl,
          optionalEmployeeCodeLl, passwordEdittxt, passwordHint, passwordLl, profileConnecterType,
          radioButtonCorporate, radioButtonGuest, radioButtonSelf, reqDobEdittxt, requiredAddressLl,
          requiredDobLl, requiredInfo, requiredInfoTxt, secondTypeImage, secondTypeLl, secondTypeText,
          supportedConnectorLl, thirdTypeImage, thirdTypeLl, thirdTypeText, txtname,
          usertypeRadioGroup, vehicleDetailsTxt, vehicleInfo, vehicleNumberEdittxt, vehicleNumberLl,
          vehicleTypeHeader, vehicleTypeLl, vinEdittxt, vinLl);
    }
    // Runs only after a break, with i holding the id whose lookup returned null. getResourceName
    // turns the integer into its package:type/name form, so the message names the layout id
    // instead of a raw number.
    final String resourceName = view.getResources().getResourceName(i);
    // The missing view is signalled with a NullPointerException. A caller that wants to recover
    // must catch it around bind, inflate or inflateAndAttach; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
