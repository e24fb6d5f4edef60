/*
 * Holds references to the views of a ConstraintLayout-rooted layout: a title, a SquarePinField and
 * a CommonButton. The static bind method resolves those three by resource id through ViewFinder,
 * in title, field, button order, and builds the holder only when all three are non-null. If one is
 * missing, it throws a NullPointerException naming the first missing id. getView returns the root
 * for ViewProvider callers.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.commonui.widget.pinedittext.SquarePinField;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class SetPasswordBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView dialogTitle;

    @NonNull
    public final SquarePinField etPassword;

    @NonNull
    public final CommonButton setPwdBtn;

    public SetPasswordBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView dialogTitle,
            @NonNull SquarePinField etPassword,
            @NonNull CommonButton setPwdBtn) {
        this.rootView = rootView;
        this.dialogTitle = dialogTitle;
        this.etPassword = etPassword;
        this.setPwdBtn = setPwdBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return this.rootView;
    }

    @NonNull
    public static SetPasswordBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup, so if dialog_title resolves but et_password does
        // not, the thrown message names et_password.
        int id;
        id = R.id.dialog_title;
        AppCompatTextView dialogTitle = ViewFinder.findView(rootView, id);
        if (dialogTitle != null) {
            id = R.id.et_password;
            SquarePinField etPassword = ViewFinder.findView(rootView, id);
            if (etPassword != null) {
                id = R.id.set_pwd_btn;
                CommonButton setPwdBtn = ViewFinder.findView(rootView, id);
                if (setPwdBtn != null) {
                    // The cast throws ClassCastException when the root is not a ConstraintLayout.
                    return new SetPasswordBinding((ConstraintLayout) rootView, dialogTitle,
                                                  etPassword, setPwdBtn);
                }
            }
        }
        // getResourceName itself throws Resources.NotFoundException if the recorded id is unknown
        // to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
