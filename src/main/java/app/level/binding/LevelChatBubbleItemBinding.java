/*
 * Binds the item_level_chat_bubble_list_item layout, resolving an image view, a UserLevelView and
 * a plain background View under a ConstraintLayout root. inflate builds the tree and delegates to
 * bind, which returns a binding only when all three children exist; getRoot and getView share the
 * root.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.base.ViewProvider;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.level.R;
import com.lanlatix.weparty.module.level.view.UserLevelView;

public final class LevelChatBubbleItemBinding implements ViewBinding, ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivBubble;

  @NonNull
  public final UserLevelView tvName;

  /**
   * Declared as View, so the layout may use any view type for v_bg.
   */
  @NonNull
  public final View vBg;

  public LevelChatBubbleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivBubble, @NonNull UserLevelView tvName, @NonNull View vBg) {
    this.rootView = rootView;
    this.ivBubble = ivBubble;
    this.tvName = tvName;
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
  public static LevelChatBubbleItemBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup the break leaves id at the failing view; with iv_bubble present but tv_name
    // absent, the error names tv_name and v_bg is not searched.
    missingId: {
      id = R.id.iv_bubble;
      NetworkImageView ivBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivBubble == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UserLevelView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new LevelChatBubbleItemBinding((ConstraintLayout) rootView, ivBubble, tvName, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LevelChatBubbleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand, so parent is used only for layout params
    // and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_level_chat_bubble_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
