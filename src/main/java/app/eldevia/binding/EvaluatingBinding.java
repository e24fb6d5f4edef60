/*
 * Binds eleven views of a ConstraintLayout-rooted layout, among them an SVGA player view, an
 * AnimView and a WenextTextView, into final fields for direct access. bind searches a root that
 * the caller has already inflated for each of the ten required children in order. It builds the
 * binding only when all are present and otherwise throws with the resource name of the first
 * absent id. The constructor only stores references, and getRoot returns the stored root.
 */
package app.eldevia.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.eldevia.R;
import com.opensource.svgaplayer.WenextSvgaView;
import com.tencent.qgame.animplayer.AnimView;

public final class EvaluatingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clEvaluating;

  @NonNull
  public final ConstraintLayout clResult;

  @NonNull
  public final AppCompatImageView ivBottomLight;

  /**
   * The field name differs from its id: bind finds this view under iv_evaluating, so renaming that
   * id in the layout must be matched in bind.
   */
  @NonNull
  public final WenextSvgaView svgaEvaluating;

  @NonNull
  public final AppCompatImageView ivTopLight;

  @NonNull
  public final AppCompatTextView tvEvaluating;

  @NonNull
  public final WenextTextView tvResult;

  @NonNull
  public final View vBottomLine;

  /**
   * bind finds this view under v_effect_game_start_count_down, an id whose name differs from the
   * field's.
   */
  @NonNull
  public final AnimView effectGameStartCountDown;

  @NonNull
  public final View vTopLine;

  /**
   * Assigns the references without checking them; bind is what guarantees that none is null.
   */
  public EvaluatingBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clEvaluating, @NonNull ConstraintLayout clResult,
      @NonNull AppCompatImageView ivBottomLight, @NonNull WenextSvgaView svgaEvaluating,
      @NonNull AppCompatImageView ivTopLight, @NonNull AppCompatTextView tvEvaluating,
      @NonNull WenextTextView tvResult, @NonNull View vBottomLine,
      @NonNull AnimView effectGameStartCountDown, @NonNull View vTopLine) {
    this.root = root;
    this.clEvaluating = clEvaluating;
    this.clResult = clResult;
    this.ivBottomLight = ivBottomLight;
    this.svgaEvaluating = svgaEvaluating;
    this.ivTopLight = ivTopLight;
    this.tvEvaluating = tvEvaluating;
    this.tvResult = tvResult;
    this.vBottomLine = vBottomLine;
    this.effectGameStartCountDown = effectGameStartCountDown;
    this.vTopLine = vTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Runs ten typed lookups in a fixed order, and the first failure ends the search. For example,
   * if cl_result and v_top_line are both missing, id is left at cl_result and only that name is
   * reported.
   */
  @NonNull
  public static EvaluatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.cl_evaluating;
      ConstraintLayout clEvaluating = ViewBindings.findChildViewById(rootView, id);
      if (clEvaluating == null) {
        break missingId;
      }

      id = R.id.cl_result;
      ConstraintLayout clResult = ViewBindings.findChildViewById(rootView, id);
      if (clResult == null) {
        break missingId;
      }

      id = R.id.iv_bottom_light;
      AppCompatImageView ivBottomLight = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLight == null) {
        break missingId;
      }

      // The view under iv_evaluating must be a WenextSvgaView or a subclass of it, or the typed
      // assignment throws ClassCastException.
      id = R.id.iv_evaluating;
      WenextSvgaView svgaEvaluating = ViewBindings.findChildViewById(rootView, id);
      if (svgaEvaluating == null) {
        break missingId;
      }

      id = R.id.iv_top_light;
      AppCompatImageView ivTopLight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLight == null) {
        break missingId;
      }

      id = R.id.tv_evaluating;
      AppCompatTextView tvEvaluating = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluating == null) {
        break missingId;
      }

      id = R.id.tv_result;
      WenextTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // The field is found under this longer id, so the two names must be kept in step when either
      // changes.
      id = R.id.v_effect_game_start_count_down;
      AnimView effectGameStartCountDown = ViewBindings.findChildViewById(rootView, id);
      if (effectGameStartCountDown == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      // Reached only after all ten children are found. The cast requires the view passed to bind
      // to be a ConstraintLayout.
      return new EvaluatingBinding((ConstraintLayout) rootView, clEvaluating, clResult, ivBottomLight,
          svgaEvaluating, ivTopLight, tvEvaluating, tvResult, vBottomLine, effectGameStartCountDown,
          vTopLine);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
