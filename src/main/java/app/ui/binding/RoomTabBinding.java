/*
 * Binds a tab layout that carries room and user variants of a background image and a name label,
 * plus one icon, all under a root ConstraintLayout. The class only binds an existing tree and
 * never creates one, so the caller passes that tree's root to bind. bind looks up the five
 * children in field order, stops at the first one absent and throws an exception with its resource
 * name. Otherwise it wraps the children and the root in a binding whose fields never change.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomTabBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView roomTabBg;

  /**
   * Found under the ID iv_tab_ic, so search for that name, not tabIcon, when editing the layout.
   */
  @NonNull
  public final AppCompatImageView tabIcon;

  @NonNull
  public final AppCompatImageView userTabBg;

  @NonNull
  public final WenextTextView roomTabName;

  @NonNull
  public final WenextTextView userTabName;

  public RoomTabBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView roomTabBg,
      @NonNull AppCompatImageView tabIcon, @NonNull AppCompatImageView userTabBg,
      @NonNull WenextTextView roomTabName, @NonNull WenextTextView userTabName) {
    this.root = root;
    this.roomTabBg = roomTabBg;
    this.tabIcon = tabIcon;
    this.userTabBg = userTabBg;
    this.roomTabName = roomTabName;
    this.userTabName = userTabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RoomTabBinding bind(@NonNull View view) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    // Each break leaves the block with id holding the failed ID, and the lookups after it are not
    // attempted.
    missingId: {
      id = R.id.iv_room_tab_bg;
      // The cast precedes the null check, so a different view class under this ID throws
      // ClassCastException rather than the missing-view error.
      AppCompatImageView roomTabBg = (AppCompatImageView) ViewFinder.findView(view, id);
      if (roomTabBg == null) {
        break missingId;
      }

      id = R.id.iv_tab_ic;
      AppCompatImageView tabIcon = (AppCompatImageView) ViewFinder.findView(view, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_tab_bg;
      AppCompatImageView userTabBg = (AppCompatImageView) ViewFinder.findView(view, id);
      if (userTabBg == null) {
        break missingId;
      }

      id = R.id.tv_room_tab_name;
      WenextTextView roomTabName = (WenextTextView) ViewFinder.findView(view, id);
      if (roomTabName == null) {
        break missingId;
      }

      id = R.id.tv_user_tab_name;
      WenextTextView userTabName = (WenextTextView) ViewFinder.findView(view, id);
      if (userTabName == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the view given to bind must itself be a
      // ConstraintLayout.
      return new RoomTabBinding((ConstraintLayout) view, roomTabBg, tabIcon, userTabBg, roomTabName,
          userTabName);
    }
    // Reached only through a break, so id names the first child that is missing.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
