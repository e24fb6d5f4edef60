/*
 * Wraps an already inflated view tree whose root is a SlideLayout, giving typed access to a text
 * view, a RecyclerView, an edit field and a line view. Only bind is offered, so the caller
 * supplies the inflated root. bind checks the four children in order, and the constructor just
 * stores them.
 */
package app.account.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.account.R;
import com.lanlatix.frame.commonui.widget.SlideLayout;

public final class CountryChooserBinding implements ViewProvider {
  @NonNull
  public final SlideLayout rootView;

  @NonNull
  public final AppCompatTextView chooseCountry;

  @NonNull
  public final RecyclerView countryList;

  @NonNull
  public final AppCompatEditText searchEdit;

  @NonNull
  public final View slideLine;

  public CountryChooserBinding(@NonNull SlideLayout rootView,
      @NonNull AppCompatTextView chooseCountry, @NonNull RecyclerView countryList,
      @NonNull AppCompatEditText searchEdit, @NonNull View slideLine) {
    this.rootView = rootView;
    this.chooseCountry = chooseCountry;
    this.countryList = countryList;
    this.searchEdit = searchEdit;
    this.slideLine = slideLine;
  }

  @Override
  @NonNull
  public SlideLayout getView() {
    return rootView;
  }

  @NonNull
  public static CountryChooserBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: the first ID that resolves to null is the one reported, so
    // if both country_list and search_edit are missing, the message names country_list.
    missingId: {
      id = R.id.choose_country;
      AppCompatTextView chooseCountry = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (chooseCountry == null) {
        break missingId;
      }

      id = R.id.country_list;
      RecyclerView countryList = (RecyclerView) ViewFinder.findView(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.search_edit;
      AppCompatEditText searchEdit = (AppCompatEditText) ViewFinder.findView(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.slide_line;
      // Taken as a plain View, so any widget type at slide_line passes without a cast.
      View slideLine = ViewFinder.findView(rootView, id);
      if (slideLine == null) {
        break missingId;
      }

      // ClassCastException results here if rootView is not a SlideLayout, even after every child
      // was found.
      return new CountryChooserBinding((SlideLayout) rootView, chooseCountry, countryList,
          searchEdit, slideLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
