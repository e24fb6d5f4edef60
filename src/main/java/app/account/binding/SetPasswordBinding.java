/*
 * Binds the layout activity_set_password, rooted at a ConstraintLayout, including two nested
 * layouts that get their own bindings. inflate creates the view tree and hands it to bind. bind
 * finds each id in order, wraps the views at layout_password_input and login_title with
 * PasswordInputBinding and FeedbackHeaderBinding, then builds the instance. A missing id at any
 * step becomes a NullPointerException naming it, and getView returns the root.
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

public final class SetPasswordBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Held as a child binding, not a View, so the nested layout's own views are reached through
     * this object.
     */
    @NonNull
    public final PasswordInputBinding passwordInput;

    @NonNull
    public final FeedbackHeaderBinding loginTitle;

    @NonNull
    public final CommonButton nextButton;

    @NonNull
    public final AppCompatTextView passwordInputTip;

    @NonNull
    public final AppCompatTextView setPassword;

    public SetPasswordBinding(@NonNull ConstraintLayout root,
            @NonNull PasswordInputBinding passwordInput, @NonNull FeedbackHeaderBinding loginTitle,
            @NonNull CommonButton nextButton, @NonNull AppCompatTextView passwordInputTip,
            @NonNull AppCompatTextView setPassword) {
        this.root = root;
        this.passwordInput = passwordInput;
        this.loginTitle = loginTitle;
        this.nextButton = nextButton;
        this.passwordInputTip = passwordInputTip;
        this.setPassword = setPassword;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    /**
     * Shortcut with no parent: the root is not attached and gets no layout parameters from a
     * parent.
     */
    @NonNull
    public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, since addView is called on it after
        // inflation.
        View root = inflater.inflate(R.layout.activity_set_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetPasswordBinding bind(@NonNull View rootView) {
        int id;
        // Leaves the block with the id of the first view that is missing.
        missingId: {
            id = R.id.layout_password_input;
            View layoutPasswordInput = ViewFinder.findView(rootView, id);
            if (layoutPasswordInput == null) {
                break missingId;
            }
            // PasswordInputBinding.bind runs right after the lookup, so a failure inside it
            // surfaces before later ids are checked, as with the login_title step below.
            PasswordInputBinding passwordInput = PasswordInputBinding.bind(layoutPasswordInput);

            id = R.id.login_title;
            View loginTitle = ViewFinder.findView(rootView, id);
            if (loginTitle == null) {
                break missingId;
            }
            // The found view is bound into a FeedbackHeaderBinding before the remaining lookups run. A
            // failure inside that bind therefore surfaces before any later missing id is reported.
            FeedbackHeaderBinding loginTitle1 = FeedbackHeaderBinding.bind(loginTitle);

            id = R.id.next_button;
            CommonButton nextButton = ViewFinder.findView(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.password_input_tip;
            AppCompatTextView passwordInputTip = ViewFinder.findView(rootView, id);
            if (passwordInputTip == null) {
                break missingId;
            }

            id = R.id.set_password;
            AppCompatTextView setPassword = ViewFinder.findView(rootView, id);
            if (setPassword == null) {
                break missingId;
            }

            // loginTitle1 is the FeedbackHeaderBinding, not the View found under login_title,
            // which is what the constructor's type requires; the cast runs only after all lookups
            // succeed.
            return new SetPasswordBinding((ConstraintLayout) rootView, passwordInput, loginTitle1,
                    nextButton, passwordInputTip, setPassword);
        }
        // Reached only through a break, with id holding the first id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
