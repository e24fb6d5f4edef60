/*
 * Resolves a ConstraintLayout root with three sub-layouts and one text view into a single holder.
 * Each sub-layout is found by id and passed to LudoResultModeBinding.bind, which gives three
 * nested holders of the same type, reached through modeClassic, modeQuick and surviveModel.
 * Lookups run in a fixed order, and the first null result ends the labelled block and is reported
 * by resource name. The holder is built only when all four ids resolve.
 */
package app.ludo.databinding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.gamehub.ludo.R;

import app.binding.base.ViewFinder;

public final class LudoModeSelectBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LudoResultModeBinding modeClassic;

  @NonNull
  public final LudoResultModeBinding modeQuick;

  @NonNull
  public final LudoResultModeBinding surviveModel;

  @NonNull
  public final AppCompatTextView tvSelectMode;

  public LudoModeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LudoResultModeBinding modeClassic, @NonNull LudoResultModeBinding modeQuick,
      @NonNull LudoResultModeBinding surviveModel, @NonNull AppCompatTextView tvSelectMode) {
    this.rootView = rootView;
    this.modeClassic = modeClassic;
    this.modeQuick = modeQuick;
    this.surviveModel = surviveModel;
    this.tvSelectMode = tvSelectMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static LudoModeSelectBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The order decides which id the message names. If cl_mode_classic and cl_mode_quick resolve
    // but cl_survive_model does not, id still holds R.id.cl_survive_model at the break. That name
    // is thrown even when tv_select_mode is also absent.
    missingId: {
      id = R.id.cl_mode_classic;
      View clModeClassic = ViewFinder.findView(rootView, id);
      if (clModeClassic == null) {
        break missingId;
      }
      LudoResultModeBinding modeClassic = LudoResultModeBinding.bind(clModeClassic);

      id = R.id.cl_mode_quick;
      View clModeQuick = ViewFinder.findView(rootView, id);
      if (clModeQuick == null) {
        break missingId;
      }
      LudoResultModeBinding modeQuick = LudoResultModeBinding.bind(clModeQuick);

      id = R.id.cl_survive_model;
      View clSurviveModel = ViewFinder.findView(rootView, id);
      if (clSurviveModel == null) {
        break missingId;
      }
      LudoResultModeBinding surviveModel = LudoResultModeBinding.bind(clSurviveModel);

      id = R.id.tv_select_mode;
      AppCompatTextView tvSelectMode = ViewFinder.findView(rootView, id);
      if (tvSelectMode == null) {
        break missingId;
      }

      return new LudoModeSelectBinding((ConstraintLayout) rootView, modeClassic, modeQuick,
          surviveModel, tvSelectMode);
    }
    // Runs only after a break. getResourceName turns the int id into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
