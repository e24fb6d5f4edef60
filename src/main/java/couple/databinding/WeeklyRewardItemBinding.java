/*
 * Holds typed references to a reward item layout: four image views, one of them a
 * NetworkImageView, and two GameTextViews. inflate loads the layout and passes its root to bind,
 * which looks up the six children in order and builds the holder, or throws naming the first one
 * that is missing. root and container both point to the bound ConstraintLayout.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.couple.R;

public final class WeeklyRewardItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Not looked up by id: it is the bound view cast once at the start of bind, so it is the same
   * object as root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView itemBackground;

  @NonNull
  public final NetworkImageView mainImage;

  @NonNull
  public final ImageView possessIcon;

  @NonNull
  public final GameTextView numberText;

  @NonNull
  public final GameTextView valueText;

  public WeeklyRewardItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull ImageView icon,
      @NonNull ImageView itemBackground, @NonNull NetworkImageView mainImage,
      @NonNull ImageView possessIcon, @NonNull GameTextView numberText,
      @NonNull GameTextView valueText) {
    this.root = root;
    this.container = container;
    this.icon = icon;
    this.itemBackground = itemBackground;
    this.mainImage = mainImage;
    this.possessIcon = possessIcon;
    this.numberText = numberText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static WeeklyRewardItemBinding bind(@NonNull View view) {
    // Casting first means a root of the wrong type throws ClassCastException even when every child
    // is present.
    ConstraintLayout container = (ConstraintLayout) view;

    // The id of the current search; on a null result the break keeps it, so if iv, iv_item_bg and
    // ivMain are found but ivPossess is not, the error names ivPossess.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView icon = ViewFinder.findView(view, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_item_bg;
      ImageView itemBackground = ViewFinder.findView(view, id);
      if (itemBackground == null) {
        break missingId;
      }

      id = R.id.ivMain;
      NetworkImageView mainImage = ViewFinder.findView(view, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.ivPossess;
      ImageView possessIcon = ViewFinder.findView(view, id);
      if (possessIcon == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      GameTextView numberText = ViewFinder.findView(view, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.tvValue;
      GameTextView valueText = ViewFinder.findView(view, id);
      if (valueText == null) {
        break missingId;
      }

      return new WeeklyRewardItemBinding((ConstraintLayout) view, container, icon, itemBackground,
          mainImage, possessIcon, numberText, valueText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @NonNull
  public static WeeklyRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root, which bind casts; the parent only
    // contributes layout params unless attachToParent adds the view, and then parent must be
    // non-null.
    View view = inflater.inflate(R.layout.layout_couple_weekly_reward_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
