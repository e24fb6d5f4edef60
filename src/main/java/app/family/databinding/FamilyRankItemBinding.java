/*
 * Binds the view_family_rank_item layout to a holder for its ConstraintLayout root and eleven more
 * fields: three avatar views, an avatar container, a more button, a network cover image, an
 * animated cover frame, the root again as container, and name, rank and score text views. inflate
 * creates the tree and calls bind, which runs ten ID lookups in field order and throws on the
 * first missing one, so a returned holder always has every view set. Since container is taken from
 * the root rather than found by ID, root and container are one object.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.family.R;

public final class FamilyRankItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView avatar1;

  @NonNull
  public final AvatarView avatar2;

  @NonNull
  public final AvatarView avatar3;

  @NonNull
  public final ConstraintLayout avatarList;

  @NonNull
  public final AppCompatImageView btnMore;

  @NonNull
  public final NetworkImageView familyCoverIv;

  /**
   * Bound to ID iv_family_cover_frame, found under the root like the other children; it is a
   * WeAnimView while familyCoverIv is a NetworkImageView.
   */
  @NonNull
  public final WeAnimView familyCoverFrame;

  /**
   * Same object as root, assigned from the cast root view in bind rather than looked up by ID.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView tvFamilyName;

  @NonNull
  public final AppCompatTextView tvRank;

  @NonNull
  public final AppCompatTextView tvScore;

  /**
   * Twelve parameters in a fixed order that the call in bind must follow; swapping two of the same
   * type, such as two avatar views or two text views, still compiles but puts views in the wrong
   * fields.
   */
  public FamilyRankItemBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatar1,
      @NonNull AvatarView avatar2, @NonNull AvatarView avatar3,
      @NonNull ConstraintLayout avatarList, @NonNull AppCompatImageView btnMore,
      @NonNull NetworkImageView familyCoverIv, @NonNull WeAnimView familyCoverFrame,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView tvFamilyName,
      @NonNull AppCompatTextView tvRank, @NonNull AppCompatTextView tvScore) {
    this.root = root;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatarList = avatarList;
    this.btnMore = btnMore;
    this.familyCoverIv = familyCoverIv;
    this.familyCoverFrame = familyCoverFrame;
    this.container = container;
    this.tvFamilyName = tvFamilyName;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FamilyRankItemBinding bind(@NonNull View rootView) {
    int viewId;
    AvatarView avatar1;
    AvatarView avatar2;
    AvatarView avatar3;
    ConstraintLayout avatarList;
    AppCompatImageView btnMore;
    NetworkImageView familyCoverIv;
    WeAnimView familyCoverFrame;
    ConstraintLayout container;
    AppCompatTextView tvFamilyName;
    AppCompatTextView tvRank;
    AppCompatTextView tvScore;
    // Ten lookups run in order and the first miss ends them. Example: with avatar1 to avatar3
    // present but avatar_list missing, viewId is avatar_list when the block breaks, so the message
    // names avatar_list and btn_more through tv_score are not searched.
    show: {
      // 'avatar1' is widget with ID of 'avatar1'.
      viewId = R.id.avatar1;
      avatar1 = (AvatarView)ViewBindings.findChildViewById(rootView, viewId);
      if (avatar1 == null) break show;
      // 'avatar2' is widget with ID of 'avatar2'.
      viewId = R.id.avatar2;
      avatar2 = (AvatarView)ViewBindings.findChildViewById(rootView, viewId);
      if (avatar2 == null) break show;
      // 'avatar3' is widget with ID of 'avatar3'.
      viewId = R.id.avatar3;
      avatar3 = (AvatarView)ViewBindings.findChildViewById(rootView, viewId);
      if (avatar3 == null) break show;
      // 'avatarList' is widget with ID of 'avatar_list'.
      viewId = R.id.avatar_list;
      avatarList = (ConstraintLayout)ViewBindings.findChildViewById(rootView, viewId);
      if (avatarList == null) break show;
      // 'btnMore' is widget with ID of 'btn_more'.
      viewId = R.id.btn_more;
      btnMore = (AppCompatImageView)ViewBindings.findChildViewById(rootView, viewId);
      if (btnMore == null) break show;
      // 'familyCoverIv' is widget with ID of 'iv_family_cover'.
      viewId = R.id.iv_family_cover;
      familyCoverIv = (NetworkImageView)ViewBindings.findChildViewById(rootView, viewId);
      if (familyCoverIv == null) break show;
      // 'familyCoverFrame' is widget with ID of 'iv_family_cover_frame'.
      viewId = R.id.iv_family_cover_frame;
      familyCoverFrame = (WeAnimView)ViewBindings.findChildViewById(rootView, viewId);
      if (familyCoverFrame == null) break show;
      // Assigned from the root between two lookups and never checked, so it can never be the cause
      // of the missing-view error; if rootView is not a ConstraintLayout, this cast throws
      // ClassCastException once the first seven lookups have passed.
      container = (ConstraintLayout) rootView;
      // 'tvFamilyName' is widget with ID of 'tv_family_name'.
      viewId = R.id.tv_family_name;
      tvFamilyName = (AppCompatTextView)ViewBindings.findChildViewById(rootView, viewId);
      if (tvFamilyName == null) break show;
      // 'tvRank' is widget with ID of 'tv_rank'.
      viewId = R.id.tv_rank;
      tvRank = (AppCompatTextView)ViewBindings.findChildViewById(rootView, viewId);
      if (tvRank == null) break show;
      // 'tvScore' is widget with ID of 'tv_score'.
      viewId = R.id.tv_score;
      tvScore = (AppCompatTextView)ViewBindings.findChildViewById(rootView, viewId);
      if (tvScore == null) break show;
      // rootView is cast again and passed as root while container already holds the same view, so
      // the two fields match.
      return new FamilyRankItemBinding((ConstraintLayout) rootView, avatar1, avatar2, avatar3,
          avatarList, btnMore, familyCoverIv, familyCoverFrame, container, tvFamilyName, tvRank, tvScore);
    }
    String name = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @NonNull
  public static FamilyRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent false the caller keeps control
    // of adding the returned root, and true with a null parent reaches addView on null.
    View root = inflater.inflate(R.layout.view_family_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
