/*
 * Holds direct references to the seven views of the betting PK progress layout: the root plus six
 * children found once by id. inflate adds the layout's views into a caller's parent and then binds
 * against that same parent, so the parent becomes the root. bind also works on any view that
 * already contains these children. Binding stops at the first absent child and throws a
 * NullPointerException naming its resource.
 */
package app.norvovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.norvovo.R;
import com.lanlatix.weparty.norvovo.widget.PkProgress;
import com.opensource.svgaplayer.WenextSvgaView;

public final class NorvoVoProgressBinding implements ViewProvider {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView ivHighLightLeft;

  @NonNull
  public final AppCompatImageView ivHighLightRight;

  @NonNull
  public final PkProgress progress;

  @NonNull
  public final WenextSvgaView svgaIndicator;

  @NonNull
  public final AppCompatTextView tvLeftValue;

  @NonNull
  public final AppCompatTextView tvRightValue;

  /**
   * Parameter order differs from field order: progress comes last, after the two text views, so
   * any positional caller must follow this list rather than the field declarations.
   */
  public NorvoVoProgressBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivHighLightLeft,
      @NonNull AppCompatImageView ivHighLightRight,
      @NonNull WenextSvgaView svgaIndicator, @NonNull AppCompatTextView tvLeftValue,
      @NonNull AppCompatTextView tvRightValue, @NonNull PkProgress progress) {
    this.rootView = rootView;
    this.ivHighLightLeft = ivHighLightLeft;
    this.ivHighLightRight = ivHighLightRight;
    this.svgaIndicator = svgaIndicator;
    this.tvLeftValue = tvLeftValue;
    this.tvRightValue = tvRightValue;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static NorvoVoProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check turns a null parent into an immediate
    // failure before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the inflated views to parent and
    // returns parent, so its result is ignored and the children are looked up under parent.
    inflater.inflate(R.layout.layout_betting_pk_progress_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NorvoVoProgressBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id of the first view not found
    int id;
    missingId: {
      id = R.id.iv_high_light_left;
      AppCompatImageView ivHighLightLeft = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivHighLightLeft == null) {
        break missingId;
      }

      id = R.id.iv_high_light_right;
      AppCompatImageView ivHighLightRight = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivHighLightRight == null) {
        break missingId;
      }

      id = R.id.svga_indicator;
      WenextSvgaView svgaIndicator = (WenextSvgaView) ViewFinder.findChildViewById(rootView, id);
      if (svgaIndicator == null) {
        break missingId;
      }

      id = R.id.tv_left_value;
      AppCompatTextView tvLeftValue = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvLeftValue == null) {
        break missingId;
      }

      id = R.id.tv_right_value;
      AppCompatTextView tvRightValue = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvRightValue == null) {
        break missingId;
      }

      // The reported id depends on lookup order: if both svga_indicator and v_progress are absent,
      // the exception names svga_indicator because it is checked first.
      id = R.id.v_progress;
      PkProgress progress = (PkProgress) ViewFinder.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new NorvoVoProgressBinding(rootView, ivHighLightLeft, ivHighLightRight,
          svgaIndicator, tvLeftValue, tvRightValue, progress);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message names
    // the layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
