/*
 * Exposes the views of a rocket rank layout: a go button, three avatar and frame pairs for the top
 * three places, and a rocket kind text, all under a ConstraintLayout root. bind resolves all eight
 * children by id through ViewFinder in a fixed order. It throws a NullPointerException naming the
 * first id that returns null. Only after every lookup succeeds does it build the binding, so
 * either every field is set or no object exists. getView returns the root that bind received.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RocketRankBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView ivGoBtn;

    /**
     * Filled from id iv_top1_avatar. Field names drop the iv_ prefix that the ids carry, so search
     * by id, not by field name, when editing the layout.
     */
    @NonNull
    public final AvatarView top1Avatar;

    /**
     * Paired with top1Avatar; filled from id iv_top1_frame_avatar.
     */
    @NonNull
    public final AppCompatImageView top1FrameAvatar;

    /**
     * The top2 pair maps to ids iv_top2_avatar and iv_top2_frame_avatar, the same pattern as top1.
     */
    @NonNull
    public final AvatarView top2Avatar;

    @NonNull
    public final AppCompatImageView top2FrameAvatar;

    /**
     * The top3 pair maps to ids iv_top3_avatar and iv_top3_frame_avatar.
     */
    @NonNull
    public final AvatarView top3Avatar;

    @NonNull
    public final AppCompatImageView top3FrameAvatar;

    /**
     * Uses the WenextTextView type, so the layout must declare tv_rocket_kind with that class or
     * the cast in bind fails.
     */
    @NonNull
    public final WenextTextView tvRocketKind;

    public RocketRankBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivGoBtn,
            @NonNull AvatarView top1Avatar, @NonNull AppCompatImageView top1FrameAvatar,
            @NonNull AvatarView top2Avatar, @NonNull AppCompatImageView top2FrameAvatar,
            @NonNull AvatarView top3Avatar, @NonNull AppCompatImageView top3FrameAvatar,
            @NonNull WenextTextView tvRocketKind) {
        this.root = root;
        this.ivGoBtn = ivGoBtn;
        this.top1Avatar = top1Avatar;
        this.top1FrameAvatar = top1FrameAvatar;
        this.top2Avatar = top2Avatar;
        this.top2FrameAvatar = top2FrameAvatar;
        this.top3Avatar = top3Avatar;
        this.top3FrameAvatar = top3FrameAvatar;
        this.tvRocketKind = tvRocketKind;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RocketRankBinding bind(@NonNull View view) {
        // Lookups run go button first, then avatar before frame for places one to three, then the
        // rocket kind text. When several ids are missing, the message names whichever comes first
        // in this order.
        int id;
        id = R.id.iv_go_btn;
        AppCompatImageView ivGoBtn = (AppCompatImageView) ViewFinder.findView(view, id);
        if (ivGoBtn == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.iv_top1_avatar;
        // Avatar lookups share the same failure pattern as the image lookups: a null result
        // becomes a NullPointerException whose message ends in the full resource name, for example
        // package:id/iv_top1_avatar.
        AvatarView top1Avatar = (AvatarView) ViewFinder.findView(view, id);
        if (top1Avatar == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.iv_top1_frame_avatar;
        AppCompatImageView top1FrameAvatar = (AppCompatImageView) ViewFinder.findView(view, id);
        if (top1FrameAvatar == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.iv_top2_avatar;
        AvatarView top2Avatar = (AvatarView) ViewFinder.findView(view, id);
        if (top2Avatar == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.iv_top2_frame_avatar;
        AppCompatImageView top2FrameAvatar = (AppCompatImageView) ViewFinder.findView(view, id);
        if (top2FrameAvatar == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.iv_top3_avatar;
        AvatarView top3Avatar = (AvatarView) ViewFinder.findView(view, id);
        if (top3Avatar == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.iv_top3_frame_avatar;
        AppCompatImageView top3FrameAvatar = (AppCompatImageView) ViewFinder.findView(view, id);
        if (top3FrameAvatar == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.tv_rocket_kind;
        WenextTextView tvRocketKind = (WenextTextView) ViewFinder.findView(view, id);
        if (tvRocketKind == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
      return new RocketRankBinding((ConstraintLayout) view, ivGoBtn, top1Avatar, top1FrameAvatar,
          top2Avatar, top2FrameAvatar, top3Avatar, top3FrameAvatar, tvRocketKind);
    }

}
