/*
 * Gives typed access to the weekly reward dialog's root and its close icon. inflate builds the
 * layout without letting the inflater attach it, then adds it to the parent itself when asked. It
 * hands the root to bind, which finds the close icon or throws.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.couple.R;

/**
 * Binding of the couple weekly reward dialog (dialog_couple_week_reward): its close icon.
 */
public final class DialogCoupleWeekRewardBinding implements ViewProvider {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  private DialogCoupleWeekRewardBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return rootView;
  }

  @NonNull
  public static DialogCoupleWeekRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoupleWeekRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_couple_week_reward, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first id the layout lacks. */
  @NonNull
  public static DialogCoupleWeekRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewFinder.findView(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root must be a FrameLayout, because it is cast without a check.
      return new DialogCoupleWeekRewardBinding((FrameLayout) rootView, ivClose);
    }
    // id still holds the close icon's id here, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
