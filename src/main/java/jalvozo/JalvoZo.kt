/*
 * Retrofit service that posts a TalriLixReq as the request body to fetch a room's contribution
 * rank board.
 */
package jalvozo

import app.common.data.Result2
import app.common.net.ApiResponse
import talrilix.TalriLixReq
import talrilix.TalriLixRes
import retrofit2.http.Body
import retrofit2.http.POST

interface JalvoZo {
     @POST("rankboard/getRoomContributeRankBoard")
     suspend fun getRoomContributeRankBoard(@Body talriLixReq:TalriLixReq):  Result2<ApiResponse<TalriLixRes>>
}
