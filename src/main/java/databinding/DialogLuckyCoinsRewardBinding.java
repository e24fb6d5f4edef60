/*
 * Wraps an inflated lucky coins reward view from the operation module's resources. bind finds the
 * button and then the reward count text by id, casts the root to FrameLayout and returns the three
 * together. getView hands back that root. There is no inflate method, so the caller inflates the
 * layout first.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding for dialog_lucky_coins_reward: the reward count and the button that closes the dialog.
 */
public final class DialogLuckyCoinsRewardBinding implements ViewProvider {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvButton;

  @NonNull
  public final AppCompatTextView tvRewardNum;

  public DialogLuckyCoinsRewardBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvButton, @NonNull AppCompatTextView tvRewardNum) {
    this.rootView = rootView;
    this.tvButton = tvButton;
    this.tvRewardNum = tvRewardNum;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return rootView;
  }

  @NonNull
  public static DialogLuckyCoinsRewardBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.tv_button;
      AppCompatTextView tvButton = ViewFinder.findView(view, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_reward_num;
      AppCompatTextView tvRewardNum = ViewFinder.findView(view, id);
      if (tvRewardNum == null) {
        break missingId;
      }

      // Reached only when both lookups found a view. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new DialogLuckyCoinsRewardBinding((FrameLayout) view, tvButton, tvRewardNum);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
