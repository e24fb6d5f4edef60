/*
 * Binds the dialog_family_profile layout to a holder for its ConstraintLayout root, a
 * MaxHeightScrollView and a message text view. inflate either builds a detached tree through the
 * one-argument form or inflates against a parent, then calls bind, which casts the root first and
 * then looks up the two children by ID in order. The container field is not looked up: it is the
 * root itself, so both fields always refer to one view.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.commonui.widget.MaxHeightScrollView;
import com.lanlatix.weparty.family.R;

public final class FamilyProfileDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Always the same object as root, set from the cast root view in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaxHeightScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvMessage;

  public FamilyProfileDialogBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull MaxHeightScrollView scrollView,
      @NonNull AppCompatTextView tvMessage) {
    this.root = root;
    this.container = container;
    this.scrollView = scrollView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FamilyProfileDialogBinding bind(@NonNull View rootView) {
    int viewId;
    ConstraintLayout container;
    MaxHeightScrollView scrollView;
    AppCompatTextView tvMessage;
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before either child ID is checked.
    container = (ConstraintLayout) rootView;
    // scroll_view is checked before tvMessage; if both are missing, the error names scroll_view
    // only.
    show: {
      // 'scrollView' is widget with ID of 'scroll_view'.
      viewId = R.id.scroll_view;
      scrollView = (MaxHeightScrollView)ViewBindings.findChildViewById(rootView, viewId);
      if (scrollView == null) break show;
      // 'tvMessage' is widget with ID of 'tvMessage'.
      viewId = R.id.tvMessage;
      tvMessage = (AppCompatTextView)ViewBindings.findChildViewById(rootView, viewId);
      if (tvMessage == null) break show;
      // The same ConstraintLayout is passed for root and container, so changes made through either
      // field affect one view.
      return new FamilyProfileDialogBinding(container, container, scrollView,
          tvMessage);
    }
    String name = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  /**
   * Delegates with a null parent and attachToParent false, so the result is not attached anywhere
   * and its root gets no layout params from a parent; the caller decides where to place getRoot.
   */
  @NonNull
  public static FamilyProfileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyProfileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_family_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
