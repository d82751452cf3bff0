/*
 * Declares a final class with no members; instances carry no data at all.
 */
package androidx.appcompat.widget;

public final class Illlo_2 {
}
