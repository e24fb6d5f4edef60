/*
 * Holds typed references to the views of the layout_lottery_greedy_personal_global_headline layout
 * so callers reach them without repeated lookups. inflate builds the view tree and passes its root
 * to bind, which looks up seven child views by ID in a fixed order. If any lookup comes back null,
 * bind throws a NullPointerException naming that ID. Once bind returns, every final field is set,
 * and getView hands the root ConstraintLayout to code that works through ViewProvider.
 */
package headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.headline.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class LotteryGreedyHeadlineBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnPlay;

  @NonNull
  public final ConstraintLayout clLeftContent;

  @NonNull
  public final ConstraintLayout clRightContent;

  @NonNull
  public final WeAnimView headBg;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AutoMarqueeTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Stores the references as given, with no null checks of its own; bind only calls it after every
   * lookup has succeeded.
   */
  public LotteryGreedyHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPlay, @NonNull ConstraintLayout clLeftContent,
      @NonNull ConstraintLayout clRightContent, @NonNull WeAnimView headBg,
      @NonNull AvatarView ivAvatar, @NonNull AutoMarqueeTextView tvDesc,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.clLeftContent = clLeftContent;
    this.clRightContent = clRightContent;
    this.headBg = headBg;
    this.ivAvatar = ivAvatar;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LotteryGreedyHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root for that parent
    // while still returning the inflated root itself, so bind sees the layout root. Attaching is
    // then done by hand, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_lottery_greedy_personal_global_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryGreedyHeadlineBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break leaves id holding the first ID
    // that was not found. For example, if tv_desc is absent, the five earlier lookups pass and id
    // is R.id.tv_desc at the throw.
    missingId: {
      id = R.id.btn_play;
      AppCompatTextView btnPlay = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.cl_left_content;
      ConstraintLayout clLeftContent = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (clLeftContent == null) {
        break missingId;
      }

      id = R.id.cl_right_content;
      ConstraintLayout clRightContent = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (clRightContent == null) {
        break missingId;
      }

      id = R.id.headBg;
      WeAnimView headBg = (WeAnimView) ViewFinder.findChildViewById(rootView, id);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = (AvatarView) ViewFinder.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AutoMarqueeTextView tvDesc = (AutoMarqueeTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type fails here with a
      // ClassCastException instead of the missing-ID error.
      return new LotteryGreedyHeadlineBinding((ConstraintLayout) rootView, btnPlay, clLeftContent,
          clRightContent, headBg, ivAvatar, tvDesc, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
