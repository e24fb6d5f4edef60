/*
 * Gives typed access to the root and three children of the hidden gift wall layout, either by
 * inflating it or by wrapping a view tree that already exists. inflate and bind share one path:
 * inflate produces the root, then bind looks up btn_go_svip, iv_hidden and tv_tips in that order
 * and hands them to the constructor.
 */
package profile.binding;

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
import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.profile.R;

public final class GiftWallHiddenViewBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnGoSVIP;

  @NonNull
  public final AppCompatImageView ivHidden;

  @NonNull
  public final WenextTextView tvTips;

  public GiftWallHiddenViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnGoSVIP, @NonNull AppCompatImageView ivHidden,
      @NonNull WenextTextView tvTips) {
    this.rootView = rootView;
    this.btnGoSVIP = btnGoSVIP;
    this.ivHidden = ivHidden;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GiftWallHiddenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_profile_gift_wall_hidden_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftWallHiddenViewBinding bind(@NonNull View rootView) {
    int id;
    // If two views are missing, only the first in this lookup order is reported, because the first
    // null breaks out before later IDs are tried. For example, with iv_hidden and tv_tips both
    // absent, the message names iv_hidden.
    missingId: {
      id = R.id.btn_go_svip;
      AppCompatTextView btnGoSVIP = ViewFinder.findView(rootView, id);
      if (btnGoSVIP == null) {
        break missingId;
      }

      id = R.id.iv_hidden;
      AppCompatImageView ivHidden = ViewFinder.findView(rootView, id);
      if (ivHidden == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      WenextTextView tvTips = ViewFinder.findView(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new GiftWallHiddenViewBinding((ConstraintLayout) rootView, btnGoSVIP, ivHidden,
          tvTips);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the message.
    // If the ID itself has no resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
