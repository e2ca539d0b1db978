package garvitix.textviewjustify;

import android.graphics.Paint;

/**
 * Line breaking for TextViewJustify.
 */
public class TextJustifyUtils {

    /**
     * Takes from the start of block the words that fit in maxWidth, drawn one spaceOffset apart.
     * Returns {line, extra}: line is that prefix of block (at least one word, so a word wider than
     * maxWidth still takes a line of its own), and extra is the width left over, which the caller
     * spreads over the line's gaps. When the rest of block fits, or the line has a single word,
     * extra is Float.MIN_VALUE: the line is not stretched.
     */
    public static Object[] createWrappedLine(String block, Paint paint, float spaceOffset, float maxWidth) {
        int end = 0;
        int words = 0;
        float used = 0;
        while (end < block.length()) {
            int start = words == 0 ? 0 : end + 1;
            int next = block.indexOf(' ', start);
            if (next < 0) {
                next = block.length();
            }
            float width = paint.measureText(block, start, next);
            float needed = words == 0 ? width : used + spaceOffset + width;
            if (words > 0 && needed > maxWidth) {
                return new Object[]{block.substring(0, end), words > 1 ? maxWidth - used : Float.MIN_VALUE};
            }
            used = needed;
            end = next;
            words++;
        }
        return new Object[]{block, Float.MIN_VALUE};
    }
}
