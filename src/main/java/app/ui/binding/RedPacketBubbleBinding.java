/*
 * Binds a bubble popup whose root is a BubbleView rather than a ConstraintLayout. It holds a
 * content container, an arrow image and a RecyclerView. bind looks these up in that order and
 * throws an exception naming the first missing one. getView returns the root typed as BubbleView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.floatview.BubbleView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RedPacketBubbleBinding implements ViewProvider {
  @NonNull
  public final BubbleView root;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final RecyclerView redPacketList;

  /**
   * Stores the four references without checks; bind is what ensures each of them was found.
   */
  public RedPacketBubbleBinding(@NonNull BubbleView root, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView arrow, @NonNull RecyclerView redPacketList) {
    this.root = root;
    this.content = content;
    this.arrow = arrow;
    this.redPacketList = redPacketList;
  }

  @Override
  @NonNull
  public BubbleView getView() {
    return root;
  }

  @NonNull
  public static RedPacketBubbleBinding bind(@NonNull View view) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    // A break skips the return and reaches the error lines, with id set to the child that was not
    // found.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout content = (ConstraintLayout) ViewFinder.findView(view, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView arrow = (AppCompatImageView) ViewFinder.findView(view, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.rv_red_packet;
      RecyclerView redPacketList = (RecyclerView) ViewFinder.findView(view, id);
      if (redPacketList == null) {
        break missingId;
      }

      // The root is cast to BubbleView, so bind must receive the bubble itself, not the content
      // container inside it.
      return new RedPacketBubbleBinding((BubbleView) view, content, arrow, redPacketList);
    }
    // The message carries the full resource name of the first missing child.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
