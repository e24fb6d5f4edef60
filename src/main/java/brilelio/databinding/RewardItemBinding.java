/*
 * Binds the bottom layout, reward and value icons and two text views of
 * layout_treasure_reward_item. inflate creates the layout and delegates to bind, which resolves
 * each child by id and constructs the holder only when every lookup succeeds. Otherwise it throws
 * with the name of the first absent id.
 */
package brilelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.brilelio.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RewardItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Bound to the child with id cl_bottom.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final NetworkImageView rewardIcon;

  /**
   * Typed as NetworkImageView, so iv_value in the layout must be that class or a subclass, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final NetworkImageView valueIcon;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatTextView numText;

  /**
   * rewardIcon and valueIcon share a type, as do durationText and numText, so swapping either pair
   * compiles silently but binds the wrong views.
   */
  public RewardItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout bottomLayout, @NonNull NetworkImageView rewardIcon,
      @NonNull NetworkImageView valueIcon, @NonNull AppCompatTextView durationText,
      @NonNull AppCompatTextView numText) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.rewardIcon = rewardIcon;
    this.valueIcon = valueIcon;
    this.durationText = durationText;
    this.numText = numText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the item root; attaching is done
    // separately and only if attachToParent is set.
    View root = inflater.inflate(R.layout.layout_treasure_reward_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardItemBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so its value after a break is the id that was not found.
    int id;
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      NetworkImageView rewardIcon = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.iv_value;
      NetworkImageView valueIcon = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (valueIcon == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView durationText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tv_num;
      AppCompatTextView numText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (numText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's top-level element must be a
      // ConstraintLayout.
      return new RewardItemBinding((ConstraintLayout) rootView, bottomLayout, rewardIcon, valueIcon,
          durationText, numText);
    }
    // Converts the failing numeric id into its package:type/name form for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
