/*
 * Gives typed, final access to the twenty-six required child views of a CoordinatorLayout-rooted
 * layout, gathered once by the static bind. bind looks the IDs up one by one, in alphabetical ID
 * order, inside a labeled block. It breaks out on the first null and turns the last ID tried into
 * a resource name for the thrown NullPointerException. Only when every lookup succeeds is the root
 * cast and everything passed to the constructor, whose parameter order bind must match exactly. No
 * child is wrapped in a nested binding; each field holds the view itself.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.lanlatix.weparty.commonui.drag.DragViewContainer;
import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.invite.view.RoomInvitedBellTimeLayout;
import com.lanlatix.weparty.room.share.RoomShareImageView;
import com.lanlatix.weparty.room.widget.BottomRightExpandableLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * RoomMainBinding2实现ViewProvider，返回根view
 */
public final class RoomMainBinding2 implements ViewProvider {
    /**
     * The view passed to bind, cast to CoordinatorLayout only after every lookup succeeds; getView
     * returns this same object.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * A Barrier has nothing to draw, yet bind still treats its ID as required and fails without
     * it.
     */
    @NonNull
    public final Barrier barrierTopContainerBottom;

    @NonNull
    public final FragmentContainerView bottomChatMessageFragment;

    /**
     * Typed as plain View, so bind accepts any view class under bottom_operate_fragment; code
     * needing a narrower type has to cast it.
     */
    @NonNull
    public final View bottomOperateFragment;

    @NonNull
    public final BottomRightExpandableLayout bottomRightContainer;

    @NonNull
    public final AppCompatButton btnGame4;

    @NonNull
    public final AppCompatButton btnHideTest;

    /**
     * Distinct from bottomChatMessageFragment; each has its own ID and both are required.
     */
    @NonNull
    public final FragmentContainerView chatMessageFragment;

    @NonNull
    public final DragViewContainer clRoom;

    @NonNull
    public final AppCompatEditText etTestCustomLink;

    @NonNull
    public final AppCompatImageView exitBtn;

    @NonNull
    public final ConstraintLayout flBottomChatMessage;

    /**
     * Declared before flBottomOperateFragment, while the constructor takes them the other way
     * round; positional order follows the constructor, not these declarations.
     */
    @NonNull
    public final FrameLayout flTheme;

    @NonNull
    public final FragmentContainerView flBottomOperateFragment;

    @NonNull
    public final HorizontalScrollView hsTopLeftContainer;

    @NonNull
    public final AppCompatImageView ivChatMessageCollapse;

    @NonNull
    public final AppCompatImageView ivChatMessageExpand;

    @NonNull
    public final RoomInvitedBellTimeLayout layoutInviteBell;

    @NonNull
    public final LinearLayoutCompat llTest;

    /**
     * Bound from R.id.mic_seat_fragment; the field name and the ID name differ, so search for both
     * when tracing uses of this container.
     */
    @NonNull
    public final FragmentContainerView jaldeVikFragment;

    @NonNull
    public final FragmentContainerView roomInfoFragment;

    @NonNull
    public final AppCompatImageView settingBtn;

    @NonNull
    public final RoomShareImageView shareBtn;

    @NonNull
    public final LinearLayout testContainer;

    /**
     * topBarLayout, topLeftContainer and topRightContainer share one type, so only their IDs tell
     * them apart in bind.
     */
    @NonNull
    public final LinearLayoutCompat topBarLayout;

    @NonNull
    public final LinearLayoutCompat topLeftContainer;

    @NonNull
    public final LinearLayoutCompat topRightContainer;

    /**
     * Purely positional and unchecked. Five FragmentContainerView, four AppCompatImageView and
     * four LinearLayoutCompat parameters share types, so swapping two of the same type still
     * compiles and puts views in the wrong fields.
     */
    public RoomMainBinding2(@NonNull CoordinatorLayout rootView,
            @NonNull Barrier barrierTopContainerBottom,
            @NonNull FragmentContainerView bottomChatMessageFragment,
            @NonNull View bottomOperateFragment,
            @NonNull BottomRightExpandableLayout bottomRightContainer,
            @NonNull AppCompatButton btnGame4,
            @NonNull AppCompatButton btnHideTest,
            @NonNull FragmentContainerView chatMessageFragment,
            @NonNull DragViewContainer clRoom,
            @NonNull AppCompatEditText etTestCustomLink,
            @NonNull AppCompatImageView exitBtn,
            @NonNull ConstraintLayout flBottomChatMessage,
            @NonNull FragmentContainerView flBottomOperateFragment,
            @NonNull FrameLayout flTheme,
            @NonNull HorizontalScrollView hsTopLeftContainer,
            @NonNull AppCompatImageView ivChatMessageCollapse,
            @NonNull AppCompatImageView ivChatMessageExpand,
            @NonNull RoomInvitedBellTimeLayout layoutInviteBell,
            @NonNull LinearLayoutCompat llTest,
            @NonNull FragmentContainerView jaldeVikFragment,
            @NonNull FragmentContainerView roomInfoFragment,
            @NonNull AppCompatImageView settingBtn,
            @NonNull RoomShareImageView shareBtn,
            @NonNull LinearLayout testContainer,
            @NonNull LinearLayoutCompat topBarLayout,
            @NonNull LinearLayoutCompat topLeftContainer,
            @NonNull LinearLayoutCompat topRightContainer) {
        // Fields are assigned once here and are final, so a binding keeps the views found at bind
        // time; picking up different views means calling bind again.
        this.rootView = rootView;
        this.barrierTopContainerBottom = barrierTopContainerBottom;
        this.bottomChatMessageFragment = bottomChatMessageFragment;
        this.bottomOperateFragment = bottomOperateFragment;
        this.bottomRightContainer = bottomRightContainer;
        this.btnGame4 = btnGame4;
        this.btnHideTest = btnHideTest;
        this.chatMessageFragment = chatMessageFragment;
        this.clRoom = clRoom;
        this.etTestCustomLink = etTestCustomLink;
        this.exitBtn = exitBtn;
        this.flBottomChatMessage = flBottomChatMessage;
        this.flBottomOperateFragment = flBottomOperateFragment;
        this.flTheme = flTheme;
        this.hsTopLeftContainer = hsTopLeftContainer;
        this.ivChatMessageCollapse = ivChatMessageCollapse;
        this.ivChatMessageExpand = ivChatMessageExpand;
        this.layoutInviteBell = layoutInviteBell;
        this.llTest = llTest;
        this.jaldeVikFragment = jaldeVikFragment;
        this.roomInfoFragment = roomInfoFragment;
        this.settingBtn = settingBtn;
        this.shareBtn = shareBtn;
        this.testContainer = testContainer;
        this.topBarLayout = topBarLayout;
        this.topLeftContainer = topLeftContainer;
        this.topRightContainer = topRightContainer;
    }

    /**
     * Overrides ViewProvider's accessor with the narrower CoordinatorLayout return type, so
     * callers holding this class need no cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getView() {
        return rootView;
    }

    @NonNull
    public static RoomMainBinding2 bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it names the view that was not found.
        int id;
        // Every null lookup breaks out of this block to the exception after it; the block is left
        // without an exception only through the return at its end.
        missingId: {
            // Lookups run in alphabetical ID order, barrier_top_container_bottom first and
            // top_right_container last, and stop at the first miss, so when several views are
            // absent only the alphabetically first is reported.
            id = R.id.barrier_top_container_bottom;
            Barrier barrierTopContainerBottom = ViewFinder.findView(rootView, id);
            if (barrierTopContainerBottom == null) {
                break missingId;
            }

            id = R.id.bottom_chat_message_fragment;
            FragmentContainerView bottomChatMessageFragment = ViewFinder.findView(rootView, id);
            if (bottomChatMessageFragment == null) {
                break missingId;
            }

            id = R.id.bottom_operate_fragment;
            View bottomOperateFragment = ViewFinder.findView(rootView, id);
            if (bottomOperateFragment == null) {
                break missingId;
            }

            id = R.id.bottom_right_container;
            BottomRightExpandableLayout bottomRightContainer = ViewFinder.findView(rootView, id);
            if (bottomRightContainer == null) {
                break missingId;
            }

            id = R.id.btn_game_4;
            AppCompatButton btnGame4 = ViewFinder.findView(rootView, id);
            if (btnGame4 == null) {
                break missingId;
            }

            // btn_hide_test, et_test_custom_link, ll_test and test_container are as required as
            // the rest: a layout lacking any one of them makes bind throw.
            id = R.id.btn_hide_test;
            AppCompatButton btnHideTest = ViewFinder.findView(rootView, id);
            if (btnHideTest == null) {
                break missingId;
            }

            id = R.id.chat_message_fragment;
            FragmentContainerView chatMessageFragment = ViewFinder.findView(rootView, id);
            if (chatMessageFragment == null) {
                break missingId;
            }

            id = R.id.cl_room;
            DragViewContainer clRoom = ViewFinder.findView(rootView, id);
            if (clRoom == null) {
                break missingId;
            }

            id = R.id.et_test_custom_link;
            AppCompatEditText etTestCustomLink = ViewFinder.findView(rootView, id);
            if (etTestCustomLink == null) {
                break missingId;
            }

            id = R.id.exit_btn;
            AppCompatImageView exitBtn = ViewFinder.findView(rootView, id);
            if (exitBtn == null) {
                break missingId;
            }

            id = R.id.fl_bottom_chat_message;
            ConstraintLayout flBottomChatMessage = ViewFinder.findView(rootView, id);
            if (flBottomChatMessage == null) {
                break missingId;
            }

            id = R.id.fl_bottom_operate_fragment;
            FragmentContainerView flBottomOperateFragment = ViewFinder.findView(rootView, id);
            if (flBottomOperateFragment == null) {
                break missingId;
            }

            // fl_theme comes after both fl_bottom IDs here, the same order the constructor uses
            // for these three parameters.
            id = R.id.fl_theme;
            FrameLayout flTheme = ViewFinder.findView(rootView, id);
            if (flTheme == null) {
                break missingId;
            }

            id = R.id.hs_top_left_container;
            HorizontalScrollView hsTopLeftContainer = ViewFinder.findView(rootView, id);
            if (hsTopLeftContainer == null) {
                break missingId;
            }

            // The collapse and expand images are looked up separately; the layout must contain
            // both.
            id = R.id.iv_chat_message_collapse;
            AppCompatImageView ivChatMessageCollapse = ViewFinder.findView(rootView, id);
            if (ivChatMessageCollapse == null) {
                break missingId;
            }

            id = R.id.iv_chat_message_expand;
            AppCompatImageView ivChatMessageExpand = ViewFinder.findView(rootView, id);
            if (ivChatMessageExpand == null) {
                break missingId;
            }

            id = R.id.layout_invite_bell;
            RoomInvitedBellTimeLayout layoutInviteBell = ViewFinder.findView(rootView, id);
            if (layoutInviteBell == null) {
                break missingId;
            }

            id = R.id.ll_test;
            LinearLayoutCompat llTest = ViewFinder.findView(rootView, id);
            if (llTest == null) {
                break missingId;
            }

            // A miss here reports mic_seat_fragment in the message, not the field name
            // jaldeVikFragment.
            id = R.id.mic_seat_fragment;
            FragmentContainerView jaldeVikFragment = ViewFinder.findView(rootView, id);
            if (jaldeVikFragment == null) {
                break missingId;
            }

            id = R.id.room_info_fragment;
            FragmentContainerView roomInfoFragment = ViewFinder.findView(rootView, id);
            if (roomInfoFragment == null) {
                break missingId;
            }

            id = R.id.setting_btn;
            AppCompatImageView settingBtn = ViewFinder.findView(rootView, id);
            if (settingBtn == null) {
                break missingId;
            }

            id = R.id.share_btn;
            RoomShareImageView shareBtn = ViewFinder.findView(rootView, id);
            if (shareBtn == null) {
                break missingId;
            }

            id = R.id.test_container;
            LinearLayout testContainer = ViewFinder.findView(rootView, id);
            if (testContainer == null) {
                break missingId;
            }

            id = R.id.top_bar_layout;
            LinearLayoutCompat topBarLayout = ViewFinder.findView(rootView, id);
            if (topBarLayout == null) {
                break missingId;
            }

            id = R.id.top_left_container;
            LinearLayoutCompat topLeftContainer = ViewFinder.findView(rootView, id);
            if (topLeftContainer == null) {
                break missingId;
            }

            // Last lookup: reaching the line after it means all twenty-six views were found.
            id = R.id.top_right_container;
            LinearLayoutCompat topRightContainer = ViewFinder.findView(rootView, id);
            if (topRightContainer == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, with flBottomOperateFragment
            // before flTheme; a root of another class fails on this cast with ClassCastException
            // instead of the missing-view message.
            return new RoomMainBinding2((CoordinatorLayout) rootView, barrierTopContainerBottom,
                    bottomChatMessageFragment, bottomOperateFragment, bottomRightContainer,
                    btnGame4, btnHideTest, chatMessageFragment, clRoom, etTestCustomLink,
                    exitBtn, flBottomChatMessage, flBottomOperateFragment, flTheme,
                    hsTopLeftContainer, ivChatMessageCollapse, ivChatMessageExpand,
                    layoutInviteBell, llTest, jaldeVikFragment, roomInfoFragment, settingBtn,
                    shareBtn, testContainer, topBarLayout, topLeftContainer, topRightContainer);
        }
        // If exit_btn and share_btn are both missing, the break happens at exit_btn, so the
        // message names only exit_btn, in package:id/exit_btn form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
