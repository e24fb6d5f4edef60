/*
 * Gives typed references to a reward info screen layout: a top bar and a RecyclerView for the
 * reward list. bind finds both by id, list first, and throws an error naming the first one absent.
 * The one-argument inflate passes no parent and no attachment. The full overload optionally adds
 * the root to the parent before binding.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.message.R;

public final class MessageRewardInfoBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rewardListRecycler;

  @NonNull
  public final CommonTopBar topBar;

  public MessageRewardInfoBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView rewardListRecycler, @NonNull CommonTopBar topBar) {
    this.root = root;
    this.rewardListRecycler = rewardListRecycler;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    ConstraintLayout view = root;
    return view;
  }

  @NonNull
  public static MessageRewardInfoBinding bind(@NonNull View view) {
    // If reward_list_rv is absent, the error names it even when top_bar is also missing, because
    // id still holds the first id when the block breaks.
    int id = R.id.reward_list_rv;
    missingId: {
      RecyclerView rewardListRecycler = (RecyclerView) ViewFinder.findView(view, id);
      if (rewardListRecycler == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(view, id);
      if (topBar == null) {
        break missingId;
      }

      return new MessageRewardInfoBinding((ConstraintLayout) view, rewardListRecycler, topBar);
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static MessageRewardInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // With a null parent and no attachment, the inflater builds no layout params for the root from
    // a parent.
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static MessageRewardInfoBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Attachment is handled by addView below instead of by the inflater, so bind always gets the
    // layout root.
    View root = layoutInflater.inflate(R.layout.activity_message_reward_info, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }
}
