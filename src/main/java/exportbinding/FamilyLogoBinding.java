/*
 * Binds the family_logo_view layout: a rank background view, a medal image and a family tag text
 * in a ConstraintLayout. bind finds the three children through ViewFinder in that order and builds
 * the binding, or throws a NullPointerException naming the first id not found. inflate creates the
 * root detached, adds it to the parent when asked and then calls bind.
 */
package exportbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.family.export.R;

/**
 * Binding of FamilyLogoView's layout (family_logo_view): the rank background behind the logo, the
 * rank medal and the family tag.
 */
public final class FamilyLogoBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View vRankBg;

  @NonNull
  public final AppCompatImageView ivMedal;

  @NonNull
  public final AppCompatTextView tvFamilyTag;

  public FamilyLogoBinding(@NonNull ConstraintLayout rootView, @NonNull View vRankBg,
      @NonNull AppCompatImageView ivMedal, @NonNull AppCompatTextView tvFamilyTag) {
    this.rootView = rootView;
    this.vRankBg = vRankBg;
    this.ivMedal = ivMedal;
    this.tvFamilyTag = tvFamilyTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static FamilyLogoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_rank_bg;
      // The background is typed as a plain View, so any view type carrying v_rank_bg satisfies
      // this lookup.
      View vRankBg = ViewFinder.findView(rootView, id);
      if (vRankBg == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      AppCompatImageView ivMedal = ViewFinder.findView(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.tv_family_tag;
      AppCompatTextView tvFamilyTag = ViewFinder.findView(rootView, id);
      if (tvFamilyTag == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so another root type throws ClassCastException here.
      return new FamilyLogoBinding((ConstraintLayout) rootView, vRankBg, ivMedal, tvFamilyTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FamilyLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R here is the family export package's resource class, so the layout and ids are resolved
    // from it; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.family_logo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
