/*
 * Holds hour, minute and nanosecond values in public final fields and serves them through the
 * AbstractTimeValue getters.
 */
package time.field;

public final class TimeValue extends AbstractTimeValue {
    public final int hours;
    public final int minutes;
    public final long nanos;

    public TimeValue(int hours, int minutes, long nanos) {
        // Passes null to the superclass. The fields are stored as given, with no range check.
        super(null);
        this.hours = hours;
        this.minutes = minutes;
        this.nanos = nanos;
    }

    @Override
    public int getHours() {
        return hours;
    }

    @Override
    public int getMinutes() {
        return minutes;
    }

    @Override
    public long getNanos() {
        return nanos;
    }
}
