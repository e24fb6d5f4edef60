/*
 * Wraps the root of the gift send item layout together with an avatar, an official label and three
 * text views for message, countdown and name. bind checks the five children in a fixed order. The
 * official label is found as a plain View and then passed to IconLabelBinding.bind, so callers
 * reach its inner views through the officialLabel field. inflate creates the item and then defers
 * to bind.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * ViewBinding for R.layout.item_gift_greasure_send
 */
public final class GiftGreasureSendItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  /**
   * A nested binding rather than a view: it is the result of IconLabelBinding.bind applied to the
   * child with id label_official.
   */
  @NonNull
  public final IconLabelBinding officialLabel;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView countdown;

  @NonNull
  public final AppCompatTextView name;

  public GiftGreasureSendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull IconLabelBinding officialLabel,
      @NonNull AppCompatTextView message, @NonNull AppCompatTextView countdown,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.officialLabel = officialLabel;
    this.message = message;
    this.countdown = countdown;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return this.rootView;
  }

  @NonNull
  public static GiftGreasureSendItemBinding bind(@NonNull View view) {
    int viewId;
    viewId = R.id.avatar;
    AvatarView avatar = (AvatarView) ViewFinder.findView(view, viewId);
    if (avatar != null){
      viewId = R.id.label_official;
      // Fetched without a cast; working out its contents is left to IconLabelBinding.bind below.
      View officialLabelView = ViewFinder.findView(view, viewId);
      if (officialLabelView != null){
        // Runs only once label_official was found. viewId moves on to msg right after, so a later
        // missing-view message names msg, tv_countdown or tv_name rather than the label.
        IconLabelBinding officialLabel = IconLabelBinding.bind(officialLabelView);
        viewId = R.id.msg;
        AppCompatTextView message = (AppCompatTextView) ViewFinder.findView(view, viewId);
        if (message != null){
          viewId = R.id.tv_countdown;
          AppCompatTextView countdown = (AppCompatTextView) ViewFinder.findView(view, viewId);
          if (countdown != null){
            viewId = R.id.tv_name;
            AppCompatTextView name = (AppCompatTextView) ViewFinder.findView(view, viewId);
            if (name != null){
              return new GiftGreasureSendItemBinding((ConstraintLayout) view, avatar, officialLabel, message, countdown, name);
            }
          }
        }
      }
    }
    // For example, if avatar, label_official and msg are all found but tv_countdown is not, viewId
    // is R.id.tv_countdown here and the message reports that name.
    String resourceName = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static GiftGreasureSendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_gift_greasure_send, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
