/*
 * Gives typed references to the views of a guard count layout: a static image, an SVGA animation
 * view and a number text. bind finds the three children by id in that order and throws an error
 * naming the first one absent, and only then casts the root to ConstraintLayout. inflate creates
 * the layout, optionally adds it to the parent, and delegates to bind.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.message.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class CpGuardNumBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView guardImage;

  @NonNull
  public final WenextSvgaView guardSvga;

  @NonNull
  public final AppCompatTextView guardNumText;

  public CpGuardNumBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView guardImage, @NonNull WenextSvgaView guardSvga,
      @NonNull AppCompatTextView guardNumText) {
    this.root = root;
    this.guardImage = guardImage;
    this.guardSvga = guardSvga;
    this.guardNumText = guardNumText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    ConstraintLayout view = root;
    return view;
  }

  @NonNull
  public static CpGuardNumBinding bind(@NonNull View view) {
    // id starts at the first lookup's id. A layout with none of the three views therefore reports
    // iv_cp_guard, because the block breaks before id is reassigned.
    int id = R.id.iv_cp_guard;
    missingId: {
      AppCompatImageView guardImage = (AppCompatImageView) ViewFinder.findView(view, id);
      if (guardImage == null) {
        break missingId;
      }

      id = R.id.svg_cp_guard;
      WenextSvgaView guardSvga = (WenextSvgaView) ViewFinder.findView(view, id);
      if (guardSvga == null) {
        break missingId;
      }

      id = R.id.tv_cp_guard_num;
      AppCompatTextView guardNumText = (AppCompatTextView) ViewFinder.findView(view, id);
      if (guardNumText == null) {
        break missingId;
      }

      // This line is reached only when all three lookups returned non-null, so every field of the
      // instance is set.
      return new CpGuardNumBinding((ConstraintLayout) view, guardImage, guardSvga, guardNumText);
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static CpGuardNumBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The layout is inflated unattached and added with addView only when asked. This way bind
    // always receives the inflated root rather than the parent.
    View root = layoutInflater.inflate(R.layout.layout_cp_guard_num, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }
}
