/*
 * Wraps a toolbar layout in typed references to its back button, help icon, label text and menu
 * button. It offers bind only, so the toolbar must already exist, for example inside another
 * layout. bind finds each child by id and throws a NullPointerException naming the first one
 * missing.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrano.techperspect.R;

public final class ToolbarBinding2 {

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final ImageView backButton;

	@NonNull
	public final ImageView helpIcon;

	@NonNull
	public final TextView labelText;

	@NonNull
	public final ImageView menuButton;

	/**
	 * The arguments are stored unchecked; bind is the path that confirms each view was found.
	 */
	public ToolbarBinding2(@NonNull ConstraintLayout root, @NonNull ImageView backButton,
							@NonNull ImageView helpIcon, @NonNull TextView labelText, @NonNull ImageView menuButton) {
		this.root = root;
		this.backButton = backButton;
		this.helpIcon = helpIcon;
		this.labelText = labelText;
		this.menuButton = menuButton;
	}

	@NonNull
	public static ToolbarBinding2 bind(@NonNull View rootView) {
		int id;
		// Each break leaves id set to the failed lookup, which the code after the block reports by
		// resource name.
		missingId:
		{
			id = R.id.backBtn;
			ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (backButton == null) {
				break missingId;
			}

			id = R.id.help_icon;
			ImageView helpIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (helpIcon == null) {
				break missingId;
			}

			id = R.id.labeltext;
			TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (labelText == null) {
				break missingId;
			}

			id = R.id.menu_icon;
			ImageView menuButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (menuButton == null) {
				break missingId;
			}

			// The toolbar's root must be a ConstraintLayout, or this cast throws
			// ClassCastException.
			return new ToolbarBinding2((ConstraintLayout) rootView, backButton, helpIcon, labelText,
					menuButton);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
