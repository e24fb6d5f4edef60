/*
 * Binds the item_level_mic_decoration layout, whose ConstraintLayout root holds two ViewPagers for
 * background and preview images, a TabLayout, two RoundConstraintLayout containers, a preview
 * ConstraintLayout, a subtitle text with two image backgrounds, and a title background view.
 * inflate creates the layout and forwards it to bind, which resolves the ten children in a fixed
 * order. A binding is returned only when every lookup succeeds. Otherwise the first null result
 * ends the chain, and a NullPointerException names that view's resource id.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.commonUi.roundLayout.RoundConstraintLayout;
import com.lanlatix.weparty.level.R;
import com.google.android.material.tabs.TabLayout;

public final class LevelMicDecorationBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RoundConstraintLayout bgImg;

    @NonNull
    public final ConstraintLayout preview;

    @NonNull
    public final RoundConstraintLayout previewVp;

    @NonNull
    public final TabLayout tabImg;

    @NonNull
    public final AppCompatTextView subTitleDesc;

    @NonNull
    public final AppCompatImageView subTitleDescBg1;

    @NonNull
    public final AppCompatImageView subTitleDescBg2;

    @NonNull
    public final View titleBg;

    @NonNull
    public final ViewPager bgImgPager;

    @NonNull
    public final ViewPager previewImgPager;

    public LevelMicDecorationBinding(
            @NonNull ConstraintLayout root,
            @NonNull RoundConstraintLayout bgImg,
            @NonNull ConstraintLayout preview,
            @NonNull RoundConstraintLayout previewVp,
            @NonNull TabLayout tabImg,
            @NonNull AppCompatTextView subTitleDesc,
            @NonNull AppCompatImageView subTitleDescBg1,
            @NonNull AppCompatImageView subTitleDescBg2,
            @NonNull View titleBg,
            @NonNull ViewPager bgImgPager,
            @NonNull ViewPager previewImgPager) {
        this.root = root;
        this.bgImg = bgImg;
        this.preview = preview;
        this.previewVp = previewVp;
        this.tabImg = tabImg;
        this.subTitleDesc = subTitleDesc;
        this.subTitleDescBg1 = subTitleDescBg1;
        this.subTitleDescBg2 = subTitleDescBg2;
        this.titleBg = titleBg;
        this.bgImgPager = bgImgPager;
        this.previewImgPager = previewImgPager;
    }

    @NonNull
    @Override
    public ConstraintLayout getView() {
        return root;
    }

    @NonNull
    public static LevelMicDecorationBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each of the ten lookups, so whichever lookup returns null leaves
        // its own id here for the error path after the block.
        missingId:
        {
            id = R.id.cl_bg_img;
            RoundConstraintLayout bgImg = (RoundConstraintLayout) ViewFinder.findView(rootView, id);
            if (bgImg != null) {
                id = R.id.cl_preview;
                ConstraintLayout preview = (ConstraintLayout) ViewFinder.findView(rootView, id);
                if (preview != null) {
                    id = R.id.cl_preview_vp;
                    RoundConstraintLayout previewVp = (RoundConstraintLayout) ViewFinder.findView(rootView, id);
                    if (previewVp != null) {
                        // Order matters for the message. With the three containers present and
                        // tab_img absent, the chain stops here and the exception names tab_img,
                        // even if later views are also missing.
                        id = R.id.tab_img;
                        TabLayout tabImg = (TabLayout) ViewFinder.findView(rootView, id);
                        if (tabImg != null) {
                            id = R.id.tv_level_sub_title_desc;
                            AppCompatTextView subTitleDesc = (AppCompatTextView) ViewFinder.findView(rootView, id);
                            if (subTitleDesc != null) {
                                id = R.id.tv_level_sub_title_desc_bg_1;
                                // Both subtitle background lookups cast to AppCompatImageView, so
                                // a layout using another view class for either id throws
                                // ClassCastException rather than the missing-view error.
                                AppCompatImageView subTitleDescBg1 =
                                        (AppCompatImageView) ViewFinder.findView(rootView, id);
                                if (subTitleDescBg1 != null) {
                                    id = R.id.tv_level_sub_title_desc_bg_2;
                                    AppCompatImageView subTitleDescBg2 =
                                            (AppCompatImageView) ViewFinder.findView(rootView, id);
                                    if (subTitleDescBg2 != null) {
                                        id = R.id.view_title_bg;
                                        // titleBg is kept as a plain View, so no cast can fail for
                                        // it.
                                        View titleBg = ViewFinder.findView(rootView, id);
                                        if (titleBg != null) {
                                            id = R.id.vp_bg_img;
                                            ViewPager bgImgPager = (ViewPager) ViewFinder.findView(rootView, id);
                                            if (bgImgPager != null) {
                                                id = R.id.vp_preview_img;
                                                // This is the last lookup. Only its success reaches
                                                // the constructor, which receives the children in
                                                // the same order they were found.
                                                ViewPager previewImgPager =
                                                        (ViewPager) ViewFinder.findView(rootView, id);
                                                if (previewImgPager != null) {
                                                    // The root itself is cast to ConstraintLayout rather
                                                    // than found by id, so a different root type throws
                                                    // ClassCastException here.
                                                    return new LevelMicDecorationBinding((ConstraintLayout) rootView,
                                                            bgImg, preview, previewVp, tabImg, subTitleDesc,
                                                            subTitleDescBg1, subTitleDescBg2, titleBg, bgImgPager,
                                                            previewImgPager);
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
        // getResourceName reads the name from rootView's Resources, so the message shows the
        // resource name rather than the integer id.
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LevelMicDecorationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets parent supply layout params, and the root is
        // added by hand afterwards. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.item_level_mic_decoration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
