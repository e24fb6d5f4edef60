/*
 * Binds the club seat layout: a FrameLayout root holding a ConstraintLayout of seats, with an
 * owner seat and one member seat. bind looks the three IDs up in order inside a labelled block.
 * The first null breaks out to one throw naming that ID; otherwise the root is cast and the
 * private constructor stores all four views.
 */
package com.lanlatix.weparty.room.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.jaldevik.club.ClubMemberSeatView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the club seat template (fragment_seats_template_club): the seats' container with the
 * owner seat and the one member seat.
 */
public final class FragmentSeatsTemplateClubBinding implements ViewProvider {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout allSeatsContainer;

  @NonNull
  public final ClubMemberSeatView micOwner;

  @NonNull
  public final ClubMemberSeatView mic1;

  private FragmentSeatsTemplateClubBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout allSeatsContainer, @NonNull ClubMemberSeatView micOwner,
      @NonNull ClubMemberSeatView mic1) {
    this.rootView = rootView;
    this.allSeatsContainer = allSeatsContainer;
    this.micOwner = micOwner;
    this.mic1 = mic1;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return rootView;
  }

  @NonNull
  public static FragmentSeatsTemplateClubBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.all_seats_container;
      // The explicit cast means a view found under this ID but of another type throws
      // ClassCastException, not the missing-view message; the same holds for both seat lookups.
      final ConstraintLayout allSeatsContainer = (ConstraintLayout) ViewFinder.findView(view, id);
      if (allSeatsContainer == null) {
        break missingId;
      }

      id = R.id.mic_owner;
      final ClubMemberSeatView micOwner = (ClubMemberSeatView) ViewFinder.findView(view, id);
      if (micOwner == null) {
        break missingId;
      }

      id = R.id.mic_1;
      final ClubMemberSeatView mic1 = (ClubMemberSeatView) ViewFinder.findView(view, id);
      if (mic1 == null) {
        break missingId;
      }

      // The only normal exit; the view passed to bind must be a FrameLayout or this cast throws
      // after all three lookups succeed.
      return new FragmentSeatsTemplateClubBinding((FrameLayout) view, allSeatsContainer, micOwner,
          mic1);
    }
    // Runs only after a break, so id is the first of all_seats_container, mic_owner and mic_1 that
    // was not found.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
