/*
 * One lazily created OperationManager serves every caller as the OperationService.
 */
package com.lanlatix.weparty.operation.manager

val operationManager: OperationService by lazy { OperationManager() }

fun operationService(): OperationService = operationManager
