/*
 * Gives typed access to the views of the payment-page layout: a WebView and a ProgressBar inside a
 * ConstraintLayout root. Either inflate overload inflates the layout and hands its root to bind.
 * bind looks each child up by ID and either returns a binding holding all three views or throws a
 * NullPointerException naming the first ID it could not find.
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

public final class ActivityCcAvenuePgBinding {
  /**
   * Root of the layout as returned by getRoot. bind fills it by casting its argument, so a root
   * that is not a ConstraintLayout throws ClassCastException once both lookups pass.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WebView paymentWebView;

  @NonNull
  public final ProgressBar progressBar;

  public ActivityCcAvenuePgBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView paymentWebView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.paymentWebView = paymentWebView;
    this.progressBar = progressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCcAvenuePgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCcAvenuePgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // The view is attached by hand below, and passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_cc_avenue_pg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCcAvenuePgBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ccavenuePaymentWebView;
      WebView paymentWebView = ViewBindings.findChildViewById(rootView, id);
      if (paymentWebView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityCcAvenuePgBinding((ConstraintLayout) rootView, paymentWebView,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
