/*
 * Binds a game trophy panel for the top two places inside a ConstraintLayout root. Each place has
 * a container ConstraintLayout, an image, a text view and a reward text view. inflate creates the
 * layout without attaching it, adds it to parent only when asked, and then passes the new root to
 * bind. bind resolves all eight children or throws with the resource name of the first missing id.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomGameTrophyBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop1;

  @NonNull
  public final ConstraintLayout clTop2;

  @NonNull
  public final AppCompatImageView ivTop1;

  @NonNull
  public final AppCompatImageView ivTop2;

  @NonNull
  public final AppCompatTextView tvTop1;

  @NonNull
  public final AppCompatTextView tvTop1Reward;

  @NonNull
  public final AppCompatTextView tvTop2;

  @NonNull
  public final AppCompatTextView tvTop2Reward;

  public RoomGameTrophyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop1, @NonNull ConstraintLayout clTop2,
      @NonNull AppCompatImageView ivTop1, @NonNull AppCompatImageView ivTop2,
      @NonNull AppCompatTextView tvTop1, @NonNull AppCompatTextView tvTop1Reward,
      @NonNull AppCompatTextView tvTop2, @NonNull AppCompatTextView tvTop2Reward) {
    this.rootView = rootView;
    this.clTop1 = clTop1;
    this.clTop2 = clTop2;
    this.ivTop1 = ivTop1;
    this.ivTop2 = ivTop2;
    this.tvTop1 = tvTop1;
    this.tvTop1Reward = tvTop1Reward;
    this.tvTop2 = tvTop2;
    this.tvTop2Reward = tvTop2Reward;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RoomGameTrophyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while parent still supplies the
    // root's layout parameters. The inflated root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.layout_room_game_trophy, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check. Calling inflate with a null parent and attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGameTrophyBinding bind(@NonNull View view) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    // The checks run by kind rather than by place: both containers, then both images, then tvTop1,
    // tvTop1Reward, tvTop2 and tvTop2Reward. For example, if cl_top2 and iv_top_1 are both
    // missing, the error names cl_top2.
    missingId: {
      id = R.id.cl_top1;
      ConstraintLayout clTop1 = ViewFinder.findView(view, id);
      if (clTop1 == null) {
        break missingId;
      }

      id = R.id.cl_top2;
      ConstraintLayout clTop2 = ViewFinder.findView(view, id);
      if (clTop2 == null) {
        break missingId;
      }

      id = R.id.iv_top_1;
      AppCompatImageView ivTop1 = ViewFinder.findView(view, id);
      if (ivTop1 == null) {
        break missingId;
      }

      id = R.id.iv_top_2;
      AppCompatImageView ivTop2 = ViewFinder.findView(view, id);
      if (ivTop2 == null) {
        break missingId;
      }

      id = R.id.tv_top_1;
      AppCompatTextView tvTop1 = ViewFinder.findView(view, id);
      if (tvTop1 == null) {
        break missingId;
      }

      id = R.id.tv_top_1_reward;
      AppCompatTextView tvTop1Reward = ViewFinder.findView(view, id);
      if (tvTop1Reward == null) {
        break missingId;
      }

      id = R.id.tv_top_2;
      AppCompatTextView tvTop2 = ViewFinder.findView(view, id);
      if (tvTop2 == null) {
        break missingId;
      }

      id = R.id.tv_top_2_reward;
      AppCompatTextView tvTop2Reward = ViewFinder.findView(view, id);
      if (tvTop2Reward == null) {
        break missingId;
      }

      // The root is cast last. A root that is not a ConstraintLayout but has all eight children
      // therefore raises ClassCastException instead of the missing-view error.
      return new RoomGameTrophyBinding((ConstraintLayout) view, clTop1, clTop2, ivTop1, ivTop2,
          tvTop1, tvTop1Reward, tvTop2, tvTop2Reward);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
