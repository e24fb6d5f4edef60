/*
 * Holds typed references to the seven child views of the add-user search sheet plus its root, so
 * callers look each view up only once. inflate builds the layout tree and hands its root to bind.
 * bind resolves each required id in a fixed order and throws NullPointerException naming the first
 * id it cannot find, so a binding with missing views is never built. The constructor only stores
 * what bind found, and getView, which ViewProvider requires, and getRoot return the same root.
 */
package com.lanlatix.weparty.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.search.R;

/**
 * The views of R.layout.dialog_room_support_add_user: the add-user sheet's back button, the id
 * search field with its hint, clear and search buttons, the result list and its empty view.
 */
public final class DialogRaldeRexAddUserBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTitleBack;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final AutoMarqueeTextView tvHint;

  @NonNull
  public final AppCompatImageView btnClear;

  @NonNull
  public final AppCompatTextView btnSearch;

  @NonNull
  public final RecyclerView userList;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  public DialogRaldeRexAddUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTitleBack,
      @NonNull EditText etSearch,
      @NonNull AutoMarqueeTextView tvHint,
      @NonNull AppCompatImageView btnClear,
      @NonNull AppCompatTextView btnSearch,
      @NonNull RecyclerView userList,
      @NonNull CommonEmptyErrorView emptyView) {
    this.rootView = rootView;
    this.ivTitleBack = ivTitleBack;
    this.etSearch = etSearch;
    this.tvHint = tvHint;
    this.btnClear = btnClear;
    this.btnSearch = btnSearch;
    this.userList = userList;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRaldeRexAddUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params for the root.
    // Attaching is done separately so that bind always receives the layout's own root and not the
    // parent. parent must be non-null when attachToParent is true, or the addView call throws.
    View root = inflater.inflate(R.layout.dialog_room_support_add_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRaldeRexAddUserBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below. Control returns
    // normally only when all seven views are found.
    missingId: {
      id = R.id.iv_title_back;
      AppCompatImageView ivTitleBack = ViewFinder.findView(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewFinder.findView(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AutoMarqueeTextView tvHint = ViewFinder.findView(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      AppCompatImageView btnClear = ViewFinder.findView(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_search;
      AppCompatTextView btnSearch = ViewFinder.findView(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.user_list;
      RecyclerView userList = ViewFinder.findView(rootView, id);
      if (userList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyErrorView emptyView = ViewFinder.findView(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new DialogRaldeRexAddUserBinding((ConstraintLayout) rootView, ivTitleBack, etSearch, tvHint, btnClear, btnSearch, userList, emptyView);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // missing view and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
