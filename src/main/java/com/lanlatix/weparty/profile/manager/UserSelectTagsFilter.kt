/*
 * Returns the labels of a class whose labelId appears in its selectLabels, in the labels' original
 * order.
 */
package com.lanlatix.weparty.profile.manager

import app.userlabel.UserLabel
import app.userlabel.UserLabelClass

internal object UserSelectTagsFilter : (UserLabelClass) -> List<UserLabel> {
    override fun invoke(labelClass: UserLabelClass) = labelClass.labels.filter { labelClass.selectLabels.contains(it.labelId) }
}
