/*
 * Binds the reward top-title item, holding its root ConstraintLayout and the single title text
 * view under tv_title. inflate builds item_family_reward_top_title, adds it to parent only if
 * asked, and binds it. bind returns only once tv_title is found and otherwise throws with that ID
 * in the message.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.family.R;

public final class ItemFamilyRewardTopTitleBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores the views without checks; going through bind or inflate is what ensures tvTitle was
   * found.
   */
  public ItemFamilyRewardTopTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyRewardTopTitleBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewFinder.findView(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The given root becomes rootView through a cast, so it has to be a ConstraintLayout.
      return new ItemFamilyRewardTopTitleBinding((ConstraintLayout) view, tvTitle);
    }
    // Only reachable after tv_title failed, so getResourceName turns that ID into the message
    // text.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemFamilyRewardTopTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_family_reward_top_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
