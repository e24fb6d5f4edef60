/*
 * Holds typed references to every view of a full-screen result row, either bound from an existing
 * root or inflated from layout_mic_result_full_screen_item. inflate produces the root and passes
 * it to bind. bind looks up twelve ids in a fixed order, casts each view to its widget type, and
 * constructs the holder only when all are present. The first absent id ends the lookups and is
 * named in a NullPointerException, and getView returns the root to ViewProvider callers.
 */
package app.eldevia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.eldevia.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MicResultFullScreenItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * barrierBottom is a ConstraintLayout Barrier, a helper that positions other children instead
     * of drawing content, yet bind still requires it.
     */
    @NonNull
    public final Barrier barrierBottom;
    @NonNull
    public final AvatarView ivAvatar;
    @NonNull
    public final AppCompatImageView ivFollow;
    @NonNull
    public final AppCompatImageView ivResult;
    @NonNull
    public final AppCompatImageView ivWinner;
    @NonNull
    public final AppCompatTextView tvGrabCount;
    @NonNull
    public final AppCompatTextView tvGrabDesc;
    @NonNull
    public final AppCompatTextView tvName;
    @NonNull
    public final AppCompatTextView tvRank;
    @NonNull
    public final AppCompatTextView tvSuccessRate;
    @NonNull
    public final AppCompatTextView tvSuccessRateDesc;
    /**
     * vTop is kept as a plain View, so bind does no cast for it and accepts a view of any class
     * with id v_top.
     */
    @NonNull
    public final View vTop;
    /**
     * Stores the references without checking them; bind is the path that guarantees each one
     * exists.
     */
    public MicResultFullScreenItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierBottom,
            @NonNull AvatarView ivAvatar, @NonNull AppCompatImageView ivFollow,
            @NonNull AppCompatImageView ivResult, @NonNull AppCompatImageView ivWinner,
            @NonNull AppCompatTextView tvGrabCount, @NonNull AppCompatTextView tvGrabDesc,
            @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvRank,
            @NonNull AppCompatTextView tvSuccessRate, @NonNull AppCompatTextView tvSuccessRateDesc,
            @NonNull View vTop) {
        this.rootView = rootView;
        this.barrierBottom = barrierBottom;
        this.ivAvatar = ivAvatar;
        this.ivFollow = ivFollow;
        this.ivResult = ivResult;
        this.ivWinner = ivWinner;
        this.tvGrabCount = tvGrabCount;
        this.tvGrabDesc = tvGrabDesc;
        this.tvName = tvName;
        this.tvRank = tvRank;
        this.tvSuccessRate = tvSuccessRate;
        this.tvSuccessRateDesc = tvSuccessRateDesc;
        this.vTop = vTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static MicResultFullScreenItemBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so that the error after the labeled block names the view
        // that was not found.
        int id;
        // Every null check breaks out here, past the return, so the lookup order decides which
        // missing view gets reported.
        missingId: {
            id = R.id.barrier_bottom;
            Barrier barrierBottom = (Barrier) ViewFinder.findView(rootView, id);
            if (barrierBottom == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            // A view with id iv_avatar that is not an AvatarView throws ClassCastException here
            // instead of the missing-view error.
            AvatarView ivAvatar = (AvatarView) ViewFinder.findView(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_follow;
            AppCompatImageView ivFollow = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivFollow == null) {
                break missingId;
            }

            id = R.id.iv_result;
            AppCompatImageView ivResult = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivResult == null) {
                break missingId;
            }

            id = R.id.iv_winner;
            AppCompatImageView ivWinner = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivWinner == null) {
                break missingId;
            }

            id = R.id.tv_grab_count;
            AppCompatTextView tvGrabCount = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvGrabCount == null) {
                break missingId;
            }

            id = R.id.tv_grab_desc;
            AppCompatTextView tvGrabDesc = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvGrabDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_rank;
            AppCompatTextView tvRank = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvRank == null) {
                break missingId;
            }

            id = R.id.tv_success_rate;
            AppCompatTextView tvSuccessRate = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvSuccessRate == null) {
                break missingId;
            }

            id = R.id.tv_success_rate_desc;
            AppCompatTextView tvSuccessRateDesc = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvSuccessRateDesc == null) {
                break missingId;
            }

            id = R.id.v_top;
            // No cast is needed here, since the field type is View.
            View vTop = ViewFinder.findView(rootView, id);
            if (vTop == null) {
                break missingId;
            }

            // The root is cast only after all twelve lookups succeed, so a root of the wrong class
            // is detected last.
            return new MicResultFullScreenItemBinding((ConstraintLayout) rootView, barrierBottom,
                    ivAvatar, ivFollow, ivResult, ivWinner, tvGrabCount, tvGrabDesc, tvName,
                    tvRank, tvSuccessRate, tvSuccessRateDesc, vTop);
        }
        // Example: if only tv_rank is absent, the eight lookups before it succeed, the break
        // leaves id at R.id.tv_rank, and the message carries that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MicResultFullScreenItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can derive layout params from it;
        // attachToParent true with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.layout_mic_result_full_screen_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
