/*
 * Builds a lookup table from two-letter country codes to Country values, each carrying the same
 * code, an English display name, an international dial prefix with a leading plus sign, and a flag
 * image address. The table is built on first read rather than at class load, because every flag
 * address comes from App.instance.ossService.resolveUrl, which needs the application object to
 * exist. After that first read, every caller shares the same map instance and the same resolved
 * addresses. There is no order of calls to keep beyond reading the map only once the application
 * object is available.
 */
package com.lanlatix.weparty.account.login.countryselect.data

import com.lanlatix.weparty.App

/**
 * The lazy delegate uses Kotlin's default synchronized mode, so the initializer runs at most once
 * even when several threads read the map at the same time. The resolved flag addresses are cached
 * with the map and never recomputed. If the initializer throws, for example because App.instance
 * is not usable yet, no value is stored and the next read runs the whole initializer again. A
 * lookup such as countryCodes["KZ"] returns the Country built from "KZ", "Kazakhstan", "+7" and
 * the address resolved from "/national_flag/Kazakhstan.png". Lookups are case-sensitive, so "kz"
 * or an unknown code returns null.
 */
val countryCodes: Map<String, Country> by lazy {
    // Each pair is keyed by the same code that is passed as the Country's first argument, and new
    // entries should keep the two equal. Under hashMapOf, a later pair with a repeated key
    // silently replaces the earlier one. Iteration order follows hashing, not the order written
    // here, so a list shown to users must be sorted by the caller. Dial prefixes are not unique:
    // "+1" appears for CA, JM, BS and several more, so reverse lookup by prefix can match many
    // entries. Flag paths are written already percent-encoded, as in "Sri%20Lanka.png", and some
    // file names differ from the display name, such as "UAE.png".
    hashMapOf(
        "MA" to Country(
            "MA",
            "Morocco",
            "+212",
            App.instance.ossService.resolveUrl("/national_flag/Morocco.png")
        ),
        "PK" to Country(
            "PK",
            "Pakistan",
            "+92",
            App.instance.ossService.resolveUrl("/national_flag/Pakistan.png")
        ),
        "EG" to Country(
            "EG",
            "Egypt",
            "+20",
            App.instance.ossService.resolveUrl("/national_flag/Egypt.png")
        ),
        "BH" to Country(
            "BH",
            "Bahrain",
            "+973",
            App.instance.ossService.resolveUrl("/national_flag/Bahrain.png")
        ),
        "KW" to Country(
            "KW",
            "Kuwait",
            "+965",
            App.instance.ossService.resolveUrl("/national_flag/Kuwait.png")
        ),
        "OM" to Country(
            "OM",
            "Oman",
            "+968",
            App.instance.ossService.resolveUrl("/national_flag/Oman.png")
        ),
        "QA" to Country(
            "QA",
            "Qatar",
            "+974",
            App.instance.ossService.resolveUrl("/national_flag/Qatar.png")
        ),
        "SA" to Country(
            "SA",
            "Saudi Arabia",
            "+966",
            App.instance.ossService.resolveUrl("/national_flag/Saudi%20Arabia.png")
        ),
        "AE" to Country(
            "AE",
            "United Arab Emirates",
            "+971",
            App.instance.ossService.resolveUrl("/national_flag/UAE.png")
        ),
        "UA" to Country(
            "UA",
            "Ukraine",
            "+380",
            App.instance.ossService.resolveUrl("/national_flag/Ukraine.png")
        ),
        "EC" to Country(
            "EC",
            "Ecuador",
            "+593",
            App.instance.ossService.resolveUrl("/national_flag/Ecuador.png")
        ),
        "DZ" to Country(
            "DZ",
            "Algeria",
            "+213",
            App.instance.ossService.resolveUrl("/national_flag/Algeria.png")
        ),
        "VE" to Country(
            "VE",
            "Venezuela",
            "+58",
            App.instance.ossService.resolveUrl("/national_flag/Venezuela.png")
        ),
        "DO" to Country(
            "DO",
            "Dominican Republic",
            "+1",
            App.instance.ossService.resolveUrl("/national_flag/Dominica%20Rep.png")
        ),
        "VC" to Country(
            "VC",
            "Saint Vincent & the Grenadines",
            "+1",
            App.instance.ossService.resolveUrl("/national_flag/Saint%20Vincent.png")
        ),
        "DE" to Country(
            "DE",
            "Germany",
            "+49",
            App.instance.ossService.resolveUrl("/national_flag/Germany.png")
        ),
        "UZ" to Country(
            "UZ",
            "Uzbekistan",
            "+998",
            App.instance.ossService.resolveUrl("/national_flag/Uzbekistan.png")
        ),
        "UY" to Country(
            "UY",
            "Uruguay",
            "+598",
            App.instance.ossService.resolveUrl("/national_flag/Uruguay.png")
        ),
        "DK" to Country(
            "DK",
            "Denmark",
            "+45",
            App.instance.ossService.resolveUrl("/national_flag/Denmark.png")
        ),
        "DJ" to Country(
            "DJ",
            "Djibouti",
            "+253",
            App.instance.ossService.resolveUrl("/national_flag/Djibouti.png")
        ),
        "UG" to Country(
            "UG",
            "Uganda",
            "+256",
            App.instance.ossService.resolveUrl("/national_flag/Uganda.png")
        ),
        "ET" to Country(
            "ET",
            "Ethiopia",
            "+251",
            App.instance.ossService.resolveUrl("/national_flag/Ethiopia.png")
        ),
        "ES" to Country(
            "ES",
            "Spain",
            "+34",
            App.instance.ossService.resolveUrl("/national_flag/Spain.png")
        ),
        "ER" to Country(
            "ER",
            "Eritrea",
            "+291",
            App.instance.ossService.resolveUrl("/national_flag/Eritrea.png")
        ),
        "EE" to Country(
            "EE",
            "Estonia",
            "+372",
            App.instance.ossService.resolveUrl("/national_flag/Estonia.png")
        ),
        "TZ" to Country(
            "TZ",
            "Tanzania",
            "+255",
            App.instance.ossService.resolveUrl("/national_flag/Tanzania.png")
        ),
        "TT" to Country(
            "TT",
            "Trinidad & Tobago",
            "+1",
            App.instance.ossService.resolveUrl("/national_flag/Trinidad%20and%20Tobago.png")
        ),
        "GD" to Country(
            "GD",
            "Grenada",
            "+1",
            App.instance.ossService.resolveUrl("/national_flag/Grenada.png")
        ),
        "GE" to Country(
            "GE",
            "Georgia",
            "+995",
            App.instance.ossService.resolveUrl("/national_flag/Georgia.png")
        ),
        "GF" to Country(
            "GF",
            "French Guiana",
            "+594",
            App.instance.ossService.resolveUrl("/national_flag/French%20Guiana.png")
        ),
        "GA" to Country(
            "GA",
            "Gabon",
            "+241",
            App.instance.ossService.resolveUrl("/national_flag/Gabon.png")
        ),
        "FR" to Country(
            "FR",
            "France",
            "+33",
            App.instance.ossService.resolveUrl("/national_flag/France.png")
        ),
        "FJ" to Country(
            "FJ",
            "Fiji",
            "+679",
            App.instance.ossService.resolveUrl("/national_flag/Fiji.png")
        ),
        "FI" to Country(
            "FI",
            "Finland",
            "+358",
            App.instance.ossService.resolveUrl("/national_flag/Finland.png")
        ),
        "WS" to Country(
            "WS",
            "Samoa",
            "+685",
            App.instance.ossService.resolveUrl("/national_flag/Samoa.png")
        ),
        "GT" to Country(
            "GT",
            "Guatemala",
            "+502",
            App.instance.ossService.resolveUrl("/national_flag/Guatemala.png")
        ),
        "GR" to Country(
            "GR",
            "Greece",
            "+30",
            App.instance.ossService.resolveUrl("/national_flag/Greece.png")
        ),
        "GQ" to Country(
            "GQ",
            "Equatorial Guinea",
            "+240",
            App.instance.ossService.resolveUrl("/national_flag/Equatorial%20Guinea.png")
        ),
        "GP" to Country(
            "GP",
            "Guadeloupe",
            "+590",
            App.instance.ossService.resolveUrl("/national_flag/Guadeloupe.png")
        ),
        "GN" to Country(
            "GN",
            "Guinea",
            "+224",
            App.instance.ossService.resolveUrl("/national_flag/Guinea.png")
        ),
        "GM" to Country(
            "GM",
            "Gambia",
            "+220",
            App.instance.ossService.resolveUrl("/national_flag/Gambia.png")
        ),
        "GI" to Country(
            "GI",
            "Gibraltar",
            "+350",
            App.instance.ossService.resolveUrl("/national_flag/Gibraltar.png")
        ),
        "GH" to Country(
            "GH",
            "Ghana",
            "+233",
            App.instance.ossService.resolveUrl("/national_flag/Ghana.png")
        ),
        "RE" to Country(
            "RE",
            "Reunion",
            "+262",
            App.instance.ossService.resolveUrl("/national_flag/Reunion.png")
        ),
        "RO" to Country(
            "RO",
            "Romania",
            "+40",
            App.instance.ossService.resolveUrl("/national_flag/Romania.png")
        ),
        "AT" to Country(
            "AT",
            "Austria",
            "+43",
            App.instance.ossService.resolveUrl("/national_flag/Austria.png")
        ),
        "AR" to Country(
            "AR",
            "Argentina",
            "+54",
            App.instance.ossService.resolveUrl("/national_flag/Argentina.png")
        ),
        "AW" to Country(
            "AW",
            "Aruba",
            "+297",
            App.instance.ossService.resolveUrl("/national_flag/Aruba.png")
        ),
        "AU" to Country(
            "AU",
            "Australia",
            "+61",
            App.instance.ossService.resolveUrl("/national_flag/Australia.png")
        ),
        "AZ" to Country(
            "AZ",
            "Azerbaijan",
            "+994",
            App.instance.ossService.resolveUrl("/national_flag/Azerbaijan.png")
        ),
        "BA" to Country(
            "BA",
            "Bosnia & Herzegovina",
            "+387",
            App.instance.ossService.resolveUrl("/national_flag/Bosnia%20and%20Herzegovina.png")
        ),
        "PT" to Country(
            "PT",
            "Portugal",
            "+351",
            App.instance.ossService.resolveUrl("/national_flag/Portugal.png")
        ),
        "AD" to Country(
            "AD",
            "Andorra",
            "+376",
            App.instance.ossService.resolveUrl("/national_flag/Andorra.png")
        ),
        "PW" to Country(
            "PW",
            "Palau",
            "+680",
            App.instance.ossService.resolveUrl("/national_flag/Palau.png")
        ),
        "AG" to Country(
            "AG",
            "Antigua & Barbuda",
            "+1",
            App.instance.ossService.resolveUrl("/national_flag/Antigua%20and%20Barbuda.png")
        ),
        "AF" to Country(
            "AF",
            "Afghanistan",
            "+93",
            App.instance.ossService.resolveUrl("/national_flag/Afghanistan.png")
        ),
        "AL" to Country(
            "AL",
            "Albania",
            "+355",
            App.instance.ossService.resolveUrl("/national_flag/Albania.png")
        ),
        "AI" to Country(
            "AI",
            "Anguilla",
            "+1",
            App.instance.ossService.resolveUrl("/national_flag/Anguilla.png")
        ),
        "AO" to Country(
            "AO",
            "Angola",
            "+244",
            App.instance.ossService.resolveUrl("/national_flag/Angola.png")
        ),
        "PY" to Country(
            "PY",
            "Paraguay",
            "+595",
            App.instance.ossService.resolveUrl("/national_flag/Paraguay.png")
        ),
        "AM" to Country(
            "AM",
            "Armenia",
            "+374",
            App.instance.ossService.resolveUrl("/national_flag/Armenia.png")
        ),
        "BW" to Country(
            "BW",
            "Botswana",
            "+267",
            App.instance.ossService.resolveUrl("/national_flag/Botswana.png")
        ),
        "TG" to Country(
            "TG",
            "Togo",
            "+228",
            App.instance.ossService.resolveUrl("/national_flag/Togo.png")
        ),
        "BY" to Country(
            "BY",
            "Belarus",
            "+375",
            App.instance.ossService.resolveUrl("/national_flag/Belarus.png")
        ),
        "TD" to Country(
            "TD",
            "Chad",
            "+235",
            App.instance.ossService.resolveUrl("/national_flag/Chad.png")
        ),
        "BS" to Country(
            "BS",
            "Bahamas",
            "+1",
            App.instance.ossService.resolveUrl("/national_flag/Bahamas.png")
        ),
        "TK" to Country(
            "TK",
            "Tokelau",
            "+690",
            App.instance.ossService.resolveUrl("/national_flag/Tokelau.png")
        ),
        "BR" to Country(
            "BR",
            "Brazil",
            "+55",
            App.instance.ossService.resolveUrl("/national_flag/Brazil.png")
        ),
        "TJ" to Country(
            "TJ",
            "Tajikistan",
            "+992",
            App.instance.ossService.resolveUrl("/national_flag/Tajikistan.png")
        ),
        "BT" to Country(
            "BT",
            "Bhutan",
            "+975",
            App.instance.ossService.resolveUrl("/national_flag/Bhutan.png")
        ),
        "TH" to Country(
            "TH",
            "Thailand",
            "+66",
            App.instance.ossService.resolveUrl("/national_flag/Thailand.png")
        ),
        "TO" to Country(
            "TO",
            "Tonga",
            "+676",
            App.instance.ossService.resolveUrl("/national_flag/Tonga.png")
        ),
        "TN" to Country(
            "TN",
            "Tunisia",
            "+216",
            App.instance.ossService.resolveUrl("/national_flag/Tunisia.png")
        ),
        "TM" to Country(
            "TM",
            "Turkmenistan",
            "+993",
            App.instance.ossService.resolveUrl("/national_flag/Turkmenistan.png")
        ),
        "CA" to Country(
            "CA",
            "Canada",
            "+1",
            App.instance.ossService.resolveUrl("/national_flag/Canada.png")
        ),
        "TL" to Country(
            "TL",
            "East Timor",
            "+670",
            App.instance.ossService.resolveUrl("/national_flag/East%20Timor.png")
        ),
        "BZ" to Country(
            "BZ",
            "Belize",
            "+501",
            App.instance.ossService.resolveUrl("/national_flag/Belize.png")
        ),
        "TR" to Country(
            "TR",
            "Turkey",
            "+90",
            App.instance.ossService.resolveUrl("/national_flag/Turkey.png")
        ),
        "BF" to Country(
            "BF",
            "Burkina Faso",
            "+226",
            App.instance.ossService.resolveUrl("/national_flag/Burkina-faso.png")
        ),
        "BG" to Country(
            "BG",
            "Bulgaria",
            "+359",
            App.instance.ossService.resolveUrl("/national_flag/Bulgaria.png")
        ),
        "BI" to Country(
            "BI",
            "Burundi",
            "+257",
            App.instance.ossService.resolveUrl("/national_flag/Burundi.png")
        ),
        "ST" to Country(
            "ST",
            "Sao Tome & Principe",
            "+239",
            App.instance.ossService.resolveUrl("/national_flag/Sao%20Tome%20and%20Principe.png")
        ),
        "BB" to Country(
            "BB",
            "Barbados",
            "+1",
            App.instance.ossService.resolveUrl("/national_flag/Barbados.png")
        ),
        "SY" to Country(
            "SY",
            "Syria",
            "+963",
            App.instance.ossService.resolveUrl("/national_flag/Syria.png")
        ),
        "SZ" to Country(
            "SZ",
            "Swaziland",
            "+268",
            App.instance.ossService.resolveUrl("/national_flag/Swaziland.png")
        ),
        "BD" to Country(
            "BD",
            "Bangladesh",
            "+880",
            App.instance.ossService.resolveUrl("/national_flag/Bangladesh.png")
        ),
        "BE" to Country(
            "BE",
            "Belgium",
            "+32",
            App.instance.ossService.resolveUrl("/national_flag/Belgium.png")
        ),
        "BN" to Country(
            "BN",
            "Brunei Darussalam",
            "+673",
            App.instance.ossService.resolveUrl("/national_flag/Brunei.png")
        ),
        "BO" to Country(
            "BO",
            "Bolivia",
            "+591",
            App.instance.ossService.resolveUrl("/national_flag/Bolivia.png")
        ),
        "BJ" to Country(
            "BJ",
            "Benin",
            "+229",
            App.instance.ossService.resolveUrl("/national_flag/Benin.png")
        ),
        "BM" to Country(
            "BM",
            "Bermuda",
            "+1",
            App.instance.ossService.resolveUrl("/national_flag/Bermuda%20Is.png")
        ),
        "CZ" to Country(
            "CZ",
            "Czech Republic",
            "+420",
            App.instance.ossService.resolveUrl("/national_flag/Czech%20Republic.png")
        ),
        "SD" to Country(
            "SD",
            "Sudan",
            "+249",
            App.instance.ossService.resolveUrl("/national_flag/Sudan.png")
        ),
        "CY" to Country(
            "CY",
            "Cyprus",
            "+357",
            App.instance.ossService.resolveUrl("/national_flag/Cyprus.png")
        ),
        "SC" to Country(
            "SC",
            "Seychelles",
            "+248",
            App.instance.ossService.resolveUrl("/national_flag/Seychelles.png")
        ),
        "SE" to Country(
            "SE",
            "Sweden",
            "+46",
            App.instance.ossService.resolveUrl("/national_flag/Sweden.png")
        ),
        "CU" to Country(
            "CU",
            "Cuba",
            "+53",
            App.instance.ossService.resolveUrl("/national_flag/Cuba.png")
        ),
        "SG" to Country(
            "SG",
            "Singapore",
            "+65",
            App.instance.ossService.resolveUrl("/national_flag/Singapore.png")
        ),
        "SI" to Country(
            "SI",
            "Slovenia",
            "+386",
            App.instance.ossService.resolveUrl("/national_flag/Slovenia.png")
        ),
        "SL" to Country(
            "SL",
            "Sierra Leone",
            "+232",
            App.instance.ossService.resolveUrl("/national_flag/Sierra%20Leone.png")
        ),
        "SK" to Country(
            "SK",
            "Slovak Republic",
            "+421",
            App.instance.ossService.resolveUrl("/national_flag/Slovakia.png")
        ),
        "SN" to Country(
            "SN",
            "Senegal",
            "+221",
            App.instance.ossService.resolveUrl("/national_flag/Senegal.png")
        ),
        "SM" to Country(
            "SM",
            "San Marino",
            "+378",
            App.instance.ossService.resolveUrl("/national_flag/San%20Marino.png")
        ),
        "SR" to Country(
            "SR",
            "Suriname",
            "+597",
            App.instance.ossService.resolveUrl("/national_flag/Suriname.png")
        ),
        "RS" to Country(
            "RS",
            "Serbia",
            "+381",
            App.instance.ossService.resolveUrl("/national_flag/Serbia.png")
        ),
        "CG" to Country(
            "CG",
            "Congo",
            "+242",
            App.instance.ossService.resolveUrl("/national_flag/Congo.png")
        ),
        "CH" to Country(
            "CH",
            "Switzerland",
            "+41",
            App.instance.ossService.resolveUrl("/national_flag/Switzerland.png")
        ),
        "CR" to Country(
            "CR",
            "Costa Rica",
            "+506",
            App.instance.ossService.resolveUrl("/national_flag/Costa%20Rica.png")
        ),
        "CO" to Country(
            "CO",
            "Colombia",
            "+57",
            App.instance.ossService.resolveUrl("/national_flag/Colombia.png")
        ),
        "CM" to Country(
            "CM",
            "Cameroon",
            "+237",
            App.instance.ossService.resolveUrl("/national_flag/Cameroon.png")
        ),
        "CK" to Country(
            "CK",
            "Cook Islands",
            "+682",
            App.instance.ossService.resolveUrl("/national_flag/Cook%20Is.png")
        ),
        "CL" to Country(
            "CL",
            "Chile",
            "+56",
            App.instance.ossService.resolveUrl("/national_flag/Chile.png")
        ),
        "SB" to Country(
            "SB",
            "Solomon Islands",
            "+677",
            App.instance.ossService.resolveUrl("/national_flag/Solomon%20Is.png")
        ),
        "LV" to Country(
            "LV",
            "Latvia",
            "+371",
            App.instance.ossService.resolveUrl("/national_flag/Latvia.png")
        ),
        "LT" to Country(
            "LT",
            "Lithuania",
            "+370",
            App.instance.ossService.resolveUrl("/national_flag/Lithuania.png")
        ),
        "LY" to Country(
            "LY",
            "Libya",
            "+218",
            App.instance.ossService.resolveUrl("/national_flag/Libya.png")
        ),
        "LS" to Country(
            "LS",
            "Lesotho",
            "+266",
            App.instance.ossService.resolveUrl("/national_flag/Lesotho.png")
        ),
        "LR" to Country(
            "LR",
            "Liberia",
            "+231",
            App.instance.ossService.resolveUrl("/national_flag/Liberia.png")
        ),
        "MG" to Country(
            "MG",
            "Madagascar",
            "+261",
            App.instance.ossService.resolveUrl("/national_flag/Madagascar.png")
        ),
        "ML" to Country(
            "ML",
            "Mali",
            "+223",
            App.instance.ossService.resolveUrl("/national_flag/Mali.png")
        ),
        "MC" to Country(
            "MC",
            "Monaco",
            "+377",
            App.instance.ossService.resolveUrl("/national_flag/Monaco.png")
        ),
        "MD" to Country(
            "MD",
            "Moldova",
            "+373",
            App.instance.ossService.resolveUrl("/national_flag/Moldova.png")
        ),
        "MV" to Country(
            "MV",
            "Maldives",
            "+960",
            App.instance.ossService.resolveUrl("/national_flag/Maldives.png")
        ),
        "MU" to Country(
            "MU",
            "Mauritius",
            "+230",
            App.instance.ossService.resolveUrl("/national_flag/Mauritius.png")
        ),
        "MX" to Country(
            "MX",
            "Mexico",
            "+52",
            App.instance.ossService.resolveUrl("/national_flag/Mexico.png")
        ),
        "MW" to Country(
            "MW",
            "Malawi",
            "+265",
            App.instance.ossService.resolveUrl("/national_flag/Malawi.png")
        ),
        "MZ" to Country(
            "MZ",
            "Mozambique",
            "+258",
            App.instance.ossService.resolveUrl("/national_flag/Mozambique.png")
        ),
        "MY" to Country(
            "MY",
            "Malaysia",
            "+60",
            App.instance.ossService.resolveUrl("/national_flag/Malaysia.png")
        ),
        "MN" to Country(
            "MN",
            "Mongolia",
            "+976",
            App.instance.ossService.resolveUrl("/national_flag/Mongolia.png")
        ),
        "MM" to Country(
            "MM",
            "Myanmar Burma",
            "+95",
            App.instance.ossService.resolveUrl("/national_flag/Myanmar.png")
        ),
        "MQ" to Country(
            "MQ",
            "Martinique",
            "+596",
            App.instance.ossService.resolveUrl("/national_flag/Martinique.png")
        ),
        "MT" to Country(
            "MT",
            "Malta",
            "+356",
            App.instance.ossService.resolveUrl("/national_flag/Malta.png")
        ),
        "MS" to Country(
            "MS",
            "Montserrat",
            "+1",
            App.instance.ossService.resolveUrl("/national_flag/Montserrat%20%20Is.png")
        ),
        "NG" to Country(
            "NG",
            "Nigeria",
            "+234",
            App.instance.ossService.resolveUrl("/national_flag/Nigeria.png")
        ),
        "NI" to Country(
            "NI",
            "Nicaragua",
            "+505",
            App.instance.ossService.resolveUrl("/national_flag/Nicaragua.png")
        ),
        "NL" to Country(
            "NL",
            "Netherlands",
            "+31",
            App.instance.ossService.resolveUrl("/national_flag/Netherlands.png")
        ),
        "NA" to Country(
            "NA",
            "Namibia",
            "+264",
            App.instance.ossService.resolveUrl("/national_flag/Namibia.png")
        ),
        "NE" to Country(
            "NE",
            "Niger",
            "+227",
            App.instance.ossService.resolveUrl("/national_flag/Niger.png")
        ),
        "NZ" to Country(
            "NZ",
            "New Zealand",
            "+64",
            App.instance.ossService.resolveUrl("/national_flag/New%20Zealand.png")
        ),
        "NR" to Country(
            "NR",
            "Nauru",
            "+674",
            App.instance.ossService.resolveUrl("/national_flag/Nauru.png")
        ),
        "NP" to Country(
            "NP",
            "Nepal",
            "+977",
            App.instance.ossService.resolveUrl("/national_flag/Nepal.png")
        ),
        "NO" to Country(
            "NO",
            "Norway",
            "+47",
            App.instance.ossService.resolveUrl("/national_flag/Norway.png")
        ),
        "PL" to Country(
            "PL",
            "Poland",
            "+48",
            App.instance.ossService.resolveUrl("/national_flag/Poland.png")
        ),
        "PH" to Country(
            "PH",
            "Philippines",
            "+63",
            App.instance.ossService.resolveUrl("/national_flag/Philippines.png")
        ),
        "PE" to Country(
            "PE",
            "Peru",
            "+51",
            App.instance.ossService.resolveUrl("/national_flag/Peru.png")
        ),
        "PG" to Country(
            "PG",
            "Papua New Guinea",
            "+675",
            App.instance.ossService.resolveUrl("/national_flag/Papua%20New%20Guinea.png")
        ),
        "PA" to Country(
            "PA",
            "Panama",
            "+507",
            App.instance.ossService.resolveUrl("/national_flag/Panama.png")
        ),
        "ZA" to Country(
            "ZA",
            "South Africa",
            "+27",
            App.instance.ossService.resolveUrl("/national_flag/South%20Africa.png")
        ),
        "HN" to Country(
            "HN",
            "Honduras",
            "+504",
            App.instance.ossService.resolveUrl("/national_flag/Honduras.png")
        ),
        "HR" to Country(
            "HR",
            "Croatia",
            "+385",
            App.instance.ossService.resolveUrl("/national_flag/Croatia.png")
        ),
        "HT" to Country(
            "HT",
            "Haiti",
            "+509",
            App.instance.ossService.resolveUrl("/national_flag/Haiti.png")
        ),
        "HU" to Country(
            "HU",
            "Hungary",
            "+36",
            App.instance.ossService.resolveUrl("/national_flag/Hungary.png")
        ),
        "ZM" to Country(
            "ZM",
            "Zambia",
            "+260",
            App.instance.ossService.resolveUrl("/national_flag/Zambia.png")
        ),
        "ID" to Country(
            "ID",
            "Indonesia",
            "+62",
            App.instance.ossService.resolveUrl("/national_flag/Indonesia.png")
        ),
        "ZW" to Country(
            "ZW",
            "Zimbabwe",
            "+263",
            App.instance.ossService.resolveUrl("/national_flag/Zimbabwe.png")
        ),
        "IE" to Country(
            "IE",
            "Ireland",
            "+353",
            App.instance.ossService.resolveUrl("/national_flag/Ireland.png")
        ),
        "IL" to Country(
            "IL",
            "Israel",
            "+972",
            App.instance.ossService.resolveUrl("/national_flag/Israel.png")
        ),
        "IM" to Country(
            "IM",
            "Isle of Man",
            "+44",
            App.instance.ossService.resolveUrl("/national_flag/Isle%20of%20Man.png")
        ),
        "IN" to Country(
            "IN",
            "India",
            "+91",
            App.instance.ossService.resolveUrl("/national_flag/India.png")
        ),
        "IQ" to Country(
            "IQ",
            "Iraq",
            "+964",
            App.instance.ossService.resolveUrl("/national_flag/Iraq.png")
        ),
        "IR" to Country(
            "IR",
            "Iran",
            "+98",
            App.instance.ossService.resolveUrl("/national_flag/Iran.png")
        ),
        "YE" to Country(
            "YE",
            "Yemen",
            "+967",
            App.instance.ossService.resolveUrl("/national_flag/Yemen.png")
        ),
        "IS" to Country(
            "IS",
            "Iceland",
            "+354",
            App.instance.ossService.resolveUrl("/national_flag/Iceland.png")
        ),
        "IT" to Country(
            "IT",
            "Italy",
            "+39",
            App.instance.ossService.resolveUrl("/national_flag/Italy.png")
        ),
        "JP" to Country(
            "JP",
            "Japan",
            "+81",
            App.instance.ossService.resolveUrl("/national_flag/Japan.png")
        ),
        "JO" to Country(
            "JO",
            "Jordan",
            "+962",
            App.instance.ossService.resolveUrl("/national_flag/Jordan.png")
        ),
        "JM" to Country(
            "JM",
            "Jamaica",
            "+1",
            App.instance.ossService.resolveUrl("/national_flag/Jamaica.png")
        ),
        "KH" to Country(
            "KH",
            "Cambodia",
            "+855",
            App.instance.ossService.resolveUrl("/national_flag/Cambodia.png")
        ),
        "KG" to Country(
            "KG",
            "Kyrgyzstan",
            "+996",
            App.instance.ossService.resolveUrl("/national_flag/Kyrgyzstan.png")
        ),
        "KE" to Country(
            "KE",
            "Kenya",
            "+254",
            App.instance.ossService.resolveUrl("/national_flag/Kenya.png")
        ),
        "KP" to Country(
            "KP",
            "North Korea",
            "+850",
            App.instance.ossService.resolveUrl("/national_flag/North%20Korea.png")
        ),
        "KN" to Country(
            "KN",
            "Saint Kitts & Nevis",
            "+1",
            App.instance.ossService.resolveUrl("/national_flag/Saint%20Kitts%20and%20Nevis.png")
        ),
        "KZ" to Country(
            "KZ",
            "Kazakhstan",
            "+7",
            App.instance.ossService.resolveUrl("/national_flag/Kazakhstan.png")
        ),
        "LA" to Country(
            "LA",
            "Laos",
            "+856",
            App.instance.ossService.resolveUrl("/national_flag/Laos.png")
        ),
        "LB" to Country(
            "LB",
            "Lebanon",
            "+961",
            App.instance.ossService.resolveUrl("/national_flag/Lebanon.png")
        ),
        "LI" to Country(
            "LI",
            "Liechtenstein",
            "+423",
            App.instance.ossService.resolveUrl("/national_flag/Liechtenstein.png")
        ),
        "LK" to Country(
            "LK",
            "Sri Lanka",
            "+94",
            App.instance.ossService.resolveUrl("/national_flag/Sri%20Lanka.png")
        ),
    )
}
