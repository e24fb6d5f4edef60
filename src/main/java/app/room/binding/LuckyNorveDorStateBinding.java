/*
 * Binds the lucky game entrance state layout, a ConstraintLayout with a game icon and a marquee
 * state text. inflate builds it without attaching, adds it to parent only when attachToParent is
 * true, and then calls bind, which checks both children and throws naming the first missing one.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class LuckyNorveDorStateBinding implements ViewProvider {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AutoMarqueeTextView stateTextView;

  public LuckyNorveDorStateBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView iconView, @NonNull AutoMarqueeTextView stateTextView) {
    this.root = root;
    this.iconView = iconView;
    this.stateTextView = stateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static LuckyNorveDorStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_lucky_game_entrance_state, parent, false);
    // Because the view is added after inflation, the root returned by inflate is always the
    // layout's own root whatever the flag, so bind searches the right tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyNorveDorStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_game;
      AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findView(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.tv_game_state;
      AutoMarqueeTextView stateTextView = (AutoMarqueeTextView) ViewFinder.findView(rootView, id);
      if (stateTextView == null) {
        break missingId;
      }
      // Reached only when both lookups succeeded; the root cast assumes the layout's top element
      // is a ConstraintLayout.
      return new LuckyNorveDorStateBinding((ConstraintLayout) rootView, iconView, stateTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
