/*
 * Builds the weekly award view from the couple module's resources. Either inflate overload creates
 * the tree from R.layout.dialog_couple_week_award and passes its root to bind. bind finds the back
 * image and the list, casts the root to FrameLayout and calls the private constructor. Because the
 * constructor is private, bind is the only way to get an instance, so every instance has passed
 * the id checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.couple.R;

/**
 * Binding of the couple weekly award dialog (dialog_couple_week_award): back icon and the reward list.
 */
public final class DialogCoupleWeekAwardBinding implements ViewProvider {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rv;

  private DialogCoupleWeekAwardBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return rootView;
  }

  @NonNull
  public static DialogCoupleWeekAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has nothing to build layout params from: the root's
    // layout_ attributes are not turned into params, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoupleWeekAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_couple_week_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first id the layout lacks. */
  @NonNull
  public static DialogCoupleWeekAwardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewFinder.findView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewFinder.findView(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Assumes the layout's root is a FrameLayout; any other root throws ClassCastException here.
      return new DialogCoupleWeekAwardBinding((FrameLayout) rootView, ivBack, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
