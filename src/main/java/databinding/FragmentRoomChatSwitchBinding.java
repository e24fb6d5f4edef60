/*
 * Looks up the cancel button and the options list inside an already inflated sheet root and keeps
 * them as final fields. The constructor is private, so bind is the only way to build one, and
 * getView returns the root that was passed to bind.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the room public chat switch sheet: the options list and the cancel button.
 */
public final class FragmentRoomChatSwitchBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final RecyclerView itemList;

  private FragmentRoomChatSwitchBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView cancelButton, @NonNull RecyclerView itemList) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static FragmentRoomChatSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view that
    // came back null. If btn_cancel is found but rv_item is not, the message ends in the resource
    // name of rv_item, in the "package:id/rv_item" form.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView cancelButton = ViewFinder.findView(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.rv_item;
      RecyclerView itemList = ViewFinder.findView(rootView, id);
      if (itemList == null) {
        break missingId;
      }
      return new FragmentRoomChatSwitchBinding((ConstraintLayout) rootView, cancelButton, itemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
