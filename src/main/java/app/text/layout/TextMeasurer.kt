/*
 * Measures a text lazily and caches each result: its boring-layout metrics, its intrinsic
 * single-line width and the width of its widest span between line break opportunities. Each
 * property computes its value on first read and stores it. The intrinsic width prefers the metrics
 * width and otherwise measures the whole transformed text. The maximum line width scans the break
 * opportunities, keeps the ten longest spans by character count and measures only those.
 */
package app.text.layout

import android.text.BoringLayout
import android.text.Layout
import android.text.TextPaint
import java.text.BreakIterator
import java.util.PriorityQueue

internal class TextMeasurer(
  private val text: CharSequence,
  private val textPaint: TextPaint,
  private val textDirectionHeuristic: Int
) {
  /**
   * A separate flag is needed because null is a valid result and so cannot mark the metrics as not
   * yet computed.
   */
  private var metricsResolved = false
  private var metrics: BoringLayout.Metrics? = null
  private var transformedText: CharSequence? = null
  /**
   * NaN marks both widths as not yet computed, so any real value, including 0, is cached.
   */
  private var intrinsicWidth = Float.NaN
  private var maxLineWidth = Float.NaN

  val metricsValue: BoringLayout.Metrics?
    get() {
      if (!metricsResolved) {
        val direction = TextDirectionResolver.resolve(textDirectionHeuristic)
        metrics = BoringMetricsFactory.createMetrics(text, textPaint, direction)
        metricsResolved = true
      }
      return metrics
    }

  val intrinsicWidthValue: Float
    get() {
      if (!intrinsicWidth.isNaN()) return intrinsicWidth
      val computed = computeIntrinsicWidth()
      intrinsicWidth = computed
      return computed
    }

  val maxLineWidthValue: Float
    get() {
      if (!maxLineWidth.isNaN()) return maxLineWidth
      val computed = computeMaxLineWidth()
      maxLineWidth = computed
      return computed
    }

  private fun computeIntrinsicWidth(): Float {
    // Missing metrics give -1, which sends the calculation to the measuring branch.
    val min = metricsValue?.width?.toFloat() ?: -1f
    // For example, a metrics width of 120 is used as it is, while a measured 87.2 is rounded up to
    // 88.
    val raw = when {
      min >= 0f -> min
      else -> kotlin.math.ceil(measureLineWidth()).toFloat()
    }
    // Some texts need half a pixel more to avoid an unwanted line break.
    return if (TextTransformHelper.needsExtraPadding(raw, text, textPaint)) raw + 0.5f else raw
  }

  // Keeps the longest spans between line break opportunities and returns the widest of them.
  private fun computeMaxLineWidth(): Float {
    val breakIterator = BreakIterator
      .getLineInstance(textPaint.textLocale)
      .apply { setText(CharSequenceSlice(text, 0, text.length)) }

    // The comparator orders spans by ascending character count, so the head of the queue is the
    // shortest span kept.
    val topLongestLines = PriorityQueue<LineSpan>(TOP_LONGEST_LINES_LIMIT) { l1, l2 ->
      compareLineLengths(l1, l2)
    }

    var start = 0
    var end = breakIterator.next()

    while (end != BreakIterator.DONE) {
      when {
        topLongestLines.size < TOP_LONGEST_LINES_LIMIT -> topLongestLines.add(LineSpan(start, end))
        // A span replaces the head only when it is strictly longer, so a span of equal length
        // leaves the earlier one in place.
        topLongestLines.peek()?.let { it.end - it.start < end - start } == true -> {
          topLongestLines.poll()
          topLongestLines.add(LineSpan(start, end))
        }
      }
      start = end
      end = breakIterator.next()
    }

    // With empty text the first next() returns DONE, so the queue stays empty and the result is 0.
    if (topLongestLines.isEmpty()) return 0f

    // Character count only selects the candidates; the pixel width of each kept span decides the
    // result.
    return topLongestLines.maxOf { lineSpan ->
      measureLineWidth(lineSpan.start, lineSpan.end)
    }
  }

  private fun compareLineLengths(l1: LineSpan, l2: LineSpan): Int =
    (l1.end - l1.start) - (l2.end - l2.start)

  /**
   * Only the transformed result is cached. When the transform is disabled, the original text is
   * returned on every call.
   */
  private fun getTransformedText(): CharSequence =
    transformedText ?: when {
      TextTransformHelper.isTransformEnabled() -> TextTransformHelper.transform(text)
        .also { transformedText = it }

      else -> text
    }

  private fun measureLineWidth(
    start: Int = 0,
    end: Int = getTransformedText().length
  ): Float =
    Layout.getDesiredWidth(getTransformedText(), start, end, textPaint)

  private companion object {
    const val TOP_LONGEST_LINES_LIMIT = 10
  }
}
