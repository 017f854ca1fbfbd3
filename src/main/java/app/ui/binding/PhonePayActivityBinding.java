/*
 * Wraps the activity_phone_pay layout in a holder of typed view references. inflate and
 * inflateWithParent build the view tree and pass it to bind. bind finds the web view and progress
 * bar by id, or throws a NullPointerException naming the first id it cannot find.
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

public final class PhonePayActivityBinding {

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final WebView phonePayWebView;

	@NonNull
	public final ProgressBar progressBar;

	public PhonePayActivityBinding(@NonNull ConstraintLayout root, @NonNull WebView phonePayWebView,
									@NonNull ProgressBar progressBar) {
		this.root = root;
		this.phonePayWebView = phonePayWebView;
		this.progressBar = progressBar;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static PhonePayActivityBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateWithParent(inflater, null, false);
	}

	@NonNull
	public static PhonePayActivityBinding inflateWithParent(@NonNull LayoutInflater inflater,
															@Nullable ViewGroup parent, boolean attachToParent) {
		// The view is added by hand only when attachToParent is true, which then needs a non-null
		// parent.
		View root = inflater.inflate(R.layout.activity_phone_pay, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static PhonePayActivityBinding bind(@NonNull View rootView) {
		int id;
		// A break leaves id set to the lookup that failed, and the code after the block turns that
		// id into its resource name.
		missingId:
		{
			id = R.id.phone_pay_webview;
			WebView phonePayWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
			if (phonePayWebView == null) {
				break missingId;
			}

			id = R.id.progressBar;
			ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			// The root must be a ConstraintLayout, or this cast throws ClassCastException.
			return new PhonePayActivityBinding((ConstraintLayout) rootView, phonePayWebView,
					progressBar);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
