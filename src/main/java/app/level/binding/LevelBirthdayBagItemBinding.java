/*
 * Binds the item_level_birthday_bag_list_item layout, whose ConstraintLayout root holds a
 * UserLevelRewardLayout, a RecyclerView, a plain View and a text view. inflate builds the tree and
 * passes it to bind; bind must find every one of the four children or it throws, so a returned
 * binding never has a missing field. getRoot and getView return the same root.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.base.ViewProvider;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.level.R;
import com.lanlatix.weparty.level.view.UserLevelRewardLayout;

public final class LevelBirthdayBagItemBinding implements ViewBinding, ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UserLevelRewardLayout layoutLevelStatus;

  @NonNull
  public final RecyclerView rvGifts;

  /**
   * Typed only as View, so no specific widget class is required for split_line beyond having that
   * id.
   */
  @NonNull
  public final View splitLine;

  @NonNull
  public final AppCompatTextView tvTitle;

  public LevelBirthdayBagItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserLevelRewardLayout layoutLevelStatus, @NonNull RecyclerView rvGifts,
      @NonNull View splitLine, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.layoutLevelStatus = layoutLevelStatus;
    this.rvGifts = rvGifts;
    this.splitLine = splitLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LevelBirthdayBagItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first null breaks out with id set to that view, which
    // getResourceName turns into the resource's full name for the exception message.
    missingId: {
      id = R.id.layout_level_status;
      UserLevelRewardLayout layoutLevelStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevelStatus == null) {
        break missingId;
      }

      id = R.id.rv_gifts;
      RecyclerView rvGifts = ViewBindings.findChildViewById(rootView, id);
      if (rvGifts == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      return new LevelBirthdayBagItemBinding((ConstraintLayout) rootView, layoutLevelStatus,
          rvGifts, splitLine, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LevelBirthdayBagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, after inflation has already run.
    View root = inflater.inflate(R.layout.item_level_birthday_bag_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
