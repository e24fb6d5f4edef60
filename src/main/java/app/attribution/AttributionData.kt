/*
 * Holds install attribution details, such as media source, campaign, ad set, region and cost, with
 * every field nullable and null when not given.
 */
package app.attribution

data class AttributionData(
    val mediaSource: String? = null,
    val campaignId: String? = null,
    val campaignName: String? = null,
    val adSet: String? = null,
    val adSetId: String? = null,
    val tracker: String? = null,
    val unOrganic: Boolean? = null,
    val installTime: String? = null,
    val region: String? = null,
    val countryCode: String? = null,
    val costCurrency: String? = null,
    val costModel: String? = null,
    val costValue: String? = null,
)
