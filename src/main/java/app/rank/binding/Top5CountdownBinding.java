/*
 * Binds a top-five countdown panel that holds its own icons and texts plus three included
 * sub-layouts, each wrapped in its own binding type. bind resolves IDs in a fixed order. For each
 * include it first finds the include's root view, then passes it to that sub-binding's bind, so
 * the nested trees are bound in the same pass. The first absent ID at this level ends the search
 * with an exception naming it. Nothing here catches an exception thrown by a sub-binding's bind.
 * Only bind is offered, so the caller supplies an already inflated root.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class Top5CountdownBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView animStartIcon;

  @NonNull
  public final ConstraintLayout top5Title;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final AppCompatImageView startIcon;

  /**
   * Holds a sub-binding rather than a View, so the included views are reached through that
   * binding's fields.
   */
  @NonNull
  public final BottomLocationBinding topGiftersBar;

  @NonNull
  public final RankBottomLocationBinding topPartyBar;

  @NonNull
  public final RankTop5Binding topMidBar;

  /**
   * Only the view handle is kept. Nothing in this class updates the countdown text.
   */
  @NonNull
  public final AppCompatTextView countdownText;

  @NonNull
  public final AppCompatTextView top5LabelText;

  public Top5CountdownBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView animStartIcon, @NonNull ConstraintLayout top5Title,
      @NonNull AppCompatImageView endIcon, @NonNull AppCompatImageView startIcon,
      @NonNull BottomLocationBinding topGiftersBar, @NonNull RankBottomLocationBinding topPartyBar,
      @NonNull RankTop5Binding topMidBar, @NonNull AppCompatTextView countdownText,
      @NonNull AppCompatTextView top5LabelText) {
    this.root = root;
    this.animStartIcon = animStartIcon;
    this.top5Title = top5Title;
    this.endIcon = endIcon;
    this.startIcon = startIcon;
    this.topGiftersBar = topGiftersBar;
    this.topPartyBar = topPartyBar;
    this.topMidBar = topMidBar;
    this.countdownText = countdownText;
    this.top5LabelText = top5LabelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static Top5CountdownBinding bind(@NonNull View rootView) {
    // id always holds the ID of the current lookup at this level, which the error path reports if
    // that lookup returned null.
    int id;
    missingId: {
      id = R.id.aiv_start_ic;
      AppCompatImageView animStartIcon = ViewFinder.findView(rootView, id);
      if (animStartIcon == null) {
        break missingId;
      }

      id = R.id.cl_top5_title;
      ConstraintLayout top5Title = ViewFinder.findView(rootView, id);
      if (top5Title == null) {
        break missingId;
      }

      id = R.id.iv_end_ic;
      AppCompatImageView endIcon = ViewFinder.findView(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.iv_start_ic;
      AppCompatImageView startIcon = ViewFinder.findView(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.layout_top_five_bottom_topgifters;
      // The include is first fetched as a plain View and checked for null, so a missing include is
      // reported by this method under its own ID.
      View topGiftersBar = ViewFinder.findView(rootView, id);
      if (topGiftersBar == null) {
        break missingId;
      }
      // Binding the include here, before the remaining lookups, means a failure inside the gifters
      // section surfaces before the party bar, mid section and texts are checked.
      BottomLocationBinding binding_topGiftersBar = BottomLocationBinding.bind(topGiftersBar);

      id = R.id.layout_top_five_bottom_topparty;
      View topPartyBar = ViewFinder.findView(rootView, id);
      if (topPartyBar == null) {
        break missingId;
      }
      // The party include gets a different binding type from the gifters include, so the two bars
      // are bound against different layouts.
      RankBottomLocationBinding binding_topPartyBar = RankBottomLocationBinding.bind(topPartyBar);

      id = R.id.layout_top_five_mid;
      View topMidBar = ViewFinder.findView(rootView, id);
      if (topMidBar == null) {
        break missingId;
      }
      // The mid include is bound the same way, through its own binding type.
      RankTop5Binding binding_topMidBar = RankTop5Binding.bind(topMidBar);

      id = R.id.tv_countdown;
      AppCompatTextView countdownText = ViewFinder.findView(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.tv_top5_title;
      AppCompatTextView top5LabelText = ViewFinder.findView(rootView, id);
      if (top5LabelText == null) {
        break missingId;
      }

      // Receives the three sub-bindings in place of their raw include views. The root must be a
      // ConstraintLayout for the cast to succeed.
      return new Top5CountdownBinding((ConstraintLayout) rootView, animStartIcon, top5Title, endIcon,
          startIcon, binding_topGiftersBar, binding_topPartyBar, binding_topMidBar, countdownText,
          top5LabelText);
    }
    // Names only IDs looked up in this method; missing views inside an include are reported by
    // that include's own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
