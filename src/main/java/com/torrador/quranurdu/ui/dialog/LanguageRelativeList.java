/*
 * A popup window listing three languages (Arabic, Urdu and English) that reports the user's pick
 * through IWindowSelection as the tapped label's tag and visible text. The constructor inflates
 * the layout, sizes and configures the window, and hooks each label to changeLanguage. Callers set
 * the listener and then show the popup with showOnAnchor. On Lollipop and later, showing also
 * plays a circular reveal centred on the anchor.
 */
package com.torrador.quranurdu.ui.dialog;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torrador.quranurdu.R;
import com.torrador.quranurdu.utils.Utility;

public class LanguageRelativeList extends RelativePopupWindow {

    /**
     * These labels are looked up from the inflated content view in the constructor.
     */
    TextView txtArabic, txtUrdu, txtEnglish;
    IWindowSelection dialogListener;

    public LanguageRelativeList(Context context) {

        setContentView(LayoutInflater.from(context).inflate(R.layout.language_view, null));

        // The width is a fixed 270 dp converted to pixels, so it is the same physical size at
        // every screen density, and the height follows the content.
        setWidth((int) Utility.convertDpToPixel(270,context));

        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // make this popup window focusable (e.g. back button event is consumed by popup)
        setFocusable(true);
        // Together with the background set below, a touch outside the popup dismisses it.
        setOutsideTouchable(true);

        // set transparent background
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        txtArabic = (TextView) getContentView().findViewById(R.id.languageview_txt_arabic);
        txtUrdu = (TextView) getContentView().findViewById(R.id.languageview_txt_urdu);
        txtEnglish = (TextView) getContentView().findViewById(R.id.languageview_txt_english);

        // no default window animation; a circular reveal is shown instead
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            setAnimationStyle(0);

        // Each label passes itself so changeLanguage can read its tag and text.
        txtArabic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLanguage(txtArabic);
            }
        });

        txtUrdu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLanguage(txtUrdu);
            }
        });

        txtEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLanguage(txtEnglish);
            }
        });
    }

    /**
     * The tag is cast to String, so each language label's tag must be a string. This method does
     * not dismiss the popup, and dialogListener must be set before any tap.
     */
    void changeLanguage(View txtView) {
        String tag = (String) txtView.getTag();
        String title = ((TextView) txtView).getText().toString();
        dialogListener.onItemSelected(tag, title);
    }

    public void setListener(IWindowSelection listener) {
        dialogListener = listener;
    }

    @Override
    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        // The window is shown first so the reveal can measure where it was placed.
        super.showOnAnchor(anchor, vertPos, horizPos, x, y, fitInScreen);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            circularReveal(anchor);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void circularReveal(final @NonNull View anchor) {
        final View contentView = getContentView();
        // Posting defers reading the geometry until after the show call returns, so the popup's
        // on-screen position can be read.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                int[] anchorLocation = new int[2];
                contentView.getLocationOnScreen(location);
                anchor.getLocationOnScreen(anchorLocation);

                // cx and cy are the anchor's centre in the content view's coordinates. For
                // example, content at x=100 and an anchor at x=300 with width 40 give cx = 300 -
                // 100 + 20 = 220.
                int cx = anchorLocation[0] - location[0] + anchor.getWidth() / 2;
                int cy = anchorLocation[1] - location[1] + anchor.getHeight() / 2;

                contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // The radius reaches the corner of the content farthest from the centre. With a
                // measured width of 270, w = max(220, 50) = 220. With cy = 30 and a height of 200,
                // h = max(30, 170) = 170, so r = hypot(220, 170) ≈ 278.
                float w = Math.max(cx, contentView.getMeasuredWidth() - cx);
                float h = Math.max(cy, contentView.getMeasuredHeight() - cy);
                float r = (float) Math.hypot(w, h);

                Animator anim = ViewAnimationUtils.createCircularReveal(contentView, cx, cy, 0, r);
                anim.setDuration(500);
                anim.start();
            }
        });
    }

    /**
     * The callback receives the selected label's tag and its displayed text.
     */
    public interface IWindowSelection {
        public void onItemSelected(String tag, String title);
    }
}
