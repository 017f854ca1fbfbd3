/*
 * Looks up six views under a layout whose root is a NestedScrollView: a header text, a close
 * image, a WebView, a progress bar, a header row and a subtitle. Callers inflate the layout
 * themselves and pass its root to bind. bind casts the root first, then checks each id in turn. It
 * either builds the binding or throws an exception naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;

/**
 * Typed view references for a screen whose root is a NestedScrollView. rootView and bottomSheetLl are
 * always the same object.
 */
public final class RegisterTermsBinding {
  public final NestedScrollView rootView;

  public final NestedScrollView bottomSheetLl;

  public final TextView headerTxt;

  public final ImageView closeBtn;

  public final WebView registerTerms;

  public final ProgressBar regProgressBar;

  public final LinearLayout headerLl;

  public final TextView subtitleText;

  public RegisterTermsBinding(NestedScrollView rootView, NestedScrollView bottomSheetLl,
      TextView headerTxt, ImageView closeBtn, WebView registerTerms,
      ProgressBar regProgressBar, LinearLayout headerLl, TextView subtitleText) {
    this.rootView = rootView;
    this.bottomSheetLl = bottomSheetLl;
    this.headerTxt = headerTxt;
    this.closeBtn = closeBtn;
    this.registerTerms = registerTerms;
    this.regProgressBar = regProgressBar;
    this.headerLl = headerLl;
    this.subtitleText = subtitleText;
  }

  public static RegisterTermsBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any id is checked.
      NestedScrollView rootScrollView = (NestedScrollView) rootView;

      // Field names differ from ids: headerTxt comes from bottomText, headerLl from
      // tap_action_layout and subtitleText from textView2. Search by id when editing the layout.
      id = R.id.bottomText;
      TextView headerTxt = ViewBindings.findChildViewById(rootView, id);
      if (headerTxt == null) {
        break missingId;
      }

      id = R.id.closeimg;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.registerterms;
      WebView registerTerms = ViewBindings.findChildViewById(rootView, id);
      if (registerTerms == null) {
        break missingId;
      }

      id = R.id.regprogressBar;
      ProgressBar regProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (regProgressBar == null) {
        break missingId;
      }

      id = R.id.tap_action_layout;
      LinearLayout headerLl = ViewBindings.findChildViewById(rootView, id);
      if (headerLl == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new RegisterTermsBinding(rootScrollView, rootScrollView, headerTxt,
          closeBtn, registerTerms, regProgressBar, headerLl, subtitleText);
    }
    // Reached only through a break, with id still holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
