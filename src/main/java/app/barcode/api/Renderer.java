/*
 * Empty marker interface under Component2, extended by BitmapRenderer, declaring no methods.
 */
package app.barcode.api;

public interface Renderer extends Component2
{

}
