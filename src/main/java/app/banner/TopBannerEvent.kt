/*
 * A stat reporter named top_banner for one action, with a page property.
 */
package app.banner

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class TopBannerEvent(override val action: StatAction): BaseReporter("top_banner") {

    val pageInfo = Property2("page")
}
