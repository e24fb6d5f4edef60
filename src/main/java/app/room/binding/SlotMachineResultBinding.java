/*
 * Binds the slot-machine result layout, giving callers typed access to three result images, three
 * lucky-result images and two ConstraintLayout groups. The layout is either inflated into a
 * caller's parent through inflate or wrapped with bind. Either way, bind looks up each view in
 * turn and throws on the first one that is absent, so a returned binding has every field filled.
 * Because inflate passes the parent to bind, the parent becomes rootView and getView returns it.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class SlotMachineResultBinding implements ViewProvider {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView ivLuckyResult1;

  @NonNull
  public final AppCompatImageView ivLuckyResult2;

  @NonNull
  public final AppCompatImageView ivLuckyResult3;

  @NonNull
  public final AppCompatImageView ivResult1;

  @NonNull
  public final AppCompatImageView ivResult2;

  @NonNull
  public final AppCompatImageView ivResult3;

  @NonNull
  public final ConstraintLayout luckyNumberCl;

  @NonNull
  public final ConstraintLayout soltNumberCl;

  /**
   * Arguments are positional and six of them share the type AppCompatImageView. Swapping an
   * ivResult argument with an ivLuckyResult argument still compiles but mixes up the two sets of
   * images.
   */
  public SlotMachineResultBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivLuckyResult1, @NonNull AppCompatImageView ivLuckyResult2,
      @NonNull AppCompatImageView ivLuckyResult3, @NonNull AppCompatImageView ivResult1,
      @NonNull AppCompatImageView ivResult2, @NonNull AppCompatImageView ivResult3,
      @NonNull ConstraintLayout luckyNumberCl, @NonNull ConstraintLayout soltNumberCl) {
    this.rootView = rootView;
    this.ivLuckyResult1 = ivLuckyResult1;
    this.ivLuckyResult2 = ivLuckyResult2;
    this.ivLuckyResult3 = ivLuckyResult3;
    this.ivResult1 = ivResult1;
    this.ivResult2 = ivResult2;
    this.ivResult3 = ivResult3;
    this.luckyNumberCl = luckyNumberCl;
    this.soltNumberCl = soltNumberCl;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static SlotMachineResultBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as an early exit: any null lookup breaks to the throw below, with
    // id still set to the view that failed. For example, if iv_result_2 is missing, the three
    // lucky images and iv_result_1 are found first, and the message names iv_result_2.
    missingId: {
      id = R.id.iv_lucky_result_1;
      AppCompatImageView ivLuckyResult1 = ViewFinder.findView(rootView, id);
      if (ivLuckyResult1 == null) {
        break missingId;
      }

      id = R.id.iv_lucky_result_2;
      AppCompatImageView ivLuckyResult2 = ViewFinder.findView(rootView, id);
      if (ivLuckyResult2 == null) {
        break missingId;
      }

      id = R.id.iv_lucky_result_3;
      AppCompatImageView ivLuckyResult3 = ViewFinder.findView(rootView, id);
      if (ivLuckyResult3 == null) {
        break missingId;
      }

      id = R.id.iv_result_1;
      AppCompatImageView ivResult1 = ViewFinder.findView(rootView, id);
      if (ivResult1 == null) {
        break missingId;
      }

      id = R.id.iv_result_2;
      AppCompatImageView ivResult2 = ViewFinder.findView(rootView, id);
      if (ivResult2 == null) {
        break missingId;
      }

      id = R.id.iv_result_3;
      AppCompatImageView ivResult3 = ViewFinder.findView(rootView, id);
      if (ivResult3 == null) {
        break missingId;
      }

      id = R.id.lucky_number_cl;
      ConstraintLayout luckyNumberCl = ViewFinder.findView(rootView, id);
      if (luckyNumberCl == null) {
        break missingId;
      }

      id = R.id.solt_number_cl;
      ConstraintLayout soltNumberCl = ViewFinder.findView(rootView, id);
      if (soltNumberCl == null) {
        break missingId;
      }

      return new SlotMachineResultBinding(rootView, ivLuckyResult1, ivLuckyResult2, ivLuckyResult3,
          ivResult1, ivResult2, ivResult3, luckyNumberCl, soltNumberCl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SlotMachineResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail at once with the message parent, even though
    // @NonNull on the parameter only documents the contract.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // A non-null parent with no attach flag makes the inflater attach the new views to parent,
    // which is why the return value is ignored and bind is called on parent.
    inflater.inflate(R.layout.layout_slotmachine_result, parent);
    return bind(parent);
  }
}
