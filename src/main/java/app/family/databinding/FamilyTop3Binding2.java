/*
 * Binds an already inflated top-three family card: a background image, a cover image with an
 * animated frame, the family name, a score label and a FamilyTop3AvatarView, under a
 * ConstraintLayout root. The static bind method resolves the six children by id in field order and
 * constructs the binding only if every lookup returns non-null. The first miss ends the search and
 * becomes the named id in a thrown NullPointerException. getView returns the root.
 */
package app.family.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.family.R;
import com.lanlatix.weparty.module.family.view.FamilyTop3AvatarView;

public final class FamilyTop3Binding2 implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FamilyTop3AvatarView avatarList;

  @NonNull
  public final AppCompatImageView bgIv;

  @NonNull
  public final NetworkImageView familyCover;

  @NonNull
  public final WeAnimView familyCoverFrame;

  @NonNull
  public final AppCompatTextView scoreTv;

  @NonNull
  public final AppCompatTextView tvFamilyName;

  public FamilyTop3Binding2(@NonNull ConstraintLayout root,
      @NonNull FamilyTop3AvatarView avatarList, @NonNull AppCompatImageView bgIv,
      @NonNull NetworkImageView familyCover, @NonNull WeAnimView familyCoverFrame,
      @NonNull AppCompatTextView scoreTv, @NonNull AppCompatTextView tvFamilyName) {
    this.root = root;
    this.avatarList = avatarList;
    this.bgIv = bgIv;
    this.familyCover = familyCover;
    this.familyCoverFrame = familyCoverFrame;
    this.scoreTv = scoreTv;
    this.tvFamilyName = tvFamilyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static FamilyTop3Binding2 bind(@NonNull View rootView) {
    // Set before each lookup, so on a break it identifies the first absent view.
    int id;
    missingId: {
      id = R.id.avatar_list;
      FamilyTop3AvatarView avatarList = ViewFinder.findView(rootView, id);
      if (avatarList == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      AppCompatImageView bgIv = ViewFinder.findView(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      // Field names drop the iv_ prefix of their ids: iv_family_cover feeds familyCover and
      // iv_family_cover_frame feeds familyCoverFrame.
      id = R.id.iv_family_cover;
      NetworkImageView familyCover = ViewFinder.findView(rootView, id);
      if (familyCover == null) {
        break missingId;
      }

      id = R.id.iv_family_cover_frame;
      // Looked up as a WeAnimView, so the view at this id must be of that type for the binding to
      // hold it.
      WeAnimView familyCoverFrame = ViewFinder.findView(rootView, id);
      if (familyCoverFrame == null) {
        break missingId;
      }

      id = R.id.score_tv;
      AppCompatTextView scoreTv = ViewFinder.findView(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.tv_family_name;
      AppCompatTextView tvFamilyName = ViewFinder.findView(rootView, id);
      if (tvFamilyName == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast throws ClassCastException if the
      // card's top view is not a ConstraintLayout.
      return new FamilyTop3Binding2((ConstraintLayout) rootView, avatarList, bgIv, familyCover,
          familyCoverFrame, scoreTv, tvFamilyName);
    }
    // For example, if score_tv is missing while the earlier four are present, the message ends
    // with the score_tv resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
