/*
 * Inflates a layout and collects its ConstraintLayout root and twelve typed child views into one
 * immutable object. Both inflate overloads lead to bind, which looks up each id in turn with
 * ViewFinder and passes the results to the constructor; getView then exposes the root. A missing
 * id stops bind with a NullPointerException naming that id, so a caller gets either every
 * reference or none.
 */
package app.game.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;

public final class RedPacketGrabResultBinding implements ViewProvider {
  /**
   * Root of the inflated layout and the value getView returns; bind casts the root it receives to
   * this type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backClickArea;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivGrabCoin;

  @NonNull
  public final AvatarView ivSenderAvatar;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayoutCompat llReceiveNum;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final AppCompatTextView tvGrabDetail;

  @NonNull
  public final AppCompatTextView tvGrabNum;

  @NonNull
  public final AppCompatTextView tvRedPacketFrom;

  @NonNull
  public final View viewTopSpace;

  /**
   * Stores the references as given without checking them; bind is the path that makes sure each
   * one is present.
   */
  public RedPacketGrabResultBinding(@NonNull ConstraintLayout rootView, @NonNull View backClickArea,
      @NonNull ImageView ivArrow, @NonNull ImageView ivGrabCoin,
      @NonNull AvatarView ivSenderAvatar, @NonNull ImageView ivTopBg, @NonNull View line1,
      @NonNull LinearLayoutCompat llReceiveNum, @NonNull RecyclerView rvRecord,
      @NonNull AppCompatTextView tvGrabDetail, @NonNull AppCompatTextView tvGrabNum,
      @NonNull AppCompatTextView tvRedPacketFrom, @NonNull View viewTopSpace) {
    this.rootView = rootView;
    this.backClickArea = backClickArea;
    this.ivArrow = ivArrow;
    this.ivGrabCoin = ivGrabCoin;
    this.ivSenderAvatar = ivSenderAvatar;
    this.ivTopBg = ivTopBg;
    this.line1 = line1;
    this.llReceiveNum = llReceiveNum;
    this.rvRecord = rvRecord;
    this.tvGrabDetail = tvGrabDetail;
    this.tvGrabNum = tvGrabNum;
    this.tvRedPacketFrom = tvRedPacketFrom;
    this.viewTopSpace = viewTopSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RedPacketGrabResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketGrabResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given, so the parent only supplies
    // layout params and any attaching happens just below. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_red_packet_grab_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketGrabResultBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below, and only a run through
    // all twelve lookups returns a binding.
    missingId: {
      id = R.id.back_click_area;
      View backClickArea = ViewFinder.findView(rootView, id);
      if (backClickArea == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewFinder.findView(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_grab_coin;
      ImageView ivGrabCoin = ViewFinder.findView(rootView, id);
      if (ivGrabCoin == null) {
        break missingId;
      }

      id = R.id.iv_sender_avatar;
      AvatarView ivSenderAvatar = ViewFinder.findView(rootView, id);
      if (ivSenderAvatar == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewFinder.findView(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewFinder.findView(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ll_receive_num;
      LinearLayoutCompat llReceiveNum = ViewFinder.findView(rootView, id);
      if (llReceiveNum == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView rvRecord = ViewFinder.findView(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.tv_grab_detail;
      AppCompatTextView tvGrabDetail = ViewFinder.findView(rootView, id);
      if (tvGrabDetail == null) {
        break missingId;
      }

      id = R.id.tv_grab_num;
      AppCompatTextView tvGrabNum = ViewFinder.findView(rootView, id);
      if (tvGrabNum == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_from;
      AppCompatTextView tvRedPacketFrom = ViewFinder.findView(rootView, id);
      if (tvRedPacketFrom == null) {
        break missingId;
      }

      id = R.id.view_top_space;
      View viewTopSpace = ViewFinder.findView(rootView, id);
      if (viewTopSpace == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new RedPacketGrabResultBinding((ConstraintLayout) rootView, backClickArea, ivArrow,
          ivGrabCoin, ivSenderAvatar, ivTopBg, line1, llReceiveNum, rvRecord, tvGrabDetail,
          tvGrabNum, tvRedPacketFrom, viewTopSpace);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message shows
    // which layout entry was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
