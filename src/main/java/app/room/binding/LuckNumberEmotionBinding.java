/*
 * Holds typed references to the background image, the network emotion image and the game text view
 * in the item_luck_number_emotion layout. inflate creates the views and hands the root to bind,
 * which finds the three children in turn, casts the root to ConstraintLayout and returns the
 * instance. If a child cannot be found, bind throws instead, naming the first missing one.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.game.GameTextView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class LuckNumberEmotionBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgIv;

  @NonNull
  public final NetworkImageView ivEmotion;

  @NonNull
  public final GameTextView mesTv;

  public LuckNumberEmotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgIv, @NonNull NetworkImageView ivEmotion,
      @NonNull GameTextView mesTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.ivEmotion = ivEmotion;
    this.mesTv = mesTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LuckNumberEmotionBinding bind(@NonNull View view) {
    int id;
    // The checks run in the order bg_iv, iv_emotion, mes_tv; when several are missing, only the
    // first of these is reported.
    missingId: {
      id = R.id.bg_iv;
      AppCompatImageView bgIv = ViewFinder.findView(view, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.iv_emotion;
      NetworkImageView ivEmotion = ViewFinder.findView(view, id);
      if (ivEmotion == null) {
        break missingId;
      }

      id = R.id.mes_tv;
      GameTextView mesTv = ViewFinder.findView(view, id);
      if (mesTv == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null.
      return new LuckNumberEmotionBinding((ConstraintLayout) view, bgIv, ivEmotion, mesTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @NonNull
  public static LuckNumberEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation here never attaches on its own, so passing attachToParent true with a null parent
    // throws from addView.
    View root = inflater.inflate(R.layout.item_luck_number_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
