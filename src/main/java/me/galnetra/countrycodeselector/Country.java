/*
 * Holds one selectable country entry: name, code, dial code, pinyin, search key, a single alias,
 * an alias list, name parts and an index label, all as public mutable fields with plain getters
 * and setters. Parcelable support lets an entry travel in a Bundle or Intent. writeToParcel and
 * the Parcel constructor must handle the fields in the same order.
 */
package me.galnetra.countrycodeselector;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Country implements Parcelable {
    public String name;
    public String pinyin;
    public List<String> aliases;
    public String alias;
    public String code;
    public String dialCode;
    public String searchKey;
    public List<String> nameParts;
    /** The table's label column (its index letter), set by CountryCodes. */
    public String label;


    public String getDialCode() {
        return dialCode;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getPinyin() {
        return pinyin;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<String> getNameParts() {
        return nameParts;
    }

    public String getName() {
        return name;
    }

    public void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setNameParts(List<String> nameParts) {
        this.nameParts = nameParts;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setAliases(List<String> aliases) {
        this.aliases = aliases;
    }

    public String getAlias() {
        return alias;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.dialCode);
        dest.writeString(this.pinyin);
        dest.writeString(this.searchKey);
        dest.writeString(this.alias);
        // A null list is written so that createStringArrayList reads it back as null, so null
        // lists survive the round trip.
        dest.writeStringList(this.nameParts);
        dest.writeStringList(this.aliases);
        dest.writeString(this.label);
    }

    /**
     * The platform looks up this static CREATOR field by name to rebuild instances and typed
     * arrays.
     */
    public static final Parcelable.Creator<Country> CREATOR = new Parcelable.Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel source) {
            return new Country(source);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    /**
     * Reads must follow exactly the order used in writeToParcel.
     */
    public Country(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
        this.dialCode = in.readString();
        this.pinyin = in.readString();
        this.searchKey = in.readString();
        this.alias = in.readString();
        this.nameParts = in.createStringArrayList();
        this.aliases = in.createStringArrayList();
        this.label = in.readString();
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public Country() {
    }
}
