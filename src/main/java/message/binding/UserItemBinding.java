/*
 * Gives typed access to the views of a user row layout, among them avatar layers, level and SVIP
 * badges, name and tag texts, and a home entry, all under a ConstraintLayout root. bind resolves
 * each child by ID in a fixed order, stops at the first one it cannot find, and otherwise passes
 * all of them to the constructor, which stores them in public final fields. getView returns the
 * root. The binding does nothing beyond holding these references.
 */
package message.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.lanlatix.weparty.message.R;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;

/**
 * Six fields are AppCompatTextView, three are AppCompatImageView and two are NetworkImageView, so
 * the field name is the only thing that ties each one to its view ID in bind.
 */
public final class UserItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIc;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final AvatarView avatarIc;

  @NonNull
  public final AppCompatImageView avatarMask;

  @NonNull
  public final AppCompatImageView ivHighPotential;

  @NonNull
  public final NetworkImageView ivLevelBg;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final NetworkImageView roomWave;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final AppCompatTextView sex;

  @NonNull
  public final AppCompatTextView tvLevel;

  @NonNull
  public final AppCompatTextView tvMerchant;

  @NonNull
  public final AppCompatTextView tvNew;

  @NonNull
  public final UserSvipLevelView vSvipLevel;

  @NonNull
  public final ConstraintLayout viewHome;

  @NonNull
  public final AppCompatTextView viewHomeText;

  /**
   * Arguments are positional and must follow bind's call order. With this many parameters of
   * shared classes, swapping two same-class views compiles silently and only shows as wrong
   * content at runtime.
   */
  public UserItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView arrowIc,
      @NonNull AvatarFrameView avatarFrame, @NonNull AvatarView avatarIc,
      @NonNull AppCompatImageView avatarMask, @NonNull AppCompatImageView ivHighPotential,
      @NonNull NetworkImageView ivLevelBg, @NonNull UserLevelView levelView,
      @NonNull AppCompatTextView name, @NonNull NetworkImageView roomWave,
      @NonNull HorizontalScrollView scrollView, @NonNull AppCompatTextView sex,
      @NonNull AppCompatTextView tvLevel, @NonNull AppCompatTextView tvMerchant,
      @NonNull AppCompatTextView tvNew, @NonNull UserSvipLevelView vSvipLevel,
      @NonNull ConstraintLayout viewHome, @NonNull AppCompatTextView viewHomeText) {
    this.rootView = rootView;
    this.arrowIc = arrowIc;
    this.avatarFrame = avatarFrame;
    this.avatarIc = avatarIc;
    this.avatarMask = avatarMask;
    this.ivHighPotential = ivHighPotential;
    this.ivLevelBg = ivLevelBg;
    this.levelView = levelView;
    this.name = name;
    this.roomWave = roomWave;
    this.scrollView = scrollView;
    this.sex = sex;
    this.tvLevel = tvLevel;
    this.tvMerchant = tvMerchant;
    this.tvNew = tvNew;
    this.vSvipLevel = vSvipLevel;
    this.viewHome = viewHome;
    this.viewHomeText = viewHomeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    // Returns the root stored at construction, not a fresh lookup, so it is the same view that was
    // passed to bind.
    return rootView;
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Lookups follow the resource names in alphabetical order, from arrow_ic to view_home_text.
    // That order only decides which ID gets reported when several are missing, because id holds
    // the last one tried at the break.
    missingId: {
      id = R.id.arrow_ic;
      AppCompatImageView arrowIc = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (arrowIc == null) {
        break missingId;
      }

      id = R.id.avatar_frame;
      AvatarFrameView avatarFrame = (AvatarFrameView) ViewFinder.findView(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.avatar_ic;
      AvatarView avatarIc = (AvatarView) ViewFinder.findView(rootView, id);
      if (avatarIc == null) {
        break missingId;
      }

      id = R.id.avatar_mask;
      AppCompatImageView avatarMask = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (avatarMask == null) {
        break missingId;
      }

      id = R.id.iv_high_potential;
      AppCompatImageView ivHighPotential = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivHighPotential == null) {
        break missingId;
      }

      id = R.id.iv_level_bg;
      NetworkImageView ivLevelBg = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (ivLevelBg == null) {
        break missingId;
      }

      id = R.id.level_view;
      UserLevelView levelView = (UserLevelView) ViewFinder.findView(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.room_wave;
      NetworkImageView roomWave = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (roomWave == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // Each result is cast to its field's class, so a view of a different class at this ID throws
      // ClassCastException rather than taking the missing-view path.
      HorizontalScrollView scrollView = (HorizontalScrollView) ViewFinder.findView(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sex;
      AppCompatTextView sex = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.tv_level;
      AppCompatTextView tvLevel = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_merchant;
      AppCompatTextView tvMerchant = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvMerchant == null) {
        break missingId;
      }

      id = R.id.tv_new;
      AppCompatTextView tvNew = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.v_s_vip_level;
      UserSvipLevelView vSvipLevel = (UserSvipLevelView) ViewFinder.findView(rootView, id);
      if (vSvipLevel == null) {
        break missingId;
      }

      // If, say, every view up to v_s_vip_level resolves but view_home does not, the break leaves
      // id at view_home and the exception names it.
      id = R.id.view_home;
      ConstraintLayout viewHome = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (viewHome == null) {
        break missingId;
      }

      id = R.id.view_home_text;
      AppCompatTextView viewHomeText = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (viewHomeText == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all children resolve, so a wrong root type
      // surfaces as ClassCastException, not as a missing-ID error.
      return new UserItemBinding((ConstraintLayout) rootView, arrowIc, avatarFrame, avatarIc,
          avatarMask, ivHighPotential, ivLevelBg, levelView, name, roomWave, scrollView, sex,
          tvLevel, tvMerchant, tvNew, vSvipLevel, viewHome, viewHomeText);
    }
    // getResourceName returns the package:type/entry form, so the message carries the full name,
    // such as one ending in id/tv_new when tv_new was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
