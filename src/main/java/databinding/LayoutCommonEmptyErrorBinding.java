/*
 * Binds the shared empty/error block, whose layout is a merge, so its views live directly under a
 * host parent. inflate merges the layout into the parent and then binds the parent itself, so
 * rootView is the host, not a new view. bind finds icon, title, subtitle and action button in that
 * order and throws on the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of R.layout.layout_common_empty_error (a merge layout) inside CommonEmptyErrorView:
 * icon, title, subtitle and action button.
 */
public final class LayoutCommonEmptyErrorBinding implements ViewProvider {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView btnAction;

  /** The message line (moment's rows name it so): the same view as tvSubTitle. */
  @NonNull
  public final TextView messageText;

  public LayoutCommonEmptyErrorBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvTitle, @NonNull TextView tvSubTitle, @NonNull TextView btnAction) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    // Both fields point at one TextView, so text set through either one shows in the same place.
    this.messageText = tvSubTitle;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  /**
   * Inflates into parent (the layout is a merge) and binds parent.
   */
  @NonNull
  public static LayoutCommonEmptyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With a non-null parent and no attach flag, inflate attaches the merged views to parent,
    // which a merge layout requires. Its return value is parent, so it is not kept.
    inflater.inflate(R.layout.layout_common_empty_error, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCommonEmptyErrorBinding bind(@NonNull View view) {
    int id;
    missingId:
    {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewFinder.findView(view, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewFinder.findView(view, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewFinder.findView(view, id);
      if (tvSubTitle == null) {
        break missingId;
      }
      id = R.id.btn_action;
      TextView btnAction = ViewFinder.findView(view, id);
      if (btnAction == null) {
        break missingId;
      }
      // view becomes rootView unchanged, so binding an existing host that already holds the merged
      // views works without any cast.
      return new LayoutCommonEmptyErrorBinding(view, ivIcon, tvTitle, tvSubTitle, btnAction);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
