/*
 * Inflates or binds the goods-type selection layout, whose one required child is a float layout.
 * Both inflate overloads inflate the resource and pass the result to bind, which checks the child
 * and wraps it with the root.
 */
package backpack.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.backpack.R;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public final class GoodsTypeBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final QMUIFloatLayout goodsTypeLayout;

  public GoodsTypeBinding(@NonNull ConstraintLayout root,
      @NonNull QMUIFloatLayout goodsTypeLayout) {
    this.root = root;
    this.goodsTypeLayout = goodsTypeLayout;
  }

  @NonNull
  public static GoodsTypeBinding bind(@NonNull View view) {
    int viewId;

    viewId = R.id.rv_goods_type;
    QMUIFloatLayout goodsTypeLayout = (QMUIFloatLayout)ViewFinder.findView(view, viewId);
    if (goodsTypeLayout == null) {
      String fieldName = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: " + fieldName);
    }

    return new GoodsTypeBinding((ConstraintLayout) view, goodsTypeLayout);
  }

  @NonNull
  public static GoodsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment, so the new view gets no
    // parent layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout's own root. Attachment
    // happens afterwards, and only when attachToParent is true, which requires a non-null parent.
    View view = inflater.inflate(R.layout.fragment_select_backpack_goods_type, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  @Override
  public ConstraintLayout getView() {
    return root;
  }
}
