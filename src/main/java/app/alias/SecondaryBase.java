package app.alias;

/** Base of ShimB. */
public class SecondaryBase {
}
