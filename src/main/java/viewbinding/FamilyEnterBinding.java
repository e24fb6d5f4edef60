/*
 * Holds typed references to the eight child views of the family entry layout, all under a
 * ConstraintLayout root. inflate creates the layout, adds it to the parent only on request, and
 * hands the root to bind. bind looks each child up by ID through ViewFinder in field order and
 * builds the binding, or throws on the first one missing. getView returns the root for the
 * ViewProvider contract.
 */
package viewbinding;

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
import com.lanlatix.weparty.R;
import com.lanlatix.weparty.effect.AvatarFrameView;
import com.lanlatix.weparty.module.family.view.FamilyCoverView;

/**
 * Binds the family entry banner (layout_family_enter): the family badge and tag on its level background, the member's avatar in its frame and name.
 */
public final class FamilyEnterBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FamilyCoverView familyBadge;

  @NonNull
  public final AppCompatImageView ivTagIcon;

  @NonNull
  public final AppCompatTextView tvTag;

  /**
   * Typed only as View, so whatever view class the layout places under tag_bg is accepted; userBg
   * is the same.
   */
  @NonNull
  public final View tagBg;

  @NonNull
  public final NetworkImageView avatarView;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final View userBg;

  @NonNull
  public final AvatarFrameView avatarFrame;

  public FamilyEnterBinding(@NonNull ConstraintLayout rootView, @NonNull FamilyCoverView familyBadge, @NonNull AppCompatImageView ivTagIcon, @NonNull AppCompatTextView tvTag, @NonNull View tagBg, @NonNull NetworkImageView avatarView, @NonNull AppCompatTextView tvName, @NonNull View userBg, @NonNull AvatarFrameView avatarFrame) {
    this.rootView = rootView;
    this.familyBadge = familyBadge;
    this.ivTagIcon = ivTagIcon;
    this.tvTag = tvTag;
    this.tagBg = tagBg;
    this.avatarView = avatarView;
    this.tvName = tvName;
    this.userBg = userBg;
    this.avatarFrame = avatarFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static FamilyEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the layout root as the returned view while still
    // using parent for layout params; with attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_family_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyEnterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null and id keeps that ID, so if both tv_tag and avatar_frame are
    // missing, only tv_tag is named in the exception.
    missingId: {
      id = R.id.family_badge;
      FamilyCoverView familyBadge = (FamilyCoverView) ViewFinder.findView(rootView, id);
      if (familyBadge == null) {
        break missingId;
      }
      id = R.id.iv_tag_icon;
      AppCompatImageView ivTagIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }
      id = R.id.tv_tag;
      AppCompatTextView tvTag = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvTag == null) {
        break missingId;
      }
      id = R.id.tag_bg;
      // Casting to View cannot fail, so for tag_bg and user_bg only a missing view leads to the
      // error path.
      View tagBg = (View) ViewFinder.findView(rootView, id);
      if (tagBg == null) {
        break missingId;
      }
      id = R.id.avatar_view;
      NetworkImageView avatarView = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (avatarView == null) {
        break missingId;
      }
      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.user_bg;
      View userBg = (View) ViewFinder.findView(rootView, id);
      if (userBg == null) {
        break missingId;
      }
      id = R.id.avatar_frame;
      AvatarFrameView avatarFrame = (AvatarFrameView) ViewFinder.findView(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }
      // Several arguments share a type (two AppCompatTextView, two View), so swapping tvTag with
      // tvName or tagBg with userBg would still compile but bind the wrong views; keep this order
      // matching the constructor.
      return new FamilyEnterBinding((ConstraintLayout) rootView, familyBadge, ivTagIcon, tvTag, tagBg, avatarView, tvName, userBg, avatarFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means inflate and bind never return a partial binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
