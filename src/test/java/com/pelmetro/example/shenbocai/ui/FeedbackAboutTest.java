/*
 * Checks the feedback and about screens against the test server, then stops the server to see that
 * feedback, login and about each close their loading dialog and toast 网络异常. The server is
 * restarted on the same port afterwards, because the address the app uses was fixed to that port
 * when the server first started.
 */
package com.pelmetro.example.shenbocai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.pelmetro.example.shenbocai.R;

import newsserver.NewsServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FeedbackAboutTest extends AppTest {

    @Test
    public void feedbackNeedsContentThenIsSent() throws Exception {
        ActivityFeedback feedback = Robolectric.buildActivity(ActivityFeedback.class).setup().get();
        click(feedback, "提交");
        waitForToast("请填写意见或建议！");
        type(feedback, R.id.et_content, "字体再大一点");
        // QQ is optional; only the content is required before sending.
        type(feedback, R.id.et_qq, "12345");
        click(feedback, "提交");
        waitForToast("提交成功，谢谢您的意见！");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutShowsTheServersPage() throws Exception {
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        WebView page = about.findViewById(R.id.wv_new);
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("关于我们"));
        click(about, "返回");
        assertTrue(about.isFinishing());
    }

    /** Waits for the loading dialog to close on the network error's toast. */
    private static void failed() throws InterruptedException {
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        // Clears the toast so the next failed() cannot pass on this one.
        ShadowToast.reset();
    }

    @Test
    public void withNoNetworkFeedbackLoginAndAboutStopWaitingAndSaySo() throws Exception {
        ActivityFeedback feedback = Robolectric.buildActivity(ActivityFeedback.class).setup().get();
        type(feedback, R.id.et_content, "字体再大一点");
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        type(login, R.id.et_username, "wang");
        type(login, R.id.et_passwd, "secret");
        int port = server.port();
        server.stop();
        try {
            click(feedback, "提交");
            failed();
            click(login, "登录");
            failed();
            // The about screen needs no tap; creating it sends its request.
            Robolectric.buildActivity(ActivityAbout.class).setup();
            failed();
        } finally {
            // Restarted in finally so later tests sharing the static server still reach it.
            server = NewsServer.start(port);
        }
    }
}
