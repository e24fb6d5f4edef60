/*
 * Supplies IRouterInit with a routeMap of eight route strings, each pointing to a settings-related
 * activity class.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.setting.SettingActivity
import com.lanlatix.weparty.setting.blacklist.BlackListActivity
import com.lanlatix.weparty.setting.feedback.FeedbackActivity
import com.lanlatix.weparty.setting.language.ChooseLanguageActivity
import com.lanlatix.weparty.setting.other.SettingOtherActivity
import com.lanlatix.weparty.setting.region.ChangeRegionActivity
import com.lanlatix.weparty.setting.region.OfficialChangeRegionActivity
import com.lanlatix.weparty.setting.sensitive.SensitiveWordActivity

class RouterInit_module_setting : IRouterInit {
    /**
     * The map is filled once, when the instance is constructed, and is exposed as a read-only Map
     * type although its object is a HashMap.
     */
    override val routeMap: Map<String, Class<*>> = HashMap<String, Class<*>>().apply {
        put("/blacklist", BlackListActivity::class.java)
        put("/feedback", FeedbackActivity::class.java)
        // "/changeRegion" and "/officialChangeRegion" are distinct keys pointing to two different
        // activity classes.
        put("/changeRegion", ChangeRegionActivity::class.java)
        put("/language", ChooseLanguageActivity::class.java)
        put("/setting_other", SettingOtherActivity::class.java)
        put("/setting", SettingActivity::class.java)
        put("/sensitiveWord", SensitiveWordActivity::class.java)
        put("/officialChangeRegion", OfficialChangeRegionActivity::class.java)
    }
}
