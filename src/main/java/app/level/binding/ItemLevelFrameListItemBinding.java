/*
 * Holds one frame page's root view with its animated frame view and level text. inflate builds the
 * layout, adds it to parent only when asked, and passes the root to bind. bind finds each child
 * with ViewBindings.findChildViewById and either returns the binding or throws naming the first id
 * not found. getRoot fulfils the ViewBinding contract.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.level.R;

/**
 * Binding for item_level_frame_list_item: one avatar-frame page of the level page's frame row
 * (FrameItemFragment), the frame's effect and its level.
 */
public final class ItemLevelFrameListItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final WeAnimView ivFrame;

  @NonNull
  public final AppCompatTextView level;

  public ItemLevelFrameListItemBinding(@NonNull View rootView, @NonNull WeAnimView ivFrame,
      @NonNull AppCompatTextView level) {
    this.rootView = rootView;
    this.ivFrame = ivFrame;
    this.level = level;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelFrameListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_frame;
      WeAnimView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }
      // The field is called level, but the view's id is tv_level; renaming either one must keep
      // this lookup pointing at the layout's id.
      id = R.id.tv_level;
      AppCompatTextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }
      return new ItemLevelFrameListItemBinding(rootView, ivFrame, level);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemLevelFrameListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent gives layout params only; adding the view by hand below keeps bind working on
    // the inflated root rather than on parent.
    View root = inflater.inflate(R.layout.item_level_frame_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
