/*
 * Binds an already inflated title bar layout: a ConstraintLayout root with a back icon, a
 * background image, a main linear container and a title text. bind is the only factory. It
 * resolves the four children in order and returns a binding holding them all, or throws a
 * NullPointerException naming the first id not found.
 */
package couple.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.couple.R;

public final class TitleBarLayoutBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final GameTextView tvTitle;

  public TitleBarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBg, @NonNull LinearLayout llMain, @NonNull GameTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.llMain = llMain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static TitleBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out with id unchanged; e.g. if ivBack and iv_bg are found but ll_main is
    // not, the exception names R.id.ll_main and tv_title is never looked up.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewFinder.findView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewFinder.findView(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewFinder.findView(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GameTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root needs it to be a ConstraintLayout; any other type fails with
      // ClassCastException.
      return new TitleBarLayoutBinding((ConstraintLayout) rootView, ivBack, ivBg, llMain, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the one error type this bind throws for any missing child view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
