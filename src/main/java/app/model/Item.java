/*
 * Plain data holder pairing an int type code with a label and a description, all public and
 * mutable.
 */
package app.model;

public class Item {

    public int typeCode;
    public String label;
    public String description;

    public Item(int typeCode, String label, String description) {
        this.typeCode = typeCode;
        this.label = label;
        this.description = description;
    }

}
