/*
 * Binds the search sheet's layout to typed fields. bind looks up each required child under the
 * given root and wraps the included search layout in its own binding. It then hands all of them to
 * the constructor, and getView returns that root. When any lookup comes back null, bind throws
 * with the id of the view it could not find and does not return a partial binding.
 */
package com.lanlatix.weparty.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.search.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import app.search.databinding.SearchActivityBinding;

/**
 * The views of R.layout.dialog_search: the search sheet's back button and title over the search
 * views (the included layout_search, bound as SearchActivityBinding).
 */
public final class DialogSearchBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final SearchActivityBinding searchLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout titleCl;

  public DialogSearchBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backIv,
      @NonNull SearchActivityBinding searchLayout, @NonNull AppCompatTextView title,
      @NonNull ConstraintLayout titleCl) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.searchLayout = searchLayout;
    this.title = title;
    this.titleCl = titleCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static DialogSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break the variable still holds the one that
    // failed. For example, with no title view, id is R.id.title and the message names it.
    missingId: {
      id = R.id.back_iv;
      AppCompatImageView backIv = ViewFinder.findView(rootView, id);
      if (backIv == null) {
        break missingId;
      }
      id = R.id.search_layout;
      View searchLayout = ViewFinder.findView(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found, before title and title_cl are looked
      // up.
      SearchActivityBinding searchLayoutBinding = SearchActivityBinding.bind(searchLayout);
      id = R.id.title;
      AppCompatTextView title = ViewFinder.findView(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.title_cl;
      ConstraintLayout titleCl = ViewFinder.findView(rootView, id);
      if (titleCl == null) {
        break missingId;
      }
      // The root is cast as it stands, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogSearchBinding((ConstraintLayout) rootView, backIv, searchLayoutBinding, title,
          titleCl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
