/*
 * Binds a ConstraintLayout row that holds a title text and a switch button. bind looks up the
 * title and then the switch, and builds the binding only when both exist. If either is missing it
 * throws a NullPointerException with that id's resource name. There is no inflate here, so callers
 * bind a view that was already inflated.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.switchbutton.SwitchButton;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class SupportSwitchBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final SwitchButton switchButton;

  public SupportSwitchBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView title,
      @NonNull SwitchButton switchButton) {
    this.root = root;
    this.title = title;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static SupportSwitchBinding bind(@NonNull View view) {
    // After a break, id is the id of the first child that was not found.
    int id;
    missingId: {
      id = R.id.new_room_support_title_tv;
      AppCompatTextView title = (AppCompatTextView) ViewFinder.findView(view, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      SwitchButton switchButton = (SwitchButton) ViewFinder.findView(view, id);
      if (switchButton == null) {
        break missingId;
      }

      // The bound view must itself be the ConstraintLayout root; any other type fails this cast.
      return new SupportSwitchBinding((ConstraintLayout) view, title, switchButton);
    }
    // Example: title found but switch_btn null gives a message ending in
    // "<package>:id/switch_btn".
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
