package com.telnevio.smartv3.ui.timezonepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

/**
 * Picks a city's time zone. Opened through {@link Builder}; a picked city comes back to the opener
 * in onActivityResult, as a list of {@link TimeZoneResult} under "data_list" ({@link #obtainResult}).
 * Cities already chosen (setSelected) are refused, and so is any pick once that many reach the
 * maximum (setMaxSelectCount).
 */
public class TimeZonePicker extends Activity {

	public static final String EXTRA_DATA_LIST = "data_list";
	private static final String EXTRA_TITLE = "title";
	private static final String EXTRA_SELECTED = "selected";
	private static final String EXTRA_MAX = "max";

	private final List<TimeZoneInfo> mZones = new ArrayList<>();

	public static List<TimeZoneResult> obtainResult(Intent data) {
		List<TimeZoneResult> results = data == null ? null : data.getParcelableArrayListExtra(EXTRA_DATA_LIST);
		return results == null ? Collections.<TimeZoneResult>emptyList() : results;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra(EXTRA_TITLE));
		final ArrayList<String> selected = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
		final int max = getIntent().getIntExtra(EXTRA_MAX, Integer.MAX_VALUE);
		List<String> names = new ArrayList<>();
		for (String id : TimeZone.getAvailableIDs()) {
			// Only "Region/City" ids name a city.
			if (id.indexOf('/') <= 0 || id.startsWith("Etc/") || id.startsWith("SystemV/")) continue;
			TimeZoneInfo info = new TimeZoneInfo(this, TimeZone.getTimeZone(id), null);
			mZones.add(info);
			names.add(info.getCityName() + "  " + info.getDisplayName());
		}
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener((parent, view, position, id) -> {
			TimeZoneInfo info = mZones.get(position);
			int count = selected == null ? 0 : selected.size();
			if (selected != null && selected.contains(info.getCityName()) || count >= max) {
				Toast.makeText(this, info.getCityName(), Toast.LENGTH_SHORT).show();
				return;
			}
			ArrayList<TimeZoneResult> results = new ArrayList<>();
			results.add(new TimeZoneResult(info));
			setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_DATA_LIST, results));
			finish();
		});
		setContentView(listView);
	}

	public static class Builder {
		private final Activity mActivity;
		private final Intent mIntent;

		public Builder(Activity activity) {
			mActivity = activity;
			mIntent = new Intent(activity, TimeZonePicker.class);
		}

		// Look settings of the picker's list; the plain list has no scrollbar track, bubble or
		// search icon to colour, and loads at once.
		public Builder hideScrollbar(boolean hide) {
			return this;
		}

		public Builder showTrack(boolean show) {
			return this;
		}

		public Builder searchIconColor(int color) {
			return this;
		}

		public Builder bubbleTextColor(int color) {
			return this;
		}

		public Builder setLoadingType(int type) {
			return this;
		}

		/** Only single choice (1) is asked for: a tap picks the city and closes the picker. */
		public Builder setChoiceMode(int mode) {
			return this;
		}

		public Builder setMaxSelectCount(int max) {
			mIntent.putExtra(EXTRA_MAX, max);
			return this;
		}

		public Builder setTitleText(String title) {
			mIntent.putExtra(EXTRA_TITLE, title);
			return this;
		}

		public Builder setSelected(List<String> cityNames) {
			mIntent.putStringArrayListExtra(EXTRA_SELECTED, new ArrayList<>(cityNames));
			return this;
		}

		public void showPickerForResult(int requestCode) {
			mActivity.startActivityForResult(mIntent, requestCode);
		}
	}
}
