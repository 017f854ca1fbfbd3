/*
 * Gives typed access to the two views of the activity_khalti_pg layout, a WebView and a
 * ProgressBar under a ConstraintLayout root. inflate builds the tree and passes it to bind, which
 * finds both views by id and throws naming the first one missing.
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

import com.calrano.techperspect.R;

import androidx.viewbinding.ViewBindings;

public final class KhaltiPgBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Bound to id khaltiPaymentWebView, not to an id named after the field, so search the layout by
   * that id.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar progressBar;

  public KhaltiPgBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webView,
      @NonNull ProgressBar progressBar) {
    this.root = rootView;
    this.webView = webView;
    this.progressBar = progressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static KhaltiPgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KhaltiPgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind works on the layout's own root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_khalti_pg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KhaltiPgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // If khaltiPaymentWebView is missing, the break happens here with id still set to it, so
      // progressBar is never looked up.
      id = R.id.khaltiPaymentWebView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Runs only after both lookups succeed; the top view must be a ConstraintLayout for this
      // cast.
      return new KhaltiPgBinding((ConstraintLayout) rootView, webView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
