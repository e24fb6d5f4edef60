/*
 * Binds the gift reward dialog's views into one object with a typed field per required child. bind
 * is the only factory here, so the caller supplies a view tree that is already inflated. bind
 * looks up seven children in a fixed order, stops at the first one that is absent, and throws with
 * that child's resource name. On success every field is non-null, and getView returns the root
 * ConstraintLayout.
 */
package app.level.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.level.R;

public final class GiftRewardDialogBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final AppCompatImageView ivLeftFlag;

    @NonNull
    public final AppCompatImageView ivLevelBigBg;

    @NonNull
    public final AppCompatImageView ivRightFlag;

    @NonNull
    public final RecyclerView rvGiftReview;

    @NonNull
    public final TextView tvGetReward;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Stores the views as given without checking them; only the path through bind guarantees that
     * none is null.
     */
    public GiftRewardDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
        @NonNull AppCompatImageView ivLeftFlag, @NonNull AppCompatImageView ivLevelBigBg,
        @NonNull AppCompatImageView ivRightFlag, @NonNull RecyclerView rvGiftReview,
        @NonNull TextView tvGetReward, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivLeftFlag = ivLeftFlag;
        this.ivLevelBigBg = ivLevelBigBg;
        this.ivRightFlag = ivRightFlag;
        this.rvGiftReview = rvGiftReview;
        this.tvGetReward = tvGetReward;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static GiftRewardDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this order: close, left flag, big background, right flag, list, reward
        // text, title. If both the left flag and the title are absent, only the left flag is
        // reported, because the first break ends the search.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewFinder.findView(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_left_flag;
            AppCompatImageView ivLeftFlag = ViewFinder.findView(rootView, id);
            if (ivLeftFlag == null) {
                break missingId;
            }

            id = R.id.iv_level_big_bg;
            AppCompatImageView ivLevelBigBg = ViewFinder.findView(rootView, id);
            if (ivLevelBigBg == null) {
                break missingId;
            }

            id = R.id.iv_right_flag;
            AppCompatImageView ivRightFlag = ViewFinder.findView(rootView, id);
            if (ivRightFlag == null) {
                break missingId;
            }

            id = R.id.rv_gift_review;
            // bind sets no adapter or layout manager on this list; the code that uses the binding
            // must do that.
            RecyclerView rvGiftReview = ViewFinder.findView(rootView, id);
            if (rvGiftReview == null) {
                break missingId;
            }

            id = R.id.tv_get_reward;
            TextView tvGetReward = ViewFinder.findView(rootView, id);
            if (tvGetReward == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast runs only after all seven children were found, so a wrong root type
            // shows up as ClassCastException rather than a missing-ID error.
            return new GiftRewardDialogBinding((ConstraintLayout) rootView, ivClose, ivLeftFlag,
                ivLevelBigBg, ivRightFlag, rvGiftReview, tvGetReward, tvTitle);
        }
        // Reached only through a break, so id always names the child whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
