/*
 * Gives typed access to the honour remark dialog's root and its four required children: the
 * signature pad, the name, the remark text and the avatar. inflate builds the view from
 * dialog_honor_remark and passes it to bind. bind looks up each child through ViewFinder and
 * throws with the resource name of the first one that is absent, so a returned binding never holds
 * a missing view. The root is exposed both as the public rootView and through
 * ViewProvider.getView.
 */
package com.lanlatix.weparty.rank.databinding;

import android.view.LayoutInflater;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.module.profile.view.UserSignaturePadView;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.rank.R;

/**
 * Binding for dialog_honor_remark: a wealth honour holder's avatar, name, remark and signature board.
 */
public final class DialogHonorRemarkBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UserSignaturePadView ivSign;

  @NonNull
  public final UserNameTextView tvName;

  @NonNull
  public final AppCompatTextView tvRemark;

  @NonNull
  public final AvatarView vAvatar;

  public DialogHonorRemarkBinding(@NonNull ConstraintLayout rootView, @NonNull UserSignaturePadView ivSign, @NonNull UserNameTextView tvName, @NonNull AppCompatTextView tvRemark, @NonNull AvatarView vAvatar) {
    this.rootView = rootView;
    this.ivSign = ivSign;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.vAvatar = vAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static DialogHonorRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHonorRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false lets the parent supply the root's layout
    // params. The view is attached only by the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_honor_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHonorRemarkBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view, so the lookups stop at the
    // first missing child.
    missingId: {
      id = R.id.iv_sign;
      UserSignaturePadView ivSign = ViewFinder.findView(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UserNameTextView tvName = ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      AppCompatTextView tvRemark = ViewFinder.findView(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.v_avatar;
      AvatarView vAvatar = ViewFinder.findView(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      return new DialogHonorRemarkBinding((ConstraintLayout) rootView, ivSign, tvName, tvRemark, vAvatar);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the id by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
