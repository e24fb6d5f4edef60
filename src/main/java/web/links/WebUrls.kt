/*
 * Builds the web page addresses the app opens, each computed once when the object is first
 * initialised from AppBaseHolder flags and DebugPrefs values. Later changes to those sources are
 * not picked up. baseUrl is chosen from the log flag, webHttpUrl and httpUrl, and only
 * giftWishesUrl and worldCupUrl are built on it. Every other page chooses between a production
 * https address and a staging http address on the same fixed path. Most make that choice with
 * isProduction, but three rule pages use holder.isOverseas instead.
 */
package web.links

import android.net.Uri
import app.common.data.AppBaseHolder
import com.lanlatix.weparty.debug.DebugPrefs
import com.lanlatix.weparty.network.ApiHosts

object WebUrls {
    /**
     * Only isLogEnabled and isOverseas are read from this instance, and only while the properties
     * below are being initialised.
     */
    private val holder = AppBaseHolder.instance
    /**
     * Declared as a getter, so each use returns DebugPrefs again. Because every reader is an
     * initializer, the preference values are still sampled only once.
     */
    private val prefs get() = DebugPrefs
    
    /**
     * Chosen once, when the object is first touched. Log-enabled builds always use the resolved
     * API host over https. Otherwise a non-empty webHttpUrl wins, keeping only its host and port.
     */
    val baseUrl: String = if (holder.isLogEnabled) {
        "https://${ApiHosts.resolveApiHost()}"
    } else if (prefs.webHttpUrl.isNotEmpty()) {
        val uri2 = Uri.parse(prefs.webHttpUrl)
        "http://${uri2.host}${if (uri2.port != -1) ":${uri2.port}" else ""}"
    } else {
        // This one exact host is reached over plain http on port 8080. A host listed in
        // ApiHosts.apiHosts is used over https on the default port. Any other host falls back to
        // resolveApiHost(). The path of httpUrl is always dropped.
        if (Uri.parse(prefs.httpUrl).host == "203.0.113.10") "http://${Uri.parse(prefs.httpUrl).host}:8080"
        else if (ApiHosts.apiHosts.contains(Uri.parse(prefs.httpUrl).host)) "https://${Uri.parse(prefs.httpUrl).host}"
        else "https://${ApiHosts.resolveApiHost()}"
    }
    
    // 生产环境判断
    private val isProduction = holder.isLogEnabled || ApiHosts.apiHosts.contains(Uri.parse(prefs.httpUrl).host)
    
    val giftWishesUrl = "$baseUrl/gift_wishes"
    /**
     * Has the same origin as giftWishesUrl. Only the path segment differs.
     */
    val worldCupUrl = "$baseUrl/world_cup"
    
    /**
     * From here on, the host is fixed and only isProduction picks production (https) or staging
     * (http). isProduction reads httpUrl only, so a webHttpUrl override moves baseUrl but not
     * these pages.
     */
    val walletUrl = if (isProduction) "https://h5.app-host.example/web/wyak-wallet" else "http://h5-staging.app-host.example/web/wyak-wallet"

    /**
     * Three FAQ pages share the wallet path. Only the trailing number differs, and they are
     * declared in the order 2, 0, 1.
     */
    val walletFaq2Url = if (isProduction) "https://h5.app-host.example/web/wyak-wallet/faq/2" else "http://h5-staging.app-host.example/web/wyak-wallet/faq/2"

    val walletFaq0Url = if (isProduction) "https://h5.app-host.example/web/wyak-wallet/faq/0" else "http://h5-staging.app-host.example/web/wyak-wallet/faq/0"

    val walletFaq1Url = if (isProduction) "https://h5.app-host.example/web/wyak-wallet/faq/1" else "http://h5-staging.app-host.example/web/wyak-wallet/faq/1"

    /**
     * The aspect_ratio query value is fixed in the string and is identical on both environments.
     * Only the scheme and host change with isProduction.
     */
    val greedyUrl = if (isProduction) "https://h5.app-host.example/web/h5-greedy?aspect_ratio=1.604" else "http://h5-staging.app-host.example/web/h5-greedy?aspect_ratio=1.604"

    val serviceTermsUrl = if (isProduction) "https://h5.app-host.example/web/wyak-terms/service_terms/0" else "http://h5-staging.app-host.example/web/wyak-terms/service_terms/0"

    val privacyPolicyUrl = if (isProduction) "https://h5.app-host.example/web/wyak-terms/privacy_policy/0" else "http://h5-staging.app-host.example/web/wyak-terms/privacy_policy/0"

    val policiesUrl = if (isProduction) "https://h5.app-host.example/web/wyak-terms/policies/0" else "http://h5-staging.app-host.example/web/wyak-terms/policies/0"

    val ladyUrl = if (isProduction) "https://h5.app-host.example/web/h5-lady" else "http://h5-staging.app-host.example/web/h5-lady"

    val inviteUrl = if (isProduction) "https://h5.app-host.example/web/wyak-invite" else "http://h5-staging.app-host.example/web/wyak-invite"

    val bigSupportRuleUrl = if (isProduction) "https://h5.app-host.example/web/wyak-invite/big-support-rule" else "http://h5-staging.app-host.example/web/wyak-invite/big-support-rule"

    val vipUrl = if (isProduction) "https://h5.app-host.example/web/wyak-vip" else "http://h5-staging.app-host.example/web/wyak-vip"

    val merchantUrl = if (isProduction) "https://h5.app-host.example/web/wyak-merchant" else "http://h5-staging.app-host.example/web/wyak-merchant"

    val superAdminUrl = if (isProduction) "https://h5.app-host.example/web/wyak-super-admin" else "http://h5-staging.app-host.example/web/wyak-super-admin"

    val superGiftUrl = if (isProduction) "https://h5.app-host.example/web/h5-super-gift" else "http://h5-staging.app-host.example/web/h5-super-gift"
    
    /**
     * Like greedyUrl, this carries its own fixed aspect_ratio (1.733 here), which is the same in
     * production and staging.
     */
    val slotUrl = if (isProduction) "https://h5.app-host.example/web/h5-slot?aspect_ratio=1.733" else "http://h5-staging.app-host.example/web/h5-slot?aspect_ratio=1.733"
    
    val couplePrivilegeUrl = if (isProduction) "https://h5.app-host.example/web/wyak-couple-privilege" else "http://h5-staging.app-host.example/web/wyak-couple-privilege"

    val coupleProtectRuleUrl = if (isProduction) "https://h5.app-host.example/web/wyak-couple-rule/protect" else "http://h5-staging.app-host.example/web/wyak-couple-rule/protect"

    val familyRuleUrl = if (isProduction) "https://h5.app-host.example/web/h5-family-rule" else "http://h5-staging.app-host.example/web/h5-family-rule"

    val familyTaskRuleUrl = if (isProduction) "https://h5.app-host.example/web/h5-family-rule/task" else "http://h5-staging.app-host.example/web/h5-family-rule/task"

    val belriLorRuleUrl = if (isProduction) "https://h5.app-host.example/web/h5-lucky-gift-rule" else "http://h5-staging.app-host.example/web/h5-lucky-gift-rule"

    val medalRuleUrl = if (isProduction) "https://h5.app-host.example/web/h5-medal-rule" else "http://h5-staging.app-host.example/web/h5-medal-rule"
    val brileLioUrl = if (isProduction) "https://h5.app-host.example/web/h5-guard-treasure" else "http://h5-staging.app-host.example/web/h5-guard-treasure"

    val rechargeActivityUrl = if (isProduction) "https://h5.app-host.example/web/wyak-recharge-activity" else "http://h5-staging.app-host.example/web/wyak-recharge-activity"

    val treasureGiftRuleUrl = if (isProduction) "https://h5.app-host.example/web/h5-treasure-gift-rule" else "http://h5-staging.app-host.example/web/h5-treasure-gift-rule"
    val norvoVoRuleUrl = if (isProduction) "https://h5.app-host.example/web/h5-betting-pk-rule" else "http://h5-staging.app-host.example/web/h5-betting-pk-rule"
    val eldeViaRuleUrl = if (isProduction) "https://h5.app-host.example/web/h5-mic-grab-rule" else "http://h5-staging.app-host.example/web/h5-mic-grab-rule"
    val singerTermsUrl = if (isProduction) "https://h5.app-host.example/web/h5-mic-grab-rule/singer_terms" else "http://h5-staging.app-host.example/web/h5-mic-grab-rule/singer_terms"
    val teenPattiUrl = if (isProduction) "https://h5.app-host.example/web/game-teen-patti" else "http://h5-staging.app-host.example/web/game-teen-patti"

    val familyWeeklyUrl = if (isProduction) "https://h5.app-host.example/web/h5-family-rule/weekly" else "http://h5-staging.app-host.example/web/h5-family-rule/weekly"

    val familyIntegralUrl = if (isProduction) "https://h5.app-host.example/web/h5-family-rule/integral" else "http://h5-staging.app-host.example/web/h5-family-rule/integral"

    val greedyProUrl = if (isProduction) "https://h5.app-host.example/web/h5-greedy-pro?aspect_ratio=1.571" else "http://h5-staging.app-host.example/web/h5-greedy-pro?aspect_ratio=1.571"

    val activityUrl = if (isProduction) "https://h5.app-host.example/web/h5-activity" else "http://h5-staging.app-host.example/web/h5-activity"

    val svipUrl = if (isProduction) "https://h5.app-host.example/web/wyak-svip" else "http://h5-staging.app-host.example/web/wyak-svip"

    val luckyGameUrl = if (isProduction) "https://h5.app-host.example/web/wyak-lucky-game" else "http://h5-staging.app-host.example/web/wyak-lucky-game"

    val familyTaskUrl = if (isProduction) "https://h5.app-host.example/web/wyak-family-task" else "http://h5-staging.app-host.example/web/wyak-family-task"

    val familyMemberUrl = if (isProduction) "https://h5.app-host.example/web/wyak-family-member" else "http://h5-staging.app-host.example/web/wyak-family-member"

    val familyLevelUrl = if (isProduction) "https://h5.app-host.example/web/wyak-family-level" else "http://h5-staging.app-host.example/web/wyak-family-level"

    /**
     * Ends with "roomId=" and no value. A caller must append the room id, or the page is opened
     * with an empty roomId.
     */
    val weddingPopularityUrl = if (isProduction) "https://h5.app-host.example/web/h5-wedding-popularity?roomId=" else "http://h5-staging.app-host.example/web/h5-wedding-popularity?roomId="

    val wyakGreedyUrl = if (isProduction) "https://h5.app-host.example/web/wyak-greedy?aspect_ratio=1.604" else "http://h5-staging.app-host.example/web/wyak-greedy?aspect_ratio=1.604"

    val bigRListUrl = if (isProduction) "https://h5.app-host.example/web/h5-big-r-list" else "http://h5-staging.app-host.example/web/h5-big-r-list"

    /**
     * Switches on holder.isOverseas rather than isProduction. An overseas build reaches the
     * production page even when httpUrl points at staging. A non-overseas build reaches staging
     * even when isProduction is true.
     */
    val unoRuleUrl = if (holder.isOverseas) "https://h5.app-host.example/web/h5-uno-rule" else "http://h5-staging.app-host.example/web/h5-uno-rule"
    /**
     * Uses the same isOverseas switch as unoRuleUrl, so the isProduction rules do not apply here.
     */
    val ralsatraRuleUrl = if (holder.isOverseas) "https://h5.app-host.example/web/h5-ralsatra-rule" else "http://h5-staging.app-host.example/web/h5-ralsatra-rule"
    /**
     * The last of the three rule pages keyed on isOverseas. The next page returns to isProduction.
     */
    val dominoRuleUrl = if (holder.isOverseas) "https://h5.app-host.example/web/h5-domino-rule" else "http://h5-staging.app-host.example/web/h5-domino-rule"

    /**
     * Uses a "lama-" path prefix, where the neighbouring pages use "wyak-" or "h5-". Only the host
     * follows isProduction.
     */
    val ludoRuleUrl = if (isProduction) "https://h5.app-host.example/web/lama-ludo-rule" else "http://h5-staging.app-host.example/web/lama-ludo-rule"

    /**
     * Like weddingPopularityUrl, this ends with an open "roomId=", so the caller appends the room
     * id directly.
     */
    val roomLevelUrl = if (isProduction) "https://h5.app-host.example/web/wyak-room-level?roomId=" else "http://h5-staging.app-host.example/web/wyak-room-level?roomId="

    /**
     * aspect_ratio comes before roomId, so an appended id becomes the roomId value. For example,
     * adding "42" gives "...rule?aspect_ratio=1.66&roomId=42".
     */
    val roomLevelRuleUrl = if (isProduction) "https://h5.app-host.example/web/wyak-room-level/rule?aspect_ratio=1.66&roomId=" else "http://h5-staging.app-host.example/web/wyak-room-level/rule?aspect_ratio=1.66&roomId="

    /**
     * Its aspect_ratio of 1.607 differs from the 1.604 used by greedyUrl and wyakGreedyUrl. Each
     * page keeps its own value in its string.
     */
    val greedyPersonalUrl = if (isProduction) "https://h5.app-host.example/web/wyak-greedy-personal?aspect_ratio=1.607" else "http://h5-staging.app-host.example/web/wyak-greedy-personal?aspect_ratio=1.607"

    val ralraLiaRuleUrl = if (isProduction) "https://h5.app-host.example/web/wyak-money-tree-rule" else "http://h5-staging.app-host.example/web/wyak-money-tree-rule"

    /**
     * Uses the "/index?projectname=" form instead of a "/web/<name>" path. Any suffix a caller
     * adds must therefore join an existing query string.
     */
    val roomLevelRankUrl = if (isProduction) "https://h5.app-host.example/index?projectname=wyak-room-level-rank" else "http://h5-staging.app-host.example/index?projectname=wyak-room-level-rank"

    /**
     * Uses the same "/index?projectname=" form as roomLevelRankUrl, written with block-bodied
     * branches. The result is still a single string chosen once.
     */
    val giftGreedyUrl = if (isProduction) {
        "https://h5.app-host.example/index?projectname=h5-gift-greedy"
    } else {
        "http://h5-staging.app-host.example/index?projectname=h5-gift-greedy"
    }

    /**
     * Uses "/rule" in place of "/index" with the same projectname as giftGreedyUrl, adding an
     * aspect_ratio of 1.604. The host follows isProduction, as for giftGreedyUrl.
     */
    val giftGreedyRuleUrl = if (isProduction) {
        "https://h5.app-host.example/rule?projectname=h5-gift-greedy&aspect_ratio=1.604"
    } else {
        "http://h5-staging.app-host.example/rule?projectname=h5-gift-greedy&aspect_ratio=1.604"
    }
}
