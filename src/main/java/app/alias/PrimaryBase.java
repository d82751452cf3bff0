package app.alias;

/** Base of ShimA. */
public class PrimaryBase {
}
