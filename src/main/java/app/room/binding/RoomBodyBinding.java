/*
 * Binds the main room body: a ConstraintLayout root holding fragment containers, a background
 * image, layout helpers such as a guideline and two Space views, and three nested bindings built
 * from child subtrees. bind checks thirteen child ids in a fixed order. It builds
 * MusicItemBinding, BrileLioTimerBinding and ChestBinding from their found views along the way,
 * and constructs this binding only after every lookup has succeeded. A null lookup ends the walk
 * at once and becomes a NullPointerException naming that id. getView returns the root, which bind
 * gets by casting its argument rather than by a lookup.
 */
package app.room.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomBodyBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FragmentContainerView bottomOperateFragment;

    @NonNull
    public final FragmentContainerView chatMessageFragment;

    /**
     * A nested binding object, not a view, built in bind from the view with id club_music.
     */
    @NonNull
    public final MusicItemBinding clubMusic;

    @NonNull
    public final AppCompatImageView exitButton;

    @NonNull
    public final BrileLioTimerBinding brileLioTimer;

    @NonNull
    public final Guideline guidelineCenter;

    @NonNull
    public final ChestBinding layoutBrileLio;

    @NonNull
    public final FragmentContainerView jaldeVikFragment;

    @NonNull
    public final NetworkImageView roomBg;

    @NonNull
    public final FragmentContainerView roomInfoFragment;

    @NonNull
    public final Space spaceBrileLioBottom;

    @NonNull
    public final Space spaceSeatBottom;

    @NonNull
    public final LinearLayoutCompat topBarLayout;

    public RoomBodyBinding(@NonNull ConstraintLayout root,
            @NonNull FragmentContainerView bottomOperateFragment,
            @NonNull FragmentContainerView chatMessageFragment, @NonNull MusicItemBinding clubMusic,
            @NonNull AppCompatImageView exitButton, @NonNull BrileLioTimerBinding brileLioTimer,
            @NonNull Guideline guidelineCenter, @NonNull ChestBinding layoutBrileLio,
            @NonNull FragmentContainerView jaldeVikFragment, @NonNull NetworkImageView roomBg,
            @NonNull FragmentContainerView roomInfoFragment,
            @NonNull Space spaceBrileLioBottom, @NonNull Space spaceSeatBottom,
            @NonNull LinearLayoutCompat topBarLayout) {
        this.root = root;
        this.bottomOperateFragment = bottomOperateFragment;
        this.chatMessageFragment = chatMessageFragment;
        this.clubMusic = clubMusic;
        this.exitButton = exitButton;
        this.brileLioTimer = brileLioTimer;
        this.guidelineCenter = guidelineCenter;
        this.layoutBrileLio = layoutBrileLio;
        this.jaldeVikFragment = jaldeVikFragment;
        this.roomBg = roomBg;
        this.roomInfoFragment = roomInfoFragment;
        this.spaceBrileLioBottom = spaceBrileLioBottom;
        this.spaceSeatBottom = spaceSeatBottom;
        this.topBarLayout = topBarLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RoomBodyBinding bind(@NonNull View rootView) {
        // Carries the id across the break: each step assigns it before its lookup, so at the throw
        // it names the failing view. Example: if the first six lookups succeed and
        // layout_guard_treasure is missing, id equals R.id.layout_guard_treasure and nothing from
        // mic_seat_fragment onward is checked.
        int id;
        missingId: {
            id = R.id.bottom_operate_fragment;
            FragmentContainerView bottomOperateFragment = (FragmentContainerView) ViewFinder.findView(rootView, id);
            if (bottomOperateFragment == null) {
                break missingId;
            }

            id = R.id.chat_message_fragment;
            FragmentContainerView chatMessageFragment = (FragmentContainerView) ViewFinder.findView(rootView, id);
            if (chatMessageFragment == null) {
                break missingId;
            }

            id = R.id.club_music;
            // Kept as a plain View because it is passed whole to MusicItemBinding.bind rather than
            // cast. The null check comes first so that call never sees null. The nested call runs
            // before the remaining lookups, so any exception it throws comes ahead of a missing-id
            // error for later views.
            View clubMusicView = ViewFinder.findView(rootView, id);
            if (clubMusicView == null) {
                break missingId;
            }
            MusicItemBinding clubMusic = MusicItemBinding.bind(clubMusicView);

            id = R.id.exit_btn;
            AppCompatImageView exitButton = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (exitButton == null) {
                break missingId;
            }

            id = R.id.guard_treasure_timer;
            // Same pattern as club_music: the view reaches BrileLioTimerBinding.bind only after the null
            // check, so that call never receives null.
            View brileLioTimerView = ViewFinder.findView(rootView, id);
            if (brileLioTimerView == null) {
                break missingId;
            }
            BrileLioTimerBinding brileLioTimer = BrileLioTimerBinding.bind(brileLioTimerView);

            id = R.id.guideline_center;
            Guideline guidelineCenter = (Guideline) ViewFinder.findView(rootView, id);
            if (guidelineCenter == null) {
                break missingId;
            }

            // The id layout_guard_treasure fills layoutBrileLio and guard_treasure_timer above
            // fills brileLioTimer, so a search for either field name will not find its id.
            id = R.id.layout_guard_treasure;
            View layoutBrileLioView = ViewFinder.findView(rootView, id);
            if (layoutBrileLioView == null) {
                break missingId;
            }
            ChestBinding layoutBrileLio = ChestBinding.bind(layoutBrileLioView);

            // The id mic_seat_fragment fills the field jaldeVikFragment.
            id = R.id.mic_seat_fragment;
            FragmentContainerView jaldeVikFragment = (FragmentContainerView) ViewFinder.findView(rootView, id);
            if (jaldeVikFragment == null) {
                break missingId;
            }

            id = R.id.room_bg;
            // The room_bg view is cast to NetworkImageView here, while RoomOverlayBinding casts
            // its room_bg to AppCompatImageView, so each binding must be given the root of its own
            // layout.
            NetworkImageView roomBg = (NetworkImageView) ViewFinder.findView(rootView, id);
            if (roomBg == null) {
                break missingId;
            }

            id = R.id.room_info_fragment;
            FragmentContainerView roomInfoFragment = (FragmentContainerView) ViewFinder.findView(rootView, id);
            if (roomInfoFragment == null) {
                break missingId;
            }

            id = R.id.space_guard_treasure_bottom;
            Space spaceBrileLioBottom = (Space) ViewFinder.findView(rootView, id);
            if (spaceBrileLioBottom == null) {
                break missingId;
            }

            id = R.id.space_seat_bottom;
            Space spaceSeatBottom = (Space) ViewFinder.findView(rootView, id);
            if (spaceSeatBottom == null) {
                break missingId;
            }

            id = R.id.top_bar_layout;
            // top_bar_layout is expected to be a LinearLayoutCompat here but a ConstraintLayout in
            // RoomOverlayBinding; a type mismatch throws ClassCastException, not the missing-view
            // error.
            LinearLayoutCompat topBarLayout = (LinearLayoutCompat) ViewFinder.findView(rootView, id);
            if (topBarLayout == null) {
                break missingId;
            }

            // Arguments are positional, and the four FragmentContainerViews and the two Spaces
            // share types, so reordering them would compile and silently swap fields.
            return new RoomBodyBinding((ConstraintLayout) rootView, bottomOperateFragment,
                    chatMessageFragment, clubMusic, exitButton, brileLioTimer, guidelineCenter,
                    layoutBrileLio, jaldeVikFragment, roomBg, roomInfoFragment,
                    spaceBrileLioBottom, spaceSeatBottom, topBarLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
