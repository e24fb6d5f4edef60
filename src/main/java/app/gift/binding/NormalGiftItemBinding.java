/*
 * Binds the twelve named child views of a normal gift item layout, among them the icon, marquee
 * name, price, lock and tag views, the combo view with its mask, and a fluid frame, under a
 * ConstraintLayout root. inflate builds item_normal_gift and passes its root to bind. bind looks
 * up each id in a fixed order, throws a NullPointerException naming the first one not found, and
 * otherwise constructs the binding. Callers then use the final fields directly, and getView
 * exposes the root through ViewProvider.
 */
package app.gift.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.widget.FluidFrameView;
import com.lanlatix.weparty.commonui.widget.MarqueeTextView;
import com.lanlatix.weparty.gift.R;
import com.lanlatix.weparty.module.gift.view.SendGiftComboView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class NormalGiftItemBinding implements ViewProvider {
  /**
   * The same view passed to bind, cast to ConstraintLayout and returned unchanged by getView.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Declared as a plain View, so callers get only View methods here without casting.
   */
  @NonNull
  public final View comboMask;

  @NonNull
  public final NetworkImageView cornerMark;

  @NonNull
  public final NetworkImageView icon;

  @NonNull
  public final AppCompatImageView isNewGift;

  @NonNull
  public final AppCompatImageView ivLock;

  /**
   * The same R.id.name id is bound as AppCompatTextView in the other item bindings; in this layout
   * the view under that id is held as a MarqueeTextView.
   */
  @NonNull
  public final MarqueeTextView name;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final SendGiftComboView sendGiftComboView;

  @NonNull
  public final AppCompatTextView tvRoomMemberLevel;

  @NonNull
  public final AppCompatTextView tvSvipTag;

  @NonNull
  public final FluidFrameView vFluidFrame;

  /**
   * Stores all thirteen references unchecked; the null checks live in bind, so a direct caller has
   * to supply views that are really present.
   */
  public NormalGiftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull View comboMask,
      @NonNull NetworkImageView cornerMark, @NonNull NetworkImageView icon,
      @NonNull AppCompatImageView isNewGift, @NonNull AppCompatImageView ivLock,
      @NonNull MarqueeTextView name, @NonNull AppCompatTextView price,
      @NonNull SendGiftComboView sendGiftComboView, @NonNull AppCompatTextView tvRoomMemberLevel,
      @NonNull AppCompatTextView tvSvipTag, @NonNull FluidFrameView vFluidFrame) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.comboMask = comboMask;
    this.cornerMark = cornerMark;
    this.icon = icon;
    this.isNewGift = isNewGift;
    this.ivLock = ivLock;
    this.name = name;
    this.price = price;
    this.sendGiftComboView = sendGiftComboView;
    this.tvRoomMemberLevel = tvRoomMemberLevel;
    this.tvSvipTag = tvSvipTag;
    this.vFluidFrame = vFluidFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * With twelve sequential checks, the reported id depends on this order. For example, if both
   * iv_lock and tv_svip_tag are absent, iv_lock is checked sooner and is the one named.
   */
  @NonNull
  public static NormalGiftItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A break from any check skips the constructor call below and falls through to the error path
    // with id set to the lookup that failed.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewFinder.findView(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.combo_mask;
      View comboMask = ViewFinder.findView(rootView, id);
      if (comboMask == null) {
        break missingId;
      }

      id = R.id.corner_mark;
      NetworkImageView cornerMark = ViewFinder.findView(rootView, id);
      if (cornerMark == null) {
        break missingId;
      }

      id = R.id.icon;
      NetworkImageView icon = ViewFinder.findView(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.is_new_gift;
      AppCompatImageView isNewGift = ViewFinder.findView(rootView, id);
      if (isNewGift == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      AppCompatImageView ivLock = ViewFinder.findView(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.name;
      MarqueeTextView name = ViewFinder.findView(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewFinder.findView(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.send_gift_combo_view;
      SendGiftComboView sendGiftComboView = ViewFinder.findView(rootView, id);
      if (sendGiftComboView == null) {
        break missingId;
      }

      id = R.id.tv_room_member_level;
      AppCompatTextView tvRoomMemberLevel = ViewFinder.findView(rootView, id);
      if (tvRoomMemberLevel == null) {
        break missingId;
      }

      id = R.id.tv_svip_tag;
      AppCompatTextView tvSvipTag = ViewFinder.findView(rootView, id);
      if (tvSvipTag == null) {
        break missingId;
      }

      id = R.id.v_fluid_frame;
      FluidFrameView vFluidFrame = ViewFinder.findView(rootView, id);
      if (vFluidFrame == null) {
        break missingId;
      }

      // The cast runs only once every child is found, so a layout whose root is not a
      // ConstraintLayout gets past all the lookups and then fails here with ClassCastException.
      return new NormalGiftItemBinding((ConstraintLayout) rootView, clContent, comboMask, cornerMark,
          icon, isNewGift, ivLock, name, price, sendGiftComboView, tvRoomMemberLevel, tvSvipTag,
          vFluidFrame);
    }
    // Turns the failed numeric id into its full resource name, so the message points at the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The parent, if given, is used only to build suitable layout params during inflation; the view
   * is attached separately below.
   */
  @NonNull
  public static NormalGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_normal_gift, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly. bind then runs
    // on the new root whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
