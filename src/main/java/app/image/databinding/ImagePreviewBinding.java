/*
 * Holds typed references to the views of the image preview screen, so callers do not have to look
 * them up again. Either inflate overload builds the hierarchy and passes it to bind. A caller can
 * also hand an existing hierarchy straight to bind. bind resolves five required children by id,
 * then builds an immutable holder whose fields can never be null. If any child is absent, binding
 * stops with a NullPointerException naming that id. getView returns the root so the holder can act
 * as a ViewProvider.
 */
package app.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.lanlatix.weparty.image.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ImagePreviewBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatTextView reportTv;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout topCl;

  @NonNull
  public final ViewPager vpImages;

  public ImagePreviewBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView back,
      @NonNull AppCompatTextView reportTv,
      @NonNull AppCompatTextView title,
      @NonNull ConstraintLayout topCl,
      @NonNull ViewPager vpImages) {
    this.rootView = rootView;
    this.back = back;
    this.reportTv = reportTv;
    this.title = title;
    this.topCl = topCl;
    this.vpImages = vpImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code parent} is {@code null} and
   * {@code attachToParent} is true.
   */
  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself rather than parent, while parent
    // still supplies layout params. Attaching afterwards keeps bind working on this root, because
    // the ConstraintLayout cast in bind would fail if it were given the parent.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the specified view hierarchy into a new view binding instance.
   */
  @NonNull
  public static ImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this labeled block, past the constructor, to the error path.
    // id is set before every lookup, so it names the first view that failed. For example, if back
    // is found but report_tv is not, the message names report_tv.
    missingId: {
      id = R.id.back;
      ImageView back = ViewFinder.findView(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.report_tv;
      AppCompatTextView reportTv = ViewFinder.findView(rootView, id);
      if (reportTv == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewFinder.findView(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_cl;
      ConstraintLayout topCl = ViewFinder.findView(rootView, id);
      if (topCl == null) {
        break missingId;
      }

      id = R.id.vp_images;
      ViewPager vpImages = ViewFinder.findView(rootView, id);
      if (vpImages == null) {
        break missingId;
      }

      // The cast runs only after all five children were found. A root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new ImagePreviewBinding((ConstraintLayout) rootView, back, reportTv, title, topCl, vpImages);
    }
    // getResourceName turns the failing int id back into its readable package-qualified name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
