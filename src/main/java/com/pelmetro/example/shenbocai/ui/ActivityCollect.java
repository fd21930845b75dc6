/*
 * Lists the logged-in user's saved articles in a pull-to-refresh list, paged with pIndex and pSize
 * from ActivityBase. Each load runs CollectThread, which posts the page request to get_collect;
 * handlerCallback routes the reply to collectHandler, which appends the page to mList and
 * refreshes the adapter. Pull-down, onResume and a successful delete all clear mList and reload
 * from page 1, while reaching the last row fetches the next page. Long-pressing a row reveals its
 * delete icon; handle_delete then sends del_collect on DeleteCollectThread, whose reply lands in
 * deleteCollectHandler.
 */
package com.pelmetro.example.shenbocai.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelmetro.example.shenbocai.R;
import com.pelmetro.example.shenbocai.common.Constant;
import com.pelmetro.example.shenbocai.adapter.CollectAdapter;
import com.pelmetro.example.shenbocai.entity.Collect;
import com.pelmetro.example.shenbocai.entity.RequestCollect;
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

public class ActivityCollect extends ActivityBase {
	
	ActivityCollect mContext = this;
	private PullToRefreshListView mPullRefreshListView;
	/**
	 * Shared by the adapter and the handlers; it is changed only from main-thread callbacks, each
	 * followed by notifyDataSetChanged.
	 */
	private List<Collect> mList = new ArrayList<Collect>();
	private CollectAdapter collectAdapter;

	private ListView listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect_list);
		// Without a login, this opens the login screen and skips init, so no list or adapter is
		// set up; onResume finishes this screen while the user stays logged out.
		if (!User.islogin()) {
			ChangeActivityFunc.enter_activity_slide(mContext, ActivityLogin.class);
		}else{
			init();
		}
	}
	
	private void init(){
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.collect_list);
		listview = mPullRefreshListView.getRefreshableView();
		collectAdapter = new CollectAdapter(this, mList);
		collectAdapter.notifyDataSetChanged();
		mPullRefreshListView.setAdapter(collectAdapter);
		
		mPullRefreshListView.setOnRefreshListener(new OnRefreshListener<ListView>(){

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Pull-down resets paging and empties the list before fetching page 1, so stale
				// rows are not kept.
				maxPage = false;
				pIndex = 1;
				mList.clear();
				collectAdapter.notifyDataSetChanged();
				new Thread(new CollectThread()).start();
				
			}
			
		});

		mPullRefreshListView.setOnLastItemVisibleListener(new OnLastItemVisibleListener(){
			@Override
			public void onLastItemVisible() {
				// Each time the last row becomes visible, pIndex advances by one (for example from
				// 1 to 2), and that page is appended.
				if (!maxPage){
					pIndex += 1;
					new Thread(new CollectThread()).start();
				}
			}
		});
		
		mPullRefreshListView.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// List positions run one ahead of mList indexes, so position 1 opens mList index
				// 0; positions past the loaded data are ignored.
				int count = arg2 - 1;
				if (count < mList.size()){
					Bundle bu = new Bundle();
					// The detail screen receives the article id under the NEWSNO key.
					bu.putString("NEWSNO", mList.get(count).getArticleId());
					ChangeActivityFunc.enter_activity_slide(mContext, ActivityNewsDetail.class, bu);
				}
			}
		});
		
		listview.setOnItemLongClickListener(new OnItemLongClickListener(){
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// This only reveals the row's delete icon; the delete itself happens in
				// handle_delete. Returning true consumes the press so no click follows.
				ImageView iv_delete = (ImageView)arg1.findViewById(R.id.iv_delete);
				iv_delete.setVisibility(View.VISIBLE);
				return true;
			}
		});
		
		LoadDialog.show(mContext);
	}
	
	@Override
	protected void onResume() {
		// onResume runs after onCreate and on every return to this screen, so each visit starts
		// again from page 1 with an empty list.
		pIndex = 1;
		
		super.onResume();

		if (!User.islogin()) {
			mContext.finish();
		}else{
			mList.clear();
			collectAdapter.notifyDataSetChanged();
			new Thread(new CollectThread()).start();
		}
	}
	
	/**
	 * On success this reloads from page 1 so the deleted row disappears; in both outcomes it shows
	 * the server's result text.
	 */
	Handler deleteCollectHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			LoadDialog.dismiss();
			String content  = msg.getData().getString("MESSAGE_DATA");
			if (msg.what == Constant.HANDLER_SUCCESS){
				pIndex = 1;
				mList.clear();
				collectAdapter.notifyDataSetChanged();
				
				new Thread(new CollectThread()).start();
			
			}
			toast(content);
		}
	};
	
	public void handle_delete(View v){
		// The view's tag must be an Integer index into mList; the icon is hidden at once, before
		// the server replies.
		int index = (int)v.getTag();
		v.setVisibility(View.GONE);
		String delete_id = mList.get(index).getId();
		
		DeleteCollectThread deleteCollectThread = new DeleteCollectThread();
		deleteCollectThread.delete_id = delete_id;
		new Thread(deleteCollectThread).start();
		
	}
	
	class DeleteCollectThread implements Runnable{
		/**
		 * Set before the thread starts and read by run on the worker thread.
		 */
		public String delete_id;
		@Override
		public void run() {
			try
	    	{
	    		String action = "del_collect";
	    		Collect collect = new Collect();
	    		collect.setId(delete_id);
	    		collect.setUserGuid(User.userdata.getUserGuid());
	    		
	    		Gson gson = new Gson();
				String data = gson.toJson(collect);
				String resultStr = callHttpConnection(data, action);
	    		handlerCallback(deleteCollectHandler, resultStr);
	    	}
	    	catch (Exception e)
	    	{
	    		e.printStackTrace();
	    		handlerCallback(deleteCollectHandler, null);
	    	}
		}
	}
	
	Handler collectHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			LoadDialog.dismiss();
			
			// Ends the pull-to-refresh animation whatever the outcome.
			mPullRefreshListView.onRefreshComplete();
			
			if (msg.what == Constant.HANDLER_SUCCESS){
				String json_str  = msg.getData().getString("MESSAGE_DATA");
				
				Type newType = new TypeToken<List<Collect>>(){}.getType();
				// A successful result is a JSON array of Collect, parsed as a list and appended
				// after the rows already loaded.
				List<Collect> list = (List<Collect>)stringToJsonObject(json_str, newType);
				mList.addAll(list);
				collectAdapter.notifyDataSetChanged();
				
			}else {
				String json_str  = msg.getData().getString("MESSAGE_DATA");
				toast(json_str);
			}
		}
	};
	
	class CollectThread implements Runnable{

		@Override
		public void run() {
			try
	    	{
				String action = "get_collect";
				
				RequestCollect requestCollect = new RequestCollect();
				// pIndex is read when the thread runs, not when it is created.
				requestCollect.setpIndex(pIndex);
				requestCollect.setpSize(pSize);
				requestCollect.setUserGuid(User.userdata.getUserGuid());
				
				Gson gson = new Gson();
				String data = gson.toJson(requestCollect);
				// The signing key comes from "get_collect", which gives "get_coll".
				String resultStr = callHttpConnection(data, action);

	    		handlerCallback(collectHandler, resultStr);
	    	}
	    	catch (Exception e)
	    	{
	    		e.printStackTrace();
	    		handlerCallback(collectHandler, null);
	    	}
		}
		
	}
	

}
