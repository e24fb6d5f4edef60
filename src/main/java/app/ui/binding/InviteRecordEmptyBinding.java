/*
 * Binds the three child views of layout_big_support_invite_record_empty_item (an image and two
 * text views) to final fields. inflate creates the layout, optionally adds it to the parent, and
 * passes the root to bind. bind looks up each child by id and constructs the binding only when
 * every lookup returned a view. A missing child raises a NullPointerException naming its id, and a
 * root that is not a ConstraintLayout fails the cast in bind.
 */
package app.ui.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;

public final class InviteRecordEmptyBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivGift;

  @NonNull
  public final AppCompatTextView tvInvite;

  @NonNull
  public final AppCompatTextView tvRecord;

  public InviteRecordEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivGift, @NonNull AppCompatTextView tvInvite,
      @NonNull AppCompatTextView tvRecord) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvInvite = tvInvite;
    this.tvRecord = tvRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static InviteRecordEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument leaves attachment to the explicit addView step, so the view is added to
    // parent at most once.
    View root = inflater.inflate(R.layout.layout_big_support_invite_record_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteRecordEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    missingId: {
      id = R.id.iv_gift;
      // The lookup order decides which id the error names: if both tv_invite and tv_record are
      // absent, the block exits at tv_invite, so the message names only tv_invite.
      AppCompatImageView ivGift = ViewFinder.findView(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      AppCompatTextView tvInvite = ViewFinder.findView(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_record;
      AppCompatTextView tvRecord = ViewFinder.findView(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      return new InviteRecordEmptyBinding((ConstraintLayout) rootView, ivGift, tvInvite, tvRecord);
    }
    // Runs only after a break, so id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
