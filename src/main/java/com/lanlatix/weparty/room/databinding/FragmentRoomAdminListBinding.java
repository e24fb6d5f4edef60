/*
 * Binds the admin list layout to its ConstraintLayout root and five children found by id, under
 * field names that differ from the ids: btn_add becomes addButton, rv_admin adminList, tv_title
 * titleText. bind runs the five lookups inside a labeled block, breaks out at the first null and
 * throws from after the block, so only a full match reaches the return.
 */
package com.lanlatix.weparty.room.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the room admin list sheet: the title with the admin count, the rules icon, the list, its empty view and the add button.
 */
public final class FragmentRoomAdminListBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CommonButton addButton;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  @NonNull
  public final AppCompatImageView adminRuleIcon;

  @NonNull
  public final RecyclerView adminList;

  @NonNull
  public final AppCompatTextView titleText;

  private FragmentRoomAdminListBinding(@NonNull ConstraintLayout root, @NonNull CommonButton addButton, @NonNull CommonEmptyErrorView emptyView, @NonNull AppCompatImageView adminRuleIcon, @NonNull RecyclerView adminList, @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.addButton = addButton;
    this.emptyView = emptyView;
    this.adminRuleIcon = adminRuleIcon;
    this.adminList = adminList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static FragmentRoomAdminListBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so after a break it still names the view that was
    // missing.
    int id;
    // The label and the String local missingId below share a name, which Java allows because
    // labels live in their own namespace.
    missingId: {
      id = R.id.btn_add;
      CommonButton addButton = ViewFinder.findView(rootView, id);
      if (addButton == null) {
        break missingId;
      }
      id = R.id.empty_view;
      CommonEmptyErrorView emptyView = ViewFinder.findView(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.iv_admin_rule;
      AppCompatImageView adminRuleIcon = ViewFinder.findView(rootView, id);
      if (adminRuleIcon == null) {
        break missingId;
      }
      id = R.id.rv_admin;
      RecyclerView adminList = ViewFinder.findView(rootView, id);
      if (adminList == null) {
        break missingId;
      }
      id = R.id.tv_title;
      AppCompatTextView titleText = ViewFinder.findView(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // The root cast comes last, so a root of another type throws ClassCastException only after
      // all five children were found.
      return new FragmentRoomAdminListBinding((ConstraintLayout) rootView, addButton, emptyView, adminRuleIcon, adminList, titleText);
    }
    // Reached only by a break; for example, with rv_admin absent, id is still R.id.rv_admin and
    // the message ends in id/rv_admin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
