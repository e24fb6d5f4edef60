/*
 * Holds typed references to the views of the enter_effect_layout_user_enter_banner_activity_style
 * layout: an avatar, two nested ConstraintLayouts, an official icon, content and name text views
 * and an animated background view under a ConstraintLayout root. Callers either inflate the layout
 * through one of two inflate overloads, which end in bind, or call bind on an already inflated
 * root. bind resolves all seven children in a fixed order and fails on the first one that is
 * absent. getRoot and getView both return the root.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;
import app.binding.base.ViewProvider;
import androidx.viewbinding.ViewBindings;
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
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class EnterBannerBinding implements ViewBinding, ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout textLayout;

  @NonNull
  public final AppCompatImageView officialIcon;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final UserNameTextView nameText;

  @NonNull
  public final WeAnimView animBg;

  public EnterBannerBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout textLayout,
      @NonNull AppCompatImageView officialIcon, @NonNull AppCompatTextView contentText,
      @NonNull UserNameTextView nameText, @NonNull WeAnimView animBg) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contentLayout = contentLayout;
    this.textLayout = textLayout;
    this.officialIcon = officialIcon;
    this.contentText = contentText;
    this.nameText = nameText;
    this.animBg = animBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Shortcut for a detached inflation: with no parent, no parent layout parameters are applied to
   * the root and nothing is attached.
   */
  @NonNull
  public static EnterBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating with attach set to false returns the inflated root rather than the parent, which
    // bind needs. Attaching, if asked, follows as a separate step.
    View root = inflater.inflate(R.layout.enter_effect_layout_user_enter_banner_activity_style, parent, false);
    // A true attachToRoot is only valid with a non-null parent, since addView is called on it
    // unchecked.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterBannerBinding bind(@NonNull View rootView) {
    // Looks up every child view; the id of the first missing one is reported.
    int id;
    // The lookups run in declaration order: avatar, content layout, text layout, official icon,
    // content text, name text, background. A break leaves id on the first view not found. So when
    // av_avatar and cl_content exist but cl_text does not, the message names cl_text and the later
    // ids are never checked.
    missingId: {
      id = R.id.av_avatar;
      AvatarView avatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cl_text;
      ConstraintLayout textLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.iv_official;
      AppCompatImageView officialIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (officialIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView contentText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UserNameTextView nameText = (UserNameTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.wav_bg;
      WeAnimView animBg = (WeAnimView) ViewBindings.findChildViewById(rootView, id);
      if (animBg == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new EnterBannerBinding((ConstraintLayout) rootView, avatar, contentLayout, textLayout,
          officialIcon, contentText, nameText, animBg);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
