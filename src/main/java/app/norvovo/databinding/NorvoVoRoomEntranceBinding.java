/*
 * Binds the betting PK room entrance layout: a root plus twenty-one children, including expanded
 * and collapsed containers, count-down areas, left and right avatars with name and id texts, a
 * progress view and an SVGA background view. inflate adds the layout into a caller's parent and
 * binds against that parent, while bind accepts any view that already contains these children.
 * Lookups run in a fixed order and stop at the first absent child. That child is reported by
 * resource name in a NullPointerException, so a successfully built binding has every field set.
 */
package app.norvovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.norvovo.R;
import com.lanlatix.weparty.norvovo.widget.NorvoVoProgressView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class NorvoVoRoomEntranceBinding implements ViewProvider {
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout clCollapse;

  @NonNull
  public final ConstraintLayout clCountDown;

  @NonNull
  public final ConstraintLayout clExpand;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatImageView ivCollapse;

  @NonNull
  public final AvatarView ivCollapseLeft;

  @NonNull
  public final AvatarView ivCollapseRight;

  @NonNull
  public final AppCompatImageView ivCountDown;

  @NonNull
  public final AvatarView ivLeft;

  @NonNull
  public final AvatarView ivRight;

  /**
   * This field is a NorvoVoProgressView found under R.id.v_progress, the same id
   * NorvoVoProgressBinding uses for its PkProgress. The two layouts give that id to different view
   * classes, so code must not assume one type for it.
   */
  @NonNull
  public final NorvoVoProgressView progress;

  @NonNull
  public final WenextSvgaView svgaBg;

  @NonNull
  public final AppCompatTextView tvCollapseCountDown;

  @NonNull
  public final AppCompatTextView tvCountDown;

  @NonNull
  public final AppCompatTextView tvIdLeft;

  @NonNull
  public final AppCompatTextView tvIdRight;

  @NonNull
  public final AppCompatTextView tvNameLeft;

  @NonNull
  public final AppCompatTextView tvNameRight;

  /**
   * vCenterLine is a ConstraintLayout Guideline, a helper that draws nothing. It is still
   * required, so binding fails if the layout drops it.
   */
  @NonNull
  public final Guideline vCenterLine;

  /**
   * vCollapseBg and vCollapseClick are typed only as View, so bind casts nothing for them and any
   * view class under those ids is accepted.
   */
  @NonNull
  public final View vCollapseBg;

  @NonNull
  public final View vCollapseClick;

  /**
   * progress is taken as the last argument even though its field is declared among the others. The
   * bind call below and any direct caller must follow this parameter order.
   */
  public NorvoVoRoomEntranceBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clCollapse, @NonNull ConstraintLayout clCountDown,
      @NonNull ConstraintLayout clExpand, @NonNull ConstraintLayout clTop,
      @NonNull AppCompatImageView ivCollapse, @NonNull AvatarView ivCollapseLeft,
      @NonNull AvatarView ivCollapseRight, @NonNull AppCompatImageView ivCountDown,
      @NonNull AvatarView ivLeft, @NonNull AvatarView ivRight,
      @NonNull WenextSvgaView svgaBg,
      @NonNull AppCompatTextView tvCollapseCountDown, @NonNull AppCompatTextView tvCountDown,
      @NonNull AppCompatTextView tvIdLeft, @NonNull AppCompatTextView tvIdRight,
      @NonNull AppCompatTextView tvNameLeft, @NonNull AppCompatTextView tvNameRight,
      @NonNull Guideline vCenterLine, @NonNull View vCollapseBg, @NonNull View vCollapseClick,
      @NonNull NorvoVoProgressView progress) {
    this.rootView = rootView;
    this.clCollapse = clCollapse;
    this.clCountDown = clCountDown;
    this.clExpand = clExpand;
    this.clTop = clTop;
    this.ivCollapse = ivCollapse;
    this.ivCollapseLeft = ivCollapseLeft;
    this.ivCollapseRight = ivCollapseRight;
    this.ivCountDown = ivCountDown;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.svgaBg = svgaBg;
    this.tvCollapseCountDown = tvCollapseCountDown;
    this.tvCountDown = tvCountDown;
    this.tvIdLeft = tvIdLeft;
    this.tvIdRight = tvIdRight;
    this.tvNameLeft = tvNameLeft;
    this.tvNameRight = tvNameRight;
    this.vCenterLine = vCenterLine;
    this.vCollapseBg = vCollapseBg;
    this.vCollapseClick = vCollapseClick;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NorvoVoRoomEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here before inflation
    // begins.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this overload attaches the layout's views to parent and returns
    // parent, so the result is not needed.
    inflater.inflate(R.layout.layout_betting_pk_room_entrance_view, parent);
    // bind receives parent, so rootView and getRoot() are the caller's container, not a view made
    // by this method.
    return bind(parent);
  }

  @NonNull
  public static NorvoVoRoomEntranceBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id of the first view not found
    int id;
    missingId: {
      // Order matters only for error reporting: with cl_collapse and v_progress both absent, the
      // exception names cl_collapse because it is checked first.
      id = R.id.cl_collapse;
      ConstraintLayout clCollapse = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (clCollapse == null) {
        break missingId;
      }

      id = R.id.cl_count_down;
      ConstraintLayout clCountDown = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (clCountDown == null) {
        break missingId;
      }

      id = R.id.cl_expand;
      ConstraintLayout clExpand = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (clExpand == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_collapse;
      AppCompatImageView ivCollapse = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivCollapse == null) {
        break missingId;
      }

      id = R.id.iv_collapse_left;
      AvatarView ivCollapseLeft = (AvatarView) ViewFinder.findChildViewById(rootView, id);
      if (ivCollapseLeft == null) {
        break missingId;
      }

      id = R.id.iv_collapse_right;
      AvatarView ivCollapseRight = (AvatarView) ViewFinder.findChildViewById(rootView, id);
      if (ivCollapseRight == null) {
        break missingId;
      }

      id = R.id.iv_count_down;
      AppCompatImageView ivCountDown = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivCountDown == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AvatarView ivLeft = (AvatarView) ViewFinder.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AvatarView ivRight = (AvatarView) ViewFinder.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.svga_bg;
      WenextSvgaView svgaBg = (WenextSvgaView) ViewFinder.findChildViewById(rootView, id);
      if (svgaBg == null) {
        break missingId;
      }

      id = R.id.tv_collapse_count_down;
      AppCompatTextView tvCollapseCountDown = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvCollapseCountDown == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      AppCompatTextView tvCountDown = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_id_left;
      AppCompatTextView tvIdLeft = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvIdLeft == null) {
        break missingId;
      }

      id = R.id.tv_id_right;
      AppCompatTextView tvIdRight = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvIdRight == null) {
        break missingId;
      }

      id = R.id.tv_name_left;
      AppCompatTextView tvNameLeft = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvNameLeft == null) {
        break missingId;
      }

      id = R.id.tv_name_right;
      AppCompatTextView tvNameRight = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvNameRight == null) {
        break missingId;
      }

      id = R.id.v_center_line;
      // If a view of another class carries this id, the cast throws ClassCastException instead of
      // the missing-view exception below; the same holds for each cast lookup.
      Guideline vCenterLine = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (vCenterLine == null) {
        break missingId;
      }

      id = R.id.v_collapse_bg;
      // There is no cast for this id, so a missing view is the only failure that can stop binding
      // at this step.
      View vCollapseBg = ViewFinder.findChildViewById(rootView, id);
      if (vCollapseBg == null) {
        break missingId;
      }

      id = R.id.v_collapse_click;
      View vCollapseClick = ViewFinder.findChildViewById(rootView, id);
      if (vCollapseClick == null) {
        break missingId;
      }

      id = R.id.v_progress;
      NorvoVoProgressView progress = (NorvoVoProgressView) ViewFinder.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // This line is reached only when all twenty-one lookups succeeded, so every argument is
      // non-null and matches the @NonNull fields.
      return new NorvoVoRoomEntranceBinding(rootView, clCollapse, clCountDown, clExpand, clTop,
          ivCollapse, ivCollapseLeft, ivCollapseRight, ivCountDown, ivLeft, ivRight,
          svgaBg, tvCollapseCountDown, tvCountDown, tvIdLeft, tvIdRight, tvNameLeft, tvNameRight,
          vCenterLine, vCollapseBg, vCollapseClick, progress);
    }
    // This line is reached only through a break. id still holds the value assigned just before the
    // failing lookup, so the message names exactly that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
