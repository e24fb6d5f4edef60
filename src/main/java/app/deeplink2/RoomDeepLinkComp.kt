/*
 * Reads a JSON string extra from the latest new intent or the host activity's intent once delayed
 * loading runs, and turns it into a room action. The string is parsed as a string-to-string map.
 * Its "type" chooses between launching a game for a decoration type and submitting a dialog task,
 * with "subPath" as the key in both cases. Errors are logged, and the host intent's extra is
 * overwritten after each attempt.
 */
package app.deeplink2

import android.content.Intent
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import app.common.data.AppBaseHolder
import com.lanlatix.frame.data.json.gson
import com.lanlatix.weparty.commonui.dialogchain.DialogTaskManager
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.deeplinkaction.OpenType
import com.google.gson.reflect.TypeToken

class RoomDeepLinkComp(lifecycleOwner: LifecycleOwner) : BaseRoomComp(lifecycleOwner) {

    companion object

    /**
     * Set by onNewIntent; when non-null, onDelayLoad uses it in preference to the host intent's
     * extra.
     */
    private var extraConfig: String? = null

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        extraConfig = intent?.getStringExtra("extra_config")
    }

    override fun onDelayLoad() {
        super.onDelayLoad()
        val params = extraConfig ?: hostActivity?.intent?.getStringExtra("extra_config")
        handleDeepLink(params)
    }

    fun handleDeepLink(params: String?) {
        try {
            val map = try {
                gson.fromJson<Map<String, String>>(params, object : TypeToken<Map<String, String>>() {}.type)
            } catch (e: Exception) {
                AppBaseHolder.instance.logger.i("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
            // Returning here still runs the finally block, so the extra is overwritten even when
            // nothing is dispatched.
            map ?: return
            val subPath = map["subPath"] ?: return
            val type = map["type"]
            when (type) {
                OpenType.LUCK_GAME.value -> {
                    // A non-numeric subPath is looked up as -1, so "abc" becomes fromValue(-1); a
                    // null result launches nothing.
                    val decorType = DecorType.fromValue(subPath.toIntOrNull() ?: -1)
                    decorType ?: return
                    GameModule.launchLuckyGame(decorType, map)
                }
                OpenType.DIALOG.value -> {
                    DialogTaskManager.submit(subPath)
                }
                else -> {}
            }
        }catch (e: Exception) {
            Log.e("tag_room_deeplink", "err:${e.message}")
        } finally {
            // consume the config so it is not handled again
            hostActivity?.intent?.putExtra("extra_config", "")
        }
    }

}
