/*
 * Collects 23 child views of the activity_family_setting layout, plus its ConstraintLayout root,
 * into public final fields. inflate creates the layout and forwards the root to bind. bind fetches
 * each child by id in alphabetical order of id name and stops with a NullPointerException naming
 * the first id it cannot find. Otherwise it passes all 24 references to the constructor in one
 * call. The constructor only stores them, and getView returns the root to code that sees this
 * object as a ViewProvider.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewFinder;
import app.binding.base.ViewProvider;

import com.lanlatix.weparty.commonui.imageview.AvatarView;
import com.lanlatix.weparty.commonui.widget.CommonTopBar;
import com.lanlatix.weparty.commonui.widget.switchbutton.SwitchButton;
import com.lanlatix.weparty.message.R;

public final class FamilySettingBinding implements ViewProvider {

    /**
     * Root of the inflated layout; bind requires it to be a ConstraintLayout, and getView returns
     * it.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * First of three SwitchButton fields. They differ only by the id bind used for each, so keep
     * every field paired with its id when editing the layout.
     */
    @NonNull
    public final SwitchButton disturbSwitchBtn;

    /**
     * RecyclerView found under family_member_rv; bind only locates it and sets no adapter or
     * layout manager.
     */
    @NonNull
    public final RecyclerView familyMemberRv;

    /**
     * familySettingReport and setGroupManagerLayout are both RelativeLayout, so only their ids
     * tell them apart.
     */
    @NonNull
    public final RelativeLayout familySettingReport;

    /**
     * A ConstraintLayout Group is a helper, not a drawn view. Setting its visibility applies to
     * the views it references in the layout XML, which bind does not inspect.
     */
    @NonNull
    public final Group groupProhibition;

    @NonNull
    public final SwitchButton groupSwitchBtn;

    @NonNull
    public final AppCompatImageView ivFamilyAddMember;

    /**
     * Typed as AvatarView, so the cast in bind throws ClassCastException if iv_family_cover is
     * declared as another view class.
     */
    @NonNull
    public final AvatarView ivFamilyCover;

    @NonNull
    public final AppCompatImageView ivFamilyRemoveMember;

    @NonNull
    public final LinearLayout layoutLeaveFamily;

    @NonNull
    public final SwitchButton prohibitionSwitchBtn;

    @NonNull
    public final RelativeLayout setGroupManagerLayout;

    @NonNull
    public final CommonTopBar topBar;

    @NonNull
    public final AppCompatTextView tvChatProhibition;

    @NonNull
    public final AppCompatTextView tvChatProhibitionTips;

    @NonNull
    public final AppCompatTextView tvFamilyCloseGroup;

    @NonNull
    public final AppCompatTextView tvFamilyGroupAnnouncement;

    @NonNull
    public final AppCompatTextView tvFamilyGroupAnnouncementContent;

    @NonNull
    public final AppCompatTextView tvFamilyGroupMember;

    @NonNull
    public final AppCompatTextView tvFamilyGroupMoreMember;

    @NonNull
    public final AppCompatTextView tvFamilyGroupNick;

    @NonNull
    public final AppCompatTextView tvFamilyGroupNickContent;

    @NonNull
    public final AppCompatTextView tvFamilyNoDisturb;

    @NonNull
    public final AppCompatTextView tvFamilySettingLeave;

    public FamilySettingBinding(@NonNull ConstraintLayout root,
            @NonNull SwitchButton disturbSwitchBtn, @NonNull RecyclerView familyMemberRv,
            @NonNull RelativeLayout familySettingReport, @NonNull Group groupProhibition,
            @NonNull SwitchButton groupSwitchBtn, @NonNull AppCompatImageView ivFamilyAddMember,
            @NonNull AvatarView ivFamilyCover, @NonNull AppCompatImageView ivFamilyRemoveMember,
            @NonNull LinearLayout layoutLeaveFamily, @NonNull SwitchButton prohibitionSwitchBtn,
            @NonNull RelativeLayout setGroupManagerLayout, @NonNull CommonTopBar topBar,
            @NonNull AppCompatTextView tvChatProhibition,
            @NonNull AppCompatTextView tvChatProhibitionTips, @NonNull AppCompatTextView tvFamilyCloseGroup,
            @NonNull AppCompatTextView tvFamilyGroupAnnouncement,
            @NonNull AppCompatTextView tvFamilyGroupAnnouncementContent, @NonNull AppCompatTextView tvFamilyGroupMember,
            @NonNull AppCompatTextView tvFamilyGroupMoreMember, @NonNull AppCompatTextView tvFamilyGroupNick,
            @NonNull AppCompatTextView tvFamilyGroupNickContent, @NonNull AppCompatTextView tvFamilyNoDisturb,
            @NonNull AppCompatTextView tvFamilySettingLeave) {
        this.root = root;
        this.disturbSwitchBtn = disturbSwitchBtn;
        this.familyMemberRv = familyMemberRv;
        this.familySettingReport = familySettingReport;
        this.groupProhibition = groupProhibition;
        this.groupSwitchBtn = groupSwitchBtn;
        this.ivFamilyAddMember = ivFamilyAddMember;
        this.ivFamilyCover = ivFamilyCover;
        this.ivFamilyRemoveMember = ivFamilyRemoveMember;
        this.layoutLeaveFamily = layoutLeaveFamily;
        this.prohibitionSwitchBtn = prohibitionSwitchBtn;
        this.setGroupManagerLayout = setGroupManagerLayout;
        this.topBar = topBar;
        this.tvChatProhibition = tvChatProhibition;
        this.tvChatProhibitionTips = tvChatProhibitionTips;
        this.tvFamilyCloseGroup = tvFamilyCloseGroup;
        this.tvFamilyGroupAnnouncement = tvFamilyGroupAnnouncement;
        this.tvFamilyGroupAnnouncementContent = tvFamilyGroupAnnouncementContent;
        this.tvFamilyGroupMember = tvFamilyGroupMember;
        this.tvFamilyGroupMoreMember = tvFamilyGroupMoreMember;
        this.tvFamilyGroupNick = tvFamilyGroupNick;
        this.tvFamilyGroupNickContent = tvFamilyGroupNickContent;
        this.tvFamilyNoDisturb = tvFamilyNoDisturb;
        this.tvFamilySettingLeave = tvFamilySettingLeave;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        // Satisfies ViewProvider and returns the same root instance on every call.
        return root;
    }

    @NonNull
    public static FamilySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: nothing is attached, and the root's layout_* attributes have no
        // container to be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FamilySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflater never attaches the view; attachment happens in
        // the next step. When a parent is given, it still supplies layout params.
        View root = inflater.inflate(R.layout.activity_family_setting, parent, false);
        // addView is called on parent, so attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FamilySettingBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: every failed lookup breaks out to the code after it, where id still holds
        // the value set just before that lookup.
        missingId: {
            // Lookups follow alphabetical order of id names. The first absent view stops the
            // chain, and later ids are never searched.
            id = R.id.disturb_switch_btn;
            SwitchButton disturbSwitchBtn = (SwitchButton) ViewFinder.findView(rootView, id);
            if (disturbSwitchBtn == null) {
                break missingId;
            }

            id = R.id.family_member_rv;
            RecyclerView familyMemberRv = (RecyclerView) ViewFinder.findView(rootView, id);
            if (familyMemberRv == null) {
                break missingId;
            }

            id = R.id.family_setting_report;
            RelativeLayout familySettingReport = (RelativeLayout) ViewFinder.findView(rootView, id);
            if (familySettingReport == null) {
                break missingId;
            }

            // The Group is fetched the same way as real views, and its absence fails bind just
            // like any other.
            id = R.id.group_prohibition;
            Group groupProhibition = (Group) ViewFinder.findView(rootView, id);
            if (groupProhibition == null) {
                break missingId;
            }

            id = R.id.group_switch_btn;
            SwitchButton groupSwitchBtn = (SwitchButton) ViewFinder.findView(rootView, id);
            if (groupSwitchBtn == null) {
                break missingId;
            }

            id = R.id.iv_family_add_member;
            AppCompatImageView ivFamilyAddMember = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivFamilyAddMember == null) {
                break missingId;
            }

            id = R.id.iv_family_cover;
            AvatarView ivFamilyCover = (AvatarView) ViewFinder.findView(rootView, id);
            if (ivFamilyCover == null) {
                break missingId;
            }

            id = R.id.iv_family_remove_member;
            AppCompatImageView ivFamilyRemoveMember = (AppCompatImageView) ViewFinder.findView(rootView, id);
            if (ivFamilyRemoveMember == null) {
                break missingId;
            }

            id = R.id.layout_leave_family;
            LinearLayout layoutLeaveFamily = (LinearLayout) ViewFinder.findView(rootView, id);
            if (layoutLeaveFamily == null) {
                break missingId;
            }

            id = R.id.prohibition_switch_btn;
            SwitchButton prohibitionSwitchBtn = (SwitchButton) ViewFinder.findView(rootView, id);
            if (prohibitionSwitchBtn == null) {
                break missingId;
            }

            id = R.id.set_group_manager_layout;
            RelativeLayout setGroupManagerLayout = (RelativeLayout) ViewFinder.findView(rootView, id);
            if (setGroupManagerLayout == null) {
                break missingId;
            }

            id = R.id.top_bar;
            CommonTopBar topBar = (CommonTopBar) ViewFinder.findView(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_chat_prohibition;
            AppCompatTextView tvChatProhibition = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvChatProhibition == null) {
                break missingId;
            }

            id = R.id.tv_chat_prohibition_tips;
            AppCompatTextView tvChatProhibitionTips = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvChatProhibitionTips == null) {
                break missingId;
            }

            id = R.id.tv_family_close_group;
            AppCompatTextView tvFamilyCloseGroup = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvFamilyCloseGroup == null) {
                break missingId;
            }

            id = R.id.tv_family_group_announcement;
            AppCompatTextView tvFamilyGroupAnnouncement = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvFamilyGroupAnnouncement == null) {
                break missingId;
            }

            id = R.id.tv_family_group_announcement_content;
            AppCompatTextView tvFamilyGroupAnnouncementContent = (AppCompatTextView) ViewFinder.findView(rootView,
                    id);
            if (tvFamilyGroupAnnouncementContent == null) {
                break missingId;
            }

            // tv_family_group_member and tv_family_group_more_member are separate lookups, and
            // each must exist for bind to succeed.
            id = R.id.tv_family_group_member;
            AppCompatTextView tvFamilyGroupMember = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvFamilyGroupMember == null) {
                break missingId;
            }

            id = R.id.tv_family_group_more_member;
            AppCompatTextView tvFamilyGroupMoreMember = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvFamilyGroupMoreMember == null) {
                break missingId;
            }

            id = R.id.tv_family_group_nick;
            AppCompatTextView tvFamilyGroupNick = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvFamilyGroupNick == null) {
                break missingId;
            }

            id = R.id.tv_family_group_nick_content;
            AppCompatTextView tvFamilyGroupNickContent = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvFamilyGroupNickContent == null) {
                break missingId;
            }

            id = R.id.tv_family_no_disturb;
            AppCompatTextView tvFamilyNoDisturb = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvFamilyNoDisturb == null) {
                break missingId;
            }

            // Last lookup; passing it means all 23 children were found and the binding can be
            // built.
            id = R.id.tv_family_setting_leave;
            AppCompatTextView tvFamilySettingLeave = (AppCompatTextView) ViewFinder.findView(rootView, id);
            if (tvFamilySettingLeave == null) {
                break missingId;
            }

            // Arguments must match the constructor's parameter order exactly. Several share the
            // type AppCompatTextView or SwitchButton, so a swap would compile yet bind the wrong
            // views. The rootView cast throws ClassCastException if the root is not a
            // ConstraintLayout.
            return new FamilySettingBinding((ConstraintLayout) rootView, disturbSwitchBtn,
                    familyMemberRv, familySettingReport, groupProhibition, groupSwitchBtn, ivFamilyAddMember,
                    ivFamilyCover, ivFamilyRemoveMember, layoutLeaveFamily, prohibitionSwitchBtn,
                    setGroupManagerLayout, topBar, tvChatProhibition, tvChatProhibitionTips, tvFamilyCloseGroup,
                    tvFamilyGroupAnnouncement, tvFamilyGroupAnnouncementContent, tvFamilyGroupMember,
                    tvFamilyGroupMoreMember, tvFamilyGroupNick, tvFamilyGroupNickContent, tvFamilyNoDisturb,
                    tvFamilySettingLeave);
        }
        // getResourceName turns the int id back into its full name for the message. Example: if
        // every lookup up to layout_leave_family succeeds but prohibition_switch_btn is absent, id
        // is R.id.prohibition_switch_btn. The message then ends with a name ending in
        // id/prohibition_switch_btn.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers see a missing view the same way as a null
        // dereference; nothing is returned on this path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
