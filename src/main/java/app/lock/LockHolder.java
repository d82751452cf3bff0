/*
 * Empty final class that declares no fields or methods, so it holds nothing.
 */
package app.lock;

public final class LockHolder {
}
