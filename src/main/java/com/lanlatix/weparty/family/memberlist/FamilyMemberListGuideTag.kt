/*
 * Holds the tag shared by the guide page label and guide type.
 */
package com.lanlatix.weparty.family.memberlist

val familyMemberListGuideTag = "FamilyMemberListGuide"
