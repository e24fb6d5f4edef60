/*
 * Holds typed references to the views of one gift row built from the item_moment_gift layout.
 * inflate creates the row detached, optionally adds it to the parent, and then delegates to bind.
 * bind looks up seven children by id in a fixed order. The first lookup that returns null stops
 * the search and becomes an exception naming that id, so the constructor only receives resolved
 * views.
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

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.moment.R;

public final class ItemMomentGiftBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final NetworkImageView giftImageView;

  @NonNull
  public final AppCompatImageView officialView;

  @NonNull
  public final AppCompatTextView ageSexText;

  @NonNull
  public final AppCompatTextView giftSendNumText;

  @NonNull
  public final UserNameTextView nameText;

  @NonNull
  public final UserLevelView userLevelView;

  public ItemMomentGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull NetworkImageView giftImageView,
      @NonNull AppCompatImageView officialView, @NonNull AppCompatTextView ageSexText,
      @NonNull AppCompatTextView giftSendNumText, @NonNull UserNameTextView nameText,
      @NonNull UserLevelView userLevelView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.giftImageView = giftImageView;
    this.officialView = officialView;
    this.ageSexText = ageSexText;
    this.giftSendNumText = giftSendNumText;
    this.nameText = nameText;
    this.userLevelView = userLevelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * There is no single-argument overload here, so callers state a parent and whether to attach;
   * attachToParent set to true with a null parent fails in addView.
   */
  @NonNull
  public static ItemMomentGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it uses parent only for layout params; the
    // optional addView below and the bind call both work on this same root.
    View root = inflater.inflate(R.layout.item_moment_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentGiftBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found; for example if iv_avatar and iv_gift resolve but iv_official does not,
    // the message names iv_official and the later ids are never tried.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatarView = ViewFinder.findView(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      NetworkImageView giftImageView = ViewFinder.findView(rootView, id);
      if (giftImageView == null) {
        break missingId;
      }

      id = R.id.iv_official;
      AppCompatImageView officialView = ViewFinder.findView(rootView, id);
      if (officialView == null) {
        break missingId;
      }

      id = R.id.tv_age_sex;
      AppCompatTextView ageSexText = ViewFinder.findView(rootView, id);
      if (ageSexText == null) {
        break missingId;
      }

      id = R.id.tv_gift_send_num;
      AppCompatTextView giftSendNumText = ViewFinder.findView(rootView, id);
      if (giftSendNumText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UserNameTextView nameText = ViewFinder.findView(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.user_level;
      UserLevelView userLevelView = ViewFinder.findView(rootView, id);
      if (userLevelView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all the child lookups have succeeded.
      return new ItemMomentGiftBinding((ConstraintLayout) rootView, avatarView, giftImageView,
          officialView, ageSexText, giftSendNumText, nameText, userLevelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
