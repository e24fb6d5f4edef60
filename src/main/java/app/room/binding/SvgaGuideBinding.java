/*
 * Wraps an already inflated guide layout that pairs a description text view with an SVGA animation
 * view. bind is the only factory here: it finds both children by id, in that order. It returns a
 * binding whose getView yields the ConstraintLayout root, or throws naming the missing id.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class SvgaGuideBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final WenextSvgaView svgaGuide;

  public SvgaGuideBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView desc,
      @NonNull WenextSvgaView svgaGuide) {
    this.rootView = rootView;
    this.desc = desc;
    this.svgaGuide = svgaGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static SvgaGuideBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it identifies the view that was not found, for
    // example tv_desc if the first lookup failed.
    int id;
    missingId: {
      id = R.id.tv_desc;
      AppCompatTextView desc = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.v_svga_guide;
      WenextSvgaView svgaGuide = (WenextSvgaView) ViewFinder.findView(rootView, id);
      if (svgaGuide == null) {
        break missingId;
      }

      return new SvgaGuideBinding((ConstraintLayout) rootView, desc, svgaGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
