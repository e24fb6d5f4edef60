/*
 * Binds the item_message_official_reward layout, whose row holds an arrow, an avatar, a gift
 * image, a reward list and title, content and time texts. inflate creates the tree and delegates
 * to bind, which resolves nine ids in sequence. The first id that yields null ends the sequence
 * and becomes the subject of a NullPointerException. If all are found, the views and the root are
 * stored in final fields, and getView returns the root.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.message.R;

public final class OfficialRewardBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView officialGift;

  @NonNull
  public final ConstraintLayout msgContentLayout;

  @NonNull
  public final FrameLayout msgContentWrapper;

  /**
   * bind only locates this RecyclerView; nothing in this class sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rewardList;

  @NonNull
  public final AppCompatTextView msgContent;

  @NonNull
  public final AppCompatTextView msgTitle;

  @NonNull
  public final TextView timeLine;

  /**
   * Takes views that are already resolved; bind calls it only after confirming that each of the
   * nine views is non-null.
   */
  public OfficialRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull AvatarView avatarView,
      @NonNull ImageView officialGift, @NonNull ConstraintLayout msgContentLayout,
      @NonNull FrameLayout msgContentWrapper, @NonNull RecyclerView rewardList,
      @NonNull AppCompatTextView msgContent, @NonNull AppCompatTextView msgTitle,
      @NonNull TextView timeLine) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.avatarView = avatarView;
    this.officialGift = officialGift;
    this.msgContentLayout = msgContentLayout;
    this.msgContentWrapper = msgContentWrapper;
    this.rewardList = rewardList;
    this.msgContent = msgContent;
    this.msgTitle = msgTitle;
    this.timeLine = timeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static OfficialRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself, so bind receives the layout's own root
    // rather than parent.
    View root = inflater.inflate(R.layout.item_message_official_reward, parent, false);
    // When attachToParent is true, parent must be non-null because addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficialRewardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // id always holds the most recent lookup, so on a break out of this block it names the view
    // that was not found.
    missingId: {
      // iv_arrow is checked first; if both it and rv_reward were missing, only iv_arrow would be
      // reported.
      id = R.id.iv_arrow;
      AppCompatImageView arrow = ViewFinder.findView(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatarView = ViewFinder.findView(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_official_gift;
      ImageView officialGift = ViewFinder.findView(rootView, id);
      if (officialGift == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      ConstraintLayout msgContentLayout = ViewFinder.findView(rootView, id);
      if (msgContentLayout == null) {
        break missingId;
      }

      id = R.id.layout_msg_content_wrapper;
      FrameLayout msgContentWrapper = ViewFinder.findView(rootView, id);
      if (msgContentWrapper == null) {
        break missingId;
      }

      id = R.id.rv_reward;
      RecyclerView rewardList = ViewFinder.findView(rootView, id);
      if (rewardList == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      AppCompatTextView msgContent = ViewFinder.findView(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      AppCompatTextView msgTitle = ViewFinder.findView(rootView, id);
      if (msgTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      TextView timeLine = ViewFinder.findView(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast also requires the layout's root to
      // be a ConstraintLayout.
      return new OfficialRewardBinding((ConstraintLayout) rootView, arrow, avatarView, officialGift,
          msgContentLayout, msgContentWrapper, rewardList, msgContent, msgTitle, timeLine);
    }
    // The resource name has the form package:id/entry, which is easier to trace in a layout than
    // the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so callers
    // that catch it get the missing-view case too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
