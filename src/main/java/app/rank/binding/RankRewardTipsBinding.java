/*
 * Wraps one tips row with a tips text and a title text, inflated from item_rank_reward_tips or
 * bound to an existing view. bind throws a NullPointerException naming the first of tv_tips and
 * tv_title that it found missing.
 */
package app.rank.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RankRewardTipsBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tips;

  @NonNull
  public final AppCompatTextView title;

  /**
   * tips and title are both AppCompatTextView, so swapping their positions compiles but crosses
   * the fields; bind passes tips first.
   */
  public RankRewardTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tips, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RankRewardTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the row itself, which bind requires as its
    // root.
    View root = inflater.inflate(R.layout.item_rank_reward_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankRewardTipsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.tv_tips;
      AppCompatTextView tips = ViewFinder.findView(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Reached only after tv_tips was found, so when both are missing the error names tv_tips.
      id = R.id.tv_title;
      AppCompatTextView title = ViewFinder.findView(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RankRewardTipsBinding((ConstraintLayout) rootView, tips, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
