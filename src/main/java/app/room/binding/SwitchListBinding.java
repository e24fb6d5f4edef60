/*
 * Holds references to a title and a RecyclerView under a ConstraintLayout root. bind resolves both
 * by resource id through ViewFinder, returning the holder only when both were found and otherwise
 * throwing a NullPointerException that names the first missing id.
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

public final class SwitchListBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView switchRv;

    @NonNull
    public final AppCompatTextView titleTv;

    public SwitchListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView switchRv,
            @NonNull AppCompatTextView titleTv) {
        this.rootView = rootView;
        this.switchRv = switchRv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return this.rootView;
    }

    @NonNull
    public static SwitchListBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; if switch_rv resolves but title_tv does not, the
        // error names title_tv.
        int id;
        id = R.id.switch_rv;
        RecyclerView switchRv = ViewFinder.findView(rootView, id);
        if (switchRv != null) {
            id = R.id.title_tv;
            AppCompatTextView titleTv = ViewFinder.findView(rootView, id);
            if (titleTv != null) {
                // Throws ClassCastException when the root is not a ConstraintLayout.
                return new SwitchListBinding((ConstraintLayout) rootView, switchRv, titleTv);
            }
        }
        // Resolving the name throws Resources.NotFoundException if the id is unknown to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
