/*
 * Resolves the gift header's content list, its auto-rolling instruction list and an included fruit
 * panel under a ConstraintLayout root. The fruit panel is not stored as a raw view. Instead, bind
 * finds its container, hands it to GameWebBinding.bind and keeps the nested binding that comes
 * back. Lookups run in order and stop at the first null, raising a NullPointerException with that
 * id's resource name.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.recycleview.AutoRollRecycleView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GiftHeaderBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView giftHeaderContent;

  @NonNull
  public final AutoRollRecycleView rollRecycler;

  /**
   * Nested binding for the included panel, built from the panel's container view rather than from
   * root.
   */
  @NonNull
  public final GameWebBinding giftFruitPanel;

  public GiftHeaderBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView giftHeaderContent,
      @NonNull AutoRollRecycleView rollRecycler, @NonNull GameWebBinding giftFruitPanel) {
    this.root = root;
    this.giftHeaderContent = giftHeaderContent;
    this.rollRecycler = rollRecycler;
    this.giftFruitPanel = giftFruitPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static GiftHeaderBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.fcv_gift_header_content;
      RecyclerView giftHeaderContent = (RecyclerView) ViewFinder.findView(view, id);
      if (giftHeaderContent == null) {
        break missingId;
      }

      id = R.id.gift_instruction_roll_rv;
      AutoRollRecycleView rollRecycler = (AutoRollRecycleView) ViewFinder.findView(view, id);
      if (rollRecycler == null) {
        break missingId;
      }

      id = R.id.layout_gift_fruit_panel;
      // Found as a plain View because only its presence is checked before it is passed on to the
      // nested bind.
      View giftFruitPanel = ViewFinder.findView(view, id);
      if (giftFruitPanel == null) {
        break missingId;
      }
      // Runs only after the container is found; anything the nested bind throws propagates
      // unchanged and bypasses the missingId path.
      GameWebBinding binding_giftFruitPanel = GameWebBinding.bind(giftFruitPanel);

      // Root must be a ConstraintLayout, otherwise this cast throws.
      return new GiftHeaderBinding((ConstraintLayout) view, giftHeaderContent, rollRecycler,
          binding_giftFruitPanel);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
