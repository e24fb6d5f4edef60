/*
 * Binds the activity_profile_cover_preview layout, exposing a skip text, a top bar, a cover change
 * tip and a Banner beside the root ConstraintLayout. inflate creates the tree and calls bind,
 * which requires all four children by id and throws on the first absent one. The binding then only
 * holds the references and returns the root from getView.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.commonui.widget.banner.Banner;
import com.lanlatix.weparty.profile.R;

public final class ProfileCoverPreviewBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Bound from cl_svip_skip yet typed and cast as AppCompatTextView, so the view under that id
   * must be a text view.
   */
  @NonNull
  public final AppCompatTextView skipView;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView changeCoverTip;

  /**
   * Bound from vp_images; a view of any type other than Banner there fails the cast in bind.
   */
  @NonNull
  public final Banner coverBanner;

  public ProfileCoverPreviewBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView skipView, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView changeCoverTip, @NonNull Banner coverBanner) {
    this.root = root;
    this.skipView = skipView;
    this.topBar = topBar;
    this.changeCoverTip = changeCoverTip;
    this.coverBanner = coverBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ProfileCoverPreviewBinding bind(@NonNull View view) {
    int id;
    // A null from any lookup breaks out with id still set to that lookup's id. If
    // tv_change_profile_cover is missing, the error names it and vp_images is never checked.
    missingId: {
      id = R.id.cl_svip_skip;
      AppCompatTextView skipView = (AppCompatTextView) ViewFinder.findView(view, id);
      if (skipView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(view, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_change_profile_cover;
      AppCompatTextView changeCoverTip = (AppCompatTextView) ViewFinder.findView(view, id);
      if (changeCoverTip == null) {
        break missingId;
      }

      id = R.id.vp_images;
      Banner coverBanner = (Banner) ViewFinder.findView(view, id);
      if (coverBanner == null) {
        break missingId;
      }

      return new ProfileCoverPreviewBinding((ConstraintLayout) view, skipView, topBar,
          changeCoverTip, coverBanner);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileCoverPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCoverPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the returned view is the layout root that bind must receive. A
    // true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_profile_cover_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
