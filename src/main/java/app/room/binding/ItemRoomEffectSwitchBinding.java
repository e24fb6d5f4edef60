/*
 * Binds the item_room_effect_switch layout, whose ConstraintLayout root holds a SwitchButton and a
 * title text. inflate builds the view and optionally attaches it, then calls bind. bind finds both
 * children by id and throws a NullPointerException naming the first one that is absent; otherwise
 * it returns a binding whose getView is the root.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.widget.switchbutton.SwitchButton;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ItemRoomEffectSwitchBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final SwitchButton switchButton;
    @NonNull
    public final AppCompatTextView switchTitleView;

    public ItemRoomEffectSwitchBinding(@NonNull ConstraintLayout rootView,
            @NonNull SwitchButton switchButton, @NonNull AppCompatTextView switchTitleView) {
        this.rootView = rootView;
        this.switchButton = switchButton;
        this.switchTitleView = switchTitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static ItemRoomEffectSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here, with parent giving only layout params. A true
        // attachToParent requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_room_effect_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRoomEffectSwitchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The ids switch_btn and switch_title differ from the field names switchButton and
            // switchTitleView. The lookup uses the ids, so the layout ids, not the field names,
            // must stay in step with these constants.
            id = R.id.switch_btn;
            SwitchButton switchButton = ViewFinder.findView(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            id = R.id.switch_title;
            AppCompatTextView switchTitleView = ViewFinder.findView(rootView, id);
            if (switchTitleView == null) {
                break missingId;
            }

            return new ItemRoomEffectSwitchBinding((ConstraintLayout) rootView, switchButton,
                    switchTitleView);
        }
        // id still holds the failed lookup, so the message names switch_btn or switch_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
