/*
 * Holds typed references to twenty views of one layout, the ConstraintLayout root plus nineteen
 * children, so callers can reach them without repeated lookups. The static bind method is the
 * entry point: given a root that the caller has already inflated, it finds each required child in
 * a fixed order. If all are present, it builds the binding through the constructor; otherwise it
 * throws, naming the first id it could not find. Every field is final and assigned once in the
 * constructor, and getRoot hands the stored root back to ViewBinding users.
 */
package app.eldevia.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.eldevia.R;

public final class EldeViaBinding implements ViewBinding {
  /**
   * The top-level view of the layout. bind fills it by casting the view it was given, so it is the
   * same object the child lookups searched under, not a view found by id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clBtn;

  @NonNull
  public final ConstraintLayout clCountDown;

  @NonNull
  public final ConstraintLayout clGrab;

  @NonNull
  public final ConstraintLayout clMyResult;

  @NonNull
  public final ConstraintLayout clRank;

  @NonNull
  public final ConstraintLayout clSuccessRate;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivResult;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final RecyclerView rvOtherResult;

  @NonNull
  public final AppCompatTextView tvBtn;

  @NonNull
  public final AppCompatTextView tvCountDown;

  @NonNull
  public final AppCompatTextView tvGrab;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRank;

  @NonNull
  public final AppCompatTextView tvSuccessRate;

  @NonNull
  public final View vBottomContentSpace;

  @NonNull
  public final View vMyResultLine;

  public EldeViaBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clBtn,
      @NonNull ConstraintLayout clCountDown, @NonNull ConstraintLayout clGrab,
      @NonNull ConstraintLayout clMyResult, @NonNull ConstraintLayout clRank,
      @NonNull ConstraintLayout clSuccessRate, @NonNull AvatarView ivAvatar,
      @NonNull AppCompatImageView ivResult, @NonNull AppCompatImageView ivTitle,
      @NonNull AppCompatImageView ivTopBg, @NonNull RecyclerView rvOtherResult,
      @NonNull AppCompatTextView tvBtn, @NonNull AppCompatTextView tvCountDown,
      @NonNull AppCompatTextView tvGrab, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvRank, @NonNull AppCompatTextView tvSuccessRate,
      @NonNull View vBottomContentSpace, @NonNull View vMyResultLine) {
    this.root = root;
    this.clBtn = clBtn;
    this.clCountDown = clCountDown;
    this.clGrab = clGrab;
    this.clMyResult = clMyResult;
    this.clRank = clRank;
    this.clSuccessRate = clSuccessRate;
    this.ivAvatar = ivAvatar;
    this.ivResult = ivResult;
    this.ivTitle = ivTitle;
    this.ivTopBg = ivTopBg;
    this.rvOtherResult = rvOtherResult;
    this.tvBtn = tvBtn;
    this.tvCountDown = tvCountDown;
    this.tvGrab = tvGrab;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvSuccessRate = tvSuccessRate;
    this.vBottomContentSpace = vBottomContentSpace;
    this.vMyResultLine = vMyResultLine;
  }

  /**
   * Satisfies ViewBinding by returning the root stored at construction, typed as ConstraintLayout
   * rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Looks up the nineteen children by id in a fixed order and returns a binding holding them and
   * the root. The first id with no matching view ends the search, so when several are absent only
   * the earliest in this order is reported; for example, if both cl_rank and tv_name are missing,
   * the message names cl_rank.
   */
  @NonNull
  public static EldeViaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Every failed lookup breaks out of this labelled block. That skips the constructor call and
    // lands at the exception below, with id still holding the view that was not found.
    missingId: {
      id = R.id.cl_btn;
      // findChildViewById is generic, so assigning its result to a ConstraintLayout variable
      // inserts a checked cast. A view with this id but of another class raises ClassCastException
      // here instead of yielding null.
      ConstraintLayout clBtn = ViewBindings.findChildViewById(rootView, id);
      if (clBtn == null) {
        break missingId;
      }

      id = R.id.cl_count_down;
      ConstraintLayout clCountDown = ViewBindings.findChildViewById(rootView, id);
      if (clCountDown == null) {
        break missingId;
      }

      id = R.id.cl_grab;
      ConstraintLayout clGrab = ViewBindings.findChildViewById(rootView, id);
      if (clGrab == null) {
        break missingId;
      }

      id = R.id.cl_my_result;
      ConstraintLayout clMyResult = ViewBindings.findChildViewById(rootView, id);
      if (clMyResult == null) {
        break missingId;
      }

      id = R.id.cl_rank;
      ConstraintLayout clRank = ViewBindings.findChildViewById(rootView, id);
      if (clRank == null) {
        break missingId;
      }

      id = R.id.cl_success_rate;
      ConstraintLayout clSuccessRate = ViewBindings.findChildViewById(rootView, id);
      if (clSuccessRate == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The view under iv_avatar must be an AvatarView or a subclass of it, or the typed
      // assignment throws ClassCastException.
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_result;
      AppCompatImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.rv_other_result;
      RecyclerView rvOtherResult = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherResult == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      AppCompatTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      AppCompatTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_grab;
      AppCompatTextView tvGrab = ViewBindings.findChildViewById(rootView, id);
      if (tvGrab == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      AppCompatTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_success_rate;
      AppCompatTextView tvSuccessRate = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessRate == null) {
        break missingId;
      }

      id = R.id.v_bottom_content_space;
      View vBottomContentSpace = ViewBindings.findChildViewById(rootView, id);
      if (vBottomContentSpace == null) {
        break missingId;
      }

      id = R.id.v_my_result_line;
      View vMyResultLine = ViewBindings.findChildViewById(rootView, id);
      if (vMyResultLine == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The cast still requires the view
      // passed to bind to be a ConstraintLayout; otherwise ClassCastException is thrown even
      // though every child was found.
      return new EldeViaBinding((ConstraintLayout) rootView, clBtn, clCountDown, clGrab,
          clMyResult, clRank, clSuccessRate, ivAvatar, ivResult, ivTitle, ivTopBg, rvOtherResult,
          tvBtn, tvCountDown, tvGrab, tvName, tvRank, tvSuccessRate, vBottomContentSpace,
          vMyResultLine);
    }
    // Turns the numeric id left by the failed lookup into its full resource name for the message.
    // getResourceName throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals that the layout lacks a view this class requires. The resource
    // name in the message identifies which entry is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
