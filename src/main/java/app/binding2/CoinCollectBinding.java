/*
 * Wraps the coin collect layout in a holder whose container and effect view are found once, at
 * bind time; inflate creates the tree and delegates to bind, which either returns a complete
 * binding or throws.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Holds the views of R.layout.coin_collect: the container of the coin flight paths and the coin
 * collect effect played where they end.
 */
public final class CoinCollectBinding implements ViewProvider {
  @NonNull
  public final FrameLayout root;
  @NonNull
  public final FrameLayout collectContainer;
  @NonNull
  public final WeAnimView effectCoins;

  private CoinCollectBinding(@NonNull FrameLayout root, @NonNull FrameLayout collectContainer,
      @NonNull WeAnimView effectCoins) {
    this.root = root;
    this.collectContainer = collectContainer;
    this.effectCoins = effectCoins;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return root;
  }

  @NonNull
  public static CoinCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the view is added to it by hand below, so parent
    // must be non-null when attachToParent is true.
    View view = inflater.inflate(R.layout.coin_collect, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static CoinCollectBinding bind(@NonNull View rootView) {
    // id always holds the lookup that ran last, so the single throw after the nested checks names
    // whichever view was missing: collect_container if the first lookup fails, effect_coins if
    // only the second does.
    int id = R.id.collect_container;
    FrameLayout collectContainer = ViewFinder.findView(rootView, id);
    if (collectContainer != null) {
      id = R.id.effect_coins;
      WeAnimView effectCoins = ViewFinder.findView(rootView, id);
      if (effectCoins != null) {
        return new CoinCollectBinding((FrameLayout) rootView, collectContainer, effectCoins);
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
