/*
 * Gives typed access to the banner preview screen. inflate loads activity_party_banner_preview and
 * adds it to a parent if asked. bind then checks btn_select, iv_banner and title_bar in that order
 * before storing them, or throws naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.party.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding for activity_party_banner_preview: the title bar, the uploaded banner and the button
 * that picks a replacement.
 */
public final class ActivityPartyBannerPreviewBinding implements ViewProvider {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonButton btnSelect;

  @NonNull
  public final NetworkImageView ivBanner;

  @NonNull
  public final CommonTopBar titleBar;

  /**
   * Public, unlike the other constructors, and it performs no checks. Views passed in directly
   * skip bind's null checks.
   */
  public ActivityPartyBannerPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButton btnSelect, @NonNull NetworkImageView ivBanner,
      @NonNull CommonTopBar titleBar) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.ivBanner = ivBanner;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  @NonNull
  public static ActivityPartyBannerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartyBannerPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, not the parent. Attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_party_banner_preview, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartyBannerPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. A failed lookup breaks out of the block with id still set,
    // and the lines after the block name that id in the exception.
    missingId: {
      id = R.id.btn_select;
      CommonButton btnSelect = ViewFinder.findView(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      NetworkImageView ivBanner = ViewFinder.findView(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTopBar titleBar = ViewFinder.findView(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPartyBannerPreviewBinding((LinearLayout) rootView, btnSelect, ivBanner,
          titleBar);
    }
    // getResourceName gives the id's package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
