/*
 * Wraps an inflated goods-show view. bind looks up the goods list and then the close image by id,
 * and returns them with the root, which is not cast and which getView gives back. Callers inflate
 * the layout themselves, and a missing view ends in NullPointerException instead of a binding.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of R.layout.dialog_common_package_goods_show (CommonPackageGoodsShowDialog): the
 * goods list and the close button.
 */
public final class DialogCommonPackageGoodsShowBinding implements ViewProvider {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final AppCompatImageView ivClose;

  public DialogCommonPackageGoodsShowBinding(@NonNull View rootView, @NonNull RecyclerView rvGoods,
      @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.rvGoods = rvGoods;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static DialogCommonPackageGoodsShowBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.rv_goods;
      RecyclerView rvGoods = ViewFinder.findView(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }
      id = R.id.iv_close;
      // The assignment casts the found view to AppCompatImageView. An iv_close of another class
      // therefore fails with ClassCastException here rather than with the NullPointerException
      // below.
      AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      return new DialogCommonPackageGoodsShowBinding(rootView, rvGoods, ivClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
