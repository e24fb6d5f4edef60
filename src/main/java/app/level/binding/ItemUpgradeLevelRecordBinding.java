/*
 * Holds the description text and left avatar of an upgrade record item. inflate creates the item
 * layout and passes it to bind, which looks up both children by id and returns a holder whose root
 * is the inflated view; getView exposes that root.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.text.DraweeTextView;
import com.lanlatix.weparty.level.R;

public final class ItemUpgradeLevelRecordBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final DraweeTextView descText;

  @NonNull
  public final AvatarView leftAvatar;

  public ItemUpgradeLevelRecordBinding(@NonNull ConstraintLayout root,
      @NonNull DraweeTextView descText, @NonNull AvatarView leftAvatar) {
    this.root = root;
    this.descText = descText;
    this.leftAvatar = leftAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * The parent supplies layout parameters only; attaching is done afterwards by addView, and only
   * when attachToParent is true.
   */
  @NonNull
  public static ItemUpgradeLevelRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_upgrade_level_record, root, false);
    if (attachToParent) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * desc_tv is checked before left_avatar, so when both are absent the exception names desc_tv;
   * the avatar is searched only after the description text is found.
   */
  @NonNull
  public static ItemUpgradeLevelRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.desc_tv;
      DraweeTextView descText = (DraweeTextView) ViewFinder.findView(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.left_avatar;
      AvatarView leftAvatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      return new ItemUpgradeLevelRecordBinding((ConstraintLayout) rootView, descText, leftAvatar);
    }
    // getResourceName turns the numeric id back into its resource name so the message shows which
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
