/*
 * Defines a ServerError built with the no-argument ServerError constructor, passing no message.
 */
package com.lanlatix.weparty.family.constant

import app.common.data.ServerError

class NotFamilyOwnerError : ServerError()
