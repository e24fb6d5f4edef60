/*
 * Binds the phone login layout: final references to the tip and link texts, the phone text, the
 * login button, and two included sections for password input and the header. bind looks up seven
 * IDs in a fixed order and wraps layout_password_input and login_title in PasswordInputBinding and
 * FeedbackHeaderBinding. It throws NullPointerException naming the first ID that is absent. The
 * inflate variants build the layout and delegate to bind.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.account.R;
import com.lanlatix.weparty.commonui.widget.CommonButton;

public final class PhoneLoginBinding implements ViewProvider {

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final AppCompatTextView enterPasswordTip;

	@NonNull
	public final AppCompatTextView forgetPassword;

	/**
	 * Holds the binding built from the view under layout_password_input, not that view.
	 */
	@NonNull
	public final PasswordInputBinding passwordInput;

	@NonNull
	public final CommonButton loginButton;

	@NonNull
	public final FeedbackHeaderBinding loginTitle;

	@NonNull
	public final AppCompatTextView loginTv;

	@NonNull
	public final AppCompatTextView phone;

	public PhoneLoginBinding(
			@NonNull ConstraintLayout root,
			@NonNull AppCompatTextView enterPasswordTip,
			@NonNull AppCompatTextView forgetPassword,
			@NonNull PasswordInputBinding passwordInput,
			@NonNull CommonButton loginButton,
			@NonNull FeedbackHeaderBinding loginTitle,
			@NonNull AppCompatTextView loginTv,
			@NonNull AppCompatTextView phone
	) {
		this.root = root;
		this.enterPasswordTip = enterPasswordTip;
		this.forgetPassword = forgetPassword;
		this.passwordInput = passwordInput;
		this.loginButton = loginButton;
		this.loginTitle = loginTitle;
		this.loginTv = loginTv;
		this.phone = phone;
	}

	@NonNull
	@Override
	public ConstraintLayout getView() {
		return root;
	}

	@NonNull
	public static PhoneLoginBinding bind(@NonNull View view) {
		// id holds the ID of the lookup in progress, so after a break the code below can name it.
		// For example, a missing login_tv means the first five lookups, including both included
		// sections, succeeded and phone is never searched.
		int id;
		missingId:
		{
			id = R.id.enter_password_tip;
			AppCompatTextView enterPasswordTip = (AppCompatTextView) ViewFinder.findView(view, id);
			if (enterPasswordTip == null) {
				break missingId;
			}

			id = R.id.forget_password;
			AppCompatTextView forgetPassword = (AppCompatTextView) ViewFinder.findView(view, id);
			if (forgetPassword == null) {
				break missingId;
			}

			id = R.id.layout_password_input;
			// Only a found view reaches PasswordInputBinding.bind; a null one breaks out with id
			// still set to layout_password_input.
			View passwordInputView = ViewFinder.findView(view, id);
			if (passwordInputView == null) {
				break missingId;
			}
			PasswordInputBinding passwordInput = PasswordInputBinding.bind(passwordInputView);

			id = R.id.login_button;
			CommonButton loginButton = (CommonButton) ViewFinder.findView(view, id);
			if (loginButton == null) {
				break missingId;
			}

			id = R.id.login_title;
			View loginTitleView = ViewFinder.findView(view, id);
			if (loginTitleView == null) {
				break missingId;
			}
			FeedbackHeaderBinding loginTitle = FeedbackHeaderBinding.bind(loginTitleView);

			id = R.id.login_tv;
			AppCompatTextView loginTv = (AppCompatTextView) ViewFinder.findView(view, id);
			if (loginTv == null) {
				break missingId;
			}

			id = R.id.phone;
			AppCompatTextView phone = (AppCompatTextView) ViewFinder.findView(view, id);
			if (phone == null) {
				break missingId;
			}

			// The bound view is cast to ConstraintLayout for root, so binding a view of another
			// class throws ClassCastException.
			return new PhoneLoginBinding(
					(ConstraintLayout) view,
					enterPasswordTip,
					forgetPassword,
					passwordInput,
					loginButton,
					loginTitle,
					loginTv,
					phone
			);
		}

		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent means no layout params from a container and no attaching.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot stays false so that inflate returns the layout root itself for bind.
		// addView then attaches it when asked, which needs a non-null parent.
		View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
