/*
 * Binds a level upgrade reward view that the caller has already inflated. bind looks up the close
 * image, the SVIP level view, and the go and title texts through ViewBindings, then casts the root
 * to FrameLayout for the constructor. getRoot returns that root. With no inflate method here, the
 * caller is responsible for inflating and attaching the layout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.R;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;

/**
 * The views of R.layout.dialog_level_upgrade_reward (LevelUpgradeRewardDialogFragment): the
 * title, the reached level, the close and go buttons.
 */
public final class DialogLevelUpgradeRewardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final UserSvipLevelView levelView;

  @NonNull
  public final AppCompatTextView tvGo;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Public, so an instance can be built from views that never went through bind's id checks.
   */
  public DialogLevelUpgradeRewardBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull UserSvipLevelView levelView,
      @NonNull AppCompatTextView tvGo, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.levelView = levelView;
    this.tvGo = tvGo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLevelUpgradeRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.level_view;
      // The assignment casts the found view to UserSvipLevelView. A level_view of another class
      // throws ClassCastException here instead of the NullPointerException below.
      UserSvipLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }
      id = R.id.tv_go;
      AppCompatTextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      return new DialogLevelUpgradeRewardBinding((FrameLayout) rootView, ivClose, levelView, tvGo,
          tvTitle);
    }
    // id is definitely assigned here, since every break follows an assignment to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
