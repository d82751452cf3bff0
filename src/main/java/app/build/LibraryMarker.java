/*
 * Empty final class with no fields or methods; it carries no state or behaviour.
 */
package app.build;

public final class LibraryMarker {
}
