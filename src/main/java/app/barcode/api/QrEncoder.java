/*
 * Empty marker interface for a QR-specific Encoder, declaring no methods of its own.
 */
package app.barcode.api;

public interface QrEncoder extends Encoder
{
}
