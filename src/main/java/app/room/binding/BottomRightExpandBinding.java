/*
 * Holds typed references to the ConstraintLayout root and four required children of the
 * bottom-right expand layout, so callers can reach them without repeated lookups. inflate builds
 * the view tree and passes it to bind. bind resolves each child by ID in a fixed order and either
 * builds the holder or throws with the first ID it could not find.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.widget.BottomRightContainer;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class BottomRightExpandBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivExpandBtn;

  @NonNull
  public final BottomRightContainer llBottomRightContainer;

  @NonNull
  public final View vExpandBg;

  public BottomRightExpandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView ivExpandBtn,
      @NonNull BottomRightContainer llBottomRightContainer, @NonNull View vExpandBg) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivExpandBtn = ivExpandBtn;
    this.llBottomRightContainer = llBottomRightContainer;
    this.vExpandBg = vExpandBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static BottomRightExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater take layout params from it
    // without adding the view, and attaching is done separately below. So attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_right_expand_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomRightExpandBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so a break reports exactly the missing
    // view. For example, if cl_container is found but iv_expand_btn returns null, id is left at
    // R.id.iv_expand_btn.
    int id;
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewFinder.findView(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_expand_btn;
      AppCompatImageView ivExpandBtn = ViewFinder.findView(rootView, id);
      if (ivExpandBtn == null) {
        break missingId;
      }

      id = R.id.ll_bottom_right_container;
      BottomRightContainer llBottomRightContainer = ViewFinder.findView(rootView, id);
      if (llBottomRightContainer == null) {
        break missingId;
      }

      id = R.id.v_expand_bg;
      View vExpandBg = ViewFinder.findView(rootView, id);
      if (vExpandBg == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout. A root of another type fails here with a
      // ClassCastException, not the missing-view error.
      return new BottomRightExpandBinding((ConstraintLayout) rootView, clContainer, ivExpandBtn,
          llBottomRightContainer, vExpandBg);
    }
    // Reached only through a break. The resource name of the failing ID is placed in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
