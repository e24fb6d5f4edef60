/*
 * Wraps the progress dialog's animation and text views, both found by bind under a FrameLayout
 * root.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.R;

import app.binding.base.ViewProvider;

/**
 * Binding of the progress dialog (layout_progress_dialog): the loading animation and the text
 * under it.
 */
public final class LayoutProgressDialogBinding implements ViewProvider {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WeAnimView loadingIv;

  @NonNull
  public final AppCompatTextView tvText;

  public LayoutProgressDialogBinding(@NonNull FrameLayout rootView, @NonNull WeAnimView loadingIv,
      @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.loadingIv = loadingIv;
    this.tvText = tvText;
  }

  @NonNull
  @Override
  public FrameLayout getView() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressDialogBinding bind(@NonNull View rootView) {
    // Both lookups run before any check, unlike the labeled-block form; View.findViewById also
    // matches the root itself if it carries the id.
    WeAnimView loadingIv = rootView.findViewById(R.id.loading_iv);
    AppCompatTextView tvText = rootView.findViewById(R.id.tv_text);
    if (loadingIv == null || tvText == null) {
      // When both views are absent, loading_iv is the one reported, because the condition tests it
      // first.
      String name = rootView.getResources().getResourceName(loadingIv == null ? R.id.loading_iv : R.id.tv_text);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    // The cast requires a FrameLayout root and throws ClassCastException for any other type.
    return new LayoutProgressDialogBinding((FrameLayout) rootView, loadingIv, tvText);
  }
}
