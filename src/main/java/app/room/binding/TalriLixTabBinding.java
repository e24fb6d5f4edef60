/*
 * Binds a ConstraintLayout tab to its text child. inflate differs from the merge-style inflaters:
 * it inflates a standalone root, may add it to parent, and then binds that new root rather than
 * parent. bind throws a NullPointerException naming the text id when the text is absent.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class TalriLixTabBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tabText;

  public TalriLixTabBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView tabText) {
    this.root = root;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static TalriLixTabBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.tab_tv;
      AppCompatTextView tabText = (AppCompatTextView) ViewFinder.findView(view, id);
      if (tabText == null) {
        break missingId;
      }

      return new TalriLixTabBinding((ConstraintLayout) view, tabText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TalriLixTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params without attaching,
    // and returns the inflated root itself.
    View root = inflater.inflate(R.layout.tab_room_rank, parent, false);
    // When attachToParent is true, parent must be non-null despite @Nullable, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root, so root is the new tab view whether or not it was attached.
    return bind(root);
  }
}
