/*
 * Binds one ranked user row: an avatar, an avatar frame, a gift icon, an experience sub-layout, a
 * nickname and a room member level label. bind checks six ids in order. Five of them yield views
 * cast to their concrete types. The layout_exp container is instead handed to RankExpBinding.bind,
 * and the binding it returns is stored in expLayout. RankTopLayoutBinding binds its layout_1
 * container through this class, so a failure here also ends that outer bind.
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

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RankUserItemBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final AppCompatImageView avatarFrameView;

    @NonNull
    public final AppCompatImageView giftView;

    /**
     * Holds the binding built from the layout_exp container, not the container view itself.
     */
    @NonNull
    public final RankExpBinding expLayout;

    @NonNull
    public final UserNameTextView nicknameView;

    @NonNull
    public final RoomMemberLevelLabelView memberLevelView;


    /**
     * Stores the values without checks, in the order bind passes them.
     */
    public RankUserItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull AvatarView avatarView,
        @NonNull AppCompatImageView avatarFrameView, @NonNull AppCompatImageView giftView,
        @NonNull RankExpBinding expLayout, @NonNull UserNameTextView nicknameView, @NonNull RoomMemberLevelLabelView memberLevelView) {
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.avatarFrameView = avatarFrameView;
        this.giftView = giftView;
        this.expLayout = expLayout;
        this.nicknameView = nicknameView;
        this.memberLevelView = memberLevelView;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return rootLayout;
    }

    @NonNull
    public static RankUserItemBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the exception names the first missing view. For
        // example, if iv_gift is absent, the avatar and frame lookups succeed, id is iv_gift at
        // the break, and the message names iv_gift.
        int id;
        missingId:

        {
            id = R.id.iv_avatar;
            AvatarView avatarView = (AvatarView) ViewFinder.findView(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.iv_avatar_frame;
            AppCompatImageView avatarFrameView = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (avatarFrameView == null) {
                break missingId;
            }

            id = R.id.iv_gift;
            AppCompatImageView giftView = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (giftView == null) {
                break missingId;
            }

            id = R.id.layout_exp;
            // The container is looked up as a plain View because only its children are bound. A
            // null container is reported here as layout_exp, while a missing child inside it
            // throws from RankExpBinding.bind with that child's id.
            View layout_exp = ViewFinder.findView(rootView, id);
            if (layout_exp == null) {
                break missingId;
            }
            RankExpBinding expLayout = RankExpBinding.bind(layout_exp);

            id = R.id.tv_nickname;
            UserNameTextView nicknameView = (UserNameTextView) ViewFinder.findView(rootView, id);
            if (nicknameView == null) {
                break missingId;
            }

            id = R.id.v_member_level;
            RoomMemberLevelLabelView memberLevelView = (RoomMemberLevelLabelView) ViewFinder.findView(rootView, id);
            if (memberLevelView == null) {
                break missingId;
            }

            // The root is cast only after all six lookups succeed, so a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new RankUserItemBinding((ConstraintLayout) rootView,
                avatarView, avatarFrameView, giftView, expLayout, nicknameView, memberLevelView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
