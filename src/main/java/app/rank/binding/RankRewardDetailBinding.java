/*
 * Wraps one reward-detail row holding a title, a top spacer, a reward RecyclerView and a
 * background view. inflate builds item_rank_reward_detail without attaching, adds it to the parent
 * only when asked, and passes it to bind. bind resolves the four children in a fixed order and
 * names the first missing one in a NullPointerException.
 */
package app.rank.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RankRewardDetailBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final RecyclerView rewardList;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Arguments come in lookup order, not field order; every parameter type differs, except that
   * background accepts any View, so passing another child there would still compile.
   */
  public RankRewardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rewardList, @NonNull Space spaceTop, @NonNull AppCompatTextView title,
      @NonNull View background) {
    this.rootView = rootView;
    this.rewardList = rewardList;
    this.spaceTop = spaceTop;
    this.title = title;
    this.background = background;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RankRewardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the row itself, which bind needs as its root; the
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_rank_reward_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankRewardDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.rv_reward;
      RecyclerView rewardList = ViewFinder.findView(rootView, id);
      if (rewardList == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewFinder.findView(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = ViewFinder.findView(rootView, id);
      if (title == null) {
        break missingId;
      }

      // background is fetched as a plain View, so any view type with id v_bg passes this check.
      id = R.id.v_bg;
      View background = ViewFinder.findView(rootView, id);
      if (background == null) {
        break missingId;
      }

      return new RankRewardDetailBinding((ConstraintLayout) rootView, rewardList, spaceTop, title,
          background);
    }
    // This line is reached only through a break, so id is the first of rv_reward, space_top,
    // tv_title and v_bg that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
