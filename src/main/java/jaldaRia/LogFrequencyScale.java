package jaldaRia;

/**
 * 对数频率坐标系（对数频率 X 轴 + dB Y 轴）
 */
public class LogFrequencyScale {
    // -----------------------------
    // 1. Y轴：dB参数 (线性映射)
    // -----------------------------
    public float dbScale;      // Y轴缩放系数: height / -24.0 (对应 -12db 到 12db 的范围)
    /**
     * Derived in recalculate as dbScale * -12, i.e. height / 2; with height 240, +12 dB maps to y
     * 0 and -12 dB to y 240.
     */
    public float dbOffset;     // Y轴偏移量: 0db 所在的中心线

    // -----------------------------
    // 2. X轴：对数频率参数
    // -----------------------------
    public float logScale;   // X轴缩放系数: (width - 2*padding) / (log10(max) - log10(min))
    public float logOffset;  // X轴偏移量: padding - log10(min) * logScale

    // 最小频率 20 Hz
    public float minFreq = 20.0f;
    
    // 最大频率 22000 Hz
    public float maxFreq = 22000.0f;

    // -----------------------------
    // 3. 渲染区域参数
    // -----------------------------
    public float padding = 0.0f; // 左右边距
    public int width;  // 画布宽度
    public int height; // 画布高度

    public LogFrequencyScale(int width, int height) {
        this.width = width;
        this.height = height;
        // Uses the field defaults (20 Hz, 22000 Hz, padding 0), so those must already be set
        // before this call.
        this.recalculate();
    }

    /**
     * 根据频率范围和画布尺寸计算缩放系数
     */
    public final void recalculate() {
        // --- X轴 (对数频率) 计算 ---
        float logRange = (float) (Math.log10(maxFreq) - Math.log10(minFreq));
        
        // 有效绘图宽度 (减去左右边距)
        float drawWidth = width - (padding * 2);

        // logScale = 绘图宽度 / 对数频率范围
        this.logScale = drawWidth / logRange;

        // min_freq 精确映射到 x=padding
        this.logOffset = (float) (-Math.log10(minFreq) * logScale) + padding;

        // --- Y轴 (dB) 计算 ---
        // 范围是 -12db 到 +12db，中心线为 0db
        this.dbScale = height / -24.0f; // 负号是因为 Android Y轴向下增加
        // Example: height 240 gives dbScale -10 and dbOffset 120, so 0 dB lands at y 120.
        this.dbOffset = dbScale * -12.0f;  // 中心线位于高度的一半
    }

    /**
     * 将 dB 映射到 Y 坐标
     */
    public float dbToY(float db) {
        return db * dbScale + dbOffset;
    }

    /**
     * 设置边距，下一次重新计算时生效
     */
    public void setPadding(float padding) {
        this.padding = padding;
    }

    /**
     * 将频率(Hz) 映射到 X 坐标
     */
    public float freqToX(float freq) {
        // Freq must be positive; 0 gives -Infinity and a negative value gives NaN. Example: 20 Hz
        // maps to x = padding.
        return (float) (Math.log10(freq) * logScale) + logOffset;
    }

    /**
     * 批量处理数据
     * @param input 原始数据 [freq1, db1, freq2, db2, ...]
     * @return 映射后的 [x1, y1, x2, y2, ...]
     */
    public float[] mapData(float[] input) {
        int length = input.length;
        float[] output = new float[length];
        float maxValue = 0.0f;
        float minValue = 0.0f;
        // Input must hold whole pairs; an odd length reads past the end on the last yIndex.
        for (int i = 0; i < length; i += 2) {
            output[i] = freqToX(input[i]);
            int yIndex = i + 1;
            output[yIndex] = dbToY(input[yIndex]);
            maxValue = Math.max(maxValue, input[yIndex]);
            minValue = Math.min(minValue, input[yIndex]);
        }
        return output; 
    }

    // 设置频率范围，并限制在 20 Hz 到 22000 Hz 之间
    public void setRange(float min, float max) {
        // Only clamped against the limits, not against each other; equal values give a zero
        // logRange and an infinite logScale.
        this.minFreq = Math.max(min, 20.0f);
        this.maxFreq = Math.min(max, 22000.0f);
        recalculate();
    }
}
