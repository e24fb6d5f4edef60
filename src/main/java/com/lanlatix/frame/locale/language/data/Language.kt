package com.lanlatix.frame.locale.language.data

import java.util.Locale

/**
 * The languages the app can show: the code sent to the server and the locale the UI uses.
 */
enum class Language(val code: String, val locale: Locale) {
    AR("ar", Locale("ar")),
    BN("bn", Locale("bn")),
    EN("en", Locale.ENGLISH),
    ES("es", Locale("es")),
    HI("hi", Locale("hi")),
    ID("id", Locale("id")),
    KK("kk", Locale("kk")),
    KY("ky", Locale("ky")),
    MS("ms", Locale("ms")),
    PT("pt", Locale("pt")),
    RU("ru", Locale("ru")),
    TA("ta", Locale("ta")),
    TE("te", Locale("te")),
    TG("tg", Locale("tg")),
    TH("th", Locale("th")),
    TK("tk", Locale("tk")),
    TL("tl", Locale("tl")),
    TR("tr", Locale("tr")),
    UR("ur", Locale("ur")),
    UZ("uz", Locale("uz")),
    VI("vi", Locale("vi")),
    ZH("zh", Locale.SIMPLIFIED_CHINESE),
    ZH_TW("zh_TW", Locale.TRADITIONAL_CHINESE);

    /** The language's name as the language list shows it, written in that language. */
    val desc: String
        get() = when (this) {
            AR -> "العربية"
            BN -> "বাংলা"
            EN -> "English"
            ES -> "Español"
            HI -> "हिन्दी"
            ID -> "Bahasa Indonesia"
            KK -> "Қазақ тілі"
            KY -> "Кыргызча"
            MS -> "Bahasa Melayu"
            PT -> "Português"
            RU -> "Русский"
            TA -> "தமிழ்"
            TE -> "తెలుగు"
            TG -> "Тоҷикӣ"
            TH -> "ไทย"
            TK -> "Türkmençe"
            TL -> "Filipino"
            TR -> "Türkçe"
            UR -> "اردو"
            UZ -> "Oʻzbekcha"
            VI -> "Tiếng Việt"
            ZH -> "简体中文"
            ZH_TW -> "繁體中文"
        }

    companion object {
        /** The language of [locale]: zh outside CN is ZH_TW; an unknown language is EN. */
        fun ofLocale(locale: Locale): Language {
            if (locale.language == "zh") return if (locale.country.equals("CN", true)) ZH else ZH_TW
            return entries.firstOrNull { it.locale.language == locale.language } ?: EN
        }
    }
}
