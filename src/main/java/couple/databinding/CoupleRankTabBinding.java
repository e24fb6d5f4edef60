/*
 * Holds the views of the tab_couple_rank_ilist layout: a ConstraintLayout root, a text view for
 * the rank name and a background view. inflate creates the root and passes it to bind. A root that
 * already exists can go straight to bind. bind looks up each child once, and the resulting object
 * keeps those references in final fields.
 */
package couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.couple.R;

public final class CoupleRankTabBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WenextTextView rankName;

  @NonNull
  public final View viewBg;

  public CoupleRankTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull WenextTextView rankName, @NonNull View viewBg) {
    this.rootView = rootView;
    this.rankName = rankName;
    this.viewBg = viewBg;
  }

  /**
   * getView fulfils ViewProvider by returning the exact root given to the constructor, which is
   * the same object bind searched for children.
   */
  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static CoupleRankTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it without adding the view; attaching happens by hand next, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.tab_couple_rank_ilist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleRankTabBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Lookups run in field order, so if both children are absent, id still holds R.id.tv_rank_name
    // when the block is left, and that is the name reported.
    missingId: {
      id = R.id.tv_rank_name;
      WenextTextView rankName = (WenextTextView) ViewFinder.findChildViewById(rootView, id);
      if (rankName == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewFinder.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the layout's top element to be
      // a ConstraintLayout, otherwise ClassCastException is thrown here.
      return new CoupleRankTabBinding((ConstraintLayout) rootView, rankName, viewBg);
    }
    // Converts the numeric id into its resource name, in package:type/entry form, so the message
    // says which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
