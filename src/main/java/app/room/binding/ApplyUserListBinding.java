/*
 * Holds direct references to the views of a ConstraintLayout-rooted layout: a title, a
 * RecyclerView, an apply button and a cancel button. Callers use the final fields instead of
 * repeated lookups. The static bind method resolves each child by resource id through ViewFinder,
 * always in the same order, and builds the holder only once every lookup has returned non-null.
 * getView returns the root so the holder can serve as a ViewProvider.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ApplyUserListBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonButton applyBtn;

    @NonNull
    public final AppCompatTextView cancelBtn;

    @NonNull
    public final AppCompatTextView titleTv;

    @NonNull
    public final RecyclerView userRv;

    public ApplyUserListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CommonButton applyBtn,
            @NonNull AppCompatTextView cancelBtn,
            @NonNull AppCompatTextView titleTv,
            @NonNull RecyclerView userRv) {
        this.rootView = rootView;
        this.applyBtn = applyBtn;
        this.cancelBtn = cancelBtn;
        this.titleTv = titleTv;
        this.userRv = userRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return this.rootView;
    }

    @NonNull
    public static ApplyUserListBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup, so a broken chain reports the first view that
        // was not found; for example, if apply_btn resolves but cancel_btn does not, the message
        // names cancel_btn.
        int id;
        id = R.id.apply_btn;
        CommonButton applyBtn = ViewFinder.findView(rootView, id);
        if (applyBtn != null) {
            id = R.id.cancel_btn;
            AppCompatTextView cancelBtn = ViewFinder.findView(rootView, id);
            if (cancelBtn != null) {
                id = R.id.title_tv;
                AppCompatTextView titleTv = ViewFinder.findView(rootView, id);
                if (titleTv != null) {
                    id = R.id.user_rv;
                    RecyclerView userRv = ViewFinder.findView(rootView, id);
                    if (userRv != null) {
                        // The cast throws ClassCastException when the root passed in is not a
                        // ConstraintLayout, even if all four children were found.
                        return new ApplyUserListBinding((ConstraintLayout) rootView, applyBtn,
                                                        cancelBtn, titleTv, userRv);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
