/*
 * Shows one page image in a paged list, with the user's selected lines tinted over it. bindData
 * stores the page number, routes touches to a PageGestureListener, picks which separator image to
 * show and starts loadImageInGlide. The Glide listener then works out the page scale, paints the
 * selection rectangles into the bitmap, applies night mode and sets up scrolling. The holder is
 * also the callback for operations and line selection, and both lead back into loadImageInGlide; a
 * line selection first clears Glide's caches. Selected lines are kept in the shared
 * Utility.selectedLines list, not in the holder.
 */
package com.torrador.quranurdu.ui.adapter.holder;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrador.quranurdu.R;
import com.torrador.quranurdu.database.model.DataManager;
import com.torrador.quranurdu.database.model.ExportLine;
import com.torrador.quranurdu.interfaces.IIoperation;
import com.torrador.quranurdu.interfaces.ISelectedLine;
import com.torrador.quranurdu.interfaces.PageGestureListener;
import com.torrador.quranurdu.ui.custom.QImageView;
import com.torrador.quranurdu.utils.GlideApp;
import com.torrador.quranurdu.utils.Utility;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import java.util.Collections;
import java.util.List;

public class QuranPageView extends RecyclerView.ViewHolder implements IIoperation, ISelectedLine {

    /**
     * Rebuilt on every bind by registerTouchEvents, so it always carries the current page number.
     */
    GestureDetector gestureDetector;
    Context mContext;
    int mPosition;
    /**
     * Page-to-view scale from the last image load, 0 until then. In landscape it turns a line's Y
     * into a scroll offset.
     */
    float scale = 0;
    @BindView(R.id.QuranPage_QuranView)
    QImageView pageResizableImageView;
    @BindView(R.id.QuranPage_ScrollQuranView)
    ScrollViewControler scView;
    @BindView(R.id.QuranPage_parentLay)
    RelativeLayout QuranPage_parentLay;
    @BindView(R.id.QuranPage_Container)
    RelativeLayout QuranPage_Container;
    @BindView(R.id.QuranPage_PageInfo_TopLay_leftsp)
    ImageView imgLeftSp;
    @BindView(R.id.QuranPage_PageInfo_TopLay_rightsp)
    ImageView imgRightSp;

    public QuranPageView(@NonNull View itemView, Context context) {
        super(itemView);
        mContext = context;
        // ButterKnife.bind fills the @BindView fields from itemView, and they stay null until it
        // runs.
        ButterKnife.bind(this, itemView);
    }

    public static View getView(Context mContext, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the RecyclerView attaches the view itself.
        return inflater.inflate(R.layout.quran_page_first_three_no_ipx, parent, false);
    }

    public void bindData(int position) {
        mPosition = position;
        registerTouchEvents();
        setImage();
        // Page 1 shows neither separator. On other pages the low bit of mPosition - 2 picks the
        // side: page 2 gives 0 and shows the right image, page 3 gives 1 and shows the left one,
        // and the sides alternate from there.
        if (mPosition == 1) {
            imgLeftSp.setVisibility(View.GONE);
            imgRightSp.setVisibility(View.GONE);
        } else {
            {
                if (((mPosition - 2) & 1) == 0) {
                    imgRightSp.setVisibility(View.VISIBLE);
                    imgLeftSp.setVisibility(View.GONE);
                } else {
                    imgLeftSp.setVisibility(View.VISIBLE);
                    imgRightSp.setVisibility(View.GONE);
                }
            }
        }
        // The load starts last because its listener reads pageResizableImageView and scView, which
        // are set up above.
        loadImageInGlide();
    }

    void loadImageInGlide() {
        try {
            // Skipping the memory cache, storing nothing on disk and signing with the current time
            // give every load a key that has not been used before. A fresh bitmap is therefore
            // decoded each time, and a selection painted on an earlier copy is never reused.
            GlideApp
                    .with(mContext)
                    .asBitmap()
                    .load(mContext.getResources().getIdentifier("page" + mPosition, "drawable", mContext.getPackageName()))
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false leaves Glide's normal failure handling in place, and
                            // nothing is drawn.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // In each orientation a stored scale is reused. It is computed from
                            // this bitmap and view only when the stored value is 0 or less.
                            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                scale = DataManager.getInstance(mContext).getSettingFloat("ScalePortrait");
                                if (scale <= 0) {
                                    // The cross-multiplied test compares aspect ratios without
                                    // dividing and keeps the larger of the two ratios, so the page
                                    // covers the view. Example: a 1000x1500 bitmap in an 800x1000
                                    // view gives 1000*1000, which is not above 800*1500, so scale
                                    // is 800/1000 = 0.8 rather than 1000/1500 ≈ 0.67.
                                    if (bitmap.getWidth() * pageResizableImageView.getHeight() > pageResizableImageView.getWidth() * bitmap.getHeight()) {
                                        scale = (float) pageResizableImageView.getHeight() / (float) bitmap.getHeight();
                                    } else {
                                        scale = (float) pageResizableImageView.getWidth() / (float) bitmap.getWidth();
                                    }
                                    // A view that has not been laid out yet measures 0 and gives
                                    // scale 0. That value is not saved, so the next load computes
                                    // it again.
                                    if (scale > 0) {
                                        DataManager.getInstance(mContext).changeSetting("ScalePortrait", scale);
                                    }
                                }
                            } else {
                                scale = DataManager.getInstance(mContext).getSettingFloat("ScaleLandscape");
                                if (scale <= 0) {
                                    // Landscape always fits the width, so the page is taller than
                                    // the view and is scrolled instead of fitted.
                                    scale = (float) pageResizableImageView.getWidth() / (float) bitmap.getWidth();
                                    if (scale > 0) {
                                        DataManager.getInstance(mContext).changeSetting("ScaleLandscape", scale);
                                    }
                                }
                            }
                            try {
                                // The Canvas draws straight into the loaded bitmap's pixels. Its
                                // constructor throws IllegalStateException for an immutable
                                // bitmap, and the catch below absorbs that, leaving the image view
                                // as it was.
                                Canvas canvas = new Canvas(bitmap);
                                Paint emptyPaint = new Paint();
                                emptyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                                canvas.drawRect(0, 0, 0, 0, emptyPaint);

                                Paint selectionPaint = new Paint();
                                selectionPaint.setColor(Utility.isNightMode(mContext) ? Color.parseColor("#092322") : Color.parseColor("#Fecece"));
                                selectionPaint.setStrokeWidth(1);
                                // setAlpha must come after setColor because setColor also replaces
                                // the alpha with the color's own. The result is the night or day
                                // tint at alpha 120 of 255.
                                selectionPaint.setAlpha(120);
                                // Rectangles are painted only when the first selected line is on
                                // this page, so a selection made on another page leaves this one
                                // plain. The line coordinates are used as stored, in bitmap
                                // pixels.
                                if (Utility.selectedLines != null && Utility.selectedLines.size() > 0)
                                    if (Utility.selectedLines.get(0).PageNo == mPosition) {
                                        for (ExportLine line : Utility.selectedLines) {
                                            canvas.drawRect(line.X, line.Y, line.XMax, line.YMax, selectionPaint);
                                        }
                                    }
                                pageResizableImageView.setImageBitmap(bitmap);
                                // refreshNightMode runs after the bitmap is set, so its color
                                // filter covers the new image.
                                refreshNightMode();
                                // In portrait the scroll view stops taking touches. In landscape
                                // it is scrolled instead, to the top of the selection or to the
                                // top of the page.
                                if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    scView.setScrollingEnabled(false);
                                } else {
                                    if (Utility.selectedLines != null && Utility.selectedLines.size() > 0) {
                                        // The sort reorders the shared list in place, using
                                        // ExportLine's own ordering. The first line's Y times
                                        // scale gives the offset, so Y 400 at scale 0.75 scrolls
                                        // to 300.
                                        Collections.sort(Utility.selectedLines);
                                        int topY = Utility.selectedLines.get(0).Y;
                                        scView.scrollTo(0, (int)(topY * scale));
                                    } else {
                                        scView.scrollTo(0, 0);
                                    }
                                }
                            } catch (IllegalStateException be) {
                            }
                            // Returning false lets Glide still hand the bitmap to the target
                            // below, which ignores it.
                            return false;
                        }

                    })
                    .skipMemoryCache(true)
                    .onlyRetrieveFromCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                    // A target, not submit(): the listener then runs on the main thread, where it
                    // may touch the page's views.
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        }
                    });
        } catch (OutOfMemoryError error) {
            // An OutOfMemoryError thrown while the request is set up is logged and swallowed, so
            // bindData itself does not fail.
            Log.d("Error : ", "" + error);
        }
    }

    private void registerTouchEvents() {
        // Routes touches on the page image to the page gesture listener
        PageGestureListener listener = new PageGestureListener(mContext, this, DataManager.getInstance(mContext).getSettingFloat("ScalePortrait"));
        // The listener gets the page number as well as the portrait scale saved so far.
        listener.setFragmentPosition(mPosition);
        gestureDetector = new GestureDetector(mContext, listener);
        View.OnTouchListener gestureListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (gestureDetector != null) {
                    return gestureDetector.onTouchEvent(event);
                }
                return false;
            }
        };
        pageResizableImageView.setOnTouchListener(gestureListener);
    }

    private void setImage() {
        pageResizableImageView.setClickable(true);
        pageResizableImageView.setLongClickable(true);
        // The image view is given the same page number as the holder.
        pageResizableImageView.setPosition(mPosition);
    }

    /**
     * Applies the night filter when NightState is "1" and clears it otherwise. Glide's memory
     * cache is cleared either way.
     */
    public void refreshNightMode() {
        // The check matters because the bound fields stay null until ButterKnife.bind has run.
        if (pageResizableImageView != null) {
            if (DataManager.getInstance(mContext).getSetting("NightState", "0").equalsIgnoreCase("1")) {
                pageResizableImageView.setColorFilter(new ColorMatrixColorFilter(Utility.PageMode1));
                // setScrollBgMode ignores its page argument and only sets the container's color.
                setScrollBgMode(0, R.color.white);
                QuranPage_parentLay.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                pageResizableImageView.clearColorFilter();
            }
            GlideApp.get(mContext).clearMemory();
        }
    }

    private void setScrollBgMode(int pageNo, int bcolor) {
        QuranPage_Container.setBackgroundColor(mContext.getResources().getColor(bcolor));
    }

    @Override
    public void onOperationDone(int action, int value, int type, int id) {
        // Every argument is ignored, so any reported operation simply reloads this page.
        loadImageInGlide();
    }

    @Override
    public void onLinesSelected(List<ExportLine> lines) {
        // The lines are stored in the shared Utility field, where the page they belong to finds
        // them on its next load. clear() then reloads this page.
        Utility.selectedLines = lines;
        clear();
    }

    public void invalidate()
    {
        loadImageInGlide();
    }
    public void clear() {
        // The memory cache is cleared on the calling thread and the disk cache in doInBackground,
        // because Glide requires clearDiskCache to run off the main thread. onPostExecute reloads
        // the page back on the main thread, only after both caches are cleared.
        GlideApp.get(mContext).clearMemory();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                GlideApp.get(mContext).clearDiskCache();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                loadImageInGlide();
            }
        }.execute();
    }
}
