/*
 * Binds the login screen layout and exposes its root, login buttons, text links, a barrier, a
 * video background and an included social login section as final typed fields. bind walks the view
 * IDs in one fixed order and stops with a NullPointerException at the first absent view. It wraps
 * the included section in its own SocialLoginBinding. Both inflate variants create the layout and
 * then call bind, so a returned binding has found each view it looked up.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.effect.video.WeVideoView;
import com.lanlatix.weparty.account.R;

public final class LoginBinding implements ViewProvider {

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final AppCompatImageView appIcon;

	@NonNull
	public final AppCompatTextView cnTestLoginBtn;

	@NonNull
	public final AppCompatTextView fbLoginBtn;

	@NonNull
	public final AppCompatTextView googleLoginBtn;

	/**
	 * Holds a nested binding built from the view found under layout_login_way, not the view
	 * itself.
	 */
	@NonNull
	public final SocialLoginBinding loginWay;

	@NonNull
	public final Barrier loginBarrier;

	@NonNull
	public final AppCompatTextView tvDebug;

	@NonNull
	public final AppCompatTextView tvFeedback;

	@NonNull
	public final AppCompatTextView tvSelectLanguage;

	@NonNull
	public final AppCompatTextView userAgreementTv;

	@NonNull
	public final WeVideoView videoBg;

	@NonNull
	public final AppCompatTextView vkLoginBtn;

	public LoginBinding(
			@NonNull ConstraintLayout root,
			@NonNull AppCompatImageView appIcon,
			@NonNull AppCompatTextView cnTestLoginBtn,
			@NonNull AppCompatTextView fbLoginBtn,
			@NonNull AppCompatTextView googleLoginBtn,
			@NonNull SocialLoginBinding loginWay,
			@NonNull Barrier loginBarrier,
			@NonNull AppCompatTextView tvDebug,
			@NonNull AppCompatTextView tvFeedback,
			@NonNull AppCompatTextView tvSelectLanguage,
			@NonNull AppCompatTextView userAgreementTv,
			@NonNull WeVideoView videoBg,
			@NonNull AppCompatTextView vkLoginBtn
	) {
		this.root = root;
		this.appIcon = appIcon;
		this.cnTestLoginBtn = cnTestLoginBtn;
		this.fbLoginBtn = fbLoginBtn;
		this.googleLoginBtn = googleLoginBtn;
		this.loginWay = loginWay;
		this.loginBarrier = loginBarrier;
		this.tvDebug = tvDebug;
		this.tvFeedback = tvFeedback;
		this.tvSelectLanguage = tvSelectLanguage;
		this.userAgreementTv = userAgreementTv;
		this.videoBg = videoBg;
		this.vkLoginBtn = vkLoginBtn;
	}

	@NonNull
	@Override
	public ConstraintLayout getView() {
		return root;
	}

	@NonNull
	public static LoginBinding bind(@NonNull View view) {
		// id records the ID being searched, so when a break leaves the labeled block, the
		// exception below names the first missing view. There are twelve lookups; a missing
		// tv_feedback means the first seven succeeded and the rest are skipped.
		int id;
		missingId:
		{
			id = R.id.app_icon_iv;
			AppCompatImageView appIcon = (AppCompatImageView) ViewFinder.findView(view, id);
			if (appIcon == null) {
				break missingId;
			}

			id = R.id.cn_test_login_btn;
			AppCompatTextView cnTestLoginBtn = (AppCompatTextView) ViewFinder.findView(view, id);
			if (cnTestLoginBtn == null) {
				break missingId;
			}

			id = R.id.fb_login_btn;
			AppCompatTextView fbLoginBtn = (AppCompatTextView) ViewFinder.findView(view, id);
			if (fbLoginBtn == null) {
				break missingId;
			}

			id = R.id.google_login_btn;
			AppCompatTextView googleLoginBtn = (AppCompatTextView) ViewFinder.findView(view, id);
			if (googleLoginBtn == null) {
				break missingId;
			}

			id = R.id.layout_login_way;
			// The included layout is looked up as a plain View and checked for null here. Only
			// then is it handed to SocialLoginBinding.bind, which builds the nested binding from
			// it.
			View loginWayView = ViewFinder.findView(view, id);
			if (loginWayView == null) {
				break missingId;
			}
			SocialLoginBinding loginWay = SocialLoginBinding.bind(loginWayView);

			id = R.id.login_barrier;
			Barrier loginBarrier = (Barrier) ViewFinder.findView(view, id);
			if (loginBarrier == null) {
				break missingId;
			}

			id = R.id.tv_debug;
			AppCompatTextView tvDebug = (AppCompatTextView) ViewFinder.findView(view, id);
			if (tvDebug == null) {
				break missingId;
			}

			id = R.id.tv_feedback;
			AppCompatTextView tvFeedback = (AppCompatTextView) ViewFinder.findView(view, id);
			if (tvFeedback == null) {
				break missingId;
			}

			id = R.id.tv_select_language;
			AppCompatTextView tvSelectLanguage = (AppCompatTextView) ViewFinder.findView(view, id);
			if (tvSelectLanguage == null) {
				break missingId;
			}

			id = R.id.user_agreement_tv;
			AppCompatTextView userAgreementTv = (AppCompatTextView) ViewFinder.findView(view, id);
			if (userAgreementTv == null) {
				break missingId;
			}

			id = R.id.video_bg;
			WeVideoView videoBg = (WeVideoView) ViewFinder.findView(view, id);
			if (videoBg == null) {
				break missingId;
			}

			id = R.id.vk_login_btn;
			AppCompatTextView vkLoginBtn = (AppCompatTextView) ViewFinder.findView(view, id);
			if (vkLoginBtn == null) {
				break missingId;
			}

			return new LoginBinding(
					(ConstraintLayout) view,
					appIcon,
					cnTestLoginBtn,
					fbLoginBtn,
					googleLoginBtn,
					loginWay,
					loginBarrier,
					tvDebug,
					tvFeedback,
					tvSelectLanguage,
					userAgreementTv,
					videoBg,
					vkLoginBtn
			);
		}

		// getResourceName turns the numeric ID into its package:type/name form for the message.
		// This line is reached only through a break.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the inflater has no container to build layout params from, and the
		// result is left detached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false so that inflate returns the inflated root itself for bind.
		// Attaching by hand keeps that, and attachToParent true requires a non-null parent.
		View root = inflater.inflate(R.layout.activity_login, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
