/*
 * Declares an empty final class with no members or constructors.
 */
package com.telnevio.smartv3.util.permission;

public final class PermissionUtils2 {

}
