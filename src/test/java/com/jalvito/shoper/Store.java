package com.jalvito.shoper;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.JobIntentService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvito.shoper.ui.activity.LoginActivity;
import com.jalvito.shoper.ui.activity.MainActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import storeserver.StoreServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in store server for each test, and drives the app the way its host would.
 */
public class Store extends ExternalResource {

    public static final String LOGIN = "admin";
    public static final String PASSWORD = "secret";

    public StoreServer server;

    @Override
    protected void before() throws Exception {
        server = StoreServer.start(0, new File("target/tls/localhost.p12"), "changeit", new File("stubs/server/store-data.json"));
        RecordingJobScheduler.work.clear();
        // a bound click blocks further clicks until the looper runs; a test that ended before that must not block the next
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @Override
    protected void after() {
        server.stop();
    }

    public String address() {
        return "localhost:" + server.getPort();
    }

    /**
     * Logs in from the launcher with the store's address and login and returns the MainActivity
     * that the login opens.
     */
    public MainActivity login() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(login, PASSWORD);
        waitUntil(() -> !RecordingJobScheduler.work.isEmpty());
        runWork();
        Intent next = waitForStartedActivity(login);
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    public void submitLogin(Activity login, String password) {
        ((EditText) login.findViewById(R.id.et_store_address)).setText(address());
        ((EditText) login.findViewById(R.id.et_login)).setText(LOGIN);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Runs the work that the app enqueued for its JobIntentServices, as the host would.
     */
    public static void runWork() {
        while (!RecordingJobScheduler.work.isEmpty()) {
            Intent intent = RecordingJobScheduler.work.remove(0);
            try {
                Class<?> serviceClass = Class.forName(intent.getComponent().getClassName());
                JobIntentService service = (JobIntentService) Robolectric.buildService(serviceClass.asSubclass(JobIntentService.class)).create().get();
                Method onHandleWork = serviceClass.getDeclaredMethod("onHandleWork", Intent.class);
                onHandleWork.setAccessible(true);
                onHandleWork.invoke(service, intent);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until the condition holds, for at most 20 seconds.
     */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    public static Intent waitForStartedActivity(Activity activity) {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * @return the texts shown in the activity's window, e.g. a Snackbar's message
     */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
