/*
 * Extends MPAndroidChart's BarChartRenderer with seven bar looks, chosen by renderStyle, and draws
 * each highlight as a ring with a dashed line below it. drawDataSet feeds the bar buffer and
 * converts it to pixels. It then walks the buffer four floats per bar (left, top, right, bottom)
 * and hands each visible bar to one of the private draw helpers. The helpers share mutable state
 * with drawDataSet: stackIndex, stackTop, stackBottom and stackStep carry a position in a
 * repeating cycle from one bar to the next, so bars are drawn in buffer order. drawDataSet resets
 * stackIndex and stackStep for each data set. The setters change colors, style, sizes and cycle
 * length, and each takes effect on the next draw.
 */
package app.chart.renderer

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.blankj.utilcode.util.SizeUtils
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * The three constructor arguments go straight to BarChartRenderer, which owns mChart, mAnimator,
 * mViewPortHandler, the paints and mBarBuffers used below.
 */
class StyledBarRenderer(
    chart: BarDataProvider?,
    animator: ChartAnimator?,
    viewPortHandler: ViewPortHandler?
) : BarChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Pixel radius of the highlight marker ring; the dashed line starts at twice this value below
     * the content top.
     */
    private val radius = 10f

    /**
     * Reused for every shadow column so the shadow loop allocates no RectF per entry.
     */
    private val rect = RectF()
    fun setGradientColors(mColors: IntArray) {
        gradientColors = mColors
    }

    /**
     * Styles 1, 2, 3 and 5 read indices 0 and 1, and style 6 reads index 0. Style 4 reads two
     * colors per segment, so it needs 2 × stackCount entries. The default empty array would make
     * any of these indexings throw, so setGradientColors has to run before those styles draw.
     */
    private var gradientColors = IntArray(0)
    private var highlightColor = -0x1 // 白色
    private var capColor = -0x1 // 默认白色

    /**
     * Outer radius of the caps in styles 2 and 3; the inner disc is drawn smaller by ringWidth
     * (style 2) or by 4 px (style 3).
     */
    private var dotRadius = 10f     // 半径，可外部配置
    private val ringWidth = 2f      // 圆环宽度
    private val stemHalfWidth = 3f  // 细柱一半宽度

    /**
     * Selects a branch of the when in drawDataSet; values outside 0–6 match no branch, so bars are
     * not drawn.
     */
    private var renderStyle = 0

    fun setRenderStyle(style: Int) {
        renderStyle = style
    }

    /**
     * Two value-space points (x, y): (-0.425, boundMax) and (0.425, 0). Only the y entries,
     * indices 1 and 3, feed stackStep in style 4.
     */
    private var gradientBounds = floatArrayOf(-0.425f, 100f, 0.425f, 0f)

    fun setGradientBoundsMax(boundMax: Float) {
        gradientBounds = floatArrayOf(-0.425f, boundMax, 0.425f, 0f)
    }
    /**
     * Styles 4 and 6 move each bar's left edge this many pixels further left before drawing.
     */
    private var shaderInset = 1f

    fun setShaderInset(shaderInset: Float) {
        this.shaderInset = shaderInset
    }

    /**
     * Cycle length for style 4; a segment index that reaches this value starts a new bar.
     * stackIndex / stackCount divides by it, so it must be positive before style 4 draws a second
     * segment.
     */
    private var stackCount = 0
    private var stackStep = 0f

    fun setStackCount(count: Int) {
        stackCount = count
    }

    /**
     * Pixel extent of the last style-4 segment; the next segment in the same cycle uses stackTop
     * as its bottom.
     */
    private var stackTop = 0f
    private var stackBottom = 0f
    private var stackIndex = 0

    fun setDotRadius(px: Int) {
        dotRadius = px.toFloat()
    }

    fun setCapColor(color: Int) {
        capColor = color
    }

    fun setHighlightColor(color: Int) {
        highlightColor = color
    }

    /**
     * Replaces the library's per-data-set drawing so each bar can take a custom style, while
     * keeping its shadow, buffer, clipping and color logic.
     */
    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, i: Int) {
        stackIndex = 0
        // Recomputed per data set so the style-4 step follows the current bounds and viewport.
        stackStep = 0f

        val trans = mChart.getTransformer(dataSet.getAxisDependency())

        mBarBorderPaint.setColor(dataSet.getBarBorderColor())
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()))

        val drawBorder = dataSet.getBarBorderWidth() > 0f

        val phaseX = mAnimator.getPhaseX()
        val phaseY = mAnimator.getPhaseY()

        if (mChart.isDrawBarShadowEnabled()) {
            mShadowPaint.setColor(dataSet.getBarShadowColor())

            val barWidthHalf = mChart.getBarData().getBarWidth() / 2f

            // Only entries revealed so far by the X animation get a shadow; for example, 10
            // entries at phaseX 0.35 give ceil(3.5) = 4 columns.
            val count = (Math.ceil((dataSet.getEntryCount() * phaseX).toDouble())).toInt()
                .coerceAtMost(dataSet.getEntryCount())

            for (j in 0..<count) {
                val x = dataSet.getEntryForIndex(j).getX()

                // Only left and right matter for the bounds tests; top and bottom are overwritten
                // with the full content height after the transform.
                rect.left = x - barWidthHalf
                rect.right = x + barWidthHalf

                trans.rectValueToPixel(rect)

                // A column entirely left of the viewport is skipped. The first one starting beyond
                // the right edge ends the loop, because the entries are in ascending x order.
                if (!mViewPortHandler.isInBoundsLeft(rect.right))
                    continue

                if (!mViewPortHandler.isInBoundsRight(rect.left))
                    break

                // ✅ 使用 viewPortHandler 的可用高度覆盖整个绘图区域
                rect.top = mViewPortHandler.contentTop()
                rect.bottom = mViewPortHandler.contentBottom()

                // ✅ 从上到下完整填充背景
                c.drawRect(rect, mShadowPaint)
            }
        }

        // Without buffers nothing is drawn; the drawData, drawValues and drawExtras overrides call
        // initBuffers first to fill them.
        val barBuffers = mBarBuffers ?: return

        val buffer = barBuffers[i]
        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSet(i)
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()))
        buffer.setBarWidth(mChart.getBarData().getBarWidth())
        buffer.feed(dataSet)

        // After this call, the buffer holds pixel coordinates, four floats per bar, and j / 4 is
        // the bar's index within the data set.
        trans.pointValuesToPixel(buffer.buffer)

        // With one color the paint is set once; otherwise it is set for each bar from
        // dataSet.getColor(j / 4). drawGradientBar, drawInsetGradientBar and drawDotTopBar test
        // this color for 0 to draw a bar as transparent.
        val isSingleColor = dataSet.getColors().size == 1

        if (isSingleColor) {
            mRenderPaint.setColor(dataSet.getColor())
        }

        var j = 0
        var groupIndex = 0

        while (j < buffer.size()) {

            // buffer[j + 2] is the bar's right edge; a bar ending left of the viewport is skipped
            // without touching groupIndex.
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                j += 4
                continue
            }

            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
                break

            if (!isSingleColor) {
                mRenderPaint.setColor(dataSet.getColor(j / 4))
            }

            // These vertical shaders run from the bar's bottom to its top. Styles 1, 4, 5 and 6
            // replace the shader before drawing, so only styles 0, 2 and 3 show them.
            val gradient = dataSet.getGradientColor()
            if (gradient != null) {
                mRenderPaint.setShader(
                    LinearGradient(
                        buffer.buffer[j],
                        buffer.buffer[j + 3],
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        gradient.getStartColor(),
                        gradient.getEndColor(),
                        Shader.TileMode.MIRROR
                    )
                )
            }

            if (dataSet.getGradientColors() != null) {
                mRenderPaint.setShader(
                    LinearGradient(
                        buffer.buffer[j],
                        buffer.buffer[j + 3],
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        dataSet.getGradientColor(j / 4).getStartColor(),
                        dataSet.getGradientColor(j / 4).getEndColor(),
                        Shader.TileMode.MIRROR
                    )
                )
            }

            when (renderStyle) {
                0 -> {
                    c.drawRect(
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j + 3],
                        mRenderPaint
                    )
                    if (drawBorder) {
                        c.drawRect(
                            buffer.buffer[j],
                            buffer.buffer[j + 1],
                            buffer.buffer[j + 2],
                            buffer.buffer[j + 3],
                            mBarBorderPaint
                        )
                    }
                }
                1 -> {
                    drawGradientBar(
                        RectF(
                            buffer.buffer[j],
                            buffer.buffer[j + 1],
                            buffer.buffer[j + 2],
                            buffer.buffer[j + 3]
                        ),
                        gradientColors, mRenderPaint, c
                    )
                    if (drawBorder) drawGradientBar(
                        RectF(
                            buffer.buffer[j],
                            buffer.buffer[j + 1],
                            buffer.buffer[j + 2],
                            buffer.buffer[j + 3]
                        ),
                        gradientColors, mBarBorderPaint, c
                    )
                }

                // stackIndex is saved so the border pass redraws the same cycle position; without
                // the restore, the border call would advance the cycle a second time for the same
                // bar.
                2 -> {
                    val cycleIndex = stackIndex
                    drawCappedBar(RectF(
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j + 3]
                    ), gradientColors, mRenderPaint, c)
                    if (drawBorder) {
                        stackIndex = cycleIndex
                        drawCappedBar(RectF(
                            buffer.buffer[j],
                            buffer.buffer[j + 1],
                            buffer.buffer[j + 2],
                            buffer.buffer[j + 3]
                        ), gradientColors, mBarBorderPaint, c)
                    }
                }
                3 -> {
                    drawDotTopBar(RectF(
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j + 3]
                    ), gradientColors, mRenderPaint, c)
                    if (drawBorder) drawDotTopBar(RectF(
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j + 3]
                    ), gradientColors, mBarBorderPaint, c)
                }
                4 -> {
                    // stackStep is computed only while it is still 0, so the first style-4 bar of
                    // each data set fixes it for that set. pointValuesToPixel converts a copy of
                    // gradientBounds. The step is the pixel distance between y = boundMax
                    // and y = 0, e.g. 100 mapping to y 100 and 0 to y 500 gives 400.
                    if (stackStep == 0f) {
                        val bounds = gradientBounds.copyOf()
                        trans.pointValuesToPixel(bounds)
                        stackStep = bounds[3] - bounds[1]
                    }
                    // Index and top are both restored before the border pass so it draws over the
                    // same segment instead of stacking a new one above.
                    val segmentIndex = stackIndex
                    val segmentTop = stackTop
                    drawStackedSegment(RectF(
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j + 3]
                    ), gradientColors, mRenderPaint, c)
                    if (drawBorder) {
                        stackIndex = segmentIndex
                        stackTop = segmentTop
                        drawStackedSegment(RectF(
                            buffer.buffer[j],
                            buffer.buffer[j + 1],
                            buffer.buffer[j + 2],
                            buffer.buffer[j + 3]
                        ), gradientColors, mBarBorderPaint, c)
                    }
                }
                // The first bar takes gradientColors. Later bars take the IntArray stored as data
                // on entry groupIndex - 1, and fall back to gradientColors when that data is null.
                5 -> {
                    val barColors = if (groupIndex == 0) {
                        gradientColors
                    } else {
                        dataSet.getEntryForIndex(groupIndex - 1).getData() as IntArray? ?: gradientColors
                    }
                    drawGradientBar(RectF(
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j + 3]
                    ), barColors, mRenderPaint, c)
                    if (drawBorder) drawGradientBar(RectF(
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j + 3]
                    ), barColors, mBarBorderPaint, c)
                }
                6 -> {
                    val barColors = if (groupIndex == 0) {
                        gradientColors
                    } else {
                        dataSet.getEntryForIndex(groupIndex - 1).getData() as IntArray? ?: gradientColors
                    }
                    drawInsetGradientBar(RectF(
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j + 3]
                    ), barColors, mRenderPaint, c)
                    if (drawBorder) drawInsetGradientBar(RectF(
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j + 3]
                    ), barColors, mBarBorderPaint, c)
                }
            }

            // groupIndex rises only when j is a multiple of 8, so it advances every second bar.
            // For example, bar 0 uses gradientColors, bars 1 and 2 use entry 0's data, and bars 3
            // and 4 use entry 1's data.
            if (j % 8 == 0) {
                groupIndex++
            }

            j += 4
        }
    }

    /**
     * Keeps the library's rules for which highlights count and what bar range they cover, but
     * draws a custom marker in place of the highlight rectangle.
     */
    override fun drawHighlighted(canvas: Canvas?, indices: Array<Highlight>?) {
        val barData = mChart.getBarData()

        for (high in indices!!) {
            val set = barData.getDataSetByIndex(high.getDataSetIndex())
            if (set == null || !set.isHighlightEnabled()) continue

            val entry = set.getEntryForXValue(high.getX(), high.getY())
            if (!isInBoundsX(entry, set)) continue

            val trans = mChart.getTransformer(set.getAxisDependency())

            mHighlightPaint.color = set.getHighLightColor()
            mHighlightPaint.alpha = set.getHighLightAlpha()

            // For a stacked entry, the highlight spans the whole bar when full-bar highlighting is
            // on, and otherwise only the selected stack range. For a plain entry it spans from y
            // to 0.
            val isStack = high.getStackIndex() >= 0 && entry.isStacked()

            val y1: Float
            val y2: Float

            if (isStack) {
                if (mChart.isHighlightFullBarEnabled()) {
                    y1 = entry.getPositiveSum()
                    y2 = -entry.getNegativeSum()
                } else {
                    val range = entry.getRanges()[high.getStackIndex()]
                    y1 = range.from
                    y2 = range.to
                }
            } else {
                y1 = entry.getY()
                y2 = 0f
            }

            // Fills mBarRect in pixels; the marker below uses only its horizontal center and
            // always spans the full content height.
            prepareBarHighlight(entry.getX(), y1, y2, barData.getBarWidth() / 2f, trans)

            setHighlightDrawPos(high, mBarRect)

            drawHighlightMarker(canvas, mBarRect, mHighlightPaint)
        }
    }

    /** 在指定 RectF 中绘制高亮标记 */
    private fun drawHighlightMarker(canvas: Canvas?, rect: RectF, paint: Paint) {
        // Draws on mHighlightPaint, setting style, stroke width and path effect on every call, so
        // state left from one marker does not leak into the next.
        val centerX = rect.left + (rect.right - rect.left) / 2f
        // --- 1. 绘制空心小圆 ---
        paint.color = highlightColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = SizeUtils.dp2px(1f).toFloat()
        // A zero-length gap makes this dash pattern draw a continuous outline for the ring.
        paint.pathEffect = DashPathEffect(floatArrayOf(1f, 0f), 0f)
        paint.isAntiAlias = true

        canvas!!.drawCircle(centerX, mViewPortHandler.contentTop() + radius, radius - 2f, paint)

        // --- 2. 绘制虚线到内容区底部 ---
        paint.color = highlightColor
        paint.strokeWidth = SizeUtils.dp2px(1f).toFloat()
        paint.pathEffect = DashPathEffect(floatArrayOf(1f, 2f), 0f)
        // Starts at the bottom of the ring area (contentTop + 2 × radius) and runs to the content
        // bottom with 1 px on, 2 px off.
        canvas.drawLine(centerX, mViewPortHandler.contentTop() + radius*2, centerX, mViewPortHandler.contentBottom(), paint)
    }

    /**
     * Fills the bar with a diagonal gradient from gradientColors[0] at the top-left to
     * gradientColors[1] at the bottom-right.
     */
    private fun drawGradientBar(
        rect: RectF,
        gradientColors: IntArray,
        paint: Paint,
        canvas: Canvas
    ) {
        val top = rect.top
        val left = rect.left
        val right = rect.right
        val bottom = rect.bottom

        // A bar whose color is 0 gets a fully transparent shader, so its rectangle draws nothing
        // visible.
        if (paint.getColor() == 0) {
            paint.setShader(
                LinearGradient(
                    left,
                    top,
                    right,
                    bottom,
                    0x00000000,
                    0x00000000,
                    Shader.TileMode.CLAMP
                )
            )
            canvas.drawRect(left, top, right, bottom, paint)
        } else {
            paint.setShader(
                LinearGradient(
                    left,
                    top,
                    right,
                    bottom,
                    gradientColors[0],
                    gradientColors[1],
                    Shader.TileMode.CLAMP
                )
            )
            canvas.drawRect(left, top, right, bottom, paint)
        }
    }

    /**
     * Draws style 2: bars cycle through four cap looks, one per bar, tracked by stackIndex. Phases
     * 0 and 2 put a ring centered on the bar top; phases 1 and 3 put it one radius higher and add
     * a capColor stem from the top down to dotRadius above the bottom. Phases 0 and 1 fill the
     * ring with gradientColors[0], and phases 2 and 3 with gradientColors[1].
     */
    private fun drawCappedBar(rect: RectF, gradientColors: IntArray, paint: Paint, canvas: Canvas) {
        val top = rect.top
        val left = rect.left
        val right = rect.right
        val bottom = rect.bottom

        // 每 4 个循环重置索引
        if (stackIndex == 0 || stackIndex / 4 == 1)
            // With bars drawn in order, an index of 4 becomes 0, so six bars take phases 0, 1, 2,
            // 3, 0, 1.
            stackIndex = 0

        val centerX = left + (right - left) / 2


        // ✅ 检查坐标合法性，避免无效绘制
        val invalid = (top == bottom && bottom == mViewPortHandler.contentBottom())
        // A zero-height bar on the content bottom draws nothing but still uses up its phase, so
        // the bars after it keep their positions in the cycle.
        if (invalid) {
            stackIndex++
            return
        }

        // === 根据原始索引绘制 ===
        when (stackIndex) {
            0 -> {
                paint.color = capColor
                canvas.drawCircle(centerX, top, dotRadius, paint)
                paint.color = gradientColors[0]
                canvas.drawCircle(centerX, top, dotRadius - ringWidth, paint)
            }
            1 -> {
                paint.color = capColor
                canvas.drawCircle(centerX, top - dotRadius, dotRadius, paint)
                paint.color = gradientColors[0]
                canvas.drawCircle(centerX, top - dotRadius, dotRadius - ringWidth, paint)
                paint.color = capColor
                canvas.drawRect(centerX - stemHalfWidth, top, centerX + stemHalfWidth, bottom - dotRadius, paint)
            }
            2 -> {
                paint.color = capColor
                canvas.drawCircle(centerX, top, dotRadius, paint)
                paint.color = gradientColors[1]
                canvas.drawCircle(centerX, top, dotRadius - ringWidth, paint)
            }
            3 -> {
                paint.color = capColor
                canvas.drawCircle(centerX, top - dotRadius, dotRadius, paint)
                paint.color = gradientColors[1]
                canvas.drawCircle(centerX, top - dotRadius, dotRadius - ringWidth, paint)
                paint.color = capColor
                canvas.drawRect(centerX - stemHalfWidth, top, centerX + stemHalfWidth, bottom - dotRadius, paint)
            }

        }

        // 递增索引
        stackIndex++
    }


    /**
     * Draws style 4: each segment has the fixed height stackStep, whatever the bar's value, and
     * segments pile upward from the bottom of the bar that starts each cycle.
     */
    private fun drawStackedSegment(rect: RectF, gradientColors: IntArray, paint: Paint, canvas: Canvas) {
        val top = rect.top
        val left = rect.left - shaderInset
        val right = rect.right
        val bottom = rect.bottom

        // 首段或满一个周期时从柱底重新开始，其余段接在上一段之上
        if (stackIndex == 0 || stackIndex / stackCount == 1) {
            // For example, with stackCount 3, stackStep 40 and a first bottom of 500, the segments
            // fill 500–460, 460–420 and 420–380. Index 3 then gives 3 / 3 == 1, which starts over
            // at the next bar's bottom.
            stackBottom = bottom
            stackIndex = 0
        } else {
            stackBottom = stackTop
        }
        stackTop = stackBottom - stackStep

        // A zero-height bar still takes its slot in the pile, drawn transparent, so the segments
        // above it keep their positions.
        val invalid = (top == bottom)
        if (invalid) {
            paint.shader = LinearGradient(left, stackTop, right, stackBottom,
                0x00000000, 0x00000000, Shader.TileMode.CLAMP
            )
            canvas.drawRect(left, stackTop, right, stackBottom, paint)
        } else {
            // Segment k uses colors 2k and 2k + 1, a vertical gradient from the segment's top to
            // its bottom.
            paint.shader = LinearGradient(left, stackTop, right, stackBottom,
                gradientColors[stackIndex * 2], gradientColors[stackIndex*2 + 1], Shader.TileMode.CLAMP
            )
            canvas.drawRect(left, stackTop, right, stackBottom, paint)
        }

        stackIndex++
    }

    /**
     * Same as drawGradientBar except that the left edge moves by shaderInset and both gradient
     * stops are gradientColors[0], giving a solid fill.
     */
    private fun drawInsetGradientBar(rect: RectF, gradientColors: IntArray, paint: Paint, canvas: Canvas) {
        val top = rect.top
        val left = rect.left - shaderInset
        val right = rect.right
        val bottom = rect.bottom

        if (paint.getColor() == 0) {
            paint.setShader(
                LinearGradient(
                    left, top, right, bottom,
                    0x00000000, 0x00000000, Shader.TileMode.CLAMP
                )
            )
            canvas.drawRect(left, top, right, bottom, paint)
        } else {
            paint.setShader(
                LinearGradient(
                    left, top, right, bottom,
                    gradientColors[0], gradientColors[0], Shader.TileMode.CLAMP
                )
            )
            canvas.drawRect(left, top, right, bottom, paint)
        }
    }

    /**
     * Draws style 3: a capColor ring whose top touches the bar top. A bar with color 0 gets only
     * the ring, with a gradientColors[1] center. Any other bar gets a gradientColors[0] center and
     * an 8 px wide capColor stem from the ring's bottom down to the bar bottom.
     */
    private fun drawDotTopBar(rect: RectF, gradientColors: IntArray, paint: Paint, canvas: Canvas) {
        val top = rect.top
        val left = rect.left
        val right = rect.right
        val bottom = rect.bottom

        val centerX = left + (right - left) / 2f
        val stemWidth = 4f


        // The helper's own color changes would otherwise carry over to the next bar, where the
        // check for 0 relies on the data set's color.
        val barColor = paint.color
        if (paint.getColor() == 0) {
            paint.color = capColor
            canvas.drawCircle(centerX, top+ dotRadius, dotRadius, paint)
            paint.color = gradientColors[1]
            canvas.drawCircle(centerX, top+ dotRadius, dotRadius -4, paint)
        } else {
            paint.color = capColor
            canvas.drawCircle(centerX, top+ dotRadius, dotRadius, paint)

            paint.color = gradientColors[0]
            canvas.drawCircle(centerX, top+ dotRadius, dotRadius - stemWidth, paint)


            paint.color = capColor
            canvas.drawRect(centerX - stemWidth, top+ dotRadius*2, centerX + stemWidth, bottom , paint)
        }
        paint.color = barColor
    }

    // 缓冲区为空时先初始化，再交给父类绘制
    override fun drawData(canvas: Canvas?) {
        // Buffers are created here when missing or empty, because drawDataSet returns without
        // drawing when mBarBuffers is null.
        if (mBarBuffers == null || mBarBuffers.isEmpty()) {
            initBuffers()
        }
        super.drawData(canvas)
    }

    /**
     * Same buffer guard as drawData, applied before the library draws value labels.
     */
    override fun drawValues(canvas: Canvas?) {
        if (mBarBuffers == null || mBarBuffers.isEmpty()) {
            initBuffers()
        }
        super.drawValues(canvas)
    }

    /**
     * Same buffer guard again, so the extras pass also runs with buffers in place.
     */
    override fun drawExtras(canvas: Canvas?) {
        if (mBarBuffers == null || mBarBuffers.isEmpty()) {
            initBuffers()
        }
        super.drawExtras(canvas)
    }


}
