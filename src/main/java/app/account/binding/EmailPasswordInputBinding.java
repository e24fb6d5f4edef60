/*
 * Binds the email password layout. bind resolves the eye icon and the password field by ID beneath
 * the given root, and inflate creates the layout before delegating to bind. A lookup that returns
 * null stops binding and raises NullPointerException naming that view's resource ID.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.account.R;

public final class EmailPasswordInputBinding implements ViewProvider {

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final AppCompatImageView eyeIc;

	@NonNull
	public final AppCompatEditText passwordEdit;

	public EmailPasswordInputBinding(
			@NonNull ConstraintLayout root,
			@NonNull AppCompatImageView eyeIc,
			@NonNull AppCompatEditText passwordEdit
	) {
		this.root = root;
		this.eyeIc = eyeIc;
		this.passwordEdit = passwordEdit;
	}

	@NonNull
	@Override
	public ConstraintLayout getView() {
		return root;
	}

	@NonNull
	public static EmailPasswordInputBinding bind(@NonNull View view) {
		int id;
		missingId:
		{
			// Because id is reassigned just before each lookup, a missing password_edit alone
			// makes the message name password_edit. A missing eye_ic stops binding before
			// password_edit is searched.
			id = R.id.eye_ic;
			AppCompatImageView eyeIc = (AppCompatImageView) ViewFinder.findView(view, id);
			if (eyeIc == null) {
				break missingId;
			}

			id = R.id.password_edit;
			AppCompatEditText passwordEdit = (AppCompatEditText) ViewFinder.findView(view, id);
			if (passwordEdit == null) {
				break missingId;
			}

			return new EmailPasswordInputBinding(
					(ConstraintLayout) view,
					eyeIc,
					passwordEdit
			);
		}

		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static EmailPasswordInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The layout is inflated unattached, with parent only supplying layout params. It is added
		// afterwards when attachToParent is set, which then requires a non-null parent.
		View root = inflater.inflate(R.layout.layout_email_password_input, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
