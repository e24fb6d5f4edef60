package app.model

/**
 * A row of the mic-grab song lists: the user's song records, the song page's records and the
 * empty-list row. Abstract, not sealed, as the song page's Record lives in the eldevia data package.
 */
abstract class BaseRecord{}
