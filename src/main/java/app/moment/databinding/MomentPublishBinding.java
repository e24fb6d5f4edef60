/*
 * Binds the publishing screen from activity_moment_publish under a LinearLayoutCompat root. It
 * holds the content edit text, a photo RecyclerView, cancel and send text views, and two
 * ConstraintLayout rows, each paired with a text view, for comment state and visible range. Either
 * inflate overload creates the layout and forwards it to bind, which resolves the eight children
 * in declaration order and throws on the first one missing. Every field is final and non-null once
 * constructed.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.moment.R;

public final class MomentPublishBinding implements ViewProvider {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clPubCommentState;

  @NonNull
  public final ConstraintLayout clPubVisibleRang;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvPubCommentState;

  @NonNull
  public final AppCompatTextView tvPubVisibleRange;

  /**
   * tvSend is a WenextTextView, not an AppCompatTextView like the other text fields, so the view
   * with this ID in the layout must be of that type for the cast in bind to pass.
   */
  @NonNull
  public final WenextTextView tvSend;

  public MomentPublishBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clPubCommentState, @NonNull ConstraintLayout clPubVisibleRang,
      @NonNull AppCompatEditText etContent, @NonNull RecyclerView rvPhoto,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvPubCommentState,
      @NonNull AppCompatTextView tvPubVisibleRange, @NonNull WenextTextView tvSend) {
    this.rootView = rootView;
    this.clPubCommentState = clPubCommentState;
    this.clPubVisibleRang = clPubVisibleRang;
    this.etContent = etContent;
    this.rvPhoto = rvPhoto;
    this.tvCancel = tvCancel;
    this.tvPubCommentState = tvPubCommentState;
    this.tvPubVisibleRange = tvPubVisibleRange;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getView() {
    return rootView;
  }

  @NonNull
  public static MomentPublishBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the same order as the fields. A layout missing both et_content and
    // tv_send reports only et_content, because the block exits at the first null.
    missingId: {
      id = R.id.cl_pub_comment_state;
      ConstraintLayout clPubCommentState = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clPubCommentState == null) {
        break missingId;
      }

      id = R.id.cl_pub_visible_rang;
      ConstraintLayout clPubVisibleRang = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clPubVisibleRang == null) {
        break missingId;
      }

      id = R.id.et_content;
      AppCompatEditText etContent = (AppCompatEditText) ViewFinder.findView(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      RecyclerView rvPhoto = (RecyclerView) ViewFinder.findView(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_pub_comment_state;
      AppCompatTextView tvPubCommentState = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvPubCommentState == null) {
        break missingId;
      }

      id = R.id.tv_pub_visible_range;
      AppCompatTextView tvPubVisibleRange = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvPubVisibleRange == null) {
        break missingId;
      }

      id = R.id.tv_send;
      WenextTextView tvSend = (WenextTextView) ViewFinder.findView(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The argument order must match the constructor; the two ConstraintLayouts share a type, as
      // do the three AppCompatTextViews, so swapping them would compile yet bind the wrong views.
      return new MomentPublishBinding((LinearLayoutCompat) rootView, clPubCommentState,
          clPubVisibleRang, etContent, rvPhoto, tvCancel, tvPubCommentState, tvPubVisibleRange,
          tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MomentPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // This shorthand inflates without a parent, so the root gets no layout params from a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than parent, which the
    // LinearLayoutCompat cast in bind needs; attaching, if requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_moment_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
