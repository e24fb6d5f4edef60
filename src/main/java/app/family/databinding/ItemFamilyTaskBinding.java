/*
 * Gives typed access to a larger item layout from item_family_task. It has a ConstraintLayout
 * root, three nested ConstraintLayouts, images, a WeAnimView, a MarqueeFlipperView, a ProgressBar
 * and several text views, including one MarqueeTextView. inflate creates the view, optionally
 * attaches it to a parent, and passes it to bind. bind checks fifteen child IDs in the order the
 * fields are declared. The first ID that cannot be found ends the lookup with a
 * NullPointerException naming it. Only a complete set of views reaches the constructor, and
 * getView returns the root it was given.
 */
package app.family.databinding;

import androidx.viewbinding.ViewBindings;
import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.commonui.flipper.MarqueeFlipperView;
import com.lanlatix.weparty.commonui.widget.MarqueeTextView;
import com.lanlatix.weparty.family.R;

public final class ItemFamilyTaskBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final WeAnimView effectView;

  @NonNull
  public final MarqueeFlipperView flipperView;

  @NonNull
  public final AppCompatTextView getExpAndGift;

  /**
   * middleLayout, myTaskLayout and topFamilyLayout are ConstraintLayouts separate from root. Each
   * is found by its own ID and cast to ConstraintLayout in bind.
   */
  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final AppCompatTextView myMonthlyTask;

  @NonNull
  public final ConstraintLayout myTaskLayout;

  /**
   * progressBar is the platform android.widget.ProgressBar, not an AppCompat widget, so the cast
   * in bind expects that class or a subclass.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * rankLayout is typed as an AppCompatImageView, so the view under rank_layout must be an image
   * view or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView rankLayout;

  @NonNull
  public final ConstraintLayout topFamilyLayout;

  @NonNull
  public final AppCompatTextView tvFamilyRank;

  @NonNull
  public final AppCompatTextView tvMonthExp;

  /**
   * tvMonthExpProgress is a MarqueeTextView, the only text field here that is not an
   * AppCompatTextView.
   */
  @NonNull
  public final MarqueeTextView tvMonthExpProgress;

  @NonNull
  public final AppCompatTextView tvNextMonthText;

  @NonNull
  public final AppCompatTextView tvTopFamily;

  /**
   * The parameter order must match the order of the constructor call in bind. Two arguments of the
   * same type passed in swapped positions would compile but store the wrong views.
   */
  public ItemFamilyTaskBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView arrow,
      @NonNull WeAnimView effectView, @NonNull MarqueeFlipperView flipperView,
      @NonNull AppCompatTextView getExpAndGift, @NonNull ConstraintLayout middleLayout,
      @NonNull AppCompatTextView myMonthlyTask, @NonNull ConstraintLayout myTaskLayout,
      @NonNull ProgressBar progressBar, @NonNull AppCompatImageView rankLayout,
      @NonNull ConstraintLayout topFamilyLayout, @NonNull AppCompatTextView tvFamilyRank,
      @NonNull AppCompatTextView tvMonthExp, @NonNull MarqueeTextView tvMonthExpProgress,
      @NonNull AppCompatTextView tvNextMonthText, @NonNull AppCompatTextView tvTopFamily) {
    this.root = root;
    this.arrow = arrow;
    this.effectView = effectView;
    this.flipperView = flipperView;
    this.getExpAndGift = getExpAndGift;
    this.middleLayout = middleLayout;
    this.myMonthlyTask = myMonthlyTask;
    this.myTaskLayout = myTaskLayout;
    this.progressBar = progressBar;
    this.rankLayout = rankLayout;
    this.topFamilyLayout = topFamilyLayout;
    this.tvFamilyRank = tvFamilyRank;
    this.tvMonthExp = tvMonthExp;
    this.tvMonthExpProgress = tvMonthExpProgress;
    this.tvNextMonthText = tvNextMonthText;
    this.tvTopFamily = tvTopFamily;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ItemFamilyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false takes layout parameters from parent without adding the
    // view. The explicit addView below attaches it only on request, and bind runs in both cases.
    View root = inflater.inflate(R.layout.item_family_task, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or a NullPointerException is thrown
      // before binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyTaskBinding bind(@NonNull View rootView) {
    // id is kept outside the labeled block so that, after a break, it names the lookup that
    // failed.
    int id;
    missingId: {
      // Lookups run from arrow through tv_top_family, one ID at a time. For example, if
      // progress_bar and tv_month_exp are both missing, the first seven lookups succeed, the
      // eighth breaks, and the message names progress_bar alone.
      id = R.id.arrow;
      AppCompatImageView arrow =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.effect_view;
      WeAnimView effectView = (WeAnimView) ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.flipper_view;
      MarqueeFlipperView flipperView =
          (MarqueeFlipperView) ViewBindings.findChildViewById(rootView, id);
      if (flipperView == null) {
        break missingId;
      }

      id = R.id.get_exp_and_gift;
      AppCompatTextView getExpAndGift =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (getExpAndGift == null) {
        break missingId;
      }

      id = R.id.middle_layout;
      ConstraintLayout middleLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.my_monthly_task;
      AppCompatTextView myMonthlyTask =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (myMonthlyTask == null) {
        break missingId;
      }

      id = R.id.my_task_layout;
      ConstraintLayout myTaskLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (myTaskLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rank_layout;
      AppCompatImageView rankLayout =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.top_family_layout;
      ConstraintLayout topFamilyLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topFamilyLayout == null) {
        break missingId;
      }

      id = R.id.tv_family_rank;
      AppCompatTextView tvFamilyRank =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyRank == null) {
        break missingId;
      }

      id = R.id.tv_month_exp;
      AppCompatTextView tvMonthExp =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMonthExp == null) {
        break missingId;
      }

      id = R.id.tv_month_exp_progress;
      MarqueeTextView tvMonthExpProgress =
          (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMonthExpProgress == null) {
        break missingId;
      }

      id = R.id.tv_next_month_text;
      AppCompatTextView tvNextMonthText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNextMonthText == null) {
        break missingId;
      }

      id = R.id.tv_top_family;
      AppCompatTextView tvTopFamily =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopFamily == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all fifteen children are found. A root of
      // another type fails here with ClassCastException.
      return new ItemFamilyTaskBinding((ConstraintLayout) rootView, arrow, effectView, flipperView,
          getExpAndGift, middleLayout, myMonthlyTask, myTaskLayout, progressBar, rankLayout,
          topFamilyLayout, tvFamilyRank, tvMonthExp, tvMonthExpProgress, tvNextMonthText,
          tvTopFamily);
    }
    // The break leaves id at the failed ID. getResourceName expands it to its package:id/name
    // form, so a missing tv_top_family gives a message ending in id/tv_top_family.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
