/*
 * Holds the action dialog's root, title, title divider, scrolling action list and cancel row.
 * inflate leads to bind, which finds the five views by id in a fixed order and throws naming the
 * first one missing. getView and getRoot both give the same root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding for dialog_common_action: the optional title and its divider, the scrolling list of
 * actions and the cancel row.
 */
public final class DialogCommonActionBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vTitleBottom;

  public DialogCommonActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull LinearLayout container,
      @NonNull ScrollView scroll, @NonNull AppCompatTextView tvTitle,
      @NonNull View vTitleBottom) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.container = container;
    this.scroll = scroll;
    this.tvTitle = tvTitle;
    this.vTitleBottom = vTitleBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * Returns the same object as getView, so callers of either reach the same root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument overload exists, so callers pass a parent or null. parent must be
   * non-null when attachToParent is true, because the root is added to it after a detached
   * inflation.
   */
  @NonNull
  public static DialogCommonActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonActionBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is cancel, container, scroll, title and divider. id always holds the view
    // being looked for, so the message names the first one that is missing.
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = ViewFinder.findView(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewFinder.findView(rootView, id);
      if (container == null) {
        break missingId;
      }

      // container and scroll are found independently, so this does not check that one sits inside
      // the other.
      id = R.id.scroll;
      ScrollView scroll = ViewFinder.findView(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The divider is bound as a plain View, so any view type with this id passes.
      id = R.id.v_title_bottom;
      View vTitleBottom = ViewFinder.findView(rootView, id);
      if (vTitleBottom == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException even though all five views were found.
      return new DialogCommonActionBinding((ConstraintLayout) rootView, cancel, container, scroll,
          tvTitle, vTitleBottom);
    }
    // The resource name of the missing id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
