/*
 * Gives typed access to the item_roulette_message layout: an image view and a text view under a
 * ConstraintLayout root. inflate builds the tree and hands the root to bind. bind looks up both
 * children and either returns the binding or throws, naming the missing id.
 */
package app.room.binding;

import app.binding.base.ViewProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;

public final class RouletteMessageItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRoulette;

  @NonNull
  public final AppCompatTextView msg;

  public RouletteMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRoulette, @NonNull AppCompatTextView msg) {
    this.rootView = rootView;
    this.ivRoulette = ivRoulette;
    this.msg = msg;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RouletteMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to addView below, so parent must be non-null when
    // attachToParent is true. Otherwise parent only shapes the layout parameters given to the
    // root.
    View root = inflater.inflate(R.layout.item_roulette_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouletteMessageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_roulette is checked first, so when both views are absent the error names iv_roulette. A
      // view of another type under either id fails the cast before the null check.
      id = R.id.iv_roulette;
      ImageView ivRoulette = (ImageView) ViewFinder.findView(rootView, id);
      if (ivRoulette == null) {
        break missingId;
      }

      id = R.id.msg;
      AppCompatTextView msg = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (msg == null) {
        break missingId;
      }

      return new RouletteMessageItemBinding((ConstraintLayout) rootView, ivRoulette, msg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
