package familydata

/**
 * The family seasons' config (family/getSeasonConfig); its callers read no field yet.
 */
class SeasonConfig
