/*
 * Holds the views of the item_room_list_family layout: a background image plus three parallel
 * slots, each with an animated cover frame, a cover image, a layout and a name text. bind checks
 * the twelve child ids in slot order, top1 through top3, and builds the instance only when all of
 * them are present. The root is reused as rootLayout, so both fields point to the same object.
 * inflate inflates the layout, optionally attaches it to the parent and calls bind.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ItemRoomListFamilyBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is not a child lookup: bind fills it with the root view itself, so it is always the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NetworkImageView ivBg;

  @NonNull
  public final WeAnimView top1CoverFrame;

  @NonNull
  public final NetworkImageView top1CoverView;

  @NonNull
  public final ConstraintLayout top1Layout;

  @NonNull
  public final AppCompatTextView top1Name;

  @NonNull
  public final WeAnimView top2CoverFrame;

  @NonNull
  public final NetworkImageView top2CoverView;

  @NonNull
  public final ConstraintLayout top2Layout;

  @NonNull
  public final AppCompatTextView top2Name;

  @NonNull
  public final WeAnimView top3CoverFrame;

  @NonNull
  public final NetworkImageView top3CoverView;

  @NonNull
  public final ConstraintLayout top3Layout;

  @NonNull
  public final AppCompatTextView top3Name;

  /**
   * The fifteen arguments follow slot order, and within each slot frame, cover, layout, name.
   * Several neighbours share types, so a shifted argument can compile and bind the wrong view.
   */
  public ItemRoomListFamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull NetworkImageView ivBg,
      @NonNull WeAnimView top1CoverFrame, @NonNull NetworkImageView top1CoverView,
      @NonNull ConstraintLayout top1Layout, @NonNull AppCompatTextView top1Name,
      @NonNull WeAnimView top2CoverFrame, @NonNull NetworkImageView top2CoverView,
      @NonNull ConstraintLayout top2Layout, @NonNull AppCompatTextView top2Name,
      @NonNull WeAnimView top3CoverFrame, @NonNull NetworkImageView top3CoverView,
      @NonNull ConstraintLayout top3Layout, @NonNull AppCompatTextView top3Name) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.ivBg = ivBg;
    this.top1CoverFrame = top1CoverFrame;
    this.top1CoverView = top1CoverView;
    this.top1Layout = top1Layout;
    this.top1Name = top1Name;
    this.top2CoverFrame = top2CoverFrame;
    this.top2CoverView = top2CoverView;
    this.top2Layout = top2Layout;
    this.top2Name = top2Name;
    this.top3CoverFrame = top3CoverFrame;
    this.top3CoverView = top3CoverView;
    this.top3Layout = top3Layout;
    this.top3Name = top3Name;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ItemRoomListFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // from the parent without adding it; the manual addView that follows then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_room_list_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomListFamilyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even if every child id exists.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      // Each step stores the id before the lookup, so when one fails, id is left pointing at it.
      // For example, with top2_name missing, the first eight lookups succeed and the ninth returns
      // null. The block is left with id equal to R.id.top2_name, and the top3 views are never
      // looked up.
      id = R.id.iv_bg;
      NetworkImageView ivBg = ViewFinder.findView(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.top1_cover_frame;
      WeAnimView top1CoverFrame = ViewFinder.findView(rootView, id);
      if (top1CoverFrame == null) {
        break missingId;
      }

      id = R.id.top1_cover_view;
      NetworkImageView top1CoverView = ViewFinder.findView(rootView, id);
      if (top1CoverView == null) {
        break missingId;
      }

      id = R.id.top1_layout;
      ConstraintLayout top1Layout = ViewFinder.findView(rootView, id);
      if (top1Layout == null) {
        break missingId;
      }

      id = R.id.top1_name;
      AppCompatTextView top1Name = ViewFinder.findView(rootView, id);
      if (top1Name == null) {
        break missingId;
      }

      id = R.id.top2_cover_frame;
      WeAnimView top2CoverFrame = ViewFinder.findView(rootView, id);
      if (top2CoverFrame == null) {
        break missingId;
      }

      id = R.id.top2_cover_view;
      NetworkImageView top2CoverView = ViewFinder.findView(rootView, id);
      if (top2CoverView == null) {
        break missingId;
      }

      id = R.id.top2_layout;
      ConstraintLayout top2Layout = ViewFinder.findView(rootView, id);
      if (top2Layout == null) {
        break missingId;
      }

      id = R.id.top2_name;
      AppCompatTextView top2Name = ViewFinder.findView(rootView, id);
      if (top2Name == null) {
        break missingId;
      }

      id = R.id.top3_cover_frame;
      WeAnimView top3CoverFrame = ViewFinder.findView(rootView, id);
      if (top3CoverFrame == null) {
        break missingId;
      }

      id = R.id.top3_cover_view;
      NetworkImageView top3CoverView = ViewFinder.findView(rootView, id);
      if (top3CoverView == null) {
        break missingId;
      }

      id = R.id.top3_layout;
      ConstraintLayout top3Layout = ViewFinder.findView(rootView, id);
      if (top3Layout == null) {
        break missingId;
      }

      id = R.id.top3_name;
      AppCompatTextView top3Name = ViewFinder.findView(rootView, id);
      if (top3Name == null) {
        break missingId;
      }

      // rootView and rootLayout both receive the same root here, one through a second cast and one
      // from the earlier local.
      return new ItemRoomListFamilyBinding((ConstraintLayout) rootView, rootLayout, ivBg,
          top1CoverFrame, top1CoverView, top1Layout, top1Name, top2CoverFrame, top2CoverView,
          top2Layout, top2Name, top3CoverFrame, top3CoverView, top3Layout, top3Name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
