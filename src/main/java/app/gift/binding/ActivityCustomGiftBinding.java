/*
 * Wraps the views of the activity_custom_gift layout so callers reach each widget through a typed
 * final field instead of looking it up by id each time. A caller either uses one of the two
 * inflate methods, which both end in bind, or passes an already inflated root to bind directly.
 * bind resolves twenty-two children under the root in a fixed order, stops at the first one it
 * cannot find and throws with that view's resource name, and otherwise hands them all to the
 * constructor. The resulting object never changes; getView returns the ScrollView root.
 */
package app.gift.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.video.WeVideoView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.gift.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ActivityCustomGiftBinding implements ViewProvider {
  /**
   * The root that bind was given, kept with its concrete ScrollView type; getView returns this
   * same object.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Each child field below holds the view bind found under the id whose snake_case form matches
   * the field name, for example btnDeleteCustomGiftEffect from R.id.btn_delete_custom_gift_effect
   * and customVideoTab from R.id.custom_video_tab.
   */
  @NonNull
  public final AppCompatImageView btnDeleteCustomGiftEffect;

  @NonNull
  public final AppCompatImageView btnDeleteGiftCover;

  @NonNull
  public final AppCompatTextView btnFinish;

  @NonNull
  public final ConstraintLayout clAddCustomGiftEffect;

  @NonNull
  public final ConstraintLayout clAddCustomGiftEffectFrame;

  @NonNull
  public final ConstraintLayout clGiftEffectPreview;

  @NonNull
  public final ConstraintLayout clGiftTypeTab;

  @NonNull
  public final ConstraintLayout clTabContent;

  @NonNull
  public final ConstraintLayout clUploadGiftCover;

  @NonNull
  public final AppCompatTextView customVideoTab;

  @NonNull
  public final AppCompatTextView defaultStyleTab;

  @NonNull
  public final NetworkImageView ivEffectPreviewBg;

  @NonNull
  public final NetworkImageView ivGiftCover;

  @NonNull
  public final Space spaceStatusBar;

  @NonNull
  public final WenextSvgaView svgaDefaultCustomGift;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvChooseGiftStyle;

  @NonNull
  public final AppCompatTextView tvCustomVideoSize;

  @NonNull
  public final AppCompatTextView tvUploadCover;

  @NonNull
  public final AppCompatTextView tvUploadCoverSize;

  @NonNull
  public final AppCompatTextView tvUploadTips;

  @NonNull
  public final WeVideoView videoViewCustomGift;

  /**
   * Stores its arguments as given; the NonNull annotations are not checked here, so only a binding
   * built by bind is known to have every field filled. Callers building one by hand must supply
   * every view themselves, in this parameter order.
   */
  public ActivityCustomGiftBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView btnDeleteCustomGiftEffect,
      @NonNull AppCompatImageView btnDeleteGiftCover, @NonNull AppCompatTextView btnFinish,
      @NonNull ConstraintLayout clAddCustomGiftEffect,
      @NonNull ConstraintLayout clAddCustomGiftEffectFrame,
      @NonNull ConstraintLayout clGiftEffectPreview, @NonNull ConstraintLayout clGiftTypeTab,
      @NonNull ConstraintLayout clTabContent, @NonNull ConstraintLayout clUploadGiftCover,
      @NonNull AppCompatTextView customVideoTab, @NonNull AppCompatTextView defaultStyleTab,
      @NonNull NetworkImageView ivEffectPreviewBg, @NonNull NetworkImageView ivGiftCover,
      @NonNull Space spaceStatusBar, @NonNull WenextSvgaView svgaDefaultCustomGift,
      @NonNull CommonTopBar topBar, @NonNull AppCompatTextView tvChooseGiftStyle,
      @NonNull AppCompatTextView tvCustomVideoSize, @NonNull AppCompatTextView tvUploadCover,
      @NonNull AppCompatTextView tvUploadCoverSize, @NonNull AppCompatTextView tvUploadTips,
      @NonNull WeVideoView videoViewCustomGift) {
    this.rootView = rootView;
    this.btnDeleteCustomGiftEffect = btnDeleteCustomGiftEffect;
    this.btnDeleteGiftCover = btnDeleteGiftCover;
    this.btnFinish = btnFinish;
    this.clAddCustomGiftEffect = clAddCustomGiftEffect;
    this.clAddCustomGiftEffectFrame = clAddCustomGiftEffectFrame;
    this.clGiftEffectPreview = clGiftEffectPreview;
    this.clGiftTypeTab = clGiftTypeTab;
    this.clTabContent = clTabContent;
    this.clUploadGiftCover = clUploadGiftCover;
    this.customVideoTab = customVideoTab;
    this.defaultStyleTab = defaultStyleTab;
    this.ivEffectPreviewBg = ivEffectPreviewBg;
    this.ivGiftCover = ivGiftCover;
    this.spaceStatusBar = spaceStatusBar;
    this.svgaDefaultCustomGift = svgaDefaultCustomGift;
    this.topBar = topBar;
    this.tvChooseGiftStyle = tvChooseGiftStyle;
    this.tvCustomVideoSize = tvCustomVideoSize;
    this.tvUploadCover = tvUploadCover;
    this.tvUploadCoverSize = tvUploadCoverSize;
    this.tvUploadTips = tvUploadTips;
    this.videoViewCustomGift = videoViewCustomGift;
  }

  @NonNull
  @Override
  public ScrollView getView() {
    // Fulfils ViewProvider with the narrower ScrollView return type, so callers get the root
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityCustomGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout's root is created without a parent to resolve its layout
    // attributes against and is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; when a parent is given it only supplies layout
    // parameters for the root, and attaching is done just below so both paths return the freshly
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_custom_gift, parent, false);
    // When attachToParent is true the parent must be non-null, since it is used directly for
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind means an inflated layout missing any required child fails here with the
    // missing id instead of later with a null field.
    return bind(root);
  }

  @NonNull
  public static ActivityCustomGiftBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets every failed lookup jump to the single error path after it; falling
    // off its end is impossible because the block ends in a return.
    missingId: {
      // The lookup order decides which id is reported when several views are missing: only the
      // earliest one in this sequence is named.
      id = R.id.btn_delete_custom_gift_effect;
      AppCompatImageView btnDeleteCustomGiftEffect = ViewFinder.findView(rootView, id);
      if (btnDeleteCustomGiftEffect == null) {
        break missingId;
      }

      id = R.id.btn_delete_gift_cover;
      AppCompatImageView btnDeleteGiftCover = ViewFinder.findView(rootView, id);
      if (btnDeleteGiftCover == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      AppCompatTextView btnFinish = ViewFinder.findView(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.cl_add_custom_gift_effect;
      ConstraintLayout clAddCustomGiftEffect = ViewFinder.findView(rootView, id);
      if (clAddCustomGiftEffect == null) {
        break missingId;
      }

      id = R.id.cl_add_custom_gift_effect_frame;
      ConstraintLayout clAddCustomGiftEffectFrame = ViewFinder.findView(rootView, id);
      if (clAddCustomGiftEffectFrame == null) {
        break missingId;
      }

      id = R.id.cl_gift_effect_preview;
      ConstraintLayout clGiftEffectPreview = ViewFinder.findView(rootView, id);
      if (clGiftEffectPreview == null) {
        break missingId;
      }

      id = R.id.cl_gift_type_tab;
      ConstraintLayout clGiftTypeTab = ViewFinder.findView(rootView, id);
      if (clGiftTypeTab == null) {
        break missingId;
      }

      id = R.id.cl_tab_content;
      ConstraintLayout clTabContent = ViewFinder.findView(rootView, id);
      if (clTabContent == null) {
        break missingId;
      }

      id = R.id.cl_upload_gift_cover;
      ConstraintLayout clUploadGiftCover = ViewFinder.findView(rootView, id);
      if (clUploadGiftCover == null) {
        break missingId;
      }

      id = R.id.custom_video_tab;
      AppCompatTextView customVideoTab = ViewFinder.findView(rootView, id);
      if (customVideoTab == null) {
        break missingId;
      }

      id = R.id.default_style_tab;
      AppCompatTextView defaultStyleTab = ViewFinder.findView(rootView, id);
      if (defaultStyleTab == null) {
        break missingId;
      }

      id = R.id.iv_effect_preview_bg;
      NetworkImageView ivEffectPreviewBg = ViewFinder.findView(rootView, id);
      if (ivEffectPreviewBg == null) {
        break missingId;
      }

      id = R.id.iv_gift_cover;
      NetworkImageView ivGiftCover = ViewFinder.findView(rootView, id);
      if (ivGiftCover == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      Space spaceStatusBar = ViewFinder.findView(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      id = R.id.svga_default_custom_gift;
      WenextSvgaView svgaDefaultCustomGift = ViewFinder.findView(rootView, id);
      if (svgaDefaultCustomGift == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_choose_gift_style;
      AppCompatTextView tvChooseGiftStyle = ViewFinder.findView(rootView, id);
      if (tvChooseGiftStyle == null) {
        break missingId;
      }

      id = R.id.tv_custom_video_size;
      AppCompatTextView tvCustomVideoSize = ViewFinder.findView(rootView, id);
      if (tvCustomVideoSize == null) {
        break missingId;
      }

      id = R.id.tv_upload_cover;
      AppCompatTextView tvUploadCover = ViewFinder.findView(rootView, id);
      if (tvUploadCover == null) {
        break missingId;
      }

      id = R.id.tv_upload_cover_size;
      AppCompatTextView tvUploadCoverSize = ViewFinder.findView(rootView, id);
      if (tvUploadCoverSize == null) {
        break missingId;
      }

      id = R.id.tv_upload_tips;
      AppCompatTextView tvUploadTips = ViewFinder.findView(rootView, id);
      if (tvUploadTips == null) {
        break missingId;
      }

      id = R.id.video_view_custom_gift;
      WeVideoView videoViewCustomGift = ViewFinder.findView(rootView, id);
      if (videoViewCustomGift == null) {
        break missingId;
      }

      // Reached only once all twenty-two lookups returned non-null; the cast requires the root to
      // be a ScrollView and throws ClassCastException otherwise.
      return new ActivityCustomGiftBinding((ScrollView) rootView, btnDeleteCustomGiftEffect,
          btnDeleteGiftCover, btnFinish, clAddCustomGiftEffect, clAddCustomGiftEffectFrame,
          clGiftEffectPreview, clGiftTypeTab, clTabContent, clUploadGiftCover, customVideoTab,
          defaultStyleTab, ivEffectPreviewBg, ivGiftCover, spaceStatusBar, svgaDefaultCustomGift,
          topBar, tvChooseGiftStyle, tvCustomVideoSize, tvUploadCover, tvUploadCoverSize,
          tvUploadTips, videoViewCustomGift);
    }
    // id still holds the value assigned just before the failing lookup, so the name printed is
    // that of the missing view; getResourceName returns the full form package:type/entry, ending
    // in id/btn_finish for example.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
