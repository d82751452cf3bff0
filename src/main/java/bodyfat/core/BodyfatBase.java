/*
 * Plain data holder with public numeric fields and ten string-to-string Hashtables, each created
 * empty for every instance. It has no methods, so subclasses and callers read and write the fields
 * directly. BodyfatNative and BodyfatReport both extend it.
 */
package bodyfat.core;

import java.util.Hashtable;

public class BodyfatBase {


    /**
     * Numeric fields start at zero and stay there until assigned.
     */
    public int intA;
    public int intB;
    public double dblA;
    public double dblB;
    public int intC;
    public double dblC;
    public int intD;
    public double dblD;
    public double dblE;
    public int intE;
    public double dblF;
    public double dblG;
    public double dblH;
    public double dblI;
    public double dblJ;
    public double dblK;
    public int intF;
    public double dblL;

    /**
     * Hashtable rejects null keys and values with a NullPointerException, so nothing may store
     * null in these tables.
     */
    public Hashtable<String, String> tableA = new Hashtable<String, String>();
    public Hashtable<String, String> tableB = new Hashtable<String, String>();
    public Hashtable<String, String> tableC = new Hashtable<String, String>();
    public Hashtable<String, String> tableD = new Hashtable<String, String>();
    public Hashtable<String, String> tableE = new Hashtable<String, String>();
    public Hashtable<String, String> tableF = new Hashtable<String, String>();
    public Hashtable<String, String> tableG = new Hashtable<String, String>();
    public Hashtable<String, String> tableH = new Hashtable<String, String>();
    public Hashtable<String, String> tableI = new Hashtable<String, String>();
    public Hashtable<String, String> tableJ = new Hashtable<String, String>();
}
