/*
 * Binds the invite rule dialog's layout. inflate loads dialog_big_support_invite_rule and attaches
 * it if asked. bind requires only close_button and nothing here looks up the content container, so
 * its presence is not checked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding for dialog_big_support_invite_rule: the rule page's web content (fl_content, filled by a
 * WebViewFragment) and the close button.
 */
public final class DialogBigSupportInviteRuleBinding implements ViewProvider {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  private DialogBigSupportInviteRuleBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return rootView;
  }

  /**
   * Returns the same rootView as getView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBigSupportInviteRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view. A true flag with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_big_support_invite_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBigSupportInviteRuleBinding bind(@NonNull View view) {
    // With a single required id there is no labelled block; the one null check throws at once.
    int id = R.id.close_button;
    AppCompatImageView closeButton = ViewFinder.findView(view, id);
    if (closeButton == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException unless the layout root is a FrameLayout.
    return new DialogBigSupportInviteRuleBinding((FrameLayout) view, closeButton);
  }
}
