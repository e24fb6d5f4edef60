/*
 * Binds the views of the chat_text_item layout: an effect view, two top bars, several buttons, a
 * rank area and its list. Unlike the label-block bindings, bind walks an id array in a loop and
 * throws on the first id it cannot find, naming its resource. It then casts each found view by its
 * array index into the private constructor. inflate builds the layout and passes its root to bind.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Holds the views of R.layout.chat_text_item: the flag raising effect screen (the effect, its top
 * bar with the mute, minimise and close buttons, the minimised bar with its restore button, the
 * rank list and the dismiss button).
 */
public final class ChatTextItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final EffectView animView;
  @NonNull
  public final ConstraintLayout normalTopCl;
  @NonNull
  public final AppCompatImageView muteBtn;
  @NonNull
  public final AppCompatTextView minimizeBtn;
  @NonNull
  public final AppCompatTextView closeBtn;
  @NonNull
  public final ConstraintLayout minimizedTopCl;
  @NonNull
  public final AppCompatTextView restoreBtn;
  @NonNull
  public final ConstraintLayout rankCl;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final AppCompatTextView dismissBtn;

  /**
   * Private: only bind creates a binding, after all ten lookups have succeeded.
   */
  private ChatTextItemBinding(@NonNull ConstraintLayout root, @NonNull EffectView animView,
      @NonNull ConstraintLayout normalTopCl, @NonNull AppCompatImageView muteBtn,
      @NonNull AppCompatTextView minimizeBtn, @NonNull AppCompatTextView closeBtn,
      @NonNull ConstraintLayout minimizedTopCl, @NonNull AppCompatTextView restoreBtn,
      @NonNull ConstraintLayout rankCl, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView dismissBtn) {
    this.root = root;
    this.animView = animView;
    this.normalTopCl = normalTopCl;
    this.muteBtn = muteBtn;
    this.minimizeBtn = minimizeBtn;
    this.closeBtn = closeBtn;
    this.minimizedTopCl = minimizedTopCl;
    this.restoreBtn = restoreBtn;
    this.rankCl = rankCl;
    this.recyclerView = recyclerView;
    this.dismissBtn = dismissBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ChatTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent lends only layout params; a true attachToParent needs a
    // non-null parent for addView.
    View view = inflater.inflate(R.layout.chat_text_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ChatTextItemBinding bind(@NonNull View rootView) {
    // The order of this array fixes the index of each view in the casts below, e.g. mute_btn is
    // index 2 and is cast to AppCompatImageView. Adding or moving an id means updating both
    // places.
    int[] ids = {R.id.anim_view, R.id.normal_top_cl, R.id.mute_btn, R.id.minimize_btn,
        R.id.close_btn, R.id.minimized_top_cl, R.id.restore_btn, R.id.rank_cl, R.id.recycler_view,
        R.id.dismiss_btn};
    // Same length as ids, so views[i] always holds the view found for ids[i].
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewFinder.findView(rootView, ids[i]);
      // Throws inside the loop, so lookups after the first missing id never run.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // Each cast must match the layout's view type at that index, or a ClassCastException is
    // thrown. The root must be a ConstraintLayout.
    return new ChatTextItemBinding((ConstraintLayout) rootView, (EffectView) views[0],
        (ConstraintLayout) views[1], (AppCompatImageView) views[2], (AppCompatTextView) views[3],
        (AppCompatTextView) views[4], (ConstraintLayout) views[5], (AppCompatTextView) views[6],
        (ConstraintLayout) views[7], (RecyclerView) views[8], (AppCompatTextView) views[9]);
  }
}
