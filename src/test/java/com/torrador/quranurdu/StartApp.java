package com.torrador.quranurdu;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        Intent launch = AppHost.app().getPackageManager().getLaunchIntentForPackage(AppHost.app().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        AppHost.idle(3000);
        System.out.println("Launched " + launcher.getName() + "; screen in " + AppHost.screenshot(activity, "start.png"));
        System.out.print(AppHost.describe(activity.getWindow().getDecorView()));
    }
}
