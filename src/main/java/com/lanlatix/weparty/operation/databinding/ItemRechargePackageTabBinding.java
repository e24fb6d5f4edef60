/*
 * Binds one tab item's root to its inner box and its title text, found by id in bind. Both are
 * required, and the first one missing ends bind with a NullPointerException naming it. root and
 * clTabItem have the same type but are held in separate fields; root is the view passed to bind.
 */
package com.lanlatix.weparty.operation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.weparty.commonui.text.WenextTextView;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of a first-recharge package tab (item_recharge_package_tab): the tab's background box and its price title.
 */
public final class ItemRechargePackageTabBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clTabItem;

  @NonNull
  public final WenextTextView tabTitle;

  /**
   * Private; called from bind only after both lookups returned views.
   */
  private ItemRechargePackageTabBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clTabItem, @NonNull WenextTextView tabTitle) {
    this.root = root;
    this.clTabItem = clTabItem;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ItemRechargePackageTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cl_tab_item is checked first; with both views missing, the message names cl_tab_item and
      // tab_title is never looked up.
      id = R.id.cl_tab_item;
      ConstraintLayout clTabItem = ViewFinder.findView(rootView, id);
      if (clTabItem == null) {
        break missingId;
      }
      id = R.id.tab_title;
      WenextTextView tabTitle = ViewFinder.findView(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }
      // The root is cast only after both children were found, so the wrong root type shows up as
      // ClassCastException here.
      return new ItemRechargePackageTabBinding((ConstraintLayout) rootView, clTabItem, tabTitle);
    }
    // Converts the id left by the break into its full resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
