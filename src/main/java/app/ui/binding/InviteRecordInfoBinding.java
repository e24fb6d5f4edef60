/*
 * Gives typed access to the avatar, name and time views of
 * layout_big_support_invite_record_info_item. Callers either inflate the layout, which then
 * delegates to bind, or call bind on a root they already hold. bind resolves the three children in
 * order and passes them, with the root cast to ConstraintLayout, to the constructor. The first
 * absent child stops the search and is named in a NullPointerException.
 */
package app.ui.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;

public final class InviteRecordInfoBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  public InviteRecordInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView ivAvatar, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    // Returns the root passed to the constructor, the same object bind received as its argument.
    return rootView;
  }

  @NonNull
  public static InviteRecordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below; the parent given here only supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.layout_big_support_invite_record_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteRecordInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // Each lookup sets id before searching, so after a break the value in id always matches the
      // view that was not found.
      AvatarView ivAvatar = ViewFinder.findView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewFinder.findView(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new InviteRecordInfoBinding((ConstraintLayout) rootView, ivAvatar, tvName, tvTime);
    }
    // For a root holding tv_name but no iv_avatar, id is still R.id.iv_avatar here and the message
    // ends in id/iv_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
