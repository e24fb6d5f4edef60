/*
 * Binds a ConstraintLayout root and eleven required child views by resource ID. The children
 * include image views, nested ConstraintLayouts, an SVGA view, an AnimView, an avatar view and a
 * marquee text view. bind walks the IDs in a fixed eleven-step order. It returns a binding only if
 * all are found; otherwise it throws an exception naming the first missing ID. getView returns the
 * root.
 */
package app.gift.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.gift.R;
import com.opensource.svgaplayer.WenextSvgaView;
import com.tencent.qgame.animplayer.AnimView;

import app.binding.base.ViewFinder;

/**
 * Each field is final and assigned exactly once in the constructor, so a binding always points at
 * the same eleven children and root.
 */
public final class GrabPacketBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView bgIv;

    @NonNull
    public final WenextSvgaView grabFingerIv;

    @NonNull
    public final AppCompatImageView lightIv;

    @NonNull
    public final ConstraintLayout packetCl;

    @NonNull
    public final AppCompatImageView packetEffectStaticView;

    @NonNull
    public final AnimView packetEffectView;

    @NonNull
    public final AppCompatTextView rewardName;

    @NonNull
    public final ConstraintLayout rewardTypeCl;

    @NonNull
    public final NetworkImageView rewardTypeIv;

    @NonNull
    public final AvatarView senderAvatar;

    @NonNull
    public final AutoMarqueeTextView treasureTitleTv;

    public GrabPacketBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bgIv,
            @NonNull WenextSvgaView grabFingerIv, @NonNull AppCompatImageView lightIv,
            @NonNull ConstraintLayout packetCl, @NonNull AppCompatImageView packetEffectStaticView,
            @NonNull AnimView packetEffectView, @NonNull AppCompatTextView rewardName,
            @NonNull ConstraintLayout rewardTypeCl, @NonNull NetworkImageView rewardTypeIv,
            @NonNull AvatarView senderAvatar, @NonNull AutoMarqueeTextView treasureTitleTv) {
        this.rootView = rootView;
        this.bgIv = bgIv;
        this.grabFingerIv = grabFingerIv;
        this.lightIv = lightIv;
        this.packetCl = packetCl;
        this.packetEffectStaticView = packetEffectStaticView;
        this.packetEffectView = packetEffectView;
        this.rewardName = rewardName;
        this.rewardTypeCl = rewardTypeCl;
        this.rewardTypeIv = rewardTypeIv;
        this.senderAvatar = senderAvatar;
        this.treasureTitleTv = treasureTitleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static GrabPacketBinding bind(@NonNull View view) {
        // id is reassigned before every lookup, so it always names the view currently being
        // searched for, up to treasure_title_tv.
        int id;
        missingId: {
            // The lookups run in order: bg_iv, grab_finger_iv, light_iv, packet_cl,
            // packet_effect_static_view, packet_effect_view, reward_name, reward_type_cl,
            // reward_type_iv, sender_avatar, treasure_title_tv. Each runs only if the one before
            // it was non-null.
            id = R.id.bg_iv;
            AppCompatImageView bgIv = ViewFinder.findView(view, id);
            if (bgIv != null) {
                id = R.id.grab_finger_iv;
                // findView is assigned straight into specific types such as WenextSvgaView and
                // AnimView, so a view with the right ID but a different class fails at runtime
                // here.
                WenextSvgaView grabFingerIv = ViewFinder.findView(view, id);
                if (grabFingerIv != null) {
                    id = R.id.light_iv;
                    AppCompatImageView lightIv = ViewFinder.findView(view, id);
                    if (lightIv != null) {
                        id = R.id.packet_cl;
                        ConstraintLayout packetCl = ViewFinder.findView(view, id);
                        if (packetCl != null) {
                            id = R.id.packet_effect_static_view;
                            AppCompatImageView packetEffectStaticView = ViewFinder.findView(view, id);
                            if (packetEffectStaticView != null) {
                                id = R.id.packet_effect_view;
                                AnimView packetEffectView = ViewFinder.findView(view, id);
                                if (packetEffectView != null) {
                                    id = R.id.reward_name;
                                    AppCompatTextView rewardName = ViewFinder.findView(view, id);
                                    if (rewardName != null) {
                                        id = R.id.reward_type_cl;
                                        ConstraintLayout rewardTypeCl = ViewFinder.findView(view, id);
                                        if (rewardTypeCl != null) {
                                            id = R.id.reward_type_iv;
                                            NetworkImageView rewardTypeIv = ViewFinder.findView(view, id);
                                            if (rewardTypeIv != null) {
                                                id = R.id.sender_avatar;
                                                AvatarView senderAvatar = ViewFinder.findView(view, id);
                                                if (senderAvatar != null) {
                                                    id = R.id.treasure_title_tv;
                                                    AutoMarqueeTextView treasureTitleTv = ViewFinder.findView(view, id);
                                                    if (treasureTitleTv != null) {
                                                        // Reached only when all eleven lookups succeeded.
                                                        // The root is cast to ConstraintLayout, so a
                                                        // different root type throws ClassCastException.
                                                        return new GrabPacketBinding((ConstraintLayout) view, bgIv, grabFingerIv,
                                                                lightIv, packetCl, packetEffectStaticView, packetEffectView,
                                                                rewardName, rewardTypeCl, rewardTypeIv, senderAvatar,
                                                                treasureTitleTv);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Any null lookup ends here. For example, if the first six children exist but
            // reward_name is missing, id is R.id.reward_name, the last four lookups are skipped,
            // and that name is reported.
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        // The exception carries only the first missing ID, so several missing views surface one at
        // a time across runs.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
