/*
 * Empty final class with no fields or methods, holding no state or behaviour.
 */
package util.duration;

public final class MarkerGamma {
}
