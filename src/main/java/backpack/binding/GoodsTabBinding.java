/*
 * Wraps the tab layout's root ConstraintLayout and its single text view. inflate creates the tree
 * from R.layout.layout_goods_tab, and bind resolves tv_tab, throwing with the id's resource name
 * when it is absent.
 */
package backpack.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import com.lanlatix.weparty.backpack.R;

public final class GoodsTabBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tabText;

  public GoodsTabBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tabText) {
    this.rootView = rootView;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GoodsTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tab;
      AppCompatTextView tabText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, since it is cast rather than looked up.
      return new GoodsTabBinding((ConstraintLayout) rootView, tabText);
    }
    // With one lookup, tv_tab is the only id that can be reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GoodsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params during inflation; it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_goods_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
