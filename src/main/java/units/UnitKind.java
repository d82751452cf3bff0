package units;

public class UnitKind extends Indexed {
    /**
     * This must be declared before the constants, because static initializers run in textual
     * order, giving GRAMS 0, METERS 1, OUNCES 2 and INCHES 3.
     */
    public static int counter = 0;

    public static UnitKind GRAMS = new UnitKind();
    public static UnitKind METERS = new UnitKind();
    public static UnitKind OUNCES = new UnitKind();
    public static UnitKind INCHES = new UnitKind();

    public static int getCounter() {
        return counter;
    }

    public UnitKind() {
        super(counter++);
    }
}
