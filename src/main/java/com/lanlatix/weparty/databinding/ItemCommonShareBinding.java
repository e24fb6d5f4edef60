/*
 * Binds one share-channel row by looking up its icon and title under the given root and keeping
 * them in final fields. bind is the only way in, since the constructor is private.
 */
package com.lanlatix.weparty.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Holds the views of R.layout.item_common_share: one share channel (icon and title) of the common
 * share bar.
 */
public final class ItemCommonShareBinding implements ViewProvider {
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final AppCompatImageView icon;
  @NonNull
  public final AppCompatTextView title;

  private ItemCommonShareBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView title) {
    this.root = root;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return root;
  }

  @NonNull
  public static ItemCommonShareBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so the exception below names the absent view:
    // R.id.icon if the first lookup fails, R.id.title if the second does.
    int id = R.id.icon;
    AppCompatImageView icon = ViewFinder.findView(rootView, id);
    if (icon != null) {
      id = R.id.title;
      AppCompatTextView title = ViewFinder.findView(rootView, id);
      if (title != null) {
        // The cast assumes the row's root is a LinearLayout; any other root type fails here with a
        // ClassCastException.
        return new ItemCommonShareBinding((LinearLayout) rootView, icon, title);
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
