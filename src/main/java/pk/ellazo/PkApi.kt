/*
 * Retrofit endpoints under superpk for setting up, inviting to, accepting, rejecting, cancelling
 * and starting a PK, and for reading PK records and info. Each is a suspend call returning Result2
 * of ApiResponse; writes send a request object as the JSON body, reads send query parameters.
 */
package pk.ellazo

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.module.norvovo.data.PKInfoData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import pk.welrolor.AcceptPkReq
import pk.welrolor.CancelPkReq
import pk.welrolor.InviteOtherReq
import pk.welrolor.PkRecordRes
import pk.welrolor.RejectPkReq
import pk.welrolor.SetupPkReq
import pk.welrolor.StartPkReq

interface PkApi {
	/** 设置PK **/
	@POST("superpk/setUpPk")
	suspend fun setUpPk(
		@Body req: SetupPkReq,
	): Result2<out ApiResponse<Any>>

	/** 拒绝PK **/
	@POST("superpk/rejectPk")
	suspend fun rejectPk(@Body req: RejectPkReq): Result2<out ApiResponse<Any>>

	/** 取消PK **/
	@POST("superpk/cancelPk")
	suspend fun cancelPk(@Body req: CancelPkReq): Result2<out ApiResponse<Any>>

	/** 我的PK记录 **/
	@GET("superpk/getMyPkRecords")
	suspend fun getMyPkRecords(
		@Query("type") type: Int,
		@Query("currentPage") currentPage: Int,
		@Query("pageSize") pageSize: Int,
	): Result2<out ApiResponse<PkRecordRes>>

	/** 邀请其他人加入PK **/
	@POST("superpk/inviteOther")
	suspend fun inviteOther(@Body req: InviteOtherReq): Result2<out ApiResponse<Any>>

	/** 接受PK **/
	@POST("superpk/acceptPk")
	suspend fun acceptPk(@Body req: AcceptPkReq): Result2<out ApiResponse<Any>>

	/** 开始PK **/
	@POST("superpk/startPk")
	suspend fun startPk(@Body req: StartPkReq): Result2<out ApiResponse<Any>>

	/**
	 * Only type is required; Retrofit leaves out null query values, so ownerId and gameId are sent
	 * only when given.
	 */
	@GET("superpk/getPkInfo")
	suspend fun getPkInfo(
		@Query("type") type: Int,
		@Query("ownerId") ownerId: String? = null,
		@Query("gameId") gameId: String? = null
	): Result2<out ApiResponse<PKInfoData>>

	/**
	 * Pages by offset and limit rather than currentPage and pageSize; a null date is left out of
	 * the query.
	 */
	@GET("superpk/getPkInfoList")
	suspend fun getPkInfoList(
		@Query("type") type: Int,
		@Query("status") status: Int,
		@Query("offset") offset: Int,
		@Query("limit") limit: Int,
		@Query("date") date: String?,
	): Result2<out ApiResponse<List<PKInfoData>>>
}
