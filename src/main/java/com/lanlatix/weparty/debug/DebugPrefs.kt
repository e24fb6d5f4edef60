/*
 * Keeps debug settings as delegated properties over the private "debug_prefs" shared preferences
 * file. Each PrefKey pairs a stored key with the default returned while nothing is saved. A second
 * lambda, which gives the current uid as text, is also passed to TypeDelegationPrefs.
 */
package com.lanlatix.weparty.debug

import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.network.ApiHosts

/**
 * 调试参数
 */
object DebugPrefs : TypeDelegationPrefs({
    AppUtil.getContext().getSharedPreferences("debug_prefs", 0)
}, { ProfileModule.getCurrentUid().toString() }) {
    // Both URL defaults take their host from ApiHosts.resolveApiHost() once, when this object is
    // first touched, so a later host change leaves these defaults unchanged.
    private val httpUrlPref = PrefKey("key_http_url", "http://${ApiHosts.resolveApiHost()}/api/")
    var httpUrl by httpUrlPref

    private val socketUrlPref = PrefKey("key_socket_url", "ws://${ApiHosts.resolveApiHost()}/api/websocket")
    var socketUrl by socketUrlPref

    private val webHttpUrlPref = PrefKey("key_web_http_url", "")
    var webHttpUrl by webHttpUrlPref

    private val webUrlEdPref = PrefKey("key_web_url_ed", "")
    var webUrlEd by webUrlEdPref

    private val webWhiteHostEdPref = PrefKey("web_white_host_ed", "")
    var webWhiteHostEd by webWhiteHostEdPref

    private val webChangeRegionEdPref = PrefKey("web_change_region_ed", "")
    var webChangeRegionEd by webChangeRegionEdPref

    // SVGA合规检查开关
    private val enableSvgaCheckerPref = PrefKey("key_enable_svga_checker", true)
    // SvgaCheckerTestDialog writes this flag: true for its first item and false for its second.
    var enableSvgaChecker by enableSvgaCheckerPref

    private val enableShowSvgaCheckResultPref = PrefKey("key_enable_show_svga_check_result", false)
    // ShowSvgaCheckResultTestDialog sets this the same way.
    var enableShowSvgaCheckResult by enableShowSvgaCheckResultPref // 是否显示svga检查结果

    // Unlike the other keys, this PrefKey is public, so code outside this object can reach the key
    // itself.
    val showPerformanceFloatViewPref = PrefKey("key_show_performance_float_view", true)
    var showPerformanceFloatView by showPerformanceFloatViewPref // 是否显示性能信息的浮窗

    // 网络防封 测试用
    private val testNetAntiPref = PrefKey("key_test_net_anti", false)
    var testNetAnti by testNetAntiPref

    // 开启网络ghost检查
    private val enableGhostCheckPref = PrefKey("key_enable_ghost_check", false)
    var enableGhostCheck by enableGhostCheckPref
    
    private val testGhostPref = PrefKey("key_test_ghost", false)
    var testGhost by testGhostPref
    
}
