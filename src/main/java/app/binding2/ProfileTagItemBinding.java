/*
 * Wraps one profile tag row, an icon and its text under a LinearLayout root, created either by
 * inflate or by bind on an existing row.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;

/**
 * Binding for one profile tag (layout_profile_tag_item): an icon and a text in a row.
 */
public final class ProfileTagItemBinding implements ViewProvider {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NetworkImageView icon;

  @NonNull
  public final TextView text;

  public ProfileTagItemBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView icon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true. The row is inflated detached so it takes
   * parent's layout params, then added explicitly.
   */
  @NonNull
  public static ProfileTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_profile_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileTagItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup; after a break it holds the id of the first view not found,
    // checking icon before text.
    int id;
    missingId: {
      id = R.id.icon;
      NetworkImageView icon = ViewFinder.findView(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewFinder.findView(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Both views exist; the cast requires the root to be a LinearLayout.
      return new ProfileTagItemBinding((LinearLayout) rootView, icon, text);
    }
    // getResourceName gives the package:id/name form of that id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
