/*
 * Wraps a layout whose root is itself a single text view, so the binding holds only that view and
 * hands it back through getView.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.game.R;

import app.binding.base.ViewProvider;

public final class AddBetTextBinding implements ViewProvider {
  @NonNull
  public final AppCompatTextView rootView;

  public AddBetTextBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getView() {
    return rootView;
  }

  @NonNull
  public static AddBetTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false applies the parent's layout params but
    // returns the new view itself. The view is added by hand only when asked, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.layout_add_bet_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBetTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AddBetTextBinding((AppCompatTextView) rootView);
  }
}
