/*
 * Holds the on-mic mode sheet's four views plus its root, which bind finds once from an inflated
 * root. bind looks up each id in order, and at the first lookup that gives null it leaves the
 * labelled block and throws a NullPointerException naming that id. When all four are found, it
 * builds the binding around the root cast to ConstraintLayout, which getView returns.
 */
package com.lanlatix.weparty.room.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the on-mic mode sheet: the open and invite rows with their check marks.
 */
public final class DialogOnMicSettingBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView inviteCheckIv;

  @NonNull
  public final ConstraintLayout inviteModeCl;

  @NonNull
  public final AppCompatImageView openCheckIv;

  @NonNull
  public final ConstraintLayout openModeCl;

  private DialogOnMicSettingBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView inviteCheckIv, @NonNull ConstraintLayout inviteModeCl, @NonNull AppCompatImageView openCheckIv, @NonNull ConstraintLayout openModeCl) {
    this.root = root;
    this.inviteCheckIv = inviteCheckIv;
    this.inviteModeCl = inviteModeCl;
    this.openCheckIv = openCheckIv;
    this.openModeCl = openModeCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static DialogOnMicSettingBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the throw below, with id still set
    // to the lookup that failed, so one throw site serves all four checks.
    missingId: {
      id = R.id.invite_check_iv;
      AppCompatImageView inviteCheckIv = ViewFinder.findView(rootView, id);
      if (inviteCheckIv == null) {
        break missingId;
      }
      id = R.id.invite_mode_cl;
      ConstraintLayout inviteModeCl = ViewFinder.findView(rootView, id);
      if (inviteModeCl == null) {
        break missingId;
      }
      id = R.id.open_check_iv;
      AppCompatImageView openCheckIv = ViewFinder.findView(rootView, id);
      if (openCheckIv == null) {
        break missingId;
      }
      id = R.id.open_mode_cl;
      ConstraintLayout openModeCl = ViewFinder.findView(rootView, id);
      if (openModeCl == null) {
        break missingId;
      }
      // No view is looked up for root: rootView is cast directly, so it must be a
      // ConstraintLayout.
      return new DialogOnMicSettingBinding((ConstraintLayout) rootView, inviteCheckIv, inviteModeCl, openCheckIv, openModeCl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
