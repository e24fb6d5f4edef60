/*
 * Binds the game_layout_money_tree_headline layout: a go button, marquee description, round
 * number, title, an icon view and an animated background. inflate creates the root and passes it
 * to bind. bind fetches six children by id in a fixed order and builds the holder only when every
 * one is present. The first missing id ends binding with a NullPointerException carrying its
 * resource name, and getView returns the root bind received.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RalraLiaHeadlineBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivGoBtn;

  @NonNull
  public final AutoMarqueeTextView tvDesc;

  @NonNull
  public final WenextTextView tvRoundNum;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as a plain View, so callers get only View methods from it.
   */
  @NonNull
  public final View ralraLiaIcon;

  @NonNull
  public final WeAnimView wavBg;

  public RalraLiaHeadlineBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivGoBtn, @NonNull AutoMarqueeTextView tvDesc,
      @NonNull WenextTextView tvRoundNum, @NonNull AppCompatTextView tvTitle,
      @NonNull View ralraLiaIcon, @NonNull WeAnimView wavBg) {
    this.root = root;
    this.ivGoBtn = ivGoBtn;
    this.tvDesc = tvDesc;
    this.tvRoundNum = tvRoundNum;
    this.tvTitle = tvTitle;
    this.ralraLiaIcon = ralraLiaIcon;
    this.wavBg = wavBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RalraLiaHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource used here is game_layout_money_tree_headline; inflate always loads that
    // layout, so renaming it means changing this line.
    View root = inflater.inflate(R.layout.game_layout_money_tree_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RalraLiaHeadlineBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // Order of checks is iv_go_btn, tv_desc, tv_round_num, tv_title, v_money_tree_icon, wav_bg,
      // and the first absent one is the one reported.
      id = R.id.iv_go_btn;
      AppCompatImageView ivGoBtn = ViewFinder.findView(view, id);
      if (ivGoBtn == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AutoMarqueeTextView tvDesc = ViewFinder.findView(view, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_round_num;
      WenextTextView tvRoundNum = ViewFinder.findView(view, id);
      if (tvRoundNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewFinder.findView(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ralraLiaIcon field is filled from the id v_money_tree_icon, so renaming that id in the
      // layout must be mirrored here.
      id = R.id.v_money_tree_icon;
      View ralraLiaIcon = ViewFinder.findView(view, id);
      if (ralraLiaIcon == null) {
        break missingId;
      }

      id = R.id.wav_bg;
      WeAnimView wavBg = ViewFinder.findView(view, id);
      if (wavBg == null) {
        break missingId;
      }

      // Arguments follow the lookup order; the cast requires the root to be a ConstraintLayout.
      return new RalraLiaHeadlineBinding((ConstraintLayout) view, ivGoBtn, tvDesc, tvRoundNum,
          tvTitle, ralraLiaIcon, wavBg);
    }
    // Reached only through a break, with id holding the last id that was tried.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
