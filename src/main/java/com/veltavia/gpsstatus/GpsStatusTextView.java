/*
 * Colors its text by the GPS state reported by the shared GpsStatusMonitor. Start and searching
 * events show the unfixed color, a first fix shows the fixed color and a stop shows the closed
 * color; satellite counts are ignored. The three colors come from XML attributes, with app color
 * resources as defaults. The listener is added both during construction and on attach, and it is
 * removed on detach.
 */
package com.veltavia.gpsstatus;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.gps.status.GpsStatusListener;
import app.gps.status.GpsStatusMonitor;

public class GpsStatusTextView extends TextView {

	public Context context;

	public int colorClosed;
	public int colorFixed;
	public int colorUnFixed;

	public GpsStatusMonitor gpsMonitor;
	/**
	 * Each callback changes only the text color and leaves the text itself as it is.
	 */
	public GpsStatusListener gpsListener = new GpsStatusListener() {

		@Override
		public void onStart() {
			setTextColor(colorUnFixed);
		}

		@Override
		public void onStop() {
			setTextColor(colorClosed);
		}

		@Override
		public void onSearching() {
			setTextColor(colorUnFixed);
		}

		@Override
		public void onFirstFix() {
			setTextColor(colorFixed);
		}

		@Override
		public void onSatellitesChanged(int totalSatellite, int fixedSatellite) {

		}
	};

	public GpsStatusTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	/**
	 * Static readers of the colors resolved in initAttributes.
	 */
	public static int colorUnFixedOf(GpsStatusTextView view) {
		return view.colorUnFixed;
	}

	public static int colorFixedOf(GpsStatusTextView view) {
		return view.colorFixed;
	}

	public static int colorClosedOf(GpsStatusTextView view) {
		return view.colorClosed;
	}

	public GpsStatusTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs);
	}

	@RequiresApi(api = 21)
	public GpsStatusTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initAttributes(context, attrs);
	}

	public final void initAttributes(Context context, AttributeSet attrs) {
		this.context = context;

		// Load attributes
		final TypedArray a = context.obtainStyledAttributes(
				attrs, R.styleable.GpsStatusTextView, 0, 0);
		// The second argument applies when the attribute is absent: red for closed, green for
		// fixed and yellow for unfixed.
		colorClosed = a.getColor(R.styleable.GpsStatusTextView_colorClosed, getResources().getColor(R.color.gps_icon_red));
		colorFixed = a.getColor(R.styleable.GpsStatusTextView_colorFixed, getResources().getColor(R.color.gps_icon_green));
		colorUnFixed = a.getColor(R.styleable.GpsStatusTextView_colorUnFixed, getResources().getColor(R.color.gps_icon_yellow));
		a.recycle();


		gpsMonitor = GpsStatusMonitor.getInstance(context.getApplicationContext());
		// Registers before the view is attached, then asks the monitor to notify its listeners,
		// this one included.
		gpsMonitor.addListener(gpsListener);
		gpsMonitor.notifyListeners();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registers again once attached, after any detach has removed the listener, and notifies
		// once more.
		gpsMonitor.addListener(gpsListener);
		gpsMonitor.notifyListeners();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		gpsMonitor.removeListener(gpsListener);
	}

}
