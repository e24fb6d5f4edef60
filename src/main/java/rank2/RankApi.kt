/*
 * Declares Retrofit suspend endpoints for rank boards, their top entries, likes, reward info and
 * goods rank marks. Each call returns a Result2 wrapping an ApiResponse, so callers unwrap two
 * layers before reaching the payload. The board, top info and game level board calls all take
 * RankListReq as their body.
 */
package rank2

import app.common.data.Result2
import app.common.net.ApiResponse
import app.rank.LikeWealthUserReq
import app.rank.LikeWealthUserRes
import app.rank.RankListReq
import app.rank.RankListRes
import app.rank.RankRewardRes
import app.store.goods.GoodsId
import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.rank.RankMarkDataItem
import retrofit2.http.Body
import network.core.CoreRequest
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RankApi {
    /**
     * 获取排行榜
     */
    @CoreRequest
    @POST("rankboard/get")
    suspend fun fetchRankBoard(@Body req: RankListReq): Result2<ApiResponse<RankListRes>>

    /**
     * Sends the goods id list itself as the JSON body; the result maps each Long key to its list
     * of rank marks.
     */
    @POST("goods/batchGetGoodsInfoByIdIgnoreRegion")
    suspend fun batchGetGoodsRankMarks(@Body goodsIds: List<GoodsId>): Result2<ApiResponse<Map<Long, List<RankMarkDataItem>>>>

    /**
     * 获取房间榜排行
     */
    @GET("rankboard/getTalriLixBoardRank")
    suspend fun fetchTalriLix(@Query("roomId") roomId: Long): Result2<ApiResponse<Int>>

    /**
     * 送钻排行榜点赞
     */
    @POST("rankboard/like")
    suspend fun likeRankBoard(@Body req: LikeWealthUserReq): Result2<ApiResponse<LikeWealthUserRes>>

    /**
     * 排行榜的top信息
     */
    @POST("rankboard/getTopInfo")
    suspend fun fetchTopInfo(@Body req: RankListReq): Result2<ApiResponse<Map<Int, Map<Int, List<RankListItemData>>>>>

    /**
     * Uses the same request and response types as fetchRankBoard, on a different path.
     */
    @POST("rankboard/getGameLevelRankBoard")
    suspend fun fetchGameLevelRankBoard(@Body req: RankListReq): Result2<ApiResponse<RankListRes>>

    /**
     * 送钻回馈
     */
    @GET("activity/getBoardRewardInfo")
    suspend fun fetchBoardRewardInfo(): Result2<ApiResponse<RankRewardRes>>
}
