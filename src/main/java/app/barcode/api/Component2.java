/*
 * Empty root marker interface extended by Writer, Renderer, Sizer and SizedComponent.
 */
package app.barcode.api;

public interface Component2
{
}
