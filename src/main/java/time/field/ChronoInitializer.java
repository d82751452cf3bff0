/*
 * Offers a static initialize entry point whose body does nothing.
 */
package time.field;

public final class ChronoInitializer {
    public static void initialize() {
    }
}
