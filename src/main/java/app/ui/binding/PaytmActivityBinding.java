/*
 * Wraps the activity_paytm layout in a holder of typed view references. inflate builds the view
 * tree and hands it to bind, which looks up the web view and progress bar by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrano.techperspect.R;

public final class PaytmActivityBinding {

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final ConstraintLayout container;

	@NonNull
	public final WebView paytmWebView;

	@NonNull
	public final ProgressBar progressBar;

	public PaytmActivityBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container,
								 @NonNull WebView paytmWebView, @NonNull ProgressBar progressBar) {
		this.root = root;
		this.container = container;
		this.paytmWebView = paytmWebView;
		this.progressBar = progressBar;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static PaytmActivityBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PaytmActivityBinding inflate(@NonNull LayoutInflater inflater,
											   @Nullable ViewGroup parent, boolean attachToParent) {
		// The view is never attached by the inflater; parent only supplies layout parameters, and
		// addView attaches it when asked. A null parent with attachToParent true fails at addView.
		View root = inflater.inflate(R.layout.activity_paytm, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static PaytmActivityBinding bind(@NonNull View rootView) {
		int id;
		// Each failed lookup breaks out of this block with id still holding that view's id, so the
		// message below names it.
		missingId:
		{
			// container and root are the same object, because rootView is cast twice.
			ConstraintLayout container = (ConstraintLayout) rootView;

			id = R.id.paytm_webview;
			WebView paytmWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
			if (paytmWebView == null) {
				break missingId;
			}

			id = R.id.progressBar;
			ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			return new PaytmActivityBinding((ConstraintLayout) rootView, container, paytmWebView,
					progressBar);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
