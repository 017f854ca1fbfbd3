package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.calrano.techperspect.R;

/**
 * Fills a bindings array by view id, then hands the typed views to LoginTwoBinding.
 */
public class LoginActivityBinding extends LoginTwoBinding {

	// Maps view ids to their index in the bindings array
	public static final SparseIntArray viewIdKeys;

	static {
		// Slot 0 is kept for the root, so ids start at 1. Nine ids plus the root make the 10 slots
		// requested below.
		viewIdKeys = new SparseIntArray();
		viewIdKeys.put(R.id.login_logo, 1);
		viewIdKeys.put(R.id.mobile_number_text_input, 2);
		viewIdKeys.put(R.id.loginID_edtxt, 3);
		viewIdKeys.put(R.id.login_btn, 4);
		viewIdKeys.put(R.id.link_signup, 5);
		viewIdKeys.put(R.id.linkforskiplogin, 6);
		viewIdKeys.put(R.id.guestUserPinType, 7);
		viewIdKeys.put(R.id.login_biometric_btn, 8);
		viewIdKeys.put(R.id.app_version, 9);
	}

	// views
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout root;

	public LoginActivityBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10,
				null, viewIdKeys));
	}

	public LoginActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Casts follow the superclass parameter order, not index order, so bindings[9] goes first.
		super(bindingComponent, root, 0
				, (android.widget.TextView) bindings[9]
				, (android.widget.CheckBox) bindings[7]
				, (android.widget.TextView) bindings[5]
				, (android.widget.TextView) bindings[6]
				, (android.widget.TextView) bindings[8]
				, (android.widget.TextView) bindings[4]
				, (android.widget.EditText) bindings[3]
				, (android.widget.ImageView) bindings[1]
				, (com.google.android.material.textfield.TextInputLayout) bindings[2]
		);
		this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.root.setTag(null);
		setRootTag(root);
		// Field initializers run after super returns, so dirtyFlags is all ones until invalidateAll
		// sets it to 0x1.
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	/**
	 * The flag is written under the instance lock, and requestRebind() runs only after the lock is released.
	 */
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// The layout declares no variables.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	public long dirtyFlags = 0xffffffffffffffffL;
}
