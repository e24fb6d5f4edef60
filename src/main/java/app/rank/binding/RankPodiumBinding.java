/*
 * Binds a layout holding a share image, a content column, an animated background view and three
 * nested MysteryProfileBinding slots. bind resolves the plain children by id. Then, for each of
 * v_top1, v_top2 and v_top3, it finds the included view and hands it to
 * MysteryProfileBinding.bind, so the podium binding is built only after all three slots are bound.
 * There is no inflate, so callers pass a view already inflated from the matching layout.
 */
package app.rank.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RankPodiumBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView background;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatImageView share;

  /**
   * Each top field holds a binding of an included subtree, not a view, so the subtree's children
   * are reached through that binding's own fields.
   */
  @NonNull
  public final MysteryProfileBinding top1;

  @NonNull
  public final MysteryProfileBinding top2;

  @NonNull
  public final MysteryProfileBinding top3;

  public RankPodiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView share, @NonNull LinearLayout content,
      @NonNull WeAnimView background, @NonNull MysteryProfileBinding top1,
      @NonNull MysteryProfileBinding top2, @NonNull MysteryProfileBinding top3) {
    this.rootView = rootView;
    this.share = share;
    this.content = content;
    this.background = background;
    this.top1 = top1;
    this.top2 = top2;
    this.top3 = top3;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RankPodiumBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_share;
      AppCompatImageView share = ViewFinder.findView(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout content = ViewFinder.findView(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.v_bg;
      WeAnimView background = ViewFinder.findView(rootView, id);
      if (background == null) {
        break missingId;
      }

      // This null check covers only the slot's own view; views inside it are checked by
      // MysteryProfileBinding.bind, and whatever that call throws is not caught here, so it
      // propagates out of this method as is.
      id = R.id.v_top1;
      View top1 = ViewFinder.findView(rootView, id);
      if (top1 == null) {
        break missingId;
      }
      // Slot 1 is bound before v_top2 is looked up, so a failure inside slot 1 is raised even if
      // v_top2 is also missing.
      MysteryProfileBinding binding_top1 = MysteryProfileBinding.bind(top1);

      id = R.id.v_top2;
      View top2 = ViewFinder.findView(rootView, id);
      if (top2 == null) {
        break missingId;
      }
      MysteryProfileBinding binding_top2 = MysteryProfileBinding.bind(top2);

      id = R.id.v_top3;
      View top3 = ViewFinder.findView(rootView, id);
      if (top3 == null) {
        break missingId;
      }
      MysteryProfileBinding binding_top3 = MysteryProfileBinding.bind(top3);

      // The root is cast last, only after all six lookups and the three nested binds have
      // succeeded.
      return new RankPodiumBinding((ConstraintLayout) rootView, share, content, background,
          binding_top1, binding_top2, binding_top3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
