/*
 * Binds the activity_razor_pay layout: a ConstraintLayout root holding a ProgressBar and a
 * WebView, both required. The inflate overloads build the tree and call bind, which looks each
 * view up by id and either returns a binding or throws NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;

public final class RazorPayBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView razorPayWebView;

  public RazorPayBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull WebView razorPayWebView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.razorPayWebView = razorPayWebView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RazorPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static RazorPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_razor_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RazorPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.razor_pay_webview;
      WebView razorPayWebView = ViewBindings.findChildViewById(rootView, id);
      if (razorPayWebView == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a top view that is not a ConstraintLayout throws
      // ClassCastException here, after both lookups have succeeded.
      return new RazorPayBinding((ConstraintLayout) rootView, progressBar, razorPayWebView);
    }
    // Reached only through a break, so id is progressBar's id if that lookup failed, otherwise
    // razor_pay_webview's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
