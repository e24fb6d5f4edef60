/*
 * Binds the email-and-password login screen: the email AccountInputLayout, the
 * PasswordInputLayout, a confirm button, a forgot-password text, the top bar and several prompt
 * and error texts. inflate creates the layout and passes its root to bind. bind looks up ten
 * children by ID in declaration order, throws for the first one missing, and otherwise builds the
 * binding with the root cast to ConstraintLayout. getView returns that root for ViewProvider
 * callers.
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
import com.lanlatix.weparty.account.login.component.AccountInputLayout;
import com.lanlatix.weparty.account.login.component.PasswordInputLayout;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;

public final class EmailLoginBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView confirmButton;

    @NonNull
    public final AccountInputLayout evEmailInput;

    /**
     * A custom PasswordInputLayout rather than AccountInputLayout, so the layout must declare that
     * widget type under this ID.
     */
    @NonNull
    public final PasswordInputLayout layoutPasswordInput;

    @NonNull
    public final CommonTopBar topBar;

    @NonNull
    public final AppCompatTextView tvAccountPrompt;

    @NonNull
    public final AppCompatTextView tvForgetPwd;

    @NonNull
    public final AppCompatTextView tvLoginPrompt;

    @NonNull
    public final AppCompatTextView tvLoginTitle;

    /**
     * A separate text view for password errors, held alongside tvPasswordPrompt.
     */
    @NonNull
    public final AppCompatTextView tvPasswordErrorPrompt;

    @NonNull
    public final AppCompatTextView tvPasswordPrompt;

    /**
     * Plain field assignment with no checks; bind is the path that ensures every argument was
     * found first.
     */
    public EmailLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView confirmButton, @NonNull AccountInputLayout evEmailInput,
            @NonNull PasswordInputLayout layoutPasswordInput, @NonNull CommonTopBar topBar,
            @NonNull AppCompatTextView tvAccountPrompt, @NonNull AppCompatTextView tvForgetPwd,
            @NonNull AppCompatTextView tvLoginPrompt, @NonNull AppCompatTextView tvLoginTitle,
            @NonNull AppCompatTextView tvPasswordErrorPrompt,
            @NonNull AppCompatTextView tvPasswordPrompt) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.evEmailInput = evEmailInput;
        this.layoutPasswordInput = layoutPasswordInput;
        this.topBar = topBar;
        this.tvAccountPrompt = tvAccountPrompt;
        this.tvForgetPwd = tvForgetPwd;
        this.tvLoginPrompt = tvLoginPrompt;
        this.tvLoginTitle = tvLoginTitle;
        this.tvPasswordErrorPrompt = tvPasswordErrorPrompt;
        this.tvPasswordPrompt = tvPasswordPrompt;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static EmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root without a parent, so it gets no parent layout params until someone adds
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the root passed to bind is the layout's own top
        // view; the manual addView below then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_email_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailLoginBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported below.
        int id;
        // Each failed lookup breaks out with id set to the view that was not found; a fully
        // successful pass returns from inside and never reaches the throw.
        missingId: {
            id = R.id.confirm_button;
            AppCompatTextView confirmButton = ViewFinder.findView(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.ev_email_input;
            AccountInputLayout evEmailInput = ViewFinder.findView(rootView, id);
            if (evEmailInput == null) {
                break missingId;
            }

            id = R.id.layout_password_input;
            PasswordInputLayout layoutPasswordInput = ViewFinder.findView(rootView, id);
            if (layoutPasswordInput == null) {
                break missingId;
            }

            id = R.id.top_bar;
            CommonTopBar topBar = ViewFinder.findView(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_account_prompt;
            AppCompatTextView tvAccountPrompt = ViewFinder.findView(rootView, id);
            if (tvAccountPrompt == null) {
                break missingId;
            }

            id = R.id.tv_forget_pwd;
            AppCompatTextView tvForgetPwd = ViewFinder.findView(rootView, id);
            if (tvForgetPwd == null) {
                break missingId;
            }

            id = R.id.tv_login_prompt;
            AppCompatTextView tvLoginPrompt = ViewFinder.findView(rootView, id);
            if (tvLoginPrompt == null) {
                break missingId;
            }

            id = R.id.tv_login_title;
            AppCompatTextView tvLoginTitle = ViewFinder.findView(rootView, id);
            if (tvLoginTitle == null) {
                break missingId;
            }

            id = R.id.tv_password_error_prompt;
            AppCompatTextView tvPasswordErrorPrompt = ViewFinder.findView(rootView, id);
            if (tvPasswordErrorPrompt == null) {
                break missingId;
            }

            // Last lookup: if only tv_password_prompt is missing, all nine earlier views are found
            // and this break gives the exception its name.
            id = R.id.tv_password_prompt;
            AppCompatTextView tvPasswordPrompt = ViewFinder.findView(rootView, id);
            if (tvPasswordPrompt == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top element is not a
            // ConstraintLayout.
            return new EmailLoginBinding((ConstraintLayout) rootView, confirmButton, evEmailInput,
                    layoutPasswordInput, topBar, tvAccountPrompt, tvForgetPwd, tvLoginPrompt,
                    tvLoginTitle, tvPasswordErrorPrompt, tvPasswordPrompt);
        }
        // Resolves the numeric ID to its resource name so the crash message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
