/*
 * Binds the main room screen: a ConstraintLayout root whose ten required children are three
 * FrameLayouts, two ConstraintLayouts, three image views, a text view and a gift notice layout.
 * bind fetches them one by one in a fixed order, and a null result for any id ends the labeled
 * block. After that, a NullPointerException names that id by resource name. When all ten are
 * found, the constructor stores them beside the root, and getView returns the root.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomMainBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Here bottom_operate_fragment and chat_message_fragment are typed as FrameLayout, unlike the
     * FragmentContainerView used in the matching and overlay bindings. The cast still succeeds for
     * a FragmentContainerView, since it extends FrameLayout.
     */
    @NonNull
    public final FrameLayout bottomOperateFragment;

    @NonNull
    public final ConstraintLayout clTopBar;

    @NonNull
    public final AppCompatImageView closeBtn;

    @NonNull
    public final FrameLayout chatMessageFragment;

    @NonNull
    public final AppCompatImageView expandChatBtn;
    @NonNull
    public final AppCompatImageView ivRoom;

    @NonNull
    public final SendGiftNoticeLayout sendGiftNoticeView;

    /**
     * Bound to the view with id simple_mic_seat_fragment; the field name does not follow the id.
     */
    @NonNull
    public final FrameLayout simpleJaldeVikFragment;
    /**
     * Despite its name, this field is typed ConstraintLayout, matching the cast applied to
     * to_room_btn in bind.
     */
    @NonNull
    public final ConstraintLayout toRoomBtn;
    @NonNull
    public final AppCompatTextView tvRoom;

    @NonNull
    public static RoomMainBinding bind(@NonNull View view) {
        // The lookup order follows the ids alphabetically, not the field order above. It decides
        // which id is reported when several are missing; for example, expand_chat_btn is reported
        // before tv_room.
        int id = R.id.bottom_operate_fragment;
        missingId: {
            FrameLayout bottomOperateFragment = (FrameLayout) ViewFinder.findView(view, id);
            if (bottomOperateFragment == null) {
                break missingId;
            }

            id = R.id.chat_message_fragment;
            FrameLayout chatMessageFragment = (FrameLayout) ViewFinder.findView(view, id);
            if (chatMessageFragment == null) {
                break missingId;
            }

            id = R.id.cl_top_bar;
            ConstraintLayout clTopBar = (ConstraintLayout) ViewFinder.findView(view, id);
            if (clTopBar == null) {
                break missingId;
            }

            id = R.id.close_btn;
            AppCompatImageView closeBtn = (AppCompatImageView) ViewFinder.findView(view, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.expand_chat_btn;
            AppCompatImageView expandChatBtn = (AppCompatImageView) ViewFinder.findView(view, id);
            if (expandChatBtn == null) {
                break missingId;
            }

            id = R.id.iv_room;
            AppCompatImageView ivRoom = (AppCompatImageView) ViewFinder.findView(view, id);
            if (ivRoom == null) {
                break missingId;
            }

            id = R.id.send_gift_notice_view;
            SendGiftNoticeLayout sendGiftNoticeView = (SendGiftNoticeLayout) ViewFinder.findView(view, id);
            if (sendGiftNoticeView == null) {
                break missingId;
            }

            id = R.id.simple_mic_seat_fragment;
            FrameLayout simpleJaldeVikFragment = (FrameLayout) ViewFinder.findView(view, id);
            if (simpleJaldeVikFragment == null) {
                break missingId;
            }

            id = R.id.to_room_btn;
            ConstraintLayout toRoomBtn = (ConstraintLayout) ViewFinder.findView(view, id);
            if (toRoomBtn == null) {
                break missingId;
            }

            id = R.id.tv_room;
            AppCompatTextView tvRoom = (AppCompatTextView) ViewFinder.findView(view, id);
            if (tvRoom == null) {
                break missingId;
            }

            return new RoomMainBinding((ConstraintLayout) view, bottomOperateFragment, chatMessageFragment, clTopBar, closeBtn, expandChatBtn, ivRoom, sendGiftNoticeView, simpleJaldeVikFragment, toRoomBtn, tvRoom);
        }
        // The reported name is the full package:type/entry form that getResourceName returns,
        // built from the last id assigned before the break.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Parameter order matches the call in bind, which differs from the field declaration order;
     * keep both in step when adding a view.
     */
    public RoomMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bottomOperateFragment, @NonNull FrameLayout chatMessageFragment, @NonNull ConstraintLayout clTopBar, @NonNull AppCompatImageView closeBtn, @NonNull AppCompatImageView expandChatBtn, @NonNull AppCompatImageView ivRoom, @NonNull SendGiftNoticeLayout sendGiftNoticeView, @NonNull FrameLayout simpleJaldeVikFragment, @NonNull ConstraintLayout toRoomBtn, @NonNull AppCompatTextView tvRoom) {
        this.rootView = rootView;
        this.bottomOperateFragment = bottomOperateFragment;
        this.chatMessageFragment = chatMessageFragment;
        this.clTopBar = clTopBar;
        this.closeBtn = closeBtn;
        this.expandChatBtn = expandChatBtn;
        this.ivRoom = ivRoom;
        this.sendGiftNoticeView = sendGiftNoticeView;
        this.simpleJaldeVikFragment = simpleJaldeVikFragment;
        this.toRoomBtn = toRoomBtn;
        this.tvRoom = tvRoom;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }
}
