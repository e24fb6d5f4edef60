package couple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.text.StrokeTextView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.couple.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * Binds the couple share layout. Its root and cl_main are two separate ConstraintLayouts, and only
 * the root is returned by getView.
 */
public final class CoupleShareBinding implements ViewProvider {
  /** The root view of this binding. */
  @NonNull
  public final ConstraintLayout root;

  /** The view that was declared in XML with the view ID cl_main. */
  @NonNull
  public final ConstraintLayout mainLayout;

  /** The view that was declared in XML with the view ID iv_close. */
  @NonNull
  public final AppCompatImageView closeImage;

  /** The view that was declared in XML with the view ID iv_share_facebook. */
  @NonNull
  public final AppCompatImageView facebookShareImage;

  /** The view that was declared in XML with the view ID iv_share_vk. */
  @NonNull
  public final AppCompatImageView vkShareImage;

  /** The view that was declared in XML with the view ID iv_share_whatsapp. */
  @NonNull
  public final AppCompatImageView whatsappShareImage;

  /** The view that was declared in XML with the view ID niv_avatar_cp. */
  @NonNull
  public final AvatarView partnerAvatar;

  /** The view that was declared in XML with the view ID niv_avatar_me. */
  @NonNull
  public final AvatarView myAvatar;

  /** The view that was declared in XML with the view ID niv_medal. */
  @NonNull
  public final NetworkImageView medalImage;

  /** The view that was declared in XML with the view ID siv_bg. */
  @NonNull
  public final WenextSvgaView backgroundSvga;

  /** The view that was declared in XML with the view ID tv_bless. */
  @NonNull
  public final AppCompatTextView blessText;

  /** The view that was declared in XML with the view ID tv_goto_love_house. */
  @NonNull
  public final AppCompatTextView loveHouseText;

  /** The view that was declared in XML with the view ID tv_nickname_cp. */
  @NonNull
  public final AppCompatTextView partnerNameText;

  /** The view that was declared in XML with the view ID tv_nickname_me. */
  @NonNull
  public final AppCompatTextView myNameText;

  /** The view that was declared in XML with the view ID tv_share_facebook_title. */
  @NonNull
  public final AppCompatTextView facebookTitleText;

  /** The view that was declared in XML with the view ID tv_share_tips. */
  @NonNull
  public final WenextTextView shareTipsText;

  /** The view that was declared in XML with the view ID tv_share_vk_title. */
  @NonNull
  public final AppCompatTextView vkTitleText;

  /** The view that was declared in XML with the view ID tv_share_whatsapp_title. */
  @NonNull
  public final AppCompatTextView whatsappTitleText;

  /** The view that was declared in XML with the view ID tv_title_1. */
  @NonNull
  public final StrokeTextView titleText1;

  /** The view that was declared in XML with the view ID tv_title_2. */
  @NonNull
  public final StrokeTextView titleText2;

  /** The view that was declared in XML with the view ID v_left_bar. */
  @NonNull
  public final View leftBar;

  /** The view that was declared in XML with the view ID v_right_bar. */
  @NonNull
  public final View rightBar;

  /**
   * Takes 22 views with no checks. Several neighbouring parameters share a type
   * (AppCompatImageView, AppCompatTextView, AvatarView, StrokeTextView), so swapped arguments
   * still compile and silently bind the wrong views.
   */
  public CoupleShareBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout mainLayout,
      @NonNull AppCompatImageView closeImage, @NonNull AppCompatImageView facebookShareImage,
      @NonNull AppCompatImageView vkShareImage, @NonNull AppCompatImageView whatsappShareImage,
      @NonNull AvatarView partnerAvatar, @NonNull AvatarView myAvatar,
      @NonNull NetworkImageView medalImage, @NonNull WenextSvgaView backgroundSvga,
      @NonNull AppCompatTextView blessText, @NonNull AppCompatTextView loveHouseText,
      @NonNull AppCompatTextView partnerNameText, @NonNull AppCompatTextView myNameText,
      @NonNull AppCompatTextView facebookTitleText, @NonNull WenextTextView shareTipsText,
      @NonNull AppCompatTextView vkTitleText, @NonNull AppCompatTextView whatsappTitleText,
      @NonNull StrokeTextView titleText1, @NonNull StrokeTextView titleText2,
      @NonNull View leftBar, @NonNull View rightBar) {
    this.root = root;
    this.mainLayout = mainLayout;
    this.closeImage = closeImage;
    this.facebookShareImage = facebookShareImage;
    this.vkShareImage = vkShareImage;
    this.whatsappShareImage = whatsappShareImage;
    this.partnerAvatar = partnerAvatar;
    this.myAvatar = myAvatar;
    this.medalImage = medalImage;
    this.backgroundSvga = backgroundSvga;
    this.blessText = blessText;
    this.loveHouseText = loveHouseText;
    this.partnerNameText = partnerNameText;
    this.myNameText = myNameText;
    this.facebookTitleText = facebookTitleText;
    this.shareTipsText = shareTipsText;
    this.vkTitleText = vkTitleText;
    this.whatsappTitleText = whatsappTitleText;
    this.titleText1 = titleText1;
    this.titleText2 = titleText2;
    this.leftBar = leftBar;
    this.rightBar = rightBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * Needs every one of the 21 child IDs under rootView. The first one not found stops the binding
   * with an exception, and no partial binding is ever returned.
   */
  @NonNull
  public static CoupleShareBinding bind(@NonNull View rootView) {
    // Always holds the ID being looked up. The error message after the block depends on this.
    int id;
    // A null lookup breaks out here. Later IDs are never searched, so only the first missing view
    // in this order is reported.
    missingId: {
      id = R.id.cl_main;
      ConstraintLayout mainLayout = ViewFinder.findView(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeImage = ViewFinder.findView(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_share_facebook;
      AppCompatImageView facebookShareImage = ViewFinder.findView(rootView, id);
      if (facebookShareImage == null) {
        break missingId;
      }

      id = R.id.iv_share_vk;
      AppCompatImageView vkShareImage = ViewFinder.findView(rootView, id);
      if (vkShareImage == null) {
        break missingId;
      }

      id = R.id.iv_share_whatsapp;
      AppCompatImageView whatsappShareImage = ViewFinder.findView(rootView, id);
      if (whatsappShareImage == null) {
        break missingId;
      }

      // The partner and own avatars share the AvatarView type. The IDs alone decide which is
      // which, so niv_avatar_cp and niv_avatar_me must not be swapped.
      id = R.id.niv_avatar_cp;
      AvatarView partnerAvatar = ViewFinder.findView(rootView, id);
      if (partnerAvatar == null) {
        break missingId;
      }

      id = R.id.niv_avatar_me;
      AvatarView myAvatar = ViewFinder.findView(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.niv_medal;
      NetworkImageView medalImage = ViewFinder.findView(rootView, id);
      if (medalImage == null) {
        break missingId;
      }

      // The lookup result is assigned to WenextSvgaView. A view of another type under siv_bg fails
      // with ClassCastException rather than the missing-view error.
      id = R.id.siv_bg;
      WenextSvgaView backgroundSvga = ViewFinder.findView(rootView, id);
      if (backgroundSvga == null) {
        break missingId;
      }

      id = R.id.tv_bless;
      AppCompatTextView blessText = ViewFinder.findView(rootView, id);
      if (blessText == null) {
        break missingId;
      }

      id = R.id.tv_goto_love_house;
      AppCompatTextView loveHouseText = ViewFinder.findView(rootView, id);
      if (loveHouseText == null) {
        break missingId;
      }

      id = R.id.tv_nickname_cp;
      AppCompatTextView partnerNameText = ViewFinder.findView(rootView, id);
      if (partnerNameText == null) {
        break missingId;
      }

      id = R.id.tv_nickname_me;
      AppCompatTextView myNameText = ViewFinder.findView(rootView, id);
      if (myNameText == null) {
        break missingId;
      }

      id = R.id.tv_share_facebook_title;
      AppCompatTextView facebookTitleText = ViewFinder.findView(rootView, id);
      if (facebookTitleText == null) {
        break missingId;
      }

      // This is the only WenextTextView among the text fields. The others are AppCompatTextView or
      // StrokeTextView, and the XML must use matching types.
      id = R.id.tv_share_tips;
      WenextTextView shareTipsText = ViewFinder.findView(rootView, id);
      if (shareTipsText == null) {
        break missingId;
      }

      id = R.id.tv_share_vk_title;
      AppCompatTextView vkTitleText = ViewFinder.findView(rootView, id);
      if (vkTitleText == null) {
        break missingId;
      }

      id = R.id.tv_share_whatsapp_title;
      AppCompatTextView whatsappTitleText = ViewFinder.findView(rootView, id);
      if (whatsappTitleText == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      StrokeTextView titleText1 = ViewFinder.findView(rootView, id);
      if (titleText1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      StrokeTextView titleText2 = ViewFinder.findView(rootView, id);
      if (titleText2 == null) {
        break missingId;
      }

      // Both bars are typed as plain View, so any widget under v_left_bar or v_right_bar is
      // accepted.
      id = R.id.v_left_bar;
      View leftBar = ViewFinder.findView(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      id = R.id.v_right_bar;
      View rightBar = ViewFinder.findView(rootView, id);
      if (rightBar == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. A same-typed pair in
      // the wrong place would not be caught by the compiler.
      return new CoupleShareBinding((ConstraintLayout) rootView, mainLayout, closeImage,
          facebookShareImage, vkShareImage, whatsappShareImage, partnerAvatar, myAvatar, medalImage,
          backgroundSvga, blessText, loveHouseText, partnerNameText, myNameText, facebookTitleText,
          shareTipsText, vkTitleText, whatsappTitleText, titleText1, titleText2, leftBar, rightBar);
    }
    // Reached only through a break. At that point id is the first missing ID, and the message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
