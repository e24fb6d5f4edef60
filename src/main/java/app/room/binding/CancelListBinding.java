/*
 * Wraps a small list screen rooted at a ConstraintLayout: a text view used as a cancel button, a
 * divider view and a RecyclerView. bind finds the three children by id in order, throws naming the
 * first missing one, and otherwise returns a holder whose getView gives back the root.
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

public final class CancelListBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView cancelButton;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView itemList;

    /**
     * Arguments are stored in the order received, so the divider and list must not be swapped even
     * though the types differ.
     */
    public CancelListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView cancelButton, @NonNull View divider,
            @NonNull RecyclerView itemList) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.divider = divider;
        this.itemList = itemList;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static CancelListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.btn_cancel;
            AppCompatTextView cancelButton = ViewFinder.findView(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // The field is named divider, but the layout id is line1, so search for line1 when
            // tracing this view in the layout.
            id = R.id.line1;
            View divider = ViewFinder.findView(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.rv_item;
            RecyclerView itemList = ViewFinder.findView(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after all three children are found, so a
            // root of the wrong type fails here with ClassCastException.
            return new CancelListBinding((ConstraintLayout) rootView, cancelButton, divider,
                itemList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // An absent child is reported with its resource name, for example the name of btn_cancel
        // if that lookup failed first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
