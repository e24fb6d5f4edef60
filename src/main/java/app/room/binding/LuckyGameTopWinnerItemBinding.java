/*
 * Keeps the root of the lucky-game top winner item together with a congratulation image, a message
 * text view and an AvatarView. bind finds them in the order iv_congrat, msg, v_avatar and throws
 * on the first that is absent. inflate creates the layout and passes it to bind.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * ViewBinding for R.layout.item_message_lucky_game_room_top_winner
 */
public final class LuckyGameTopWinnerItemBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView congratIcon;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView message;

  /**
   * The parameters run congratIcon, message, avatar, which differs from the field order. bind
   * passes its arguments in this parameter order, so any other caller must follow the parameters,
   * not the fields.
   */
  public LuckyGameTopWinnerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView congratIcon, @NonNull AppCompatTextView message,
      @NonNull AvatarView avatar) {
    this.rootView = rootView;
    this.congratIcon = congratIcon;
    this.avatar = avatar;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return this.rootView;
  }

  @NonNull
  public static LuckyGameTopWinnerItemBinding bind(@NonNull View view) {
    int viewId;
    viewId = R.id.iv_congrat;
    AppCompatImageView congratIcon = (AppCompatImageView) ViewFinder.findView(view, viewId);
    if (congratIcon != null){
      viewId = R.id.msg;
      AppCompatTextView message = (AppCompatTextView) ViewFinder.findView(view, viewId);
      if (message != null){
        // Looked up last, so if iv_congrat and msg both exist but v_avatar does not, the exception
        // names v_avatar.
        viewId = R.id.v_avatar;
        AvatarView avatar = (AvatarView) ViewFinder.findView(view, viewId);
        if (avatar != null){
          return new LuckyGameTopWinnerItemBinding((ConstraintLayout) view, congratIcon, message, avatar);
        }
      }
    }
    // Runs only when a lookup returned null. The cast to ConstraintLayout in the success branch is
    // never reached on this path.
    String resourceName = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static LuckyGameTopWinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the item root that bind casts;
    // attaching, if asked for, happens on the next lines.
    View view = inflater.inflate(R.layout.item_message_lucky_game_room_top_winner, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
