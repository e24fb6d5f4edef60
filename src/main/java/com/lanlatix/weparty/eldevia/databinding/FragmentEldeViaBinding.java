package com.lanlatix.weparty.eldevia.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.eldevia.R;
import com.lanlatix.weparty.eldevia.widget.LyricView;

import app.binding.base.ViewProvider;
import app.eldevia.binding.EvaluatingBinding;
import app.eldevia.binding.HealthyBinding;
import app.eldevia.binding.MusicAlbumBinding;
import app.eldevia.binding.OpTipsBinding;
import app.eldevia.binding.SingerSeatBinding;
import app.eldevia.binding.SongInfoBinding;
import app.eldevia.binding.StageSingingBinding;

/**
 * Binding of the mic-grab game page (fragment_mic_grab): the singer seat, the player's health, the
 * album, the leader-sing panel, the singer's lyrics, the stage image and its singing view, the
 * player's buttons and tips, the judging/result card and the grab result headline. Each part is a
 * direct child of the root; the panels are bound by their own bindings.
 */
public final class FragmentEldeViaBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SingerSeatBinding clSinger;

  @NonNull
  public final HealthyBinding clMyHealth;

  @NonNull
  public final MusicAlbumBinding clAlbum;

  @NonNull
  public final SongInfoBinding clLeaderSing;

  @NonNull
  public final LyricView rvLyric;

  @NonNull
  public final AppCompatImageView ivStage;

  @NonNull
  public final View svgaStageSinging;

  @NonNull
  public final OpTipsBinding clPlayer;

  @NonNull
  public final EvaluatingBinding clResult;

  @NonNull
  public final StageSingingBinding clGrabResultHeadline;

  private FragmentEldeViaBinding(@NonNull ConstraintLayout root, @NonNull SingerSeatBinding clSinger, @NonNull HealthyBinding clMyHealth, @NonNull MusicAlbumBinding clAlbum, @NonNull SongInfoBinding clLeaderSing, @NonNull LyricView rvLyric, @NonNull AppCompatImageView ivStage, @NonNull View svgaStageSinging, @NonNull OpTipsBinding clPlayer, @NonNull EvaluatingBinding clResult, @NonNull StageSingingBinding clGrabResultHeadline) {
    this.root = root;
    this.clSinger = clSinger;
    this.clMyHealth = clMyHealth;
    this.clAlbum = clAlbum;
    this.clLeaderSing = clLeaderSing;
    this.rvLyric = rvLyric;
    this.ivStage = ivStage;
    this.svgaStageSinging = svgaStageSinging;
    this.clPlayer = clPlayer;
    this.clResult = clResult;
    this.clGrabResultHeadline = clGrabResultHeadline;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static FragmentEldeViaBinding bind(@NonNull View rootView) {
    ViewGroup root = (ViewGroup) rootView;
    return new FragmentEldeViaBinding((ConstraintLayout) rootView,
        SingerSeatBinding.bind(child(root, R.id.cl_singer)),
        HealthyBinding.bind(child(root, R.id.cl_my_health)),
        MusicAlbumBinding.bind(child(root, R.id.cl_album)),
        SongInfoBinding.bind(child(root, R.id.cl_leader_sing)),
        (LyricView) child(root, R.id.rv_lyric),
        (AppCompatImageView) child(root, R.id.iv_stage),
        child(root, R.id.svga_stage_singing),
        OpTipsBinding.bind(child(root, R.id.cl_player)),
        EvaluatingBinding.bind(child(root, R.id.cl_result)),
        StageSingingBinding.bind(child(root, R.id.cl_grab_result_headline)));
  }

  /** The root's own child with this id (the panels hold views under the same ids). */
  @NonNull
  private static View child(@NonNull ViewGroup root, int id) {
    for (int i = 0; i < root.getChildCount(); i++) {
      View child = root.getChildAt(i);
      if (child.getId() == id) {
        return child;
      }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
