/*
 * Carries an int index set at construction, public and mutable, with a getter.
 */
package units;

public class Indexed {
    public int index;

    public int getIndex() {
        return index;
    }

    public Indexed(int index) {
        this.index = index;
    }
}
