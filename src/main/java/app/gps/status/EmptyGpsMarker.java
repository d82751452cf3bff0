/*
 * Empty final class with no members, fields or behaviour.
 */
package app.gps.status;

public final class EmptyGpsMarker {}
