/*
 * Binds the family administrator screen layout to typed view references: a top bar, a search row
 * with an edit field, an icon and a clear button, a list, a hint and a select-count text, and a
 * bottom layout with a confirm button. inflate builds the layout from the
 * activity_family_administrator resource and passes its root to bind. bind resolves all ten
 * children by id and throws on the first one it cannot find. Every field is final and set once in
 * the constructor, and getView returns the root.
 */
package app.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.weparty.family.R;

import app.binding.base.ViewFinder;

public final class FamilyAdminBinding implements app.binding.base.ViewProvider {
  /**
   * The layout root passed to bind; getView returns this same object, and an attaching inflate
   * adds it to the parent.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView clearButton;

  @NonNull
  public final com.lanlatix.weparty.commonui.widget.CommonButton confirmButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout searchLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText searchEditText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView searchIcon;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.lanlatix.weparty.commonui.widget.CommonTopBar topBar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView adminSelectCountView;

  @NonNull
  public final com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView hintTextView;

  public FamilyAdminBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout bottomLayout,
      @NonNull androidx.appcompat.widget.AppCompatImageView clearButton,
      @NonNull com.lanlatix.weparty.commonui.widget.CommonButton confirmButton,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout searchLayout,
      @NonNull androidx.appcompat.widget.AppCompatEditText searchEditText,
      @NonNull androidx.appcompat.widget.AppCompatImageView searchIcon,
      @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
      @NonNull com.lanlatix.weparty.commonui.widget.CommonTopBar topBar,
      @NonNull androidx.appcompat.widget.AppCompatTextView adminSelectCountView,
      @NonNull com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView hintTextView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.clearButton = clearButton;
    this.confirmButton = confirmButton;
    this.searchLayout = searchLayout;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.adminSelectCountView = adminSelectCountView;
    this.hintTextView = hintTextView;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and is built without layout params from
   * a container; the caller must place it somewhere itself.
   */
  @NonNull
  public static FamilyAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attaching is requested, so the inflater
    // returns the layout root rather than the parent; the parent, if given, still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_family_administrator, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyAdminBinding bind(@NonNull View view) {
    // Holds the id of the lookup in progress; after a break it identifies the view that was not
    // found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path
    // below, so a single throw site serves every lookup.
    missingId: {
      id = R.id.bottom_layout;
      androidx.constraintlayout.widget.ConstraintLayout bottomLayout = ViewFinder.findView(view, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      androidx.appcompat.widget.AppCompatImageView clearButton = ViewFinder.findView(view, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      com.lanlatix.weparty.commonui.widget.CommonButton confirmButton = ViewFinder.findView(view, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cl_search;
      androidx.constraintlayout.widget.ConstraintLayout searchLayout = ViewFinder.findView(view, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.et_search;
      androidx.appcompat.widget.AppCompatEditText searchEditText = ViewFinder.findView(view, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.iv_search;
      androidx.appcompat.widget.AppCompatImageView searchIcon = ViewFinder.findView(view, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewFinder.findView(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      com.lanlatix.weparty.commonui.widget.CommonTopBar topBar = ViewFinder.findView(view, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_admin_select_count;
      androidx.appcompat.widget.AppCompatTextView adminSelectCountView = ViewFinder.findView(view, id);
      if (adminSelectCountView == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView hintTextView = ViewFinder.findView(view, id);
      if (hintTextView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the bound view to be a
      // ConstraintLayout, or a ClassCastException is thrown.
      return new FamilyAdminBinding((androidx.constraintlayout.widget.ConstraintLayout) view, bottomLayout, clearButton, confirmButton, searchLayout, searchEditText, searchIcon, recyclerView, topBar, adminSelectCountView, hintTextView);
    }
    // Example: if tv_hint is absent, id still holds the tv_hint id, getResourceName gives its full
    // name, and the message ends with that name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
