/*
 * Binds the country item layout, exposing its divider, flag image and country label as typed
 * fields. inflate creates the layout without attaching it, optionally adds it to the parent, then
 * passes it to bind. bind looks up the three children by id and either builds the binding or
 * throws, naming the first missing id.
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

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.profile.R;

public final class CountryItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final NetworkImageView countryFlagIv;

  @NonNull
  public final AppCompatTextView countryText;

  /**
   * bottomLine is held as a plain View, so any view type under that id is accepted.
   */
  public CountryItemBinding(@NonNull ConstraintLayout root, @NonNull View bottomLine,
      @NonNull NetworkImageView countryFlagIv, @NonNull AppCompatTextView countryText) {
    this.root = root;
    this.bottomLine = bottomLine;
    this.countryFlagIv = countryFlagIv;
    this.countryText = countryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the root is attached only through the addView below, never twice.
    View root = inflater.inflate(R.layout.layout_country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Checks run bottom_line, then iv_country_flag, then tv_country. The first null ends the block
    // with id pointing at that view.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewFinder.findView(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_country_flag;
      NetworkImageView countryFlagIv = ViewFinder.findView(rootView, id);
      if (countryFlagIv == null) {
        break missingId;
      }

      id = R.id.tv_country;
      AppCompatTextView countryText = ViewFinder.findView(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      // The root itself is not looked up but cast directly, so the layout's top-level view must be
      // a ConstraintLayout.
      return new CountryItemBinding((ConstraintLayout) rootView, bottomLine, countryFlagIv,
          countryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
