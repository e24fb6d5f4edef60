/*
 * Binds one charm result row: avatar, bottom line, diamonds, name and rank text under a constraint
 * layout root. It can inflate the row layout itself or bind an already inflated view, and both
 * routes end in the same bind check. Lookups run in constructor-parameter order and stop at the
 * first missing view, whose id becomes the exception message.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class CharmPkResultBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final AppCompatTextView diamondsTv;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatTextView rankTv;

  public CharmPkResultBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatar,
      @NonNull View bottomLine, @NonNull AppCompatTextView diamondsTv,
      @NonNull AppCompatTextView nameTv, @NonNull AppCompatTextView rankTv) {
    this.root = root;
    this.avatar = avatar;
    this.bottomLine = bottomLine;
    this.diamondsTv = diamondsTv;
    this.nameTv = nameTv;
    this.rankTv = rankTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static CharmPkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching is left to the next step, so the returned
    // view is always the row root and never the parent.
    View root = inflater.inflate(R.layout.item_mic_charm_pk_result, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CharmPkResultBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AvatarView avatar = ViewFinder.findView(view, id);
      if (avatar == null) {
        break missingId;
      }

      // bottomLine is bound as a plain View, so any view type in the layout satisfies this lookup.
      id = R.id.bottom_line;
      View bottomLine = ViewFinder.findView(view, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.diamonds_tv;
      AppCompatTextView diamondsTv = ViewFinder.findView(view, id);
      if (diamondsTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewFinder.findView(view, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.rank_tv;
      AppCompatTextView rankTv = ViewFinder.findView(view, id);
      if (rankTv == null) {
        break missingId;
      }

      // Reached only when all five lookups found their views, so every field in the returned
      // binding is non-null.
      return new CharmPkResultBinding((ConstraintLayout) view, avatar, bottomLine, diamondsTv, nameTv,
          rankTv);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
