/*
 * Gathers the views of a layout whose root is a ConstraintLayout into one holder of typed
 * references. bind looks up each required id in a fixed order. It wraps the seven container views,
 * cl_album through cl_singer, in their own binding classes by calling each class's bind. It casts
 * the remaining views to their widget types and calls the constructor only when every lookup has
 * succeeded. A missing view stops the lookups and throws a NullPointerException naming that id,
 * and getView hands the root back to ViewProvider callers.
 */
package app.eldevia.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.eldevia.R;
import com.lanlatix.weparty.eldevia.widget.LyricView;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GrabPanelBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Each nested binding wraps one sub-layout of the root and exposes that sub-layout's own
     * children; bind builds it with the matching class's bind.
     */
    @NonNull
    public final MusicAlbumBinding clAlbum;
    @NonNull
    public final StageSingingBinding clGrabResultHeadline;
    @NonNull
    public final SongInfoBinding clLeaderSing;
    @NonNull
    public final HealthyBinding clMyHealth;
    @NonNull
    public final OpTipsBinding clPlayer;
    @NonNull
    public final EvaluatingBinding clResult;
    @NonNull
    public final SingerSeatBinding clSinger;
    @NonNull
    public final AppCompatImageView ivStage;
    @NonNull
    public final LyricView rvLyric;
    @NonNull
    public final Space spaceStageBottom;
    @NonNull
    public final Space spaceStageTop;
    @NonNull
    public final WenextSvgaView svgaStageSinging;
    /**
     * Only stores references and does no lookup or check of its own, so every argument is taken as
     * given; bind is the path that verifies each view exists.
     */
    public GrabPanelBinding(@NonNull ConstraintLayout rootView, @NonNull MusicAlbumBinding clAlbum,
            @NonNull StageSingingBinding clGrabResultHeadline, @NonNull SongInfoBinding clLeaderSing,
            @NonNull HealthyBinding clMyHealth, @NonNull OpTipsBinding clPlayer,
            @NonNull EvaluatingBinding clResult, @NonNull SingerSeatBinding clSinger,
            @NonNull AppCompatImageView ivStage, @NonNull LyricView rvLyric,
            @NonNull Space spaceStageBottom, @NonNull Space spaceStageTop,
            @NonNull WenextSvgaView svgaStageSinging) {
        this.rootView = rootView;
        this.clAlbum = clAlbum;
        this.clGrabResultHeadline = clGrabResultHeadline;
        this.clLeaderSing = clLeaderSing;
        this.clMyHealth = clMyHealth;
        this.clPlayer = clPlayer;
        this.clResult = clResult;
        this.clSinger = clSinger;
        this.ivStage = ivStage;
        this.rvLyric = rvLyric;
        this.spaceStageBottom = spaceStageBottom;
        this.spaceStageTop = spaceStageTop;
        this.svgaStageSinging = svgaStageSinging;
    }

    /**
     * Returns the same root instance on every call, the view that was passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static GrabPanelBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a failed lookup breaks out of the
        // labeled block it still names the missing view for the error message.
        int id;
        // Each null check breaks out of this block, skips the return and falls through to the
        // throw below; because views are checked in this order, only the first missing one is
        // reported.
        missingId: {
            id = R.id.cl_album;
            View clAlbum = ViewFinder.findView(rootView, id);
            if (clAlbum == null) {
                break missingId;
            }
            // The nested bind runs at once, so a missing child inside cl_album throws from
            // MusicAlbumBinding.bind with that child's id before any later id here is checked.
            MusicAlbumBinding binding_clAlbum = MusicAlbumBinding.bind(clAlbum);

            id = R.id.cl_grab_result_headline;
            View clGrabResultHeadline = ViewFinder.findView(rootView, id);
            if (clGrabResultHeadline == null) {
                break missingId;
            }
            StageSingingBinding binding_clGrabResultHeadline = StageSingingBinding.bind(clGrabResultHeadline);

            id = R.id.cl_leader_sing;
            View clLeaderSing = ViewFinder.findView(rootView, id);
            if (clLeaderSing == null) {
                break missingId;
            }
            SongInfoBinding binding_clLeaderSing = SongInfoBinding.bind(clLeaderSing);

            id = R.id.cl_my_health;
            View clMyHealth = ViewFinder.findView(rootView, id);
            if (clMyHealth == null) {
                break missingId;
            }
            // HealthyBinding.bind casts this view to ConstraintLayout, so cl_my_health must be a
            // ConstraintLayout that holds all six of the ids it checks.
            HealthyBinding binding_clMyHealth = HealthyBinding.bind(clMyHealth);

            id = R.id.cl_player;
            View clPlayer = ViewFinder.findView(rootView, id);
            if (clPlayer == null) {
                break missingId;
            }
            OpTipsBinding binding_clPlayer = OpTipsBinding.bind(clPlayer);

            id = R.id.cl_result;
            View clResult = ViewFinder.findView(rootView, id);
            if (clResult == null) {
                break missingId;
            }
            EvaluatingBinding binding_clResult = EvaluatingBinding.bind(clResult);

            id = R.id.cl_singer;
            View clSinger = ViewFinder.findView(rootView, id);
            if (clSinger == null) {
                break missingId;
            }
            SingerSeatBinding binding_clSinger = SingerSeatBinding.bind(clSinger);

            id = R.id.iv_stage;
            // A view with this id but of another class throws ClassCastException here, not the
            // missing-view error; a null result casts without error and is caught by the check
            // below.
            AppCompatImageView ivStage = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivStage == null) {
                break missingId;
            }

            id = R.id.rv_lyric;
            LyricView rvLyric = (LyricView) ViewFinder.findView(rootView, id);
            if (rvLyric == null) {
                break missingId;
            }

            id = R.id.space_stage_bottom;
            Space spaceStageBottom = (Space) ViewFinder.findView(rootView, id);
            if (spaceStageBottom == null) {
                break missingId;
            }

            id = R.id.space_stage_top;
            Space spaceStageTop = (Space) ViewFinder.findView(rootView, id);
            if (spaceStageTop == null) {
                break missingId;
            }

            id = R.id.svga_stage_singing;
            WenextSvgaView svgaStageSinging = (WenextSvgaView) ViewFinder.findView(rootView, id);
            if (svgaStageSinging == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a ConstraintLayout fails with
            // ClassCastException only after every child lookup has passed.
            return new GrabPanelBinding((ConstraintLayout) rootView, binding_clAlbum,
                    binding_clGrabResultHeadline, binding_clLeaderSing, binding_clMyHealth,
                    binding_clPlayer, binding_clResult, binding_clSinger, ivStage, rvLyric,
                    spaceStageBottom, spaceStageTop, svgaStageSinging);
        }
        // Example: if the layout lacks cl_player, the five lookups before it succeed, id stays
        // R.id.cl_player, and the message ends with its full resource name; getResourceName throws
        // Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
