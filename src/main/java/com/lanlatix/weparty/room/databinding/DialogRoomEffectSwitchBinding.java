/*
 * Holds the effect switches sheet's list, which bind finds once from an inflated root. bind looks
 * up switch_rv and throws a NullPointerException naming it if the lookup gives null. Otherwise the
 * binding wraps the root, cast to ConstraintLayout, which getView returns.
 */
package com.lanlatix.weparty.room.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Binding of the room effect switches sheet: the list of switches.
 */
public final class DialogRoomEffectSwitchBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView switchRv;

  private DialogRoomEffectSwitchBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView switchRv) {
    this.root = root;
    this.switchRv = switchRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static DialogRoomEffectSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switch_rv;
      RecyclerView switchRv = ViewFinder.findView(rootView, id);
      if (switchRv == null) {
        break missingId;
      }
      // rootView is cast rather than looked up, so a root of any other type fails here with
      // ClassCastException.
      return new DialogRoomEffectSwitchBinding((ConstraintLayout) rootView, switchRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
