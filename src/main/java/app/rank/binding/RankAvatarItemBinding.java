/*
 * Holds typed references to the views of a rank avatar item whose root is a ConstraintLayout, so
 * callers reach each child without doing their own lookups. The static bind method looks up each
 * child by id under the given root and checks that it is present. It binds the nested experience
 * layout through RankExpBinding and then builds one holder; getView hands back the root. A missing
 * child stops binding with a NullPointerException naming that child's resource. Every field is
 * final and set only in the constructor, so a holder never changes after bind returns.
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

public final class RankAvatarItemBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AvatarView ivAvatar;

    /**
     * 头像框
     */
    @NonNull
    public final AppCompatImageView ivAvatarFrame;

    @NonNull
    public final AppCompatImageView ivGift;

    /**
     * 用户经验信息
     */
    @NonNull
    public final RankExpBinding layoutExp;

    /**
     * 昵称
     */
    @NonNull
    public final UserNameTextView tvNickname;

    @NonNull
    public final RoomMemberLevelLabelView vMemberLevel;

    public RankAvatarItemBinding(
            @NonNull ConstraintLayout root, @NonNull AvatarView ivAvatar,
            @NonNull AppCompatImageView ivAvatarFrame, @NonNull AppCompatImageView ivGift,
            @NonNull RankExpBinding layoutExp, @NonNull UserNameTextView tvNickname,
            @NonNull RoomMemberLevelLabelView vMemberLevel) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.ivAvatarFrame = ivAvatarFrame;
        this.ivGift = ivGift;
        this.layoutExp = layoutExp;
        this.tvNickname = tvNickname;
        this.vMemberLevel = vMemberLevel;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RankAvatarItemBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress. When a check fails, the break leaves the labeled
        // block, and the code after it turns this last id into the error message, so only the
        // first absent child in the order below is reported.
        int id;
        missingId: {
        id = R.id.iv_avatar;
        AvatarView ivAvatar = (AvatarView) ViewFinder.findView(view, id);
        if (ivAvatar == null) {
            break missingId;
        }

        id = R.id.iv_avatar_frame;
        AppCompatImageView ivAvatarFrame = (AppCompatImageView) ViewFinder.findView(view, id);
        if (ivAvatarFrame == null) {
            break missingId;
        }

        id = R.id.iv_gift;
        AppCompatImageView ivGift = (AppCompatImageView) ViewFinder.findView(view, id);
        if (ivGift == null) {
            break missingId;
        }

        id = R.id.layout_exp;
        View layoutExp = ViewFinder.findView(view, id);
        if (layoutExp == null) {
            break missingId;
        }
        // The nested layout is bound as soon as its root is found. A missing text view inside it
        // throws from RankExpBinding.bind with that inner id, before tv_nickname or v_member_level
        // are checked.
        RankExpBinding layoutExpBinding = RankExpBinding.bind(layoutExp);

        id = R.id.tv_nickname;
        UserNameTextView tvNickname = (UserNameTextView) ViewFinder.findView(view, id);
        if (tvNickname == null) {
            break missingId;
        }

        id = R.id.v_member_level;
        RoomMemberLevelLabelView vMemberLevel = (RoomMemberLevelLabelView) ViewFinder.findView(view, id);
        if (vMemberLevel == null) {
            break missingId;
        }

        // This line is reached only when every lookup has succeeded. The cast requires the view
        // passed to bind to be a ConstraintLayout; otherwise a ClassCastException is thrown
        // instead of the missing-view error.
        return new RankAvatarItemBinding((ConstraintLayout) view, ivAvatar, ivAvatarFrame, ivGift,
                layoutExpBinding, tvNickname, vMemberLevel);
        }
        String missingIdPattern = "Missing required view with ID: ";
        String missingId = missingIdPattern + view.getResources().getResourceName(id);
        throw new NullPointerException(missingId);
    }
}
