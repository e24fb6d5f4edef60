/*
 * Binds one entry of the item_moment_msgs_list layout: a ConstraintLayout root holding a
 * NetworkImageView, an AvatarView, two AppCompatImageViews, four AppCompatTextViews and a
 * MomentMsgTextView. inflate creates the entry, adding it to a parent only on request, and bind
 * resolves all nine children by id in a fixed order. A missing child stops binding at once with an
 * exception naming that id, so an instance returned by bind holds every view.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.moment.R;
import com.lanlatix.weparty.moment.widget.MomentMsgTextView;

public final class MomentMsgItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivMomentPhoto;

  @NonNull
  public final AppCompatImageView ivMsgDelete;

  @NonNull
  public final AvatarView ivSingle;

  @NonNull
  public final AppCompatImageView ivSingleOfficial;

  @NonNull
  public final AppCompatTextView tvMsgMoment;

  @NonNull
  public final AppCompatTextView tvMsgTime;

  @NonNull
  public final MomentMsgTextView tvMsgTips;

  @NonNull
  public final AppCompatTextView tvReplyContent;

  @NonNull
  public final AppCompatTextView tvReplyNo;

  /**
   * Performs no checks on its arguments; only bind verifies that each view was found.
   */
  public MomentMsgItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivMomentPhoto, @NonNull AppCompatImageView ivMsgDelete,
      @NonNull AvatarView ivSingle, @NonNull AppCompatImageView ivSingleOfficial,
      @NonNull AppCompatTextView tvMsgMoment, @NonNull AppCompatTextView tvMsgTime,
      @NonNull MomentMsgTextView tvMsgTips, @NonNull AppCompatTextView tvReplyContent,
      @NonNull AppCompatTextView tvReplyNo) {
    this.rootView = rootView;
    this.ivMomentPhoto = ivMomentPhoto;
    this.ivMsgDelete = ivMsgDelete;
    this.ivSingle = ivSingle;
    this.ivSingleOfficial = ivSingleOfficial;
    this.tvMsgMoment = tvMsgMoment;
    this.tvMsgTime = tvMsgTime;
    this.tvMsgTips = tvMsgTips;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyNo = tvReplyNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MomentMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given but attachToRoot false, the inflater can build the root's layout params
    // from parent while still returning the root itself for bind. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_moment_msgs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing, the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static MomentMsgItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a failed lookup reports that id.
    int id;
    // The checks follow field order from iv_moment_photo to tv_reply_no. If iv_single and
    // tv_reply_no are both absent, the error names iv_single, because the block is left at the
    // first failure.
    missingId: {
      id = R.id.iv_moment_photo;
      NetworkImageView ivMomentPhoto = ViewFinder.findView(rootView, id);
      if (ivMomentPhoto == null) {
        break missingId;
      }

      id = R.id.iv_msg_delete;
      AppCompatImageView ivMsgDelete = ViewFinder.findView(rootView, id);
      if (ivMsgDelete == null) {
        break missingId;
      }

      id = R.id.iv_single;
      AvatarView ivSingle = ViewFinder.findView(rootView, id);
      if (ivSingle == null) {
        break missingId;
      }

      id = R.id.iv_single_official;
      AppCompatImageView ivSingleOfficial = ViewFinder.findView(rootView, id);
      if (ivSingleOfficial == null) {
        break missingId;
      }

      id = R.id.tv_msg_moment;
      AppCompatTextView tvMsgMoment = ViewFinder.findView(rootView, id);
      if (tvMsgMoment == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      AppCompatTextView tvMsgTime = ViewFinder.findView(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_msg_tips;
      MomentMsgTextView tvMsgTips = ViewFinder.findView(rootView, id);
      if (tvMsgTips == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      AppCompatTextView tvReplyContent = ViewFinder.findView(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_reply_no;
      AppCompatTextView tvReplyNo = ViewFinder.findView(rootView, id);
      if (tvReplyNo == null) {
        break missingId;
      }

      // Every local here is non-null, but the cast of the root still throws ClassCastException
      // when it is not a ConstraintLayout.
      return new MomentMsgItemBinding((ConstraintLayout) rootView, ivMomentPhoto, ivMsgDelete,
          ivSingle, ivSingleOfficial, tvMsgMoment, tvMsgTime, tvMsgTips, tvReplyContent, tvReplyNo);
    }
    // getResourceName expands the failing id to its package:type/entry form, and it throws
    // Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
