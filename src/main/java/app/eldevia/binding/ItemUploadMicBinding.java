/*
 * Binds one item layout to typed fields: a ConstraintLayout root, seven text views and a plain
 * divider View. A binding can come from inflate, which inflates item_upload_mic and delegates to
 * bind, or from bind on an existing root. bind checks all eight children in order and throws,
 * naming the first missing id, before any binding is built. The class also implements
 * ViewProvider, and its getView returns the same root as getRoot.
 */
package app.eldevia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.eldevia.R;

import app.binding.base.ViewProvider;

public final class ItemUploadMicBinding implements ViewBinding, ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvLyric1;

  @NonNull
  public final AppCompatTextView tvLyric2;

  @NonNull
  public final AppCompatTextView tvLyric3;

  @NonNull
  public final AppCompatTextView tvLyric4;

  @NonNull
  public final AppCompatTextView tvSing;

  @NonNull
  public final AppCompatTextView tvSinger;

  @NonNull
  public final AppCompatTextView tvSongName;

  @NonNull
  public final View vLine;

  /**
   * Stores the references unchecked; bind supplies them only after every lookup has returned
   * non-null.
   */
  public ItemUploadMicBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView tvLyric1,
      @NonNull AppCompatTextView tvLyric2, @NonNull AppCompatTextView tvLyric3,
      @NonNull AppCompatTextView tvLyric4, @NonNull AppCompatTextView tvSing,
      @NonNull AppCompatTextView tvSinger, @NonNull AppCompatTextView tvSongName,
      @NonNull View vLine) {
    this.root = root;
    this.tvLyric1 = tvLyric1;
    this.tvLyric2 = tvLyric2;
    this.tvLyric3 = tvLyric3;
    this.tvLyric4 = tvLyric4;
    this.tvSing = tvSing;
    this.tvSinger = tvSinger;
    this.tvSongName = tvSongName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Fulfils ViewProvider with the same root object that getRoot returns, so both interfaces expose
   * one view.
   */
  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * Inflates with attachToRoot false, so the returned root is the item layout itself rather than
   * the parent. Passing parent still lets the inflater build layout params from it. When
   * attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ItemUploadMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upload_mic, parent, false);
    if (attachToParent) {
      // The view is added only after inflation, so it joins parent already carrying the layout
      // params derived from it.
      parent.addView(root);
    }
    // bind runs after any attach. A missing child therefore throws after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Looks up the eight children in order, from tv_lyric_1 through v_line. The first null stops the
   * search and leaves id on that view for the exception.
   */
  @NonNull
  public static ItemUploadMicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.tv_lyric_1;
      AppCompatTextView tvLyric1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLyric1 == null) {
        break missingId;
      }

      id = R.id.tv_lyric_2;
      AppCompatTextView tvLyric2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLyric2 == null) {
        break missingId;
      }

      id = R.id.tv_lyric_3;
      AppCompatTextView tvLyric3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLyric3 == null) {
        break missingId;
      }

      id = R.id.tv_lyric_4;
      AppCompatTextView tvLyric4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLyric4 == null) {
        break missingId;
      }

      id = R.id.tv_sing;
      AppCompatTextView tvSing = ViewBindings.findChildViewById(rootView, id);
      if (tvSing == null) {
        break missingId;
      }

      id = R.id.tv_singer;
      AppCompatTextView tvSinger = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      AppCompatTextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout, whether it came from
      // inflate or from the caller.
      return new ItemUploadMicBinding((ConstraintLayout) rootView, tvLyric1, tvLyric2, tvLyric3,
          tvLyric4, tvSing, tvSinger, tvSongName, vLine);
    }
    // Converts the id of the first missing child into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
