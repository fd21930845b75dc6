/*
 * Checks the launch flow under Robolectric. The splash screen shows the version, and a first start
 * walks through three guide pages, each tapped, to the main list. A later start goes straight to
 * the main list. The fourth guide page also ends on the list and stores FIRST_LAUNCH as FALSE. A
 * login written to preferences before start is restored.
 */
package com.pelmetro.example.shenbocai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmetro.example.shenbocai.R;
import com.pelmetro.example.shenbocai.tools.User;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTest {

    /**
     * Clicks the first child of the content frame, which is the root of the page's own layout,
     * then returns what follow gives for next, so calls can be nested.
     */
    private static <T extends Activity> T tap(Activity page, Class<T> next) throws InterruptedException {
        ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0).performClick();
        return follow(page, next);
    }

    @Test
    public void firstStartShowsTheGuideAndLaterStartsGoStraightToTheList() throws Exception {
        ActivityLaunch launch = Robolectric.buildActivity(ActivityLaunch.class).setup().get();
        assertEquals("V1.0", ((TextView) launch.findViewById(R.id.tv_version)).getText().toString());

        ActivityLaunch_1 first = follow(launch, ActivityLaunch_1.class);
        tap(tap(tap(first, ActivityLaunch_2.class), ActivityLaunch_3.class), ActivityMain.class);

        // The second splash screen is built after the guide was walked and is expected to skip it.
        follow(Robolectric.buildActivity(ActivityLaunch.class).setup().get(), ActivityMain.class);
    }

    @Test
    public void theFourthGuidePageAlsoEndsTheGuide() throws Exception {
        // The activity is only built, not set up, so its lifecycle doesn't run; this just gives
        // User.preferences a context before it is read below.
        User.init_SharedPreferences(Robolectric.buildActivity(ActivityLaunch.class).get());
        tap(Robolectric.buildActivity(ActivityLaunch_4.class).setup().get(), ActivityMain.class);
        assertEquals("FALSE", User.preferences.getString("FIRST_LAUNCH", ""));
    }

    @Test
    public void aSavedLoginIsRestoredOnStart() throws Exception {
        User.userdata.setUserName("saved");
        User.userdata.setUserGuid("guid-1");
        ActivityLaunch_1 page = Robolectric.buildActivity(ActivityLaunch_1.class).get();
        page.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N; // from N on, platforms refuse world-readable files
        User.write_to_preferences(page, "");
        loggedOut();

        // With a saved user, the splash screen is expected to move on to the first guide page, not
        // the list.
        follow(Robolectric.buildActivity(ActivityLaunch.class).setup().get(), ActivityLaunch_1.class);
        assertTrue(User.islogin());
        assertEquals("guid-1", User.userdata.getUserGuid());
    }
}
