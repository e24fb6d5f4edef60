/*
 * Binds the item_level_custom_id_list_item layout, which must contain an image view, a text view
 * and a plain View under a ConstraintLayout root. inflate builds the tree and hands it to bind,
 * which looks the three up in order and throws for the first absent one; getRoot and getView
 * return the same root.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.base.ViewProvider;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.level.R;

public final class LevelCustomIdItemBinding implements ViewBinding, ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivCustomId;

  @NonNull
  public final AppCompatTextView tvLevel;

  /**
   * Any view type with id v_bg satisfies this field, since it is typed as View.
   */
  @NonNull
  public final View vBg;

  public LevelCustomIdItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivCustomId, @NonNull AppCompatTextView tvLevel,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.ivCustomId = ivCustomId;
    this.tvLevel = tvLevel;
    this.vBg = vBg;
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
  public static LevelCustomIdItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break carries the failing id to the error path;
    // if tv_level is missing, the message names tv_level and no search for v_bg occurs.
    missingId: {
      id = R.id.iv_custom_id;
      NetworkImageView ivCustomId = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomId == null) {
        break missingId;
      }

      id = R.id.tv_level;
      AppCompatTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new LevelCustomIdItemBinding((ConstraintLayout) rootView, ivCustomId, tvLevel, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LevelCustomIdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added only on request, which means parent must exist when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_level_custom_id_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
