package app.galdeto.data

/**
 * The room team PK pushes that PkRepository hands on as pending events: a PK was set up, started,
 * scored or cancelled. No code of the app reads their fields yet, so they carry none.
 */
class GaldeToSetupNotify

class GaldeToStartNotify

class GaldeToAddScoreNotify

class GaldeToCancelNotify
