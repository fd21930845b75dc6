/*
 * Shows the paged article list with pull-to-refresh and menu actions for login or logout,
 * collections, feedback and about. Each load starts NewsListThread, which sends pIndex and pSize
 * as get_article_list off the main thread and hands the answer to newsListHandler. That handler
 * runs on the main thread, closes the loading dialog, ends the refresh animation and appends the
 * parsed rows to mList, the list the adapter was built on, before notifying the adapter.
 */
package com.pelmetro.example.shenbocai.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmetro.example.shenbocai.R;
import com.pelmetro.example.shenbocai.common.Constant;
import com.pelmetro.example.shenbocai.adapter.NewsAdapter;
import com.pelmetro.example.shenbocai.entity.NewsDetail;
import com.pelmetro.example.shenbocai.entity.RequestArticle;
import com.pelmetro.example.shenbocai.tools.ChangeActivityFunc;
import com.pelmetro.example.shenbocai.tools.LoadDialog;
import com.pelmetro.example.shenbocai.tools.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ActivityMain extends ActivityBase {

	/**
	 * Lets the anonymous listeners and the handler refer to the activity, since this inside them
	 * is the listener object.
	 */
	ActivityMain mContext = this;
	private PullToRefreshListView mPullRefreshListView;
	private List<NewsDetail> mList = new ArrayList<NewsDetail>();
	private NewsAdapter newsAdapter;
	private TextView tv_login;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		tv_login = (TextView) findViewById(R.id.tv_login);
		// init runs before the thread starts, so the list view and adapter exist when the handler
		// touches them.
		init();
		new Thread(new NewsListThread()).start();
	}

	private void init(){
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.news_list);
		newsAdapter = new NewsAdapter(this, mList);
		mPullRefreshListView.setAdapter(newsAdapter);

		mPullRefreshListView.setOnRefreshListener(new OnRefreshListener<ListView>(){
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Paging is reopened and pIndex set to 1 before the list is cleared and the thread
				// started, so the new first page replaces the old rows.
				maxPage = false;
				pIndex = 1;
				mList.clear();
				newsAdapter.notifyDataSetChanged();
				new Thread(new NewsListThread()).start();
			}
		});

		mPullRefreshListView.setOnLastItemVisibleListener(new OnLastItemVisibleListener(){
			@Override
			public void onLastItemVisible() {
				// No further page is requested once maxPage is true; otherwise each visit to the
				// last row advances pIndex by one, e.g. from page 2 to 3.
				if (!maxPage){
					pIndex += 1;
					new Thread(new NewsListThread()).start();
				}
			}
		});

		mPullRefreshListView.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Positions count the pull-to-refresh header row, so position 1 is mList index 0;
				// the size check skips positions past the articles.
				int count = arg2 - 1;
				if (count < mList.size()){
					Bundle bu = new Bundle();
					bu.putString("NEWSNO", mList.get(count).getId());
					ChangeActivityFunc.enter_activity_slide(mContext, ActivityNewsDetail.class, bu);
				}
			}
		});

		LoadDialog.show(mContext);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set on every resume so the label matches the login state after returning from the login
		// screen.
		tv_login.setText(User.islogin() ? "退出登录" : "登录");
	}

	public void handle_login(View v){
		if (User.islogin()) {
			enter_cancel_dialog(mContext, "确定退出登录吗？");
		}else{
			ChangeActivityFunc.enter_activity_slide(mContext, ActivityLogin.class);
		}
	}

	// 确定取消对话框的确定：退出登录
	public void handle_enter(View v){
		dialog_enter_cancel.dismiss();
		User.clearUser(mContext);
		tv_login.setText("登录");
	}

	public void handle_collect(View v){
		ChangeActivityFunc.enter_activity_slide(mContext, ActivityCollect.class);
	}

	public void handle_feedback(View v){
		ChangeActivityFunc.enter_activity_slide(mContext, ActivityFeedback.class);
	}

	public void handle_about(View v){
		ChangeActivityFunc.enter_activity_slide(mContext, ActivityAbout.class);
	}

	Handler newsListHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			LoadDialog.dismiss();
			mPullRefreshListView.onRefreshComplete();
			String json_str  = msg.getData().getString("MESSAGE_DATA");
			if (msg.what == Constant.HANDLER_SUCCESS){
				Type newType = new TypeToken<List<NewsDetail>>(){}.getType();
				// The TypeToken carries the List<NewsDetail> element type, which a plain List
				// class would lose.
				List<NewsDetail> list = (List<NewsDetail>)stringToJsonObject(json_str, newType);
				mList.addAll(list);
				newsAdapter.notifyDataSetChanged();
			}else {
				toast(json_str);
			}
		}
	};

	class NewsListThread implements Runnable{
		@Override
		public void run() {
			try
			{
				String action = "get_article_list";

				RequestArticle requestArticle = new RequestArticle();
				requestArticle.setpIndex(pIndex);
				requestArticle.setpSize(pSize);

				String data = new Gson().toJson(requestArticle);
				String resultStr = callHttpConnection(data, action);
				handlerCallback(newsListHandler, resultStr);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// A failed request still reaches newsListHandler, with no answer text, so the
				// loading dialog and the refresh animation are still ended.
				handlerCallback(newsListHandler, null);
			}
		}
	}
}
