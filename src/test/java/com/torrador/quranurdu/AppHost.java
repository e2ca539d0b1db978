package com.torrador.quranurdu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrador.quranurdu.database.manager.AppDatabase;
import com.torrador.quranurdu.database.manager.DatabaseCopier;
import com.torrador.quranurdu.database.manager.ReaderDataBase;
import com.torrador.quranurdu.database.manager.RectDatabase;
import com.torrador.quranurdu.database.model.DataManager;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import soundserver.SoundServer;

/** The host's part that Android does for the app: the sound server, the download service, the main looper. */
public final class AppHost {
    private static SoundServer server;

    private AppHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the sound-server stand-in on the port that BuildConfig names, once per run. */
    public static void startSoundServer() throws IOException {
        if (server == null) {
            URI uri = URI.create(BuildConfig.DOWNLOAD_SERVER);
            server = new SoundServer(new File(System.getProperty("sound.files", "stubs/sounds")), uri.getPort()).start();
        }
    }

    /** Android binds FileDownloader's service for the app; Robolectric needs it handed over. */
    public static void bindDownloadService() {
        Class<? extends Service> cls = FileDownloadService.SeparateProcessService.class;
        Service svc = Robolectric.buildService(cls).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), cls),
                svc.onBind(new Intent(app(), cls)));
        // App and service share one process here, and so one message flow, which the service just
        // made has taken over: the app's side gets it back, as in its own process it keeps it.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /**
     * Makes the next step act as a new process of the app: Robolectric gives each test a new app
     * and data folder but keeps the static singletons, so they are dropped and the bundled
     * databases are copied into this test's folder by the app's own copier.
     */
    public static void freshProcess() throws ReflectiveOperationException {
        for (Class<?> owner : new Class<?>[]{AppDatabase.class, RectDatabase.class, ReaderDataBase.class, DataManager.class}) {
            Field field = owner.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            field.set(null, null);
        }
        DatabaseCopier copier = DatabaseCopier.getInstance(app());
        Constructor<DatabaseCopier> constructor = DatabaseCopier.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        Field room = DatabaseCopier.class.getDeclaredField("mAppDatabase");
        room.setAccessible(true);
        room.set(copier, room.get(constructor.newInstance()));
    }

    /** Launches the manifest's launcher activity as Android does, and lets it draw its first page. */
    public static Activity launch() throws ClassNotFoundException {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        idle(1500);
        return activity;
    }

    /** The device's network: a Wi-Fi, connected or not, that has its type name as on a device. */
    public static void setWifi(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, connected);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    }

    /** Runs the main looper for about the given time, letting background threads work meanwhile. */
    public static void idle(long millis) {
        idleUntil(() -> false, millis);
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean idleUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return done.getAsBoolean();
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The visible views with an id or a text, one a line, indented by depth. */
    public static String describe(View view) {
        StringBuilder out = new StringBuilder();
        describe(view, 0, out);
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : null;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        boolean shown = id != null || (text != null && text.length() > 0);
        if (shown) {
            out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
            if (id != null) out.append(" #").append(id);
            if (text != null && text.length() > 0) out.append(" \"").append(text).append('"');
            if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
                Bitmap image = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
                out.append(" [image ").append(image.getWidth()).append('x').append(image.getHeight()).append(']');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), shown ? depth + 1 : depth, out);
            }
        }
    }
}
