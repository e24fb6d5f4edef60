/*
 * Holds direct references to the reward layout, reward icon, value icon and two text views of
 * layout_treasure_get_reward_item, so callers reach them without repeated lookups. A caller either
 * uses inflate, which builds the layout and passes its root to bind, or calls bind on a root it
 * already has. bind looks up every required child by id and either constructs the holder or
 * throws, naming the first id it could not find.
 */
package brilelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.brilelio.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class GetRewardItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout rewardLayout;

  @NonNull
  public final NetworkImageView rewardIcon;

  @NonNull
  public final AppCompatImageView valueIcon;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatTextView numText;

  public GetRewardItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rewardLayout, @NonNull NetworkImageView rewardIcon,
      @NonNull AppCompatImageView valueIcon, @NonNull AppCompatTextView durationText,
      @NonNull AppCompatTextView numText) {
    this.root = root;
    this.rewardLayout = rewardLayout;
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
  public static GetRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new layout root instead of the parent, while
    // parent can still shape its layout params; the root is then added by hand only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.layout_treasure_get_reward_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetRewardItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup returned null, which the error message then names.
    int id;
    missingId: {
      id = R.id.cl_reward;
      ConstraintLayout rewardLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      NetworkImageView rewardIcon = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.iv_value;
      AppCompatImageView valueIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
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

      // The cast requires the layout's own root to be a ConstraintLayout; any other root type
      // fails here with ClassCastException instead of the missing-view error.
      return new GetRewardItemBinding((ConstraintLayout) rootView, rewardLayout, rewardIcon,
          valueIcon, durationText, numText);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
