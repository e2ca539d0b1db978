/*
 * A popup offering two reciters as buttons. A tap reports the chosen reader's index, 0 or 1,
 * through IWindowSelection and then closes the popup. The caller supplies the width, sets the
 * listener, and shows the popup with showOnAnchor, which on Lollipop and later plays a circular
 * reveal from the anchor's centre. The button labels come from the readers string array.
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
import android.widget.Button;

import androidx.annotation.NonNull;

import com.torrador.quranurdu.R;
import com.torrador.quranurdu.utils.Utility;

public class ReadersPopup extends RelativePopupWindow {

    Button btnReader1, btnReader2;
    private IWindowSelection dialogListener;

    public ReadersPopup(Context context, int width) {

        setContentView(LayoutInflater.from(context).inflate(R.layout.readers_popup, null));

        // The width is the caller's value in pixels, and the height wraps the content.
        setWidth(width);

        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // make this popup window focusable (e.g. back button event is consumed by popup)
        setFocusable(true);
        // With the transparent background set below, a touch outside the popup dismisses it.
        setOutsideTouchable(true);

        // set transparent background
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btnReader1 = (Button) getContentView().findViewById(R.id.readerspopup_btn_reader1);
        btnReader2 = (Button) getContentView().findViewById(R.id.readerspopup_btn_reader2);

        // no default window animation; a circular reveal is shown instead
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            setAnimationStyle(0);

        // The listener is called before dismiss, so it receives the choice while the popup is
        // still showing.
        btnReader1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               changeReader(0);
               ReadersPopup.this.dismiss();
            }
        });

        btnReader2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeReader(1);
                ReadersPopup.this.dismiss();
            }
        });

        // In English, each space in a name is followed by a line break so the name wraps across
        // lines on the button, and reader 2's replacement keeps two spaces before each break.
        // Other locales use the names unchanged. Only the first two entries of readers are read.
        if(Utility.getLocal(context).equalsIgnoreCase("en")) {
            btnReader1.setText(context.getResources().getStringArray(R.array.readers)[0].replace(" ", " \n"));
            btnReader2.setText(context.getResources().getStringArray(R.array.readers)[1].replace(" ", "  \n"));
        } else {
            btnReader1.setText(context.getResources().getStringArray(R.array.readers)[0]);
            btnReader2.setText(context.getResources().getStringArray(R.array.readers)[1]);
        }
    }

    /**
     * This reports the fixed tag "Index" with the index as a decimal string, so 1 becomes "1" and
     * the receiver must parse it back. dialogListener must be set before any tap.
     */
    void changeReader(int userIndex) {
        String tag = "Index";
        String title = "" + userIndex;
        dialogListener.onItemSelected(tag, title);
    }

    public void setListener(IWindowSelection listener) {
        dialogListener = listener;
    }

    @Override
    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        // The window is shown first so the reveal can read its placed position.
        super.showOnAnchor(anchor, vertPos, horizPos, x, y, fitInScreen);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            circularReveal(anchor);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void circularReveal(final @NonNull View anchor) {
        final View contentView = getContentView();
        // Posting delays the measurements until after showing, when the popup's location on screen
        // can be read.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                int[] anchorLocation = new int[2];
                contentView.getLocationOnScreen(location);
                anchor.getLocationOnScreen(anchorLocation);

                // This is the anchor's centre relative to the content. For example, content at
                // y=500 and an anchor at y=560 with height 40 give cy = 560 - 500 + 20 = 80.
                int cx = anchorLocation[0] - location[0] + anchor.getWidth() / 2;
                int cy = anchorLocation[1] - location[1] + anchor.getHeight() / 2;

                contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // The radius covers the farthest corner of the content. With cx=150, width 300 and
                // height 200, w = max(150, 150) = 150 and h = max(80, 120) = 120, so r =
                // hypot(150, 120) ≈ 192.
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
     * The callback receives the tag "Index" and the chosen reader's index as text.
     */
    public interface IWindowSelection {
        public void onItemSelected(String tag, String title);
    }
}
