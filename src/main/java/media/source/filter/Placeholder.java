/*
 * Empty final class marked Keep, with no fields or methods.
 */
package media.source.filter;

import app.annotation.Keep;

@Keep
public final class Placeholder {
}
