/*
 * Binds the operation-item layout, item_family_operate, exposing its ConstraintLayout root and a
 * single text view. inflate creates the tree and passes it to bind. bind looks up the child and
 * returns a holder, or throws a NullPointerException naming the id when the child is absent.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.family.R;

public final class FamilyOperateBinding2 implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textView;

  public FamilyOperateBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static FamilyOperateBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_family_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyOperateBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id here is R.id.text while the field is textView, so renaming either one must keep the
      // layout id matching this lookup.
      id = R.id.text;
      AppCompatTextView textView = ViewFinder.findView(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FamilyOperateBinding2((ConstraintLayout) rootView, textView);
    }
    // This is only reached after the break, with id still holding R.id.text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
