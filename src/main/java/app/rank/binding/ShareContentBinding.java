/*
 * Holds the views of the honour share card and builds that holder from an inflated layout. inflate
 * creates the layout without attaching it, adds it to the parent itself when asked, then hands the
 * root to bind. bind looks up each required child id in turn, and the first missing one ends in an
 * exception that names its resource.
 */
package app.rank.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.rank.R;

/**
 * Binding for layout_honor_top_share_content: the shared honour card (the podium background, the holder's avatar and name).
 */
public final class ShareContentBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final UserNameTextView tvName;

  @NonNull
  public final AvatarView vAvatar;

  /**
   * Only stores the views; bind is the path that checks that each one exists before calling this.
   */
  public ShareContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBg,
      @NonNull UserNameTextView tvName,
      @NonNull AvatarView vAvatar) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvName = tvName;
    this.vAvatar = vAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ShareContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which bind
    // needs; when attachToParent is true, parent must be non-null for the add below.
    View root = inflater.inflate(R.layout.layout_honor_top_share_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareContentBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so leaving the labelled block on a failed lookup leaves the
    // id of the missing view for the message.
    int id;
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewFinder.findView(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UserNameTextView tvName = ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_avatar;
      AvatarView vAvatar = ViewFinder.findView(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with a
      // ClassCastException.
      return new ShareContentBinding((ConstraintLayout) rootView, ivBg, tvName, vAvatar);
    }
    // getResourceName gives the id's full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
