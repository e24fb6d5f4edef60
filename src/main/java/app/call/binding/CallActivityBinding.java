/*
 * Binds the call screen's inflated layout to typed view references, so callers reach each widget
 * through a field instead of repeated lookups. Callers either use inflate, which creates the view
 * and then calls bind, or pass an already inflated root straight to bind. bind resolves every
 * required child by resource id in a fixed order and builds the two included user panels through
 * CallUserItemBinding. It then hands all references to the constructor, and the first absent id
 * aborts the whole binding with an exception naming that id.
 */
package app.call.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.call.R;
import com.lanlatix.weparty.commonui.widget.tags.TagsLayout;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

/**
 * Every reference is final and set once at construction, and the class keeps no other state, so
 * one instance stays tied to the view tree it was bound from.
 */
public final class CallActivityBinding implements ViewProvider {
    /**
     * bind obtains this by casting the view it was given, so that view must be a ConstraintLayout
     * or binding fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final NetworkImageView bg;

    @NonNull
    public final ConstraintLayout commonLabelLayout;

    @NonNull
    public final AppCompatTextView commonLabelTv;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView endCallIv;

    /**
     * Nested binding rather than a view; it is built by CallUserItemBinding.bind from the view
     * found under friend_user_info, so the panel's inner widgets are resolved there rather than
     * here.
     */
    @NonNull
    public final CallUserItemBinding friendUserInfo;

    @NonNull
    public final EffectView giftEffectView;

    @NonNull
    public final AppCompatImageView giftIv;

    @NonNull
    public final AppCompatTextView giftNotifyTv;

    @NonNull
    public final AppCompatImageView heartIv;

    @NonNull
    public final ConstraintLayout heartTimeLayout;

    @NonNull
    public final AppCompatTextView hungUpTipTv;

    /**
     * Second instance of the same nested binding type, built from the view under me_user_info, so
     * both panels expose the same set of fields.
     */
    @NonNull
    public final CallUserItemBinding meUserInfo;

    @NonNull
    public final AppCompatImageView micIv;

    @NonNull
    public final AppCompatTextView micTv;

    @NonNull
    public final AppCompatImageView reportIv;

    @NonNull
    public final AppCompatImageView speakerIv;

    @NonNull
    public final AppCompatTextView speakerTv;

    @NonNull
    public final AppCompatTextView spendTimeTv;

    @NonNull
    public final TagsLayout tagsLayout;

    @NonNull
    public final ConstraintLayout topicRecommendLayout;

    @NonNull
    public final AppCompatTextView topicRecommendTv;

    @NonNull
    public final AppCompatTextView topicsTv;

    /**
     * Kept as a plain View, so bind looks it up without a cast and accepts any widget class under
     * v_top.
     */
    @NonNull
    public final View vTop;

    public CallActivityBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView bg,
            @NonNull ConstraintLayout commonLabelLayout, @NonNull AppCompatTextView commonLabelTv,
            @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView endCallIv,
            @NonNull CallUserItemBinding friendUserInfo, @NonNull EffectView giftEffectView,
            @NonNull AppCompatImageView giftIv, @NonNull AppCompatTextView giftNotifyTv,
            @NonNull AppCompatImageView heartIv, @NonNull ConstraintLayout heartTimeLayout,
            @NonNull AppCompatTextView hungUpTipTv, @NonNull CallUserItemBinding meUserInfo,
            @NonNull AppCompatImageView micIv, @NonNull AppCompatTextView micTv,
            @NonNull AppCompatImageView reportIv, @NonNull AppCompatImageView speakerIv,
            @NonNull AppCompatTextView speakerTv, @NonNull AppCompatTextView spendTimeTv,
            @NonNull TagsLayout tagsLayout, @NonNull ConstraintLayout topicRecommendLayout,
            @NonNull AppCompatTextView topicRecommendTv, @NonNull AppCompatTextView topicsTv,
            @NonNull View vTop) {
        this.root = root;
        this.bg = bg;
        this.commonLabelLayout = commonLabelLayout;
        this.commonLabelTv = commonLabelTv;
        this.contentLayout = contentLayout;
        this.endCallIv = endCallIv;
        this.friendUserInfo = friendUserInfo;
        this.giftEffectView = giftEffectView;
        this.giftIv = giftIv;
        this.giftNotifyTv = giftNotifyTv;
        this.heartIv = heartIv;
        this.heartTimeLayout = heartTimeLayout;
        this.hungUpTipTv = hungUpTipTv;
        this.meUserInfo = meUserInfo;
        this.micIv = micIv;
        this.micTv = micTv;
        this.reportIv = reportIv;
        this.speakerIv = speakerIv;
        this.speakerTv = speakerTv;
        this.spendTimeTv = spendTimeTv;
        this.tagsLayout = tagsLayout;
        this.topicRecommendLayout = topicRecommendLayout;
        this.topicRecommendTv = topicRecommendTv;
        this.topicsTv = topicsTv;
        this.vTop = vTop;
    }

    /**
     * Satisfies ViewProvider by returning the same root object on every call; no new lookup is
     * made.
     */
    @Override
    @NonNull
    public ConstraintLayout getView() {
        return root;
    }

    /**
     * Passes no parent and does not attach, so the root gets no layout params from a container.
     */
    @NonNull
    public static CallActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when a parent is given; LayoutInflater
        // still uses the parent to build the root's layout params, and attaching separately below
        // keeps the returned view the layout root rather than the parent.
        View root = inflater.inflate(R.layout.activity_call, parent, false);
        // Attaching needs a non-null parent; attachToParent true with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first absent child. A child that is present but of another widget class fails
     * its cast with ClassCastException instead of reaching the missing-id message.
     */
    @NonNull
    public static CallActivityBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the view that was not
        // found.
        int id;
        // Labeled block used as a single failure exit: any break skips the return and falls
        // through to the exception below, so an instance is built only when all lookups pass.
        missingId: {
            id = R.id.bg;
            NetworkImageView bg = (NetworkImageView) ViewFinder.findView(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.common_label_layout;
            ConstraintLayout commonLabelLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (commonLabelLayout == null) {
                break missingId;
            }

            id = R.id.common_label_tv;
            AppCompatTextView commonLabelTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (commonLabelTv == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.end_call_iv;
            AppCompatImageView endCallIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (endCallIv == null) {
                break missingId;
            }

            // The included panel's root is fetched as a plain View and handed to
            // CallUserItemBinding.bind, not cast here.
            id = R.id.friend_user_info;
            View friendUserInfo = ViewFinder.findView(rootView, id);
            if (friendUserInfo == null) {
                break missingId;
            }
            CallUserItemBinding binding_friendUserInfo = CallUserItemBinding.bind(friendUserInfo);

            id = R.id.gift_effect_view;
            EffectView giftEffectView = (EffectView) ViewFinder.findView(rootView, id);
            if (giftEffectView == null) {
                break missingId;
            }

            id = R.id.gift_iv;
            AppCompatImageView giftIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (giftIv == null) {
                break missingId;
            }

            id = R.id.gift_notify_tv;
            AppCompatTextView giftNotifyTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (giftNotifyTv == null) {
                break missingId;
            }

            id = R.id.heart_iv;
            AppCompatImageView heartIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (heartIv == null) {
                break missingId;
            }

            id = R.id.heart_time_layout;
            ConstraintLayout heartTimeLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (heartTimeLayout == null) {
                break missingId;
            }

            id = R.id.hung_up_tip_tv;
            AppCompatTextView hungUpTipTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (hungUpTipTv == null) {
                break missingId;
            }

            id = R.id.me_user_info;
            View meUserInfo = ViewFinder.findView(rootView, id);
            if (meUserInfo == null) {
                break missingId;
            }
            CallUserItemBinding binding_meUserInfo = CallUserItemBinding.bind(meUserInfo);

            id = R.id.mic_iv;
            AppCompatImageView micIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (micIv == null) {
                break missingId;
            }

            id = R.id.mic_tv;
            AppCompatTextView micTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (micTv == null) {
                break missingId;
            }

            id = R.id.report_iv;
            AppCompatImageView reportIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (reportIv == null) {
                break missingId;
            }

            id = R.id.speaker_iv;
            AppCompatImageView speakerIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (speakerIv == null) {
                break missingId;
            }

            id = R.id.speaker_tv;
            AppCompatTextView speakerTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (speakerTv == null) {
                break missingId;
            }

            id = R.id.spend_time_tv;
            AppCompatTextView spendTimeTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (spendTimeTv == null) {
                break missingId;
            }

            id = R.id.tags_layout;
            TagsLayout tagsLayout = (TagsLayout) ViewFinder.findView(rootView, id);
            if (tagsLayout == null) {
                break missingId;
            }

            id = R.id.topic_recommend_layout;
            ConstraintLayout topicRecommendLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);
            if (topicRecommendLayout == null) {
                break missingId;
            }

            id = R.id.topic_recommend_tv;
            AppCompatTextView topicRecommendTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (topicRecommendTv == null) {
                break missingId;
            }

            id = R.id.topics_tv;
            AppCompatTextView topicsTv = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (topicsTv == null) {
                break missingId;
            }

            id = R.id.v_top;
            View vTop = ViewFinder.findView(rootView, id);
            if (vTop == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded; rootView is cast only now, so a root that
            // is not a ConstraintLayout fails after all its children were found.
            return new CallActivityBinding((ConstraintLayout) rootView, bg, commonLabelLayout,
                    commonLabelTv, contentLayout, endCallIv, binding_friendUserInfo, giftEffectView,
                    giftIv, giftNotifyTv, heartIv, heartTimeLayout, hungUpTipTv, binding_meUserInfo,
                    micIv, micTv, reportIv, speakerIv, speakerTv, spendTimeTv, tagsLayout,
                    topicRecommendLayout, topicRecommendTv, topicsTv, vTop);
        }
        // Example: if gift_iv is absent, the checks before it pass, the break leaves id equal to
        // R.id.gift_iv, and getResourceName turns that into a package:id/gift_iv style name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces at bind time as a NullPointerException carrying the resource
        // name, so no binding with a null field is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
