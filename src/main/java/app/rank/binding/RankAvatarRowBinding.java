/*
 * Holds the views of a row layout: an avatar with its frame image, a gift image, a nickname, a
 * room member level label and an exp sub-layout that is wrapped in its own RankExpBinding. Only
 * bind is provided, so the layout must already be inflated and its root must be a
 * ConstraintLayout. bind checks six child IDs in order and throws, naming the first one that is
 * missing. The exp child is turned into its binding as soon as it is found, before the remaining
 * lookups run.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.level.roomlevel.view.RoomMemberLevelLabelView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RankAvatarRowBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final AppCompatImageView avatarFrame;

    @NonNull
    public final AppCompatImageView gift;

    /**
     * A nested holder built from the layout_exp child rather than a view, so the exp views are
     * reached through it and not directly from this class.
     */
    @NonNull
    public final RankExpBinding layoutExp;

    @NonNull
    public final UserNameTextView nickname;

    @NonNull
    public final RoomMemberLevelLabelView memberLevel;

    public RankAvatarRowBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatar,
            @NonNull AppCompatImageView avatarFrame, @NonNull AppCompatImageView gift,
            @NonNull RankExpBinding layoutExp, @NonNull UserNameTextView nickname,
            @NonNull RoomMemberLevelLabelView memberLevel) {
        this.root = root;
        this.avatar = avatar;
        this.avatarFrame = avatarFrame;
        this.gift = gift;
        this.layoutExp = layoutExp;
        this.nickname = nickname;
        this.memberLevel = memberLevel;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RankAvatarRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_avatar;
            AvatarView avatar = ViewFinder.findView(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_avatar_frame;
            AppCompatImageView avatarFrame = ViewFinder.findView(rootView, id);
            if (avatarFrame == null) {
                break missingId;
            }

            id = R.id.iv_gift;
            AppCompatImageView gift = ViewFinder.findView(rootView, id);
            if (gift == null) {
                break missingId;
            }

            id = R.id.layout_exp;
            // Fetched as a plain View because only its presence is checked here; its own children
            // are resolved by RankExpBinding.bind on the next line.
            View layoutExp = ViewFinder.findView(rootView, id);
            if (layoutExp == null) {
                break missingId;
            }
            RankExpBinding bindingLayoutExp = RankExpBinding.bind(layoutExp);

            id = R.id.tv_nickname;
            UserNameTextView nickname = ViewFinder.findView(rootView, id);
            if (nickname == null) {
                break missingId;
            }

            id = R.id.v_member_level;
            RoomMemberLevelLabelView memberLevel = ViewFinder.findView(rootView, id);
            if (memberLevel == null) {
                break missingId;
            }

            // The cast requires the bound root to be a ConstraintLayout; any other root type
            // throws ClassCastException, even after all the lookups have succeeded.
            return new RankAvatarRowBinding((ConstraintLayout) rootView, avatar, avatarFrame, gift,
                bindingLayoutExp, nickname, memberLevel);
        }
        // Reached only through a break, so id is the lookup that returned null, for example
        // iv_gift when the avatar and its frame exist but the gift image does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
