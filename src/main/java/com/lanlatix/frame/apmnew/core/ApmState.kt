/*
 * Lists three states, in ordinal order IDLE, INITIALIZED, then STARTED.
 */
package com.lanlatix.frame.apmnew.core

enum class ApmState {
    IDLE,
    INITIALIZED,
    STARTED
}
