/*
 * Holds the five views of one rank row so an adapter can fill them without repeated lookups. The
 * constructor is private, so instances come only from bind, directly or through inflate. bind
 * checks the children in a fixed order and throws on the first one that is missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Holds the views of R.layout.rank_item: one row of the flag raising rank (rank icon, avatar,
 * name, flag and count).
 */
public final class RankItemBinding implements ViewProvider {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final AppCompatImageView rankIv;
  @NonNull
  public final NetworkImageView avatarIv;
  @NonNull
  public final AppCompatTextView nameTv;
  @NonNull
  public final NetworkImageView flagIv;
  @NonNull
  public final AppCompatTextView countTv;

  private RankItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView rankIv,
      @NonNull NetworkImageView avatarIv, @NonNull AppCompatTextView nameTv,
      @NonNull NetworkImageView flagIv, @NonNull AppCompatTextView countTv) {
    this.rootView = rootView;
    this.rankIv = rankIv;
    this.avatarIv = avatarIv;
    this.nameTv = nameTv;
    this.flagIv = flagIv;
    this.countTv = countTv;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it after the
   * detached inflate.
   */
  @NonNull
  public static RankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankItemBinding bind(@NonNull View rootView) {
    // Nested checks take the place of a labeled block. id is reassigned before each lookup, so
    // when any check fails, control drops to the throw with id naming that view.
    int id = R.id.rank_iv;
    AppCompatImageView rankIv = ViewFinder.findView(rootView, id);
    if (rankIv != null) {
      id = R.id.avatar_iv;
      NetworkImageView avatarIv = ViewFinder.findView(rootView, id);
      if (avatarIv != null) {
        id = R.id.name_tv;
        AppCompatTextView nameTv = ViewFinder.findView(rootView, id);
        if (nameTv != null) {
          id = R.id.flag_iv;
          NetworkImageView flagIv = ViewFinder.findView(rootView, id);
          if (flagIv != null) {
            id = R.id.count_tv;
            AppCompatTextView countTv = ViewFinder.findView(rootView, id);
            if (countTv != null) {
              // Innermost point, reached only when all five views were found; the root must be a
              // LinearLayout.
              return new RankItemBinding((LinearLayout) rootView, rankIv, avatarIv, nameTv, flagIv, countTv);
            }
          }
        }
      }
    }
    // For example, if name_tv is absent, id was last set to name_tv. The message names it, and
    // flag_iv and count_tv are never looked up.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
