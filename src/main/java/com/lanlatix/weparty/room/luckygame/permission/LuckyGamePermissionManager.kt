/*
 * Decides whether the current user may use lucky-game rooms here and which lucky game types they
 * can offer. init and recheckPermission set the role from the member controller and request the
 * owner's profile. They then load decor show configs for the user, and also for the owner when the
 * user is an admin, and turn those configs into a cached LuckyGameType list. Last, they run a
 * role-specific checker chain and store its verdict in hasPermission. The checkers read the cached
 * maps, the room list and gameRoomLevel, so every load and the list build must finish before the
 * chain runs.
 */
package com.lanlatix.weparty.room.luckygame.permission

import app.common.data.Result2
import app.game.permission.PermissionChecker
import app.game.permission.PermissionCheckerChain
import app.log.Logger3
import app.room.api.RoomHttpApi
import app.room.listener3.RoomMemberListener
import app.room.notify.LuckyGameRoomLevelConfig
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigListener
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigService
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.data.GameShowConfig
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.util.SVipPrivilegeChecker
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.room.data.AdminPermissionSetting
import com.lanlatix.weparty.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.weparty.room.playcenter.manager.getPlayCenterManager
import com.lanlatix.weparty.room.sdk.service.roomService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import room.listener.MemberRoleListener

/**
 * Tag shared by every log line in this file, including the nested checkers.
 */
private const val LPT_TAG = "tag_room_lucky_game_permission"

/**
 * Registers itself with the global config service in its init block; role and config callbacks
 * both end up re-running the permission logic below.
 */
class LuckyGamePermissionManager : BaseFrame<FrameCallback>(), MemberRoleListener, GlobalConfigListener {

    /**
     * Lazy, so roomService is only touched on first use rather than at construction.
     */
    private val memberController: RoomMemberListener<MemberRoleListener> by lazy { roomService.memberController }

    private val roomHttpService: RoomHttpApi by lazy {
        App.instance.networkService.create(RoomHttpApi::class.java)
    }

    /**
     * Chooses the branch in buildAndCacheLuckyGameRoomList; anything other than OWNER or ADMIN
     * yields an empty room list.
     */
    @Volatile private var selfRole: MemberRoomRole = MemberRoomRole.AUDIENCE
    /**
     * Written only after a checker chain finishes, or set to false directly for non-owner,
     * non-admin users; outside code can read it but not write it.
     */
    @Volatile var hasPermission: Boolean = false
        private set
    /**
     * Only written as a side effect of OwnerSVipChecker, so it stays false until a chain has
     * reached that checker.
     */
    @Volatile private var ownerSVip: Boolean = false
    /** 房间概率游戏房的最低等级要求 */
    @Volatile private var gameRoomLevel: Int = 5

    /**
     * Both maps keep only non-null configs and are cleared before each reload, so a decor type
     * absent from a map means the type is not shown.
     */
    private val selfGameShowConfigs = mutableMapOf<DecorType, GameShowConfig>()
    private val ownerGameShowConfigs = mutableMapOf<DecorType, GameShowConfig>()
    /**
     * Derived cache rebuilt from the two maps; GameRoomListChecker passes only when it is
     * non-empty.
     */
    private val luckyGameRooms = mutableListOf<LuckyGameType>()

    /**
     * Applies any already cached config at once, so the level threshold is set without waiting for
     * the next config push.
     */
    init {
        globalConfigService().addConfigListener(GlobalConfigType.GLOBAL_LUCKY_GAME_ROOM_LEVEL, this)
        globalConfigService().getConfigList(GlobalConfigType.GLOBAL_LUCKY_GAME_ROOM_LEVEL)?.let {
            onConfigGet(GlobalConfigType.GLOBAL_LUCKY_GAME_ROOM_LEVEL, it)
        }
    }

    /**
     * Resets per-room state; gameRoomLevel is kept because it comes from global config.
     */
    fun clear() {
        selfRole = MemberRoomRole.AUDIENCE
        hasPermission = false
        ownerSVip = false
        selfGameShowConfigs.clear()
        ownerGameShowConfigs.clear()
        luckyGameRooms.clear()
    }

    /**
     * The role is decided synchronously and the loading runs in a coroutine; the early return for
     * other users launches nothing, so cached maps keep old content unless clear ran first.
     */
    fun init() {
        val startTime = System.currentTimeMillis()
        val currentUid = ProfileModule.getCurrentUid()
        val isOwner = memberController.isRoomOwner(currentUid)
        val isAdmin = memberController.isMemberMuted(currentUid)

        Logger3.info(LPT_TAG, "init: uid=$currentUid, isOwner=$isOwner, isAdmin=$isAdmin")

        if (!isOwner && !isAdmin) {
            selfRole = MemberRoomRole.AUDIENCE
            hasPermission = false
            Logger3.info(LPT_TAG, "init: not owner or admin, no permission")
            return
        }
        // 根据身份初始化角色
        selfRole = if (isOwner) MemberRoomRole.OWNER else MemberRoomRole.ADMIN
        // Steps run in sequence: both config loads must finish before the list is built, and the
        // list must exist before GameRoomListChecker reads it.
        launch {
            // 1. 获取房主UID（所有路径都需要）
            val ownerUid = memberController.getRoomOwnerUid()
            ownerUid?.let {
                // Requests the owner's profile; OwnerSVipChecker later reads that profile through
                // getUserInfo.
                ProfileModule.fetchUserInfo(it, true, null)
            }
           // An owner's own configs are also the owner's configs, so only admins load
           // ownerGameShowConfigs.
           if (isOwner) {
               // 房主需要加载自身配置
               loadSelfGameShowConfigs(decorTypes, false)
           }else{
               // 管理员需要的数据：自身配置 + 房主配置
               loadSelfGameShowConfigs(decorTypes, false)
               loadOwnerGameShowConfigs(decorTypes,ownerUid)
           }

            // 5. 构建房间列表并缓存
            buildAndCacheLuckyGameRoomList()

            Logger3.info(LPT_TAG, "init: loaded self configs=${selfGameShowConfigs.size}, owner configs=${ownerGameShowConfigs.size}, game rooms=${luckyGameRooms.size}")

            // 6. 校验权限（根据角色使用不同的校验链）
            val checker = if (isOwner) ownerCheckerChain else adminCheckerChain
            // The chain is chosen by the local isOwner captured before the launch, not by
            // re-reading selfRole.
            hasPermission = checker.hasPermission()

            Logger3.info(LPT_TAG, "init: completed, permission=$hasPermission, cost=${System.currentTimeMillis() - startTime}ms")
        }
    }

    // ==================== Decor 查询缓存逻辑 ====================

    /**
     * 加载当前用户自身的概率游戏配置到缓存
     * 仅 selfGameShowConfigs，ownerGameShowConfigs 由 loadOwnerGameShowConfigs 单独处理
     */
    private suspend fun loadSelfGameShowConfigs(types: List<DecorType>, preloadDecorRes: Boolean = false) {
        // The result maps decor type to a nullable config; null entries are dropped below, which
        // has the same effect as show being false.
        val configs = GameModule.isGameShow(types, preloadDecorRes)

        // 更新缓存
        selfGameShowConfigs.clear()
        configs.forEach { (type, config) -> if (config != null) selfGameShowConfigs[type] = config }

        Logger3.info(LPT_TAG, "loadSelfGameShowConfigs: loaded ${configs.size} configs")
    }

    // ==================== 房间列表缓存逻辑 ====================

    /**
     * 构建并缓存房间列表
     * 根据角色使用不同的逻辑：
     * 1. OWNER: 直接使用自身配置
     * 2. ADMIN: 取管理员和房主配置的交集
     * 3. 其他: 无房间可用
     */
    private fun buildAndCacheLuckyGameRoomList() {
        // Cleared even for the fallback branch, so a demoted user ends with an empty list.
        luckyGameRooms.clear()

        when (selfRole) {
            MemberRoomRole.OWNER -> {
                // 房主：直接使用自身配置
                luckyGameRooms.addAll(buildLuckyGameTypes(selfGameShowConfigs))
            }

            MemberRoomRole.ADMIN -> {
                // 管理员：取自身和房主配置的交集
                val selfRooms = buildLuckyGameTypes(selfGameShowConfigs)
                val ownerRooms = buildLuckyGameTypes(ownerGameShowConfigs)

                // 交集：只有双方都有显示开关的房间
                luckyGameRooms.addAll(selfRooms.intersect(ownerRooms))

                Logger3.info(LPT_TAG, "buildAndCacheLuckyGameRoomList: admin role, self=${selfRooms.size}, owner=${ownerRooms.size}, intersect=${luckyGameRooms.size}")
            }

            else -> {
                Logger3.warn(LPT_TAG, "buildAndCacheLuckyGameRoomList: role is NONE")
            }
        }
    }

    // ==================== 概率游戏房相关方法 ====================

    /**
     * 获取缓存的概率游戏房列表
     */
    fun getLuckyGameRooms(): List<LuckyGameType> {
        // 直接返回缓存的房间列表
        return luckyGameRooms.toList()
    }

    /**
     * 构建游戏类型列表（提取重复逻辑）
     */
    private fun buildLuckyGameTypes(configs: Map<DecorType, GameShowConfig>): List<LuckyGameType> {
        // Only these two decor types map to games, always in the order fruit then pro; other
        // config entries are ignored here.
        val result = mutableListOf<LuckyGameType>()

        configs[DecorType.LUCKY_FRUIT_GAME]?.takeIf { it.show }?.let { result.add(LuckyGameType.LUCKY_FRUIT) }
        configs[DecorType.LUCKY_PRO]?.takeIf { it.show }?.let { result.add(LuckyGameType.LUCKY_PRO) }
        return result
    }

    /**
     * Reads whatever GameModule already holds, without a query, so it can be false before any
     * load.
     */
    fun isProbabilityGameRoomVisible(): Boolean {
        val result = GameModule.getDecorGameInfo(DecorType.PROBABILITY_GAME_ROOM_TAB)
        return result != null && result.show
    }

    /**
     * 查询概率游戏房页签配置后返回是否显示
     */
    suspend fun getProbabilityGameRoom(): Boolean {
        // The query result is discarded; the call only refreshes GameModule's data before the read
        // below.
        GameModule.isGameShow(listOf(DecorType.PROBABILITY_GAME_ROOM_TAB), false)
        val result = GameModule.getDecorGameInfo(DecorType.PROBABILITY_GAME_ROOM_TAB)
        return result != null && result.show
    }

    /**
     * Fills selfGameShowConfigs with resource preloading on, but builds no room list and updates
     * no permission.
     */
    fun preloadBasicData() {
        launch {
            // 加载基础配置（查询 Decor 类型并预加载资源）
            loadSelfGameShowConfigs(decorTypes, true)
        }
    }

    /**
     * 获取概率游戏房最小等级要求
     */
    fun getGameRoomLevel(): Int {
        // Re-reads and re-parses the global config on every call instead of returning the cached
        // field.
        return loadGameRoomLevelConfig()
    }

    /**
     * 加载概率游戏房等级配置
     */
    private fun loadGameRoomLevelConfig(): Int {
        // The first entry that parses wins and is also written to gameRoomLevel; if none parse, 5
        // is returned and the field keeps its last value.
        val configList = globalConfigService().getConfigList(GlobalConfigType.GLOBAL_LUCKY_GAME_ROOM_LEVEL)
        configList?.forEach { json ->
            val config = json.froJsonErrorNull<LuckyGameRoomLevelConfig>()
            if (config != null) {
                gameRoomLevel = config.minLevel
                return gameRoomLevel
            }
        }
        return 5
    }

    /**
     * 重新校验当前用户的角色和权限
     */
    fun recheckCurrentPermission() {
        // The owner test comes first, so a user who passes both tests is treated as OWNER.
        val currentUid = ProfileModule.getCurrentUid()
        val role = when {
            memberController.isRoomOwner(currentUid) -> MemberRoomRole.OWNER
            memberController.isMemberMuted(currentUid) -> MemberRoomRole.ADMIN
            else -> MemberRoomRole.AUDIENCE
        }
        launch {
            recheckPermission(role)
        }
    }

    // ==================== 校验链定义 ====================

    /**
     * 房主校验链：提审校验 -> 等级检查 -> 房间列表检查 -> 房主SVIP检查
     * 房主不检查管理员权限
     */
    private val ownerCheckerChain: PermissionCheckerChain by lazy {
        // Checkers are added in this order; GameRoomListChecker depends on luckyGameRooms already
        // being built.
        PermissionCheckerChain().apply {
            addChecker(ReviewVersionChecker())
            addChecker(RoomLevelChecker())
            addChecker(GameRoomListChecker())
            addChecker(OwnerSVipChecker())
        }
    }

    /**
     * 管理员校验链：提审校验 -> 等级检查 -> 管理员权限检查 -> 房间列表检查 -> 房主SVIP检查
     * 管理员需要检查权限开关
     */
    private val adminCheckerChain: PermissionCheckerChain by lazy {
        // Differs from the owner chain only by AdminPermissionChecker, whose data is fetched by
        // fetchAdminPermissionSettings in recheckPermission.
        PermissionCheckerChain().apply {
            addChecker(ReviewVersionChecker())
            addChecker(RoomLevelChecker())
            addChecker(AdminPermissionChecker())
            addChecker(GameRoomListChecker())
            addChecker(OwnerSVipChecker())
        }
    }

    // ==================== 对外提供的状态方法 ====================

    /** 是否有权限 */
    fun isPermissionGranted(): Boolean = hasPermission

    /** 房主是否有SVIP */
    fun isOwnerSVip(): Boolean = ownerSVip

    // ==================== 权限校验器 ====================

    /**
     * 概率游戏房提审版本检查
     * 使用缓存的配置
     */
    private inner class ReviewVersionChecker : PermissionChecker {
        /**
         * Uses the tab config cached in selfGameShowConfigs, so it fails until a self config load
         * has stored that tab with show set.
         */
        override fun isSatisfied(): Boolean {
            // 使用缓存的配置
            val probabilityRoomTabInfo = selfGameShowConfigs[DecorType.PROBABILITY_GAME_ROOM_TAB]
            return probabilityRoomTabInfo != null && probabilityRoomTabInfo.show
        }

        override fun getDescription() = "提审版本检查"
    }

    /**
     * 概率游戏房等级检查
     */
    private inner class RoomLevelChecker : PermissionChecker {
        /**
         * Example: level 4 against the default gameRoomLevel 5 fails; a null profile or null level
         * also fails.
         */
        override fun isSatisfied(): Boolean {
            val userInfo = ProfileModule.getCurrentUserInfo()
            val level = userInfo?.level
            if (level == null) {
                Logger3.warn(LPT_TAG, "LuckyGameRoomLevelChecker: level is null")
                return false
            }
            return level >= gameRoomLevel
        }

        override fun getDescription() = "概率游戏房可见等级检查"
    }

    /**
     * 房间游戏房列表检查
     */
    private inner class GameRoomListChecker : PermissionChecker {
        override fun isSatisfied(): Boolean {
            return luckyGameRooms.isNotEmpty()
        }

        override fun getDescription() = "游戏房列表检查"
    }

    /**
     * 房主SVIP等级检查
     */
    private inner class OwnerSVipChecker : PermissionChecker {
        /**
         * Every path returns true, so this checker never denies permission; its only effect is
         * updating ownerSVip.
         */
        override fun isSatisfied(): Boolean {
            val ownerUid = roomService.memberController.getRoomOwnerUid()
            if (ownerUid == null) {
                Logger3.warn(LPT_TAG, "OwnerSVipChecker: ownerUid is null")
                ownerSVip = false
                return true // 不影响主流程
            }

            val ownerInfo = ProfileModule.getUserInfo(ownerUid)
            ownerSVip = SVipPrivilegeChecker.hasProbabilityGameRoom(ownerInfo)
            Logger3.info(LPT_TAG, "OwnerSVipChecker: ownerUid=$ownerUid, hasSVip=$ownerSVip")
            return true // 不影响主流程
        }

        override fun getDescription() = "房主SVIP等级检查"
    }

    /**
     * 管理员权限检查
     */
    class AdminPermissionChecker : PermissionChecker {
        override fun isSatisfied(): Boolean {
            val hasPermission = RoomAdminPermissionSetting.hasPermission(
                AdminPermissionSetting.ROOM_TYPE_SETTING
            )
            Logger3.info(LPT_TAG, "AdminPermissionChecker: hasPermission=$hasPermission")
            return hasPermission
        }

        override fun getDescription() = "管理员权限检查"
    }

    /**
     * Member join and leave events have no effect on permission.
     */
    override fun onUserAdded(uid: Long) {
    }

    override fun onUserRemoved(uid: Long) {
    }

    /**
     * Rechecks with the reported new role after a 100 ms delay instead of querying the role again.
     */
    override fun onMemberRoleChanged(before: MemberRoomRole, after: MemberRoomRole) {
        Logger3.info(LPT_TAG, "onSelfRoleChanged: before=$before, after=$after")
        launch {
            delay(100)
            recheckPermission(after)
        }
    }

    /**
     * Same flow as init but with the role supplied by the caller and run inside a coroutine; both
     * the denial path and the success path end by refreshing the play center.
     */
    private suspend fun recheckPermission(changedRole: MemberRoomRole) {
        val currentUid = ProfileModule.getCurrentUid()
        val isOwner = changedRole == MemberRoomRole.OWNER
        val isAdmin = changedRole == MemberRoomRole.ADMIN

        Logger3.info(LPT_TAG, "recheckPermission: uid=$currentUid, role=$changedRole, isOwner=$isOwner, isAdmin=$isAdmin")

        if (!isOwner && !isAdmin) {
            selfRole = MemberRoomRole.AUDIENCE
            hasPermission = false
            Logger3.info(LPT_TAG, "recheckPermission: not owner or admin, no permission")
            // The refresh runs in its own coroutine so this return is not held up.
            launch { getPlayCenterManager().refresh() }
            return
        }
        // 根据身份初始化角色
        selfRole = if (isOwner) MemberRoomRole.OWNER else MemberRoomRole.ADMIN
        // 1. 获取房主UID（所有路径都需要）
        val ownerUid = memberController.getRoomOwnerUid()
        ownerUid?.let {
            ProfileModule.fetchUserInfo(it, false, null)
        }
        if (isOwner) {
            // 房主需要加载自身配置
            loadSelfGameShowConfigs(decorTypes, false)
        }else{
            // 管理员：加载自身配置 + 房主配置
            fetchAdminPermissionSettings() // 管理员更新权限
            loadSelfGameShowConfigs(decorTypes, false)
            loadOwnerGameShowConfigs(decorTypes, ownerUid)
        }

        // 5. 构建房间列表并缓存
        buildAndCacheLuckyGameRoomList()

        // 6. 校验权限（根据角色使用不同的校验链）
        val checker = if (isOwner) ownerCheckerChain else adminCheckerChain
        hasPermission = checker.hasPermission()

        Logger3.info(LPT_TAG, "recheckPermission: completed, permission=$hasPermission")
        launch { getPlayCenterManager().refresh() }
    }

    /**
     * 获取管理员权限设置
     */
    private suspend fun fetchAdminPermissionSettings() {
        // Every failure is logged and swallowed; RoomAdminPermissionSetting keeps its previous
        // values on a null room id, a failed result or an exception.
        try {
            val roomId = roomService.joinController.getRoomId()
            val currentUid = ProfileModule.getCurrentUid()
            if (roomId == null) {
                Logger3.warn(LPT_TAG, "fetchAdminPermissionSettings: roomId is null")
                return
            }

            val result = roomHttpService.getRoomAdminPrivilegeConfig(roomId, currentUid)

            when (result) {
                is Result2.Success -> {
                    // 直接使用后端返回的 Map 格式
                    val configMap = result.data.data?.configMap
                    // configMap may be null when the response data is missing; it is passed on as
                    // is.
                    RoomAdminPermissionSetting.updatePermissions(configMap)
                    Logger3.info(LPT_TAG, "fetchAdminPermissionSettings: success, configMap=$configMap")
                }
                is Result2.Failure -> {
                    Logger3.warn(LPT_TAG, "fetchAdminPermissionSettings: failed, ${result.error}")
                }
            }
        } catch (e: Exception) {
            Logger3.error(LPT_TAG, "fetchAdminPermissionSettings: exception, ${e.message}", e)
        }
    }


    /**
     * 加载房主的游戏配置
     * @param types 要查询的装饰类型列表
     * @param ownerUid 房主UID
     */
    private suspend fun loadOwnerGameShowConfigs(types: List<DecorType>, ownerUid: Long?) {
        // Returns before clearing, so a missing owner uid leaves the previous owner configs in
        // place for the intersection.
        if (ownerUid == null) {
            Logger3.warn(LPT_TAG, "loadOwnerGameShowConfigs: ownerUid is null")
            return
        }
        // Queries the owner's decor map by uid, unlike the self load, which queries without a uid.
        val configs = GameModule.getDecorMapForUser(ownerUid,types,false)
        // 更新缓存
        ownerGameShowConfigs.clear()
        configs.forEach { (type, config) -> if (config != null) ownerGameShowConfigs[type] = config }
    }

    /**
     * The config argument is ignored; the level is reloaded from the service for the matching
     * type.
     */
    override fun onConfigGet(
        configType: GlobalConfigType,
        config: List<String>
    ) {
        when(configType){
            GlobalConfigType.GLOBAL_LUCKY_GAME_ROOM_LEVEL->{
                loadGameRoomLevelConfig()
            }
            else->{}
        }
    }

    companion object{

        /**
         * 需要查询的 Decor 类型列表
         * 游戏显示类型及概率游戏房页签
         */
        private val gameShowDecorTypes = DecorType.getLuckyGameTypes() + DecorType.PROBABILITY_GAME_ROOM_TAB
        /**
         * Every call returns the same list built once in the companion.
         */
        val decorTypes get() = gameShowDecorTypes
    }

}
