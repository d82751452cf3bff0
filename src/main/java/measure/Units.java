/*
 * Declares a final class with no fields or methods.
 */
package measure;

public final class Units {
}
