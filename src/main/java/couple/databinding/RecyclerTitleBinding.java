/*
 * Binds an already inflated title layout, rooted in a ConstraintLayout, that holds a back icon, a
 * background image, a linear container, a RecyclerView and a title text. There is no inflate here,
 * so callers pass a view built elsewhere to bind. bind looks up the five children in order and
 * builds the binding only if all are present; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package couple.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.couple.R;

public final class RecyclerTitleBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final GameTextView tvTitle;

  public RecyclerTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBg, @NonNull LinearLayout ll, @NonNull RecyclerView rv,
      @NonNull GameTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ll = ll;
    this.rv = rv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RecyclerTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break happens it still holds the id that
    // failed; e.g. with ivBack, iv_bg and ll found but rv missing, the message carries R.id.rv and
    // tv_title is never searched.
    missingId: {
      // This id is named ivBack rather than in snake case, so a missing back icon is reported
      // under that exact name.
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

      id = R.id.ll;
      LinearLayout ll = ViewFinder.findView(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewFinder.findView(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GameTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the given root to be a ConstraintLayout, or ClassCastException is thrown
      // instead of the missing-view error.
      return new RecyclerTitleBinding((ConstraintLayout) rootView, ivBack, ivBg, ll, rv, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
