/*
 * Gives typed access to a home tab's views. bind looks up three children of a FrameLayout root in
 * order and throws, naming the first one that is missing.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.dot.DotView;
import com.lanlatix.weparty.R;
import com.lanlatix.weparty.widget.skin.SkinView;

/**
 * Binding of layout_main_tab_normal, one home tab: its icon, the skin drawn over it and its dot.
 */
public final class LayoutMainTabNormalBinding implements ViewBinding {
  /**
   * Public root, also returned by getRoot as the ViewBinding contract requires.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SkinView icon;

  @NonNull
  public final SkinView skinView;

  @NonNull
  public final DotView dotView;

  public LayoutMainTabNormalBinding(@NonNull FrameLayout rootView, @NonNull SkinView icon,
      @NonNull SkinView skinView, @NonNull DotView dotView) {
    this.rootView = rootView;
    this.icon = icon;
    this.skinView = skinView;
    this.dotView = dotView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate here, so the tab view must already exist; bind only wraps it.
   */
  @NonNull
  public static LayoutMainTabNormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // icon and skin_view are both SkinView but are separate children found by distinct ids, so
      // swapping the ids would swap the fields without any error.
      id = R.id.icon;
      SkinView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.skin_view;
      SkinView skinView = ViewBindings.findChildViewById(rootView, id);
      if (skinView == null) {
        break missingId;
      }
      id = R.id.dot_view;
      DotView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }
      return new LayoutMainTabNormalBinding((FrameLayout) rootView, icon, skinView, dotView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
