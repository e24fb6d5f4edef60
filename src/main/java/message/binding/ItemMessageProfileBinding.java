/*
 * Binds the profile layout, which can be inflated alone or bound from an included root. It exposes
 * seventeen required child views as final fields under a ConstraintLayout root: the avatar with
 * its frame and mask, the name, the level and SVIP level views, several text labels, a home entry
 * and a horizontal scroll container. inflate builds the tree and delegates to bind, and bind
 * checks each ID in a fixed order and throws on the first one absent.
 * ItemMessageOfficialLevelUpgradeBinding calls bind on its included root, so a missing view here
 * also aborts binding of that outer item.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.base.ViewProvider;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.lanlatix.weparty.message.R;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class ItemMessageProfileBinding implements ViewBinding, ViewProvider {
  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final AvatarView avatarIcon;

  @NonNull
  public final AppCompatImageView avatarMask;

  @NonNull
  public final AppCompatImageView highPotentialIcon;

  /**
   * NetworkImageView bound from iv_level_bg. Like roomWave, its field name differs from its ID,
   * which matters when matching fields against the layout.
   */
  @NonNull
  public final NetworkImageView levelBackground;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final UserNameTextView nameView;

  @NonNull
  public final NetworkImageView roomWave;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final AppCompatTextView sexText;

  @NonNull
  public final AppCompatTextView levelText;

  @NonNull
  public final AppCompatTextView merchantText;

  @NonNull
  public final AppCompatTextView newText;

  @NonNull
  public final UserSvipLevelView svipLevelView;

  /**
   * homeLayout and homeText come from view_home and view_home_text. homeText is looked up from
   * rootView, not from homeLayout, so it is found wherever it sits in the tree.
   */
  @NonNull
  public final ConstraintLayout homeLayout;

  @NonNull
  public final AppCompatTextView homeText;

  /**
   * Root shared by getRoot and getView. When bound from an include, this is the included view
   * inside the outer item, not the outer root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Stores the seventeen children plus the root in declaration order, without checks. bind is the
   * path that guarantees each one is non-null.
   */
  public ItemMessageProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowIcon, @NonNull AvatarFrameView avatarFrame,
      @NonNull AvatarView avatarIcon, @NonNull AppCompatImageView avatarMask,
      @NonNull AppCompatImageView highPotentialIcon, @NonNull NetworkImageView levelBackground,
      @NonNull UserLevelView levelView, @NonNull UserNameTextView nameView,
      @NonNull NetworkImageView roomWave, @NonNull HorizontalScrollView scrollView,
      @NonNull AppCompatTextView sexText, @NonNull AppCompatTextView levelText,
      @NonNull AppCompatTextView merchantText, @NonNull AppCompatTextView newText,
      @NonNull UserSvipLevelView svipLevelView, @NonNull ConstraintLayout homeLayout,
      @NonNull AppCompatTextView homeText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.avatarFrame = avatarFrame;
    this.avatarIcon = avatarIcon;
    this.avatarMask = avatarMask;
    this.highPotentialIcon = highPotentialIcon;
    this.levelBackground = levelBackground;
    this.levelView = levelView;
    this.nameView = nameView;
    this.roomWave = roomWave;
    this.scrollView = scrollView;
    this.sexText = sexText;
    this.levelText = levelText;
    this.merchantText = merchantText;
    this.newText = newText;
    this.svipLevelView = svipLevelView;
    this.homeLayout = homeLayout;
    this.homeText = homeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static ItemMessageProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params, and attaching is done by hand. So attachToParent
    // true with a null parent fails in addView, and with false the returned root is detached.
    View root = inflater.inflate(R.layout.item_message_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // The chain runs from arrow_ic to view_home_text, and a break at any step skips all later
    // lookups. With avatar_ic and tv_new both absent, only avatar_ic is reported.
    missingId: {
      id = R.id.arrow_ic;
      // Each result is cast to the declared local type on assignment. A view with the right ID but
      // a different class therefore throws ClassCastException rather than breaking out of the
      // block.
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.avatar_frame;
      AvatarFrameView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.avatar_ic;
      AvatarView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.avatar_mask;
      AppCompatImageView avatarMask = ViewBindings.findChildViewById(rootView, id);
      if (avatarMask == null) {
        break missingId;
      }

      id = R.id.iv_high_potential;
      AppCompatImageView highPotentialIcon = ViewBindings.findChildViewById(rootView, id);
      if (highPotentialIcon == null) {
        break missingId;
      }

      id = R.id.iv_level_bg;
      NetworkImageView levelBackground = ViewBindings.findChildViewById(rootView, id);
      if (levelBackground == null) {
        break missingId;
      }

      id = R.id.level_view;
      UserLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.name;
      UserNameTextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.room_wave;
      NetworkImageView roomWave = ViewBindings.findChildViewById(rootView, id);
      if (roomWave == null) {
        break missingId;
      }

      // The lookup searches the whole subtree, so views inside this HorizontalScrollView are also
      // found directly by their IDs.
      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sex;
      AppCompatTextView sexText = ViewBindings.findChildViewById(rootView, id);
      if (sexText == null) {
        break missingId;
      }

      id = R.id.tv_level;
      AppCompatTextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.tv_merchant;
      AppCompatTextView merchantText = ViewBindings.findChildViewById(rootView, id);
      if (merchantText == null) {
        break missingId;
      }

      id = R.id.tv_new;
      AppCompatTextView newText = ViewBindings.findChildViewById(rootView, id);
      if (newText == null) {
        break missingId;
      }

      id = R.id.v_s_vip_level;
      UserSvipLevelView svipLevelView = ViewBindings.findChildViewById(rootView, id);
      if (svipLevelView == null) {
        break missingId;
      }

      id = R.id.view_home;
      ConstraintLayout homeLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.id.view_home_text;
      AppCompatTextView homeText = ViewBindings.findChildViewById(rootView, id);
      if (homeText == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast requires the root, or the
      // included root when called from another binding, to be a ConstraintLayout.
      return new ItemMessageProfileBinding((ConstraintLayout) rootView, arrowIcon, avatarFrame,
          avatarIcon, avatarMask, highPotentialIcon, levelBackground, levelView, nameView, roomWave,
          scrollView, sexText, levelText, merchantText, newText, svipLevelView, homeLayout,
          homeText);
    }
    // The resource name makes the message read as package:id/entry. For an embedded profile, this
    // exception propagates out of the outer bind call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
