/*
 * Binds an invited-user card layout under a ConstraintLayout root: avatar and frame, a medal view,
 * a reward list and several text labels. bind looks up ten child ids in field order through
 * ViewFinder and aborts at the first null with a NullPointerException that names the missing id.
 * Otherwise it passes every view, plus the cast root, to the constructor. The resulting object
 * only exposes those views through final fields and getView and configures none of them, so the
 * RecyclerView gets no adapter or layout manager here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.lanlatix.weparty.module.medal.view.MedalProfileView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * 邀请用户卡片.
 */
public final class InviteUserBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarFrameView avatarFrame;

    @NonNull
    public final ConstraintLayout inviteUserLayout;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final AppCompatImageView topImage;

    @NonNull
    public final MedalProfileView medalView;

    @NonNull
    public final RecyclerView rewardsList;

    @NonNull
    public final AppCompatTextView getRewardText;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView rewardTipsText;

    @NonNull
    public final AppCompatTextView tipsText;

    public InviteUserBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarFrameView avatarFrame, @NonNull ConstraintLayout inviteUserLayout,
            @NonNull AvatarView avatarView, @NonNull AppCompatImageView topImage,
            @NonNull MedalProfileView medalView, @NonNull RecyclerView rewardsList,
            @NonNull AppCompatTextView getRewardText, @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView rewardTipsText, @NonNull AppCompatTextView tipsText) {
        this.rootView = rootView;
        this.avatarFrame = avatarFrame;
        this.inviteUserLayout = inviteUserLayout;
        this.avatarView = avatarView;
        this.topImage = topImage;
        this.medalView = medalView;
        this.rewardsList = rewardsList;
        this.getRewardText = getRewardText;
        this.nameText = nameText;
        this.rewardTipsText = rewardTipsText;
        this.tipsText = tipsText;
    }

    @NonNull
    public static InviteUserBinding bind(@NonNull View rootView) {

        // Reassigned before each lookup so that, after a break, it still holds the id that failed
        // and the code after the block can name it.
        int id;
        missingId: {
            id = R.id.avatar_frame;
            AvatarFrameView avatarFrame = ViewFinder.findView(rootView, id);
            if (avatarFrame == null) {
                break missingId;
            }

            id = R.id.cl_invite_user;
            ConstraintLayout inviteUserLayout = ViewFinder.findView(rootView, id);
            if (inviteUserLayout == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AvatarView avatarView = ViewFinder.findView(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            // iv_top and tv_tips are also looked up by GiftCardBinding and
            // InvitationRewardsBinding; an R.id constant is one id shared by all layouts, so the
            // same integer is passed to ViewFinder here with this card's root.
            id = R.id.iv_top;
            AppCompatImageView topImage = ViewFinder.findView(rootView, id);
            if (topImage == null) {
                break missingId;
            }

            id = R.id.medal_view;
            MedalProfileView medalView = ViewFinder.findView(rootView, id);
            if (medalView == null) {
                break missingId;
            }

            id = R.id.rv_rewards;
            RecyclerView rewardsList = ViewFinder.findView(rootView, id);
            if (rewardsList == null) {
                break missingId;
            }

            id = R.id.tv_get_reward;
            AppCompatTextView getRewardText = ViewFinder.findView(rootView, id);
            if (getRewardText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView nameText = ViewFinder.findView(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_reward_tips;
            AppCompatTextView rewardTipsText = ViewFinder.findView(rootView, id);
            if (rewardTipsText == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            AppCompatTextView tipsText = ViewFinder.findView(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            // Only reached when all ten lookups returned views; the cast of rootView throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new InviteUserBinding((ConstraintLayout) rootView, avatarFrame,
                inviteUserLayout, avatarView, topImage, medalView, rewardsList, getRewardText,
                nameText, rewardTipsText, tipsText);
        }
        // For example, if nameText is missing while the earlier views exist, id is R.id.tv_name
        // and the message ends with id/tv_name; later ids such as tv_reward_tips are never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }
}
