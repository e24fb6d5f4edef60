/*
 * Wraps the item_common_text_action layout: a ConstraintLayout root holding one text view looked
 * up by tv_action. inflate creates the tree and passes it to bind, which resolves that child or
 * throws naming its id. getRoot returns the root.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;

public final class TextActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionText;

  public TextActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionText) {
    this.rootView = rootView;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating without attaching makes the return value the layout root. A true attachToRoot then
    // adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_common_text_action, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextActionBinding bind(@NonNull View rootView) {
    // Looks up the child view; its id is reported when it is missing.
    int id;
    missingId: {
      id = R.id.tv_action;
      AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Reached only if tv_action was found. The root cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new TextActionBinding((ConstraintLayout) rootView, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
