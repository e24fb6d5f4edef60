/*
 * Gives typed access to the item_room_theme layout. inflate builds the view tree and passes the
 * root to bind, which looks up eleven children in a fixed order, including a NetworkImageView, a
 * UserLevelView and several text and image views. Three of them are kept as plain View, so the
 * layout can use any view type for those ids. When every lookup succeeds, the views go to the
 * constructor with the ConstraintLayout root; otherwise bind throws, naming the first id not
 * found.
 */
package app.room.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;

public final class RoomThemeItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUseStatus;

  @NonNull
  public final AppCompatImageView ivDelete;

  /**
   * Typed as View rather than an image type despite the name, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View ivLock;

  @NonNull
  public final View ivPreview;

  /**
   * Typed as the framework ImageView, unlike ivDelete, which is an AppCompatImageView. An
   * AppCompatImageView in the layout still passes the cast, since it extends ImageView.
   */
  @NonNull
  public final ImageView ivRemainTime;

  @NonNull
  public final NetworkImageView ivTheme;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final AppCompatTextView tvRemainTime;

  @NonNull
  public final AppCompatTextView tvReviewStatus;

  @NonNull
  public final AppCompatTextView tvUseStatus;

  @NonNull
  public final View vTopMask;

  public RoomThemeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUseStatus, @NonNull AppCompatImageView ivDelete,
      @NonNull View ivLock, @NonNull View ivPreview, @NonNull ImageView ivRemainTime,
      @NonNull NetworkImageView ivTheme, @NonNull UserLevelView levelView,
      @NonNull AppCompatTextView tvRemainTime, @NonNull AppCompatTextView tvReviewStatus,
      @NonNull AppCompatTextView tvUseStatus, @NonNull View vTopMask) {
    this.rootView = rootView;
    this.clUseStatus = clUseStatus;
    this.ivDelete = ivDelete;
    this.ivLock = ivLock;
    this.ivPreview = ivPreview;
    this.ivRemainTime = ivRemainTime;
    this.ivTheme = ivTheme;
    this.levelView = levelView;
    this.tvRemainTime = tvRemainTime;
    this.tvReviewStatus = tvReviewStatus;
    this.tvUseStatus = tvUseStatus;
    this.vTopMask = vTopMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RoomThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true, addView below attaches the view, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_room_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomThemeItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the throw after the block can name whichever lookup broke
    // out.
    int id;
    missingId: {
      id = R.id.cl_use_status;
      ConstraintLayout clUseStatus = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clUseStatus == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      // No cast here: iv_lock, iv_preview and v_top_mask only need to exist, so their declared
      // view type in the layout can change freely. Only a null result stops binding.
      View ivLock = ViewFinder.findView(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      View ivPreview = ViewFinder.findView(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_remain_time;
      ImageView ivRemainTime = (ImageView) ViewFinder.findView(rootView, id);
      if (ivRemainTime == null) {
        break missingId;
      }

      id = R.id.iv_theme;
      // Casts to the custom NetworkImageView type. A different view type under iv_theme throws
      // ClassCastException instead of the missing-view error.
      NetworkImageView ivTheme = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (ivTheme == null) {
        break missingId;
      }

      id = R.id.level_view;
      UserLevelView levelView = (UserLevelView) ViewFinder.findView(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      AppCompatTextView tvRemainTime = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_review_status;
      AppCompatTextView tvReviewStatus = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvReviewStatus == null) {
        break missingId;
      }

      id = R.id.tv_use_status;
      AppCompatTextView tvUseStatus = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvUseStatus == null) {
        break missingId;
      }

      id = R.id.v_top_mask;
      View vTopMask = ViewFinder.findView(rootView, id);
      if (vTopMask == null) {
        break missingId;
      }

      // Reached only after all eleven lookups found a view. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new RoomThemeItemBinding((ConstraintLayout) rootView, clUseStatus, ivDelete, ivLock,
          ivPreview, ivRemainTime, ivTheme, levelView, tvRemainTime, tvReviewStatus, tvUseStatus,
          vTopMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
