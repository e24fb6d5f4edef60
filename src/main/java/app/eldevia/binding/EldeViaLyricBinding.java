/*
 * Binds a view holding a lyric RecyclerView and keeps the root as a plain View, so no cast can
 * fail. inflate adds the layout straight into the given parent and then binds the parent itself,
 * so getView returns the caller's ViewGroup.
 */
package app.eldevia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.eldevia.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class EldeViaLyricBinding implements ViewProvider {
  @NonNull
  public final View root;

  @NonNull
  public final RecyclerView lyricList;

  public EldeViaLyricBinding(@NonNull View root, @NonNull RecyclerView lyricList) {
    this.root = root;
    this.lyricList = lyricList;
  }

  @Override
  @NonNull
  public View getView() {
    return root;
  }

  @NonNull
  public static EldeViaLyricBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.rv_lyric;
      RecyclerView lyricList = ViewFinder.findView(view, id);
      if (lyricList == null) {
        break missingId;
      }

      return new EldeViaLyricBinding(view, lyricList);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EldeViaLyricBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this runtime check is what rejects null before inflate
    // and bind use parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent; the returned view is not kept.
    inflater.inflate(R.layout.layout_mic_grab_lyric, parent);
    // bind receives parent, not a new child, so the rv_lyric lookup starts from parent.
    return bind(parent);
  }
}
