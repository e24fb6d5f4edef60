/*
 * Holds typed references to the views of the item_level_reward_list layout, whose root is a
 * LinearLayout holding a RecyclerView and a text view. inflate builds that tree and passes its
 * root to bind. bind looks each child up by id and either builds the holder or throws, naming the
 * id it could not find. All fields are final and set once, so a holder keeps pointing at the tree
 * it was bound from.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.level.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ItemLevelRewardListBinding implements ViewProvider {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLevelAvatarFrame;

  @NonNull
  public final AppCompatTextView tvCheckAll;

  public ItemLevelRewardListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvLevelAvatarFrame, @NonNull AppCompatTextView tvCheckAll) {
    this.rootView = rootView;
    this.rvLevelAvatarFrame = rvLevelAvatarFrame;
    this.tvCheckAll = tvCheckAll;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  @NonNull
  public static ItemLevelRewardListBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // lookup that failed, and the message below can name it.
    int id;
    missingId: {
      id = R.id.rv_level_avatar_frame;
      RecyclerView rvLevelAvatarFrame = (RecyclerView) ViewFinder.findView(rootView, id);
      if (rvLevelAvatarFrame == null) {
        break missingId;
      }

      id = R.id.tv_check_all;
      AppCompatTextView tvCheckAll = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvCheckAll == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type fails here with
      // ClassCastException instead of the NullPointerException thrown for a missing child.
      return new ItemLevelRewardListBinding((LinearLayout) rootView, rvLevelAvatarFrame,
          tvCheckAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemLevelRewardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. The view is added in the next step only when asked, and in that
    // case parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_level_reward_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
