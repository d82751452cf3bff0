/*
 * Empty marker interface, a Renderer subtype and so a Component2.
 */
package app.barcode.api;

public interface BitmapRenderer extends Renderer
{
}
