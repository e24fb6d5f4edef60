/*
 * Turns an already-inflated group chat layout into one object whose final fields point at its root
 * and seven child views, so callers don't repeat the lookups. Only bind builds an instance from a
 * view. It looks up each required id in a fixed order, stops at the first lookup that returns
 * null, and throws a NullPointerException that names that id's resource. The constructor just
 * stores the views it is given, and getView returns the root so the binding can act as a
 * ViewProvider.
 */
package app.family.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.commonui.widget.nestedscrolling.NestedScrollingLayout;
import com.lanlatix.weparty.family.R;

public final class FamilyGroupChatBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CardView groupChatEntry;

  @NonNull
  public final CommonButton joinButton;

  @NonNull
  public final ViewFlipper messageFlipper;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final NestedScrollingLayout nestedScrollLayout;

  @NonNull
  public final View topBarDivider;

  @NonNull
  public final View topBarLayout;

  /**
   * Does no checking of its own, so the non-null guarantee on every field holds only when callers
   * build instances through bind or pass real views.
   */
  public FamilyGroupChatBinding(@NonNull ConstraintLayout root,
      @NonNull CardView groupChatEntry, @NonNull CommonButton joinButton,
      @NonNull ViewFlipper messageFlipper, @NonNull RecyclerView listView,
      @NonNull NestedScrollingLayout nestedScrollLayout, @NonNull View topBarDivider,
      @NonNull View topBarLayout) {
    this.root = root;
    this.groupChatEntry = groupChatEntry;
    this.joinButton = joinButton;
    this.messageFlipper = messageFlipper;
    this.listView = listView;
    this.nestedScrollLayout = nestedScrollLayout;
    this.topBarDivider = topBarDivider;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static FamilyGroupChatBinding bind(@NonNull View view) {
    // The id is declared outside the labeled block so that after a break it still holds the id of
    // the failed lookup. For example, if the join button is absent, id equals
    // R.id.join_family_button and the exception message names that resource.
    int id;
    missingId: {
      id = R.id.group_chat_entry;
      CardView groupChatEntry = (CardView) ViewFinder.findView(view, id);
      if (groupChatEntry == null) {
        break missingId;
      }

      id = R.id.join_family_button;
      CommonButton joinButton = (CommonButton) ViewFinder.findView(view, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.message_flipper;
      ViewFlipper messageFlipper = (ViewFlipper) ViewFinder.findView(view, id);
      if (messageFlipper == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView listView = (RecyclerView) ViewFinder.findView(view, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.rv_nested_scrolling_layout;
      NestedScrollingLayout nestedScrollLayout =
          (NestedScrollingLayout) ViewFinder.findView(view, id);
      if (nestedScrollLayout == null) {
        break missingId;
      }

      id = R.id.top_bar_divider;
      View topBarDivider = ViewFinder.findView(view, id);
      if (topBarDivider == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      View topBarLayout = ViewFinder.findView(view, id);
      if (topBarLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind must receive the layout's ConstraintLayout root
      // itself. Any other view type fails here with a ClassCastException even when every child was
      // found.
      return new FamilyGroupChatBinding((ConstraintLayout) view, groupChatEntry, joinButton,
          messageFlipper, listView, nestedScrollLayout, topBarDivider, topBarLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package-qualified name so the crash message is readable.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
