/*
 * Wraps an already inflated view tree so callers get typed, named references to its root and six
 * child views instead of repeating lookups. The static bind method builds every instance shown
 * here: it resolves each child id in a fixed order, stops at the first null result, and either
 * calls the constructor or throws with that id's resource name. The constructor only stores its
 * arguments, and getView hands back the stored root.
 */
package app.store.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.store.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

/**
 * All references are final and set once, so a binding stays tied to the tree it was built from; a
 * new tree needs a new bind call.
 */
public final class BuySuccessBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnUseNow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final AppCompatTextView tvBuySuccess;

  @NonNull
  public final AppCompatTextView tvBuyUseNow;

  @NonNull
  public final AppCompatTextView tvUseDesc;

  public BuySuccessBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton btnUseNow,
      @NonNull ImageView ivClose, @NonNull ImageView ivSuccess,
      @NonNull AppCompatTextView tvBuySuccess, @NonNull AppCompatTextView tvBuyUseNow,
      @NonNull AppCompatTextView tvUseDesc) {
    this.rootView = rootView;
    this.btnUseNow = btnUseNow;
    this.ivClose = ivClose;
    this.ivSuccess = ivSuccess;
    this.tvBuySuccess = tvBuySuccess;
    this.tvBuyUseNow = tvBuyUseNow;
    this.tvUseDesc = tvUseDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, because the success path casts it; any other type fails
   * with ClassCastException, but only after all six lookups have succeeded.
   */
  @NonNull
  public static BuySuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_use_now;
      CommonButton btnUseNow = ViewFinder.findView(rootView, id);
      if (btnUseNow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewFinder.findView(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tv_buy_success;
      AppCompatTextView tvBuySuccess = ViewFinder.findView(rootView, id);
      if (tvBuySuccess == null) {
        break missingId;
      }

      id = R.id.tv_buy_use_now;
      AppCompatTextView tvBuyUseNow = ViewFinder.findView(rootView, id);
      if (tvBuyUseNow == null) {
        break missingId;
      }

      id = R.id.tv_use_desc;
      AppCompatTextView tvUseDesc = ViewFinder.findView(rootView, id);
      if (tvUseDesc == null) {
        break missingId;
      }

      return new BuySuccessBinding((ConstraintLayout) rootView, btnUseNow, ivClose, ivSuccess,
          tvBuySuccess, tvBuyUseNow, tvUseDesc);
    }
    // Reached only through a break, so id still holds the first missing id; if iv_close and
    // tv_use_desc were both absent, the message names iv_close because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
