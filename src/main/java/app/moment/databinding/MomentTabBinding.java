/*
 * Holds typed references to three MomentTabItemView children of the layout_moment_tab layout,
 * whose root is a LinearLayoutCompat. inflate builds the layout and passes its root to bind. bind
 * finds mv_comment, mv_gift and mv_like in that order and throws an exception naming the first one
 * absent, so a returned object has all three.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.moment.R;
import com.lanlatix.weparty.moment.widget.MomentTabItemView;

public final class MomentTabBinding implements ViewProvider {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MomentTabItemView commentTabView;

  @NonNull
  public final MomentTabItemView giftTabView;

  @NonNull
  public final MomentTabItemView likeTabView;

  /**
   * Stores the references unchecked; only bind verifies that the views exist.
   */
  public MomentTabBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MomentTabItemView commentTabView, @NonNull MomentTabItemView giftTabView,
      @NonNull MomentTabItemView likeTabView) {
    this.rootView = rootView;
    this.commentTabView = commentTabView;
    this.giftTabView = giftTabView;
    this.likeTabView = likeTabView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getView() {
    return rootView;
  }

  @NonNull
  public static MomentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params. Attaching is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_moment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentTabBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // id follows each lookup, so on a break it names the absent tab. For example, if mv_comment
      // is found but mv_gift is not, the message names mv_gift.
      id = R.id.mv_comment;
      MomentTabItemView commentTabView = (MomentTabItemView) ViewFinder.findChildViewById(rootView, id);
      if (commentTabView == null) {
        break missingId;
      }

      id = R.id.mv_gift;
      MomentTabItemView giftTabView = (MomentTabItemView) ViewFinder.findChildViewById(rootView, id);
      if (giftTabView == null) {
        break missingId;
      }

      id = R.id.mv_like;
      MomentTabItemView likeTabView = (MomentTabItemView) ViewFinder.findChildViewById(rootView, id);
      if (likeTabView == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new MomentTabBinding((LinearLayoutCompat) rootView, commentTabView, giftTabView,
          likeTabView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
