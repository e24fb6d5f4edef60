/*
 * Binds the medal share layout, which shows the user's avatar, name and id next to a medal image
 * and its text, plus save and share actions. Callers inflate the layout or hand an existing root
 * to bind. bind resolves all fourteen required children one by one and stops at the first missing
 * id with an exception that names it. On success the views sit in final fields of one holder, and
 * getView returns the root ConstraintLayout for adding to a window or parent.
 */
package medal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonUi.roundLayout.RoundConstraintLayout;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.medal.R;
import com.lanlatix.weparty.module.medal.view.MedalImageView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ActivityMedalShareBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper rather than visible content. It is still required here, so a layout
   * lacking this id makes bind throw.
   */
  @NonNull
  public final Barrier barrierShareContentBottom;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RoundConstraintLayout clShareContent;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final MedalImageView ivMedal;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvMedalDesc;

  @NonNull
  public final AppCompatTextView tvMedalName;

  @NonNull
  public final AppCompatTextView tvSaveImg;

  @NonNull
  public final AppCompatTextView tvShareTo;

  @NonNull
  public final AppCompatTextView tvUserId;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final View vShareContentBg;

  @NonNull
  public final View vShareContentBottom;

  public ActivityMedalShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierShareContentBottom, @NonNull ConstraintLayout clContent,
      @NonNull RoundConstraintLayout clShareContent, @NonNull AvatarView ivAvatar,
      @NonNull MedalImageView ivMedal, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView tvMedalDesc, @NonNull AppCompatTextView tvMedalName,
      @NonNull AppCompatTextView tvSaveImg, @NonNull AppCompatTextView tvShareTo,
      @NonNull AppCompatTextView tvUserId, @NonNull AppCompatTextView tvUserName,
      @NonNull View vShareContentBg, @NonNull View vShareContentBottom) {
    this.rootView = rootView;
    this.barrierShareContentBottom = barrierShareContentBottom;
    this.clContent = clContent;
    this.clShareContent = clShareContent;
    this.ivAvatar = ivAvatar;
    this.ivMedal = ivMedal;
    this.topBar = topBar;
    this.tvMedalDesc = tvMedalDesc;
    this.tvMedalName = tvMedalName;
    this.tvSaveImg = tvSaveImg;
    this.tvShareTo = tvShareTo;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
    this.vShareContentBg = vShareContentBg;
    this.vShareContentBottom = vShareContentBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ActivityMedalShareBinding bind(@NonNull View rootView) {
    int id;
    // The fourteen lookups run in this fixed order, and the first null result ends the search with
    // id still set to it. For example, if both iv_avatar and tv_user_id are missing, only
    // iv_avatar is reported.
    missingId: {
      id = R.id.barrier_share_content_bottom;
      Barrier barrierShareContentBottom = (Barrier) ViewFinder.findView(rootView, id);
      if (barrierShareContentBottom == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_share_content;
      // The cast checks the runtime class, so a view at this id that is not a
      // RoundConstraintLayout throws ClassCastException instead of being reported as missing.
      RoundConstraintLayout clShareContent = (RoundConstraintLayout) ViewFinder.findView(rootView, id);
      if (clShareContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = (AvatarView) ViewFinder.findView(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      // The same cast rule applies: any view here that is not a MedalImageView throws
      // ClassCastException before the remaining lookups run.
      MedalImageView ivMedal = (MedalImageView) ViewFinder.findView(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_medal_desc;
      AppCompatTextView tvMedalDesc = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvMedalDesc == null) {
        break missingId;
      }

      id = R.id.tv_medal_name;
      AppCompatTextView tvMedalName = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }

      id = R.id.tv_save_img;
      AppCompatTextView tvSaveImg = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvSaveImg == null) {
        break missingId;
      }

      id = R.id.tv_share_to;
      AppCompatTextView tvShareTo = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvShareTo == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      AppCompatTextView tvUserId = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_share_content_bg;
      // Plain View fields need no cast, so any view type placed at this id and the next one is
      // accepted as long as it exists.
      View vShareContentBg = ViewFinder.findView(rootView, id);
      if (vShareContentBg == null) {
        break missingId;
      }

      id = R.id.v_share_content_bottom;
      View vShareContentBottom = ViewFinder.findView(rootView, id);
      if (vShareContentBottom == null) {
        break missingId;
      }

      // The root cast comes last, after all lookups succeed. A non-ConstraintLayout root therefore
      // fails with ClassCastException, not with the missing-view message.
      return new ActivityMedalShareBinding((ConstraintLayout) rootView, barrierShareContentBottom,
          clContent, clShareContent, ivAvatar, ivMedal, topBar, tvMedalDesc, tvMedalName, tvSaveImg,
          tvShareTo, tvUserId, tvUserName, vShareContentBg, vShareContentBottom);
    }
    // getResourceName gives the package-qualified name of the failed id, so the exception
    // identifies the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMedalShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedalShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // happens through addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_medal_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
