/*
 * Two cases for an empty visitors list: no data, network failure.
 */
package com.lanlatix.weparty.visitors.data

enum class VisitorsListErrorEmptyType {
    Empty, //空数据
    NetError, //网络错误
}
