/*
 * Binds an already-inflated dialog layout, rooted at a ScrollView, to typed references for its
 * child views. The static bind method looks up 29 child ids in a fixed order and casts each result
 * to its declared widget type. If a lookup returns null, bind stops there and throws a
 * NullPointerException that names that id. Only when all 29 lookups succeed does bind pass the
 * root and the 29 views to the constructor, which stores them in final fields. getView returns
 * that same root, so the class keeps no state beyond the fields set once at construction.
 */
package app.room.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.room.R;
import com.lanlatix.weparty.room.invite.view.InvitedBellGuideHeadlineLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import app.binding.base.ViewProvider;
import app.binding.base.ViewFinder;

/**
 * The fields are public and final, so holders read them directly. The constructor writes each one
 * exactly once, and nothing in the class replaces or clears them afterwards.
 */
public final class InviteBellDialogBinding implements ViewProvider {
    /**
     * This is the view handed to bind, kept as a ScrollView because bind casts it to that type. It
     * is a different object from the root field further down, which is a ConstraintLayout found by
     * id inside it.
     */
    @NonNull
    public final ScrollView rootView;
    /**
     * Field order, constructor parameter order and lookup order in bind all follow the ids
     * alphabetically, from arrow_iv to title_tv. Keeping the three aligned is what makes each
     * positional argument land in the field that matches its id.
     */
    @NonNull
    public final AppCompatImageView arrowIv;
    @NonNull
    public final AppCompatImageView card1Arrow;
    @NonNull
    public final AppCompatTextView card1ContentTv;
    @NonNull
    public final AppCompatImageView card1FlagIv;
    /**
     * These background images are typed as QMUIRadiusImageView rather than AppCompatImageView, and
     * so are the card2 and card3 ones. The cast in bind therefore succeeds only if the layout
     * declares that class for each of the three background ids.
     */
    @NonNull
    public final QMUIRadiusImageView card1InviteBellDialogBg1Iv;
    @NonNull
    public final AppCompatImageView card1Star;
    @NonNull
    public final AppCompatTextView card1StepTv;
    @NonNull
    public final AppCompatTextView card1TitleTv;
    @NonNull
    public final AppCompatTextView card2ContentTv;
    @NonNull
    public final QMUIRadiusImageView card2InviteBellDialogBg2Iv;
    /**
     * The only field with a custom view class. If the layout puts another class under
     * card2_invited_bell_guide_tip_layout, bind fails with a ClassCastException instead of the
     * missing-view NullPointerException.
     */
    @NonNull
    public final InvitedBellGuideHeadlineLayout card2InvitedBellGuideTipLayout;
    @NonNull
    public final AppCompatImageView card2Star;
    @NonNull
    public final AppCompatTextView card2Step2Tv;
    @NonNull
    public final AppCompatTextView card2TitleTv;
    @NonNull
    public final AppCompatTextView card3ContentTv;
    @NonNull
    public final QMUIRadiusImageView card3InviteBellDialogBg3Iv;
    /**
     * The four images from card3_invite_bell_iv1 to card3_invite_bell_iv4 are held as separate
     * fields, not as an array. Code that updates all four must name each one.
     */
    @NonNull
    public final AppCompatImageView card3InviteBellIv1;
    @NonNull
    public final AppCompatImageView card3InviteBellIv2;
    @NonNull
    public final AppCompatImageView card3InviteBellIv3;
    @NonNull
    public final AppCompatImageView card3InviteBellIv4;
    @NonNull
    public final AppCompatImageView card3Star;
    @NonNull
    public final AppCompatTextView card3TitleTv;
    /**
     * The three ConstraintLayout Layer helpers are found and cast like ordinary views. Each must
     * carry its id in the layout, or bind throws at its lookup.
     */
    @NonNull
    public final Layer layer1;
    @NonNull
    public final Layer layer2;
    @NonNull
    public final Layer layer3;
    /**
     * This is the only field typed as plain View. bind stores it without a cast, so any widget
     * class with the line_view id is accepted.
     */
    @NonNull
    public final View lineView;
    /**
     * This is a child lookup for the id root, which is separate from the rootView that bind
     * receives. Code that sizes or constrains the card content reaches this object, not the
     * ScrollView.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView step3Tv;
    @NonNull
    public final AppCompatTextView titleTv;

    /**
     * Stores the 30 views exactly as given and checks none of them for null. bind guarantees every
     * argument is non-null only because it returns before reaching here if any lookup fails, so a
     * direct caller of this constructor takes on that duty itself.
     */
    public InviteBellDialogBinding(@NonNull ScrollView scrollView, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatImageView appCompatImageView3, @NonNull QMUIRadiusImageView qMUIRadiusImageView, @NonNull AppCompatImageView appCompatImageView4, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull QMUIRadiusImageView qMUIRadiusImageView2, @NonNull InvitedBellGuideHeadlineLayout invitedBellGuideHeadlineLayout, @NonNull AppCompatImageView appCompatImageView5, @NonNull AppCompatTextView appCompatTextView5, @NonNull AppCompatTextView appCompatTextView6, @NonNull AppCompatTextView appCompatTextView7, @NonNull QMUIRadiusImageView qMUIRadiusImageView3, @NonNull AppCompatImageView appCompatImageView6, @NonNull AppCompatImageView appCompatImageView7, @NonNull AppCompatImageView appCompatImageView8, @NonNull AppCompatImageView appCompatImageView9, @NonNull AppCompatImageView appCompatImageView10, @NonNull AppCompatTextView appCompatTextView8, @NonNull Layer layer, @NonNull Layer layer2, @NonNull Layer layer3, @NonNull View view, @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView appCompatTextView9, @NonNull AppCompatTextView appCompatTextView10) {
        // Most parameters share a type with their neighbours, for example six image views in a row
        // among the card3 arguments. A call that swaps two of them still compiles and only shows
        // up as the wrong widget being updated.
        this.rootView = scrollView;
        this.arrowIv = appCompatImageView;
        this.card1Arrow = appCompatImageView2;
        this.card1ContentTv = appCompatTextView;
        this.card1FlagIv = appCompatImageView3;
        this.card1InviteBellDialogBg1Iv = qMUIRadiusImageView;
        this.card1Star = appCompatImageView4;
        this.card1StepTv = appCompatTextView2;
        this.card1TitleTv = appCompatTextView3;
        this.card2ContentTv = appCompatTextView4;
        this.card2InviteBellDialogBg2Iv = qMUIRadiusImageView2;
        this.card2InvitedBellGuideTipLayout = invitedBellGuideHeadlineLayout;
        this.card2Star = appCompatImageView5;
        this.card2Step2Tv = appCompatTextView5;
        this.card2TitleTv = appCompatTextView6;
        this.card3ContentTv = appCompatTextView7;
        this.card3InviteBellDialogBg3Iv = qMUIRadiusImageView3;
        this.card3InviteBellIv1 = appCompatImageView6;
        this.card3InviteBellIv2 = appCompatImageView7;
        this.card3InviteBellIv3 = appCompatImageView8;
        this.card3InviteBellIv4 = appCompatImageView9;
        this.card3Star = appCompatImageView10;
        this.card3TitleTv = appCompatTextView8;
        this.layer1 = layer;
        this.layer2 = layer2;
        this.layer3 = layer3;
        this.lineView = view;
        // root and rootView stay apart on purpose: one is the ConstraintLayout looked up by id,
        // the other is the ScrollView argument itself.
        this.root = constraintLayout;
        this.step3Tv = appCompatTextView9;
        this.titleTv = appCompatTextView10;
    }

    /**
     * Returns the object bind received, narrowed to ScrollView through a covariant override of the
     * ViewProvider method.
     */
    @Override
    @NonNull
    public ScrollView getView() {
        return this.rootView;
    }

    /**
     * Walks the 29 ids as nested ifs, and each level runs only when the lookup before it returned
     * non-null. The first null therefore skips every deeper level and falls out to the throw at
     * the end. For example, if card1_arrow is absent, i has already been set to R.id.card1_arrow,
     * the second check fails, and the message names card1_arrow rather than any later id.
     */
    @NonNull
    public static InviteBellDialogBinding bind(@NonNull View rootView) {
        // i always holds the id of the latest lookup. It is reassigned before each
        // ViewFinder.findView call so the final throw can report the id whose lookup returned
        // null.
        int i = R.id.arrow_iv;
        // The cast runs before the null check. A null result casts without error, but a non-null
        // view of the wrong class throws ClassCastException here and never reaches the
        // missing-view message.
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findView(rootView, i);
        if (appCompatImageView != null) {
            i = R.id.card1_arrow;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findView(rootView, i);
            if (appCompatImageView2 != null) {
                i = R.id.card1_content_tv;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findView(rootView, i);
                if (appCompatTextView != null) {
                    i = R.id.card1_flag_iv;
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewFinder.findView(rootView, i);
                    if (appCompatImageView3 != null) {
                        i = R.id.card1_invite_bell_dialog_bg1_iv;
                        QMUIRadiusImageView qMUIRadiusImageView = (QMUIRadiusImageView) ViewFinder.findView(rootView, i);
                        if (qMUIRadiusImageView != null) {
                            i = R.id.card1_star;
                            AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewFinder.findView(rootView, i);
                            if (appCompatImageView4 != null) {
                                i = R.id.card1_step_tv;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findView(rootView, i);
                                if (appCompatTextView2 != null) {
                                    i = R.id.card1_title_tv;
                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewFinder.findView(rootView, i);
                                    if (appCompatTextView3 != null) {
                                        // From here the card2 ids begin. Adding an id anywhere in
                                        // this chain means adding a nesting level, a constructor
                                        // parameter in the same position, and a field.
                                        i = R.id.card2_content_tv;
                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewFinder.findView(rootView, i);
                                        if (appCompatTextView4 != null) {
                                            i = R.id.card2_invite_bell_dialog_bg2_iv;
                                            QMUIRadiusImageView qMUIRadiusImageView2 = (QMUIRadiusImageView) ViewFinder.findView(rootView, i);
                                            if (qMUIRadiusImageView2 != null) {
                                                i = R.id.card2_invited_bell_guide_tip_layout;
                                                InvitedBellGuideHeadlineLayout invitedBellGuideHeadlineLayout = (InvitedBellGuideHeadlineLayout) ViewFinder.findView(rootView, i);
                                                if (invitedBellGuideHeadlineLayout != null) {
                                                    i = R.id.card2_star;
                                                    AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewFinder.findView(rootView, i);
                                                    if (appCompatImageView5 != null) {
                                                        i = R.id.card2_step2_tv;
                                                        AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewFinder.findView(rootView, i);
                                                        if (appCompatTextView5 != null) {
                                                            i = R.id.card2_title_tv;
                                                            AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewFinder.findView(rootView, i);
                                                            if (appCompatTextView6 != null) {
                                                                // The card3 lookups continue the same pattern. Since
                                                                // the chain is strictly sequential, a missing card3
                                                                // id is reported only after every card1 and card2 id
                                                                // has been found.
                                                                i = R.id.card3_content_tv;
                                                                AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewFinder.findView(rootView, i);
                                                                if (appCompatTextView7 != null) {
                                                                    i = R.id.card3_invite_bell_dialog_bg3_iv;
                                                                    QMUIRadiusImageView qMUIRadiusImageView3 = (QMUIRadiusImageView) ViewFinder.findView(rootView, i);
                                                                    if (qMUIRadiusImageView3 != null) {
                                                                        i = R.id.card3_invite_bell_iv1;
                                                                        AppCompatImageView appCompatImageView6 = (AppCompatImageView) ViewFinder.findView(rootView, i);
                                                                        if (appCompatImageView6 != null) {
                                                                            i = R.id.card3_invite_bell_iv2;
                                                                            AppCompatImageView appCompatImageView7 = (AppCompatImageView) ViewFinder.findView(rootView, i);
                                                                            if (appCompatImageView7 != null) {
                                                                                i = R.id.card3_invite_bell_iv3;
                                                                                AppCompatImageView appCompatImageView8 = (AppCompatImageView) ViewFinder.findView(rootView, i);
                                                                                if (appCompatImageView8 != null) {
                                                                                    i = R.id.card3_invite_bell_iv4;
                                                                                    AppCompatImageView appCompatImageView9 = (AppCompatImageView) ViewFinder.findView(rootView, i);
                                                                                    if (appCompatImageView9 != null) {
                                                                                        i = R.id.card3_star;
                                                                                        AppCompatImageView appCompatImageView10 = (AppCompatImageView) ViewFinder.findView(rootView, i);
                                                                                        if (appCompatImageView10 != null) {
                                                                                            i = R.id.card3_title_tv;
                                                                                            AppCompatTextView appCompatTextView8 = (AppCompatTextView) ViewFinder.findView(rootView, i);
                                                                                            if (appCompatTextView8 != null) {
                                                                                                // Layer helpers are looked up by id like widgets, so
                                                                                                // a layout that drops one of layer1 to layer3 fails
                                                                                                // here even if every visible view is present.
                                                                                                i = R.id.layer1;
                                                                                                Layer layer = (Layer) ViewFinder.findView(rootView, i);
                                                                                                if (layer != null) {
                                                                                                    i = R.id.layer2;
                                                                                                    Layer layer2 = (Layer) ViewFinder.findView(rootView, i);
                                                                                                    if (layer2 != null) {
                                                                                                        i = R.id.layer3;
                                                                                                        Layer layer3 = (Layer) ViewFinder.findView(rootView, i);
                                                                                                        if (layer3 != null) {
                                                                                                            i = R.id.line_view;
                                                                                                            // line_view is not cast, so this step checks only
                                                                                                            // that the id is present.
                                                                                                            View findView2 = ViewFinder.findView(rootView, i);
                                                                                                            if (findView2 != null) {
                                                                                                                // Looks up the inner ConstraintLayout with the id
                                                                                                                // root. This is a child of rootView, not rootView
                                                                                                                // itself.
                                                                                                                i = R.id.root;
                                                                                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findView(rootView, i);
                                                                                                                if (constraintLayout != null) {
                                                                                                                    i = R.id.step3_tv;
                                                                                                                    AppCompatTextView appCompatTextView9 = (AppCompatTextView) ViewFinder.findView(rootView, i);
                                                                                                                    if (appCompatTextView9 != null) {
                                                                                                                        i = R.id.title_tv;
                                                                                                                        AppCompatTextView appCompatTextView10 = (AppCompatTextView) ViewFinder.findView(rootView, i);
                                                                                                                        if (appCompatTextView10 != null) {
                                                                                                                            // Reached only when all 29 lookups are non-null. The
                                                                                                                            // cast of rootView to ScrollView still runs last, so
                                                                                                                            // a layout whose top view is another class throws
                                                                                                                            // ClassCastException even though every child was
                                                                                                                            // found.
                                                                                                                            return new InviteBellDialogBinding((ScrollView) rootView, appCompatImageView, appCompatImageView2, appCompatTextView, appCompatImageView3, qMUIRadiusImageView, appCompatImageView4, appCompatTextView2, appCompatTextView3, appCompatTextView4, qMUIRadiusImageView2, invitedBellGuideHeadlineLayout, appCompatImageView5, appCompatTextView5, appCompatTextView6, appCompatTextView7, qMUIRadiusImageView3, appCompatImageView6, appCompatImageView7, appCompatImageView8, appCompatImageView9, appCompatImageView10, appCompatTextView8, layer, layer2, layer3, findView2, constraintLayout, appCompatTextView9, appCompatTextView10);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of whichever if failed. getResourceName turns the saved int id
        // into its full resource name, so the message shows a readable id instead of a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
