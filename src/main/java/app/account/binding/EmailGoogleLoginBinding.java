/*
 * Binds the combined email and social login screen. bind resolves the confirm button, two
 * AccountInputLayout inputs, prompt texts and top bar by ID. It wraps the included social-login
 * section in its own SocialLoginBinding, so that field holds a nested binding rather than a view.
 * The inflate overloads build the layout and always finish through bind, and getView returns the
 * root.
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
import com.lanlatix.weparty.commonui.widget.CommonTopBar;

public final class EmailGoogleLoginBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView confirmButton;

    @NonNull
    public final AccountInputLayout emailCode;

    @NonNull
    public final AccountInputLayout evEmailInput;

    /**
     * A nested binding over the included section: its views are reached as layoutLoginWay's
     * fields, and that binding's own getView gives the section's root.
     */
    @NonNull
    public final SocialLoginBinding layoutLoginWay;

    @NonNull
    public final CommonTopBar topBar;

    @NonNull
    public final AppCompatTextView tvAccountPrompt;

    @NonNull
    public final AppCompatTextView tvCodePrompt;

    @NonNull
    public final AppCompatTextView tvInputPrompt;

    @NonNull
    public final AppCompatTextView tvInputTip1;

    /**
     * Takes the nested SocialLoginBinding already built, so direct callers must bind the included
     * section themselves.
     */
    public EmailGoogleLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView confirmButton, @NonNull AccountInputLayout emailCode,
            @NonNull AccountInputLayout evEmailInput, @NonNull SocialLoginBinding layoutLoginWay,
            @NonNull CommonTopBar topBar, @NonNull AppCompatTextView tvAccountPrompt,
            @NonNull AppCompatTextView tvCodePrompt, @NonNull AppCompatTextView tvInputPrompt,
            @NonNull AppCompatTextView tvInputTip1) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.emailCode = emailCode;
        this.evEmailInput = evEmailInput;
        this.layoutLoginWay = layoutLoginWay;
        this.topBar = topBar;
        this.tvAccountPrompt = tvAccountPrompt;
        this.tvCodePrompt = tvCodePrompt;
        this.tvInputPrompt = tvInputPrompt;
        this.tvInputTip1 = tvInputTip1;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static EmailGoogleLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailGoogleLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout's own root; attachToParent true then
        // adds it and requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_email_google_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailGoogleLoginBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported below.
        int id;
        // The first null lookup breaks out with id still holding that ID, which the code after the
        // block turns into the exception message.
        missingId: {
            id = R.id.confirm_button;
            AppCompatTextView confirmButton = ViewFinder.findView(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.email_code;
            AccountInputLayout emailCode = ViewFinder.findView(rootView, id);
            if (emailCode == null) {
                break missingId;
            }

            id = R.id.ev_email_input;
            AccountInputLayout evEmailInput = ViewFinder.findView(rootView, id);
            if (evEmailInput == null) {
                break missingId;
            }

            // The include is first found as a plain View so that a missing include is reported by
            // this method like any other missing ID.
            id = R.id.layout_login_way;
            View layoutLoginWay = ViewFinder.findView(rootView, id);
            if (layoutLoginWay == null) {
                break missingId;
            }
            // Any exception thrown inside SocialLoginBinding.bind propagates straight out of this
            // method, and the lookups after it never run.
            SocialLoginBinding binding_layoutLoginWay = SocialLoginBinding.bind(layoutLoginWay);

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

            id = R.id.tv_code_prompt;
            AppCompatTextView tvCodePrompt = ViewFinder.findView(rootView, id);
            if (tvCodePrompt == null) {
                break missingId;
            }

            id = R.id.tv_input_prompt;
            AppCompatTextView tvInputPrompt = ViewFinder.findView(rootView, id);
            if (tvInputPrompt == null) {
                break missingId;
            }

            id = R.id.tv_input_tip_1;
            AppCompatTextView tvInputTip1 = ViewFinder.findView(rootView, id);
            if (tvInputTip1 == null) {
                break missingId;
            }

            // Reached only after every lookup succeeds; the root must be a ConstraintLayout or the
            // cast throws.
            return new EmailGoogleLoginBinding((ConstraintLayout) rootView, confirmButton,
                    emailCode, evEmailInput, binding_layoutLoginWay, topBar, tvAccountPrompt,
                    tvCodePrompt, tvInputPrompt, tvInputTip1);
        }
        // id here is the last value assigned before the break, such as tv_input_tip_1 when only
        // that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
