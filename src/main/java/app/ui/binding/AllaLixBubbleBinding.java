/*
 * Holds typed references to a BubbleView root and its four required children, which bind resolves
 * once. bind looks up each child id in a fixed order. It stops at the first lookup that returns
 * null and reports that id by resource name in a NullPointerException. Otherwise it casts the root
 * to BubbleView and builds the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.floatview.BubbleView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class AllaLixBubbleBinding implements ViewProvider {
  @NonNull
  public final BubbleView rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatImageView coin;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView score;

  public AllaLixBubbleBinding(@NonNull BubbleView rootView, @NonNull ConstraintLayout layout,
      @NonNull AppCompatImageView arrow, @NonNull AppCompatImageView coin,
      @NonNull AppCompatTextView score) {
    this.rootView = rootView;
    this.layout = layout;
    this.arrow = arrow;
    this.coin = coin;
    this.score = score;
  }

  @Override
  @NonNull
  public BubbleView getView() {
    return rootView;
  }

  @NonNull
  public static AllaLixBubbleBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup leaves this block with id still holding the id just tried, so the error
    // names the first missing child: with cl_content found and iv_arrow absent, the message names
    // iv_arrow.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout layout = ViewFinder.findView(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView arrow = ViewFinder.findView(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      AppCompatImageView coin = ViewFinder.findView(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.tv_score;
      AppCompatTextView score = ViewFinder.findView(rootView, id);
      if (score == null) {
        break missingId;
      }

      // The constructor takes layout before arrow, unlike the order of the field declarations.
      return new AllaLixBubbleBinding((BubbleView) rootView, layout, arrow, coin, score);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
