/*
 * Binds the left quick-text bubble layout. inflate builds it from its layout resource, adds it to
 * the parent when asked, and passes the root to bind. bind finds the one GameTextView by id and
 * keeps it, with the root, in final fields. A missing text view ends in an exception that names
 * its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.game.GameTextView;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class CocosGameQuickTextBubbleLeftBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final GameTextView tvText;

  public CocosGameQuickTextBubbleLeftBinding(@NonNull ConstraintLayout root,
      @NonNull GameTextView tvText) {
    this.root = root;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static CocosGameQuickTextBubbleLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params; addView attaches it
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.layout_zalvovo_quick_text_bubble_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CocosGameQuickTextBubbleLeftBinding bind(@NonNull View rootView) {
    int id;
    // When the lookup returns null, break leaves this block, which skips the return and falls
    // through to the throw.
    missingId: {
      id = R.id.tv_text;
      GameTextView tvText = (GameTextView) ViewFinder.findView(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new CocosGameQuickTextBubbleLeftBinding((ConstraintLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
