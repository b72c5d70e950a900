package grid;

/**
 * Columns of the four-column order review grid a module spans.
 */
public interface SpanSizeProvider {
    int getSpanSize();
}
