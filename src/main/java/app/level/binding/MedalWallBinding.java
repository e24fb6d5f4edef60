/*
 * Binds the medal wall screen under a ConstraintLayout root: a close icon, two title decoration
 * icons, obtained and not-obtained labels, a title and a pager of medals. bind checks all seven
 * children by ID in field order, stopping at the first one that comes back null and throwing a
 * NullPointerException with that ID's resource name. getView returns the root, and the fields are
 * final and set only by the constructor.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.level.R;

public final class MedalWallBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivTitleLeft;

  @NonNull
  public final AppCompatImageView ivTitleRight;

  @NonNull
  public final AppCompatTextView tvAlreadyObtain;

  @NonNull
  public final AppCompatTextView tvNotObtain;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * This pager is the androidx.viewpager ViewPager, not the ViewPager2 used in the avatar frame
   * list, so any adapter attached to it must suit that class.
   */
  @NonNull
  public final ViewPager vpMedals;

  public MedalWallBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivTitleLeft, @NonNull AppCompatImageView ivTitleRight,
      @NonNull AppCompatTextView tvAlreadyObtain, @NonNull AppCompatTextView tvNotObtain,
      @NonNull AppCompatTextView tvTitle, @NonNull ViewPager vpMedals) {
    this.root = root;
    this.ivClose = ivClose;
    this.ivTitleLeft = ivTitleLeft;
    this.ivTitleRight = ivTitleRight;
    this.tvAlreadyObtain = tvAlreadyObtain;
    this.tvNotObtain = tvNotObtain;
    this.tvTitle = tvTitle;
    this.vpMedals = vpMedals;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static MedalWallBinding bind(@NonNull View view) {
    int id;
    // The ID is stored before each lookup so the error path can report it; e.g. with iv_close and
    // iv_title_left found and iv_title_right missing, the third break leaves id at
    // R.id.iv_title_right.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_title_left;
      AppCompatImageView ivTitleLeft = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivTitleLeft == null) {
        break missingId;
      }

      id = R.id.iv_title_right;
      AppCompatImageView ivTitleRight = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivTitleRight == null) {
        break missingId;
      }

      id = R.id.tv_already_obtain;
      AppCompatTextView tvAlreadyObtain = (AppCompatTextView) ViewFinder.findView(view, id);
      if (tvAlreadyObtain == null) {
        break missingId;
      }

      id = R.id.tv_not_obtain;
      AppCompatTextView tvNotObtain = (AppCompatTextView) ViewFinder.findView(view, id);
      if (tvNotObtain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findView(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_medals;
      ViewPager vpMedals = (ViewPager) ViewFinder.findView(view, id);
      if (vpMedals == null) {
        break missingId;
      }

      // The root cast requires the given view to be a ConstraintLayout; a different root type
      // fails here with ClassCastException after every child lookup has already succeeded.
      return new MedalWallBinding((ConstraintLayout) view, ivClose, ivTitleLeft, ivTitleRight,
          tvAlreadyObtain, tvNotObtain, tvTitle, vpMedals);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
