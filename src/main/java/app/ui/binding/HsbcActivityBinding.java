/*
 * Gives typed access to the activity_hsbcactivity layout: a TextView, an EditText with its
 * TextView label, and an included toolbar bound through ToolbarBinding2. inflate builds the tree
 * and passes it to bind, which finds the four views in order, binds the toolbar include, and
 * throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrano.techperspect.R;

import androidx.viewbinding.ViewBindings;

public final class HsbcActivityBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView confirmButton;

  /**
   * The binding stores only the view, not its contents, so the entered text must be read from this
   * EditText when it is needed.
   */
  @NonNull
  public final EditText enterUpiEdt;

  @NonNull
  public final TextView enterUpiTxt;

  /**
   * Nested binding for the include with id toolbar; the views inside that layout are reached
   * through this object.
   */
  @NonNull
  public final ToolbarBinding2 toolbar;

  public HsbcActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirmButton,
      @NonNull EditText enterUpiEdt, @NonNull TextView enterUpiTxt,
      @NonNull ToolbarBinding2 toolbar) {
    this.root = rootView;
    this.confirmButton = confirmButton;
    this.enterUpiEdt = enterUpiEdt;
    this.enterUpiTxt = enterUpiTxt;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HsbcActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsbcActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root itself when attachToParent is true, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.activity_hsbcactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsbcActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup; if enter_upi_txt is absent, the first two lookups pass and
      // the message names enter_upi_txt.
      id = R.id.confirm_button;
      TextView confirmButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.enter_upi_edt;
      EditText enterUpiEdt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (enterUpiEdt == null) {
        break missingId;
      }

      id = R.id.enter_upi_txt;
      TextView enterUpiTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enterUpiTxt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding2.bind runs before the constructor, so a failure inside the toolbar layout
      // surfaces from that call instead of from the throw below.
      ToolbarBinding2 binding_toolbar = ToolbarBinding2.bind(toolbar);

      // Reached only when all four lookups succeed; the top view must be a ConstraintLayout for
      // this cast.
      return new HsbcActivityBinding((ConstraintLayout) rootView, confirmButton, enterUpiEdt,
          enterUpiTxt, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
