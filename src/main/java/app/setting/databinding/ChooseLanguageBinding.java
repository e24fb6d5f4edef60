/*
 * Binds the activity_choose_language layout. inflate builds the tree and hands its root to bind,
 * which looks up the choice list, top bar and save text view in that order and stores them as
 * final fields. A missing view stops the lookup at once and ends in a NullPointerException naming
 * that view's resource, so a binding is never returned with a null field.
 */
package app.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.commonui.widget.choicelist.CommonChoiceListView;
import com.lanlatix.weparty.setting.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChooseLanguageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by the ID rvChoice, which differs from the field name, so renaming either the field or
   * the layout ID must keep this lookup in step.
   */
  @NonNull
  public final CommonChoiceListView choiceList;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvSave;

  public ChooseLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonChoiceListView choiceList, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView tvSave) {
    this.rootView = rootView;
    this.choiceList = choiceList;
    this.topBar = topBar;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that bind receives the inflated layout root, not the parent.
    // Attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseLanguageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first null among the choice list, top bar and save view stops the search, and id still
    // holds that view's ID.
    missingId: {
      id = R.id.rvChoice;
      CommonChoiceListView choiceList = ViewBindings.findChildViewById(rootView, id);
      if (choiceList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ChooseLanguageBinding((ConstraintLayout) rootView, choiceList, topBar, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
