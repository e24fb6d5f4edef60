/*
 * Binds the phone input layout and holds final references to the area code and phone entry views,
 * dividers, an icon, a flag image, the login button and two included sections. bind finds eleven
 * views by ID in a fixed order and turns the two included ones into nested SocialLoginBinding and
 * FeedbackHeaderBinding objects. It raises NullPointerException for the first ID not found.
 * inflate builds the layout and delegates to bind, and getView returns the root.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.account.R;
import com.lanlatix.weparty.commonui.widget.CommonButton;

public final class PhoneInputBinding implements ViewProvider {

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final AppCompatTextView areaCode;

	@NonNull
	public final ConstraintLayout areaCodeLayout;

	/**
	 * divideLine and phoneLayoutBottomLine are held as plain View, so bind applies no cast to
	 * them.
	 */
	@NonNull
	public final View divideLine;

	@NonNull
	public final AppCompatImageView lamaIcon;

	@NonNull
	public final SocialLoginBinding loginWay;

	@NonNull
	public final CommonButton loginButton;

	@NonNull
	public final FeedbackHeaderBinding loginTitle;

	@NonNull
	public final NetworkImageView nationalFlag;

	@NonNull
	public final AppCompatEditText phoneEdit;

	@NonNull
	public final ConstraintLayout phoneLayout;

	@NonNull
	public final View phoneLayoutBottomLine;

	public PhoneInputBinding(
			@NonNull ConstraintLayout root,
			@NonNull AppCompatTextView areaCode,
			@NonNull ConstraintLayout areaCodeLayout,
			@NonNull View divideLine,
			@NonNull AppCompatImageView lamaIcon,
			@NonNull SocialLoginBinding loginWay,
			@NonNull CommonButton loginButton,
			@NonNull FeedbackHeaderBinding loginTitle,
			@NonNull NetworkImageView nationalFlag,
			@NonNull AppCompatEditText phoneEdit,
			@NonNull ConstraintLayout phoneLayout,
			@NonNull View phoneLayoutBottomLine
	) {
		this.root = root;
		this.areaCode = areaCode;
		this.areaCodeLayout = areaCodeLayout;
		this.divideLine = divideLine;
		this.lamaIcon = lamaIcon;
		this.loginWay = loginWay;
		this.loginButton = loginButton;
		this.loginTitle = loginTitle;
		this.nationalFlag = nationalFlag;
		this.phoneEdit = phoneEdit;
		this.phoneLayout = phoneLayout;
		this.phoneLayoutBottomLine = phoneLayoutBottomLine;
	}

	@NonNull
	@Override
	public ConstraintLayout getView() {
		return root;
	}

	@NonNull
	public static PhoneInputBinding bind(@NonNull View view) {
		// Before each lookup, id is set to the ID being searched, so a break leaves it naming the
		// first missing view. For example, if phone_edit is absent, the eight earlier lookups have
		// succeeded, phone_layout and the bottom line are never searched, and the error names
		// phone_edit.
		int id;
		missingId:
		{
			id = R.id.area_code;
			AppCompatTextView areaCode = (AppCompatTextView) ViewFinder.findView(view, id);
			if (areaCode == null) {
				break missingId;
			}

			id = R.id.area_code_layout;
			// Each cast runs right after its lookup, so a view of the wrong class under a known ID
			// throws ClassCastException here instead of reaching the null check.
			ConstraintLayout areaCodeLayout = (ConstraintLayout) ViewFinder.findView(view, id);
			if (areaCodeLayout == null) {
				break missingId;
			}

			id = R.id.divide_line;
			View divideLine = ViewFinder.findView(view, id);
			if (divideLine == null) {
				break missingId;
			}

			id = R.id.lama_icon;
			AppCompatImageView lamaIcon = (AppCompatImageView) ViewFinder.findView(view, id);
			if (lamaIcon == null) {
				break missingId;
			}

			id = R.id.layout_login_way;
			View loginWayView = ViewFinder.findView(view, id);
			if (loginWayView == null) {
				break missingId;
			}
			SocialLoginBinding loginWay = SocialLoginBinding.bind(loginWayView);

			id = R.id.login_button;
			CommonButton loginButton = (CommonButton) ViewFinder.findView(view, id);
			if (loginButton == null) {
				break missingId;
			}

			id = R.id.login_title;
			// As with layout_login_way, the included header is null-checked as a plain View before
			// FeedbackHeaderBinding.bind receives it.
			View loginTitleView = ViewFinder.findView(view, id);
			if (loginTitleView == null) {
				break missingId;
			}
			FeedbackHeaderBinding loginTitle = FeedbackHeaderBinding.bind(loginTitleView);

			id = R.id.national_flag;
			NetworkImageView nationalFlag = (NetworkImageView) ViewFinder.findView(view, id);
			if (nationalFlag == null) {
				break missingId;
			}

			id = R.id.phone_edit;
			AppCompatEditText phoneEdit = (AppCompatEditText) ViewFinder.findView(view, id);
			if (phoneEdit == null) {
				break missingId;
			}

			id = R.id.phone_layout;
			ConstraintLayout phoneLayout = (ConstraintLayout) ViewFinder.findView(view, id);
			if (phoneLayout == null) {
				break missingId;
			}

			id = R.id.phone_layout_bottom_line;
			View phoneLayoutBottomLine = ViewFinder.findView(view, id);
			if (phoneLayoutBottomLine == null) {
				break missingId;
			}

			// The outer view itself becomes root and must be a ConstraintLayout. areaCodeLayout
			// and phoneLayout are separate ConstraintLayouts found inside it.
			return new PhoneInputBinding(
					(ConstraintLayout) view,
					areaCode,
					areaCodeLayout,
					divideLine,
					lamaIcon,
					loginWay,
					loginButton,
					loginTitle,
					nationalFlag,
					phoneEdit,
					phoneLayout,
					phoneLayoutBottomLine
			);
		}

		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
		// Delegates with no parent and no attaching, giving a detached root.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated with attachToRoot false so the returned view is the layout root that bind
		// expects. A true attachToParent then needs a non-null parent for addView.
		View root = inflater.inflate(R.layout.activity_phone_input, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
