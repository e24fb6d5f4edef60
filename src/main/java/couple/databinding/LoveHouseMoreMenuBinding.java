/*
 * Inflates or binds a menu layout and exposes its root ConstraintLayout, a RoundConstraintLayout
 * and two AppCompatTextView children as final fields. inflate builds the view tree from
 * layout_couple_love_house_more_menu and passes it to bind. bind resolves the three children by id
 * in order, then either constructs the binding or throws naming the first id not found. getView
 * returns the same root that bind received.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonUi.roundLayout.RoundConstraintLayout;
import com.lanlatix.weparty.couple.R;
import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class LoveHouseMoreMenuBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout bubbleCl;

  @NonNull
  public final AppCompatTextView tvDivorce;

  @NonNull
  public final AppCompatTextView tvRules;

  public LoveHouseMoreMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout bubbleCl, @NonNull AppCompatTextView tvDivorce,
      @NonNull AppCompatTextView tvRules) {
    this.rootView = rootView;
    this.bubbleCl = bubbleCl;
    this.tvDivorce = tvDivorce;
    this.tvRules = tvRules;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LoveHouseMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params from the
    // parent without adding the root to it; adding happens only on request below.
    View root = inflater.inflate(R.layout.layout_couple_love_house_more_menu, parent, false);
    // When attachToParent is true, parent must be non-null, because parent.addView is then called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoveHouseMoreMenuBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.bubble_cl;
      RoundConstraintLayout bubbleCl = ViewFinder.findView(rootView, id);
      if (bubbleCl == null) {
        break missingId;
      }

      id = R.id.tv_divorce;
      AppCompatTextView tvDivorce = ViewFinder.findView(rootView, id);
      if (tvDivorce == null) {
        break missingId;
      }

      id = R.id.tv_rules;
      AppCompatTextView tvRules = ViewFinder.findView(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      return new LoveHouseMoreMenuBinding((ConstraintLayout) rootView, bubbleCl, tvDivorce,
          tvRules);
    }
    // id still holds the last id tried. For example, if tv_divorce is missing, the message names
    // tv_divorce and tv_rules is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
