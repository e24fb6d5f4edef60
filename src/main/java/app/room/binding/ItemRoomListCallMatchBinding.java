/*
 * Holds direct references to the views of the item_room_list_call_match layout, so callers reach
 * them without repeated lookups. A caller either uses inflate, which inflates the layout,
 * optionally adds it to a parent and hands the root to bind, or calls bind on a root that is
 * already inflated. bind resolves six child ids in a fixed order and builds the instance only when
 * every one is found; otherwise it throws, naming the first id that is missing. getView exposes
 * that root, which must be a ConstraintLayout.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ItemRoomListCallMatchBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCallMatch;

  @NonNull
  public final ConstraintLayout clCallMatchFixedEntry;

  @NonNull
  public final AppCompatImageView goIv;

  @NonNull
  public final WenextSvgaView svgaFixedEntry;

  @NonNull
  public final WenextSvgaView svgaIv;

  @NonNull
  public final AppCompatTextView voiceMatchingTv;

  /**
   * svgaFixedEntry and svgaIv share a type, so swapping those two arguments still compiles; bind
   * passes them in the order the parameters are declared.
   */
  public ItemRoomListCallMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCallMatch, @NonNull ConstraintLayout clCallMatchFixedEntry,
      @NonNull AppCompatImageView goIv, @NonNull WenextSvgaView svgaFixedEntry,
      @NonNull WenextSvgaView svgaIv, @NonNull AppCompatTextView voiceMatchingTv) {
    this.rootView = rootView;
    this.clCallMatch = clCallMatch;
    this.clCallMatchFixedEntry = clCallMatchFixedEntry;
    this.goIv = goIv;
    this.svgaFixedEntry = svgaFixedEntry;
    this.svgaIv = svgaIv;
    this.voiceMatchingTv = voiceMatchingTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ItemRoomListCallMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent without adding the view. The add is then done by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_room_list_call_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomListCallMatchBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break out of the labeled block leaves it naming
    // the first view that was not found, and later ids are never tried. For example, if go_iv is
    // absent, both layout lookups succeed, the break happens with id set to R.id.go_iv, and the
    // message names that resource.
    missingId: {
      id = R.id.cl_call_match;
      ConstraintLayout clCallMatch = ViewFinder.findView(rootView, id);
      if (clCallMatch == null) {
        break missingId;
      }

      id = R.id.cl_call_match_fixed_entry;
      ConstraintLayout clCallMatchFixedEntry = ViewFinder.findView(rootView, id);
      if (clCallMatchFixedEntry == null) {
        break missingId;
      }

      id = R.id.go_iv;
      AppCompatImageView goIv = ViewFinder.findView(rootView, id);
      if (goIv == null) {
        break missingId;
      }

      id = R.id.svga_fixed_entry;
      WenextSvgaView svgaFixedEntry = ViewFinder.findView(rootView, id);
      if (svgaFixedEntry == null) {
        break missingId;
      }

      id = R.id.svga_iv;
      WenextSvgaView svgaIv = ViewFinder.findView(rootView, id);
      if (svgaIv == null) {
        break missingId;
      }

      id = R.id.voice_matching_tv;
      AppCompatTextView voiceMatchingTv = ViewFinder.findView(rootView, id);
      if (voiceMatchingTv == null) {
        break missingId;
      }

      return new ItemRoomListCallMatchBinding((ConstraintLayout) rootView, clCallMatch,
          clCallMatchFixedEntry, goIv, svgaFixedEntry, svgaIv, voiceMatchingTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
