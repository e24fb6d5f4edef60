/*
 * Binds a layout made of a FrameLayout and a title text view under a ConstraintLayout root. bind
 * finds the two children under a given root, fl_web_channel first and then tv_title. It throws
 * with the resource name of whichever it finds missing first.
 */
package app.eldevia.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.eldevia.R;

public final class WebChannelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout flWebChannel;

  @NonNull
  public final AppCompatTextView tvTitle;

  public WebChannelBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout flWebChannel,
      @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.flWebChannel = flWebChannel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebChannelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.fl_web_channel;
      FrameLayout flWebChannel = ViewBindings.findChildViewById(rootView, id);
      if (flWebChannel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout; a root of another type fails here even after
      // both children were found.
      return new WebChannelBinding((ConstraintLayout) rootView, flWebChannel, tvTitle);
    }
    // Turns the numeric id of the missing child into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
