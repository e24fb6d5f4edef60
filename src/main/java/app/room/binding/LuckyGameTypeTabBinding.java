/*
 * Binds the single tab text view of the lucky-game type tab layout. inflate builds the layout and
 * passes it to bind, which finds the text view by id. bind returns a binding rooted at the
 * ConstraintLayout, or throws with the resource name if the view is missing.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class LuckyGameTypeTabBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tab;

  public LuckyGameTypeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tab) {
    this.rootView = rootView;
    this.tab = tab;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LuckyGameTypeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; adding the view to the parent is left
    // to the attachToParent branch.
    View root = inflater.inflate(R.layout.layout_room_center_lucky_game_type_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyGameTypeTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tab;
      AppCompatTextView tab = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tab == null) {
        break missingId;
      }

      return new LuckyGameTypeTabBinding((ConstraintLayout) rootView, tab);
    }
    // Only one lookup exists, so on failure id is always R.id.tv_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
