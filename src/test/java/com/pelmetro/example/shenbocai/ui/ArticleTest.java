/*
 * Follows the collect and comment flows from an article screen against the test server. Each
 * starts logged out, taps an action that needs login and checks that the login screen opens, then
 * signs in through the shared helper and repeats the tap on the same screen. The collected article
 * must appear in the collection list, open its article again and disappear after a long-press
 * delete; the written comment must appear with the user's nickname. After each return to a list,
 * old rows must be gone before the reload is awaited.
 */
package com.pelmetro.example.shenbocai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelmetro.example.shenbocai.R;
import com.pelmetro.example.shenbocai.entity.UserData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ArticleTest extends AppTest {

    /**
     * Unwraps the inner ListView so adapter counts and item clicks include the pull-to-refresh
     * header.
     */
    private static ListView list(ActivityBase activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    @Test
    public void collectingNeedsLoginThenTheArticleIsListedOpenedAndDeleted() throws Exception {
        ActivityNewsDetail detail = start(ActivityNewsDetail.class, "NEWSNO", "4");
        click(detail, "收藏");
        follow(detail, ActivityLogin.class);

        signIn("collector");
        click(detail, "收藏");
        waitForToast("收藏成功");

        ActivityController<ActivityCollect> shown = Robolectric.buildActivity(ActivityCollect.class).setup();
        ActivityCollect collect = shown.get();
        ListView list = list(collect, R.id.collect_list);
        waitFor(() -> rows(list) == 1);
        View row = row(list, 0);
        assertEquals("新能源汽车销量上升", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        // Position 1 is the first article, position 0 being the header.
        list.performItemClick(row, 1, 1);
        assertEquals("4", follow(collect, ActivityNewsDetail.class).getIntent().getStringExtra("NEWSNO"));
        returnTo(shown, list);
        // Checked before waiting: returning must empty the list at once, before the reload brings
        // the row back.
        assertNull("the list still shows the rows it dropped", find(list, "新能源汽车销量上升"));
        waitFor(() -> rows(list) == 1);

        View delete = row.findViewById(R.id.iv_delete);
        assertEquals(View.GONE, delete.getVisibility());
        // Calls the long-click listener directly, which must reveal the delete icon on that row
        // view.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 1, 1);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        waitForToast("删除成功");
        waitFor(() -> rows(list) == 0);
    }

    @Test
    public void aCommentWrittenAfterLoginShowsInTheArticlesComments() throws Exception {
        ActivityNewsDetail detail = start(ActivityNewsDetail.class, "NEWSNO", "5");
        click(detail, "评论");
        ActivityController<ActivityCommentList> shown = followed(detail, ActivityCommentList.class);
        ActivityCommentList comments = shown.get();
        click(comments, "写评论");
        follow(comments, ActivityLogin.class);

        UserData user = signIn("commenter");
        click(comments, "写评论");
        ActivityComment write = follow(comments, ActivityComment.class);
        click(write, "提交");
        waitForToast("请写点东西！");
        type(write, R.id.et_comment, "写得好");
        click(write, "提交");
        waitForToast("评论成功");
        assertTrue(write.isFinishing());

        ListView list = list(comments, R.id.news_list);
        returnTo(shown, list);
        waitFor(() -> rows(list) == 1);
        View row = row(list, 0);
        assertEquals("写得好", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(user.getNickName(), ((TextView) row.findViewById(R.id.tv_netizenName)).getText().toString());

        click(comments, "写评论");
        ActivityComment again = follow(comments, ActivityComment.class);
        type(again, R.id.et_comment, "再说一句");
        click(again, "提交");
        // Only waits for the screen to close; the second comment's toast is not checked.
        waitFor(again::isFinishing);
        returnTo(shown, list);
        assertNull("the list still shows the rows it dropped", find(list, "写得好"));
        waitFor(() -> rows(list) == 2);
    }
}
