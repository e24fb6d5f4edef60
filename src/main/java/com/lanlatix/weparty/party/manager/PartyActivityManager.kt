/*
 * Implements PartyActivityApi by passing each call to the SquareActivityApi network service,
 * wrapping arguments in request objects where the service needs them. The official config is kept
 * in memory along with the time it was fetched, so repeated reads within ten minutes need no
 * request. On construction it registers two push-message listeners with the app's network service.
 * A reward notice becomes a non-cancelable dialog for the current user, and a startup notice
 * becomes a system notification while the app is in the foreground.
 */
package com.lanlatix.weparty.party.manager

import app.square.api.SquareActivityApi
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.party.data.PartyActivityConfigInfo
import com.lanlatix.weparty.module.party.data.PartyActivityStatusInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.data.partyDialogHeaderImage
import com.lanlatix.weparty.push.NotificationUtil
import com.lanlatix.weparty.push.data.PushMessageType
import partyactivity.ActivityConfigRequest
import partyactivity.ActivityEnabledRequest
import partyactivity.ActivityJoinedRequest
import partyactivity.FamilyStatus
import partyactivity.PartyActivityOfficialConfig
import partyactivity.PartyDetailData
import partyactivity.RewardNotify
import partyactivity.StartupNotify
import partyactivity.UpdateActivityConfigRequest
import push.PushData
import push.model.PushMessage
import app.util.resource.ResourceUtil
import app.common.net.ApiResponse
import app.common.data.Result2
import app.common.data.ServerError
import kotlinx.coroutines.launch

class PartyActivityManager : BaseFrame<FrameCallback>(), PartyActivityApi {

    /**
     * Inner so that dispatch can reach the manager's private handleActivityReward for each message
     * of the reward type.
     */
    private inner class RewardNotifyListener : TypedMessage<RewardNotify>() {
        override fun getMessageType(): String = "SQUARE_ACTIVITY_REWARD_NOTIFY"

        override fun dispatch(data: RewardNotify) {
            handleActivityReward(data)
        }
    }

    /**
     * Inner for the same reason as RewardNotifyListener, routing startup messages to
     * showStartupNotification.
     */
    private inner class StartupNotifyListener : TypedMessage<StartupNotify>() {
        override fun getMessageType(): String = "SQUARE_ACTIVITY_STARTUP_NOTIFY"

        override fun dispatch(data: StartupNotify) {
            showStartupNotification(data)
        }
    }

    override suspend fun getActivityStatus(roomId: Long): Result2<ApiResponse<PartyActivityStatusInfo>> {
        return partyActivityHttpService.viewRoomActivity(roomId)
    }

    override suspend fun getActivityRecord(roomId: Long): Result2<ApiResponse<PartyDetailData>> {
        return partyActivityHttpService.viewActivity(roomId)
    }

    override suspend fun getActivityOverview(): Result2<ApiResponse<FamilyStatus>> {
        return partyActivityHttpService.listActivities()
    }

    override suspend fun setActivityEnabled(activityId: Long, enabled: Boolean): Result2<ApiResponse<Boolean>> {
        return partyActivityHttpService.subscribeActivity(ActivityEnabledRequest(activityId = activityId, enabled = enabled))
    }

    override suspend fun isActivityJoined(activityId: Long): Result2<ApiResponse<Boolean>> {
        return partyActivityHttpService.closeActivity(ActivityJoinedRequest(activityId = activityId))
    }

    override suspend fun updateActivityConfig(activityId: Long, config: PartyActivityConfigInfo): Result2<ApiResponse<Any>> {
        return partyActivityHttpService.updateActivity(
            UpdateActivityConfigRequest(
                activityId = activityId,
                config = config
            )
        )
    }

    override suspend fun saveActivityConfig(config: PartyActivityConfigInfo): Result2<ApiResponse<Any>> {
        return partyActivityHttpService.createActivity(
            ActivityConfigRequest(
                config = config
            )
        )
    }

    override suspend fun getActivityStatusList(pageIndex: Int): Result2<ApiResponse<List<PartyActivityStatusInfo>>> {
        return partyActivityHttpService.listPreviewActivities(pageIndex)
    }

    /**
     * Last payload from getConfigInfo. The fetch time is in SystemClock.elapsedRealtime
     * milliseconds and stays 0 until the first successful request.
     */
    private var officialConfig: PartyActivityOfficialConfig? = null
    private var officialConfigFetchTime = 0L

    /**
     * Example: a fetch at 1,000,000 ms and a call at 1,500,000 ms differ by 500,000, below
     * 600,000, so the cache is used. A call at 1,700,000 ms sends a new request, and useCache =
     * false always does.
     */
    override suspend fun getPartyActivityOfficialConfig(useCache: Boolean): Result2<PartyActivityOfficialConfig> {
        // A cached config younger than ten minutes is returned without a request
        if (useCache && officialConfig != null && SystemClock.elapsedRealtime() - officialConfigFetchTime < 10 * 60 * 1000L) {
            return Result2.Success(officialConfig!!)
        }
        return when (val result = partyActivityHttpService.getConfigInfo()) {
            is Result2.Success -> {
                // The first data is the ApiResponse and the second is its payload. A null payload
                // still overwrites the cache and its time, but the non-null check above then
                // forces the next call to send a new request. A Failure leaves the cache
                // untouched.
                val data = result.data.data
                officialConfig = data
                officialConfigFetchTime = SystemClock.elapsedRealtime()
                if (data != null) Result2.Success(data) else Result2.Failure(ServerError())
            }
            is Result2.Failure -> result
        }
    }

    override fun getOfficialConfig(): PartyActivityOfficialConfig? {
        return officialConfig
    }

    /**
     * The service is looked up on first use, even though the init block below already uses
     * networkService directly.
     */
    private val partyActivityHttpService by lazy {
        App.instance.networkService.getService(SquareActivityApi::class.java)
    }

    /**
     * Declared above init because Kotlin runs initializers in source order, so both listeners
     * exist before they are registered.
     */
    private val rewardNotifyListener = RewardNotifyListener()
    private val startupNotifyListener = StartupNotifyListener()

    /**
     * Registration happens once for each instance, so creating a second manager would register a
     * second pair of listeners.
     */
    init {
        App.instance.networkService.apply {
            addListener(rewardNotifyListener)
            addListener(startupNotifyListener)
        }
    }

    private fun handleActivityReward(notify: RewardNotify) {
        // Showing a dialog needs the main thread, so the work is launched on Dispatcher.main().
        launch(Dispatcher.main()) {
            // If there is no current activity, or it is not a FragmentActivity, the notice is
            // dropped without a retry.
            val activity = AppUtil.currentActivity() ?: return@launch
            val fm = (activity as? FragmentActivity?)?.supportFragmentManager ?: return@launch
            // Notices for another uid, or with empty text, show nothing.
            if (notify.uid == ProfileModule.currentUid && notify.text.isNotEmpty()) {
                CommonDialog.Builder()
                    .setHeaderImage(partyDialogHeaderImage)
                    .setMessage(notify.text)
                    .setCancelable(false)
                    .build()
                    .show(fm, "ActivityRewardDialog")
            }
        }
    }

    private fun showStartupNotification(startup: StartupNotify) {
        // While the app is in the background, the startup notice is dropped and no notification is
        // posted.
        if (!AppUtil.isForeground()) {
            return
        }
        NotificationUtil.apply {
            val channel = "notification.activity"
            createChannel(channel)
            // The description is formatted from a string resource with the party name. The deep
            // link carries the activity id as extra_activity_id, and the large icon URL goes in
            // the extras map.
            val extra = PushData(
                pushMessage = PushMessage(
                    System.currentTimeMillis(),
                    PushMessageType.ACTIVITY.type,
                    startup.title,
                    ResourceUtil.getString(R.string.party_activity_start_desc, startup.partyName),
                    null,
                    "exampleapp://app.example/party/party_detail?extra_activity_id=${startup.activityId}",
                    hashMapOf(
                        "large_icon_url" to startup.largeIconUrl,
                    )
                ),
                channelId = channel,
            )
            showPushNotification(extra)
        }
    }

    companion object
}
