/*
 * An empty final class: no fields, no methods, no explicit constructor.
 */
package time.field;

public final class ChronoHelper86 {

}
