/*
 * Gives typed references to a gift info layout: description, title and ok texts inside a
 * ConstraintLayout. Only bind is offered, so the caller must already hold the inflated view. bind
 * finds the three texts by id in order and throws an error naming the first one absent.
 */
package message.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.message.R;

public final class GiftInfoBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds the same object as root, since bind passes the bound view for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView okText;

  public GiftInfoBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView descText, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView okText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.descText = descText;
    this.titleText = titleText;
    this.okText = okText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    ConstraintLayout view = root;
    return view;
  }

  @NonNull
  public static GiftInfoBinding bind(@NonNull View view) {
    // The bound view is cast here, before any lookup. A root of the wrong type therefore throws
    // ClassCastException even if a child is also missing.
    ConstraintLayout contentLayout = (ConstraintLayout) view;
    int id = R.id.tv_gift_desc;
    missingId: {
      AppCompatTextView descText = (AppCompatTextView) ViewFinder.findView(view, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_gift_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findView(view, id);
      if (titleText == null) {
        break missingId;
      }

      // tv_ok is checked last, so when it and an earlier text are both absent, the earlier id is
      // reported.
      id = R.id.tv_ok;
      AppCompatTextView okText = (AppCompatTextView) ViewFinder.findView(view, id);
      if (okText == null) {
        break missingId;
      }

      return new GiftInfoBinding((ConstraintLayout) view, contentLayout, descText, titleText, okText);
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
