/*
 * Binds the item_level_section_title layout, rooted at a ConstraintLayout, to one final field per
 * child view. The children are image views, a text view, an AutoMarqueeTextView and a plain View.
 * inflate inflates the layout and delegates to bind. bind checks seven ids in a fixed order and
 * stops at the first one that is absent, throwing with that id's resource name. A holder therefore
 * exists only when all seven views were found and matched their cast types.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.level.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ItemLevelSectionTitleBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final AppCompatTextView tvLevelSubTitleDesc;

  @NonNull
  public final AppCompatImageView tvLevelSubTitleDescBg1;

  @NonNull
  public final AppCompatImageView tvLevelSubTitleDescBg2;

  @NonNull
  public final AutoMarqueeTextView tvTitle;

  @NonNull
  public final View viewTitleBg;

  /**
   * The constructor stores its arguments without checking them; only bind enforces the non-null
   * contract that the annotations state.
   */
  public ItemLevelSectionTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLeft, @NonNull AppCompatImageView ivRight,
      @NonNull AppCompatTextView tvLevelSubTitleDesc,
      @NonNull AppCompatImageView tvLevelSubTitleDescBg1,
      @NonNull AppCompatImageView tvLevelSubTitleDescBg2, @NonNull AutoMarqueeTextView tvTitle,
      @NonNull View viewTitleBg) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvLevelSubTitleDesc = tvLevelSubTitleDesc;
    this.tvLevelSubTitleDescBg1 = tvLevelSubTitleDescBg1;
    this.tvLevelSubTitleDescBg2 = tvLevelSubTitleDescBg2;
    this.tvTitle = tvTitle;
    this.viewTitleBg = viewTitleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ItemLevelSectionTitleBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception after the block can name whichever lookup
    // broke out first.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing, only the first is reported.
      // For example, if iv_right and tv_title are both absent, the message names iv_right.
      id = R.id.iv_left;
      AppCompatImageView ivLeft = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_level_sub_title_desc;
      AppCompatTextView tvLevelSubTitleDesc =
          (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvLevelSubTitleDesc == null) {
        break missingId;
      }

      id = R.id.tv_level_sub_title_desc_bg_1;
      // Both Bg views are cast to AppCompatImageView, so the layout must declare image views at
      // these ids. A view of any other type throws ClassCastException, not the missing-view error.
      AppCompatImageView tvLevelSubTitleDescBg1 =
          (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (tvLevelSubTitleDescBg1 == null) {
        break missingId;
      }

      id = R.id.tv_level_sub_title_desc_bg_2;
      AppCompatImageView tvLevelSubTitleDescBg2 =
          (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (tvLevelSubTitleDescBg2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoMarqueeTextView tvTitle = (AutoMarqueeTextView) ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_title_bg;
      // No cast is applied here, so a view of any type at view_title_bg is accepted.
      View viewTitleBg = ViewFinder.findView(rootView, id);
      if (viewTitleBg == null) {
        break missingId;
      }

      return new ItemLevelSectionTitleBinding((ConstraintLayout) rootView, ivLeft, ivRight,
          tvLevelSubTitleDesc, tvLevelSubTitleDescBg1, tvLevelSubTitleDescBg2, tvTitle,
          viewTitleBg);
    }
    // This point is reached only through a break, with id still set to the failed lookup.
    // getResourceName turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemLevelSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and added afterwards only on request. The layout params still
    // come from parent, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_level_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
