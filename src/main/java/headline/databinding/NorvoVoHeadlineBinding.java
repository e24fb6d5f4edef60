/*
 * Binds the layout_betting_pk_headline layout, holding its root ConstraintLayout and eleven
 * children: an AnimView from the qgame animplayer library, an animated background, two avatars,
 * two texts, a go button, a right-content container, two Guidelines and a Space. inflate builds
 * the tree, optionally attaches it, and passes it to bind. bind looks up every child by id, layout
 * helpers included, so the layout must declare all eleven ids. It returns the binding only when
 * all are found and otherwise throws, naming the first id it misses. getView exposes the root
 * through ViewProvider.
 */
package headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.headline.R;
import com.tencent.qgame.animplayer.AnimView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class NorvoVoHeadlineBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnimView animVs;

  @NonNull
  public final AppCompatTextView btnGo;

  @NonNull
  public final ConstraintLayout clRightContent;

  @NonNull
  public final WeAnimView effectBg;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AvatarView ivAvatar1;

  @NonNull
  public final AvatarView ivAvatar2;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final Space vRight;

  /**
   * Takes all twelve views as given and stores them; there are no checks, so bind is the path that
   * ensures each is present.
   */
  public NorvoVoHeadlineBinding(@NonNull ConstraintLayout rootView, @NonNull AnimView animVs,
      @NonNull AppCompatTextView btnGo, @NonNull ConstraintLayout clRightContent,
      @NonNull WeAnimView effectBg, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull AvatarView ivAvatar1,
      @NonNull AvatarView ivAvatar2, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle, @NonNull Space vRight) {
    this.rootView = rootView;
    this.animVs = animVs;
    this.btnGo = btnGo;
    this.clRightContent = clRightContent;
    this.effectBg = effectBg;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vRight = vRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static NorvoVoHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The class inflates layout_betting_pk_headline; any layout change must keep all eleven ids
    // below, or bind will throw. Attachment is left to addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_betting_pk_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorvoVoHeadlineBinding bind(@NonNull View rootView) {
        int id;
        // Eleven lookups run in order from anim_vs to v_right. The first null breaks out with id
        // still set to that lookup, so only the earliest missing view is reported; for example, a
        // missing guideline_end is reported even if v_right is also absent.
        missingId: {
      id = R.id.anim_vs;
      AnimView animVs = (AnimView) ViewFinder.findView(rootView, id);
      if (animVs == null) {
        break missingId;
      }

      id = R.id.btn_go;
      AppCompatTextView btnGo = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.cl_right_content;
      ConstraintLayout clRightContent = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clRightContent == null) {
        break missingId;
      }

      id = R.id.effect_bg;
      WeAnimView effectBg = (WeAnimView) ViewFinder.findView(rootView, id);
      if (effectBg == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      // Guidelines and the Space are bound like any other view, so removing one from the layout
      // breaks binding even though it draws nothing itself.
      Guideline guidelineEnd = (Guideline) ViewFinder.findView(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewFinder.findView(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.iv_avatar_1;
      AvatarView ivAvatar1 = (AvatarView) ViewFinder.findView(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_2;
      AvatarView ivAvatar2 = (AvatarView) ViewFinder.findView(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_right;
      Space vRight = (Space) ViewFinder.findView(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      // All eleven children were found; the root is cast, so it must be a ConstraintLayout.
      return new NorvoVoHeadlineBinding((ConstraintLayout) rootView, animVs, btnGo,
          clRightContent, effectBg, guidelineEnd, guidelineStart, ivAvatar1, ivAvatar2, tvDesc,
          tvTitle, vRight);
    }
    // Turns the id kept from the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
