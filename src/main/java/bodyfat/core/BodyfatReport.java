/*
 * Extends BodyfatBase without adding anything, giving the inherited fields a distinct type.
 */
package bodyfat.core;

public class BodyfatReport extends BodyfatBase {


}
