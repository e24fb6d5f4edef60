/*
 * Binds the avatar and message text of an SVIP danmaku item to a root view. The shape and the
 * lookup ids match the common item; only the inflated layout resource differs. inflate places the
 * layout's content inside parent and binds parent, so root is that parent. A child that is not
 * found aborts binding with a NullPointerException carrying its resource name.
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

public final class DanmakuItemSvipBinding implements ViewProvider {
  @NonNull
  public final View root;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView message;

  public DanmakuItemSvipBinding(@NonNull View root, @NonNull AvatarView avatar,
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
  public static DanmakuItemSvipBinding bind(@NonNull View view) {
    // Updated before each lookup, so on a break it still holds the id that came back null.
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

      // Root is typed as a plain View, so no cast is made and any view that holds both children is
      // accepted.
      return new DanmakuItemSvipBinding(view, avatar, message);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DanmakuItemSvipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a plain "parent" message before inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflation attaches to parent; binding parent afterwards finds the children that were just
    // added under it.
    inflater.inflate(R.layout.view_danmaku_item_svip, parent);
    return bind(parent);
  }
}
