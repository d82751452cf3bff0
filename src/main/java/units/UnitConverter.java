/*
 * Holds a square table of factors between the four UnitKind units and returns the factor for a
 * source and target pair; multiplying a value in the source unit by it gives the target unit. The
 * static initializer fills the table once, sized by UnitKind's counter.
 */
package units;

public class UnitConverter {
    public static double[][] factors;

    static {
        // Calling getCounter first initializes UnitKind, whose four constants leave the counter at
        // 4.
        int rows = UnitKind.getCounter();
        int cols = UnitKind.getCounter();
        factors = new double[rows][cols];
        factors[UnitKind.POINTS.getIndex()][UnitKind.POINTS.getIndex()] = 1;
        factors[UnitKind.METRES.getIndex()][UnitKind.METRES.getIndex()] = 1;
        factors[UnitKind.CENTIMETRES.getIndex()][UnitKind.CENTIMETRES.getIndex()] = 1;
        factors[UnitKind.INCHES.getIndex()][UnitKind.INCHES.getIndex()] = 1;

        factors[UnitKind.POINTS.getIndex()][UnitKind.METRES.getIndex()] = 0.00035277777778;
        factors[UnitKind.POINTS.getIndex()][UnitKind.CENTIMETRES.getIndex()] = 0.035277777778;
        factors[UnitKind.POINTS.getIndex()][UnitKind.INCHES.getIndex()] = 0.013888888889;

        factors[UnitKind.METRES.getIndex()][UnitKind.POINTS.getIndex()] = 2834.643;
        factors[UnitKind.METRES.getIndex()][UnitKind.CENTIMETRES.getIndex()] = 100;
        factors[UnitKind.METRES.getIndex()][UnitKind.INCHES.getIndex()] = 39.37;

        factors[UnitKind.CENTIMETRES.getIndex()][UnitKind.POINTS.getIndex()] = 28.34643;
        factors[UnitKind.CENTIMETRES.getIndex()][UnitKind.METRES.getIndex()] = 0.01;
        factors[UnitKind.CENTIMETRES.getIndex()][UnitKind.INCHES.getIndex()] = 0.3937;

        // Its reciprocal is POINTS to INCHES, 0.013888888889, which is 1/72.
        factors[UnitKind.INCHES.getIndex()][UnitKind.POINTS.getIndex()] = 72;
        factors[UnitKind.INCHES.getIndex()][UnitKind.METRES.getIndex()] = 0.0254;
        factors[UnitKind.INCHES.getIndex()][UnitKind.CENTIMETRES.getIndex()] = 2.54;
    }

    public static double convert(UnitKind source, UnitKind target) {
        // Source picks the row and target the column; a UnitKind built after this table has index
        // 4 or more and throws ArrayIndexOutOfBoundsException.
        return factors[source.getIndex()][target.getIndex()];
    }


}
