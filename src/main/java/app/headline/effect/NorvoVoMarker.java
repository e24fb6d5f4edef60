/*
 * Declares an empty final class that has no fields, methods or state.
 */
package app.headline.effect;

public final class NorvoVoMarker {}
