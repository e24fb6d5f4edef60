/*
 * Binds the input-type switch popup layout. inflate builds it from
 * R.layout.dialog_pop_msg_input_type_switch and hands the result to bind, which finds six children
 * by id in a fixed order and throws a NullPointerException naming the first one that is missing.
 * Three of those children are included item layouts; bind wraps each in its own
 * MsgInputTypeItemBinding as soon as it is found, so this binding holds nested bindings for them
 * rather than raw views.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class MsgInputTypeSwitchBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * This nested binding is built from the layout_broadcast view; layoutDanmu and layoutMsg below
     * are built the same way from their own ids.
     */
    @NonNull
    public final MsgInputTypeItemBinding layoutBroadcast;
    @NonNull
    public final LinearLayoutCompat layoutContent;
    @NonNull
    public final MsgInputTypeItemBinding layoutDanmu;
    @NonNull
    public final MsgInputTypeItemBinding layoutMsg;
    @NonNull
    public final View viewLine1;
    @NonNull
    public final View viewLine2;

    public MsgInputTypeSwitchBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MsgInputTypeItemBinding msgInputTypeItemBinding, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull MsgInputTypeItemBinding msgInputTypeItemBinding2, @NonNull MsgInputTypeItemBinding msgInputTypeItemBinding3, @NonNull View view, @NonNull View view2) {
        this.rootView = constraintLayout;
        this.layoutBroadcast = msgInputTypeItemBinding;
        this.layoutContent = linearLayoutCompat;
        this.layoutDanmu = msgInputTypeItemBinding2;
        this.layoutMsg = msgInputTypeItemBinding3;
        this.viewLine1 = view;
        this.viewLine2 = view2;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return this.rootView;
    }

    @NonNull
    public static MsgInputTypeSwitchBinding bind(@NonNull View rootView) {
        int i = R.id.layout_broadcast;
        View findView = ViewFinder.findView(rootView, i);
        if (findView != null) {
            // The nested bind call runs before the next lookup in this chain. Its work on the
            // included layout therefore happens ahead of the check for layout_content.
            MsgInputTypeItemBinding bind = MsgInputTypeItemBinding.bind(findView);
            i = R.id.layout_content;
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewFinder.findView(rootView, i);
            if (linearLayoutCompat != null) {
                i = R.id.layout_danmu;
                View findView2 = ViewFinder.findView(rootView, i);
                if (findView2 != null) {
                    MsgInputTypeItemBinding bind2 = MsgInputTypeItemBinding.bind(findView2);
                    i = R.id.layout_msg;
                    View findView3 = ViewFinder.findView(rootView, i);
                    if (findView3 != null) {
                        MsgInputTypeItemBinding bind3 = MsgInputTypeItemBinding.bind(findView3);
                        i = R.id.view_line_1;
                        View findView4 = ViewFinder.findView(rootView, i);
                        if (findView4 != null) {
                            i = R.id.view_line_2;
                            View findView5 = ViewFinder.findView(rootView, i);
                            if (findView5 != null) {
                                return new MsgInputTypeSwitchBinding((ConstraintLayout) rootView, bind, linearLayoutCompat, bind2, bind3, findView4, findView5);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static MsgInputTypeSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        View inflate = inflater.inflate(R.layout.dialog_pop_msg_input_type_switch, container, false);
        if (attachToRoot) {
            container.addView(inflate);
        }
        return bind(inflate);
    }
}
