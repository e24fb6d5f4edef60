/*
 * Binds the gift_combo_view layout. inflate builds the layout and passes its root to bind, and
 * bind fetches the progress bar, the combo button container, its image and its tip text by id.
 * bind then wraps them with the root in a holder whose fields are final. The lookups run in a
 * fixed order, and the first one that returns null ends binding with a NullPointerException
 * carrying that id's resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.commonui.widget.progress.CircleProgressBar;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GiftComboViewBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CircleProgressBar circleProgress;

  @NonNull
  public final ConstraintLayout comboButton;

  @NonNull
  public final AppCompatImageView comboIv;

  @NonNull
  public final WenextTextView comboTipTv;

  public GiftComboViewBinding(@NonNull ConstraintLayout root,
      @NonNull CircleProgressBar circleProgress, @NonNull ConstraintLayout comboButton,
      @NonNull AppCompatImageView comboIv, @NonNull WenextTextView comboTipTv) {
    this.root = root;
    this.circleProgress = circleProgress;
    this.comboButton = comboButton;
    this.comboIv = comboIv;
    this.comboTipTv = comboTipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static GiftComboViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the manual addView below; the inflater is never told to attach,
    // so the value returned here is always the inflated view rather than parent.
    View root = inflater.inflate(R.layout.gift_combo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftComboViewBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // The checks go circle_progress, combo_button, combo_iv, combo_tip_tv, so when several ids
      // are missing only the first in this order is reported.
      id = R.id.circle_progress;
      CircleProgressBar circleProgress = ViewFinder.findView(view, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.combo_button;
      ConstraintLayout comboButton = ViewFinder.findView(view, id);
      if (comboButton == null) {
        break missingId;
      }

      id = R.id.combo_iv;
      AppCompatImageView comboIv = ViewFinder.findView(view, id);
      if (comboIv == null) {
        break missingId;
      }

      id = R.id.combo_tip_tv;
      WenextTextView comboTipTv = ViewFinder.findView(view, id);
      if (comboTipTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; comboButton is a separate
      // ConstraintLayout field and is not the same object as root.
      return new GiftComboViewBinding((ConstraintLayout) view, circleProgress, comboButton, comboIv,
          comboTipTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
