/*
 * Holds typed handles to a user rank row: avatar and its frame, country flag, level, name, rank
 * text, signature, background and a nameplate view. Every instance comes from bind, reached either
 * directly or through inflate after the row layout is inflated without being attached. bind checks
 * nine IDs in turn and either returns a binding with every handle non-null or throws, naming the
 * first absent ID. It fills no view with data, so callers populate the row through the returned
 * fields.
 */
package app.rank.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.module.profile.view.UserSignaturePadView;
import com.lanlatix.weparty.module.rank.view.WealthMarkProfileView;
import com.lanlatix.weparty.rank.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ItemUserLevelRankBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final NetworkImageView countryFlag;

  @NonNull
  public final AppCompatTextView levelText;

  /**
   * Typed as the custom name view, so callers can use that type's methods without casting.
   */
  @NonNull
  public final UserNameTextView nameText;

  @NonNull
  public final AppCompatTextView rankText;

  @NonNull
  public final UserSignaturePadView signatureView;

  /**
   * Declared as a plain View, so only View members are reachable here without a cast.
   */
  @NonNull
  public final View avatarFrame;

  @NonNull
  public final View background;

  @NonNull
  public final WealthMarkProfileView nameplate;

  public ItemUserLevelRankBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatar,
      @NonNull NetworkImageView countryFlag, @NonNull AppCompatTextView levelText,
      @NonNull UserNameTextView nameText, @NonNull AppCompatTextView rankText,
      @NonNull UserSignaturePadView signatureView, @NonNull View avatarFrame,
      @NonNull View background, @NonNull WealthMarkProfileView nameplate) {
    this.root = root;
    this.avatar = avatar;
    this.countryFlag = countryFlag;
    this.levelText = levelText;
    this.nameText = nameText;
    this.rankText = rankText;
    this.signatureView = signatureView;
    this.avatarFrame = avatarFrame;
    this.background = background;
    this.nameplate = nameplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    // The same root passed in by bind. Callers attach or recycle the row through this handle.
    return root;
  }

  @NonNull
  public static ItemUserLevelRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and lets the parent supply only layout parameters. Attachment happens
    // below when requested, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_level_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserLevelRankBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, which is the one named in the error message if that
    // lookup fails.
    int id;
    // For example, if tv_name is absent, the avatar, flag and level lookups succeed. id is then
    // set to R.id.tv_name, the null check leaves the block, and the exception text names tv_name.
    // The rank, signature, frame, background and nameplate lookups are skipped.
    missingId: {
      id = R.id.av_avatar;
      AvatarView avatar = ViewFinder.findView(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.niv_country_flag;
      NetworkImageView countryFlag = ViewFinder.findView(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.tv_level;
      AppCompatTextView levelText = ViewFinder.findView(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UserNameTextView nameText = ViewFinder.findView(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      AppCompatTextView rankText = ViewFinder.findView(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.uspv_signature;
      UserSignaturePadView signatureView = ViewFinder.findView(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      id = R.id.v_avatar_frame;
      View avatarFrame = ViewFinder.findView(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View background = ViewFinder.findView(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.wmpv_nameplate;
      WealthMarkProfileView nameplate = ViewFinder.findView(rootView, id);
      if (nameplate == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeeded, and casts the root, which must be a
      // ConstraintLayout.
      return new ItemUserLevelRankBinding((ConstraintLayout) rootView, avatar, countryFlag,
          levelText, nameText, rankText, signatureView, avatarFrame, background, nameplate);
    }
    // Converts the failing numeric ID into its resource name before building the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
