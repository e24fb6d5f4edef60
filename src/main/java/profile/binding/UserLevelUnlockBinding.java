/*
 * Keeps typed references to five child views of a layout whose root is a LinearLayoutCompat. Only
 * bind creates instances: it looks up each child by id in a fixed order, throws naming the first
 * one it cannot find, and otherwise passes all of them to the constructor, which just stores them.
 */
package profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.profile.R;

/**
 * Unlike the other bindings here, it offers no inflate method, so callers must inflate the layout
 * themselves and pass its root to bind.
 */
public final class UserLevelUnlockBinding implements ViewProvider {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final LinearLayoutCompat btnChangeCover;

  @NonNull
  public final AppCompatTextView btnEditProfile;

  @NonNull
  public final AppCompatImageView ivUnlock;

  @NonNull
  public final UserLevelView tvUnlockLevel;

  /**
   * Stores the arguments without checking them; only bind ensures that none is null.
   */
  public UserLevelUnlockBinding(@NonNull LinearLayoutCompat root,
      @NonNull AppCompatTextView btnCancel, @NonNull LinearLayoutCompat btnChangeCover,
      @NonNull AppCompatTextView btnEditProfile, @NonNull AppCompatImageView ivUnlock,
      @NonNull UserLevelView tvUnlockLevel) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnChangeCover = btnChangeCover;
    this.btnEditProfile = btnEditProfile;
    this.ivUnlock = ivUnlock;
    this.tvUnlockLevel = tvUnlockLevel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getView() {
    return root;
  }

  /**
   * Example: if btn_edit_profile is absent, the two earlier lookups succeed, id becomes
   * R.id.btn_edit_profile, the null check breaks out, and the exception names that id; iv_unlock
   * and tv_unlock_level are never looked up.
   */
  @NonNull
  public static UserLevelUnlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewFinder.findView(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_change_cover;
      LinearLayoutCompat btnChangeCover = ViewFinder.findView(rootView, id);
      if (btnChangeCover == null) {
        break missingId;
      }

      id = R.id.btn_edit_profile;
      AppCompatTextView btnEditProfile = ViewFinder.findView(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.iv_unlock;
      AppCompatImageView ivUnlock = ViewFinder.findView(rootView, id);
      if (ivUnlock == null) {
        break missingId;
      }

      id = R.id.tv_unlock_level;
      UserLevelView tvUnlockLevel = ViewFinder.findView(rootView, id);
      if (tvUnlockLevel == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat, or this cast throws ClassCastException after all
      // lookups succeed.
      return new UserLevelUnlockBinding((LinearLayoutCompat) rootView, btnCancel, btnChangeCover,
          btnEditProfile, ivUnlock, tvUnlockLevel);
    }
    // Reached only by a break; the failed id is turned into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
