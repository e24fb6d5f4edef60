/*
 * Maps lowercase language code strings to enum constants, falling back to a default chosen by the
 * caller, or EN, when nothing matches.
 */
package com.lanlatix.frame.locale.language

enum class LanguageCode(val code: String) {
    ZH("zh"),
    EN("en"),
    AR("ar"),
    HI("hi"),
    TR("tr"),
    TH("th"),
    BN("bn"),
    VI("vi"),
    UR("ur"),
    IN("in"),
    ID("id"),
    TL("tl"),
    MS("ms"),
    PT("pt"),
    ES("es"),
    ;
    companion object {
        @JvmStatic
        fun getLanguageCodeBy(code: String, default: LanguageCode): LanguageCode {
            return findByCode(code, default)
        }
        fun findByCode(code: String, default: LanguageCode = EN): LanguageCode {
            // The match is exact and case-sensitive, so "EN" returns the default.
            return values().firstOrNull { it.code == code } ?: default
        }
    }
}
