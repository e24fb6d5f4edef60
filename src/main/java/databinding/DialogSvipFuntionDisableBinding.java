/*
 * Gives typed access to the close icon and the go text view of dialog_svip_funtion_disable.
 * inflate creates the tree detached and optionally adds it to the parent. It then calls bind,
 * which resolves iv_close and tv_go in that order. The first absent view aborts binding with a
 * NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.R;

/**
 * The views of R.layout.dialog_svip_funtion_disable (SvipFunctionDisableDialog): the close button
 * and the button that opens the SVIP page.
 */
public final class DialogSvipFuntionDisableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvGo;

  /**
   * The constructor is public and only stores the views it is given, with no lookup or check that
   * they come from this layout.
   */
  public DialogSvipFuntionDisableBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvGo) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvGo = tvGo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSvipFuntionDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling with attachToParent true and a null parent ends in NullPointerException at addView
    // below.
    View root = inflater.inflate(R.layout.dialog_svip_funtion_disable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSvipFuntionDisableBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return, so control falls to the throw with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tv_go;
      AppCompatTextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }
      return new DialogSvipFuntionDisableBinding((ConstraintLayout) rootView, ivClose, tvGo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
