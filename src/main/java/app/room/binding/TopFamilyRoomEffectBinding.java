/*
 * Binds a ConstraintLayout-rooted layout that holds an SVGA view, title labels, a cover image with
 * its container, and three grouped sections, each made of a container, an image and a label.
 * inflate inflates the layout detached, adds it to the parent only when asked, and passes the new
 * root to bind. bind looks up fifteen children by id in declaration order, stops at the first
 * absent one and throws a NullPointerException carrying its resource name. Otherwise it constructs
 * the binding with the root cast to ConstraintLayout, and getView hands back that root for
 * ViewProvider callers.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class TopFamilyRoomEffectBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under the id best_received_gift_avatar_iv. The field name drops the _iv suffix, as
   * do bestSendGiftAvatar and familyMasterAvatar.
   */
  @NonNull
  public final AvatarView bestReceivedGiftAvatar;

  @NonNull
  public final ConstraintLayout bestReceivedGiftCl;

  @NonNull
  public final AppCompatTextView bestReceivedGiftTv;

  /**
   * Declared as NetworkImageView while the two other avatar fields are AvatarView. The view with
   * this id must stay compatible with NetworkImageView, since bind assigns the result of findView
   * straight to that type.
   */
  @NonNull
  public final NetworkImageView bestSendGiftAvatar;

  @NonNull
  public final ConstraintLayout bestSendGiftCl;

  @NonNull
  public final AppCompatTextView bestSendGiftTv;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The view with id family_cover_fl must be a ConstraintLayout or a subclass for the assignment
   * in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout familyCoverFl;

  @NonNull
  public final NetworkImageView familyCoverIv;

  @NonNull
  public final AvatarView familyMasterAvatar;

  @NonNull
  public final ConstraintLayout familyMasterCl;

  @NonNull
  public final AppCompatTextView familyMasterTv;

  @NonNull
  public final AppCompatTextView familyStarTitleTv;

  @NonNull
  public final WenextSvgaView svgaIv;

  @NonNull
  public final AppCompatTextView titleTv;

  public TopFamilyRoomEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView bestReceivedGiftAvatar, @NonNull ConstraintLayout bestReceivedGiftCl,
      @NonNull AppCompatTextView bestReceivedGiftTv, @NonNull NetworkImageView bestSendGiftAvatar,
      @NonNull ConstraintLayout bestSendGiftCl, @NonNull AppCompatTextView bestSendGiftTv,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout familyCoverFl,
      @NonNull NetworkImageView familyCoverIv, @NonNull AvatarView familyMasterAvatar,
      @NonNull ConstraintLayout familyMasterCl, @NonNull AppCompatTextView familyMasterTv,
      @NonNull AppCompatTextView familyStarTitleTv, @NonNull WenextSvgaView svgaIv,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.bestReceivedGiftAvatar = bestReceivedGiftAvatar;
    this.bestReceivedGiftCl = bestReceivedGiftCl;
    this.bestReceivedGiftTv = bestReceivedGiftTv;
    this.bestSendGiftAvatar = bestSendGiftAvatar;
    this.bestSendGiftCl = bestSendGiftCl;
    this.bestSendGiftTv = bestSendGiftTv;
    this.contentLayout = contentLayout;
    this.familyCoverFl = familyCoverFl;
    this.familyCoverIv = familyCoverIv;
    this.familyMasterAvatar = familyMasterAvatar;
    this.familyMasterCl = familyMasterCl;
    this.familyMasterTv = familyMasterTv;
    this.familyStarTitleTv = familyStarTitleTv;
    this.svgaIv = svgaIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static TopFamilyRoomEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs as a
    // ConstraintLayout. Attachment, when requested, goes through addView, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.layout_top_family_room_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TopFamilyRoomEffectBinding.bind(root);
  }

  /**
   * Fifteen lookups run one after another against the same root. Each assigns id first, so
   * whichever check fails, id already names that view when control reaches the throw.
   */
  @NonNull
  public static TopFamilyRoomEffectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.best_received_gift_avatar_iv;
      AvatarView bestReceivedGiftAvatar = ViewFinder.findView(rootView, id);
      if (bestReceivedGiftAvatar == null) {
        break missingId;
      }

      id = R.id.best_received_gift_cl;
      ConstraintLayout bestReceivedGiftCl = ViewFinder.findView(rootView, id);
      if (bestReceivedGiftCl == null) {
        break missingId;
      }

      id = R.id.best_received_gift_tv;
      AppCompatTextView bestReceivedGiftTv = ViewFinder.findView(rootView, id);
      if (bestReceivedGiftTv == null) {
        break missingId;
      }

      id = R.id.best_send_gift_avatar_iv;
      NetworkImageView bestSendGiftAvatar = ViewFinder.findView(rootView, id);
      if (bestSendGiftAvatar == null) {
        break missingId;
      }

      id = R.id.best_send_gift_cl;
      ConstraintLayout bestSendGiftCl = ViewFinder.findView(rootView, id);
      if (bestSendGiftCl == null) {
        break missingId;
      }

      id = R.id.best_send_gift_tv;
      AppCompatTextView bestSendGiftTv = ViewFinder.findView(rootView, id);
      if (bestSendGiftTv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewFinder.findView(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.family_cover_fl;
      ConstraintLayout familyCoverFl = ViewFinder.findView(rootView, id);
      if (familyCoverFl == null) {
        break missingId;
      }

      id = R.id.family_cover_iv;
      NetworkImageView familyCoverIv = ViewFinder.findView(rootView, id);
      if (familyCoverIv == null) {
        break missingId;
      }

      id = R.id.family_master_avatar_iv;
      AvatarView familyMasterAvatar = ViewFinder.findView(rootView, id);
      if (familyMasterAvatar == null) {
        break missingId;
      }

      id = R.id.family_master_cl;
      ConstraintLayout familyMasterCl = ViewFinder.findView(rootView, id);
      if (familyMasterCl == null) {
        break missingId;
      }

      id = R.id.family_master_tv;
      AppCompatTextView familyMasterTv = ViewFinder.findView(rootView, id);
      if (familyMasterTv == null) {
        break missingId;
      }

      id = R.id.family_star_title_tv;
      AppCompatTextView familyStarTitleTv = ViewFinder.findView(rootView, id);
      if (familyStarTitleTv == null) {
        break missingId;
      }

      id = R.id.svga_iv;
      WenextSvgaView svgaIv = ViewFinder.findView(rootView, id);
      if (svgaIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewFinder.findView(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly. There are five
      // ConstraintLayout and five AppCompatTextView parameters, so swapping two of the same type
      // would compile and wire the wrong view to a field.
      return new TopFamilyRoomEffectBinding((ConstraintLayout) rootView, bestReceivedGiftAvatar,
          bestReceivedGiftCl, bestReceivedGiftTv, bestSendGiftAvatar, bestSendGiftCl,
          bestSendGiftTv, contentLayout, familyCoverFl, familyCoverIv, familyMasterAvatar,
          familyMasterCl, familyMasterTv, familyStarTitleTv, svgaIv, titleTv);
    }
    // For example, if every view through svga_iv is found but title_tv is missing, the chain of
    // checks ends at its last step and the message names title_tv. No partially built binding is
    // ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
