/*
 * Binds a ConstraintLayout row that holds an image background and a shadow view. inflate builds
 * the layout and hands its root to bind. bind looks up both children by id and packages them with
 * the root in an immutable holder, or throws when one is absent.
 */
package app.norvovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.norvovo.R;

public final class NorvoVoAddBetInfoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final View shadow;

  public NorvoVoAddBetInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull View shadow) {
    this.rootView = rootView;
    this.background = background;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorvoVoAddBetInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the inflater still uses parent for layout params but
    // returns the row itself. The root is then added manually only when asked. If attachToParent
    // is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.layout_betting_pk_add_bet_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorvoVoAddBetInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first missing child. For
    // example, the message names iv_shadow when only the background is found.
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      return new NorvoVoAddBetInfoItemBinding((ConstraintLayout) rootView, background, shadow);
    }
    // Reached only through a break; the stored id is turned into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
