/*
 * Holds typed references to the views of the fragment_account_select_item layout so callers need
 * not look them up again. inflate creates the layout and hands its root to bind. bind fetches
 * eight child views by ID in a fixed order, stops at the first one that is absent, and otherwise
 * passes them all with the root to the constructor. The resulting object only stores the
 * references, and getView returns the root for placing in a hierarchy.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.account.R;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.level.view.UserLevelView;

public final class AccountSelectItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final View ivLast;

  @NonNull
  public final UserLevelView ivLevel;

  /**
   * A ConstraintLayout Group: changing its visibility applies to the views it references, so one
   * call can show or hide a set of views together.
   */
  @NonNull
  public final Group last;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvLast;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Assigns each reference as given and checks nothing, so a direct caller that skips bind must
   * itself supply views from one hierarchy.
   */
  public AccountSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull AvatarView ivAvatar, @NonNull View ivLast,
      @NonNull UserLevelView ivLevel, @NonNull Group last, @NonNull AppCompatTextView tvId,
      @NonNull AppCompatTextView tvLast, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.ivAvatar = ivAvatar;
    this.ivLast = ivLast;
    this.ivLevel = ivLevel;
    this.last = last;
    this.tvId = tvId;
    this.tvLast = tvLast;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static AccountSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attachToRoot
    // stays false so the inflated root, not the parent, comes back to be bound.
    View root = inflater.inflate(R.layout.fragment_account_select_item, parent, false);
    // Attachment is done by hand instead; with attachToParent true and a null parent, addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSelectItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so when a break leaves the block, id names the first
    // view not found and the later lookups are skipped.
    missingId: {
      id = R.id.cl_bg;
      // The cast throws ClassCastException if the view with this ID has another type, before the
      // null check is reached.
      ConstraintLayout clBg = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_last;
      View ivLast = ViewFinder.findView(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.iv_level;
      UserLevelView ivLevel = (UserLevelView) ViewFinder.findView(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.last;
      Group last = (Group) ViewFinder.findView(rootView, id);
      if (last == null) {
        break missingId;
      }

      id = R.id.tv_id;
      AppCompatTextView tvId = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_last;
      AppCompatTextView tvLast = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvLast == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new AccountSelectItemBinding((ConstraintLayout) rootView, clBg, ivAvatar, ivLast,
          ivLevel, last, tvId, tvLast, tvName);
    }
    // getResourceName returns the full package:type/entry name; for example, a missing iv_avatar
    // yields a message ending in ":id/iv_avatar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
