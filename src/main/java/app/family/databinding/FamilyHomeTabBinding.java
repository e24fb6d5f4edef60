/*
 * Binds the tab_family_home layout to a holder for its ConstraintLayout root and one text widget
 * of type MarqueeTextView. inflate creates the views and delegates to bind, which finds the child
 * by ID and throws with the resource name if it is absent, so callers either get a complete holder
 * or an exception.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.commonui.widget.MarqueeTextView;
import com.lanlatix.weparty.family.R;

public final class FamilyHomeTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MarqueeTextView text;

  public FamilyHomeTabBinding(@NonNull ConstraintLayout root, @NonNull MarqueeTextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FamilyHomeTabBinding bind(@NonNull View rootView) {
    int viewId;
    MarqueeTextView text;
    show: {
      // 'text' is widget with ID of 'text'.
      viewId = R.id.text;
      text = (MarqueeTextView)ViewBindings.findChildViewById(rootView, viewId);
      if (text == null) break show;
      // The cast throws ClassCastException when the given root is not a ConstraintLayout, so bind
      // needs a view whose root type matches this layout as well as a child with the text ID.
      return new FamilyHomeTabBinding((ConstraintLayout) rootView, text);
    }
    String name = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @NonNull
  public static FamilyHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below through
    // parent.addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tab_family_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
