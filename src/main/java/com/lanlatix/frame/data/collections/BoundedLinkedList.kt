package com.lanlatix.frame.data.collections

import java.util.LinkedList

/** A linked list that keeps only the newest [maxSize] elements: adding past it drops the oldest. */
class BoundedLinkedList<E>(private val maxSize: Int) : LinkedList<E>() {
    override fun add(element: E): Boolean {
        super.add(element)
        while (size > maxSize) removeFirst()
        return true
    }
}
