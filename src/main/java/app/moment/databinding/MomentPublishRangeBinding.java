/*
 * Binds the range picker from activity_moment_publish_range under a LinearLayoutCompat root. It
 * holds two ConstraintLayout rows for the all and friends choices with their text views, the image
 * views ivSelec1 and ivSelec2, a cancel image and a send text view. inflate creates the layout and
 * hands it to bind, which checks the eight children in order and throws naming the first missing
 * ID. The fields are final, so each binding stays tied to one inflated view.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.moment.R;

public final class MomentPublishRangeBinding implements ViewProvider {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clVisibleRangeAll;

  @NonNull
  public final ConstraintLayout clVisibleRangeFriends;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final AppCompatImageView ivSelec1;

  @NonNull
  public final AppCompatImageView ivSelec2;

  /**
   * This field is an AppCompatTextView looked up by R.id.tv_send, the same ID that
   * MomentPublishBinding casts to WenextTextView; each binding's cast holds only for its own
   * layout.
   */
  @NonNull
  public final AppCompatTextView tvSend;

  @NonNull
  public final AppCompatTextView tvVisibleAll;

  @NonNull
  public final AppCompatTextView tvVisibleFriends;

  public MomentPublishRangeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clVisibleRangeAll,
      @NonNull ConstraintLayout clVisibleRangeFriends, @NonNull AppCompatImageView ivCancel,
      @NonNull AppCompatImageView ivSelec1, @NonNull AppCompatImageView ivSelec2,
      @NonNull AppCompatTextView tvSend, @NonNull AppCompatTextView tvVisibleAll,
      @NonNull AppCompatTextView tvVisibleFriends) {
    this.rootView = rootView;
    this.clVisibleRangeAll = clVisibleRangeAll;
    this.clVisibleRangeFriends = clVisibleRangeFriends;
    this.ivCancel = ivCancel;
    this.ivSelec1 = ivSelec1;
    this.ivSelec2 = ivSelec2;
    this.tvSend = tvSend;
    this.tvVisibleAll = tvVisibleAll;
    this.tvVisibleFriends = tvVisibleFriends;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getView() {
    return rootView;
  }

  @NonNull
  public static MomentPublishRangeBinding bind(@NonNull View rootView) {
    int id;
    // If, for example, iv_cancel is absent, the two row lookups succeed, id becomes
    // R.id.iv_cancel, and the break skips the remaining lookups so the error below names that ID.
    missingId: {
      id = R.id.cl_visible_range_all;
      ConstraintLayout clVisibleRangeAll = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clVisibleRangeAll == null) {
        break missingId;
      }

      id = R.id.cl_visible_range_friends;
      ConstraintLayout clVisibleRangeFriends = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clVisibleRangeFriends == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_selec_1;
      AppCompatImageView ivSelec1 = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivSelec1 == null) {
        break missingId;
      }

      id = R.id.iv_selec_2;
      AppCompatImageView ivSelec2 = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivSelec2 == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView tvSend = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_visible_all;
      AppCompatTextView tvVisibleAll = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvVisibleAll == null) {
        break missingId;
      }

      id = R.id.tv_visible_friends;
      AppCompatTextView tvVisibleFriends = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvVisibleFriends == null) {
        break missingId;
      }

      // ivSelec1 and ivSelec2 share a type, as do the three text views, so the order here must
      // match the constructor parameters exactly.
      return new MomentPublishRangeBinding((LinearLayoutCompat) rootView, clVisibleRangeAll,
          clVisibleRangeFriends, ivCancel, ivSelec1, ivSelec2, tvSend, tvVisibleAll,
          tvVisibleFriends);
    }
    // Turns the numeric ID into its package:type/entry name for the message; this line is reached
    // only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MomentPublishRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which gives a detached root with no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentPublishRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_moment_publish_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
