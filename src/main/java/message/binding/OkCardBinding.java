/*
 * Gives typed references to an ok card layout: a CardView plus title, description and ok texts.
 * Only bind is offered, so the view must be inflated elsewhere. bind finds the four children by id
 * in the order card, description, ok, title, and throws an error naming the first one absent.
 */
package message.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.message.R;

public final class OkCardBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final AppCompatTextView okText;

  @NonNull
  public final AppCompatTextView titleText;

  public OkCardBinding(@NonNull ConstraintLayout root, @NonNull CardView cardView,
      @NonNull AppCompatTextView descText, @NonNull AppCompatTextView okText,
      @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.cardView = cardView;
    this.descText = descText;
    this.okText = okText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    ConstraintLayout view = root;
    return view;
  }

  @NonNull
  public static OkCardBinding bind(@NonNull View view) {
    // The card is looked up first, so a layout without cv_ok fails on it even when every text is
    // present.
    int id = R.id.cv_ok;
    missingId: {
      CardView cardView = (CardView) ViewFinder.findView(view, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView descText = (AppCompatTextView) ViewFinder.findView(view, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView okText = (AppCompatTextView) ViewFinder.findView(view, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findView(view, id);
      if (titleText == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeed. The root cast still needs the
      // bound view itself to be a ConstraintLayout.
      return new OkCardBinding((ConstraintLayout) view, cardView, descText, okText, titleText);
    }
    // id now holds the id of the failed lookup, and getResourceName resolves it into a readable
    // name for the message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
