/*
 * Holds one chosen time zone's ID, country, city names, display text, raw offset, list id and
 * local flag, so it can be passed between Android components as a Parcelable. One constructor
 * fills it from a TimeZoneInfo, and the other rebuilds it from a Parcel that writeToParcel filled,
 * so both must keep the same field sequence.
 */
package com.telnevio.smartv3.ui.timezonepicker;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeZoneResult implements Parcelable {

	public String timeZoneId;
	public String country;
	public String cityName;
	public String enCityName;
	public String displayName;
	
	/**
	 * GMT offset
	 */
	public int rawoffset;
	
	public int id;
	
	public boolean local;

	/**
	 * Copies six values from the info object; id and local keep their defaults of 0 and false
	 * until setId and setLocal are called.
	 */
	public TimeZoneResult(TimeZoneInfo timeZoneInfo){
		timeZoneId = timeZoneInfo.getTimeZoneId();
		country = timeZoneInfo.getCountry();
		displayName  = timeZoneInfo.getDisplayName();
		cityName = timeZoneInfo.getCityName();
		rawoffset = timeZoneInfo.getRawoffset();
		enCityName = timeZoneInfo.getEnCityName();
	}
	
	public String getCityName() {
		return cityName;
	}

	public String getEnCityName() {
		return enCityName;
	}

	public void setCountry(String mCountry) {
		this.country = mCountry;
	}

	public int getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getTimeZoneId() {
		return timeZoneId;
	}
	
	public void setLocal(boolean local){
		this.local = local;
	}

	public void setId(int id){
		this.id = id;
	}
	
	public boolean isLocal() {
		return local;
	}

	public String getCountry() {
		return country;
	}

	public void setCityName(String mCityName) {
		this.cityName = mCityName;
	}
	
	public void setEnCityName(String mEnCityName) {
		this.enCityName = mEnCityName;
	}



	public void setTimeZoneId(String mTimeZoneId) {
		this.timeZoneId = mTimeZoneId;
	}

	public void setDisplayName(String mDisplayName) {
		this.displayName = mDisplayName;
	}
	
	public void setRawoffset(int mRawoffset) {
		this.rawoffset = mRawoffset;
	}

	public int getRawoffset() {
		return rawoffset;
	}

	@Override
	public int describeContents() {
		// Returns 0 because the written data holds no file descriptors, only strings and ints.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must match the reads in the Parcel constructor exactly.
		dest.writeString(country);
		dest.writeString(displayName);
		dest.writeString(timeZoneId);
		dest.writeString(cityName);
		// The offset sits between two strings, so the constructor's readInt must be at the same
		// position or every later field shifts.
		dest.writeInt(rawoffset);
		dest.writeString(enCityName);
		dest.writeInt(id);
		// The boolean is written as an int, 1 for true and 0 for false.
		dest.writeInt(local ? 1 : 0);
	}
	
	public static final Parcelable.Creator<TimeZoneResult> CREATOR = new Creator<TimeZoneResult>() {
		@Override
		public TimeZoneResult createFromParcel(Parcel source) {
			return new TimeZoneResult(source);
		}
		@Override
		public TimeZoneResult[] newArray(int size) {
			return new TimeZoneResult[size];
		}
	};
	
	/**
	 * Reads fields in the same order writeToParcel wrote them.
	 */
	public TimeZoneResult(Parcel source){
		this.country = source.readString();
		this.displayName = source.readString();
		this.timeZoneId = source.readString();
		this.cityName = source.readString();
		this.rawoffset = source.readInt();
		this.enCityName = source.readString();
		this.id = source.readInt();
		// Only 1 becomes true; any other int read here gives false.
		this.local = source.readInt() == 1;
	}
}
