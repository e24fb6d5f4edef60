/*
 * Gathers the sign-in panel's views from an already inflated tree: two image views, a text button,
 * a content ConstraintLayout and two included sub-layouts. bind looks up the children in a fixed
 * order. For each include it finds the include's root and hands it to AllaLixTopBinding.bind
 * before moving on. If any lookup returns null, the id of that lookup is turned into a resource
 * name and reported in a NullPointerException.
 */
package app.ui.binding;

import app.binding.base.ViewProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.text.WenextTextView;
import com.lanlatix.weparty.operation.R;

import app.binding.base.ViewFinder;

/**
 * Binds the panel's views, including two included layouts that are wrapped in their own
 * AllaLixTopBinding.
 */
public final class SignInPanelBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView btnClose;

    @NonNull
    public final WenextTextView btnStart;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final AllaLixTopBinding layoutRoomTop;

    @NonNull
    public final AllaLixTopBinding layoutUserTop;

    @NonNull
    public final AppCompatImageView line1;

    public SignInPanelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnClose,
                              @NonNull WenextTextView btnStart, @NonNull ConstraintLayout clContent,
                              @NonNull AllaLixTopBinding layoutRoomTop,
                              @NonNull AllaLixTopBinding layoutUserTop,
                              @NonNull AppCompatImageView line1) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnStart = btnStart;
        this.clContent = clContent;
        this.layoutRoomTop = layoutRoomTop;
        this.layoutUserTop = layoutUserTop;
        this.line1 = line1;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    @NonNull
    public static SignInPanelBinding bind(@NonNull View rootView) {
        // childView is shared by both include lookups; it is overwritten for layout_user_top only
        // after layoutRoomTop has been built from its first value.
        View childView;
        int id;
        AppCompatImageView btnClose = ViewFinder.findView(rootView, id = R.id.btn_close);
        if (btnClose != null) {
            WenextTextView btnStart = ViewFinder.findView(rootView, id = R.id.btn_start);
            if (btnStart != null) {
                ConstraintLayout clContent = ViewFinder.findView(rootView, id = R.id.cl_content);
                if (clContent != null) {
                    childView = ViewFinder.findView(rootView, id = R.id.layout_room_top);
                    if (childView != null) {
                        // This nested bind runs before layout_user_top and line1 are checked, so
                        // whatever it does with the included view happens even if a later lookup
                        // fails.
                        AllaLixTopBinding layoutRoomTop = AllaLixTopBinding.bind(childView);
                        childView = ViewFinder.findView(rootView, id = R.id.layout_user_top);
                        if (childView != null) {
                            AllaLixTopBinding layoutUserTop = AllaLixTopBinding.bind(childView);
                            AppCompatImageView line1 = ViewFinder.findView(rootView, id = R.id.line1);
                            if (line1 != null) {
                                // Reaching here means all six lookups returned non-null; the cast
                                // requires the panel root to be a ConstraintLayout.
                                return new SignInPanelBinding((ConstraintLayout) rootView, btnClose, btnStart,
                                        clContent, layoutRoomTop, layoutUserTop, line1);
                            }
                        }
                    }
                }
            }
        }
        // id holds the last id tried, for example R.id.layout_user_top if the room include was
        // found but the user include was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
