package medal.api

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.module.medal.data.MedalData
import medal.data.HistoryMedalRes as HistoryMedalResponse
import medal.data.UpdateMyEquippedPosition
import network.core.CoreRequest as OooOO0_2
import retrofit2.http.GET as OooOo00_2
import retrofit2.http.Body as OooO_2
import retrofit2.http.Query as o0OO00O_2
import retrofit2.http.POST as oo000o_2

/**
 * Paths are relative, and each call's outcome comes back wrapped in a Result2 rather than thrown.
 */
interface MedalApi {
    /**
     * 获取勋章列表
     */
    @OooOo00_2("config/getUserMedals")
    @OooOO0_2
    suspend fun getMedals(
        @o0OO00O_2("status") status: Int? = null,
        @o0OO00O_2("uid") uid: Long? = null,
        @o0OO00O_2("exp") type: Int? = null,
    ): Result2<ApiResponse<List<MedalData>>>

    /**
     * 更新勋章信息
     * @param request 更新佩戴的勋章信息
     */
    @oo000o_2("config/updateUserMedal")
    suspend fun updateUserMedal(
        @OooO_2 request: UpdateMyEquippedPosition,
    ): Result2<ApiResponse<Unit>>

    /**
     * 获取消息列表
     */
    @OooOo00_2("im/commonMessage/getList?messageType=2&status=0")
    suspend fun getMessageList(): Result2<ApiResponse<HistoryMedalResponse>>
}
