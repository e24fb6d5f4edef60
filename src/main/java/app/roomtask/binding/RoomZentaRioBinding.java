/*
 * Holds typed references to nine required views in the activity_room_task_help layout: a top bar,
 * tab containers, several plain View instances and a ViewPager2, all under a ConstraintLayout
 * root. inflate creates the layout and passes its root to bind. bind looks each view up in a fixed
 * order and stops at the first one that is absent. Either every field holds a non-null view or
 * construction fails, so code that uses the holder never has to null-check its fields.
 */
package app.roomtask.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.roomtask.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class RoomZentaRioBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the cl_gift_record id.
   */
  @NonNull
  public final ConstraintLayout rewardLayout;

  @NonNull
  public final ConstraintLayout howToPlayLayout;

  @NonNull
  public final View spaceView;

  @NonNull
  public final ConstraintLayout tabLayout;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final View tabBgView;

  @NonNull
  public final View tabGiftRecordBottomView;

  @NonNull
  public final View tabHowToPlayBottomView;

  @NonNull
  public final ViewPager2 vpContent;

  public RoomZentaRioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rewardLayout, @NonNull ConstraintLayout howToPlayLayout,
      @NonNull View spaceView, @NonNull ConstraintLayout tabLayout, @NonNull CommonTopBar topBar,
      @NonNull View tabBgView, @NonNull View tabGiftRecordBottomView,
      @NonNull View tabHowToPlayBottomView, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.rewardLayout = rewardLayout;
    this.howToPlayLayout = howToPlayLayout;
    this.spaceView = spaceView;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.tabBgView = tabBgView;
    this.tabGiftRecordBottomView = tabGiftRecordBottomView;
    this.tabHowToPlayBottomView = tabHowToPlayBottomView;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static RoomZentaRioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomZentaRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the inflated root. Adding it by hand afterwards
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_room_task_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomZentaRioBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Lookups run top to bottom, and each one overwrites id before it searches, so when a check
    // breaks out, id still names the view that failed. For example, if cl_space is absent, the two
    // earlier lookups succeed and id equals R.id.cl_space at the break. The message names that
    // entry, and cl_tab through vp_content are never searched.
    missingId: {
      id = R.id.cl_gift_record;
      ConstraintLayout rewardLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.cl_how_to_play;
      ConstraintLayout howToPlayLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (howToPlayLayout == null) {
        break missingId;
      }

      id = R.id.cl_space;
      View spaceView = ViewFinder.findView(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.cl_tab;
      ConstraintLayout tabLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.v_bg_tab;
      View tabBgView = ViewFinder.findView(rootView, id);
      if (tabBgView == null) {
        break missingId;
      }

      id = R.id.v_tab_gift_record_bottom;
      View tabGiftRecordBottomView = ViewFinder.findView(rootView, id);
      if (tabGiftRecordBottomView == null) {
        break missingId;
      }

      id = R.id.v_tab_how_to_play_bottom;
      View tabHowToPlayBottomView = ViewFinder.findView(rootView, id);
      if (tabHowToPlayBottomView == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = (ViewPager2) ViewFinder.findView(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null views. The root cast needs the top
      // view of the layout to be a ConstraintLayout.
      return new RoomZentaRioBinding((ConstraintLayout) rootView, rewardLayout, howToPlayLayout,
          spaceView, tabLayout, topBar, tabBgView, tabGiftRecordBottomView, tabHowToPlayBottomView,
          vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
