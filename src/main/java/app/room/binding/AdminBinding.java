/*
 * Holds typed references to the views of a screen whose root is a ConstraintLayout: a button, an
 * empty/error view, an icon, a RecyclerView and two text views. The static bind method looks each
 * child up by id in a fixed order and throws at the first one that is absent. Otherwise it builds
 * the holder, whose fields never change afterwards, and getView returns the root that was passed
 * to bind.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonButton;
import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.room.R;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

public final class AdminBinding implements ViewProvider {
    /**
     * Refers to the same object passed to bind, after the cast, and getView returns this reference
     * unchanged.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonButton addButton;

    @NonNull
    public final CommonEmptyErrorView emptyView;

    @NonNull
    public final AppCompatImageView adminRuleIcon;

    @NonNull
    public final RecyclerView adminList;

    @NonNull
    public final AppCompatTextView adminRightText;

    @NonNull
    public final AppCompatTextView titleText;

    public AdminBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton addButton,
            @NonNull CommonEmptyErrorView emptyView, @NonNull AppCompatImageView adminRuleIcon,
            @NonNull RecyclerView adminList, @NonNull AppCompatTextView adminRightText,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.emptyView = emptyView;
        this.adminRuleIcon = adminRuleIcon;
        this.adminList = adminList;
        this.adminRightText = adminRightText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * The lookup order decides which id is reported: if both btn_add and tv_title are absent, the
     * exception names btn_add because it is tried first.
     */
    @NonNull
    public static AdminBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // id is overwritten before every lookup, so when the block is left it holds exactly
            // the id that failed.
            id = R.id.btn_add;
            CommonButton addButton = ViewFinder.findView(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.empty_view;
            CommonEmptyErrorView emptyView = ViewFinder.findView(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.iv_admin_rule;
            AppCompatImageView adminRuleIcon = ViewFinder.findView(rootView, id);
            if (adminRuleIcon == null) {
                break missingId;
            }

            id = R.id.rv_admin;
            RecyclerView adminList = ViewFinder.findView(rootView, id);
            if (adminList == null) {
                break missingId;
            }

            id = R.id.tv_admin_right;
            AppCompatTextView adminRightText = ViewFinder.findView(rootView, id);
            if (adminRightText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleText = ViewFinder.findView(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, but this
            // point is reached only after all six children have been found.
            return new AdminBinding((ConstraintLayout) rootView, addButton, emptyView, adminRuleIcon,
                adminList, adminRightText, titleText);
        }
        // getResourceName turns the failing integer into a readable package:type/entry name for
        // the message, and this line is reached only through a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
