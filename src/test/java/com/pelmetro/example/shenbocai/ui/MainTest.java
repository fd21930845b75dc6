/*
 * Checks the main screen under Robolectric. The first page holds ten articles, with the text,
 * colour and logo of each row. Scrolling to the end adds two rows, and a pull-down refresh brings
 * the list back to ten. The second article opens in the detail view. Logout asks for confirmation,
 * and the menu opens feedback, about and collects.
 */
package com.pelmetro.example.shenbocai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelmetro.example.shenbocai.R;
import com.pelmetro.example.shenbocai.tools.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainTest extends AppTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Replays a drag on the pull-to-refresh view at x 100: the first y is sent as a press, each
     * later one as a move, then a release at the last y. With 10, 30, 40, 900 the finger moves 890
     * pixels down.
     */
    private static void pull(PullToRefreshListView ptr, float... ys) {
        long t = SystemClock.uptimeMillis();
        int action = MotionEvent.ACTION_DOWN;
        for (float y : ys) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, y, 0));
            action = MotionEvent.ACTION_MOVE;
        }
        // An empty ys would throw here when reading the last element.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
    }

    @Test
    public void theListShowsArticlesPagesOnRefreshesAndOpensAnArticle() throws Exception {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        PullToRefreshListView ptr = main.findViewById(R.id.news_list);
        ListView list = ptr.getRefreshableView();
        // Adapter positions count the header views first, so data row n is at header + n.
        int header = list.getHeaderViewsCount();
        waitFor(() -> rows(list) == 10);

        View first = row(list, 0);
        assertEquals("城市交通新线路开通", text(first, R.id.tv_title));
        assertEquals("2026年12月18日\t星期五", text(first, R.id.tv_date));
        assertEquals(0xFFC62828, ((TextView) first.findViewById(R.id.tv_title)).getCurrentTextColor());
        ImageView logo = first.findViewById(R.id.iv_image);
        waitFor(() -> logo.getDrawable() != null);
        assertEquals(80, logo.getDrawable().getIntrinsicWidth());
        View third = row(list, 2);
        assertEquals(View.GONE, third.findViewById(R.id.iv_image).getVisibility());
        // Passing the first row as the recycled view checks that the adapter resets its red title
        // colour to 0xFF212121 when binding the second article.
        TextView recycled = list.getAdapter().getView(header + 1, first, list).findViewById(R.id.tv_title);
        assertEquals(0xFF212121, recycled.getCurrentTextColor());
        // The text size is in pixels; dividing by scaledDensity gives 16 sp, within 0.01.
        assertEquals(16, recycled.getTextSize() / main.getResources().getDisplayMetrics().scaledDensity, 0.01);

        // Feeds the scroll listener as if every row were visible, then reports idle. This is
        // expected to load page two, which brings the list to 12 rows.
        ptr.onScroll(list, 0, list.getCount(), list.getCount());
        ptr.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> rows(list) == 12);

        pull(ptr, 10, 30, 40, 900);
        waitFor(() -> rows(list) == 10);

        // Position header + 1 is the second article, so the detail intent carries NEWSNO "2".
        list.performItemClick(first, header + 1, header + 1);
        ActivityNewsDetail detail = follow(main, ActivityNewsDetail.class);
        assertEquals("2", detail.getIntent().getStringExtra("NEWSNO"));
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_news_title).equals("本地图书馆延长开放时间"));
        WebView content = detail.findViewById(R.id.wv_new);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("第2篇示例文章"));
    }

    @Test
    public void logoutAsksFirstThenClearsTheSavedUser() throws Exception {
        signIn("main");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Stores the signed-in user so that reading preferences after logout can show it was
        // removed.
        User.write_to_preferences(main, "");
        TextView login = main.findViewById(R.id.tv_login);
        assertEquals("退出登录", login.getText().toString());

        login.performClick();
        // Cancel leaves the user logged in; only enter, below, logs out and resets the label.
        ShadowDialog.getLatestDialog().findViewById(R.id.textview_cancel).performClick();
        assertTrue(User.islogin());

        login.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textview_enter).performClick();
        assertFalse(User.islogin());
        assertEquals("登录", login.getText().toString());
        User.read_from_preferences(main);
        assertNull(User.userdata.getUserName());

        login.performClick();
        follow(main, ActivityLogin.class);
    }

    @Test
    public void theMenuOpensFeedbackAboutAndCollects() throws Exception {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        click(main, "意见反馈");
        follow(main, ActivityFeedback.class);
        click(main, "关于我们");
        follow(main, ActivityAbout.class);
        click(main, "我的收藏");
        // Collects needs a login, so while logged out it is expected to go on to the login page.
        follow(follow(main, ActivityCollect.class), ActivityLogin.class);
    }
}
