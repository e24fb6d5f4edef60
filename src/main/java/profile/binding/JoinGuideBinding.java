/*
 * Wraps an already inflated join guide layout and exposes its ConstraintLayout root, a
 * CommonButton and two AppCompat views as final fields. There is no inflate method, so the caller
 * creates the view tree and passes its root to bind. bind resolves the three children and throws
 * if any is absent.
 */
package profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.profile.R;

public final class JoinGuideBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnJoin;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvGuideText;

  public JoinGuideBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton btnJoin,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvGuideText) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.ivIcon = ivIcon;
    this.tvGuideText = tvGuideText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static JoinGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break the error path reads the ID of the
    // lookup that failed. For example, a missing iv_icon leaves id at R.id.iv_icon, after btn_join
    // was already found.
    missingId: {
      id = R.id.btn_join;
      CommonButton btnJoin = ViewFinder.findView(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewFinder.findView(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_guide_text;
      AppCompatTextView tvGuideText = ViewFinder.findView(rootView, id);
      if (tvGuideText == null) {
        break missingId;
      }

      return new JoinGuideBinding((ConstraintLayout) rootView, btnJoin, ivIcon, tvGuideText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
