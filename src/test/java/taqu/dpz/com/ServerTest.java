package taqu.dpz.com;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apiserver.ApiServer;
import rx.Observable;
import rx.Subscriber;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app (its Application, under Robolectric) against the API stand-in on this machine,
 * started fresh for each test class at the port the app's api_base_url names (strings.xml).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        String strings = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), StandardCharsets.UTF_8);
        Matcher url = Pattern.compile("name=\"api_base_url\">http://127\\.0\\.0\\.1:(\\d+)/").matcher(strings);
        url.find();
        server = ApiServer.start(Integer.parseInt(url.group(1)));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** What a subscriber got: its values and its error, once it ended. */
    public static class Result<T> {
        public final List<T> values = new ArrayList<>();
        public Throwable error;
        public boolean done;
    }

    /** Subscribes, then runs the main looper until the observable ends (answers arrive there). */
    public static <T> Result<T> await(Observable<T> observable) {
        final Result<T> result = new Result<>();
        observable.subscribe(new Subscriber<T>() {
            @Override
            public void onCompleted() {
                result.done = true;
            }

            @Override
            public void onError(Throwable e) {
                result.error = e;
                result.done = true;
            }

            @Override
            public void onNext(T t) {
                result.values.add(t);
            }
        });
        waitFor(result);
        return result;
    }

    /** Runs the main looper until the result is done. */
    public static void waitFor(final Result<?> result) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.done;
            }
        });
    }

    /** Runs the main looper (where answers arrive) until done says so, for at most ten seconds. */
    public static void waitUntil(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!done.call() && System.currentTimeMillis() < end) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        shadowOf(getMainLooper()).idle();
    }
}
