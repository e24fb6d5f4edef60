/*
 * Wraps the views of the activity_moment_comment_type layout in one object, so callers reach each
 * child through a final field instead of repeated lookups. inflate creates the layout and hands
 * its root to bind, or bind is called directly on a view that already exists. bind looks up nine
 * children by id in a fixed order. It either builds the object from all of them or throws an
 * exception naming the first id it could not find.
 */
package app.moment.databinding;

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

import com.lanlatix.weparty.moment.R;

public final class MomentCommentTypeBinding implements ViewProvider {
  /**
   * Root of the layout, typed as ConstraintLayout because bind casts the view it receives to that
   * type; unlike the other fields it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBarTop;

  @NonNull
  public final ConstraintLayout clCommentForbid;

  @NonNull
  public final ConstraintLayout clCommentOpen;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final AppCompatImageView ivSelec1;

  @NonNull
  public final AppCompatImageView ivSelec2;

  @NonNull
  public final AppCompatTextView tvSend;

  @NonNull
  public final AppCompatTextView tvVisibleAll;

  @NonNull
  public final AppCompatTextView tvVisibleFriends;

  /**
   * Stores the given views as they are without checking them; only bind makes sure each one was
   * found before calling this.
   */
  public MomentCommentTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBarTop, @NonNull ConstraintLayout clCommentForbid,
      @NonNull ConstraintLayout clCommentOpen, @NonNull AppCompatImageView ivCancel,
      @NonNull AppCompatImageView ivSelec1, @NonNull AppCompatImageView ivSelec2,
      @NonNull AppCompatTextView tvSend, @NonNull AppCompatTextView tvVisibleAll,
      @NonNull AppCompatTextView tvVisibleFriends) {
    this.rootView = rootView;
    this.clBarTop = clBarTop;
    this.clCommentForbid = clCommentForbid;
    this.clCommentOpen = clCommentOpen;
    this.ivCancel = ivCancel;
    this.ivSelec1 = ivSelec1;
    this.ivSelec2 = ivSelec2;
    this.tvSend = tvSend;
    this.tvVisibleAll = tvVisibleAll;
    this.tvVisibleFriends = tvVisibleFriends;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MomentCommentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not turned into layout params
    // and nothing is attached, so whoever adds the view later must supply its params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentCommentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot is
    // always false so the call returns the layout root itself rather than the parent, which is
    // what bind casts. Attaching is done by hand below, and that needs a non-null parent when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_moment_comment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentCommentTypeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a failed lookup reports that id.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below; reaching the
    // return means all nine views were found. Lookups run in field order, so if both cl_bar_top
    // and tv_send are absent, the message names cl_bar_top.
    missingId: {
      id = R.id.cl_bar_top;
      ConstraintLayout clBarTop = ViewFinder.findView(rootView, id);
      if (clBarTop == null) {
        break missingId;
      }

      id = R.id.cl_comment_forbid;
      ConstraintLayout clCommentForbid = ViewFinder.findView(rootView, id);
      if (clCommentForbid == null) {
        break missingId;
      }

      id = R.id.cl_comment_open;
      ConstraintLayout clCommentOpen = ViewFinder.findView(rootView, id);
      if (clCommentOpen == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = ViewFinder.findView(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_selec_1;
      AppCompatImageView ivSelec1 = ViewFinder.findView(rootView, id);
      if (ivSelec1 == null) {
        break missingId;
      }

      id = R.id.iv_selec_2;
      AppCompatImageView ivSelec2 = ViewFinder.findView(rootView, id);
      if (ivSelec2 == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView tvSend = ViewFinder.findView(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_visible_all;
      AppCompatTextView tvVisibleAll = ViewFinder.findView(rootView, id);
      if (tvVisibleAll == null) {
        break missingId;
      }

      id = R.id.tv_visible_friends;
      AppCompatTextView tvVisibleFriends = ViewFinder.findView(rootView, id);
      if (tvVisibleFriends == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout, even when
      // every child was found.
      return new MomentCommentTypeBinding((ConstraintLayout) rootView, clBarTop, clCommentForbid,
          clCommentOpen, ivCancel, ivSelec1, ivSelec2, tvSend, tvVisibleAll, tvVisibleFriends);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
