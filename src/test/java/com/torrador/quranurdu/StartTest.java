/*
 * Checks the app's first start under Robolectric and that a database already on disk is not copied
 * again. The first test launches through AppHost, then checks the reader's position, page image
 * and side frame, and queries three databases the app opens to see that their data can be read.
 * The second sets a known modified time on Urdu.db and calls the private copy method by
 * reflection; an unchanged time shows the file was left alone.
 */
package com.torrador.quranurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.torrador.quranurdu.database.manager.AppDatabase;
import com.torrador.quranurdu.database.manager.DatabaseCopier;
import com.torrador.quranurdu.database.manager.ReaderDataBase;
import com.torrador.quranurdu.database.manager.RectDatabase;
import com.torrador.quranurdu.ui.activity.quran.QuranView;
import com.torrador.quranurdu.ui.custom.QNRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Method;

/** J1: the start copies the data, opens it and shows the saved page (page 2 at first). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Before
    public void start() throws ReflectiveOperationException {
        AppHost.freshProcess();
    }

    @Test
    public void startShowsPageTwoInItsFrameOverTheCopiedData() throws Exception {
        Activity activity = AppHost.launch();

        assertTrue(activity instanceof QuranView);
        // As StartApp prints it, the page number is the number of pages minus the list position,
        // so the list counts back from the last page and 609 is the position that stands for page
        // 2.
        assertEquals(609, ((QNRecyclerView) activity.findViewById(R.id.quran_list)).getCurrentPosition());
        ImageView page = activity.findViewById(R.id.QuranPage_QuranView);
        assertTrue(AppHost.idleUntil(() -> page.getDrawable() instanceof BitmapDrawable, 5000));
        Bitmap bitmap = ((BitmapDrawable) page.getDrawable()).getBitmap();
        assertEquals(1200, bitmap.getWidth());
        // For this page the right-hand frame strip shows and the left one is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.QuranPage_PageInfo_TopLay_rightsp).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.QuranPage_PageInfo_TopLay_leftsp).getVisibility());

        assertEquals(7, AppDatabase.getAppDatabase(activity).quranDao().getAyatInPage("2").size());
        assertTrue(RectDatabase.getRectDatabase(activity).exportLineDao().getLinesOfAyahInPageAndSora(1, 2, 1).size() > 0);
        assertEquals(7, ReaderDataBase.getReadersDatabase(activity).ayaDurationDao().getRange(1, 7, 1, 8).size());
    }

    @Test
    public void anExistingDatabaseIsNotCopiedAgain() throws Exception {
        File copied = AppHost.app().getDatabasePath("Urdu.db");
        // setLastModified returns false when the time cannot be set, which would make the final
        // comparison meaningless.
        assertTrue(copied.setLastModified(1000));

        // copyAttachedDatabase is private, so getDeclaredMethod and setAccessible are needed
        // before it can be invoked.
        Method copy = DatabaseCopier.class.getDeclaredMethod("copyAttachedDatabase", android.content.Context.class, String.class);
        copy.setAccessible(true);
        copy.invoke(DatabaseCopier.getInstance(AppHost.app()), AppHost.app(), "Urdu.db");

        assertEquals(1000, copied.lastModified());
    }
}
