/*
 * Provides typed access to the five child views of the layout_slot_pro_global_headline layout and
 * its ConstraintLayout root. inflate builds the tree and passes its root to bind. bind looks up
 * each child by ID in turn and throws a NullPointerException naming the first ID it cannot find.
 * getView returns the root so ViewProvider code can place the headline without knowing its
 * concrete binding.
 */
package headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.headline.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class SlotProHeadlineBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnPlay;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivRightIcon;

  @NonNull
  public final AutoMarqueeTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Stores the given views without validation; bind is the route that ensures each one is non-null
   * first.
   */
  public SlotProHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPlay, @NonNull AvatarView ivAvatar,
      @NonNull AppCompatImageView ivRightIcon, @NonNull AutoMarqueeTextView tvDesc,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.ivAvatar = ivAvatar;
    this.ivRightIcon = ivRightIcon;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static SlotProHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while not attaching gives the root layout parameters for that parent and
    // returns the root itself for binding. The following manual attach requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_slot_pro_global_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlotProHeadlineBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so leaving the block by break reports exactly that ID. For
    // example, a missing iv_right_icon stops binding after two successful lookups.
    missingId: {
      id = R.id.btn_play;
      AppCompatTextView btnPlay = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = (AvatarView) ViewFinder.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      AppCompatImageView ivRightIcon = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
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

      // Requires a ConstraintLayout root; any other root type throws ClassCastException here.
      return new SlotProHeadlineBinding((ConstraintLayout) rootView, btnPlay, ivAvatar,
          ivRightIcon, tvDesc, tvName);
    }
    // The name of the unresolved ID is built into the exception message so the missing view is
    // identifiable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
