/*
 * Binds the invite reward page's root to its content frame and its top view. The page fills the
 * content frame and sizes the top view through these fields. bind requires both views and fails on
 * the first missing one with a NullPointerException naming its resource. There is no getRoot here;
 * the root is reached through getView or the root field.
 */
package com.lanlatix.weparty.operation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the invite reward page (fragment_invite_reward): the web page's container under a
 * top spacer as tall as the status bar and the top bar.
 */
public final class FragmentInviteRewardBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Held as a plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View vTop;

  private FragmentInviteRewardBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout flContent, @NonNull View vTop) {
    this.root = root;
    this.flContent = flContent;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * fl_content is checked before v_top; if both are missing, the message names fl_content.
   */
  @NonNull
  public static FragmentInviteRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewFinder.findView(rootView, id);
      if (flContent == null) {
        break missingId;
      }
      id = R.id.v_top;
      View vTop = ViewFinder.findView(rootView, id);
      if (vTop == null) {
        break missingId;
      }
      // The root cast happens last, so a root that is not a ConstraintLayout throws
      // ClassCastException only when both children were found.
      return new FragmentInviteRewardBinding((ConstraintLayout) rootView, flContent, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
