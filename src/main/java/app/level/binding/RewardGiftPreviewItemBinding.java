/*
 * Provides typed fields for one gift preview entry, built from the receive-gift preview layout.
 * inflate creates the tree and passes it to bind. bind finds six required children in order and
 * returns the binding, or throws a NullPointerException naming the first child it could not find.
 * getView exposes the root ConstraintLayout for adding to a parent or list.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.level.R;

public final class RewardGiftPreviewItemBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView ivGift;

    @NonNull
    public final AppCompatImageView ivLevelFlag;

    @NonNull
    public final ImageView ivRootBg;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final AppCompatTextView tvTime;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * No checks happen here; the annotations state the contract, and only bind enforces it.
     */
    public RewardGiftPreviewItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull NetworkImageView ivGift, @NonNull AppCompatImageView ivLevelFlag,
        @NonNull ImageView ivRootBg, @NonNull TextView tvNumber, @NonNull AppCompatTextView tvTime,
        @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivGift = ivGift;
        this.ivLevelFlag = ivLevelFlag;
        this.ivRootBg = ivRootBg;
        this.tvNumber = tvNumber;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static RewardGiftPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout params.
        // The optional addView below then requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_level_reward_receive_gift_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RewardGiftPreviewItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup exits via break with id already set. The order here (gift, level
        // flag, background, number, time, title) therefore decides which name appears when several
        // views are absent.
        missingId: {
            id = R.id.iv_gift;
            NetworkImageView ivGift = ViewFinder.findView(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.iv_level_flag;
            AppCompatImageView ivLevelFlag = ViewFinder.findView(rootView, id);
            if (ivLevelFlag == null) {
                break missingId;
            }

            id = R.id.iv_root_bg;
            ImageView ivRootBg = ViewFinder.findView(rootView, id);
            if (ivRootBg == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TextView tvNumber = ViewFinder.findView(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tv_time;
            AppCompatTextView tvTime = ViewFinder.findView(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast last, after every child was found, so a root that is not a
            // ConstraintLayout fails with ClassCastException instead of the missing-ID message.
            return new RewardGiftPreviewItemBinding((ConstraintLayout) rootView, ivGift,
                ivLevelFlag, ivRootBg, tvNumber, tvTime, tvTitle);
        }
        // Converts the failed id to its resource name, so the message reads like a layout id
        // rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
