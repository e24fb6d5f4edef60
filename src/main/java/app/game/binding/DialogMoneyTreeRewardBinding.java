/*
 * Holds the money tree reward dialog's root ConstraintLayout and its title, reward banner and
 * confirm text. inflate builds the layout, adds it to the given parent only when asked, and passes
 * the root to bind. bind looks up the three children in order and either builds the binding or
 * throws naming the first missing id.
 */
package app.game.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.banner.Banner;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;

/**
 * The money tree's reward dialog (dialog_money_tree_reward): its title, the banner of rewards and
 * the accept button.
 */
public final class DialogMoneyTreeRewardBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The wildcards mean this binding fixes neither the banner's item type nor its adapter type.
   */
  @NonNull
  public final Banner<?, ?> banner;

  @NonNull
  public final AppCompatTextView tvConfirm;

  public DialogMoneyTreeRewardBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView tvTitle,
      @NonNull Banner<?, ?> banner, @NonNull AppCompatTextView tvConfirm) {
    this.root = root;
    this.tvTitle = tvTitle;
    this.banner = banner;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static DialogMoneyTreeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply only layout params, and bind always
    // receives the layout's own root. Inflating with attach true would return the parent instead
    // of that root.
    View root = inflater.inflate(R.layout.dialog_money_tree_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoneyTreeRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.banner;
      Banner<?, ?> banner = ViewFinder.findView(rootView, id);
      if (banner == null) {
        break missingId;
      }
      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewFinder.findView(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }
      // The layout's root must be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all three children were found.
      return new DialogMoneyTreeRewardBinding((ConstraintLayout) rootView, tvTitle, banner, tvConfirm);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
