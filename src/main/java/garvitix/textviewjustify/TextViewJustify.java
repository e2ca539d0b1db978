/*
 * Draws text itself when wrapping is on, placing it word by word and spreading leftover width
 * between words so that each wrapped line fills the width, anchored to the right edge by default;
 * with wrapping off, the normal TextView drawing is used. setText(String, boolean) turns on wrap
 * mode, drops the cached bitmap and appends trailing newlines. onDraw then splits the text into
 * pieces, asks TextJustifyUtils.createWrappedLine for each line and its extra width, and draws
 * that line. The unused rest of the piece goes back through the loop. The drawn result can be kept
 * in a bitmap and reused while the view size stays the same.
 */
package garvitix.textviewjustify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewJustify extends AppCompatTextView {
    private Paint paint = new Paint();
    private boolean wrapEnabled = false;

    /**
     * RIGHT makes drawText end each word at x, so x moves leftward as words are placed; any other
     * value moves x rightward.
     */
    private Paint.Align _align = Paint.Align.RIGHT;// Set the text alignment X axis

    /**
     * Holds the drawn text when caching is on; it is reused only while its size matches the view.
     */
    private Bitmap cache = null;
    private boolean cacheEnabled = false;

    public TextViewJustify(Context context)
    {
        super(context);
        setPadding(10, 0, 10, 10);
    }

    public TextViewJustify(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setPadding(10, 0, 10, 10);
    }

    public TextViewJustify(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setPadding(10, 0, 10, 10);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Each call adds 10 to the left, right and bottom values, so the constructors' (10, 0, 10,
        // 10) gives an actual padding of (20, 0, 20, 20).
        super.setPadding(left + 10, top, right + 10, bottom + 10);
    }

    @Override
    public void setDrawingCacheEnabled(boolean cacheEnabled)
    {
        // Super is not called, so this only sets this view's own bitmap-cache flag used in onDraw.
        this.cacheEnabled = cacheEnabled;
    }

    public void setText(String text, boolean wrapEnabled)
    {
        this.wrapEnabled = wrapEnabled;
        cache = null;
        // One newline is appended per piece of the split, for example "a\nb" splits into 2 and
        // becomes "a\nb\n\n".
        super.setText(addEnterCharacterToEnd(text));
    }

    @Override
    @SuppressLint("NewApi")
    protected void onDraw(Canvas canvas)
    {
        if (!wrapEnabled)
        {
            super.onDraw(canvas);
            return;
        }

        // Once built, the cached bitmap is drawn as it is on every later call, until new text or
        // a new size drops it.
        if (cacheEnabled && cache != null && cache.getWidth() == getWidth() && cache.getHeight() == getHeight())
        {
            canvas.drawBitmap(cache, 0, 0, paint);
            return;
        }

        // keep the view's canvas, text may be drawn into the cache bitmap instead
        Canvas viewCanvas = canvas;
        if (cacheEnabled)
        {
            // A fresh bitmap of the current size is drawn into, and the view's canvas gets it at
            // the end.
            cache = Bitmap.createBitmap(getWidth(),getHeight(), Bitmap.Config.ARGB_4444);
            canvas = new Canvas(cache);
        }

        paint.setColor(getCurrentTextColor());
        paint.setTypeface(getTypeface());
        paint.setTextSize(getTextSize());
        paint.setTextAlign(_align);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int maxLines = Integer.MAX_VALUE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            maxLines = getMaxLines();
        }
        int lines = 1;

        // The lookarounds keep each newline as its own element, so "ab\ncd" becomes ["ab", "\n",
        // "cd"].
        String[] paragraphs = this.getText().toString().split("((?<=\n)|(?=\n))");


        final float lineHeight = getLineHeight() - 0.5f;
        float y = lineHeight;

        final float spaceWidth = paint.measureText(" ");
        for (int i = 0; (i < paragraphs.length) && (lines <= maxLines); i++)
        {
            String paragraph = paragraphs[i];

            if (paragraph.length() == 0)
            {
                continue;
            }

            if (paragraph.equals("\n"))
            {
                // Each standalone newline moves the baseline down one line without drawing.
                y += lineHeight;
                continue;
            }

            paragraph = paragraph.trim();

            if (paragraph.length() == 0)
            {
                continue;
            }

            // create line
            Object[] lineInfo = TextJustifyUtils.createWrappedLine(paragraph, paint, spaceWidth, viewWidth);
            String line = (String)lineInfo[0];
            // Float.MIN_VALUE marks a line with no width to spread, so no extra gap is added;
            // otherwise it is shared between gaps, for example 30 over 4 words gives 10 per gap.
            float extra = (Float)lineInfo[1];

            String[] words = line.split(" ");
            // Text remains if this piece continues past the line or any later piece is not blank;
            // only then does the last allowed line end in "...".
            boolean moreText = line.length() < paragraph.length();
            for (int k = i + 1; !moreText && k < paragraphs.length; k++)
                moreText = paragraphs[k].trim().length() > 0;

            float controlWordSpace = extra != Float.MIN_VALUE ? extra / (words.length - 1) : 0;

            float x = 0;

            for (int j = 0; j < words.length; j++)
            {
                String word = words[j];

                // On the last allowed line, the final word is drawn as "..." when text is left out.
                if (lines == maxLines && j == words.length - 1 && moreText)
                {
                    canvas.drawText("...", x, y, paint);
                }
                else {
                    if (j == 0)
                    {
                        if (_align == Paint.Align.RIGHT)
                        {
                            // The first word is anchored at the inner edge; later words are placed
                            // from x, which is shifted by word width, one space and the extra gap.
                            canvas.drawText(word, getWidth() - getPaddingRight(), y, paint);
                            x += getWidth() - getPaddingRight() - 0f;
                        }
                        else {
                            canvas.drawText(word, getPaddingLeft(), y, paint);
                            x += getPaddingLeft() - 0f;
                        }
                    }
                    else {
                        canvas.drawText(word, x, y, paint);
                    }
                }

                if (_align == Paint.Align.RIGHT)
                {
                    x -= (paint.measureText(word) + spaceWidth + controlWordSpace);
                }
                else {
                    x += (paint.measureText(word) + spaceWidth + controlWordSpace);
                }
            }

            lines++;

            if (paragraphs[i].length() > 0)
            {
                // The unused rest of the piece is stored back and i is stepped back, so the next
                // pass draws it as a new line; y moves down only when text is left.
                paragraphs[i] = paragraph.substring(line.length());
                y += paragraphs[i].length() > 0 ? lineHeight : 0;
                i--;
            }
        }

        if (cacheEnabled)
        {
            viewCanvas.drawBitmap(cache, 0, 0, paint);
        }
    }

    private String addEnterCharacterToEnd(String str)
    {
        int count = str.split("\n").length;
        for (int i = 0; i < count; i++)
        {
            str += "\n";
        }

        return str;
    }
}
