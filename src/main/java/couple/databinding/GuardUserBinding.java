/*
 * Holds typed references to the seven views of a layout with a ConstraintLayout root, so callers
 * reach the children through fields instead of repeated lookups. The static bind method is the
 * entry point. It resolves six child ids one at a time against a root that was inflated elsewhere.
 * It stops at the first id that yields null; otherwise it passes the root and the six children to
 * the constructor. getView hands back that same root as a ConstraintLayout.
 */
package couple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.couple.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class GuardUserBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WenextSvgaView animBg;

  @NonNull
  public final ConstraintLayout guardUserBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivConfirm;

  @NonNull
  public final AppCompatImageView ivGuardUserBg;

  @NonNull
  public final AppCompatTextView tvGuardUserText;

  public GuardUserBinding(@NonNull ConstraintLayout rootView, @NonNull WenextSvgaView animBg,
      @NonNull ConstraintLayout guardUserBg, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivConfirm, @NonNull AppCompatImageView ivGuardUserBg,
      @NonNull AppCompatTextView tvGuardUserText) {
    this.rootView = rootView;
    this.animBg = animBg;
    this.guardUserBg = guardUserBg;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.ivGuardUserBg = ivGuardUserBg;
    this.tvGuardUserText = tvGuardUserText;
  }

  /**
   * Satisfies ViewProvider by returning the root stored at construction, which for instances from
   * bind is the view bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GuardUserBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that after a break it still holds the id that failed. For
    // example, if anim_bg is found but cl_guard_guard_user_bg is not, id equals
    // R.id.cl_guard_guard_user_bg when control leaves the block.
    int id;
    missingId:
    {
      id = R.id.anim_bg;
      WenextSvgaView animBg = (WenextSvgaView) ViewFinder.findView(rootView, id);
      if (animBg == null) {
        break missingId;
      }

      id = R.id.cl_guard_guard_user_bg;
      ConstraintLayout guardUserBg = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (guardUserBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      AppCompatImageView ivConfirm = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_guard_guard_user_bg;
      AppCompatImageView ivGuardUserBg = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivGuardUserBg == null) {
        break missingId;
      }

      id = R.id.tv_guard_user_text;
      AppCompatTextView tvGuardUserText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvGuardUserText == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. Casting the root throws
      // ClassCastException if the bound view is not a ConstraintLayout.
      return new GuardUserBinding((ConstraintLayout) rootView, animBg, guardUserBg, ivClose, ivConfirm,
          ivGuardUserBg, tvGuardUserText);
    }
    // The local String may share its name with the label because Java keeps labels in their own
    // namespace. getResourceName gives a "package:id/entry" string for the message and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
