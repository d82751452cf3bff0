/*
 * Empty marker interface under Component2, parent of Encoder and so of Codec and QrEncoder.
 */
package app.barcode.api;

public interface Writer extends Component2
{
}
