/*
 * Binds the couple item layout, which has twenty required views under a ConstraintLayout root.
 * They form matching my and couple sets (avatar, avatar frame, name container, name text and
 * online wave image), plus background, grade, intimacy, showcase and time views. inflate builds
 * the layout and passes its root to bind. bind looks up each child in field order and throws a
 * NullPointerException naming the first ID it cannot find. getRoot and getView both return the
 * root.
 */
package couple.databinding;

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

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.couple.R;
import com.lanlatix.weparty.couple.view.CoupleIntimacyExpView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class CoupleItemBinding implements ViewBinding, app.binding.base.ViewProvider {
  /**
   * The layout's root. It is passed in by bind as the view the lookups search, so it is never null
   * once constructed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ConstraintLayout clCoupleName;

  @NonNull
  public final ConstraintLayout clMyName;

  /**
   * Paired with myAvatar below. The two avatars have the same type, and each sits next to its own
   * frame, name container and name text field.
   */
  @NonNull
  public final AvatarView coupleAvatar;

  @NonNull
  public final AppCompatImageView coupleAvatarFrame;

  @NonNull
  public final AppCompatTextView cpShowcase;

  @NonNull
  public final CoupleIntimacyExpView intimacyExp;

  @NonNull
  public final NetworkImageView ivBg;

  @NonNull
  public final NetworkImageView ivCoupleOnlineWave;

  @NonNull
  public final NetworkImageView ivGrade;

  /**
   * ivGradeSvga and svgaBg use WenextSvgaView rather than NetworkImageView. Code that sets images
   * on the other iv fields cannot treat these two the same way.
   */
  @NonNull
  public final WenextSvgaView ivGradeSvga;

  @NonNull
  public final NetworkImageView ivGradeTop;

  @NonNull
  public final NetworkImageView ivOnlineWave;

  @NonNull
  public final AvatarView myAvatar;

  @NonNull
  public final AppCompatImageView myAvatarFrame;

  @NonNull
  public final WenextSvgaView svgaBg;

  @NonNull
  public final UserNameTextView tvCoupleName;

  @NonNull
  public final UserNameTextView tvMyName;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * The constructor stores references and does not check them. Only bind enforces that every view
   * exists.
   */
  public CoupleItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBg,
      @NonNull ConstraintLayout clCoupleName, @NonNull ConstraintLayout clMyName,
      @NonNull AvatarView coupleAvatar, @NonNull AppCompatImageView coupleAvatarFrame,
      @NonNull AppCompatTextView cpShowcase, @NonNull CoupleIntimacyExpView intimacyExp,
      @NonNull NetworkImageView ivBg, @NonNull NetworkImageView ivCoupleOnlineWave,
      @NonNull NetworkImageView ivGrade, @NonNull WenextSvgaView ivGradeSvga,
      @NonNull NetworkImageView ivGradeTop, @NonNull NetworkImageView ivOnlineWave,
      @NonNull AvatarView myAvatar, @NonNull AppCompatImageView myAvatarFrame,
      @NonNull WenextSvgaView svgaBg, @NonNull UserNameTextView tvCoupleName,
      @NonNull UserNameTextView tvMyName, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.clCoupleName = clCoupleName;
    this.clMyName = clMyName;
    this.coupleAvatar = coupleAvatar;
    this.coupleAvatarFrame = coupleAvatarFrame;
    this.cpShowcase = cpShowcase;
    this.intimacyExp = intimacyExp;
    this.ivBg = ivBg;
    this.ivCoupleOnlineWave = ivCoupleOnlineWave;
    this.ivGrade = ivGrade;
    this.ivGradeSvga = ivGradeSvga;
    this.ivGradeTop = ivGradeTop;
    this.ivOnlineWave = ivOnlineWave;
    this.myAvatar = myAvatar;
    this.myAvatarFrame = myAvatarFrame;
    this.svgaBg = svgaBg;
    this.tvCoupleName = tvCoupleName;
    this.tvMyName = tvMyName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static CoupleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent can provide layout parameters. If attachToParent is true,
    // parent must be non-null because addView is called on it below.
    View root = inflater.inflate(R.layout.layout_couple_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before searching, so a null result breaks out of this block
    // with id naming exactly the view that is absent.
    missingId: {
      // The three ConstraintLayout containers are checked first. A layout lacking cl_bg fails here
      // before any image or text view is examined.
      id = R.id.cl_bg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.cl_couple_name;
      ConstraintLayout clCoupleName = ViewBindings.findChildViewById(rootView, id);
      if (clCoupleName == null) {
        break missingId;
      }

      id = R.id.cl_my_name;
      ConstraintLayout clMyName = ViewBindings.findChildViewById(rootView, id);
      if (clMyName == null) {
        break missingId;
      }

      // The couple avatar and its frame come before the my avatar and its frame. When both sets
      // are incomplete, the reported error names a couple view first.
      id = R.id.couple_avatar;
      AvatarView coupleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (coupleAvatar == null) {
        break missingId;
      }

      id = R.id.couple_avatar_frame;
      AppCompatImageView coupleAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (coupleAvatarFrame == null) {
        break missingId;
      }

      id = R.id.cp_showcase;
      AppCompatTextView cpShowcase = ViewBindings.findChildViewById(rootView, id);
      if (cpShowcase == null) {
        break missingId;
      }

      // intimacy_exp must be found as a CoupleIntimacyExpView. findChildViewById is generic, so a
      // view of another type under this ID would fail at the assignment with ClassCastException,
      // not with the missing-view error.
      id = R.id.intimacy_exp;
      CoupleIntimacyExpView intimacyExp = ViewBindings.findChildViewById(rootView, id);
      if (intimacyExp == null) {
        break missingId;
      }

      // The four NetworkImageView lookups (iv_bg, iv_couple_online_wave, iv_grade, iv_grade_top)
      // are interleaved with the svga grade view in field order, not grouped by type.
      id = R.id.iv_bg;
      NetworkImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_couple_online_wave;
      NetworkImageView ivCoupleOnlineWave = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupleOnlineWave == null) {
        break missingId;
      }

      id = R.id.iv_grade;
      NetworkImageView ivGrade = ViewBindings.findChildViewById(rootView, id);
      if (ivGrade == null) {
        break missingId;
      }

      id = R.id.iv_grade_svga;
      WenextSvgaView ivGradeSvga = ViewBindings.findChildViewById(rootView, id);
      if (ivGradeSvga == null) {
        break missingId;
      }

      id = R.id.iv_grade_top;
      NetworkImageView ivGradeTop = ViewBindings.findChildViewById(rootView, id);
      if (ivGradeTop == null) {
        break missingId;
      }

      // iv_online_wave is the my-side counterpart of iv_couple_online_wave. The two are checked
      // far apart because lookups follow alphabetical field order.
      id = R.id.iv_online_wave;
      NetworkImageView ivOnlineWave = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineWave == null) {
        break missingId;
      }

      id = R.id.my_avatar;
      AvatarView myAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.my_avatar_frame;
      AppCompatImageView myAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (myAvatarFrame == null) {
        break missingId;
      }

      // svga_bg is the second WenextSvgaView. Like ivGradeSvga, it is required, and a missing one
      // stops the lookups before either name text view is checked.
      id = R.id.svga_bg;
      WenextSvgaView svgaBg = ViewBindings.findChildViewById(rootView, id);
      if (svgaBg == null) {
        break missingId;
      }

      id = R.id.tv_couple_name;
      UserNameTextView tvCoupleName = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupleName == null) {
        break missingId;
      }

      id = R.id.tv_my_name;
      UserNameTextView tvMyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyName == null) {
        break missingId;
      }

      // tv_time is checked last, so it is reported missing only when all nineteen earlier views
      // were found.
      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout. The argument order must match the
      // constructor, which takes two pairs of same-typed views (the two UserNameTextView and the
      // two AvatarView parameters) that the compiler cannot tell apart if swapped.
      return new CoupleItemBinding((ConstraintLayout) rootView, clBg, clCoupleName, clMyName,
          coupleAvatar, coupleAvatarFrame, cpShowcase, intimacyExp, ivBg, ivCoupleOnlineWave,
          ivGrade, ivGradeSvga, ivGradeTop, ivOnlineWave, myAvatar, myAvatarFrame, svgaBg,
          tvCoupleName, tvMyName, tvTime);
    }
    // For example, a layout missing both my_avatar and tv_time reaches this point with id equal to
    // R.id.my_avatar, because that lookup comes first and the block exits immediately.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
