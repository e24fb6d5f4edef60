package skinhttp

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.module.skin.data.SkinGoodInfo
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import skinmodel.SkinInfo

/**
 * The app skin calls: the region's skin, the skin the user wears, the user's skin goods, and
 * wearing or taking off a skin good (op: UserSkinOpType).
 */
interface SkinHttpApi {
    @GET("skin/getRegionSkin")
    suspend fun getRegionSkin(): Result2<ApiResponse<SkinInfo>>

    @GET("skin/getUserSkin")
    suspend fun getSkin(): Result2<ApiResponse<SkinInfo>>

    @GET("skin/getSkinGoodsList")
    suspend fun getAppSkinList(): Result2<ApiResponse<List<SkinGoodInfo>>>

    @POST("skin/useSkin")
    suspend fun useSkin(@Query("goodsId") goodsId: Long, @Query("op") op: Int): Result2<ApiResponse<Any>>
}
