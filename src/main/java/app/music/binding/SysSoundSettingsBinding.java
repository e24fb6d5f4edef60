/*
 * Gives typed access to the views of a layout whose root is a ConstraintLayout, including a
 * RecyclerView, plus a SwitchButton and a CommonEmptyErrorView from the commonui widget package.
 * The static bind method looks up nine children by resource ID through ViewFinder. It stops at the
 * first one that returns null and throws with its resource name. Otherwise it passes all of them,
 * with the cast root, to the constructor, and getView returns that root for ViewProvider use.
 */
package app.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.commonui.widget.switchbutton.SwitchButton;
import com.lanlatix.weparty.music.R;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

public final class SysSoundSettingsBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as CommonEmptyErrorView, so the view under R.id.empty_view must be that class or bind
     * fails on the cast.
     */
    @NonNull
    public final CommonEmptyErrorView emptyView;

    @NonNull
    public final AppCompatImageView ivHelp;

    @NonNull
    public final ConstraintLayout llContainerSysSound;

    @NonNull
    public final RecyclerView musicList;

    @NonNull
    public final ConstraintLayout scanBtn;

    @NonNull
    public final AppCompatImageView scanIcon;

    @NonNull
    public final AppCompatTextView scanText;

    /**
     * The view under R.id.switch_sys_sound must be the commonui SwitchButton class or a subclass
     * for the cast in bind to succeed.
     */
    @NonNull
    public final SwitchButton switchSysSound;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Stores the root and nine children as given; null checks happen only in bind.
     */
    public SysSoundSettingsBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull CommonEmptyErrorView emptyView,
        @NonNull AppCompatImageView ivHelp,
        @NonNull ConstraintLayout llContainerSysSound,
        @NonNull RecyclerView musicList,
        @NonNull ConstraintLayout scanBtn,
        @NonNull AppCompatImageView scanIcon,
        @NonNull AppCompatTextView scanText,
        @NonNull SwitchButton switchSysSound,
        @NonNull AppCompatTextView tvTitle
    ) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.ivHelp = ivHelp;
        this.llContainerSysSound = llContainerSysSound;
        this.musicList = musicList;
        this.scanBtn = scanBtn;
        this.scanIcon = scanIcon;
        this.scanText = scanText;
        this.switchSysSound = switchSysSound;
        this.tvTitle = tvTitle;
    }

    /**
     * Requires rootView to contain every listed ID. Example: if empty_view is present and iv_help
     * is missing, the second check breaks out with id equal to R.id.iv_help. The exception names
     * it, and the other seven lookups are skipped.
     */
    @NonNull
    public static SysSoundSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_view;
            // A view with this ID but of another type throws ClassCastException on the cast,
            // before the null check can report it.
            CommonEmptyErrorView emptyView = (CommonEmptyErrorView) ViewFinder.findView(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.iv_help;
            AppCompatImageView ivHelp = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }

            id = R.id.ll_container_sys_sound;
            ConstraintLayout llContainerSysSound = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (llContainerSysSound == null) {
                break missingId;
            }

            id = R.id.music_list;
            RecyclerView musicList = (RecyclerView) ViewFinder.findView(rootView, id);
            if (musicList == null) {
                break missingId;
            }

            id = R.id.scan_btn;
            ConstraintLayout scanBtn = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (scanBtn == null) {
                break missingId;
            }

            id = R.id.scan_icon;
            AppCompatImageView scanIcon = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (scanIcon == null) {
                break missingId;
            }

            id = R.id.scan_text;
            AppCompatTextView scanText = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (scanText == null) {
                break missingId;
            }

            id = R.id.switch_sys_sound;
            SwitchButton switchSysSound = (SwitchButton) ViewFinder.findView(rootView, id);
            if (switchSysSound == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; rootView is cast to ConstraintLayout,
            // so another root type fails here.
            return new SysSoundSettingsBinding(
                (ConstraintLayout) rootView,
                emptyView,
                ivHelp,
                llContainerSysSound,
                musicList,
                scanBtn,
                scanIcon,
                scanText,
                switchSysSound,
                tvTitle
            );
        }
        // getResourceName maps the failing id to its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return rootView;
    }
}
