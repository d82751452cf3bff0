/*
 * Holds the input settings for a processing call as public fields with plain getters and setters.
 * Nothing is validated, so an out-of-range value reaches its reader unchanged.
 */
package com.app.sicbiaalg;

public class SicBiaAlgInInfJClass
{
    /**
     * channel and mode are bytes limited to -128 to 127; a cast from 200 gives 200 - 256 = -56.
     */
    public byte channel;
    public int sampleCount;
    public byte mode;
    public short gain;
    public short offset;
    public short threshold;
    public int timestamp;

    public void setSampleCount(int sampleCount) {
        this.sampleCount = sampleCount;
    }

    public int getSampleCount() {
        return sampleCount;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public byte getMode() {
        return mode;
    }

    public void setGain(short gain) {
        this.gain = gain;
    }

    public short getGain() {
        return gain;
    }

    public void setOffset(short offset) {
        this.offset = offset;
    }

    public short getOffset() {
        return offset;
    }

    public void setChannel(byte channel) {
        this.channel = channel;
    }

    public byte getChannel() {
        return channel;
    }

    public void setThreshold(short threshold) {
        this.threshold = threshold;
    }

    public short getThreshold() {
        return threshold;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getTimestamp() {
        return timestamp;
    }

    /**
     * The no-argument constructor leaves every field at zero, so set each needed value before the
     * object is used.
     */
    public SicBiaAlgInInfJClass() {}
}
