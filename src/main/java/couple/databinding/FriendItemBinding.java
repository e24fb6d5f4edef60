/*
 * Binds the layout_friend_item layout, resolving eleven child views plus its ConstraintLayout
 * root: a name container, a showcase button, an intimacy view, avatar and avatar-frame images,
 * background and online-wave images, an SVGA view and three text views. inflate builds the root
 * and passes it to bind. bind finds each child in a fixed order and stops at the first one that is
 * absent; otherwise it stores all of them in final fields. Callers then reach every child through
 * this object without further lookups.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.couple.R;
import com.lanlatix.weparty.couple.view.CoupleIntimacyExpView;
import com.lanlatix.weparty.couple.view.FriendShowcaseBtn;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class FriendItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout nameLayout;

  @NonNull
  public final FriendShowcaseBtn showcaseBtn;

  @NonNull
  public final CoupleIntimacyExpView intimacyExp;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final NetworkImageView avatarFrame;

  @NonNull
  public final NetworkImageView background;

  @NonNull
  public final NetworkImageView onlineWave;

  @NonNull
  public final WenextSvgaView svgaBg;

  @NonNull
  public final AppCompatTextView tvDays;

  @NonNull
  public final UserNameTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Parameters arrive in the same order bind resolves them; reordering the fields means updating
   * both this constructor and the call at the end of bind.
   */
  public FriendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout nameLayout, @NonNull FriendShowcaseBtn showcaseBtn,
      @NonNull CoupleIntimacyExpView intimacyExp, @NonNull AvatarView avatar,
      @NonNull NetworkImageView avatarFrame, @NonNull NetworkImageView background,
      @NonNull NetworkImageView onlineWave, @NonNull WenextSvgaView svgaBg,
      @NonNull AppCompatTextView tvDays, @NonNull UserNameTextView tvName,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.nameLayout = nameLayout;
    this.showcaseBtn = showcaseBtn;
    this.intimacyExp = intimacyExp;
    this.avatar = avatar;
    this.avatarFrame = avatarFrame;
    this.background = background;
    this.onlineWave = onlineWave;
    this.svgaBg = svgaBg;
    this.tvDays = tvDays;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  /**
   * Returns the root passed to the constructor, which is also the view bind searched.
   */
  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static FriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only so the root gets layout params matching it; attaching
    // is never left to the inflater, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Eleven lookups run top to bottom, and each reassigns id before searching, so the value left
    // after a break is the id of the first absent child even if later ones are missing too.
    missingId: {
      id = R.id.cl_name;
      // Each cast relies on the layout declaring that id with this view class or a subclass; a
      // mismatch throws ClassCastException, not the missing-view exception.
      ConstraintLayout nameLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.friend_showcase;
      FriendShowcaseBtn showcaseBtn = (FriendShowcaseBtn) ViewFinder.findChildViewById(rootView, id);
      if (showcaseBtn == null) {
        break missingId;
      }

      id = R.id.intimacy_exp;
      CoupleIntimacyExpView intimacyExp = (CoupleIntimacyExpView) ViewFinder.findChildViewById(rootView, id);
      if (intimacyExp == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatar = (AvatarView) ViewFinder.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame;
      NetworkImageView avatarFrame = (NetworkImageView) ViewFinder.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      // The iv_bg child is kept in the field named background.
      NetworkImageView background = (NetworkImageView) ViewFinder.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_online_wave;
      NetworkImageView onlineWave = (NetworkImageView) ViewFinder.findChildViewById(rootView, id);
      if (onlineWave == null) {
        break missingId;
      }

      id = R.id.svga_bg;
      WenextSvgaView svgaBg = (WenextSvgaView) ViewFinder.findChildViewById(rootView, id);
      if (svgaBg == null) {
        break missingId;
      }

      // Example: if tv_days and tv_time are both absent, the eight earlier lookups pass, id
      // becomes R.id.tv_days, this check breaks, and the message names tv_days; tv_time is never
      // searched.
      id = R.id.tv_days;
      AppCompatTextView tvDays = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UserNameTextView tvName = (UserNameTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all eleven children were found, so every field of the binding is
      // non-null; the root itself must be a ConstraintLayout for the cast to hold.
      return new FriendItemBinding((ConstraintLayout) rootView, nameLayout, showcaseBtn,
          intimacyExp, avatar, avatarFrame, background, onlineWave, svgaBg, tvDays, tvName, tvTime);
    }
    // Maps the saved id to its package:type/entry resource name so the exception says which child
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
