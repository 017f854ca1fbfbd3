/*
 * Declares the views of the activity_login_two data-binding layout as final fields on an abstract
 * ViewDataBinding subclass. inflate resolves the default binding component and hands it to
 * inflateWithComponent. That method asks ViewDataBinding.inflateInternal to build the layout
 * together with its binding object, then casts the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calrano.techperspect.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract, so instances come from inflate rather than new, and the cast there needs the object
 * built for activity_login_two to be a subclass of this class.
 */
public abstract class LoginTwoBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Passes the component, root and local field count up to ViewDataBinding; the nine views are
   * only stored here.
   */
  public LoginTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, CheckBox checkBox, TextView primaryText, TextView secondaryText,
      TextView tertiaryText, TextView actionText, EditText inputEdit, ImageView iconImage,
      TextInputLayout inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.checkBox = checkBox;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.actionText = actionText;
    this.inputEdit = inputEdit;
    this.iconImage = iconImage;
    this.inputLayout = inputLayout;
  }

  @NonNull
  public static LoginTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil, so a caller who sets none gets the same
    // result as inflateWithComponent with that default.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginTwoBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object viewComponent) {
    // Inflates with no parent and without attaching, so the caller attaches the root obtained from
    // getRoot.
    return (LoginTwoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_two, null, false, viewComponent);
  }
}
