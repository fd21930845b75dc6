/*
 * Shows one article and lets the user open its comments or collect it. The article id arrives in
 * the NEWSNO extra; NewsDetailThread sends it as get_article, and newsDetailHandler fills the
 * title, date and web view from the parsed answer. Collecting opens the login screen when nobody
 * is logged in; otherwise CollectThread sends add_collect with the article id and the user's guid,
 * and collectHandler shows the answer text as a toast.
 */
package com.pelmetro.example.shenbocai.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelmetro.example.shenbocai.R;
import com.pelmetro.example.shenbocai.common.Constant;
import com.pelmetro.example.shenbocai.entity.Collect;
import com.pelmetro.example.shenbocai.entity.NewsDetail;
import com.pelmetro.example.shenbocai.tools.ChangeActivityFunc;
import com.pelmetro.example.shenbocai.tools.LoadDialog;
import com.pelmetro.example.shenbocai.tools.User;
import com.google.gson.Gson;

public class ActivityNewsDetail extends ActivityBase {

	ActivityNewsDetail mContext = this;
	private TextView tv_news_title;
	private TextView tv_adddate;
	private WebView wv_new;
	private String newsNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		tv_news_title = (TextView) findViewById(R.id.tv_news_title);
		tv_adddate = (TextView) findViewById(R.id.tv_adddate);
		wv_new = (WebView) findViewById(R.id.wv_new);

		Bundle bu = getIntent().getExtras();
		// Without extras newsNo stays null and the request is still sent.
		if (bu != null) {
			newsNo = bu.getString("NEWSNO");
		}

		LoadDialog.show(mContext);
		new Thread(new NewsDetailThread()).start();
	}

	Handler newsDetailHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			LoadDialog.dismiss();
			String json_str = msg.getData().getString("MESSAGE_DATA");
			if (msg.what == Constant.HANDLER_SUCCESS) {
				NewsDetail news = (NewsDetail) stringToJsonObject(json_str, NewsDetail.class);
				tv_news_title.setText(news.getTitle());
				tv_adddate.setText(news.getAddDate());
				// An empty base URL with utf-8 as the encoding, so the HTML content, Chinese text
				// included, is read as UTF-8.
				wv_new.loadDataWithBaseURL("", news.getContent(), "text/html", "utf-8", null);
			} else {
				toast(json_str);
			}
		}
	};

	public void handle_comment(View v) {
		ChangeActivityFunc.enter_activity_slide(mContext, ActivityCommentList.class, "ArticleId", newsNo);
	}

	public void handle_collect(View v) {
		if (!User.islogin()) {
			ChangeActivityFunc.enter_activity_slide(mContext, ActivityLogin.class);
		} else {
			LoadDialog.show(mContext);
			new Thread(new CollectThread()).start();
		}
	}

	Handler collectHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			LoadDialog.dismiss();
			// The same toast shows success and failure text alike, e.g. 收藏成功 after a successful
			// add.
			toast(msg.getData().getString("MESSAGE_DATA"));
		}
	};

	class NewsDetailThread implements Runnable {
		@Override
		public void run() {
			try {
				NewsDetail newsDetail = new NewsDetail();
				// The NewsDetail carries only the id here; Gson leaves out null fields by default,
				// so the body for article 4 is {"Id":"4"}.
				newsDetail.setId(newsNo);
				String resultStr = callHttpConnection(new Gson().toJson(newsDetail), "get_article");
				handlerCallback(newsDetailHandler, resultStr);
			} catch (Exception e) {
				e.printStackTrace();
				handlerCallback(newsDetailHandler, null);
			}
		}
	}

	class CollectThread implements Runnable {
		@Override
		public void run() {
			try {
				Collect collect = new Collect();
				collect.setArticleId(newsNo);
				// Read when the thread runs, so it takes the guid stored at login.
				collect.setUserGuid(User.userdata.getUserGuid());
				String resultStr = callHttpConnection(new Gson().toJson(collect), "add_collect");
				handlerCallback(collectHandler, resultStr);
			} catch (Exception e) {
				e.printStackTrace();
				handlerCallback(collectHandler, null);
			}
		}
	}
}
