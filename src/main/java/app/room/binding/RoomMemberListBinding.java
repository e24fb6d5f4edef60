/*
 * Binds a member list screen: a search bar made of an icon, an edit text, a cancel text and a
 * container; a member count text with a rule icon and a Group; and a RecyclerView along with a
 * SmartRefreshLayout. bind checks nine IDs in turn against rootView and throws, naming the first
 * one that returns null. Otherwise it returns a binding rooted at rootView cast to
 * ConstraintLayout.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.room.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomMemberListBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout root;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility changes the views it
   * references, and those are listed in the layout, not here.
   */
  @NonNull
  public final Group memberCountGroup;

  @NonNull
  public final AppCompatImageView ivMemberRule;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView searchCancel;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final AppCompatTextView tvMemberCount;

  /**
   * Field and parameter order follow the lookup order in bind, with root first.
   */
  public RoomMemberListBinding(@NonNull ConstraintLayout root, @NonNull Group memberCountGroup,
      @NonNull AppCompatImageView ivMemberRule, @NonNull RecyclerView memberList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView searchCancel,
      @NonNull AppCompatEditText searchEditText, @NonNull AppCompatImageView searchIcon,
      @NonNull ConstraintLayout searchLayout, @NonNull AppCompatTextView tvMemberCount) {
    this.root = root;
    this.memberCountGroup = memberCountGroup;
    this.ivMemberRule = ivMemberRule;
    this.memberList = memberList;
    this.refreshLayout = refreshLayout;
    this.searchCancel = searchCancel;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.tvMemberCount = tvMemberCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RoomMemberListBinding bind(@NonNull View rootView) {
    // Carries the current lookup's ID out of the block; for example, if refresh_layout is missing,
    // the first three lookups have succeeded and the message names refresh_layout.
    int id;
    missingId: {
      // The field is named memberCountGroup while the ID is gp_member_count, so searching for the
      // ID name will not find the field.
      id = R.id.gp_member_count;
      Group memberCountGroup = ViewFinder.findView(rootView, id);
      if (memberCountGroup == null) {
        break missingId;
      }

      id = R.id.iv_member_rule;
      AppCompatImageView ivMemberRule = ViewFinder.findView(rootView, id);
      if (ivMemberRule == null) {
        break missingId;
      }

      id = R.id.member_list;
      RecyclerView memberList = ViewFinder.findView(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewFinder.findView(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      AppCompatTextView searchCancel = ViewFinder.findView(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      AppCompatEditText searchEditText = ViewFinder.findView(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_icon;
      AppCompatImageView searchIcon = ViewFinder.findView(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = ViewFinder.findView(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      AppCompatTextView tvMemberCount = ViewFinder.findView(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      return new RoomMemberListBinding((ConstraintLayout) rootView, memberCountGroup, ivMemberRule,
          memberList, refreshLayout, searchCancel, searchEditText, searchIcon, searchLayout,
          tvMemberCount);
    }
    // A missing tv_member_count, the last lookup, is still reported by name, because id was
    // updated just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
