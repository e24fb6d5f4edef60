/*
 * An open subclass of MultiTypeAdapter that adds no members of its own.
 */
package com.lanlatix.weparty.commonui.recycleview.adapter

import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter

open class DefaultListAdapter : MultiTypeAdapter()
