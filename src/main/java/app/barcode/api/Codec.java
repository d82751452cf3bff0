/*
 * Empty marker interface narrowing Encoder, and through it Writer and Component2.
 */
package app.barcode.api;

public interface Codec extends Encoder
{
}
