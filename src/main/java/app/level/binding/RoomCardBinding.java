/*
 * Binds a room card layout rooted at a ConstraintLayout: a bottom container, a room cover image,
 * arrow and ranking icons, two contribution sections, a name label, a top background view and an
 * animated level frame. bind searches for each ID in field order. The two contribution sections
 * are found as containers and each is passed to ContributionBinding.bind, giving two separate
 * bindings of the same type. The first null lookup ends the search with a NullPointerException
 * naming that ID.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.level.R;

public final class RoomCardBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout cardBottom;

  @NonNull
  public final NetworkImageView givRoomCover;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivContribRanking;

  /**
   * Bound from the view with ID layout_monthly_members_data, while membersToday below comes from
   * layout_today_members_data; the two share one type, so only the ID tells them apart.
   */
  @NonNull
  public final ContributionBinding membersMonthly;

  @NonNull
  public final ContributionBinding membersToday;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final View vCardTopBg;

  @NonNull
  public final WeAnimView wavRoomLevelFrame;

  public RoomCardBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout cardBottom,
      @NonNull NetworkImageView givRoomCover, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivContribRanking, @NonNull ContributionBinding membersMonthly,
      @NonNull ContributionBinding membersToday, @NonNull AppCompatTextView tvName,
      @NonNull View vCardTopBg, @NonNull WeAnimView wavRoomLevelFrame) {
    this.root = root;
    this.cardBottom = cardBottom;
    this.givRoomCover = givRoomCover;
    this.ivArrow = ivArrow;
    this.ivContribRanking = ivContribRanking;
    this.membersMonthly = membersMonthly;
    this.membersToday = membersToday;
    this.tvName = tvName;
    this.vCardTopBg = vCardTopBg;
    this.wavRoomLevelFrame = wavRoomLevelFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static RoomCardBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.cl_card_bottom;
      ConstraintLayout clCardBottom = (ConstraintLayout) ViewFinder.findView(view, id);
      if (clCardBottom == null) {
        break missingId;
      }

      id = R.id.giv_room_cover;
      NetworkImageView givRoomCover = (NetworkImageView) ViewFinder.findView(view, id);
      if (givRoomCover == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_contrib_ranking;
      AppCompatImageView ivContribRanking = (AppCompatImageView) ViewFinder.findView(view, id);
      if (ivContribRanking == null) {
        break missingId;
      }

      // Swapping this lookup with the today lookup below would swap which container ends up in
      // membersMonthly and which in membersToday, with no type error to catch it.
      id = R.id.layout_monthly_members_data;
      View layoutMonthlyMembersData = ViewFinder.findView(view, id);
      if (layoutMonthlyMembersData == null) {
        break missingId;
      }
      // Called only after the null check, so ContributionBinding.bind always receives a non-null
      // container.
      ContributionBinding membersMonthly = ContributionBinding.bind(layoutMonthlyMembersData);

      id = R.id.layout_today_members_data;
      View layoutTodayMembersData = ViewFinder.findView(view, id);
      if (layoutTodayMembersData == null) {
        break missingId;
      }
      ContributionBinding membersToday = ContributionBinding.bind(layoutTodayMembersData);

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) ViewFinder.findView(view, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_card_top_bg;
      View vCardTopBg = ViewFinder.findView(view, id);
      if (vCardTopBg == null) {
        break missingId;
      }

      // If the layout declares a different view type under this ID, the cast throws
      // ClassCastException rather than the missing-view exception below.
      id = R.id.wav_room_level_frame;
      WeAnimView wavRoomLevelFrame = (WeAnimView) ViewFinder.findView(view, id);
      if (wavRoomLevelFrame == null) {
        break missingId;
      }

      // Reached only when all nine child lookups succeed; the root cast also requires the passed
      // view to be a ConstraintLayout.
      return new RoomCardBinding((ConstraintLayout) view, clCardBottom, givRoomCover, ivArrow,
          ivContribRanking, membersMonthly, membersToday, tvName, vCardTopBg, wavRoomLevelFrame);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
