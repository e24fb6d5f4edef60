/*
 * Binds a reward preview panel under a ConstraintLayout root: a TabLayout, a ViewPager2, and two
 * AppCompatImageView fields named ivPrev and ivNext. bind resolves the four children in order and
 * throws with the resource name of the first missing id. Otherwise it wraps them with the root in
 * a holder whose getView returns that root.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.rank.R;
import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RankRewardPreviewBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivNext;

    @NonNull
    public final AppCompatImageView ivPrev;

    @NonNull
    public final TabLayout tlRewardPreview;

    @NonNull
    public final ViewPager2 vpRewardPreview;

    /**
     * The parameter order puts ivNext before ivPrev. Positional callers must match it, since both
     * share the AppCompatImageView type and a swap would still compile.
     */
    public RankRewardPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivNext,
            @NonNull AppCompatImageView ivPrev, @NonNull TabLayout tlRewardPreview,
            @NonNull ViewPager2 vpRewardPreview) {
        this.rootView = rootView;
        this.ivNext = ivNext;
        this.ivPrev = ivPrev;
        this.tlRewardPreview = tlRewardPreview;
        this.vpRewardPreview = vpRewardPreview;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static RankRewardPreviewBinding bind(@NonNull View rootView) {
        int id;
missingId: {
            // The lookup order (iv_next, iv_prev, tl_reward_preview, vp_reward_preview) decides
            // which id the error names when several are absent.
            id = R.id.iv_next;
            AppCompatImageView ivNext = ViewFinder.findView(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.iv_prev;
            AppCompatImageView ivPrev = ViewFinder.findView(rootView, id);
            if (ivPrev == null) {
                break missingId;
            }

            id = R.id.tl_reward_preview;
            TabLayout tlRewardPreview = ViewFinder.findView(rootView, id);
            if (tlRewardPreview == null) {
                break missingId;
            }

            id = R.id.vp_reward_preview;
            ViewPager2 vpRewardPreview = ViewFinder.findView(rootView, id);
            if (vpRewardPreview == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed; a root of another type throws
            // ClassCastException here.
            return new RankRewardPreviewBinding((ConstraintLayout) rootView, ivNext, ivPrev, tlRewardPreview,
                    vpRewardPreview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
