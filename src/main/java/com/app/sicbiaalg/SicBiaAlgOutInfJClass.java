/*
 * Carries the results of one processing pass as a flat record of byte codes, short scalar
 * measures, an int timestamp and several short sample arrays. Each value is exposed both as a
 * public field and through a one-line getter and setter. Nothing here computes, checks or copies:
 * a producer fills the fields and readers pull them back out, so the values mean only what the
 * producer wrote. Fields left unset read as 0 or null.
 */
package com.app.sicbiaalg;

public class SicBiaAlgOutInfJClass {
    /**
     * The byte fields hold -128 to 127 only; an int code must be cast, so 130 becomes 130 - 256 =
     * -126, and a reader wanting 0 to 255 masks with 0xFF, which turns -126 back into 130.
     */
    public byte sampleRate;
    public byte channelCount;
    public byte filterMode;
    public byte gainMode;
    public byte calibrationFlag;
    public byte signalIndex;
    public byte polarity;
    public byte operatingMode;
    public byte rangeCode;
    public byte frameCount;
    public byte ledCurrent;
    public byte stateCode;
    public byte statusFlags;
    public byte deviceCode;
    public byte checksum;
    /**
     * version and batteryLevel are short while the codes above are byte; changing either type
     * changes the setter signature that callers compile against.
     */
    public short version;
    public short batteryLevel;
    /**
     * timestamp is a signed int: a long cast down keeps only its low 32 bits, so 2147483648L reads
     * back as -2147483648.
     */
    public int timestamp;
    /**
     * Each sample array keeps the reference its setter received, with no copy and no length check;
     * null is allowed, and arrays of different lengths can sit side by side.
     */
    public short[] rawSamples;
    public short[] filteredSamples;
    public short[] smoothedSamples;
    public short[] residualSamples;
    public short[] voltageSamples;
    public short[] envelopeSamples;
    public short[] harmonicSamples;
    public short[] spectrumSamples;
    /**
     * The short measures from here to phaseAngle are independent; setting amplitude, for example,
     * leaves peakValue and baseline untouched.
     */
    public short segmentIndex;
    public short quality;
    public short signalLevel;
    public short rmsValue;
    public short energy;
    public short peakValue;
    public short baseline;
    public short amplitude;
    public short offsetValue;
    public short dcOffset;
    public short threshold;
    public short noiseLevel;
    public short variance;
    public short phaseAngle;
    /**
     * These last three arrays follow the same rule as the sample arrays above: null by default and
     * kept by reference.
     */
    public short[] pulseSamples;
    public short[] beatSamples;
    public short[] rrSamples;

    /**
     * Every accessor below is a single assignment or return with no side effects, so a getter
     * called before its setter yields the field default, 0 or null.
     */
    public void setSampleRate(byte sampleRate) { this.sampleRate = sampleRate; }
    public byte getSampleRate() { return sampleRate; }

    public void setChannelCount(byte channelCount) { this.channelCount = channelCount; }
    public byte getChannelCount() { return channelCount; }

    public void setFilterMode(byte filterMode) { this.filterMode = filterMode; }
    public byte getFilterMode() { return filterMode; }

    public void setGainMode(byte gainMode) { this.gainMode = gainMode; }
    public byte getGainMode() { return gainMode; }

    public void setCalibrationFlag(byte calibrationFlag) { this.calibrationFlag = calibrationFlag; }
    public byte getCalibrationFlag() { return calibrationFlag; }

    public void setSignalIndex(byte signalIndex) { this.signalIndex = signalIndex; }
    public byte getSignalIndex() { return signalIndex; }

    public void setPolarity(byte polarity) { this.polarity = polarity; }
    public byte getPolarity() { return polarity; }

    public void setOperatingMode(byte operatingMode) { this.operatingMode = operatingMode; }
    public byte getOperatingMode() { return operatingMode; }

    public void setRangeCode(byte rangeCode) { this.rangeCode = rangeCode; }
    public byte getRangeCode() { return rangeCode; }

    public void setFrameCount(byte frameCount) { this.frameCount = frameCount; }
    public byte getFrameCount() { return frameCount; }

    public void setLedCurrent(byte ledCurrent) { this.ledCurrent = ledCurrent; }
    public byte getLedCurrent() { return ledCurrent; }

    public void setStateCode(byte stateCode) { this.stateCode = stateCode; }
    public byte getStateCode() { return stateCode; }

    public void setStatusFlags(byte statusFlags) { this.statusFlags = statusFlags; }
    public byte getStatusFlags() { return statusFlags; }

    public void setDeviceCode(byte deviceCode) { this.deviceCode = deviceCode; }
    public byte getDeviceCode() { return deviceCode; }

    /**
     * setChecksum stores whatever byte it is given; nothing in this class computes it or compares
     * it with the other fields.
     */
    public void setChecksum(byte checksum) { this.checksum = checksum; }
    public byte getChecksum() { return checksum; }

    public void setVersion(short version) { this.version = version; }
    public short getVersion() { return version; }

    public void setBatteryLevel(short batteryLevel) { this.batteryLevel = batteryLevel; }
    public short getBatteryLevel() { return batteryLevel; }

    public void setTimestamp(int timestamp) { this.timestamp = timestamp; }
    public int getTimestamp() { return timestamp; }

    /**
     * Because the reference is kept, a producer that refills one buffer on each pass changes data
     * already handed out; pass a fresh array per record if results must stay apart.
     */
    public void setRawSamples(short[] rawSamples) { this.rawSamples = rawSamples; }
    /**
     * Returns the same array object on each call, so a reader that edits elements alters what
     * every later getRawSamples call sees.
     */
    public short[] getRawSamples() { return rawSamples; }

    public void setFilteredSamples(short[] filteredSamples) { this.filteredSamples = filteredSamples; }
    public short[] getFilteredSamples() { return filteredSamples; }

    public void setSmoothedSamples(short[] smoothedSamples) { this.smoothedSamples = smoothedSamples; }
    public short[] getSmoothedSamples() { return smoothedSamples; }

    public void setResidualSamples(short[] residualSamples) { this.residualSamples = residualSamples; }
    public short[] getResidualSamples() { return residualSamples; }

    public void setVoltageSamples(short[] voltageSamples) { this.voltageSamples = voltageSamples; }
    public short[] getVoltageSamples() { return voltageSamples; }

    public void setEnvelopeSamples(short[] envelopeSamples) { this.envelopeSamples = envelopeSamples; }
    public short[] getEnvelopeSamples() { return envelopeSamples; }

    public void setHarmonicSamples(short[] harmonicSamples) { this.harmonicSamples = harmonicSamples; }
    public short[] getHarmonicSamples() { return harmonicSamples; }

    public void setSpectrumSamples(short[] spectrumSamples) { this.spectrumSamples = spectrumSamples; }
    public short[] getSpectrumSamples() { return spectrumSamples; }

    public void setSegmentIndex(short segmentIndex) { this.segmentIndex = segmentIndex; }
    public short getSegmentIndex() { return segmentIndex; }

    public void setQuality(short quality) { this.quality = quality; }
    public short getQuality() { return quality; }

    public void setSignalLevel(short signalLevel) { this.signalLevel = signalLevel; }
    public short getSignalLevel() { return signalLevel; }

    public void setRmsValue(short rmsValue) { this.rmsValue = rmsValue; }
    public short getRmsValue() { return rmsValue; }

    public void setEnergy(short energy) { this.energy = energy; }
    public short getEnergy() { return energy; }

    public void setPeakValue(short peakValue) { this.peakValue = peakValue; }
    public short getPeakValue() { return peakValue; }

    public void setBaseline(short baseline) { this.baseline = baseline; }
    public short getBaseline() { return baseline; }

    public void setAmplitude(short amplitude) { this.amplitude = amplitude; }
    public short getAmplitude() { return amplitude; }

    public void setOffsetValue(short offsetValue) { this.offsetValue = offsetValue; }
    public short getOffsetValue() { return offsetValue; }

    public void setDcOffset(short dcOffset) { this.dcOffset = dcOffset; }
    public short getDcOffset() { return dcOffset; }

    /**
     * This threshold belongs to the output record and is separate from the threshold in
     * SicBiaAlgInInfJClass; copying one into the other is up to the caller.
     */
    public void setThreshold(short threshold) { this.threshold = threshold; }
    public short getThreshold() { return threshold; }

    public void setNoiseLevel(short noiseLevel) { this.noiseLevel = noiseLevel; }
    public short getNoiseLevel() { return noiseLevel; }

    public void setVariance(short variance) { this.variance = variance; }
    public short getVariance() { return variance; }

    public void setPhaseAngle(short phaseAngle) { this.phaseAngle = phaseAngle; }
    public short getPhaseAngle() { return phaseAngle; }

    public void setPulseSamples(short[] pulseSamples) { this.pulseSamples = pulseSamples; }
    public short[] getPulseSamples() { return pulseSamples; }

    public void setBeatSamples(short[] beatSamples) { this.beatSamples = beatSamples; }
    public short[] getBeatSamples() { return beatSamples; }

    public void setRrSamples(short[] rrSamples) { this.rrSamples = rrSamples; }
    public short[] getRrSamples() { return rrSamples; }
}
