/*
 * Inflates or wraps the default-style enter banner layout and holds its eight child views and its
 * ConstraintLayout root as final fields. Both inflate overloads lead into bind. The one-argument
 * form inflates with no parent and attaches nothing. The three-argument form inflates against the
 * parent, adds the result to it when asked, then binds. bind checks the children in a fixed order
 * and either returns a fully populated instance or throws a NullPointerException naming the first
 * id it could not find, so a returned binding never holds a null view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class EnterBannerDefaultStyleBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avAvatar;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clText;

  @NonNull
  public final AppCompatImageView ivOfficial;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final UserNameTextView tvName;

  @NonNull
  public final WeAnimView wavBg;

  public EnterBannerDefaultStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avAvatar, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clText, @NonNull AppCompatImageView ivOfficial,
      @NonNull UserLevelView levelView, @NonNull AppCompatTextView tvContent,
      @NonNull UserNameTextView tvName, @NonNull WeAnimView wavBg) {
    this.rootView = rootView;
    this.avAvatar = avAvatar;
    this.clContent = clContent;
    this.clText = clText;
    this.ivOfficial = ivOfficial;
    this.levelView = levelView;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.wavBg = wavBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static EnterBannerDefaultStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached, so the
    // caller must add the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterBannerDefaultStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent's type while the view stays detached. The returned view is the layout's own root,
    // which is what bind needs, not the parent.
    View root = inflater.inflate(R.layout.enter_effect_layout_user_enter_banner_default_style, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; the view is added after the
      // parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterBannerDefaultStyleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // Lookups run in the order av_avatar, cl_content, cl_text, iv_official, level_view,
    // tv_content, tv_name, wav_bg. Since id is reassigned before each one, a missing level_view is
    // the id reported even if later ids are also absent.
    missingId: {
      id = R.id.av_avatar;
      AvatarView avAvatar = ViewFinder.findView(rootView, id);
      if (avAvatar == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewFinder.findView(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_text;
      ConstraintLayout clText = ViewFinder.findView(rootView, id);
      if (clText == null) {
        break missingId;
      }

      id = R.id.iv_official;
      AppCompatImageView ivOfficial = ViewFinder.findView(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.level_view;
      UserLevelView levelView = ViewFinder.findView(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewFinder.findView(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UserNameTextView tvName = ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.wav_bg;
      WeAnimView wavBg = ViewFinder.findView(rootView, id);
      if (wavBg == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new EnterBannerDefaultStyleBinding((ConstraintLayout) rootView, avAvatar, clContent,
          clText, ivOfficial, levelView, tvContent, tvName, wavBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
