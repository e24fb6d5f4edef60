/*
 * Binds an item layout with one text view, tv_scene, under a ConstraintLayout root. inflate
 * produces the tree and calls bind, which either returns the binding or throws a
 * NullPointerException naming tv_scene. getView and getRoot return the same root.
 */
package app.zalrirel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.base.ViewProvider;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.zalrirel.R;

public final class ReportSceneItemBinding implements ViewBinding, ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvScene;

  public ReportSceneItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvScene) {
    this.root = rootView;
    this.tvScene = tvScene;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Satisfies ViewProvider by handing back root, the same object getRoot returns.
   */
  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ReportSceneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating means bind always receives the layout's own root rather
    // than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_report_scene_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportSceneItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_scene;
      AppCompatTextView tvScene = ViewBindings.findChildViewById(rootView, id);
      if (tvScene == null) {
        break missingId;
      }

      return new ReportSceneItemBinding((ConstraintLayout) rootView, tvScene);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
