/*
 * Binds the super rocket rank reward screen: close and start text buttons plus two included top
 * rows that share one layout, each bound through AllaLixTopBinding. bind resolves the buttons
 * first, then each include root. It builds the binding only when all four ids were found under a
 * FrameLayout root. getView and getRoot return the same root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import app.ui.binding.AllaLixTopBinding;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of fragment_super_rocket_rank_reward: the views its screen looks up, by id.
 */
public final class FragmentSuperRocketRankRewardBinding implements ViewProvider {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnClose;

  @NonNull
  public final AppCompatTextView btnStart;

  @NonNull
  public final AllaLixTopBinding userTopItem;

  @NonNull
  public final AllaLixTopBinding roomTopItem;

  private FragmentSuperRocketRankRewardBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView btnClose, @NonNull AppCompatTextView btnStart, @NonNull AllaLixTopBinding userTopItem, @NonNull AllaLixTopBinding roomTopItem) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnStart = btnStart;
    this.userTopItem = userTopItem;
    this.roomTopItem = roomTopItem;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuperRocketRankRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatTextView btnClose = ViewFinder.findView(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_start;
      AppCompatTextView btnStart = ViewFinder.findView(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.user_top_item;
      // Only the include root is checked here. Its inner views are resolved by
      // AllaLixTopBinding.bind on the next line, before room_top_item is even looked up.
      View userTopItemView = ViewFinder.findView(rootView, id);
      if (userTopItemView == null) {
        break missingId;
      }
      AllaLixTopBinding userTopItem = AllaLixTopBinding.bind(userTopItemView);

      // The room row is bound with the same binding type as the user row, so the two fields are
      // separate instances over different include roots.
      id = R.id.room_top_item;
      View roomTopItemView = ViewFinder.findView(rootView, id);
      if (roomTopItemView == null) {
        break missingId;
      }
      AllaLixTopBinding roomTopItem = AllaLixTopBinding.bind(roomTopItemView);

      return new FragmentSuperRocketRankRewardBinding((FrameLayout) rootView, btnClose, btnStart, userTopItem, roomTopItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
