/*
 * Gathers the views of a layout whose root is a ConstraintLayout and which holds a RecyclerView
 * and two text views, and exposes them as final fields. The static bind method looks up each child
 * by id in a fixed order and stops at the first one that is not found, throwing with that view's
 * resource name. When every lookup succeeds it builds one instance, and its fields do not change
 * after that.
 */
package app.room.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;

public final class BroadcastBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView broadcastList;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final AppCompatTextView titleText;

  public BroadcastBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView broadcastList,
      @NonNull AppCompatTextView tipText, @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.broadcastList = broadcastList;
    this.tipText = tipText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BroadcastBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the view that was
    // missing, so the code after the block can name it. Once one lookup fails, the ids after it
    // are never checked.
    missingId: {
      id = R.id.global_broadcast_rv;
      RecyclerView broadcastList = ViewFinder.findView(rootView, id);
      if (broadcastList == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      AppCompatTextView tipText = ViewFinder.findView(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleText = ViewFinder.findView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout, even when
      // all three children were found.
      return new BroadcastBinding((ConstraintLayout) rootView, broadcastList, tipText, titleText);
    }
    // getResourceName turns the numeric id back into its resource name. For example, if
    // global_broadcast_rv is found but tip_tv is not, id equals R.id.tip_tv and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
