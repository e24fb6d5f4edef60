/*
 * Inflates or binds a layout holding two RoomCustomizeGiftHeaderBar views under a ConstraintLayout
 * root and exposes them as final fields. inflate creates the view tree from
 * fragment_customize_gift_header, adds it to a parent if asked, then delegates to bind. bind finds
 * both bars by id and throws an exception naming the first one that is missing.
 */
package app.binding2;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;
import com.lanlatix.weparty.module.gift.header.RoomCustomizeGiftHeaderBar;

import app.binding.base.ViewFinder;

public final class CustomizeGiftHeaderBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoomCustomizeGiftHeaderBar cpCustomGiftBar;

  @NonNull
  public final RoomCustomizeGiftHeaderBar customGiftBar;

  public CustomizeGiftHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoomCustomizeGiftHeaderBar cpCustomGiftBar,
      @NonNull RoomCustomizeGiftHeaderBar customGiftBar) {
    this.rootView = rootView;
    this.cpCustomGiftBar = cpCustomGiftBar;
    this.customGiftBar = customGiftBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static CustomizeGiftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params from
    // the parent, while the actual attachment is left to the step below.
    View root = inflater.inflate(R.layout.fragment_customize_gift_header, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizeGiftHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cpCustomGiftBar;
      RoomCustomizeGiftHeaderBar cpCustomGiftBar =
          (RoomCustomizeGiftHeaderBar) ViewFinder.findView(rootView, id);
      // If this first bar is missing, the second lookup is never attempted and the message names
      // cpCustomGiftBar.
      if (cpCustomGiftBar == null) {
        break missingId;
      }

      id = R.id.customGiftBar;
      RoomCustomizeGiftHeaderBar customGiftBar =
          (RoomCustomizeGiftHeaderBar) ViewFinder.findView(rootView, id);
      if (customGiftBar == null) {
        break missingId;
      }

      return new CustomizeGiftHeaderBinding((ConstraintLayout) rootView, cpCustomGiftBar,
          customGiftBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
