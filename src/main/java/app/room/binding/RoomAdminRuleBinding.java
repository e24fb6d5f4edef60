/*
 * Binds an admin rule list item: a LinearLayout root with a coin text view and a people text view.
 * inflate creates the item without attaching it to parent, adds it only when attachToParent is
 * set, and passes the new root to bind. bind checks tv_coin and then tv_people.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomAdminRuleBinding implements ViewProvider {
  @NonNull
  public final LinearLayout root;

  /**
   * This is the same object as root, because bind fills both from the passed view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final AppCompatTextView tvPeople;

  public RoomAdminRuleBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentLayout,
      @NonNull AppCompatTextView tvCoin, @NonNull AppCompatTextView tvPeople) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.tvCoin = tvCoin;
    this.tvPeople = tvPeople;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return root;
  }

  @NonNull
  public static RoomAdminRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_item_admin_rule, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomAdminRuleBinding bind(@NonNull View view) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Unlike in the other bindings, this cast runs before any child is checked. A root that is
      // not a LinearLayout therefore throws ClassCastException even when tv_coin or tv_people is
      // also missing.
      LinearLayout contentLayout = (LinearLayout) view;

      id = R.id.tv_coin;
      AppCompatTextView tvCoin = ViewFinder.findView(view, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_people;
      AppCompatTextView tvPeople = ViewFinder.findView(view, id);
      if (tvPeople == null) {
        break missingId;
      }

      return new RoomAdminRuleBinding((LinearLayout) view, contentLayout, tvCoin, tvPeople);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
