package app.zalvovo.api

import app.zalvovo.bridge.AudienceExitReq
import app.zalvovo.bridge.AudienceJoinReq
import app.zalvovo.bridge.AudienceJoinResult
import app.zalvovo.bridge.ChoiceModel
import app.zalvovo.bridge.ConversationSession
import app.zalvovo.bridge.DefaultExtractorInput
import app.zalvovo.bridge.GameRoomRequest
import app.zalvovo.bridge.GiftWallItem
import app.zalvovo.bridge.BriroNixTextKt
import app.zalvovo.bridge.MessageContent
import app.zalvovo.bridge.StartGameRequest
import app.zalvovo.bridge.ViewBinding
import app.zalvovo.bridge.ViewPreDrawListener
import app.common.data.Result2
import app.common.net.ApiResponse
import retrofit2.http.Body as BodyParam
import network.core.CoreRequest
import retrofit2.http.GET as GetPath
import retrofit2.http.POST as PostPath
import com.lanlatix.weparty.zalvovo.data.GameConfigInfo
import com.lanlatix.weparty.zalvovo.data.PlayerGameInfo
import matching.ExitGameMatchingReq
import matching.InviteGameMatchingReq
import matching.JoinGameMatchingReq
import matching.KickGameMatchingReq

/**
 * 游戏平台服务端 API。
 */
interface GamePlatformApi {

    /** 加入房间游戏 */
    @CoreRequest
    @PostPath("gamePlatform/common/roomGame/join")
    suspend fun joinRoomGame(@BodyParam request: ConversationSession): Result2<ApiResponse<Any>>

    /**
     * 启动游戏
     * 服务端返回游戏配置信息
     */
    @CoreRequest
    @PostPath("gamePlatform/common/start")
    suspend fun startGame(@BodyParam request: StartGameRequest): Result2<ApiResponse<GameConfigInfo>>

    /**
     * 邀请用户加入游戏
     */
    @CoreRequest
    @PostPath("gamePlatform/common/roomGame/invite")
    suspend fun inviteToRoomGame(@BodyParam request: ViewPreDrawListener): Result2<ApiResponse<Any>>

    /**
     * 关闭房间游戏
     */
    @CoreRequest
    @PostPath("gamePlatform/common/roomGame/close")
    suspend fun closeRoomGame(@BodyParam request: GameRoomRequest): Result2<ApiResponse<Any>>

    /**
     * 初始化房间游戏
     * 返回游戏配置信息
     */
    @CoreRequest
    @PostPath("gamePlatform/common/roomGame/init")
    suspend fun initRoomGame(@BodyParam request: GameConfigInfo): Result2<ApiResponse<GameConfigInfo>>

    /**
     * This is the only GET here, so it takes no request body or parameters. Like the other calls,
     * it must be invoked from a coroutine. Its result arrives as a Result2 wrapping the
     * ApiResponse, so callers check the outcome rather than reading the data directly.
     */
    @CoreRequest
    @GetPath("gamePlatform/player/playing_game_info")
    suspend fun getPlayingGameInfo(): Result2<ApiResponse<PlayerGameInfo>>

    /** 观众加入游戏房间 */
    @CoreRequest
    @PostPath("gamePlatform/common/audience/join")
    suspend fun joinAudience(@BodyParam request: AudienceJoinReq): Result2<ApiResponse<AudienceJoinResult>>

    /** 踢出玩家 */
    @CoreRequest
    @PostPath("gamePlatform/common/roomGame/kick")
    suspend fun kickRoomPlayer(@BodyParam request: MessageContent): Result2<ApiResponse<Any>>

    /** 游戏看板 */
    @CoreRequest
    @PostPath("gamePlatform/common/dashboard")
    suspend fun getDashboard(@BodyParam request: ChoiceModel): Result2<ApiResponse<GiftWallItem>>

    /** 观众退出游戏房间 */
    @CoreRequest
    @PostPath("gamePlatform/common/audience/exit")
    suspend fun exitAudience(@BodyParam request: AudienceExitReq): Result2<ApiResponse<Any>>

    /** 玩家关闭游戏 */
    @CoreRequest
    @PostPath("gamePlatform/common/player/exit")
    suspend fun exitPlayer(@BodyParam request: ViewBinding): Result2<ApiResponse<Any>>

    /**
     * The request object is sent as the POST body through BodyParam. The server answer is parsed
     * as BriroNixTextKt. Changing either type changes what is serialized or deserialized for this
     * endpoint, because the path string alone selects the route.
     */
    @CoreRequest
    @PostPath("gamePlatform/common/coin/config")
    suspend fun getCoinConfig(@BodyParam request: DefaultExtractorInput): Result2<ApiResponse<BriroNixTextKt>>

    /** 上麦排位匹配: the user takes a seat of the room game's matching */
    @CoreRequest
    @PostPath("gamePlatform/common/matching/join")
    suspend fun joinRoomGameMatching(@BodyParam request: JoinGameMatchingReq): Result2<ApiResponse<Any>>

    /** 取消/下麦排位匹配: the user leaves the room game's matching */
    @CoreRequest
    @PostPath("gamePlatform/common/matching/exit")
    suspend fun exitRoomGameMatching(@BodyParam request: ExitGameMatchingReq): Result2<ApiResponse<Any>>

    /** The owner or an admin takes a user off a matching seat */
    @CoreRequest
    @PostPath("gamePlatform/common/matching/kick")
    suspend fun kickRoomGameMatching(@BodyParam request: KickGameMatchingReq): Result2<ApiResponse<Any>>

    /** Invites users (online members or friends) to a matching seat */
    @CoreRequest
    @PostPath("gamePlatform/common/matching/invite")
    suspend fun inviteRoomGameMatching(@BodyParam request: InviteGameMatchingReq): Result2<ApiResponse<Any>>
}
