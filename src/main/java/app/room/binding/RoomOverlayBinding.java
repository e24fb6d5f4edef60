/*
 * Binds the room overlay: a ConstraintLayout root with fragment containers, image and text views,
 * effect and animation views, a gift notice layout and one nested EldeViaButtonBinding. bind
 * checks twenty child ids in a fixed order and casts each found view to its field's type. It
 * builds the nested binding as soon as its view is found, and constructs this binding only after
 * all twenty lookups succeed. The first null lookup stops the walk and is reported as a
 * NullPointerException naming that id. The field declaration order, the constructor's parameter
 * order and the lookup order differ in places, so bind's argument list must be kept matched to the
 * constructor.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout;
import com.lanlatix.weparty.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomOverlayBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FragmentContainerView bottomOperateFragment;

    @NonNull
    public final EffectView carEffectView;

    @NonNull
    public final FragmentContainerView chatMessageFragment;

    /**
     * Typed LinearLayoutCompat; bind casts the cl_test view to that type, so the layout must
     * declare it as one.
     */
    @NonNull
    public final LinearLayoutCompat clTest;

    @NonNull
    public final AppCompatImageView exitButton;

    @NonNull
    public final FrameLayout flEldeVia;

    @NonNull
    public final AppCompatImageView ivOnline;

    @NonNull
    public final AppCompatImageView ivSingerLight;

    /**
     * A nested binding built in bind from the view with id layout_mic_grab_button, not a view
     * itself.
     */
    @NonNull
    public final EldeViaButtonBinding eldeViaButton;

    @NonNull
    public final FragmentContainerView jaldeVikFragment;

    @NonNull
    public final AppCompatImageView roomBg;

    /**
     * Declared before ruleButton, but the constructor takes ruleButton first, and bind follows the
     * constructor's order.
     */
    @NonNull
    public final SendGiftNoticeLayout sendGiftNoticeView;

    @NonNull
    public final AppCompatImageView ruleButton;

    @NonNull
    public final WenextSvgaView svgaEvaluateResult;

    @NonNull
    public final ConstraintLayout topBarLayout;

    @NonNull
    public final AppCompatTextView tvOnline;

    @NonNull
    public final AppCompatTextView tvRoomId;

    @NonNull
    public final AppCompatTextView tvTest;

    @NonNull
    public final AppCompatTextView tvTest2;

    @NonNull
    public final AppCompatTextView tvTestToggle;

    public RoomOverlayBinding(@NonNull ConstraintLayout root,
            @NonNull FragmentContainerView bottomOperateFragment, @NonNull EffectView carEffectView,
            @NonNull FragmentContainerView chatMessageFragment, @NonNull LinearLayoutCompat clTest,
            @NonNull AppCompatImageView exitButton, @NonNull FrameLayout flEldeVia,
            @NonNull AppCompatImageView ivOnline, @NonNull AppCompatImageView ivSingerLight,
            @NonNull EldeViaButtonBinding eldeViaButton,
            @NonNull FragmentContainerView jaldeVikFragment, @NonNull AppCompatImageView roomBg,
            @NonNull AppCompatImageView ruleButton,
            @NonNull SendGiftNoticeLayout sendGiftNoticeView,
            @NonNull WenextSvgaView svgaEvaluateResult, @NonNull ConstraintLayout topBarLayout,
            @NonNull AppCompatTextView tvOnline, @NonNull AppCompatTextView tvRoomId,
            @NonNull AppCompatTextView tvTest, @NonNull AppCompatTextView tvTest2,
            @NonNull AppCompatTextView tvTestToggle) {
        this.root = root;
        this.bottomOperateFragment = bottomOperateFragment;
        this.carEffectView = carEffectView;
        this.chatMessageFragment = chatMessageFragment;
        this.clTest = clTest;
        this.exitButton = exitButton;
        this.flEldeVia = flEldeVia;
        this.ivOnline = ivOnline;
        this.ivSingerLight = ivSingerLight;
        this.eldeViaButton = eldeViaButton;
        this.jaldeVikFragment = jaldeVikFragment;
        this.roomBg = roomBg;
        this.ruleButton = ruleButton;
        this.sendGiftNoticeView = sendGiftNoticeView;
        this.svgaEvaluateResult = svgaEvaluateResult;
        this.topBarLayout = topBarLayout;
        this.tvOnline = tvOnline;
        this.tvRoomId = tvRoomId;
        this.tvTest = tvTest;
        this.tvTest2 = tvTest2;
        this.tvTestToggle = tvTestToggle;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RoomOverlayBinding bind(@NonNull View rootView) {
        // Each lookup assigns id before searching, so after a break it holds the id of the view
        // that was missing. Example: if the first eight lookups succeed and layout_mic_grab_button
        // is absent, id is R.id.layout_mic_grab_button, EldeViaButtonBinding.bind is not called,
        // and none of the eleven later ids are looked up.
        int id;
        missingId: {
            id = R.id.bottom_operate_fragment;
            FragmentContainerView bottomOperateFragment = (FragmentContainerView) ViewFinder.findView(rootView, id);
            if (bottomOperateFragment == null) {
                break missingId;
            }

            id = R.id.car_effect_view;
            EffectView carEffectView = (EffectView) ViewFinder.findView(rootView, id);
            if (carEffectView == null) {
                break missingId;
            }

            id = R.id.chat_message_fragment;
            FragmentContainerView chatMessageFragment = (FragmentContainerView) ViewFinder.findView(rootView, id);
            if (chatMessageFragment == null) {
                break missingId;
            }

            id = R.id.cl_test;
            LinearLayoutCompat clTest = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
            if (clTest == null) {
                break missingId;
            }

            id = R.id.exit_btn;
            AppCompatImageView exitButton = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (exitButton == null) {
                break missingId;
            }

            // The id fl_mic_grab fills the field flEldeVia.
            id = R.id.fl_mic_grab;
            FrameLayout flEldeVia = (FrameLayout) ViewFinder.findView(rootView, id);
            if (flEldeVia == null) {
                break missingId;
            }

            id = R.id.iv_online;
            AppCompatImageView ivOnline = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivOnline == null) {
                break missingId;
            }

            id = R.id.iv_singer_light;
            AppCompatImageView ivSingerLight = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivSingerLight == null) {
                break missingId;
            }

            // The id layout_mic_grab_button maps to the field eldeViaButton, so a search by field
            // name will not find this id. The view reaches EldeViaButtonBinding.bind only after
            // its null check.
            id = R.id.layout_mic_grab_button;
            // Fetched as a plain View because it is handed whole to EldeViaButtonBinding.bind.
            // That call runs before the remaining lookups, so any exception it throws is seen
            // before a missing-id error for later views.
            View eldeViaButtonView = ViewFinder.findView(rootView, id);
            if (eldeViaButtonView == null) {
                break missingId;
            }
            EldeViaButtonBinding eldeViaButton = EldeViaButtonBinding.bind(eldeViaButtonView);

            // As in RoomBodyBinding, the id mic_seat_fragment fills jaldeVikFragment.
            id = R.id.mic_seat_fragment;
            FragmentContainerView jaldeVikFragment = (FragmentContainerView) ViewFinder.findView(rootView, id);
            if (jaldeVikFragment == null) {
                break missingId;
            }

            id = R.id.room_bg;
            // Cast to AppCompatImageView here, whereas RoomBodyBinding casts its room_bg to
            // NetworkImageView; binding the wrong root fails with ClassCastException rather than
            // with the missing-view message.
            AppCompatImageView roomBg = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (roomBg == null) {
                break missingId;
            }

            id = R.id.rule_btn;
            AppCompatImageView ruleButton = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ruleButton == null) {
                break missingId;
            }

            id = R.id.send_gift_notice_view;
            SendGiftNoticeLayout sendGiftNoticeView = (SendGiftNoticeLayout) ViewFinder.findView(rootView, id);
            if (sendGiftNoticeView == null) {
                break missingId;
            }

            id = R.id.svga_evaluate_result;
            // A found view of another class fails this cast with ClassCastException, which escapes
            // bind directly and does not go through the missing-id message below.
            WenextSvgaView svgaEvaluateResult = (WenextSvgaView) ViewFinder.findView(rootView, id);
            if (svgaEvaluateResult == null) {
                break missingId;
            }

            id = R.id.top_bar_layout;
            ConstraintLayout topBarLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (topBarLayout == null) {
                break missingId;
            }

            id = R.id.tv_online;
            AppCompatTextView tvOnline = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvOnline == null) {
                break missingId;
            }

            id = R.id.tv_room_id;
            AppCompatTextView tvRoomId = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvRoomId == null) {
                break missingId;
            }

            id = R.id.tv_test;
            AppCompatTextView tvTest = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvTest == null) {
                break missingId;
            }

            id = R.id.tv_test_2;
            AppCompatTextView tvTest2 = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvTest2 == null) {
                break missingId;
            }

            id = R.id.tv_test_toggle;
            AppCompatTextView tvTestToggle = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvTestToggle == null) {
                break missingId;
            }

            // The five trailing AppCompatTextView arguments share a type, as do several image
            // views, so a swap among them would compile. Keep the order tvOnline, tvRoomId,
            // tvTest, tvTest2, tvTestToggle that the constructor expects, with ruleButton before
            // sendGiftNoticeView. The root is cast here, last, so a root of the wrong type is
            // detected only after all twenty lookups.
            return new RoomOverlayBinding((ConstraintLayout) rootView, bottomOperateFragment,
                    carEffectView, chatMessageFragment, clTest, exitButton, flEldeVia, ivOnline,
                    ivSingerLight, eldeViaButton, jaldeVikFragment, roomBg, ruleButton, sendGiftNoticeView,
                    svgaEvaluateResult, topBarLayout, tvOnline, tvRoomId, tvTest, tvTest2, tvTestToggle);
        }
        // Reached only through a break, so id never holds a lookup that succeeded; getResourceName
        // turns it into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
