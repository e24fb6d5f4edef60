/*
 * Binds a game-coin layout and exposes its views as public final fields. bind first casts the
 * given root to ConstraintLayout, then looks up ten child views by id in a fixed order. It builds
 * an instance only if none of those lookups returned null. The same root object is stored twice,
 * as rootView and as contentLayout, and getView returns it. If any lookup comes back null, bind
 * skips construction and throws a NullPointerException carrying that id's resource name.
 */
package app.room.binding;

import app.binding.base.ViewProvider;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;

public final class GameCoinBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * When the instance comes from bind, this is the same object as rootView, because bind passes
   * the root for both parameters. It is not a separate child found by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView addCoinIcon;

  @NonNull
  public final AppCompatImageView gameCoinIcon;

  @NonNull
  public final RecyclerView roomGameRecycler;

  @NonNull
  public final Space coinEndSpace;

  @NonNull
  public final Space coinStartSpace;

  /**
   * Bound to the id svga_add_coin. It is the only field typed EffectView, so the layout must
   * declare that exact view class under this id.
   */
  @NonNull
  public final EffectView addCoinEffect;

  @NonNull
  public final TextView addGameCoinText;

  @NonNull
  public final TextView gameCoinText;

  @NonNull
  public final TextView gameTitleText;

  @NonNull
  public final View coinSpaceView;

  public GameCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView addCoinIcon,
      @NonNull AppCompatImageView gameCoinIcon, @NonNull RecyclerView roomGameRecycler,
      @NonNull Space coinEndSpace, @NonNull Space coinStartSpace,
      @NonNull EffectView addCoinEffect, @NonNull TextView addGameCoinText,
      @NonNull TextView gameCoinText, @NonNull TextView gameTitleText, @NonNull View coinSpaceView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.addCoinIcon = addCoinIcon;
    this.gameCoinIcon = gameCoinIcon;
    this.roomGameRecycler = roomGameRecycler;
    this.coinEndSpace = coinEndSpace;
    this.coinStartSpace = coinStartSpace;
    this.addCoinEffect = addCoinEffect;
    this.addGameCoinText = addGameCoinText;
    this.gameCoinText = gameCoinText;
    this.gameTitleText = gameTitleText;
    this.coinSpaceView = coinSpaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static GameCoinBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup. A root of another type therefore throws
    // ClassCastException at once, before a single id is checked.
    ConstraintLayout view = (ConstraintLayout) rootView;

    // id always holds the last looked-up view id, so the error can name the missing view.
    int id;
    missingId: {
      // The order of these checks decides which id the error reports. The ids run alphabetically,
      // so if both iv_add_coin and tv_game_coin are absent, the message names iv_add_coin.
      id = R.id.iv_add_coin;
      AppCompatImageView addCoinIcon = ViewFinder.findView(rootView, id);
      if (addCoinIcon == null) {
        break missingId;
      }

      id = R.id.iv_game_coin;
      AppCompatImageView gameCoinIcon = ViewFinder.findView(rootView, id);
      if (gameCoinIcon == null) {
        break missingId;
      }

      id = R.id.rv_room_game;
      RecyclerView roomGameRecycler = ViewFinder.findView(rootView, id);
      if (roomGameRecycler == null) {
        break missingId;
      }

      id = R.id.space_coin_end;
      Space coinEndSpace = ViewFinder.findView(rootView, id);
      if (coinEndSpace == null) {
        break missingId;
      }

      id = R.id.space_coin_start;
      Space coinStartSpace = ViewFinder.findView(rootView, id);
      if (coinStartSpace == null) {
        break missingId;
      }

      id = R.id.svga_add_coin;
      EffectView addCoinEffect = ViewFinder.findView(rootView, id);
      if (addCoinEffect == null) {
        break missingId;
      }

      id = R.id.tv_add_game_coin;
      TextView addGameCoinText = ViewFinder.findView(rootView, id);
      if (addGameCoinText == null) {
        break missingId;
      }

      id = R.id.tv_game_coin;
      TextView gameCoinText = ViewFinder.findView(rootView, id);
      if (gameCoinText == null) {
        break missingId;
      }

      id = R.id.tv_game_title;
      TextView gameTitleText = ViewFinder.findView(rootView, id);
      if (gameTitleText == null) {
        break missingId;
      }

      id = R.id.v_coin_space;
      View coinSpaceView = ViewFinder.findView(rootView, id);
      if (coinSpaceView == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The cast root fills both the rootView
      // and the contentLayout parameters.
      return new GameCoinBinding(view, view, addCoinIcon, gameCoinIcon, roomGameRecycler,
          coinEndSpace, coinStartSpace, addCoinEffect, addGameCoinText, gameCoinText, gameTitleText,
          coinSpaceView);
    }
    // getResourceName turns the numeric id into its full resource name. If v_coin_space was the
    // missing view, the message ends in id/v_coin_space instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
