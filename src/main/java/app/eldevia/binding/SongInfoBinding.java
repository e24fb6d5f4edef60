/*
 * Holds typed references to the views of a song-info sub-layout, which GrabPanelBinding binds
 * through its cl_leader_sing view. bind looks up nine ids in a fixed order and casts each view it
 * finds to its widget type. It builds the holder only when all nine are present; the first missing
 * id ends the lookups and is named in a NullPointerException. Both the bound root and the inner
 * cl_song_info container must be ConstraintLayouts.
 */
package app.eldevia.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.eldevia.R;
import com.lanlatix.weparty.eldevia.widget.LyricView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class SongInfoBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clSongInfo;
    @NonNull
    public final AvatarView ivAvatar;
    @NonNull
    public final LyricView rvLyric;
    @NonNull
    public final AppCompatTextView tvLeaderSingDesc;
    @NonNull
    public final AppCompatTextView tvName;
    @NonNull
    public final AppCompatTextView tvRound;
    /**
     * tvRule is typed AppCompatImageView, so the view with id tv_rule must be an image view for
     * the cast in bind to succeed.
     */
    @NonNull
    public final AppCompatImageView tvRule;
    /**
     * The field name barrier differs from its id, v_barrier_song_info_bottom, which is the name
     * bind uses for the lookup and for any error message.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final View vLine;
    public SongInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSongInfo,
            @NonNull AvatarView ivAvatar, @NonNull LyricView rvLyric,
            @NonNull AppCompatTextView tvLeaderSingDesc,
            @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvRound,
            @NonNull AppCompatImageView tvRule, @NonNull Barrier barrier, @NonNull View vLine) {
        this.rootView = rootView;
        this.clSongInfo = clSongInfo;
        this.ivAvatar = ivAvatar;
        this.rvLyric = rvLyric;
        this.tvLeaderSingDesc = tvLeaderSingDesc;
        this.tvName = tvName;
        this.tvRound = tvRound;
        this.tvRule = tvRule;
        this.barrier = barrier;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static SongInfoBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so the throw after the labeled block can report which
        // view was absent.
        int id;
        missingId: {
            id = R.id.cl_song_info;
            ConstraintLayout clSongInfo = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (clSongInfo == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AvatarView ivAvatar = (AvatarView) ViewFinder.findView(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.rv_lyric;
            LyricView rvLyric = (LyricView) ViewFinder.findView(rootView, id);
            if (rvLyric == null) {
                break missingId;
            }

            id = R.id.tv_leader_sing_desc;
            AppCompatTextView tvLeaderSingDesc = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvLeaderSingDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_round;
            AppCompatTextView tvRound = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvRound == null) {
                break missingId;
            }

            id = R.id.tv_rule;
            // A tv_rule view of another class throws ClassCastException here, outside the
            // missing-view path.
            AppCompatImageView tvRule = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (tvRule == null) {
                break missingId;
            }

            id = R.id.v_barrier_song_info_bottom;
            Barrier barrier = (Barrier) ViewFinder.findView(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.v_line;
            // vLine stays a plain View, so no cast is applied and any view class with id v_line is
            // accepted.
            View vLine = ViewFinder.findView(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The root cast comes after all nine lookups, so a root that is not a ConstraintLayout
            // is caught last.
            return new SongInfoBinding((ConstraintLayout) rootView, clSongInfo, ivAvatar, rvLyric,
                    tvLeaderSingDesc, tvName, tvRound, tvRule, barrier, vLine);
        }
        // Example: if v_line is the only absent view, the eight earlier lookups succeed, id stays
        // R.id.v_line, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
