/*
 * Builds a typed holder for the party-square screen's views. inflate turns the layout resource
 * into a view tree and hands its root to bind, which resolves eight child ids and stores them in
 * final fields. The lookups run in a fixed order and stop at the first id that resolves to null,
 * reporting that id by resource name in a NullPointerException. The holder keeps no other state,
 * so each call to inflate or bind yields a new, independent set of references.
 */
package party.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;
import com.lanlatix.weparty.commonui.widget.CommonTabLayout;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.commonui.widget.banner.Banner;
import com.lanlatix.weparty.party.R;

public final class ActivityPartySquareBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final AppCompatTextView btnCreate;

  @NonNull
  public final ConstraintLayout clBottomButton;

  @NonNull
  public final ConstraintLayout clCreateTip;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvCreateTip;

  @NonNull
  public final ViewPager2 viewPage;

  public ActivityPartySquareBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull AppCompatTextView btnCreate, @NonNull ConstraintLayout clBottomButton,
      @NonNull ConstraintLayout clCreateTip, @NonNull CommonTabLayout tabLayout,
      @NonNull CommonTopBar topBar, @NonNull AppCompatTextView tvCreateTip,
      @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnCreate = btnCreate;
    this.clBottomButton = clBottomButton;
    this.clCreateTip = clCreateTip;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.tvCreateTip = tvCreateTip;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ActivityPartySquareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is inflated detached and without layout params
    // generated by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartySquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets a non-null parent
    // still supply layout params, while bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_party_square, parent, false);
    // When attachToParent is true the parent must be non-null; a null parent here makes addView
    // throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartySquareBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single failure exit: each null lookup breaks out with id still
    // holding the id that failed. For example, if banner resolves but btn_create does not, the
    // error names btn_create and the later six ids are never checked.
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) ViewFinder.findView(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_create;
      AppCompatTextView btnCreate = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.cl_bottom_button;
      ConstraintLayout clBottomButton = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clBottomButton == null) {
        break missingId;
      }

      id = R.id.cl_create_tip;
      ConstraintLayout clCreateTip = (ConstraintLayout) ViewFinder.findView(rootView, id);
      if (clCreateTip == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = (CommonTabLayout) ViewFinder.findView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_create_tip;
      AppCompatTextView tvCreateTip = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (tvCreateTip == null) {
        break missingId;
      }

      id = R.id.view_page;
      ViewPager2 viewPage = (ViewPager2) ViewFinder.findView(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so a view tree whose root is another type throws
      // ClassCastException. Any child whose type does not match its cast above throws the same.
      return new ActivityPartySquareBinding((ConstraintLayout) rootView, banner, btnCreate,
          clBottomButton, clCreateTip, tabLayout, topBar, tvCreateTip, viewPage);
    }
    // getResourceName converts the numeric id to its package:type/name form, so the message shows
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
