/*
 * Binds the views of the email bind/unbind screen, whose state is shown by an icon, a state text,
 * the email text and an unbind button, into final fields. The inflate overloads create the layout
 * and delegate to bind. bind looks up all eleven children of the root by ID, stops at the first
 * one it cannot find, and otherwise builds the binding with the root cast to ConstraintLayout.
 * getView exposes that root to ViewProvider users.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.account.R;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.commonui.widget.MarqueeTextView;

/**
 * 邮箱的绑定、解绑界面
 */
public final class EmailBindUnbindBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnUnbind;

    /**
     * A nested ConstraintLayout inside the root, kept as its own field so it can be handled as a
     * group rather than only through the individual views it may contain.
     */
    @NonNull
    public final ConstraintLayout clEmailState;

    @NonNull
    public final AppCompatImageView ivEmail;

    @NonNull
    public final AppCompatImageView ivEmailState;

    @NonNull
    public final CommonTopBar topBar;

    @NonNull
    public final AppCompatTextView tvAccountReminder;

    @NonNull
    public final AppCompatTextView tvAccountReminderHint;

    @NonNull
    public final AppCompatTextView tvBindState;

    /**
     * Typed as MarqueeTextView rather than AppCompatTextView, so the layout must declare that
     * custom widget under this ID.
     */
    @NonNull
    public final MarqueeTextView tvEmail;

    @NonNull
    public final AppCompatTextView tvEmailStr;

    @NonNull
    public final View vEmailBg;

    /**
     * Only assigns fields; no lookups or checks happen here, so calling it directly with the wrong
     * views bypasses the guarantees of bind.
     */
    public EmailBindUnbindBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btnUnbind, @NonNull ConstraintLayout clEmailState,
            @NonNull AppCompatImageView ivEmail, @NonNull AppCompatImageView ivEmailState,
            @NonNull CommonTopBar topBar, @NonNull AppCompatTextView tvAccountReminder,
            @NonNull AppCompatTextView tvAccountReminderHint,
            @NonNull AppCompatTextView tvBindState, @NonNull MarqueeTextView tvEmail,
            @NonNull AppCompatTextView tvEmailStr, @NonNull View vEmailBg) {
        this.rootView = rootView;
        this.btnUnbind = btnUnbind;
        this.clEmailState = clEmailState;
        this.ivEmail = ivEmail;
        this.ivEmailState = ivEmailState;
        this.topBar = topBar;
        this.tvAccountReminder = tvAccountReminder;
        this.tvAccountReminderHint = tvAccountReminderHint;
        this.tvBindState = tvBindState;
        this.tvEmail = tvEmail;
        this.tvEmailStr = tvEmailStr;
        this.vEmailBg = vEmailBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static EmailBindUnbindBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflated root gets no parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailBindUnbindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view manually below, so the root always
        // stays the value handed to bind; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_email_bind_unbind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailBindUnbindBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported below.
        int id;
        // Lookups run in field order and stop at the first null: if both btn_unbind and v_email_bg
        // were absent, only btn_unbind would be named in the exception.
        missingId: {
            id = R.id.btn_unbind;
            AppCompatTextView btnUnbind = ViewFinder.findView(rootView, id);
            if (btnUnbind == null) {
                break missingId;
            }

            id = R.id.cl_email_state;
            ConstraintLayout clEmailState = ViewFinder.findView(rootView, id);
            if (clEmailState == null) {
                break missingId;
            }

            id = R.id.iv_email;
            AppCompatImageView ivEmail = ViewFinder.findView(rootView, id);
            if (ivEmail == null) {
                break missingId;
            }

            id = R.id.iv_email_state;
            AppCompatImageView ivEmailState = ViewFinder.findView(rootView, id);
            if (ivEmailState == null) {
                break missingId;
            }

            id = R.id.top_bar;
            CommonTopBar topBar = ViewFinder.findView(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_account_reminder;
            AppCompatTextView tvAccountReminder = ViewFinder.findView(rootView, id);
            if (tvAccountReminder == null) {
                break missingId;
            }

            id = R.id.tv_account_reminder_hint;
            AppCompatTextView tvAccountReminderHint = ViewFinder.findView(rootView, id);
            if (tvAccountReminderHint == null) {
                break missingId;
            }

            id = R.id.tv_bind_state;
            AppCompatTextView tvBindState = ViewFinder.findView(rootView, id);
            if (tvBindState == null) {
                break missingId;
            }

            id = R.id.tv_email;
            MarqueeTextView tvEmail = ViewFinder.findView(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_email_str;
            AppCompatTextView tvEmailStr = ViewFinder.findView(rootView, id);
            if (tvEmailStr == null) {
                break missingId;
            }

            id = R.id.v_email_bg;
            View vEmailBg = ViewFinder.findView(rootView, id);
            if (vEmailBg == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the layout's top element is not a
            // ConstraintLayout.
            return new EmailBindUnbindBinding((ConstraintLayout) rootView, btnUnbind, clEmailState,
                    ivEmail, ivEmailState, topBar, tvAccountReminder, tvAccountReminderHint,
                    tvBindState, tvEmail, tvEmailStr, vEmailBg);
        }
        // Reached only through a break, so id is always the ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
