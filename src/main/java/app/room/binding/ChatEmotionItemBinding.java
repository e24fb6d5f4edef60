/*
 * Holds the views of the chat emotion item layout as typed fields, so callers skip repeated ID
 * lookups. inflate builds R.layout.item_chat_emotion, adds it to the parent only when asked, and
 * passes the result to bind. bind finds the five required children in a fixed order and either
 * returns a filled binding or throws, naming the first child it could not find. Fields are final
 * and set once in the constructor, and getView hands back the root.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.chat.view.ChatMemberInfoView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding for R.layout.item_chat_emotion
 */
public final class ChatEmotionItemBinding implements ViewProvider {
  /**
   * The view passed to bind, cast there to ConstraintLayout, so the layout's top element must be
   * one or bind fails with ClassCastException.
   */
  @NonNull public final ConstraintLayout root;

  @NonNull public final ConstraintLayout clEmotionArea;

  @NonNull public final com.lanlatix.frame.effect.view.EffectView emotionEffectView;

  @NonNull public final com.lanlatix.frame.image.view.NetworkImageView luckNumberIc;

  @NonNull public final com.lanlatix.weparty.room.chat.view.ChatMemberInfoView memberInfoView;

  @NonNull public final androidx.appcompat.widget.AppCompatImageView plusIv;


  public ChatEmotionItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clEmotionArea,
      @NonNull com.lanlatix.frame.effect.view.EffectView emotionEffectView,
      @NonNull com.lanlatix.frame.image.view.NetworkImageView luckNumberIc,
      @NonNull com.lanlatix.weparty.room.chat.view.ChatMemberInfoView memberInfoView,
      @NonNull androidx.appcompat.widget.AppCompatImageView plusIv) {
    this.root = root;
    this.clEmotionArea = clEmotionArea;
    this.emotionEffectView = emotionEffectView;
    this.luckNumberIc = luckNumberIc;
    this.memberInfoView = memberInfoView;
    this.plusIv = plusIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }


  @NonNull
  public static ChatEmotionItemBinding bind(@NonNull View view) {
    // Keeps the ID of the lookup in progress, so that after a break the error below names the
    // exact view that was missing.
    int id;
    // Each step sets id first and then breaks out on a null result. Lookups stop at the first
    // miss: if cl_emotion_area is found but emotion_effect_view is not, only emotion_effect_view
    // is reported and the last three are never searched.
    missingId: {
      id = R.id.cl_emotion_area;
      ConstraintLayout clEmotionArea = ViewFinder.findView(view, id);
      if (clEmotionArea == null) {
        break missingId;
      }

      id = R.id.emotion_effect_view;
      EffectView emotionEffectView = ViewFinder.findView(view, id);
      if (emotionEffectView == null) {
        break missingId;
      }

      id = R.id.luck_number_ic;
      NetworkImageView luckNumberIc = ViewFinder.findView(view, id);
      if (luckNumberIc == null) {
        break missingId;
      }

      id = R.id.member_info_view;
      ChatMemberInfoView memberInfoView = ViewFinder.findView(view, id);
      if (memberInfoView == null) {
        break missingId;
      }

      id = R.id.plus_iv;
      AppCompatImageView plusIv = ViewFinder.findView(view, id);
      if (plusIv == null) {
        break missingId;
      }

      return new ChatEmotionItemBinding((ConstraintLayout) view, clEmotionArea, emotionEffectView, luckNumberIc, memberInfoView, plusIv);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and throws
    // Resources.NotFoundException for an ID these resources do not know.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChatEmotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout params; the addView
    // below does the attaching when requested.
    View view = inflater.inflate(R.layout.item_chat_emotion, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
