/*
 * Wraps a ConstraintLayout root and its tab_title MarqueeTextView. There is no inflate, only bind,
 * so the caller must inflate the root first. bind throws, naming tab_title, when that child is
 * absent.
 */
package brilelio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.MarqueeTextView;
import com.lanlatix.weparty.brilelio.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class TabTitleBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MarqueeTextView titleText;

  public TabTitleBinding(@NonNull ConstraintLayout root, @NonNull MarqueeTextView titleText) {
    this.root = root;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static TabTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_title;
      MarqueeTextView titleText = (MarqueeTextView) ViewFinder.findView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a ConstraintLayout or this throws
      // ClassCastException.
      return new TabTitleBinding((ConstraintLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
