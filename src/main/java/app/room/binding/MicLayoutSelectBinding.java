/*
 * Binds a selection screen rooted at a ConstraintLayout to its RecyclerView and title text. bind
 * looks up both children by id, throws naming the first one it cannot find, and otherwise returns
 * a holder whose getView yields the root.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MicLayoutSelectBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView micLayoutSelectList;

    @NonNull
    public final AppCompatTextView micLayoutSelectTitle;

    public MicLayoutSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView micLayoutSelectList,
            @NonNull AppCompatTextView micLayoutSelectTitle) {
        this.rootView = rootView;
        this.micLayoutSelectList = micLayoutSelectList;
        this.micLayoutSelectTitle = micLayoutSelectTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * The list id is tried before the title id, so when both are absent only mic_layout_select_rv
     * appears in the message.
     */
    @NonNull
    public static MicLayoutSelectBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.mic_layout_select_rv;
            RecyclerView micLayoutSelectList = ViewFinder.findView(rootView, id);
            if (micLayoutSelectList == null) {
                break missingId;
            }

            // The title id carries a room_ prefix that the list id lacks, so the two ids do not
            // share a common naming pattern.
            id = R.id.room_mic_layout_select_title;
            AppCompatTextView micLayoutSelectTitle = ViewFinder.findView(rootView, id);
            if (micLayoutSelectTitle == null) {
                break missingId;
            }

            // The root is cast only after both children are found, so a root of the wrong type
            // throws ClassCastException rather than the missing-view error.
            return new MicLayoutSelectBinding((ConstraintLayout) rootView, micLayoutSelectList,
                micLayoutSelectTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
