/*
 * Wraps the account input layout in an object holding typed references to its root and four child
 * views. inflate creates the layout and passes its root to bind. bind finds each child by ID in a
 * fixed order and fails on the first one that is absent. getView hands back the root for the
 * ViewProvider contract.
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

import com.lanlatix.weparty.account.R;

public final class AccountInputBinding implements ViewProvider {

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final AppCompatEditText etAccount;

	@NonNull
	public final AppCompatImageView clearIv;

	@NonNull
	public final AppCompatImageView emailCloseExpand;

	@NonNull
	public final AppCompatTextView tvSend;

	public AccountInputBinding(
			@NonNull ConstraintLayout root,
			@NonNull AppCompatEditText etAccount,
			@NonNull AppCompatImageView clearIv,
			@NonNull AppCompatImageView emailCloseExpand,
			@NonNull AppCompatTextView tvSend
	) {
		this.root = root;
		this.etAccount = etAccount;
		this.clearIv = clearIv;
		this.emailCloseExpand = emailCloseExpand;
		this.tvSend = tvSend;
	}

	@NonNull
	@Override
	public ConstraintLayout getView() {
		return root;
	}

	@NonNull
	public static AccountInputBinding bind(@NonNull View view) {
		int id;
		missingId:
		{
			// id is set before each lookup, so after a break it still names the first view not
			// found. For example, with et_account present and iv_clear absent, the error names
			// iv_clear and the later lookups never run.
			id = R.id.et_account;
			AppCompatEditText etAccount = (AppCompatEditText) ViewFinder.findView(view, id);
			if (etAccount == null) {
				break missingId;
			}

			id = R.id.iv_clear;
			AppCompatImageView clearIv = (AppCompatImageView) ViewFinder.findView(view, id);
			if (clearIv == null) {
				break missingId;
			}

			id = R.id.iv_email_close_expand;
			AppCompatImageView emailCloseExpand = (AppCompatImageView) ViewFinder.findView(view, id);
			if (emailCloseExpand == null) {
				break missingId;
			}

			id = R.id.tv_send;
			AppCompatTextView tvSend = (AppCompatTextView) ViewFinder.findView(view, id);
			if (tvSend == null) {
				break missingId;
			}

			// The root cast throws ClassCastException unless the bound view is a ConstraintLayout.
			return new AccountInputBinding(
					(ConstraintLayout) view,
					etAccount,
					clearIv,
					emailCloseExpand,
					tvSend
			);
		}

		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static AccountInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent lets the inflater build layout params for it, while attaching is done by
		// hand below. attachToParent true with a null parent fails at addView.
		View root = inflater.inflate(R.layout.layout_account_input, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
