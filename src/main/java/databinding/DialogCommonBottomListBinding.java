/*
 * Wraps an already inflated bottom-list view. bind finds the title text and then the list under
 * the given view by id, and keeps them with the root, which getView returns as it was passed in.
 * There is no inflate method here, so callers inflate the layout and pass its root.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of R.layout.dialog_common_bottom_list (CommonBottomListDialog): the title and the
 * list.
 */
public final class DialogCommonBottomListBinding implements ViewProvider {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView rvList;

  public DialogCommonBottomListBinding(@NonNull View rootView, @NonNull TextView tvTitle,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public View getView() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBottomListBinding bind(@NonNull View view) {
    int id;
    missingId:
    {
      id = R.id.tv_title;
      TextView tvTitle = ViewFinder.findView(view, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.rv_list;
      RecyclerView rvList = ViewFinder.findView(view, id);
      if (rvList == null) {
        break missingId;
      }
      return new DialogCommonBottomListBinding(view, tvTitle, rvList);
    }
    // Reached only through a break. id still holds the lookup that returned null, so when both
    // views are absent the message names tv_title, the first one tried.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
