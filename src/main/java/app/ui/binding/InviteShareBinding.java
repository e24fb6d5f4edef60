/*
 * Binds the share image and share title of layout_big_support_invite_share_item to final fields.
 * inflate builds the layout without attaching it through the inflater, adds it to the parent only
 * when attachToParent is true, and passes the root to bind. bind finds iv_share, then
 * tv_share_title, and constructs the binding once both exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class InviteShareBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatTextView tvShareTitle;

  public InviteShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivShare, @NonNull AppCompatTextView tvShareTitle) {
    this.rootView = rootView;
    this.ivShare = ivShare;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static InviteShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the root; the parent only lends layout parameters.
    View root = inflater.inflate(R.layout.layout_big_support_invite_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteShareBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding that view's id.
    int id;
    missingId: {
      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewFinder.findView(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      AppCompatTextView tvShareTitle = ViewFinder.findView(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched, so it must itself be a ConstraintLayout or a
      // ClassCastException follows.
      return new InviteShareBinding((ConstraintLayout) rootView, ivShare, tvShareTitle);
    }
    // If neither child exists, id holds R.id.iv_share, because the search stopped at the first
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
