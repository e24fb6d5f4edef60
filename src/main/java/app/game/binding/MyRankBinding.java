/*
 * Binds the current user's own rank strip: avatar, network flag image, name, rank and top value
 * text under a constraint layout root. There is no inflate method, so callers must supply a view
 * already inflated from the matching layout. bind searches the five child ids in turn and throws
 * on the first one not found.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class MyRankBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView myAvatar;

  @NonNull
  public final NetworkImageView myFlag;

  @NonNull
  public final AppCompatTextView myName;

  @NonNull
  public final AppCompatTextView myRank;

  @NonNull
  public final AppCompatTextView topValue;

  public MyRankBinding(@NonNull ConstraintLayout root, @NonNull AvatarView myAvatar,
      @NonNull NetworkImageView myFlag, @NonNull AppCompatTextView myName,
      @NonNull AppCompatTextView myRank, @NonNull AppCompatTextView topValue) {
    this.root = root;
    this.myAvatar = myAvatar;
    this.myFlag = myFlag;
    this.myName = myName;
    this.myRank = myRank;
    this.topValue = topValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static MyRankBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // Lookup order decides which id gets reported. If both the avatar and the flag are absent,
      // only the avatar id appears in the message.
      id = R.id.iv_my_avatar;
      AvatarView myAvatar = ViewFinder.findView(view, id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.iv_my_flag;
      NetworkImageView myFlag = ViewFinder.findView(view, id);
      if (myFlag == null) {
        break missingId;
      }

      id = R.id.tv_my_name;
      AppCompatTextView myName = ViewFinder.findView(view, id);
      if (myName == null) {
        break missingId;
      }

      id = R.id.tv_my_rank;
      AppCompatTextView myRank = ViewFinder.findView(view, id);
      if (myRank == null) {
        break missingId;
      }

      id = R.id.tv_top_value;
      AppCompatTextView topValue = ViewFinder.findView(view, id);
      if (topValue == null) {
        break missingId;
      }

      // The root cast happens after all lookups, so a wrong root type with all children present
      // fails as a ClassCastException rather than as the missing-view exception.
      return new MyRankBinding((ConstraintLayout) view, myAvatar, myFlag, myName, myRank,
          topValue);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
