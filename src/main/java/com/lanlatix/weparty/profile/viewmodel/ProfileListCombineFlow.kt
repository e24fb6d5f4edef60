/*
 * A flow that merges several profile list flows into one. Through combine, it emits a flattened
 * list once every source has emitted, then again each time any source emits.
 */
package com.lanlatix.weparty.profile.viewmodel

import model.ProfileListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class ProfileListCombineFlow(private val flows: Array<Flow<List<ProfileListItem>>>): Flow<List<ProfileListItem>> {

    override suspend fun collect(collector: FlowCollector<List<ProfileListItem>>) {
        // Joins the latest list of every flow into a single list
        combine(*flows) {
            // A fresh list is built for each emission, with items in the order of the flows array.
            val resultList = mutableListOf<ProfileListItem>()
            for (array in it) {
                resultList.addAll(array)
            }
            resultList
        }.collect(collector)
    }
}
