/*
 * Binds a tips message item that holds a single AppCompatTextView under a ConstraintLayout root.
 * inflate creates item_message_tips, optionally adds it to parent, and delegates to bind for the
 * lookup.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.message.R;

public final class MessageTipsBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  public MessageTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static MessageTipsBinding bind(@NonNull View rootView) {
    // The child view is required; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_content;
      AppCompatTextView content = (AppCompatTextView) ViewFinder.findView(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a root of another type throws
      // ClassCastException even though the child was found.
      return new MessageTipsBinding((ConstraintLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MessageTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout parameters without attaching.
    // A true flag then adds the root by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_message_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
