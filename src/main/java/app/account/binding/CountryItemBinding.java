/*
 * Holds typed references to the root and four child views of the item_country layout, so callers
 * reach them without repeated lookups. inflate builds the layout and passes its root to bind. bind
 * looks up each child by id in a fixed order and builds the holder only when all four are found;
 * otherwise it throws a NullPointerException naming the first absent resource.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.account.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class CountryItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView areaCode;

  @NonNull
  public final AppCompatTextView englishCountry;

  @NonNull
  public final AppCompatTextView localeCountry;

  @NonNull
  public final NetworkImageView nationalFlag;

  public CountryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView areaCode, @NonNull AppCompatTextView englishCountry,
      @NonNull AppCompatTextView localeCountry, @NonNull NetworkImageView nationalFlag) {
    this.rootView = rootView;
    this.areaCode = areaCode;
    this.englishCountry = englishCountry;
    this.localeCountry = localeCountry;
    this.nationalFlag = nationalFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static CountryItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the child that came back null.
    int id;
    missingId: {
      id = R.id.area_code;
      AppCompatTextView areaCode = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (areaCode == null) {
        break missingId;
      }

      id = R.id.english_country;
      AppCompatTextView englishCountry = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (englishCountry == null) {
        break missingId;
      }

      id = R.id.locale_country;
      AppCompatTextView localeCountry = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (localeCountry == null) {
        break missingId;
      }

      id = R.id.national_flag;
      NetworkImageView nationalFlag = (NetworkImageView) ViewFinder.findView(rootView, id);
      if (nationalFlag == null) {
        break missingId;
      }

      // The argument is cast rather than searched, so the layout's top element must be a
      // ConstraintLayout or this throws ClassCastException.
      return new CountryItemBinding((ConstraintLayout) rootView, areaCode, englishCountry,
          localeCountry, nationalFlag);
    }
    // If area_code and english_country resolve but locale_country does not, id still holds
    // R.id.locale_country, and national_flag is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view separately keeps bind working on the inflated root, since
    // inflating with attach would return parent instead. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
