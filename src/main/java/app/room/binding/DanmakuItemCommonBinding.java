/*
 * Holds the avatar and message text of a common danmaku item found under a root view. inflate
 * inflates the layout straight into the given parent and then binds that parent, so the parent
 * becomes root. bind can also be called directly on a view that was already inflated. A missing
 * child aborts binding with a NullPointerException naming its id.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class DanmakuItemCommonBinding implements ViewProvider {
  @NonNull
  public final View root;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView message;

  public DanmakuItemCommonBinding(@NonNull View root, @NonNull AvatarView avatar,
      @NonNull AppCompatTextView message) {
    this.root = root;
    this.avatar = avatar;
    this.message = message;
  }

  @Override
  @NonNull
  public View getView() {
    return root;
  }

  @NonNull
  public static DanmakuItemCommonBinding bind(@NonNull View view) {
    // Tracks the current lookup so the error names the first missing child; avatar is checked
    // before message.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatar = (AvatarView) ViewFinder.findView(view, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView message = (AppCompatTextView) ViewFinder.findView(view, id);
      if (message == null) {
        break missingId;
      }

      return new DanmakuItemCommonBinding(view, avatar, message);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DanmakuItemCommonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This guard runs even though parent is annotated @NonNull, because the annotation is not
    // enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why bind receives
    // parent rather than a returned child view.
    inflater.inflate(R.layout.view_danmaku_item_common, parent);
    return bind(parent);
  }
}
