/*
 * Keeps references to the views of the item_room_list_party_square layout: two nested layouts,
 * three images and a text view. inflate and bind share one path: the root is bound by looking up
 * six child ids in order. An instance comes back only when every lookup returns a view; otherwise
 * a NullPointerException names the first id not found.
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

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ItemRoomListPartySquareBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPartySquare;

  @NonNull
  public final ConstraintLayout clPartySquareFixedEntry;

  @NonNull
  public final AppCompatImageView goIv;

  @NonNull
  public final AppCompatImageView partyIv;

  @NonNull
  public final AppCompatImageView leftPartyIv;

  @NonNull
  public final AppCompatTextView voiceMatchingTv;

  /**
   * The parameters put leftPartyIv before partyIv, while the fields list them the other way round.
   * All three images are AppCompatImageView, so any direct caller must follow this parameter
   * order, or views get crossed without a compile error.
   */
  public ItemRoomListPartySquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPartySquare, @NonNull ConstraintLayout clPartySquareFixedEntry,
      @NonNull AppCompatImageView goIv, @NonNull AppCompatImageView leftPartyIv,
      @NonNull AppCompatImageView partyIv, @NonNull AppCompatTextView voiceMatchingTv) {
    this.rootView = rootView;
    this.clPartySquare = clPartySquare;
    this.clPartySquareFixedEntry = clPartySquareFixedEntry;
    this.goIv = goIv;
    this.partyIv = partyIv;
    this.leftPartyIv = leftPartyIv;
    this.voiceMatchingTv = voiceMatchingTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ItemRoomListPartySquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent. The inflater only reads parent for layout
    // params here, and the add is done by hand.
    View root = inflater.inflate(R.layout.item_room_list_party_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomListPartySquareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_party_square;
      ConstraintLayout clPartySquare = ViewFinder.findView(rootView, id);
      if (clPartySquare == null) {
        break missingId;
      }

      id = R.id.cl_party_square_fixed_entry;
      ConstraintLayout clPartySquareFixedEntry = ViewFinder.findView(rootView, id);
      if (clPartySquareFixedEntry == null) {
        break missingId;
      }

      id = R.id.go_iv;
      AppCompatImageView goIv = ViewFinder.findView(rootView, id);
      if (goIv == null) {
        break missingId;
      }

      // left_party_iv is looked up before party_iv, matching the constructor order, so if both are
      // missing the message names left_party_iv.
      id = R.id.left_party_iv;
      AppCompatImageView leftPartyIv = ViewFinder.findView(rootView, id);
      if (leftPartyIv == null) {
        break missingId;
      }

      id = R.id.party_iv;
      AppCompatImageView partyIv = ViewFinder.findView(rootView, id);
      if (partyIv == null) {
        break missingId;
      }

      id = R.id.voice_matching_tv;
      AppCompatTextView voiceMatchingTv = ViewFinder.findView(rootView, id);
      if (voiceMatchingTv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; leftPartyIv and partyIv go in the
      // constructor's order, not the field order.
      return new ItemRoomListPartySquareBinding((ConstraintLayout) rootView, clPartySquare,
          clPartySquareFixedEntry, goIv, leftPartyIv, partyIv, voiceMatchingTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
