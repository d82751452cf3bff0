/*
 * Empty marker interface between Writer and its subtypes Codec and QrEncoder.
 */
package app.barcode.api;

public interface Encoder extends Writer
{
}
