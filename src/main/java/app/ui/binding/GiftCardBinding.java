/*
 * Holds typed references to the views of a gift card layout whose root is a ConstraintLayout, so
 * callers reach each child through a final field instead of looking it up by id. The static bind
 * method is the factory: it asks ViewFinder for ten child ids in field order and stops at the
 * first null result. It then either builds the binding from all ten views or throws
 * NullPointerException naming the missing id. getView hands back the root to code that works
 * through the ViewProvider interface.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.operation.R;
import com.opensource.svgaplayer.WenextSvgaView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * 礼物卡片.
 */
public final class GiftCardBinding implements ViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout giftLayout;

    @NonNull
    public final NetworkImageView giftImage;

    @NonNull
    public final AppCompatImageView topImage;

    @NonNull
    public final Space topSpace;

    @NonNull
    public final WenextSvgaView backgroundSvga;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final AppCompatTextView goText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AutoMarqueeTextView valueText;

    public GiftCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout giftLayout,
            @NonNull NetworkImageView giftImage, @NonNull AppCompatImageView topImage,
            @NonNull Space topSpace, @NonNull WenextSvgaView backgroundSvga,
            @NonNull AppCompatTextView countText, @NonNull AppCompatTextView goText,
            @NonNull AppCompatTextView titleText, @NonNull AutoMarqueeTextView valueText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.giftLayout = giftLayout;
        this.giftImage = giftImage;
        this.topImage = topImage;
        this.topSpace = topSpace;
        this.backgroundSvga = backgroundSvga;
        this.countText = countText;
        this.goText = goText;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @NonNull
    public static GiftCardBinding bind(@NonNull View rootView) {

        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup returned null.
        int id;
        // Each failed lookup breaks out of this block, skipping the return and falling through to
        // the throw below; a run where every view is found never reaches the code after the block.
        missingId: {
            id = R.id.cl_content;
            ConstraintLayout contentLayout = ViewFinder.findView(rootView, id);
            // Checks run in field order, so only the first missing id is reported: if cl_content
            // is found but cl_gift is absent, id holds R.id.cl_gift when the block is left and
            // later ids are never looked up.
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.cl_gift;
            ConstraintLayout giftLayout = ViewFinder.findView(rootView, id);
            if (giftLayout == null) {
                break missingId;
            }

            id = R.id.iv_gift;
            NetworkImageView giftImage = ViewFinder.findView(rootView, id);
            if (giftImage == null) {
                break missingId;
            }

            id = R.id.iv_top;
            AppCompatImageView topImage = ViewFinder.findView(rootView, id);
            if (topImage == null) {
                break missingId;
            }

            id = R.id.space_top;
            Space topSpace = ViewFinder.findView(rootView, id);
            if (topSpace == null) {
                break missingId;
            }

            id = R.id.svga_bg;
            WenextSvgaView backgroundSvga = ViewFinder.findView(rootView, id);
            if (backgroundSvga == null) {
                break missingId;
            }

            id = R.id.tv_count;
            AppCompatTextView countText = ViewFinder.findView(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.tv_go;
            AppCompatTextView goText = ViewFinder.findView(rootView, id);
            if (goText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleText = ViewFinder.findView(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_value;
            AutoMarqueeTextView valueText = ViewFinder.findView(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The cast requires the passed root itself to be a ConstraintLayout; any other view
            // type raises ClassCastException here, after all ten children were found.
            return new GiftCardBinding((ConstraintLayout) rootView, contentLayout, giftLayout,
                giftImage, topImage, topSpace, backgroundSvga, countText, goText, titleText,
                valueText);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry, so the
        // message ends like id/cl_gift; an id unknown to the resources would make this call throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }
}
