package com.lanlatix.weparty.operation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * One row of the finished page's summary (rank, points, reward): its label (the title view).
 */
public final class AllaLixFinishedItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  private AllaLixFinishedItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static AllaLixFinishedItemBinding bind(@NonNull View rootView) {
    int id = R.id.title;
    TextView label = ViewFinder.findView(rootView, id);
    if (label == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new AllaLixFinishedItemBinding((ConstraintLayout) rootView, label);
  }
}
