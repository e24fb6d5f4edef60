/*
 * Binds a LinearLayoutCompat-rooted layout with two PasswordInputLayout fields, a confirm button,
 * a top bar and two point texts. bind checks the six child ids in a fixed order against an already
 * inflated root and keeps the last id tried, so a failure reports the first id that was missing.
 * It constructs the instance only after all are found, and getView returns the root. The class
 * offers bind only, so inflating the layout is the caller's job.
 */
package app.account.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.account.R;
import com.lanlatix.weparty.account.login.component.PasswordInputLayout;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;

public final class SetPwdBinding implements ViewProvider {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatTextView confirmButton;

    @NonNull
    public final PasswordInputLayout pwd1;

    @NonNull
    public final PasswordInputLayout pwd2;

    @NonNull
    public final CommonTopBar topBar;

    @NonNull
    public final AppCompatTextView tvSetPwdPoint1;

    @NonNull
    public final AppCompatTextView tvSetPwdPoint2;

    /**
     * pwd1 and pwd2 share a type, as do confirmButton and the two point texts, so swapped
     * arguments still compile; bind passes them in the order of this parameter list.
     */
    public SetPwdBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatTextView confirmButton,
            @NonNull PasswordInputLayout pwd1, @NonNull PasswordInputLayout pwd2,
            @NonNull CommonTopBar topBar, @NonNull AppCompatTextView tvSetPwdPoint1,
            @NonNull AppCompatTextView tvSetPwdPoint2) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.pwd1 = pwd1;
        this.pwd2 = pwd2;
        this.topBar = topBar;
        this.tvSetPwdPoint1 = tvSetPwdPoint1;
        this.tvSetPwdPoint2 = tvSetPwdPoint2;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getView() {
        return root;
    }

    @NonNull
    public static SetPwdBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so the failure path can read it.
        int id;
        // Leaves the block with the id of the first view that is missing.
        missingId: {
            id = R.id.confirm_button;
            AppCompatTextView confirmButton = ViewFinder.findView(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // pwd1 is looked up before pwd2, so if both are missing the message names pwd1.
            id = R.id.pwd1;
            PasswordInputLayout pwd1 = ViewFinder.findView(rootView, id);
            if (pwd1 == null) {
                break missingId;
            }

            id = R.id.pwd2;
            PasswordInputLayout pwd2 = ViewFinder.findView(rootView, id);
            if (pwd2 == null) {
                break missingId;
            }

            id = R.id.top_bar;
            CommonTopBar topBar = ViewFinder.findView(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_set_pwd_point_1;
            AppCompatTextView tvSetPwdPoint1 = ViewFinder.findView(rootView, id);
            if (tvSetPwdPoint1 == null) {
                break missingId;
            }

            id = R.id.tv_set_pwd_point_2;
            AppCompatTextView tvSetPwdPoint2 = ViewFinder.findView(rootView, id);
            if (tvSetPwdPoint2 == null) {
                break missingId;
            }

            // The cast to LinearLayoutCompat runs only after all six lookups succeed; a root of
            // another type throws ClassCastException.
            return new SetPwdBinding((LinearLayoutCompat) rootView, confirmButton, pwd1, pwd2,
                    topBar, tvSetPwdPoint1, tvSetPwdPoint2);
        }
        // Reached only by break; getResourceName turns the stored id into its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
