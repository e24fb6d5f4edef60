/*
 * Binds the views of the activity_chat_detail layout to typed, final fields so callers reach each
 * widget without repeated lookups. The inflate overloads build the view tree from that layout and
 * hand it to bind. bind looks up every required child by resource id, wraps the two included
 * sub-layouts in their own binding objects, and passes all results to the constructor in one fixed
 * order. If any lookup returns null, bind stops at that point and throws, naming the missing id,
 * so a binding object exists only when every field has been filled. getView returns the root
 * ConstraintLayout to callers that use the ViewProvider interface.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.message.R;
import com.lanlatix.weparty.message.effect.StaticGiftEffectLayout;
import com.lanlatix.weparty.message.view.CPAndGuardNumView;
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout;
import com.lanlatix.weparty.module.gift.view.SendGiftComboView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.module.profile.view.UserOnlineStatusView;

/**
 * Holds one reference per required view plus the root. Every field is final and assigned once in
 * the constructor, so the references never change after construction, and a new binding is needed
 * to point at a different inflated tree.
 */
public final class ChatDetailBinding implements ViewProvider {
    @NonNull
    public final AppCompatImageView backIv;
    @NonNull
    public final LinearLayoutCompat bottomLayout;
    @NonNull
    public final LinearLayout btnFollow;
    @NonNull
    public final AppCompatImageView btnKeyboard;
    @NonNull
    public final AppCompatTextView btnSend;
    /**
     * Holds the included chat_gift_float_panel layout as a nested binding. bind stores the
     * GiftInfoBinding built from the found view, not the view itself, so that panel's children are
     * reached through this object.
     */
    @NonNull
    public final GiftInfoBinding chatGiftFloatPanel;
    @NonNull
    public final ConstraintLayout clTitle;
    @NonNull
    public final ConstraintLayout clUserLive;
    @NonNull
    public final EditText etMsg;
    @NonNull
    public final FragmentContainerView fvBottom;
    @NonNull
    public final EffectView giftEffectView;
    /**
     * Same pattern as chatGiftFloatPanel: the view found under guard_bubble is wrapped with
     * OkCardBinding.bind before being stored.
     */
    @NonNull
    public final OkCardBinding guardBubble;
    @NonNull
    public final AppCompatImageView ivBg;
    @NonNull
    public final AppCompatImageView ivChatGift;
    /**
     * One of two CPAndGuardNumView fields; ivGuardNum is the other. Because they share a class,
     * swapping their constructor arguments would compile and bind each to the other's widget.
     */
    @NonNull
    public final CPAndGuardNumView ivCpNum;
    @NonNull
    public final ImageView ivFollow;
    @NonNull
    public final AppCompatImageView ivFromView;
    @NonNull
    public final CPAndGuardNumView ivGuardNum;
    @NonNull
    public final NetworkImageView ivNation;
    @NonNull
    public final AppCompatImageView mediaInputIv;
    @NonNull
    public final AppCompatImageView moreIv;
    @NonNull
    public final UserOnlineStatusView onlineStatus;
    @NonNull
    public final RecyclerView rvMessageList;
    @NonNull
    public final SendGiftComboView sendGiftComboView;
    @NonNull
    public final SendGiftNoticeLayout sendGiftNoticeView;
    @NonNull
    public final StaticGiftEffectLayout staticGiftEffectView;
    /**
     * Declared before titleTv, but taken after it both in the constructor and in bind, where
     * lookups follow id order (title_tv before top_bar_layout).
     */
    @NonNull
    public final ConstraintLayout topBarLayout;
    @NonNull
    public final UserNameTextView titleTv;
    @NonNull
    public final AppCompatTextView tvFollow;
    /**
     * Typed as plain View because bind stores the v_message_bg lookup without a cast, so any view
     * class at that id is accepted.
     */
    @NonNull
    public final View vMessageBg;
    @NonNull
    public final WeAnimView viewUserLive;
    /**
     * The layout's top-level view: the same object that was passed to bind, and the one getView
     * returns.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Arguments are positional, and several share a type: seven AppCompatImageView, four
     * ConstraintLayout counting the root, two AppCompatTextView and two CPAndGuardNumView. A
     * swapped pair therefore still compiles but silently binds the wrong widgets. The order
     * matches the lookup order in bind, root first, not the field declaration order. Callers other
     * than bind must pass views from one tree for getView and the fields to agree.
     */
    public ChatDetailBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull LinearLayout linearLayout, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatTextView appCompatTextView, @NonNull GiftInfoBinding giftInfoBinding, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull EditText editText, @NonNull FragmentContainerView fragmentContainerView, @NonNull EffectView effectView, @NonNull OkCardBinding okCardBinding, @NonNull AppCompatImageView appCompatImageView3, @NonNull AppCompatImageView appCompatImageView4, @NonNull CPAndGuardNumView cpAndGuardNumView, @NonNull ImageView imageView, @NonNull AppCompatImageView appCompatImageView5, @NonNull CPAndGuardNumView cpAndGuardNumView2, @NonNull NetworkImageView networkImageView, @NonNull AppCompatImageView appCompatImageView6, @NonNull AppCompatImageView appCompatImageView7, @NonNull UserOnlineStatusView userOnlineStatusView, @NonNull RecyclerView recyclerView, @NonNull SendGiftComboView sendGiftComboView, @NonNull SendGiftNoticeLayout sendGiftNoticeLayout, @NonNull StaticGiftEffectLayout staticGiftEffectLayout, @NonNull UserNameTextView userNameTextView, @NonNull ConstraintLayout constraintLayout4, @NonNull AppCompatTextView appCompatTextView2, @NonNull View view, @NonNull WeAnimView weAnimView) {
        this.root = constraintLayout;
        this.backIv = appCompatImageView;
        this.bottomLayout = linearLayoutCompat;
        this.btnFollow = linearLayout;
        this.btnKeyboard = appCompatImageView2;
        this.btnSend = appCompatTextView;
        this.chatGiftFloatPanel = giftInfoBinding;
        this.clTitle = constraintLayout2;
        this.clUserLive = constraintLayout3;
        this.etMsg = editText;
        this.fvBottom = fragmentContainerView;
        this.giftEffectView = effectView;
        this.guardBubble = okCardBinding;
        this.ivBg = appCompatImageView3;
        this.ivChatGift = appCompatImageView4;
        this.ivCpNum = cpAndGuardNumView;
        this.ivFollow = imageView;
        this.ivFromView = appCompatImageView5;
        this.ivGuardNum = cpAndGuardNumView2;
        this.ivNation = networkImageView;
        this.mediaInputIv = appCompatImageView6;
        this.moreIv = appCompatImageView7;
        this.onlineStatus = userOnlineStatusView;
        this.rvMessageList = recyclerView;
        this.sendGiftComboView = sendGiftComboView;
        this.sendGiftNoticeView = sendGiftNoticeLayout;
        this.staticGiftEffectView = staticGiftEffectLayout;
        this.titleTv = userNameTextView;
        this.topBarLayout = constraintLayout4;
        this.tvFollow = appCompatTextView2;
        this.vMessageBg = view;
        this.viewUserLive = weAnimView;
    }

    /**
     * Looks up each child in alphabetical id order, and each step runs only if the previous one
     * found its view. A binding is returned only when all thirty-one lookups succeed. A view of
     * the wrong class at any id fails with ClassCastException at its cast rather than with the
     * missing-view exception.
     */
    @NonNull
    public static ChatDetailBinding bind(@NonNull View view) {
        // id is reassigned before every lookup and never after a failure, so when a lookup returns
        // null it still holds that lookup's id, which the exception at the end reports. For
        // example, if back_iv is found but bottom_layout is not, control falls out of the second
        // if and the message names bottom_layout.
        int id = R.id.back_iv;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findView(view, id);
        if (appCompatImageView != null) {
            id = R.id.bottom_layout;
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewFinder.findView(view, id);
            if (linearLayoutCompat != null) {
                id = R.id.btn_follow;
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findView(view, id);
                if (linearLayout != null) {
                    id = R.id.btn_keyboard;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findView(view, id);
                    if (appCompatImageView2 != null) {
                        id = R.id.btn_send;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findView(view, id);
                        if (appCompatTextView != null) {
                            id = R.id.chat_gift_float_panel;
                            // The panel is fetched untyped, then converted into a nested binding
                            // on the next line instead of being cast.
                            View findView = ViewFinder.findView(view, id);
                            if (findView != null) {
                                // Runs before cl_title is looked up, so anything
                                // GiftInfoBinding.bind does or throws happens ahead of the
                                // remaining checks.
                                GiftInfoBinding bind = GiftInfoBinding.bind(findView);
                                id = R.id.cl_title;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findView(view, id);
                                if (constraintLayout != null) {
                                    id = R.id.cl_user_live;
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findView(view, id);
                                    if (constraintLayout2 != null) {
                                        id = R.id.et_msg;
                                        EditText editText = (EditText) ViewFinder.findView(view, id);
                                        if (editText != null) {
                                            id = R.id.fv_bottom;
                                            FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewFinder.findView(view, id);
                                            if (fragmentContainerView != null) {
                                                id = R.id.gift_effect_view;
                                                EffectView effectView = (EffectView) ViewFinder.findView(view, id);
                                                if (effectView != null) {
                                                    id = R.id.guard_bubble;
                                                    // guard_bubble follows the same untyped lookup and
                                                    // nested-binding step as chat_gift_float_panel.
                                                    View findView2 = ViewFinder.findView(view, id);
                                                    if (findView2 != null) {
                                                        // Like the gift panel step, this happens mid-chain,
                                                        // before iv_bg and the later ids are checked.
                                                        OkCardBinding bind2 = OkCardBinding.bind(findView2);
                                                        id = R.id.iv_bg;
                                                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewFinder.findView(view, id);
                                                        if (appCompatImageView3 != null) {
                                                            id = R.id.iv_chat_gift;
                                                            AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewFinder.findView(view, id);
                                                            if (appCompatImageView4 != null) {
                                                                id = R.id.iv_cp_num;
                                                                CPAndGuardNumView cpAndGuardNumView = (CPAndGuardNumView) ViewFinder.findView(view, id);
                                                                if (cpAndGuardNumView != null) {
                                                                    id = R.id.iv_follow;
                                                                    ImageView imageView = (ImageView) ViewFinder.findView(view, id);
                                                                    if (imageView != null) {
                                                                        id = R.id.iv_from_view;
                                                                        AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewFinder.findView(view, id);
                                                                        if (appCompatImageView5 != null) {
                                                                            id = R.id.iv_guard_num;
                                                                            CPAndGuardNumView cpAndGuardNumView2 = (CPAndGuardNumView) ViewFinder.findView(view, id);
                                                                            if (cpAndGuardNumView2 != null) {
                                                                                id = R.id.iv_nation;
                                                                                NetworkImageView networkImageView = (NetworkImageView) ViewFinder.findView(view, id);
                                                                                if (networkImageView != null) {
                                                                                    id = R.id.media_input_iv;
                                                                                    // media_input_iv and the following more_iv are the
                                                                                    // sixth and seventh AppCompatImageView lookups, and
                                                                                    // the constructor tells them apart only by argument
                                                                                    // position.
                                                                                    AppCompatImageView appCompatImageView6 = (AppCompatImageView) ViewFinder.findView(view, id);
                                                                                    if (appCompatImageView6 != null) {
                                                                                        id = R.id.more_iv;
                                                                                        AppCompatImageView appCompatImageView7 = (AppCompatImageView) ViewFinder.findView(view, id);
                                                                                        if (appCompatImageView7 != null) {
                                                                                            id = R.id.online_status;
                                                                                            UserOnlineStatusView userOnlineStatusView = (UserOnlineStatusView) ViewFinder.findView(view, id);
                                                                                            if (userOnlineStatusView != null) {
                                                                                                id = R.id.rv_message_list;
                                                                                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(view, id);
                                                                                                if (recyclerView != null) {
                                                                                                    id = R.id.send_gift_combo_view;
                                                                                                    SendGiftComboView sendGiftComboView = (SendGiftComboView) ViewFinder.findView(view, id);
                                                                                                    if (sendGiftComboView != null) {
                                                                                                        id = R.id.send_gift_notice_view;
                                                                                                        SendGiftNoticeLayout sendGiftNoticeLayout = (SendGiftNoticeLayout) ViewFinder.findView(view, id);
                                                                                                        if (sendGiftNoticeLayout != null) {
                                                                                                            id = R.id.static_gift_effect_view;
                                                                                                            StaticGiftEffectLayout staticGiftEffectLayout = (StaticGiftEffectLayout) ViewFinder.findView(view, id);
                                                                                                            if (staticGiftEffectLayout != null) {
                                                                                                                id = R.id.title_tv;
                                                                                                                UserNameTextView userNameTextView = (UserNameTextView) ViewFinder.findView(view, id);
                                                                                                                if (userNameTextView != null) {
                                                                                                                    id = R.id.top_bar_layout;
                                                                                                                    ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewFinder.findView(view, id);
                                                                                                                    if (constraintLayout3 != null) {
                                                                                                                        id = R.id.tv_follow;
                                                                                                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findView(view, id);
                                                                                                                        if (appCompatTextView2 != null) {
                                                                                                                            id = R.id.v_message_bg;
                                                                                                                            // No cast here: the v_message_bg result is kept as a
                                                                                                                            // View and becomes vMessageBg.
                                                                                                                            View findView3 = ViewFinder.findView(view, id);
                                                                                                                            if (findView3 != null) {
                                                                                                                                id = R.id.view_user_live;
                                                                                                                                WeAnimView weAnimView = (WeAnimView) ViewFinder.findView(view, id);
                                                                                                                                if (weAnimView != null) {
                                                                                                                                    // Reached only when every lookup returned non-null.
                                                                                                                                    // The argument view itself is cast to
                                                                                                                                    // ConstraintLayout, so a layout whose top element is
                                                                                                                                    // another class fails with ClassCastException even
                                                                                                                                    // when all children exist.
                                                                                                                                    return new ChatDetailBinding((ConstraintLayout) view, appCompatImageView, linearLayoutCompat, linearLayout, appCompatImageView2, appCompatTextView, bind, constraintLayout, constraintLayout2, editText, fragmentContainerView, effectView, bind2, appCompatImageView3, appCompatImageView4, cpAndGuardNumView, imageView, appCompatImageView5, cpAndGuardNumView2, networkImageView, appCompatImageView6, appCompatImageView7, userOnlineStatusView, recyclerView, sendGiftComboView, sendGiftNoticeLayout, staticGiftEffectLayout, userNameTextView, constraintLayout3, appCompatTextView2, findView3, weAnimView);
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
            }
        }
        // Reached from whichever if failed first, since none of the nested blocks has an else.
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // It relies on view.getResources() knowing that id; otherwise it throws
        // Resources.NotFoundException instead of this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ChatDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, LayoutInflater cannot build LayoutParams for the root, so the root's
        // layout_ attributes have no effect until the caller adds the view to a container with
        // params of its own.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Satisfies ViewProvider with the narrower ConstraintLayout return type, which Java allows
     * through covariant return types.
     */
    @Override
    @NonNull
    public ConstraintLayout getView() {
        return this.root;
    }

    /**
     * Precondition: attachToParent set to true requires a non-null viewGroup, because addView is
     * then called on it with no check.
     */
    @NonNull
    public static ChatDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false. The parent is passed only so the inflater can create
        // LayoutParams for the root, and the inflated root, not the parent, comes back. bind needs
        // that root, since it casts the view it receives to ConstraintLayout.
        View inflate = layoutInflater.inflate(R.layout.activity_chat_detail, viewGroup, false);
        // Attaching by hand gives the same result as inflating with attachToRoot true while still
        // returning the inflated root.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Binding runs after the optional attach, so a missing view throws only after the root has
        // already been added to viewGroup.
        return bind(inflate);
    }
}
