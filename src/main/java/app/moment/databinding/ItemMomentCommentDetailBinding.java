/*
 * Holds references to the avatar, ivOffical image, name, reply content and reply time views of one
 * item_moment_comment_detail row. inflate creates the row and hands it to bind, which resolves the
 * five children in a fixed order and throws on the first missing one. On success every field is
 * final and non-null, so callers can use them without checks.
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

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.moment.R;
import com.lanlatix.weparty.moment.widget.MomentReplyTextView;

public final class ItemMomentCommentDetailBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivOffical;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final MomentReplyTextView tvReplyContent;

  @NonNull
  public final AppCompatTextView tvReplyTime;

  public ItemMomentCommentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView ivAvatar, @NonNull AppCompatImageView ivOffical,
      @NonNull AppCompatTextView tvName, @NonNull MomentReplyTextView tvReplyContent,
      @NonNull AppCompatTextView tvReplyTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivOffical = ivOffical;
    this.tvName = tvName;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyTime = tvReplyTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ItemMomentCommentDetailBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each failed lookup breaks out to the shared error path below with id
    // still set to the ID that failed. For example, if iv_avatar and iv_offical resolve but
    // tv_name does not, id is R.id.tv_name.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView ivAvatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_offical;
      AppCompatImageView ivOffical = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivOffical == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      MomentReplyTextView tvReplyContent = (MomentReplyTextView) ViewFinder.findView(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_reply_time;
      AppCompatTextView tvReplyTime = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvReplyTime == null) {
        break missingId;
      }

      return new ItemMomentCommentDetailBinding((ConstraintLayout) rootView, ivAvatar, ivOffical,
          tvName, tvReplyContent, tvReplyTime);
    }
    // getResourceName turns the integer ID into its readable package:type/entry form for the
    // message; a layout that lacks a required view surfaces to the caller as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemMomentCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent produce layout params without adding
    // the view, so bind receives the row itself; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_moment_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
