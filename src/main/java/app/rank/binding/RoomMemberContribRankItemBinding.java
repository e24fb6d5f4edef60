/*
 * Holds the views of a room member contribution rank row under a ConstraintLayout root: avatar,
 * gift icon, nested experience layout, name, rank number and member level label. bind resolves
 * them by id in order, binds the experience include through RankExpBinding, and throws a
 * NullPointerException naming the first missing id. inflate builds the
 * room_member_contrib_rank_item layout and binds it. RankListBinding also calls bind on the view
 * found under its layout_my_rank id, so that layout must contain these same ids.
 */
package app.rank.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.level.roomlevel.view.RoomMemberLevelLabelView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class RoomMemberContribRankItemBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout root;

    /**
     * 头像
     */
    @NonNull
    public final AvatarView ivAvatar;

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
    public final UserNameTextView tvName;

    /**
     * 排行数字
     */
    @NonNull
    public final AppCompatTextView tvRank;

    @NonNull
    public final RoomMemberLevelLabelView vMemberLevel;

    public RoomMemberContribRankItemBinding(
            @NonNull ConstraintLayout root, @NonNull AvatarView ivAvatar,
            @NonNull AppCompatImageView ivGift, @NonNull RankExpBinding layoutExp,
            @NonNull UserNameTextView tvName, @NonNull AppCompatTextView tvRank,
            @NonNull RoomMemberLevelLabelView vMemberLevel) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.ivGift = ivGift;
        this.layoutExp = layoutExp;
        this.tvName = tvName;
        this.tvRank = tvRank;
        this.vMemberLevel = vMemberLevel;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RoomMemberContribRankItemBinding bind(@NonNull View view) {
        // Holds the id under lookup, so that after a break the code following the labeled block
        // can name the child that was absent.
        int id;
        missingId: {
        id = R.id.iv_avatar;
        AvatarView ivAvatar = (AvatarView) ViewFinder.findView(view, id);
        if (ivAvatar == null) {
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
        // Any failure inside the nested bind throws straight out with the inner id, skipping the
        // later checks for tv_name, tv_rank and v_member_level.
        RankExpBinding layoutExpBinding = RankExpBinding.bind(layoutExp);

        id = R.id.tv_name;
        UserNameTextView tvName = (UserNameTextView) ViewFinder.findView(view, id);
        if (tvName == null) {
            break missingId;
        }

        id = R.id.tv_rank;
        AppCompatTextView tvRank = (AppCompatTextView) ViewFinder.findView(view, id);
        if (tvRank == null) {
            break missingId;
        }

        id = R.id.v_member_level;
        RoomMemberLevelLabelView vMemberLevel = (RoomMemberLevelLabelView) ViewFinder.findView(view, id);
        if (vMemberLevel == null) {
            break missingId;
        }

        // Requires the root to be a ConstraintLayout. The same holds for the layout_my_rank view
        // that RankListBinding passes in.
        return new RoomMemberContribRankItemBinding((ConstraintLayout) view, ivAvatar, ivGift,
                layoutExpBinding, tvName, tvRank, vMemberLevel);
        }
        String missingIdPattern = "Missing required view with ID: ";
        String missingId = missingIdPattern + view.getResources().getResourceName(id);
        throw new NullPointerException(missingId);
    }

    @NonNull
    public static RoomMemberContribRankItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view afterwards keeps bind working on the inflated row
        // rather than on the parent. If attachToParent is true, parent must be non-null, because
        // the view is added with parent.addView.
        View root = inflater.inflate(R.layout.room_member_contrib_rank_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
