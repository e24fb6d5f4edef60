/*
 * Binds the activity_family_member_list layout. The layout has a top bar, a search area with an
 * edit field, a search icon and a clear button, a marquee hint text and a RecyclerView. Both
 * inflate overloads end in bind, which searches for the seven ids in field order. If all seven are
 * found, bind returns a binding whose fields never change. Otherwise it throws a
 * NullPointerException naming the first missing id. Callers then reach the views through the
 * fields, and getView returns the root to place in an activity or parent.
 */
package app.family.databinding;

import androidx.viewbinding.ViewBindings;
import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.family.R;

public final class FamilyMemberListBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClear;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AutoMarqueeTextView tvHint;

  public FamilyMemberListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClear, @NonNull ConstraintLayout clSearch,
      @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageView ivSearch,
      @NonNull RecyclerView recyclerView, @NonNull CommonTopBar topBar,
      @NonNull AutoMarqueeTextView tvHint) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static FamilyMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // This short form passes no parent and no attach, so the root gets no layout parameters from a
    // parent and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent; that root is what bind needs and what the cast to ConstraintLayout expects.
    View root = inflater.inflate(R.layout.activity_family_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit. id is reassigned before each search,
    // so after a break it names exactly the view not found.
    missingId: {
      id = R.id.btn_clear;
      AppCompatImageView btnClear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // This id is recyclerView, in camel case, which is a different resource from recycler_view
      // used by other bindings in this package; renaming it in the layout must be matched here.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AutoMarqueeTextView tvHint = (AutoMarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The root is cast without a check; if the layout's top element is not a ConstraintLayout
      // this throws ClassCastException instead of the missing-view error.
      return new FamilyMemberListBinding((ConstraintLayout) rootView, btnClear, clSearch, etSearch,
          ivSearch, recyclerView, topBar, tvHint);
    }
    // Reached only through a break; getResourceName converts the id left there into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
