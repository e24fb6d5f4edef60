/*
 * Binds the upgrade dialog layout: an inner content container, a group of privilege views, a close
 * button, a medal image, a privilege list, several text views and two decoration views. bind takes
 * an already inflated root, finds all eleven children by id in a fixed order and builds one
 * holder; a missing child stops the search and raises an exception naming its id. getView returns
 * the outer root, while content is a separate ConstraintLayout inside it.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.level.R;

public final class LevelUpgradeDialogBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout content;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references together; it is a
   * helper, not a container of those views.
   */
  @NonNull
  public final Group privilegesGroup;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final NetworkImageView medalImage;

  /**
   * Only the list view is bound here; its adapter and layout manager are not set by this class.
   */
  @NonNull
  public final RecyclerView privilegeList;

  @NonNull
  public final AppCompatTextView congratulationsText;

  @NonNull
  public final AppCompatTextView getItButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView upgradeRewardsText;

  /**
   * The two decorations are kept as plain View, so bind performs no cast and accepts any view type
   * for these ids.
   */
  @NonNull
  public final View decoLeft;

  @NonNull
  public final View decoRight;

  public LevelUpgradeDialogBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout content, @NonNull Group privilegesGroup,
      @NonNull AppCompatImageView closeButton, @NonNull NetworkImageView medalImage,
      @NonNull RecyclerView privilegeList, @NonNull AppCompatTextView congratulationsText,
      @NonNull AppCompatTextView getItButton, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView upgradeRewardsText, @NonNull View decoLeft,
      @NonNull View decoRight) {
    this.root = root;
    this.content = content;
    this.privilegesGroup = privilegesGroup;
    this.closeButton = closeButton;
    this.medalImage = medalImage;
    this.privilegeList = privilegeList;
    this.congratulationsText = congratulationsText;
    this.getItButton = getItButton;
    this.titleText = titleText;
    this.upgradeRewardsText = upgradeRewardsText;
    this.decoLeft = decoLeft;
    this.decoRight = decoRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * Lookups run in the order cl_content, group_privileges, iv_close, niv_medal, rv_privilege,
   * tv_congratulations, tv_get_it, tv_title, tv_upgrade_rewards, v_deco_left, v_deco_right, and id
   * is updated before each search so a break leaves it on the first absent child. For example, if
   * rv_privilege is missing, the first four are found, the six after it are never searched, and
   * the message names rv_privilege.
   */
  @NonNull
  public static LevelUpgradeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout content = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.group_privileges;
      Group privilegesGroup = (Group) ViewFinder.findView(rootView, id);
      if (privilegesGroup == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeButton = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.niv_medal;
      NetworkImageView medalImage = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (medalImage == null) {
        break missingId;
      }

      id = R.id.rv_privilege;
      RecyclerView privilegeList = (RecyclerView) ViewFinder.findView(rootView, id);
      if (privilegeList == null) {
        break missingId;
      }

      id = R.id.tv_congratulations;
      AppCompatTextView congratulationsText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (congratulationsText == null) {
        break missingId;
      }

      id = R.id.tv_get_it;
      AppCompatTextView getItButton = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (getItButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_rewards;
      AppCompatTextView upgradeRewardsText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (upgradeRewardsText == null) {
        break missingId;
      }

      id = R.id.v_deco_left;
      View decoLeft = ViewFinder.findView(rootView, id);
      if (decoLeft == null) {
        break missingId;
      }

      id = R.id.v_deco_right;
      View decoRight = ViewFinder.findView(rootView, id);
      if (decoRight == null) {
        break missingId;
      }

      // The outer root must be a ConstraintLayout or this cast throws ClassCastException; only
      // then is the holder built with all eleven children.
      return new LevelUpgradeDialogBinding((ConstraintLayout) rootView, content, privilegesGroup,
          closeButton, medalImage, privilegeList, congratulationsText, getItButton, titleText,
          upgradeRewardsText, decoLeft, decoRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
