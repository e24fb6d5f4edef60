/*
 * Provides typed fields for nine views in the privilege preview layout under a ConstraintLayout
 * root: four image views, a name and a description, a ViewPager2 and a TabLayout. The inflate
 * overloads create the view tree and pass it to bind. bind finds each id in field order and throws
 * a NullPointerException with the resource name of the first missing id. The root is cast only
 * after every child is found, and getRoot and getView both return it.
 */
package com.lanlatix.weparty.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.base.ViewProvider;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import com.lanlatix.weparty.R;

/**
 * The views of R.layout.dialog_room_member_level_privilege_preview that its screen looks up.
 */
public final class DialogRoomMemberLevelPrivilegePreviewBinding implements ViewBinding, ViewProvider {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatImageView ivPrev;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvDesc;

  /**
   * ViewPager2 shows no pages until an adapter is set, and none is set in this binding.
   */
  @NonNull
  public final ViewPager2 vpPrivilegePreview;

  /**
   * A TabLayout does not follow a pager by itself, and nothing in this binding links tabIndicator
   * to vpPrivilegePreview.
   */
  @NonNull
  public final TabLayout tabIndicator;

  private DialogRoomMemberLevelPrivilegePreviewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivLock, @NonNull AppCompatImageView ivPrev, @NonNull AppCompatImageView ivNext, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvDesc, @NonNull ViewPager2 vpPrivilegePreview, @NonNull TabLayout tabIndicator) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLock = ivLock;
    this.ivPrev = ivPrev;
    this.ivNext = ivNext;
    this.tvName = tvName;
    this.tvDesc = tvDesc;
    this.vpPrivilegePreview = vpPrivilegePreview;
    this.tabIndicator = tabIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static DialogRoomMemberLevelPrivilegePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomMemberLevelPrivilegePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps attachment under this method's control.
    // With attachToParent true, parent has to be non-null.
    View root = inflater.inflate(R.layout.dialog_room_member_level_privilege_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static DialogRoomMemberLevelPrivilegePreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so when a lookup returns null and breaks out, id
    // names exactly that view. For example, if iv_prev is absent, ivClose and ivLock were found
    // and the error reports iv_prev.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.iv_lock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }
      id = R.id.iv_prev;
      AppCompatImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }
      id = R.id.iv_next;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }
      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }
      id = R.id.vp_privilege_preview;
      ViewPager2 vpPrivilegePreview = ViewBindings.findChildViewById(rootView, id);
      if (vpPrivilegePreview == null) {
        break missingId;
      }
      id = R.id.tab_indicator;
      TabLayout tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }
      // The cast of the root to ConstraintLayout happens only here, after every child was found.
      return new DialogRoomMemberLevelPrivilegePreviewBinding((ConstraintLayout) rootView, ivClose, ivLock, ivPrev, ivNext, tvName, tvDesc, vpPrivilegePreview, tabIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
