/*
 * Holds the seven views of fragment_family_detail found under a FrameLayout root. Each is resolved
 * through ViewFinder.findView with ids from the family module R. inflate inflates the layout
 * detached and optionally attaches it before calling bind. bind checks the ids in field order and
 * builds the holder only when all seven resolve; otherwise it throws with the first missing id's
 * name. The top bar, divider and chat entry are typed as plain View, so bind accepts any class for
 * them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.widget.nestedscrolling.RVNestedScrollingLayout;
import com.lanlatix.weparty.family.R;

/**
 * The views of R.layout.fragment_family_detail: the family page's list (info, task, owner, season
 * stars and the room/contribution/activity pager) in its nested scroll host, the sticky top bar
 * and its divider, the group chat entry with its message flipper, and the join button.
 */
public final class FragmentFamilyDetailBinding implements ViewProvider {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is looked up independently of rvList; bind does not check that the list sits inside this
   * layout.
   */
  @NonNull
  public final RVNestedScrollingLayout rvNestedScrollingLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View topBarLayout;

  @NonNull
  public final View topBarDivider;

  @NonNull
  public final View groupChatEntry;

  @NonNull
  public final ViewFlipper messageFlipper;

  @NonNull
  public final AppCompatTextView joinFamilyButton;

  public FragmentFamilyDetailBinding(@NonNull FrameLayout rootView,
      @NonNull RVNestedScrollingLayout rvNestedScrollingLayout,
      @NonNull RecyclerView rvList,
      @NonNull View topBarLayout,
      @NonNull View topBarDivider,
      @NonNull View groupChatEntry,
      @NonNull ViewFlipper messageFlipper,
      @NonNull AppCompatTextView joinFamilyButton) {
    this.rootView = rootView;
    this.rvNestedScrollingLayout = rvNestedScrollingLayout;
    this.rvList = rvList;
    this.topBarLayout = topBarLayout;
    this.topBarDivider = topBarDivider;
    this.groupChatEntry = groupChatEntry;
    this.messageFlipper = messageFlipper;
    this.joinFamilyButton = joinFamilyButton;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return rootView;
  }

  /**
   * This is not an override, since the class implements only ViewProvider. getRoot is a second
   * accessor to the same FrameLayout that getView returns.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; it receives the view just below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_family_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If group_chat_entry is missing, the four earlier lookups pass and id holds
      // R.id.group_chat_entry at the break. The message names it, and message_flipper and
      // join_family_button are never looked up.
      id = R.id.rv_nested_scrolling_layout;
      RVNestedScrollingLayout rvNestedScrollingLayout = ViewFinder.findView(rootView, id);
      if (rvNestedScrollingLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewFinder.findView(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      View topBarLayout = ViewFinder.findView(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.top_bar_divider;
      View topBarDivider = ViewFinder.findView(rootView, id);
      if (topBarDivider == null) {
        break missingId;
      }

      id = R.id.group_chat_entry;
      View groupChatEntry = ViewFinder.findView(rootView, id);
      if (groupChatEntry == null) {
        break missingId;
      }

      id = R.id.message_flipper;
      ViewFlipper messageFlipper = ViewFinder.findView(rootView, id);
      if (messageFlipper == null) {
        break missingId;
      }

      id = R.id.join_family_button;
      AppCompatTextView joinFamilyButton = ViewFinder.findView(rootView, id);
      if (joinFamilyButton == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException for any other root type.
      return new FragmentFamilyDetailBinding((FrameLayout) rootView, rvNestedScrollingLayout, rvList, topBarLayout, topBarDivider, groupChatEntry, messageFlipper, joinFamilyButton);
    }
    // This runs only after a break; getResourceName turns the stored int id into its
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
