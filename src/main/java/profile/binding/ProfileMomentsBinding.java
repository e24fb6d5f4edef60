/*
 * Binds the layout_profile_moments layout, whose root is a FixDragLayout holding an arrow icon, a
 * Layer helper, a RecyclerView of moments and three text views. inflate builds the tree and passes
 * the root to bind. bind looks up six IDs in a fixed order, stopping at the first one not found
 * and throwing with its resource name. When all are found, the binding keeps them as public final
 * fields and returns the root from getView.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.widget.FixDragLayout;
import com.lanlatix.weparty.profile.R;

public final class ProfileMomentsBinding implements ViewProvider{

    /**
     * Typed as FixDragLayout because bind casts the layout root to that class.
     */
    @NonNull
    public final FixDragLayout rootView;

    @NonNull
    public final AppCompatImageView arrowIc;

    /**
     * A Layer is a ConstraintLayout helper, but it is looked up by ID and must be present like any
     * other child.
     */
    @NonNull
    public final Layer bMoments;

    @NonNull
    public final RecyclerView rvMoment;

    @NonNull
    public final AppCompatTextView tvCount;

    @NonNull
    public final AppCompatTextView tvText;

    @NonNull
    public final AppCompatTextView tvTitle;

    public ProfileMomentsBinding(
            @NonNull FixDragLayout rootView,
            @NonNull AppCompatImageView arrowIc,
            @NonNull Layer bMoments,
            @NonNull RecyclerView rvMoment,
            @NonNull AppCompatTextView tvCount,
            @NonNull AppCompatTextView tvText,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.arrowIc = arrowIc;
        this.bMoments = bMoments;
        this.rvMoment = rvMoment;
        this.tvCount = tvCount;
        this.tvText = tvText;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FixDragLayout getView() {
        return rootView;
    }

    @NonNull
    public static ProfileMomentsBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each of the six lookups, so after a failure it still names the
        // view that was not found.
        id = R.id.arrow_ic;
        AppCompatImageView arrowIc = ViewFinder.findView(rootView, id);
        if (arrowIc != null) {
            id = R.id.b_moments;
            Layer bMoments = ViewFinder.findView(rootView, id);
            if (bMoments != null) {
                id = R.id.rv_moment;
                RecyclerView rvMoment = ViewFinder.findView(rootView, id);
                if (rvMoment != null) {
                    id = R.id.tv_count;
                    AppCompatTextView tvCount = ViewFinder.findView(rootView, id);
                    if (tvCount != null) {
                        id = R.id.tv_text;
                        AppCompatTextView tvText = ViewFinder.findView(rootView, id);
                        if (tvText != null) {
                            id = R.id.tv_title;
                            AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
                            if (tvTitle != null) {
                                // The cast requires the layout root to be a FixDragLayout; any
                                // other root type throws ClassCastException here.
                                return new ProfileMomentsBinding((FixDragLayout) rootView, arrowIc, bMoments, rvMoment, tvCount, tvText, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        // Example: if arrow_ic and b_moments resolve but rv_moment does not, id equals
        // R.id.rv_moment and the message ends with id/rv_moment; tv_count, tv_text and tv_title
        // are skipped.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ProfileMomentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value while parent supplies layout params;
        // attaching, if asked for, happens on the next lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_profile_moments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
