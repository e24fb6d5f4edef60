/*
 * Wraps the views of the item_common_bottom_switch layout, a ConstraintLayout root holding a title
 * TextView and a SwitchButton, so callers reach them through typed fields instead of repeated
 * lookups. inflate builds the view tree and hands it to bind, which resolves both children and
 * constructs the holder. getView and getRoot return the same root object.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.widget.switchbutton.SwitchButton;

public final class BottomSwitchBinding implements ViewBinding, app.binding.base.ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final SwitchButton switchButton;

  public BottomSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemTitle,
      @NonNull SwitchButton switchButton) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is passed only so the inflater can apply its layout parameters. Attaching is done
    // separately below, so the returned root is the inflated layout itself.
    View root = inflater.inflate(R.layout.item_common_bottom_switch, parent, false);
    // A true attachToRoot needs a non-null parent, since addView is called on it directly.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSwitchBinding bind(@NonNull View rootView) {
    // Looks up every child view; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view being sought. For
    // example, if item_title is found but switch_btn is not, the exception names switch_btn.
    missingId: {
      id = R.id.item_title;
      TextView itemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      SwitchButton switchButton = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new BottomSwitchBinding((ConstraintLayout) rootView, itemTitle, switchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
