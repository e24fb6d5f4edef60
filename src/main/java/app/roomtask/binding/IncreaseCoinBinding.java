/*
 * Binds a FrameLayout-rooted layout with a content container, an IncreaseNumTextView and an
 * AnimView to final fields. bind looks up the three children by ID and either builds the binding
 * or throws a NullPointerException naming the first one absent.
 */
package app.roomtask.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.commonui.text.IncreaseNumTextView;
import com.lanlatix.weparty.roomtask.R;
import com.tencent.qgame.animplayer.AnimView;

public final class IncreaseCoinBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final IncreaseNumTextView tvIncreaseCoin;

  @NonNull
  public final AnimView vAnimView;

  public IncreaseCoinBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clContent,
      @NonNull IncreaseNumTextView tvIncreaseCoin, @NonNull AnimView vAnimView) {
    this.root = rootView;
    this.clContent = clContent;
    this.tvIncreaseCoin = tvIncreaseCoin;
    this.vAnimView = vAnimView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Requires view to be a FrameLayout. The cast on the return line is checked only once every
   * child lookup has succeeded.
   */
  @NonNull
  public static IncreaseCoinBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(view, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.tv_increase_coin;
      IncreaseNumTextView tvIncreaseCoin = ViewBindings.findChildViewById(view, id);
      if (tvIncreaseCoin == null) {
        break missingId;
      }

      // TaskRewardBinding uses the same v_animView ID. This lookup searches only under the view
      // passed in, so it resolves within this layout alone.
      id = R.id.v_animView;
      AnimView vAnimView = ViewBindings.findChildViewById(view, id);
      if (vAnimView == null) {
        break missingId;
      }

      return new IncreaseCoinBinding((FrameLayout) view, clContent, tvIncreaseCoin, vAnimView);
    }
    // Reached only through a break, with id naming the lookup that returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
