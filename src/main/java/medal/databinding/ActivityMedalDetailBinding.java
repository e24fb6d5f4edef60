/*
 * Binds the medal detail layout to typed view fields so callers can fill in name, description,
 * experience, action text, the level list and the medal view. The inflate overloads build the
 * layout and delegate to bind. bind looks up eight required children in a fixed order and fails
 * fast on the first one absent. The resulting holder keeps every reference in final fields and
 * returns the root through getView, so a binding can be passed around wherever a view provider is
 * expected.
 */
package medal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.medal.R;
import com.lanlatix.weparty.medal.view.MedalView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ActivityMedalDetailBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RecyclerView rvMedalLevel;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvMedalDesc;

  @NonNull
  public final AppCompatTextView tvMedalDetailAction;

  @NonNull
  public final AppCompatTextView tvMedalExp;

  @NonNull
  public final AppCompatTextView tvMedalName;

  @NonNull
  public final MedalView vMedalView;

  public ActivityMedalDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull RecyclerView rvMedalLevel,
      @NonNull CommonTopBar topBar, @NonNull AppCompatTextView tvMedalDesc,
      @NonNull AppCompatTextView tvMedalDetailAction, @NonNull AppCompatTextView tvMedalExp,
      @NonNull AppCompatTextView tvMedalName, @NonNull MedalView vMedalView) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.rvMedalLevel = rvMedalLevel;
    this.topBar = topBar;
    this.tvMedalDesc = tvMedalDesc;
    this.tvMedalDetailAction = tvMedalDetailAction;
    this.tvMedalExp = tvMedalExp;
    this.tvMedalName = tvMedalName;
    this.vMedalView = vMedalView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ActivityMedalDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and the first null result breaks out with id unchanged. So
    // if both tv_medal_exp and v_medal_view are absent, only tv_medal_exp is reported.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.rv_medal_level;
      RecyclerView rvMedalLevel = (RecyclerView) ViewFinder.findView(rootView, id);
      if (rvMedalLevel == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_medal_desc;
      AppCompatTextView tvMedalDesc = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvMedalDesc == null) {
        break missingId;
      }

      id = R.id.tv_medal_detail_action;
      AppCompatTextView tvMedalDetailAction = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvMedalDetailAction == null) {
        break missingId;
      }

      id = R.id.tv_medal_exp;
      AppCompatTextView tvMedalExp = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvMedalExp == null) {
        break missingId;
      }

      id = R.id.tv_medal_name;
      AppCompatTextView tvMedalName = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }

      id = R.id.v_medal_view;
      // The cast checks the found view's class, so a view at this id that is not a MedalView
      // throws ClassCastException rather than being reported as missing.
      MedalView vMedalView = (MedalView) ViewFinder.findView(rootView, id);
      if (vMedalView == null) {
        break missingId;
      }

      // The root cast happens only after every lookup has succeeded. A root that is not a
      // ConstraintLayout fails with ClassCastException here, not with the missing-view message.
      return new ActivityMedalDetailBinding((ConstraintLayout) rootView, clContent, rvMedalLevel,
          topBar, tvMedalDesc, tvMedalDetailAction, tvMedalExp, tvMedalName, vMedalView);
    }
    // Resources.getResourceName turns the numeric id into its full package-qualified name, so the
    // message is readable. It throws if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMedalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while never attaching at this step lets the inflater give the root
    // that parent's layout params. The explicit addView below then attaches it only when
    // requested.
    View root = inflater.inflate(R.layout.activity_medal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
