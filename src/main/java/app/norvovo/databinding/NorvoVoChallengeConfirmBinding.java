/*
 * Wraps a ConstraintLayout layout that holds a RecyclerView of bet items plus description and tips
 * text views. inflate builds the tree and calls bind. bind finds each child by id and either
 * returns the holder or throws NullPointerException naming the missing id.
 */
package app.norvovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.norvovo.R;

public final class NorvoVoChallengeConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView betItems;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView tips;

  public NorvoVoChallengeConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView betItems, @NonNull AppCompatTextView description,
      @NonNull AppCompatTextView tips) {
    this.rootView = rootView;
    this.betItems = betItems;
    this.description = description;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorvoVoChallengeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while returning the inflated root itself, which bind needs as its ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_betting_pk_challenge_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorvoVoChallengeConfirmBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit: any failed lookup breaks out with id still set to
    // that child's id. For example, it reports tv_desc when rv_bet_items was found but the
    // description view was not.
    missingId: {
      id = R.id.rv_bet_items;
      RecyclerView betItems = ViewBindings.findChildViewById(rootView, id);
      if (betItems == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a layout whose root is not a ConstraintLayout
      // fails with ClassCastException.
      return new NorvoVoChallengeConfirmBinding((ConstraintLayout) rootView, betItems, description,
          tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
