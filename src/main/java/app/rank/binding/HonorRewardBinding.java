/*
 * Binds an already inflated view whose root is a NestedScrollView holding a title image and a
 * RecyclerView, iv_title and rv_honor_reward. There is no inflate method, so the caller supplies
 * the view and bind either returns the binding or throws naming the first child it could not find.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class HonorRewardBinding implements ViewProvider {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView honorReward;

  @NonNull
  public final AppCompatImageView title;

  /**
   * Parameter order, title then list, differs from field declaration order; the two types differ,
   * so a swap would not compile.
   */
  public HonorRewardBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView title, @NonNull RecyclerView honorReward) {
    this.rootView = rootView;
    this.title = title;
    this.honorReward = honorReward;
  }

  @Override
  @NonNull
  public NestedScrollView getView() {
    return rootView;
  }

  @NonNull
  public static HonorRewardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run title first, then list; on the first null the block is left with id set to that
    // view, whose resource name goes into the thrown NullPointerException.
    missingId: {
      id = R.id.iv_title;
      AppCompatImageView title = ViewFinder.findView(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.rv_honor_reward;
      RecyclerView honorReward = ViewFinder.findView(rootView, id);
      if (honorReward == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a wrong root type shows up as a
      // ClassCastException, not as the missing-view message.
      return new HonorRewardBinding((NestedScrollView) rootView, title, honorReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
