/*
 * Wraps a layout whose root is a ConstraintLayout holding a member list, a select-all button and a
 * text view. Only bind is offered, so the caller must inflate or otherwise obtain the root view
 * first. bind finds the three children by id, fails on the first missing one with its resource
 * name, and casts the root itself to ConstraintLayout.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class MicOnMembersBinding implements ViewProvider {
    /**
     * Typed ConstraintLayout because bind casts the root to that class; a root of any other class
     * makes bind fail with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RecyclerView membersList;
    @NonNull
    public final CommonButton selectAllButton;
    @NonNull
    public final AppCompatTextView toTextView;

    public MicOnMembersBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView membersList, @NonNull CommonButton selectAllButton, @NonNull AppCompatTextView toTextView) {
        this.root = root;
        this.membersList = membersList;
        this.selectAllButton = selectAllButton;
        this.toTextView = toTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static MicOnMembersBinding bind(@NonNull View rootView) {
        int viewId;
        // Lookups run in the order mic_on_members, select_all_btn, to_text. If the list is found
        // but the button is not, the message names select_all_btn and to_text is never checked.
        missingId: {
            viewId = R.id.mic_on_members;
            RecyclerView membersList = (RecyclerView) ViewFinder.findView(rootView, viewId);
            if (membersList == null) break missingId;

            viewId = R.id.select_all_btn;
            CommonButton selectAllButton = (CommonButton) ViewFinder.findView(rootView, viewId);
            if (selectAllButton == null) break missingId;

            viewId = R.id.to_text;
            AppCompatTextView toTextView = (AppCompatTextView) ViewFinder.findView(rootView, viewId);
            if (toTextView == null) break missingId;

            // Reached only after all three children are found; the root is cast here rather than
            // looked up, so a wrong root class surfaces at this point.
            return new MicOnMembersBinding((ConstraintLayout) rootView, membersList, selectAllButton,
                    toTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

}
