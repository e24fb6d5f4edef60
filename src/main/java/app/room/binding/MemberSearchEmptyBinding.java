/*
 * Binds a layout that holds one empty-state widget under a ConstraintLayout root. inflate builds
 * the layout without attaching it, optionally adds it to the parent, then passes the new root to
 * bind. bind looks up the single required child and throws with its resource name if it is absent.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MemberSearchEmptyBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView vEmpty;

  public MemberSearchEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyErrorView vEmpty) {
    this.rootView = rootView;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MemberSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means the returned view is the layout's
    // own root rather than the parent, and bind casts that root to ConstraintLayout.
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_member_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return MemberSearchEmptyBinding.bind(root);
  }

  @NonNull
  public static MemberSearchEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.v_empty;
      CommonEmptyErrorView vEmpty = ViewFinder.findView(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      return new MemberSearchEmptyBinding((ConstraintLayout) rootView, vEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
