/*
 * Holds the invite-bell guide dialog's views, which bind finds once from an inflated root and
 * keeps as final fields. bind looks up the six required ids in a fixed order and stops at the
 * first one whose lookup gives null. It then throws a NullPointerException that names that id's
 * resource. Otherwise it wraps the root, cast to ConstraintLayout, together with the views it
 * found, and getView hands back that same root to ViewProvider users.
 */
package com.lanlatix.weparty.room.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.invite.view.InvitedBellGuideHeadlineLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the invite-bell guide dialog: the tappable inner root, the three layers that appear
 * one after another, the sample invite headline and the marquee title.
 */
public final class DialogNewRoomInviteGuideBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout innerRoot;

  @NonNull
  public final Layer layer1;

  @NonNull
  public final Layer layer2;

  @NonNull
  public final Layer layer3;

  @NonNull
  public final InvitedBellGuideHeadlineLayout tipLayout;

  @NonNull
  public final AppCompatTextView titleTv;

  private DialogNewRoomInviteGuideBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout innerRoot, @NonNull Layer layer1, @NonNull Layer layer2,
      @NonNull Layer layer3, @NonNull InvitedBellGuideHeadlineLayout tipLayout,
      @NonNull AppCompatTextView titleTv) {
    this.root = root;
    this.innerRoot = innerRoot;
    this.layer1 = layer1;
    this.layer2 = layer2;
    this.layer3 = layer3;
    this.tipLayout = tipLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static DialogNewRoomInviteGuideBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it still names the view that was missing. For
    // example, if layer2 and title_tv are both absent, the message names layer2 because it is
    // tried first.
    int id;
    missingId: {
      id = R.id.inner_root;
      ConstraintLayout innerRoot = ViewFinder.findView(rootView, id);
      if (innerRoot == null) {
        break missingId;
      }
      id = R.id.layer1;
      Layer layer1 = ViewFinder.findView(rootView, id);
      if (layer1 == null) {
        break missingId;
      }
      id = R.id.layer2;
      Layer layer2 = ViewFinder.findView(rootView, id);
      if (layer2 == null) {
        break missingId;
      }
      id = R.id.layer3;
      Layer layer3 = ViewFinder.findView(rootView, id);
      if (layer3 == null) {
        break missingId;
      }
      id = R.id.tip_layout;
      InvitedBellGuideHeadlineLayout tipLayout = ViewFinder.findView(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }
      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewFinder.findView(rootView, id);
      if (titleTv == null) {
        break missingId;
      }
      // The root is not looked up by id but cast directly, so bind needs the inflated top view to
      // be a ConstraintLayout; any other type fails here with ClassCastException.
      return new DialogNewRoomInviteGuideBinding((ConstraintLayout) rootView, innerRoot, layer1,
          layer2, layer3, tipLayout, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
