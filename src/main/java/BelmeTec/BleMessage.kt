package BelmeTec

/**
 * One step the base connector performs on the GATT link, in order, one at a time: the next message
 * starts when the link reports the last one done.
 */
abstract class BleMessage
