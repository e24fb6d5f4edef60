/*
 * Wraps a result row with a ConstraintLayout root and twelve children: a bottom barrier, an
 * avatar, follow, result and winner icons, texts for grab count, grab description, name, rank,
 * success rate and its description, and a top view. bind runs the twelve lookups in the same order
 * as the constructor parameters and builds the binding only after all of them return non-null.
 * inflate creates the row detached, adds it to parent only on request, and then binds the new row,
 * so getView returns the inflated root.
 */
package app.eldevia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.eldevia.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MicResultItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A ConstraintLayout Barrier; it is bound like any child view and is the first id bind checks.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatImageView followIcon;

  @NonNull
  public final AppCompatImageView resultIcon;

  @NonNull
  public final AppCompatImageView winnerIcon;

  @NonNull
  public final AppCompatTextView grabCount;

  @NonNull
  public final AppCompatTextView grabDesc;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView rank;

  @NonNull
  public final AppCompatTextView successRate;

  @NonNull
  public final AppCompatTextView successRateDesc;

  @NonNull
  public final View topView;

  public MicResultItemBinding(@NonNull ConstraintLayout root, @NonNull Barrier bottomBarrier,
      @NonNull AvatarView avatarView, @NonNull AppCompatImageView followIcon,
      @NonNull AppCompatImageView resultIcon, @NonNull AppCompatImageView winnerIcon,
      @NonNull AppCompatTextView grabCount, @NonNull AppCompatTextView grabDesc,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView rank,
      @NonNull AppCompatTextView successRate, @NonNull AppCompatTextView successRateDesc,
      @NonNull View topView) {
    this.root = root;
    this.bottomBarrier = bottomBarrier;
    this.avatarView = avatarView;
    this.followIcon = followIcon;
    this.resultIcon = resultIcon;
    this.winnerIcon = winnerIcon;
    this.grabCount = grabCount;
    this.grabDesc = grabDesc;
    this.name = name;
    this.rank = rank;
    this.successRate = successRate;
    this.successRateDesc = successRateDesc;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static MicResultItemBinding bind(@NonNull View view) {
    // Keeps the id of the current lookup outside the block so the error path can name the view
    // that was missing.
    int id;
    missingId: {
      // Lookups follow declaration order, so when several ids are missing only the first is
      // reported; if both iv_winner and tv_rank are absent, the error names iv_winner.
      id = R.id.barrier_bottom;
      Barrier bottomBarrier = ViewFinder.findView(view, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatarView = ViewFinder.findView(view, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      AppCompatImageView followIcon = ViewFinder.findView(view, id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.iv_result;
      AppCompatImageView resultIcon = ViewFinder.findView(view, id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.id.iv_winner;
      AppCompatImageView winnerIcon = ViewFinder.findView(view, id);
      if (winnerIcon == null) {
        break missingId;
      }

      id = R.id.tv_grab_count;
      AppCompatTextView grabCount = ViewFinder.findView(view, id);
      if (grabCount == null) {
        break missingId;
      }

      id = R.id.tv_grab_desc;
      AppCompatTextView grabDesc = ViewFinder.findView(view, id);
      if (grabDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView name = ViewFinder.findView(view, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      AppCompatTextView rank = ViewFinder.findView(view, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.tv_success_rate;
      AppCompatTextView successRate = ViewFinder.findView(view, id);
      if (successRate == null) {
        break missingId;
      }

      id = R.id.tv_success_rate_desc;
      AppCompatTextView successRateDesc = ViewFinder.findView(view, id);
      if (successRateDesc == null) {
        break missingId;
      }

      id = R.id.v_top;
      View topView = ViewFinder.findView(view, id);
      if (topView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout, even
      // after all twelve lookups succeed.
      return new MicResultItemBinding((ConstraintLayout) view, bottomBarrier, avatarView,
          followIcon, resultIcon, winnerIcon, grabCount, grabDesc, name, rank, successRate,
          successRateDesc, topView);
    }
    // Reached only through a break; the numeric id is turned into a resource name so the
    // NullPointerException says which child was missing.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MicResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent, which may be null here, only supplies layout parameters;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_mic_result_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated row rather than parent, so the lookups start from the new root.
    return bind(root);
  }
}
