/*
 * Binds the add-video input row. bind looks up four children in a fixed order, and the first one
 * not found ends the lookup with a NullPointerException naming its resource. When all four exist
 * they are stored in final fields, and the root, cast to ConstraintLayout, is what getView
 * returns. AddVideoBinding uses this bind for its included input layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.commonui.text.DataBindingSpanEditText;
import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.youtube.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class AddVideoInputBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CommonButton addButton;
    @NonNull
    public final AppCompatImageView linkImageView;
    @NonNull
    public final DataBindingSpanEditText editText;
    @NonNull
    public final ConstraintLayout inputLayout;

    public AddVideoInputBinding(@NonNull ConstraintLayout root, @NonNull CommonButton addButton,
        @NonNull AppCompatImageView linkImageView, @NonNull DataBindingSpanEditText editText,
        @NonNull ConstraintLayout inputLayout) {
        this.root = root;
        this.addButton = addButton;
        this.linkImageView = linkImageView;
        this.editText = editText;
        this.inputLayout = inputLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static AddVideoInputBinding bind(@NonNull View rootView) {
        int id;
        // break missingId jumps past the return to the error path, with id still set to the ID of
        // the lookup that failed.
        missingId: {
            id = R.id.add_btn;
            CommonButton addButton = ViewFinder.findView(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.btn_link_img;
            AppCompatImageView linkImageView = ViewFinder.findView(rootView, id);
            if (linkImageView == null) {
                break missingId;
            }

            id = R.id.edit_text;
            DataBindingSpanEditText editText = ViewFinder.findView(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.input_cl;
            ConstraintLayout inputLayout = ViewFinder.findView(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            // The cast assumes the passed view is the ConstraintLayout root of this layout; a
            // different root type throws ClassCastException here.
            return new AddVideoInputBinding((ConstraintLayout) rootView, addButton, linkImageView,
                editText, inputLayout);
        }
        // Resolves the failing ID to its resource name so the message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
