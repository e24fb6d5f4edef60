/*
 * Renders one party activity card and handles its taps. updateStatus stores the status info and
 * picks which of the operation button, review label, subscribed badge, not-started block and
 * started block are visible, based on activityStatus. Every tap handler reads that stored info, so
 * taps do nothing before the first updateStatus call. Subscribe changes go out through
 * partyViewCallBack. Join, creator and detail taps navigate with Router to "/room", "/userProfile"
 * and "/party/party_detail".
 */
package com.lanlatix.weparty.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import activity.findBaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.party.data.PartyActivityStatus
import com.lanlatix.weparty.module.party.data.PartyActivityStatusInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import party.databinding.PartyViewBinding
import app.party.subscribe.PartyActivitySubscribeListener
import resource.toResString as transRes
import party.util.formatStartTime

class PartyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: PartyViewBinding =
        PartyViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Cleared only by disableDetailClick and never set back; when false, taps on the card body are
     * ignored, but the button, badge and avatar still respond.
     */
    private var detailEnabled = true

    /**
     * Last value given to updateStatus; it stays null until then, and while it is null every
     * handler returns early.
     */
    private var statusInfo: PartyActivityStatusInfo? = null
    /**
     * Receives subscribe and unsubscribe requests; when it is null, those taps have no effect.
     */
    var partyViewCallBack: PartyActivitySubscribeListener? = null

    init {
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.run {
            btnOperation.setOnClickListener {
                onSubscribeOrJoinClick(it)
            }
            clHasSubscribe.setOnClickListener {
                onCancelSubscribeClick(it)
            }
            ivCreatorAvatar.setOnClickListener {
                onCreatorProfileClick(it)
            }
            // Child views with their own listeners take their taps, so only taps elsewhere on the
            // card open the detail page.
            root.setOnClickListener {
                onDetailClick(it)
            }
        }
    }

    /**
     * For Published, the request flips the current state, so subscribed true sends false. For
     * Running, it opens the related room tagged as a party-activity join. Any other status does
     * nothing.
     */
    private fun onSubscribeOrJoinClick(view: View) {
        val status = statusInfo ?: return
        if (status.activityStatus == PartyActivityStatus.Published.status) {
            // The creator's own activity cannot be subscribed to from the card.
            if (status.creatorUid == ProfileModule.loggedInUid) return
            partyViewCallBack?.onSubscribedClick(status, !status.subscribed)
        } else if (status.activityStatus == PartyActivityStatus.Running.status) {
            findBaseActivity()?.let {
                Router.createRequest(it, "/room")
                    .withExtra(
                        "extra_enter_room_info",
                        EnterRoomInfo(status.relatedRoomId, JoinRoomFrom.PARTY_ACTIVITY.from)
                    )
                    .navigate()
            }
        }
    }

    /**
     * The badge is shown only while subscribed, so this always asks to unsubscribe instead of
     * toggling.
     */
    private fun onCancelSubscribeClick(view: View) {
        val status = statusInfo ?: return
        if (status.creatorUid == ProfileModule.loggedInUid) return
        partyViewCallBack?.onSubscribedClick(status, false)
    }

    private fun onCreatorProfileClick(view: View) {
        val info = statusInfo ?: return
        view.findBaseActivity()?.let {
            Router.createRequest(it, "/userProfile")
                .withLong("extra_uid", info.creatorUid)
                .navigate()
        }
    }

    private fun onDetailClick(view: View) {
        if (!detailEnabled) return
        findBaseActivity()?.let {
            // This return leaves onDetailClick itself, so nothing navigates without an activity
            // id.
            val activityId = statusInfo?.activityId ?: return
            Router.createRequest(it, "/party/party_detail")
                .withLong("extra_activity_id", activityId)
                .navigate()
        }
    }

    fun disableDetailClick() {
        detailEnabled = false
    }

    /**
     * Also writes the URL into the stored info's config, so that object keeps the new cover; with
     * nothing stored, only the image changes.
     */
    fun updateCoverImage(url: String) {
        statusInfo?.configInfo?.activityCover = url
        binding.ivPartyBg.setImageUrl(url)
    }

    /**
     * Stored before drawing, so the tap handlers act on the same info the card shows.
     */
    fun updateStatus(statusInfo: PartyActivityStatusInfo) {
        this.statusInfo = statusInfo
        statusInfo.apply {
            binding.run {
                ivCreatorAvatar.setImageUrl(creatorImgUrl)
                tvCreatorName.setNameWithColor(toUserInfo())
                tvCreatorId.text = R.string.common_short_id.transRes(creatorId)
                when (creatorGender) {
                    Gender.MALE.gender -> {
                        ViewUtils.setCompoundDrawableStartRtl(tvCreatorName, R.drawable.common_gender_male_blue_12_ic)
                    }
                    Gender.FEMALE.gender -> {
                        ViewUtils.setCompoundDrawableStartRtl(tvCreatorName, R.drawable.common_gender_female_pink_12_ic)
                    }
                    else -> {
                        // Passing 0 clears a gender icon left by an earlier call.
                        ViewUtils.setCompoundDrawableStartRtl(tvCreatorName, 0)
                    }
                }
                tvPartyTheme.text = configInfo.topic
                ivPartyBg.setImageUrl(configInfo.activityCover)
                ivWave.setActualImageResource(R.drawable.common_online_wave)

                // Each branch sets all five blocks, so nothing from a previous status stays
                // visible. ivWave changes only in the Running and StartButRoomOffline branches, so
                // other statuses keep its last state.
                when (activityStatus) {
                    PartyActivityStatus.Auditing.status -> {
                        btnOperation.visibility = View.GONE
                        tvReviewStatus.visibility = View.VISIBLE
                        clHasSubscribe.visibility = View.GONE
                        clNoStart.visibility = View.GONE
                        clStarted.visibility = View.GONE
                        tvReviewStatus.text = com.lanlatix.weparty.party.R.string.party_under_review.transRes()
                        tvReviewStatus.setBackgroundResource(com.lanlatix.weparty.party.R.drawable.party_under_review_bg)
                    }
                    PartyActivityStatus.Refused.status -> {
                        btnOperation.visibility = View.GONE
                        tvReviewStatus.visibility = View.VISIBLE
                        clHasSubscribe.visibility = View.GONE
                        clNoStart.visibility = View.GONE
                        clStarted.visibility = View.GONE
                        tvReviewStatus.text = com.lanlatix.weparty.party.R.string.party_audit_not_passed.transRes()
                        tvReviewStatus.setBackgroundResource(com.lanlatix.weparty.party.R.drawable.party_audit_no_pass_bg)
                    }
                    PartyActivityStatus.Published.status -> {
                        btnOperation.visibility = View.GONE
                        tvReviewStatus.visibility = View.GONE
                        clHasSubscribe.visibility = View.GONE
                        clNoStart.visibility = View.VISIBLE
                        clStarted.visibility = View.GONE
                        // A subscribed user sees the badge; only an unsubscribed user sees the
                        // subscribe button.
                        if (subscribed) {
                            clHasSubscribe.visibility = View.VISIBLE
                        } else {
                            btnOperation.visibility = View.VISIBLE
                            btnOperation.text = com.lanlatix.weparty.party.R.string.party_subscribe.transRes()
                            ViewUtils.setCompoundDrawableEndRtl(btnOperation, com.lanlatix.weparty.party.R.drawable.party_op_subscribe_ic)
                        }
                        // Both values are seconds and are turned into milliseconds for
                        // formatStartTime; leftSeconds 90 becomes 90000. At zero or below, the
                        // clock is hidden and the countdown text is cleared.
                        if (leftSeconds > 0) {
                            ivClock.visibility = View.VISIBLE
                            tvStartCountDown.text = formatStartTime(
                                leftSeconds * 1000L,
                                configInfo.activityStartupTime * 1000L
                            )
                        } else {
                            ivClock.visibility = View.GONE
                            tvStartCountDown.text = ""
                        }
                        tvSubNum.text = numSubscribed.toString()
                    }
                    PartyActivityStatus.Running.status -> {
                        btnOperation.visibility = View.GONE
                        tvReviewStatus.visibility = View.GONE
                        clHasSubscribe.visibility = View.GONE
                        clNoStart.visibility = View.GONE
                        clStarted.visibility = View.VISIBLE
                        // The button was hidden just above and is shown again here, so it ends up
                        // visible with the join label, and its tap opens the room.
                        btnOperation.visibility = View.VISIBLE
                        btnOperation.text = com.lanlatix.weparty.party.R.string.party_join.transRes()
                        ViewUtils.setCompoundDrawableEndRtl(btnOperation, com.lanlatix.weparty.party.R.drawable.party_op_join_ic)
                        ivWave.visibility = View.VISIBLE
                        tvOnlineMember.text = roomOnline.toString()
                    }
                    // Started block without the wave or an online count, and with no join button.
                    PartyActivityStatus.StartButRoomOffline.status -> {
                        btnOperation.visibility = View.GONE
                        tvReviewStatus.visibility = View.GONE
                        clHasSubscribe.visibility = View.GONE
                        clNoStart.visibility = View.GONE
                        clStarted.visibility = View.VISIBLE
                        ivWave.visibility = View.GONE
                        tvOnlineMember.text = ""
                    }
                    else -> {
                        btnOperation.visibility = View.GONE
                        tvReviewStatus.visibility = View.GONE
                        clHasSubscribe.visibility = View.GONE
                        clNoStart.visibility = View.GONE
                        clStarted.visibility = View.GONE
                    }
                }
            }
        }
    }
}
