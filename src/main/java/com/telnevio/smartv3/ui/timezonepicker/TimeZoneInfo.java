package com.telnevio.smartv3.ui.timezonepicker;

import android.content.Context;

import java.util.Locale;
import java.util.TimeZone;

/**
 * One time zone of the picker: its id ("Europe/London"), the city it is named after, its region and
 * its standard offset from GMT in milliseconds.
 */
public class TimeZoneInfo {

	private final String timeZoneId;
	private final String country;
	private final String cityName;
	private final String enCityName;
	private final String displayName;
	private final int rawoffset;

	/**
	 * A null cityName takes the city from the id: the part after the last '/', with '_' read as a
	 * space.
	 */
	public TimeZoneInfo(Context context, TimeZone timeZone, String cityName) {
		timeZoneId = timeZone.getID();
		int slash = timeZoneId.lastIndexOf('/');
		enCityName = timeZoneId.substring(slash + 1).replace('_', ' ');
		this.cityName = cityName != null ? cityName : enCityName;
		country = slash > 0 ? timeZoneId.substring(0, slash) : "";
		displayName = timeZone.getDisplayName(false, TimeZone.SHORT, Locale.getDefault());
		rawoffset = timeZone.getRawOffset();
	}

	public String getTimeZoneId() {
		return timeZoneId;
	}

	public String getCountry() {
		return country;
	}

	public String getCityName() {
		return cityName;
	}

	public String getEnCityName() {
		return enCityName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public int getRawoffset() {
		return rawoffset;
	}
}
