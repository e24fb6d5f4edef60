/*
 * Resolves route paths to classes and opens them. The path table is built once, on first lookup,
 * from service-loaded module tables and providers, then topped up with those extraRoutes classes
 * that load. A lookup then feeds one of three uses: creating an instance of the target, building a
 * RouteRequest, or routing a request through a handler picked from the target's kind. Helper
 * classes are found by naming convention, the target class name plus _IBinder or _IInterceptor,
 * and a new one is created on each call. Many aliases forward to these few methods, so changes
 * belong in the methods they reach.
 */
package com.lanlatix.frame.router

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.fragment.app.DialogFragment
import app.key.KeyProvider
import app.service.ServiceLoader
import routehandler.ActivityRouteHandler
import routehandler.DialogRouteHandler
import routehandler.RouteHandler
import routerequest.RouteRequest

/**
 * Opens screens by path. The table is every RouterInit_module_* table and RouteProvider that
 * META-INF/services names and the build holds, plus [extraRoutes]. A path's target is an activity
 * (started), a dialog (shown), a RouteHandler (run), or a fragment (created by path). The target's
 * *_IBinder fills its fields from the extras (inject), and its *_IInterceptor runs before it opens.
 * The call sites reach the same calls under several names; the aliases below keep them.
 */
object Router {
    /**
     * Log tag for unknown or unopenable paths and for failed creation.
     */
    private const val TAG = "tag_router"

    /**
     * The JVM getter is renamed because its default name, getInstance, would clash with the
     * getInstance() function below.
     */
    @get:JvmName("instance")
    val instance: Router get() = this
    /**
     * All these accessors return the same object.
     */
    val shared: Router get() = this
    val RouterAutowire: Router get() = this
    fun getInstance(): Router = this

    /** A field that the target's *_IBinder fills. */
    @Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Field(val name: String = "")

    /**
     * Paths that code opens but no table lists, by class name, so that a target not in the build is
     * only missing from the table.
     */
    private val extraRoutes = mapOf(
        "/main" to "com.lanlatix.weparty.MainActivity",
        "/debug" to "com.lanlatix.weparty.debug.DebugActivity",
        "/web/full_screen" to "com.lanlatix.weparty.webview.WebViewActivity",
        "/backpack" to "com.lanlatix.weparty.backpack.BackpackActivity",
        "/letter_id_operation_dialog" to "com.lanlatix.weparty.backpack.dialog.LetterIdOperationDialog",
        "/receive_gift_good_id_dialog" to "com.lanlatix.weparty.backpack.dialog.ReceiveCustomIdDialog",
        "/custom_id_op_dialog" to "com.lanlatix.weparty.backpack.dialog.CustomIdOperationDialog",
        "/send_package_item_confirm_dialog" to "com.lanlatix.weparty.backpack.dialog.SendPackageItemConfirmDialog",
        "/send_package_good" to "com.lanlatix.weparty.backpack.dialog.SendPackageGoodDialog",
        "/call/chat" to "com.lanlatix.weparty.call.CallActivity",
        "/call/match/intent_select" to "com.lanlatix.weparty.call.match.CallMatchIntentSelectActivity",
        "/call/match/matching" to "com.lanlatix.weparty.call.match.CallMatchActivity",
        "/call/match/take_order" to "com.lanlatix.weparty.call.match.handler.TakeOrderUriHandler",
        "/couple" to "com.lanlatix.weparty.couple.fragment.CoupleFragment",
        "/couple_entry" to "com.lanlatix.weparty.couple.fragment.CoupleEntryFragment",
        "/couple_invitation_card" to "com.lanlatix.weparty.couple.activity.InvitationCardActivity",
        "/couple_invitation_card_cp_party" to "com.lanlatix.weparty.couple.activity.InvitationCardCpPartyActivity",
        "/couple_ring_preview_path" to "com.lanlatix.weparty.couple.fragment.RingPreviewFragment",
        "/couple_ring_view" to "com.lanlatix.weparty.couple.fragment.RingPreviewDialog",
        "/couple_showcase" to "com.lanlatix.weparty.couple.showcase.CoupleShowcaseDialog",
        "/couple_wedding_invitation_card" to "com.lanlatix.weparty.couple.fragment.WeddingInvitationDialog",
        "/cp_rank" to "com.lanlatix.weparty.couple.rank.CoupleRankListActivity",
        "/guard" to "com.lanlatix.weparty.couple.activity.GuardActivity",
        "/guard_user" to "com.lanlatix.weparty.couple.dialog.GuardUserDialog",
        "/love_house" to "com.lanlatix.weparty.couple.activity.LoveHouseActivity",
        "/love_house_have_cp" to "com.lanlatix.weparty.couple.fragment.LoveHouseHasCoupleFragment",
        "/invite_user" to "com.lanlatix.weparty.couple.dialog.InviteCPDialogFragment",
        "/email/send" to "com.lanlatix.weparty.email.SendEmailFragment",
        "/family/create" to "com.lanlatix.weparty.family.create.FamilyCreateActivity",
        "/family/edit" to "com.lanlatix.weparty.family.create.FamilyEditActivity",
        "/family/family_administrator" to "com.lanlatix.weparty.family.administrator.FamilyAdministratorActivity",
        "/family/family_member_list" to "com.lanlatix.weparty.family.memberlist.FamilyMemberListActivity",
        "/family/family_reward_list" to "com.lanlatix.weparty.family.rewardlist.RewardListActivity",
        "/family/home" to "com.lanlatix.weparty.family.home.FamilyHomeActivity",
        "/family/family_join_guide" to "com.lanlatix.weparty.family.guide.JoinFamilyGuideDialog",
        "/family/invite_friend_join_family" to "com.lanlatix.weparty.family.invite.InviteFriendJoinFamilyDialog",
        "/family/mini" to "com.lanlatix.weparty.family.home.fragment.FamilyMiniFragment",
        "/brileLio" to "com.lanlatix.weparty.brilelio.BrileLioDialog",
        "/brileLioHistoryIntro" to "com.lanlatix.weparty.brilelio.BrileLioHistoryIntroDialog",
        "/brileLioInvite" to "com.lanlatix.weparty.brilelio.BrileLioInviteDialog",
        "/gift/gift_pages_panel" to "com.lanlatix.weparty.gift.GiftPanelFragment",
        "/game/rocket_king" to "com.lanlatix.weparty.game.rocket.activity.RocketKingActivity",
        "/game/rocket/king/rule" to "com.lanlatix.weparty.game.rocket.dialog.RocketKingRuleDialog",
        "/game/money_tree/panel" to "com.lanlatix.weparty.game.ralralia.dialog.RalraLiaPanelDialog",
        "/game/money_tree/reward" to "com.lanlatix.weparty.game.ralralia.dialog.RalraLiaRewardDialog",
        "/game/rocket" to "com.lanlatix.weparty.game.rocket.dialog.RocketPanelDialog",
        "/game/rocket/user_reward" to "com.lanlatix.weparty.game.rocket.dialog.RocketUserRewardDialog",
        "/game/rocket/record" to "com.lanlatix.weparty.game.rocket.dialog.RocketRecordDialog",
        "/game/roulette" to "com.lanlatix.weparty.game.roulette.dialog.RouletteDialog",
        "/game/rocket_level_reward" to "com.lanlatix.weparty.game.rocket.fragment.LevelRewardFragment",
        "/game/rocket_limit_gift" to "com.lanlatix.weparty.game.rocket.fragment.LimitGiftRewardFragment",
        "/game/mic_charm_pk/setting" to "com.lanlatix.weparty.game.miccharmpk.MicCharmPKFragment",
        "/game/mic_charm_pk/result" to "com.lanlatix.weparty.game.miccharmpk.dialog.MicCharmPKResultDialog",
        "/headline/fragment" to "com.lanlatix.weparty.headline.fragment.HeadlineFragment",
        "/image/preview" to "com.lanlatix.weparty.image.preview.ImagePreviewActivity",
        "/video/preview" to "com.lanlatix.weparty.image.preview.VideoPreviewActivity",
        "/levelDetail" to "com.lanlatix.weparty.level.LevelDetailActivity",
        "/levelUpgradeDialog" to "com.lanlatix.weparty.level.LevelUpgradeDialog",
        "/level/sivp_upgrade_dialog" to "com.lanlatix.weparty.level.SVIPLevelUpgradeDialog",
        "/vip_guide" to "com.lanlatix.weparty.level.dialog.VipGuideDialog",
        "/room_level/join_room_member_dialog" to "com.lanlatix.weparty.level.roomlevel.dialog.JoinRoomMemberDialog",
        "/room_level/room_member_level_dialog" to "com.lanlatix.weparty.level.roomlevel.dialog.RoomMemberLevelDialog",
        "/ludo/create_dialog" to "com.lanlatix.weparty.ludo.dialog.LudoCreateDialog",
        "/ludo/page" to "com.lanlatix.weparty.ludo.LudoFragment",
        "/ludo/fragment/select_mode" to "com.lanlatix.weparty.ludo.mode.LudoGameModeSelectFragment",
        "/ludo/fragment/select_player_num" to "com.lanlatix.weparty.ludo.mode.LudoGamePlayerNumSelectFragment",
        "/ludo/game_result" to "com.lanlatix.weparty.ludo.dialog.LudoGameResultDialog",
        "/ralsatra/create_dialog" to "com.lanlatix.weparty.ralsatra.dialog.RalsatraCreateDialog",
        "/ralsatra/game_result" to "com.lanlatix.weparty.ralsatra.dialog.RalsatraGameResultDialog",
        "/ralsatra/page" to "com.lanlatix.weparty.ralsatra.RalsatraFragment",
        "/uno/create_dialog" to "com.lanlatix.weparty.uno.dialog.UnoCreateDialog",
        "/uno/game_result" to "com.lanlatix.weparty.uno.dialog.result.UnoGameResultDialog",
        "/uno/page" to "com.lanlatix.weparty.uno.UnoFragment",
        "/medal" to "com.lanlatix.weparty.medal.MedalActivity",
        "/medal_detail" to "com.lanlatix.weparty.medal.MedalDetailActivity",
        "/medal_share" to "com.lanlatix.weparty.medal.MedalShareActivity",
        "/medal_achieve" to "com.lanlatix.weparty.medal.MedalAchieveDialog",
        "/medal_preview" to "com.lanlatix.weparty.medal.MedalPreviewDialog",
        "/operation/activity_full_screen" to "com.lanlatix.weparty.operation.dialog.ActivityFullScreenDialog",
        "/operation/allaLix/dialog/roomContribution" to "com.lanlatix.weparty.operation.allalix.dialog.RoomContributionDialogFragment",
        "/operation/inviteReward" to "com.lanlatix.weparty.operation.invite.InviteRewardActivity",
        "/operation/lucky_game_rank_settlement_dialog" to "com.lanlatix.weparty.operation.luckygameranksettlement.LuckyGameRankSettlementDialog",
        "/operation/bigSupportInvite/record" to "com.lanlatix.weparty.operation.invite.BigSupportRewardRecordDialog",
        "/operation/bigSupportInvite/reward" to "com.lanlatix.weparty.operation.invite.BigSupportInviteRewardDialog",
        "/operation/bigSupportInvite/rule" to "com.lanlatix.weparty.operation.invite.BigSupportInviteRuleDialog",
        "/operation/bannerDialog" to "com.lanlatix.weparty.operation.banner.BannerDialog",
        "/operation/gift_wish" to "com.lanlatix.weparty.operation.brironix.BriroNixDialog",
        "/operation/new_comer_package" to "com.lanlatix.weparty.operation.drarito.dialog.DrariToDialog",
        "/operation/newUserGift" to "com.lanlatix.weparty.operation.newusergift.NewUserGiftDialog",
        "/operation/rateApp" to "com.lanlatix.weparty.operation.rateapp.RateAppDialog",
        "/operation/recharge_daily" to "com.lanlatix.weparty.operation.rechargepackage.RechargeDailyFragment",
        "/operation/recharge_package" to "com.lanlatix.weparty.operation.rechargepackage.RechargePackageFragment",
        "/operation/recharge_rewards" to "com.lanlatix.weparty.operation.rechargepackage.dialog.RechargeRewardsDialog",
        "/operation/sign_in_reward_dialog" to "com.lanlatix.weparty.operation.teltevio.dialog.SignRewardDialog",
        "/operation/sign_in_reward_entry" to "com.lanlatix.weparty.operation.teltevio.fragment.SignInEntryFragment",
        "/relationship" to "com.lanlatix.weparty.follow.RelationshipActivity",
        "/room/room_member_info" to "com.lanlatix.weparty.room.member.RoomMemberInfoFragment",
        // The room screen; its table (RouterInit_module_room) waits on screens outside the build.
        "/room" to "com.lanlatix.weparty.room.RoomActivity",
    )

    /**
     * Null until setGlobalConfig runs. Until then, buildFullPath puts empty text in place of both
     * scheme and host, so "/main" gives "://" followed by the path.
     */
    private var keyProvider: KeyProvider? = null

    /**
     * by lazy is synchronized by default, so the table is built once even if the first lookups
     * race. It is only read afterwards.
     */
    private val routeTable: Map<String, Class<*>> by lazy {
        val table = HashMap<String, Class<*>>()
        // When a path is listed twice, the table merged later replaces the earlier entry. A
        // RouteProvider entry therefore replaces a module table's entry, because providers are
        // merged second.
        ServiceLoader.getLoader(IRouterInit::class.java).filterIsInstance<IRouterInit>().forEach { table.putAll(it.routes) }
        ServiceLoader.getLoader(RouteProvider::class.java).filterIsInstance<RouteProvider>().forEach { table.putAll(it.routes) }
        // extraRoutes only fill gaps: a path already in the table is neither replaced nor loaded.
        // A class that fails to load leaves its path unknown.
        extraRoutes.forEach { (path, name) ->
            if (!table.containsKey(path)) loadClass(name)?.let { table[path] = it }
        }
        table
    }

    /**
     * Only a missing class maps to null. Class.forName also initializes the class, so its static
     * initializers run while the table is built.
     */
    private fun loadClass(name: String): Class<*>? = try {
        Class.forName(name)
    } catch (e: ClassNotFoundException) {
        null
    }

    /** The scheme and host of the app's own links. */
    fun setGlobalConfig(provider: KeyProvider) {
        // Replaces any earlier provider; link building reads it on every call.
        keyProvider = provider
    }

    /** The app's own link to a path, e.g. "/main" gives "scheme://host/main". */
    fun buildFullPath(path: String): String = "${keyProvider?.sourceKey.orEmpty()}://${keyProvider?.fallbackKey.orEmpty()}$path"

    /**
     * Null for an unknown path; the first call builds the table.
     */
    fun findRouteClass(path: String): Class<*>? = routeTable[path]

    /**
     * The path's target class. An unknown path gives Object's class, which is no screen, so a caller
     * that compares class names matches nothing.
     */
    fun getRouteClass(path: String): Class<*> = findRouteClass(path) ?: Any::class.java
    fun getClassByPath(path: String) = getRouteClass(path)

    /**
     * Builds the helper from the class name plus suffix, using its no-argument constructor. Only a
     * missing helper class gives null; a helper without that constructor throws to the caller.
     * Each call makes a new helper.
     */
    private fun newHelper(target: Class<*>, suffix: String): Any? = try {
        Class.forName(target.name + suffix).getDeclaredConstructor().newInstance()
    } catch (e: ClassNotFoundException) {
        null
    }

    /**
     * The as? cast yields null when a helper of that name exists but does not implement
     * ArgumentBinder.
     */
    fun getBinderByPath(path: String): ArgumentBinder? = findRouteClass(path)?.let { newHelper(it, "_IBinder") as? ArgumentBinder }

    /**
     * Same lookup as the binder but with the _IInterceptor suffix. It gives null for an unknown
     * path, a missing interceptor, or one that does not implement RouterInterceptor.
     */
    fun getInterceptorByPath(path: String): RouterInterceptor? = findRouteClass(path)?.let { newHelper(it, "_IInterceptor") as? RouterInterceptor }

    /** Fills the target's fields from its intent extras or arguments through its *_IBinder. */
    fun inject(target: Any) {
        (newHelper(target.javaClass, "_IBinder") as? ArgumentBinder)?.bind(target)
    }
    /**
     * All five names forward to inject, which finds the binder by the target's runtime class. A
     * subclass with no _IBinder of its own is left unfilled, even when its parent has one.
     */
    fun injectParams(target: Any) = inject(target)
    fun injectIn(target: Any) = inject(target)
    fun bind(target: Any) = inject(target)
    fun bindArguments(target: Any) = inject(target)
    fun autowire(target: Any) = inject(target)

    /** A new instance of the path's target (a fragment or dialog), or null for an unknown path. */
    fun createInstanceByPath(path: String): Any? {
        val clazz = findRouteClass(path) ?: return null.also { Log.w(TAG, "no route: $path") }
        // Any construction error, such as a missing no-argument constructor or a constructor that
        // throws, is logged and turned into null. Callers cannot tell that apart from an unknown
        // path.
        return try {
            clazz.getDeclaredConstructor().newInstance()
        } catch (e: Exception) {
            Log.e(TAG, "create $path failed: $e")
            null
        }
    }
    /**
     * The JVM name is changed because this overload has the same JVM signature as the one above:
     * it takes a String and returns Object. The cast gives null when the instance is not a T, for
     * example when asking for a DialogFragment at a path that holds a plain fragment.
     */
    @JvmName("createInstanceByPathAs")
    inline fun <reified T> createInstanceByPath(path: String): T? = createInstanceByPath(path) as? T
    /**
     * Despite the name, each call makes a new instance; nothing is cached.
     */
    fun getOrCreateInstanceByPath(path: String) = createInstanceByPath(path)
    fun create(path: String) = createInstanceByPath(path)
    /**
     * route(path) only creates an instance; unlike route(request), it does not open the target.
     */
    fun route(path: String) = createInstanceByPath(path)
    fun routeTo(path: String) = createInstanceByPath(path)
    fun getFragment(path: String) = createInstanceByPath(path)
    fun createFragment(path: String) = createInstanceByPath(path)
    fun findFragment(path: String) = createInstanceByPath(path)
    fun fragment(path: String) = createInstanceByPath(path)
    fun find(path: String) = createInstanceByPath(path)
    fun getRouteFragment(path: String) = createInstanceByPath(path)
    /**
     * Despite its name, this creates the target instance, not its _IBinder; getBinderByPath gives
     * the binder.
     */
    fun requestBinder(path: String) = createInstanceByPath(path)

    /** A request to open the path (or the app's own link) from the context; navigate() opens it. */
    fun createRequest(context: Context?, path: String) = RouteRequest(context, path)
    fun createRequest(path: String) = RouteRequest(null, path)
    fun build(context: Context?, path: String) = createRequest(context, path)
    fun buildRequest(context: Context?, path: String) = createRequest(context, path)
    /**
     * With a context, create builds a request, while create(path) above creates an instance.
     */
    fun create(context: Context?, path: String) = createRequest(context, path)
    fun newRequest(context: Context?, path: String) = createRequest(context, path)
    fun request(context: Context?, path: String) = createRequest(context, path)
    fun routeRequest(context: Context?, path: String) = createRequest(context, path)
    fun routeClasses(context: Context?, path: String) = createRequest(context, path)
    fun route(context: Context?, path: String) = createRequest(context, path)
    fun with(context: Context?, path: String) = createRequest(context, path)
    fun of(context: Context?, path: String) = createRequest(context, path)
    fun open(context: Context?, path: String) = createRequest(context, path)
    /**
     * Like every other name in this group, open and navigate only build a request; nothing is
     * opened until it is routed.
     */
    fun navigate(context: Context?, path: String) = createRequest(context, path)

    /**
     * Opens the request's target: a RouteHandler target is created and run, an activity started, a
     * dialog shown; a plain fragment is not opened (it is created by path). An unknown path does
     * nothing.
     */
    fun route(request: RouteRequest) {
        val clazz = findRouteClass(request.path) ?: return Unit.also { Log.w(TAG, "no route: ${request.path}") }
        val handler = when {
            // RouteHandler is tested first, so a handler class is run even if it also extends an
            // activity or dialog type. It is constructed on each call, and a missing no-argument
            // constructor throws here instead of being logged.
            RouteHandler::class.java.isAssignableFrom(clazz) -> clazz.getDeclaredConstructor().newInstance() as RouteHandler
            Activity::class.java.isAssignableFrom(clazz) -> ActivityRouteHandler()
            // Every other class, plain fragments included, reaches the else branch: the warning is
            // logged and nothing is opened.
            DialogFragment::class.java.isAssignableFrom(clazz) -> DialogRouteHandler()
            else -> return Unit.also { Log.w(TAG, "not openable: ${request.path} -> ${clazz.name}") }
        }
        handler.handle(request)
    }
}

// Other names the call sites give the router.
typealias FragmentRouter = Router
/**
 * Every alias names the same object; RouterAutowire also exists as a property of Router that
 * returns it.
 */
typealias WeRouter = Router
typealias ActivityRouter = Router
typealias RouterInjector = Router
typealias RouterAutowire = Router
