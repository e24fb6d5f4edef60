/*
 * Declares suspend Retrofit calls for a world cup game list and a room's board rank info. Each
 * call returns a Result wrapping the API response rather than throwing on failure.
 */
package app.ranking

import app.common.data.Result2 as Result
import app.common.net.ApiResponse
import app.session.LocaleManagerHolder
import app.worldcup.data.WorldCupGameInfo
import app.worldcup.data.WorldCupTalriLixInfo
import retrofit2.http.GET
import retrofit2.http.Query

interface RankWorldCupApi {

	/**
	 * When the caller omits lang, the current locale's language tag is sent, falling back to an
	 * empty string if no locale manager instance exists.
	 */
	@GET("worldcup/getGameInfo")
	suspend fun getWorldCupGameInfo(
		@Query("lang") lang: String = LocaleManagerHolder.getInstance()?.languageTag ?: "",
		@Query("type") type: Int = 1,
	): Result<ApiResponse<List<WorldCupGameInfo>>>

	@GET("rankboard/getRoomBoardRankInfo")
	suspend fun getRoomBoardRankInfo(
		@Query("activityCode") activityCode: Int,
		@Query("roomId") roomId: Long,
	): Result<ApiResponse<WorldCupTalriLixInfo>>
}
