/*
 * Binds four child views of a toolbar layout whose root is a ConstraintLayout. bind looks up each
 * id in turn and throws an exception naming the first one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;

/**
 * All fields are final and filled once, either from bind or from direct construction.
 */
public final class ToolbarBinding {
  public final ConstraintLayout rootView;

  public final ImageView backBtn;

  public final TextView toolbarTitle;

  public final ImageView helpIcon;

  public final ImageView homeIcon;

  public ToolbarBinding(ConstraintLayout rootView, ImageView backBtn, TextView toolbarTitle,
      ImageView helpIcon, ImageView homeIcon) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.toolbarTitle = toolbarTitle;
    this.helpIcon = helpIcon;
    this.homeIcon = homeIcon;
  }

  public static ToolbarBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // toolbarTitle comes from header_txt and homeIcon from menu_icon, so the ids do not match
      // the field names.
      id = R.id.header_txt;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.help_icon;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      ImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeIcon == null) {
        break missingId;
      }

      // The root is cast only here, so a root of the wrong type surfaces as ClassCastException
      // only after every id has been found.
      return new ToolbarBinding((ConstraintLayout) rootView, backBtn, toolbarTitle, helpIcon,
          homeIcon);
    }
    // Reached only through a break, and turns the failing id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
