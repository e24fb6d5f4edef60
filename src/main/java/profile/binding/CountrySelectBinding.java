/*
 * Binds the activity_country_select layout so its country list and top bar are available as typed
 * fields next to the root ConstraintLayout. inflate builds the tree and calls bind, which looks up
 * rv_country and then top_bar and throws on the first one absent. bind alone also works on an
 * already inflated root.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.profile.R;

public final class CountrySelectBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView countryList;

  @NonNull
  public final CommonTopBar topBar;

  public CountrySelectBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView countryList, @NonNull CommonTopBar topBar) {
    this.root = root;
    this.countryList = countryList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static CountrySelectBinding bind(@NonNull View view) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. A missing
    // top_bar, for example, yields a message naming top_bar rather than rv_country.
    missingId: {
      id = R.id.rv_country;
      RecyclerView countryList = (RecyclerView) ViewFinder.findView(view, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(view, id);
      if (topBar == null) {
        break missingId;
      }

      return new CountrySelectBinding((ConstraintLayout) view, countryList, topBar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CountrySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountrySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here so that the returned view is the layout root that bind expects.
    // Attaching is done afterwards, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_country_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
