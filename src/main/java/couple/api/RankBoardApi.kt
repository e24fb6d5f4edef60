/*
 * Declares one Retrofit POST that sends a RankListReq body to rankboard/get and returns
 * RankListRes.
 */
package couple.api

import app.common.data.Result2
import app.common.net.ApiResponse
import app.rank.RankListReq
import app.rank.RankListRes
import retrofit2.http.Body
import retrofit2.http.POST

interface RankBoardApi {

    @POST("rankboard/get")
    suspend fun getRankBoard(
        @Body req: RankListReq
    ): Result2<ApiResponse<RankListRes>>
}
