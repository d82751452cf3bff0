package app.display;

/** The area a marker is drawn in. */
public class Viewport {
}
