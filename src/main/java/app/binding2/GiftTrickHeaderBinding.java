/*
 * Binds the gift_trick_header layout, a ConstraintLayout root with an animated background view and
 * a marquee text view, to typed fields. inflate builds the tree and calls bind, which looks up
 * both children in order and either builds the holder or throws naming the first missing id.
 * getRoot and getView return the same root.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.R;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;

public final class GiftTrickHeaderBinding implements ViewBinding, ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView animBg;

  @NonNull
  public final AutoMarqueeTextView contentText;

  public GiftTrickHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView animBg,
      @NonNull AutoMarqueeTextView contentText) {
    this.rootView = rootView;
    this.animBg = animBg;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GiftTrickHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflated unattached so that the result is the layout root. A true attachToRoot then adds it
    // to parent, which must not be null.
    View root = inflater.inflate(R.layout.gift_trick_header, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftTrickHeaderBinding bind(@NonNull View rootView) {
    // Looks up every child view; the id of the first missing one is reported.
    int id;
    // If anim_bg is found but tv_content is not, id still holds tv_content when the block is left,
    // so that name goes into the message.
    missingId: {
      id = R.id.anim_bg;
      WeAnimView animBg = (WeAnimView) ViewBindings.findChildViewById(rootView, id);
      if (animBg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AutoMarqueeTextView contentText = (AutoMarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException for any root type other than
      // ConstraintLayout.
      return new GiftTrickHeaderBinding((ConstraintLayout) rootView, animBg, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
