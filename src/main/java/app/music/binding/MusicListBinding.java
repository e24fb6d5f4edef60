/*
 * Binds a music list screen whose FrameLayout root holds an empty/error view and a RecyclerView.
 * bind checks empty_view, then music_list, and throws naming the first one that is missing. There
 * is no inflate here, so callers must bind a tree they have already inflated.
 */
package app.music.binding;

import app.binding.base.ViewProvider;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.music.R;

import app.binding.base.ViewFinder;

public final class MusicListBinding implements ViewProvider {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  @NonNull
  public final RecyclerView musicList;

  public MusicListBinding(@NonNull FrameLayout root, @NonNull CommonEmptyErrorView emptyView,
      @NonNull RecyclerView musicList) {
    this.root = root;
    this.emptyView = emptyView;
    this.musicList = musicList;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return root;
  }

  @NonNull
  public static MusicListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      CommonEmptyErrorView emptyView = ViewFinder.findView(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.music_list;
      RecyclerView musicList = ViewFinder.findView(rootView, id);
      if (musicList == null) {
        break missingId;
      }

      // A root of any other type than FrameLayout fails here with ClassCastException.
      return new MusicListBinding((FrameLayout) rootView, emptyView, musicList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
