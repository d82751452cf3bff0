/*
 * Holds one chart segment's value range, color and three optional texts as public mutable fields
 * with accessors. Each constructor fills a different subset, and any text it does not take stays
 * null. The two description setters return the segment so they can be chained, while the other
 * setters return void.
 */
package app.chart;

/**
 * A segment object: its value range, color and the description texts shown for it.
 */
public class Segment {
	// Segment description
	public String descriptionText;
	// Segment top description
	public String topDescription;
	// Segment color
	public int color;
	// Segment min value 
	public float minValue;
	// Segment max value 
	public float maxValue;
	// Some other text for description purpose
	public String customText;

	public Segment(float minValue, float maxValue, int color){
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.color = color;
	}
	public Segment(float minValue, float maxValue, String customText, String descriptionText, int color){
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.customText = customText;
		this.descriptionText = descriptionText;
		this.color = color;
	}
	public Segment(float minValue, float maxValue, String descriptionText, int color){
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.descriptionText = descriptionText;
		this.color = color;
	}
	/**
	 * Both bounds are set to -1 to stand for no range. A segment built with the real range -1 to
	 * -1 reads the same.
	 */
	public Segment(String customText, String descriptionText, int color){
		this.minValue = -1;
		this.maxValue = -1;
		this.customText = customText;
		this.descriptionText = descriptionText;
		this.color = color;
	}
	public int getColor() {
		return color;
	}
	public float getMaxValue() {
		return maxValue;
	}
	public void setMaxValue(float maxValue) {
		this.maxValue = maxValue;
	}
	public float getMinValue() {
		return minValue;
	}
	public String getDescription(){
		return descriptionText;
	}

	public void setColor(int color) {
		this.color = color;
	}
	public void setCustomText(String customText) {
		this.customText = customText;
	}
	public String getCustomText() {
		return customText;
	}
	public Segment setDescriptionText(String descriptionText) {
		this.descriptionText = descriptionText;
		return this;
	}
	public Segment setTopDescription(String topDescriptionText) {
		this.topDescription = topDescriptionText;
		return this;
	}

	public void setMinValue(float minValue) {
		this.minValue = minValue;
	}

	public String getTopDescription() {
		return topDescription;
	}

	/**
	 * Only the description, color and the two bounds are printed. topDescription and customText
	 * are left out.
	 */
	@Override
	public String toString() {
		return "Segment{" +
				"descriptionText='" + descriptionText + '\'' +
				", color=" + color +
				", minValue=" + minValue +
				", maxValue=" + maxValue +
				'}';
	}
}
