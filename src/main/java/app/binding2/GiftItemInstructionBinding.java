/*
 * Binds the gift_item_instruction layout to its description text and network icon. inflate creates
 * the root and passes it to bind. bind requires both ids and wraps them with the root, and
 * otherwise throws a NullPointerException naming the first id that was not found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GiftItemInstructionBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AutoMarqueeTextView desc;

  @NonNull
  public final NetworkImageView icon;

  public GiftItemInstructionBinding(@NonNull ConstraintLayout root,
      @NonNull AutoMarqueeTextView desc, @NonNull NetworkImageView icon) {
    this.root = root;
    this.desc = desc;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static GiftItemInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating; the layout root is returned from bind in both
    // cases, never parent.
    View root = inflater.inflate(R.layout.gift_item_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftItemInstructionBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // desc is checked before icon, so a layout missing both reports desc.
      id = R.id.desc;
      AutoMarqueeTextView desc = ViewFinder.findView(view, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      NetworkImageView icon = ViewFinder.findView(view, id);
      if (icon == null) {
        break missingId;
      }

      // Only these two ids are checked, so other views inside the root do not affect binding; the
      // root itself must be a ConstraintLayout for the cast.
      return new GiftItemInstructionBinding((ConstraintLayout) view, desc, icon);
    }
    // Reached only through a break, with id still holding the failed lookup's value.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
