package com.pelmetro.example.shenbocai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.pelmetro.example.shenbocai.entity.UserData;
import com.pelmetro.example.shenbocai.tools.User;

import java.util.function.BooleanSupplier;

import newsserver.NewsServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Runs the app under Robolectric against the server stand-in, started once per JVM on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = NewsServer.start(0);
            System.setProperty("shenbocai.server", "http://127.0.0.1:" + server.port());
        }
    }

    @Before
    public void loggedOut() {
        User.userdata = new UserData();
        User.islogin = false;
    }

    /** Runs the main looper until done holds (background threads post their answers there). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Waits for from to start an activity, checks it is to, and starts it as the system would. */
    static <T extends Activity> ActivityController<T> followed(Activity from, Class<T> to) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(to, intent).setup();
    }

    static <T extends Activity> T follow(Activity from, Class<T> to) throws InterruptedException {
        return followed(from, to).get();
    }

    /** Brings a screen back as when the user returns to it, and lays its list out again as the screen does. */
    static void returnTo(ActivityController<?> screen, ListView list) {
        screen.pause().stop().restart().start().resume();
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    static <T extends Activity> T start(Class<T> activity, String key, String value) {
        return Robolectric.buildActivity(activity, new Intent().putExtra(key, value)).setup().get();
    }

    /** Taps the view that shows text, as a user would. */
    static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertTrue("no view shows " + text, view != null);
        view.performClick();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The adapter's rows of a list, without the pull-to-refresh header and footer. */
    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The view of the list's row at index, counted without the pull-to-refresh header. */
    static View row(ListView list, int index) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Registers a new user on the stand-in and logs in as it, as the login screen leaves it. */
    static UserData signIn(String name) throws Exception {
        UserData user = new UserData();
        user.setUserName(name + System.nanoTime());
        user.setPwd("pw");
        user.setNickName("昵称" + name);
        String json = new Gson().toJson(user);
        ActivityBase base = new ActivityBase();
        base.callHttpConnection(json, "user_register");
        String answer = base.callHttpConnection(json, "user_login");
        User.userdata = new Gson().fromJson(JsonParser.parseString(answer).getAsJsonObject()
                .getAsJsonObject("result").get("info"), UserData.class);
        User.islogin = true;
        return User.userdata;
    }
}
