package com.torrador.quranurdu;

import android.app.Activity;

import com.torrador.quranurdu.ui.custom.QNRecyclerView;
import com.torrador.quranurdu.utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way Android does: the host creates QuranApplication and launches the
 * manifest's launcher activity. Leaves target/start.png and prints what the screen shows.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.startSoundServer();
        AppHost.bindDownloadService();
        Activity activity = AppHost.launch();
        System.out.println("Launched " + activity.getClass().getName() + "; screen in " + AppHost.screenshot(activity, "start.png"));
        System.out.print(AppHost.describe(activity.getWindow().getDecorView()));
        QNRecyclerView pages = activity.findViewById(R.id.quran_list);
        if (pages != null) {
            System.out.println("Page " + (Utility.getNumberOfPages() - pages.getCurrentPosition()) + " of " + Utility.getNumberOfPages());
        }
    }
}
