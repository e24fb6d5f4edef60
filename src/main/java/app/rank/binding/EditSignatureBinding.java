/*
 * Holds typed references to the views of a signature-editing layout so callers can reach them
 * without repeated lookups. The static bind method takes a root view that is already inflated and
 * looks up each required child by id in a fixed order. It then either builds the holder or throws
 * with the first id that was absent. getView hands back the root so the holder can be passed
 * wherever a ViewProvider is expected.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.text.DataBindingSpanEditText;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class EditSignatureBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrierTopBar;

    @NonNull
    public final DataBindingSpanEditText editText;

    @NonNull
    public final WenextTextView ivCancel;

    @NonNull
    public final WenextTextView ivSave;

    @NonNull
    public final WenextTextView tvTitle;

    @NonNull
    public final View vBg;

    public EditSignatureBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierTopBar,
            @NonNull DataBindingSpanEditText editText, @NonNull WenextTextView ivCancel,
            @NonNull WenextTextView ivSave, @NonNull WenextTextView tvTitle,
            @NonNull View vBg) {
        this.rootView = rootView;
        this.barrierTopBar = barrierTopBar;
        this.editText = editText;
        this.ivCancel = ivCancel;
        this.ivSave = ivSave;
        this.tvTitle = tvTitle;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static EditSignatureBinding bind(@NonNull View rootView) {
        int id;
// Each lookup writes its id into id before searching, so when a null result breaks out of this
// labeled block the variable still names the missing view. For example, if edit_text is absent,
// barrier_top_bar has already passed and id equals R.id.edit_text.
missingId: {
            id = R.id.barrier_top_bar;
            Barrier barrierTopBar = ViewFinder.findView(rootView, id);
            if (barrierTopBar == null) {
                break missingId;
            }

            id = R.id.edit_text;
            DataBindingSpanEditText editText = ViewFinder.findView(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            WenextTextView ivCancel = ViewFinder.findView(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_save;
            WenextTextView ivSave = ViewFinder.findView(rootView, id);
            if (ivSave == null) {
                break missingId;
            }

            id = R.id.tv_title;
            WenextTextView tvTitle = ViewFinder.findView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_bg;
            View vBg = ViewFinder.findView(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, and it
            // runs only after all six children were found.
            return new EditSignatureBinding((ConstraintLayout) rootView, barrierTopBar, editText, ivCancel, ivSave,
                    tvTitle, vBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
