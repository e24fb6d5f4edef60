/*
 * Binds the share bar by finding each channel row under the root in a fixed order, then binding
 * that row's icon and title through ItemCommonShareBinding.bind. The five rows are kept as final
 * fields.
 */
package com.lanlatix.weparty.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Holds the views of R.layout.layout_common_share: the common share bar's channels (facebook,
 * whatsapp, vk, copy link, more), each an item_common_share.
 */
public final class LayoutCommonShareBinding implements ViewProvider {
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final ItemCommonShareBinding facebook;
  @NonNull
  public final ItemCommonShareBinding whatsapp;
  @NonNull
  public final ItemCommonShareBinding vk;
  @NonNull
  public final ItemCommonShareBinding copyLink;
  @NonNull
  public final ItemCommonShareBinding more;

  private LayoutCommonShareBinding(@NonNull LinearLayout root, @NonNull ItemCommonShareBinding facebook,
      @NonNull ItemCommonShareBinding whatsapp, @NonNull ItemCommonShareBinding vk,
      @NonNull ItemCommonShareBinding copyLink, @NonNull ItemCommonShareBinding more) {
    this.root = root;
    this.facebook = facebook;
    this.whatsapp = whatsapp;
    this.vk = vk;
    this.copyLink = copyLink;
    this.more = more;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return root;
  }

  @NonNull
  public static LayoutCommonShareBinding bind(@NonNull View rootView) {
    // The order of ids fixes each row's slot: items[0] becomes facebook and items[4] becomes more.
    // A new channel needs its id, array slot and constructor argument added together.
    int[] ids = {R.id.facebook, R.id.whatsapp, R.id.vk, R.id.copy_link, R.id.more};
    ItemCommonShareBinding[] items = new ItemCommonShareBinding[ids.length];
    for (int i = 0; i < ids.length; i++) {
      View item = ViewFinder.findView(rootView, ids[i]);
      if (item == null) {
        // The first absent row ends the bind. If vk is missing, i is 2, the message names R.id.vk,
        // and the rows already bound are dropped.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
      // A row that exists but lacks its icon or title fails inside this nested bind, and the
      // message then names that inner id.
      items[i] = ItemCommonShareBinding.bind(item);
    }
    return new LayoutCommonShareBinding((LinearLayout) rootView, items[0], items[1], items[2], items[3], items[4]);
  }
}
