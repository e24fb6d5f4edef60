/*
 * Binds the list of a merge layout: a merge has no root view of its own, so the host parent that
 * receives its children also serves as the binding's root view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * The views of R.layout.chat_choice_list (a merge layout) inside CommonChoiceListView: its list.
 */
public final class ChatChoiceListBinding implements ViewProvider {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public ChatChoiceListBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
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
  public static ChatChoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This two-argument overload attaches to parent, which a merge layout requires; its return
    // value is ignored because parent is what gets bound.
    inflater.inflate(R.layout.chat_choice_list, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatChoiceListBinding bind(@NonNull View view) {
    int id = R.id.recycler_view;
    RecyclerView recyclerView = ViewFinder.findView(view, id);
    if (recyclerView == null) {
      // The message carries the full resource name of recycler_view when the host holds no such
      // view.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    return new ChatChoiceListBinding(view, recyclerView);
  }
}
