/*
 * Binds the sign-in entry's ConstraintLayout root to its icon and its dot view, found by id in
 * bind. Both views are required; the first one missing aborts with a NullPointerException naming
 * it. getView and getRoot return the same root.
 */
package com.lanlatix.weparty.operation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.dot.DotView;
import com.lanlatix.weparty.operation.R;
import com.lanlatix.weparty.widget.skin.SkinView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the room list's daily sign-in entry (fragment_sign_in_entry): the entry's skinned
 * icon and its red dot.
 */
public final class FragmentSignInEntryBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SkinView ivSignIn;

  @NonNull
  public final DotView signInDotView;

  /**
   * Private; bind reaches it only after both lookups returned views.
   */
  private FragmentSignInEntryBinding(@NonNull ConstraintLayout root, @NonNull SkinView ivSignIn, @NonNull DotView signInDotView) {
    this.root = root;
    this.ivSignIn = ivSignIn;
    this.signInDotView = signInDotView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSignInEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_sign_in is checked before sign_in_dot_view, so if both are absent the message names
      // iv_sign_in.
      id = R.id.iv_sign_in;
      SkinView ivSignIn = ViewFinder.findView(rootView, id);
      if (ivSignIn == null) {
        break missingId;
      }

      id = R.id.sign_in_dot_view;
      DotView signInDotView = ViewFinder.findView(rootView, id);
      if (signInDotView == null) {
        break missingId;
      }

      // Casting the root happens last; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentSignInEntryBinding((ConstraintLayout) rootView, ivSignIn, signInDotView);
    }
    // id still holds the resource of the lookup that returned null, turned into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
