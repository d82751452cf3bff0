package units;

public class UnitKind extends Indexed {
    /**
     * This must be declared before the constants, because static initializers run in textual
     * order, giving POINTS 0, METRES 1, CENTIMETRES 2 and INCHES 3.
     */
    public static int counter = 0;

    public static UnitKind POINTS = new UnitKind();
    public static UnitKind METRES = new UnitKind();
    public static UnitKind CENTIMETRES = new UnitKind();
    public static UnitKind INCHES = new UnitKind();

    public static int getCounter() {
        return counter;
    }

    public UnitKind() {
        super(counter++);
    }
}
