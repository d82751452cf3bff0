package chart

/**
 * The colours a details chart draws its bars with (from the first to the last, as a gradient).
 */
class ChartColors {
    var colors: IntArray = intArrayOf()
        private set

    fun setColors(vararg colors: Int) {
        this.colors = colors
    }
}
