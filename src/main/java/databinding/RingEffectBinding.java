/*
 * Holds the views of the ring_effect layout after checking that each required child is present.
 * inflate builds the layout without attaching it, optionally adds it to the parent, then hands it
 * to bind. bind looks up the SVGA view and the three texts in order, and either builds the binding
 * or throws, naming the first id it could not find. getView and getRoot return the same
 * FrameLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding for ring_effect: the ring's SVGA animation, the sender's and receiver's names and the
 * ring's name.
 */
public final class RingEffectBinding implements ViewProvider {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WenextSvgaView svgaView;

  @NonNull
  public final AppCompatTextView fromText;

  @NonNull
  public final AppCompatTextView toText;

  @NonNull
  public final AppCompatTextView ringNameText;

  public RingEffectBinding(@NonNull FrameLayout rootView, @NonNull WenextSvgaView svgaView,
      @NonNull AppCompatTextView fromText, @NonNull AppCompatTextView toText,
      @NonNull AppCompatTextView ringNameText) {
    this.rootView = rootView;
    this.svgaView = svgaView;
    this.fromText = fromText;
    this.toText = toText;
    this.ringNameText = ringNameText;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from the parent while
    // the view stays detached; with attachToParent true the parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.ring_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingEffectBinding bind(@NonNull View view) {
    int id;
    // Each lookup stores its id first, so a break leaves id on the missing view: if to_text is
    // absent, the message names to_text, not svga_view.
    missingId: {
      id = R.id.svga_view;
      WenextSvgaView svgaView = ViewFinder.findView(view, id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.from_text;
      AppCompatTextView fromText = ViewFinder.findView(view, id);
      if (fromText == null) {
        break missingId;
      }

      id = R.id.to_text;
      AppCompatTextView toText = ViewFinder.findView(view, id);
      if (toText == null) {
        break missingId;
      }

      id = R.id.ring_name_text;
      AppCompatTextView ringNameText = ViewFinder.findView(view, id);
      if (ringNameText == null) {
        break missingId;
      }

      // The root is cast as is, so a layout whose root is not a FrameLayout fails here with
      // ClassCastException.
      return new RingEffectBinding((FrameLayout) view, svgaView, fromText, toText, ringNameText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
