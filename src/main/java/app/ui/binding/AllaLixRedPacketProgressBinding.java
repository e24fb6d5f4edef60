/*
 * Binds the views of a red-packet progress item, either from an existing tree through bind or by
 * creating the layout through inflate. inflate creates the layout, adds it to the parent if asked,
 * and then hands the new root to bind. bind finds six children by ID in a fixed order and builds
 * the binding around the root ConstraintLayout. A missing child aborts the whole bind with an
 * exception that names its resource, so an instance returned by bind has every field filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class AllaLixRedPacketProgressBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView redPacket;

  @NonNull
  public final WeAnimView redPacketBgAnim;

  @NonNull
  public final AppCompatImageView redPacketGain;

  @NonNull
  public final AppCompatImageView redPacketLock;

  @NonNull
  public final AppCompatTextView redPacketLabel;

  @NonNull
  public final WenextTextView redPacketNum;

  public AllaLixRedPacketProgressBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView redPacket, @NonNull WeAnimView redPacketBgAnim,
      @NonNull AppCompatImageView redPacketGain, @NonNull AppCompatImageView redPacketLock,
      @NonNull AppCompatTextView redPacketLabel, @NonNull WenextTextView redPacketNum) {
    this.root = root;
    this.redPacket = redPacket;
    this.redPacketBgAnim = redPacketBgAnim;
    this.redPacketGain = redPacketGain;
    this.redPacketLock = redPacketLock;
    this.redPacketLabel = redPacketLabel;
    this.redPacketNum = redPacketNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static AllaLixRedPacketProgressBinding bind(@NonNull View view) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    // Six lookups follow. The first null result breaks out with id naming that view, and the
    // lookups after it are skipped.
    missingId: {
      id = R.id.iv_red_packet;
      AppCompatImageView redPacket = (AppCompatImageView) ViewFinder.findView(view, id);
      if (redPacket == null) {
        break missingId;
      }

      id = R.id.iv_red_packet_bg_anim;
      // The cast happens before the null check, so a different view class under this ID throws
      // ClassCastException instead of reaching the missing-view message.
      WeAnimView redPacketBgAnim = (WeAnimView) ViewFinder.findView(view, id);
      if (redPacketBgAnim == null) {
        break missingId;
      }

      id = R.id.iv_red_packet_gain;
      AppCompatImageView redPacketGain = (AppCompatImageView) ViewFinder.findView(view, id);
      if (redPacketGain == null) {
        break missingId;
      }

      id = R.id.iv_red_packet_lock;
      AppCompatImageView redPacketLock = (AppCompatImageView) ViewFinder.findView(view, id);
      if (redPacketLock == null) {
        break missingId;
      }

      id = R.id.tv_red_packet;
      AppCompatTextView redPacketLabel = (AppCompatTextView) ViewFinder.findView(view, id);
      if (redPacketLabel == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_num;
      WenextTextView redPacketNum = (WenextTextView) ViewFinder.findView(view, id);
      if (redPacketNum == null) {
        break missingId;
      }

      // The passed view itself becomes root through a cast, so it must be a ConstraintLayout.
      return new AllaLixRedPacketProgressBinding((ConstraintLayout) view, redPacket,
          redPacketBgAnim, redPacketGain, redPacketLock, redPacketLabel, redPacketNum);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static AllaLixRedPacketProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the new layout root rather than the parent.
    // The parent is still passed so that the root's layout parameters are built for that parent's
    // type.
    View view = inflater.inflate(R.layout.layout_super_rocket_red_packet_progress, parent, false);
    if (attachToParent) {
      // The view is added by hand after inflation, so view stays the layout's own root whether or
      // not it is attached.
      parent.addView(view);
    }
    // bind runs after the optional addView, so if a child is missing, the view has already been
    // added to parent when the exception is thrown.
    return bind(view);
  }
}
