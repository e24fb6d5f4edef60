/*
 * Holds the views of the lucky game room rank panel: close and title icons, the rank RecyclerView
 * and an empty-state text. inflate creates the panel detached, attaches it on request, and passes
 * the new root to bind. bind looks up the four children in order and throws with the resource name
 * of the first one that is absent. On success, callers receive a binding whose fields are all
 * non-null views inside one ConstraintLayout root.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class LuckyGameTalriLixPanelBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView titleIcon;

  @NonNull
  public final RecyclerView rankList;

  @NonNull
  public final AppCompatTextView emptyTv;

  public LuckyGameTalriLixPanelBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView closeIcon, @NonNull AppCompatImageView titleIcon,
      @NonNull RecyclerView rankList, @NonNull AppCompatTextView emptyTv) {
    this.root = root;
    this.closeIcon = closeIcon;
    this.titleIcon = titleIcon;
    this.rankList = rankList;
    this.emptyTv = emptyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static LuckyGameTalriLixPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the inflated layout itself because attachToRoot is false; with true,
    // inflate would return parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.layout_lucky_game_room_rank_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyGameTalriLixPanelBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a failure names the exact view; if rv_rank_list
    // is missing, for instance, the error reports that ID and the tv_empty check never runs.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView closeIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }
      id = R.id.iv_title;
      AppCompatImageView titleIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }
      id = R.id.rv_rank_list;
      RecyclerView rankList = (RecyclerView) ViewFinder.findView(rootView, id);
      if (rankList == null) {
        break missingId;
      }
      id = R.id.tv_empty;
      AppCompatTextView emptyTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }
      return new LuckyGameTalriLixPanelBinding((ConstraintLayout) rootView, closeIcon, titleIcon,
          rankList, emptyTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
