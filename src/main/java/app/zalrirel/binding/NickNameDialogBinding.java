/*
 * Binds a nickname dialog layout under a ConstraintLayout root: two inner ConstraintLayouts, a
 * nickname edit text, a tv_input_num text, a title text, and cancel and confirm CommonButtons.
 * bind looks up the seven children by id and stops at the first one missing, throwing with its
 * name. Otherwise it passes the children to the constructor. getView returns the root.
 */
package app.zalrirel.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.zalrirel.R;

import app.binding.base.ViewFinder;

public final class NickNameDialogBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout clInput;

    @NonNull
    public final AppCompatEditText etNickName;

    @NonNull
    public final CommonButton tvCancel;

    @NonNull
    public final CommonButton tvConfirm;

    @NonNull
    public final AppCompatTextView tvInputNum;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * The constructor takes clInput before contentLayout, the reverse of the field order. bind
     * passes them in the constructor's order, so any new caller must follow the parameter list,
     * not the fields.
     */
    public NickNameDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clInput, @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatEditText etNickName, @NonNull CommonButton tvCancel,
            @NonNull CommonButton tvConfirm, @NonNull AppCompatTextView tvInputNum,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.clInput = clInput;
        this.etNickName = etNickName;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvInputNum = tvInputNum;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static NickNameDialogBinding bind(@NonNull View rootView) {
        // The ids mix snake case (cl_input, et_nick_name) and camel case (tvCancel, tvConfirm,
        // tvTitle), and each must match the layout exactly. id is set before each lookup, so a
        // missing tvConfirm, for instance, breaks out with R.id.tvConfirm after cancel was already
        // found.
        int id;
        missingId: {
            id = R.id.cl_input;
            ConstraintLayout clInput = ViewFinder.findView(rootView, id);
            if (clInput == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewFinder.findView(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.et_nick_name;
            AppCompatEditText etNickName = ViewFinder.findView(rootView, id);
            if (etNickName == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            CommonButton tvCancel = ViewFinder.findView(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            CommonButton tvConfirm = ViewFinder.findView(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_input_num;
            AppCompatTextView tvInputNum = ViewFinder.findView(rootView, id);
            if (tvInputNum == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only once all seven lookups succeed; the root is cast to ConstraintLayout
            // without a check.
            return new NickNameDialogBinding((ConstraintLayout) rootView, clInput, contentLayout,
                    etNickName, tvCancel, tvConfirm, tvInputNum, tvTitle);
        }
        // The resource name of the last id tried becomes part of the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
