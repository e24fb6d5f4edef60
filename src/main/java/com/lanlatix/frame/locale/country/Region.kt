package com.lanlatix.frame.locale.country

/**
 * Region codes the server gives users that the app checks for (two codes both count as Russia).
 */
enum class Region(val region: String) {
    RU("RU"),
    RU2("RU2"),
    CNA("CNA"),
}
