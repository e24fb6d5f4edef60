/*
 * Binds a tab item, a marquee text view and an image line, to typed fields. inflate builds it from
 * its layout and bind builds it from an existing view. Both paths throw a NullPointerException
 * naming the first missing id.
 */
package app.norvovo.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewProvider;

import com.lanlatix.weparty.norvovo.R;
import com.lanlatix.weparty.commonui.widget.MarqueeTextView;

public final class TabNorvoVoItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MarqueeTextView tvTab;

  @NonNull
  public final AppCompatImageView vLine;

  public TabNorvoVoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarqueeTextView tvTab, @NonNull AppCompatImageView vLine) {
    this.rootView = rootView;
    this.tvTab = tvTab;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static TabNorvoVoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params apply while the root itself is
    // returned; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.tab_betting_pk_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabNorvoVoItemBinding bind(@NonNull View rootView) {
    int id;
    // tv_tab is checked before v_line, so when both are missing the error names tv_tab.
    missingId: {
      id = R.id.tv_tab;
      MarqueeTextView tvTab = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.v_line;
      AppCompatImageView vLine = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new TabNorvoVoItemBinding((ConstraintLayout) rootView, tvTab, vLine);
    }
    // Converts the id of the failed lookup into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
