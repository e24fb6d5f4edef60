package request

/**
 * Body of user/reportAppid. The firebase app id report (ServeReportManager) and the attribution
 * report (AttributionManager) each fill their own fields; the rest stay null.
 */
data class AppIdReportRequest(
    val fireBaseAppId: String? = null,
    val wepartyUid: Long? = null,
    val deviceId: String? = null,
    val app_id: String? = null,
    val locale: String? = null,
    val model: String? = null,
    val device_id: String? = null,
    val appsflyer_uid: String? = null,
    val uid: Long? = null,
    val gaid: String? = null,
    val appsflyer_media_source: String? = null,
    val appsflyer_campaign_name: String? = null,
    val appsflyer_campaign_id: String? = null,
    val appsflyer_ad_group: String? = null,
    val appsflyer_ad_group_id: String? = null,
    val appsflyer_tracker: String? = null,
    val appsflyer_first_opened: String? = null,
    val unique_tag: String? = null,
    val attribute: Int? = null,
    val google_first_opened: Long? = null,
    val country: String? = null,
    val region: String? = null,
    val appsflyer_cost_currency: String? = null,
    val appsflyer_cost_model: String? = null,
    val appsflyer_cost_value: String? = null,
    val language: String? = null,
    val mcc: String? = null,
)
