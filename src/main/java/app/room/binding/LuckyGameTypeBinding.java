/*
 * Wraps the item_lucky_game_type layout as a set of typed view references. inflate builds the view
 * tree and hands it to bind, which looks up five required children by ID and passes them, together
 * with the root cast to ConstraintLayout, to the constructor. Callers that already hold an
 * inflated tree can call bind directly. Every field is final and set once, and a missing child
 * stops binding with a NullPointerException that names the resource.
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

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class LuckyGameTypeBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivGameBg;

  @NonNull
  public final AppCompatImageView ivGameRoomTag;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatImageView ivNewTag;

  @NonNull
  public final AppCompatTextView tvGameName;

  public LuckyGameTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivGameBg, @NonNull AppCompatImageView ivGameRoomTag,
      @NonNull AppCompatImageView ivLock, @NonNull AppCompatImageView ivNewTag,
      @NonNull AppCompatTextView tvGameName) {
    this.rootView = rootView;
    this.ivGameBg = ivGameBg;
    this.ivGameRoomTag = ivGameRoomTag;
    this.ivLock = ivLock;
    this.ivNewTag = ivNewTag;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LuckyGameTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters without adding the
    // view, so bind always receives the inflated root itself. When attachToParent is true, parent
    // must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_lucky_game_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyGameTypeBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the ID that failed. For
    // example, if iv_game_bg and iv_game_room_tag resolve but iv_lock does not, the exception
    // names iv_lock and the last two lookups never run.
    int id;
    missingId: {
      id = R.id.iv_game_bg;
      AppCompatImageView ivGameBg = ViewFinder.findView(rootView, id);
      if (ivGameBg == null) {
        break missingId;
      }

      id = R.id.iv_game_room_tag;
      AppCompatImageView ivGameRoomTag = ViewFinder.findView(rootView, id);
      if (ivGameRoomTag == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      AppCompatImageView ivLock = ViewFinder.findView(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_new_tag;
      AppCompatImageView ivNewTag = ViewFinder.findView(rootView, id);
      if (ivNewTag == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      AppCompatTextView tvGameName = ViewFinder.findView(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      // Even when every child exists, a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new LuckyGameTypeBinding((ConstraintLayout) rootView, ivGameBg, ivGameRoomTag, ivLock,
          ivNewTag, tvGameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
