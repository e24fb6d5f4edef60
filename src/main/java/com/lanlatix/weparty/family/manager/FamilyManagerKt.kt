/*
 * Process-wide FamilyService, built as a FamilyManager only on first access.
 */
package com.lanlatix.weparty.family.manager

val familyManager: FamilyService by lazy {
    FamilyManager()
}
