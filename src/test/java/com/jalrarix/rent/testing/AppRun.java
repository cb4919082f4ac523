package com.jalrarix.rent.testing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarix.rent.R;
import com.jalrarix.rent.ui.activity.signin.SignInSignUpActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.LinkedList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would under Robolectric, against the backend stand-in on this machine.
 */
public final class AppRun {
    private static final int PORT = 18080;
    private static String host;
    private static StubServer server;
    /** Holds the backend's address for the JVM's life, so that another test JVM does not take it while the backend
     * restarts; only written, as a socket that nothing refers to is closed when collected. */
    private static ServerSocket claim;
    /** Whether the test class asks for the backend before each test, so that each test gets it fresh. */
    private static boolean renewEachTest;

    private AppRun() {
    }

    /**
     * A fresh backend stand-in with the seed's state. The first one of a run takes the first free loopback
     * address, and the app is pointed at it through its own setting (rent.host) and the run's HTTP proxy.
     * Asked for again, before each test, it is the one renewed as the test before ended (see appEnded), as
     * this test's app has already started and sent its start-up requests to it.
     */
    public static StubServer backend() {
        if (server != null) {
            renewEachTest = true;
            return server;
        }
        for (int i = 1; server == null; i++) {
            try {
                ServerSocket taking = new ServerSocket(PORT - 1, 1, InetAddress.getByName("127.0.0." + i));
                try {
                    server = StubServer.start("127.0.0." + i, PORT);
                } finally {
                    if (server == null) {
                        taking.close();
                    }
                }
                claim = taking;
                host = "127.0.0." + i;
            } catch (IOException | IllegalStateException taken) {
                if (i == 40) {
                    throw new IllegalStateException(taken);
                }
            }
        }
        System.setProperty("rent.host", "http://" + host + ":" + PORT);
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", String.valueOf(PORT));
        return server;
    }

    /**
     * The test's app has ended (TestZuApp.onTerminate): where each test takes a fresh backend, it is restarted
     * now, before the next test's app starts and sends its start-up requests.
     */
    static void appEnded() {
        if (!renewEachTest) {
            return;
        }
        server.stop();
        // a stopped server's port is let go when its dispatcher next wakes
        for (int tries = 1; ; tries++) {
            try {
                server = StubServer.start(host, PORT);
                return;
            } catch (IllegalStateException stillBound) {
                if (tries == 50) {
                    throw stillBound;
                }
                sleep(100);
            }
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, letting background requests finish, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            sleep(20);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for the given time, letting background requests finish. */
    public static void idleFor(long millis) {
        long until = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    /** Starts the manifest's launcher activity with the MAIN/LAUNCHER intent. */
    public static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().resolveActivity(main, 0);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return start(main);
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static final LinkedList<Intent> started = new LinkedList<>();
    private static Application startedBy;

    /** Takes the activities the app started since the last look, oldest first; an earlier test's are dropped. */
    private static void collectStarted() {
        if (startedBy != app()) {
            started.clear();
            startedBy = app();
        }
        LinkedList<Intent> newest = new LinkedList<>();
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            newest.addFirst(intent);
        }
        started.addAll(newest);
    }

    /** The oldest activity the app started that no test has taken yet, or null. */
    public static Intent nextStarted() {
        collectStarted();
        return started.poll();
    }

    /** The next activity the app starts that matches, passing over (and taking) the others started meanwhile. */
    public static Intent started(Predicate<Intent> match) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent next; (next = nextStarted()) != null; ) {
                if (match.test(next)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The next start of the activity of this type, passing over (and taking) the others started meanwhile. */
    public static Intent started(Class<?> type) {
        return started(opens(type));
    }

    private static Predicate<Intent> opens(Class<?> type) {
        return intent -> intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName());
    }

    /** Waits for the app to start the given activity, then starts it; the other starts stay for nextStarted. */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            collectStarted();
            for (Intent intent : started) {
                if (opens(type).test(intent)) {
                    next[0] = intent;
                    return started.remove(intent);
                }
            }
            return false;
        });
        return start(next[0]);
    }

    /** Signs the seed's demo user (13800138000 / 123456) in through the app's password sign-in screen. */
    public static void signIn() {
        SignInSignUpActivity signIn = start(new Intent(app(), SignInSignUpActivity.class));
        ((EditText) signIn.findViewById(R.id.ed_ss_phone)).setText("13800138000");
        ((EditText) signIn.findViewById(R.id.ed_ss_pwd)).setText("123456");
        signIn.findViewById(R.id.bt_ss_commit).performClick();
        waitFor(signIn::isFinishing);
    }

    /** The text of the latest toast, or null: the app's ToastUtils puts it in a view of its own. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : toast.getView() == null ? ShadowToast.getTextOfLatestToast() : firstText(toast.getView());
    }

    private static String firstText(View view) {
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        for (int i = 0; text == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text = firstText(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File snap(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // the rows laid out at this size fetch their pictures; a picture fades in from the first frame that
        // draws it, over Fresco's 300 ms
        idleFor(1000);
        root.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
