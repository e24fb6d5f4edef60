/*
 * Holds typed references to the views of the floating debug panel layout: a debug button, a
 * rounded panel with a title, close and position icons, a divider, and a scrolling info text. The
 * inflate overloads create the layout and pass its root to bind. bind looks up each child by ID
 * and fails on the first one it cannot find. Callers may also call bind on a root they inflated
 * themselves, and getView returns that root as a FrameLayout.
 */
package app.binding2;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.frame.commonUi.roundLayout.RoundConstraintLayout;
import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;

public final class DebugPanelFloatViewBinding implements ViewProvider {
  /**
   * Top-level view of the layout; bind casts the given root to FrameLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView debugButton;

  @NonNull
  public final RoundConstraintLayout debugPanel;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivPosition;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final AppCompatTextView tvDebugInfo;

  @NonNull
  public final AppCompatTextView tvPanelTitle;

  /**
   * Stores the views exactly as given, with no lookup or null check of its own, so bind is what
   * ensures every reference is present.
   */
  public DebugPanelFloatViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView debugButton, @NonNull RoundConstraintLayout debugPanel,
      @NonNull View divider, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivPosition, @NonNull ScrollView scrollContent,
      @NonNull AppCompatTextView tvDebugInfo, @NonNull AppCompatTextView tvPanelTitle) {
    this.rootView = rootView;
    this.debugButton = debugButton;
    this.debugPanel = debugPanel;
    this.divider = divider;
    this.ivClose = ivClose;
    this.ivPosition = ivPosition;
    this.scrollContent = scrollContent;
    this.tvDebugInfo = tvDebugInfo;
    this.tvPanelTitle = tvPanelTitle;
  }

  @NonNull
  @Override
  public FrameLayout getView() {
    return rootView;
  }

  @NonNull
  public static DebugPanelFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugPanelFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent then only supplies layout
    // params, and inflate returns the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.layout_debug_panel_float_view, parent, false);
    if (attachToParent) {
      // Attaching explicitly keeps the inflated view as the value passed to bind in both branches.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugPanelFloatViewBinding bind(@NonNull View rootView) {
    // viewId holds the ID of the most recent lookup, so the exception below names the view that
    // returned null. For example, if debug_button is found but debug_panel is not, the message
    // reports debug_panel.
    int viewId;
    viewId = R.id.debug_button;
    AppCompatTextView debugButton = ViewFinder.findView(rootView, viewId);
    if (debugButton != null) {
      viewId = R.id.debug_panel;
      RoundConstraintLayout debugPanel = ViewFinder.findView(rootView, viewId);
      if (debugPanel != null) {
        viewId = R.id.divider;
        View divider = ViewFinder.findView(rootView, viewId);
        if (divider != null) {
          viewId = R.id.iv_close;
          AppCompatImageView ivClose = ViewFinder.findView(rootView, viewId);
          if (ivClose != null) {
            viewId = R.id.iv_position;
            AppCompatImageView ivPosition = ViewFinder.findView(rootView, viewId);
            if (ivPosition != null) {
              viewId = R.id.scroll_content;
              ScrollView scrollContent = ViewFinder.findView(rootView, viewId);
              if (scrollContent != null) {
                viewId = R.id.tv_debug_info;
                AppCompatTextView tvDebugInfo = ViewFinder.findView(rootView, viewId);
                if (tvDebugInfo != null) {
                  viewId = R.id.tv_panel_title;
                  AppCompatTextView tvPanelTitle = ViewFinder.findView(rootView, viewId);
                  if (tvPanelTitle != null) {
                    // Reached only when all eight lookups return non-null; the cast throws
                    // ClassCastException if the root is not a FrameLayout.
                    return new DebugPanelFloatViewBinding((FrameLayout) rootView, debugButton, debugPanel, divider, ivClose, ivPosition, scrollContent, tvDebugInfo, tvPanelTitle);
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
  }
}
