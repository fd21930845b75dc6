/*
 * Shows one article's comments in a paged pull-to-refresh list and opens the comment editor on
 * request. The article id comes from the "ArticleId" extra and goes into every CommentListThread
 * request to get_article_comment. Replies reach commentListHandler through handlerCallback and are
 * appended to mList. onResume, pull-down and reaching the last row all run the same thread; they
 * differ only in whether mList is cleared and pIndex reset to 1 or advanced.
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

import com.pelmetro.example.shenbocai.R;
import com.pelmetro.example.shenbocai.common.Constant;
import com.pelmetro.example.shenbocai.adapter.CommentAdapter;
import com.pelmetro.example.shenbocai.entity.ArticleComment;
import com.pelmetro.example.shenbocai.entity.RequestComment;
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

public class ActivityCommentList extends ActivityBase {

	private PullToRefreshListView mPullRefreshListView;
	private List<ArticleComment> mList = new ArrayList<ArticleComment>();
	private CommentAdapter commentAdapter;
	/**
	 * Stays null when the intent carries no extras.
	 */
	String ArticleId;
	
	ActivityCommentList mContext = this;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_list);
		
		Bundle bu = getIntent().getExtras();
		if (bu!=null){
			ArticleId = bu.getString("ArticleId");
		}
		
		pIndex = 1;
		
		init();
	}
	
	private void init(){
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.news_list);
		commentAdapter = new CommentAdapter(this, mList);
		commentAdapter.notifyDataSetChanged();
		mPullRefreshListView.setAdapter(commentAdapter);
		
		mPullRefreshListView.setOnRefreshListener(new OnRefreshListener<ListView>(){

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				maxPage = false;
				pIndex = 1;
				mList.clear();
				commentAdapter.notifyDataSetChanged();
				new Thread(new CommentListThread()).start();
				
			}
			
		});

		mPullRefreshListView.setOnLastItemVisibleListener(new OnLastItemVisibleListener(){
			@Override
			public void onLastItemVisible() {
				// While maxPage is false, pIndex advances by one per last-row event, so page 2
				// follows the first load.
				if (!maxPage){
					pIndex += 1;
					new Thread(new CommentListThread()).start();
				}
			}
		});
		
		mPullRefreshListView.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				
			}
		});
		
		// Dismissed by commentListHandler when a reply arrives, whether it succeeds or fails.
		LoadDialog.show(mContext);
	}
	
	/**
	 * Logged-out users go to the login screen; otherwise the editor opens with this article's id
	 * under "id", the key ActivityComment reads.
	 */
	public void handle_write(View v){
		if (!User.islogin()) {
			ChangeActivityFunc.enter_activity_slide(mContext, ActivityLogin.class);
		}else{
			ChangeActivityFunc.enter_activity_slide(mContext, ActivityComment.class, "id", ArticleId);
		}
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		// Every visit reloads from page 1, so a comment just posted in ActivityComment shows up on
		// return.
		mList.clear();
		commentAdapter.notifyDataSetChanged();
		pIndex = 1;
		new Thread(new CommentListThread()).start();
	}
	
	Handler commentListHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			LoadDialog.dismiss();
			// Stops the pull animation whatever the outcome.
			mPullRefreshListView.onRefreshComplete();
			if (msg.what == Constant.HANDLER_SUCCESS){
				String result  = msg.getData().getString("MESSAGE_DATA");
				Type newType = new TypeToken<List<ArticleComment>>(){}.getType();
				// Parses the result array into ArticleComment objects and appends them after the
				// pages already loaded.
				List<ArticleComment> list = (List<ArticleComment>)stringToJsonObject(result, newType);
				mList.addAll(list);
				commentAdapter.notifyDataSetChanged();
			}else{
				String content  = msg.getData().getString("MESSAGE_DATA");
				toast(content);
			}
		};
	};
	
	class CommentListThread implements Runnable{

		@Override
		public void run() {
			try
	    	{
				String action = "get_article_comment";
				
	    		RequestComment requestComment = new RequestComment();
	    		// pIndex is read when run starts, so it carries the value set by the callback that
	    		// started this thread.
	    		requestComment.setpIndex(pIndex);
	    		requestComment.setpSize(pSize);
	    		requestComment.setArticleId(ArticleId);
	    		
	    		Gson gson = new Gson();
				String data = gson.toJson(requestComment);
				// The signing key for this request is "get_arti", the first eight characters of
				// the action.
				String resultStr = callHttpConnection(data, action);
	    		
	    		handlerCallback(commentListHandler, resultStr);
	    	}
	    	catch (Exception e)
	    	{
	    		e.printStackTrace();
	    		handlerCallback(commentListHandler, null);
	    	}
		}
		
	}
	
	
}
