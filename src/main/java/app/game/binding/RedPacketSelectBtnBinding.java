/*
 * Binds the red packet select button layout, a ConstraintLayout root with one text view child used
 * as the button. inflate creates the layout from its resource, optionally adds it to parent, then
 * calls bind. bind throws a NullPointerException naming btn_select if that child cannot be found.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.game.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * <p> binding layout_red_packet_select_btn.xml RedPacketSelectBtnBinding.
 */
public final class RedPacketSelectBtnBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView btnSelect;

    public RedPacketSelectBtnBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatTextView btnSelect) {
        this.root = root;
        this.btnSelect = btnSelect;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static RedPacketSelectBtnBinding bind(@NonNull View view) {
        int id;
        id = R.id.btn_select;
        AppCompatTextView btnSelect = (AppCompatTextView) ViewFinder.findView(view, id);
        if (btnSelect == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
      return new RedPacketSelectBtnBinding((ConstraintLayout) view, btnSelect);
    }

    @NonNull
    public static RedPacketSelectBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so the returned view is always the layout root that bind
        // casts. A true attachToParent then adds it by hand, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.layout_red_packet_select_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
