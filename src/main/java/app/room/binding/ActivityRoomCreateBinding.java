/*
 * Binds the room-creation layout, R.layout.activity_room_create, to its ConstraintLayout root and
 * eleven children. These are a camera icon, a cover AvatarView, a CommonButton, a room-name
 * EditText with its line, counter, pen icon and tip, and a title bar made of a back button, a
 * layout and a name. inflate builds the tree and passes it to bind. bind resolves every child by
 * id from the root, one after another, and throws on the first that is missing. getView exposes
 * the root through ViewProvider.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class ActivityRoomCreateBinding implements ViewProvider {
    /**
     * This is the view passed to bind, cast to ConstraintLayout, and it is returned by getView.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView cameraIcon;

    @NonNull
    public final AvatarView roomCover;

    @NonNull
    public final CommonButton createBtn;

    @NonNull
    public final EditText roomNameEdit;

    /**
     * Declared as plain View because bind fetches it without a cast, so its concrete type is not
     * checked.
     */
    @NonNull
    public final View roomNameEditBottomLine;

    @NonNull
    public final AppCompatTextView roomNameEditNum;

    @NonNull
    public final ImageView roomNameEditPenIcon;

    @NonNull
    public final AppCompatTextView roomNameTip;

    @NonNull
    public final ImageView titleBackBtn;

    /**
     * titleLayout is a second ConstraintLayout inside root. Its children titleBackBtn and
     * titleName are still looked up from root, not from titleLayout.
     */
    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final AppCompatTextView titleName;

    /**
     * Stores its arguments without checks. Only bind ensures each one was actually found, so
     * direct callers must supply non-null views.
     */
    public ActivityRoomCreateBinding(
        @NonNull ConstraintLayout root,
        @NonNull ImageView cameraIcon,
        @NonNull AvatarView roomCover,
        @NonNull CommonButton createBtn,
        @NonNull EditText roomNameEdit,
        @NonNull View roomNameEditBottomLine,
        @NonNull AppCompatTextView roomNameEditNum,
        @NonNull ImageView roomNameEditPenIcon,
        @NonNull AppCompatTextView roomNameTip,
        @NonNull ImageView titleBackBtn,
        @NonNull ConstraintLayout titleLayout,
        @NonNull AppCompatTextView titleName
    ) {
        this.root = root;
        this.cameraIcon = cameraIcon;
        this.roomCover = roomCover;
        this.createBtn = createBtn;
        this.roomNameEdit = roomNameEdit;
        this.roomNameEditBottomLine = roomNameEditBottomLine;
        this.roomNameEditNum = roomNameEditNum;
        this.roomNameEditPenIcon = roomNameEditPenIcon;
        this.roomNameTip = roomNameTip;
        this.titleBackBtn = titleBackBtn;
        this.titleLayout = titleLayout;
        this.titleName = titleName;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static ActivityRoomCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is not attached and gets no layout params derived from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRoomCreateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params. The inflater never attaches the view, and
        // attaching is done below with addView, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_room_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRoomCreateBinding bind(@NonNull View view) {
        int id;
        // id always holds the id of the lookup being tried. When a lookup returns null, its
        // if-chain is skipped and control reaches the break with that id. For example, if
        // room_name_edit_num is missing, the first five children were found, id equals
        // R.id.room_name_edit_num, and the message names that id.
        missingId: {
            id = R.id.camera_icon;
            ImageView cameraIcon = (ImageView) ViewFinder.findView(view, id);
            if (cameraIcon != null) {
                id = R.id.room_cover;
                AvatarView roomCover = (AvatarView) ViewFinder.findView(view, id);
                if (roomCover != null) {
                    id = R.id.room_create_btn;
                    CommonButton createBtn = (CommonButton) ViewFinder.findView(view, id);
                    if (createBtn != null) {
                        id = R.id.room_name_edit;
                        EditText roomNameEdit = (EditText) ViewFinder.findView(view, id);
                        if (roomNameEdit != null) {
                            id = R.id.room_name_edit_bottom_line;
                            View roomNameEditBottomLine = ViewFinder.findView(view, id);
                            if (roomNameEditBottomLine != null) {
                                id = R.id.room_name_edit_num;
                                // The counter and tip are AppCompatTextView. A view of another
                                // type under either id fails the cast with ClassCastException
                                // instead of reaching the null check.
                                AppCompatTextView roomNameEditNum = (AppCompatTextView) ViewFinder.findView(view, id);
                                if (roomNameEditNum != null) {
                                    id = R.id.room_name_edit_pen_icon;
                                    ImageView roomNameEditPenIcon = (ImageView) ViewFinder.findView(view, id);
                                    if (roomNameEditPenIcon != null) {
                                        id = R.id.room_name_tip;
                                        AppCompatTextView roomNameTip = (AppCompatTextView) ViewFinder.findView(view, id);
                                        if (roomNameTip != null) {
                                            id = R.id.title_back_btn;
                                            ImageView titleBackBtn = (ImageView) ViewFinder.findView(view, id);
                                            if (titleBackBtn != null) {
                                                id = R.id.title_layout;
                                                ConstraintLayout titleLayout = (ConstraintLayout) ViewFinder.findView(view, id);
                                                if (titleLayout != null) {
                                                    id = R.id.title_name;
                                                    AppCompatTextView titleName = (AppCompatTextView) ViewFinder.findView(view, id);
                                                    if (titleName != null) {
                                                        // Runs only after all eleven lookups are non-null.
                                                        // The root cast throws ClassCastException if the
                                                        // view is not a ConstraintLayout.
                                                        return new ActivityRoomCreateBinding((ConstraintLayout) view, cameraIcon, roomCover, createBtn, roomNameEdit, roomNameEditBottomLine, roomNameEditNum, roomNameEditPenIcon, roomNameTip, titleBackBtn, titleLayout, titleName);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The resource name, such as the id's package:id/entry form, makes the
        // NullPointerException point at the layout entry that is absent.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
