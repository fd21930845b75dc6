/*
 * Lets a logged-in user write a comment on one article and submit it. The article id arrives in
 * the "id" extra. handle_submit checks the text, shows a loading dialog and runs CommentThread,
 * which posts the content, id and user guid to sub_article_comment; handlerCallback routes the
 * reply to commentHandler. On success the server message is shown and the screen closes; on a
 * fault the message is shown and the text is kept for another try.
 */
package com.pelmetro.example.shenbocai.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.pelmetro.example.shenbocai.R;
import com.pelmetro.example.shenbocai.common.Constant;
import com.pelmetro.example.shenbocai.entity.ArticleComment;
import com.pelmetro.example.shenbocai.tools.LoadDialog;
import com.pelmetro.example.shenbocai.tools.User;
import com.google.gson.Gson;

import org.apache.commons.lang.StringUtils;

public class ActivityComment extends ActivityBase {
	
	ActivityComment mContext = this;
	private EditText et_comment;
	private String comment;
	private String id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		
		et_comment = (EditText)findViewById(R.id.et_comment);
		
		Bundle bu = getIntent().getExtras();
		if (bu!=null){
			// Stays null when the intent carries no extras.
			id = bu.getString("id");
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The screen closes whenever it becomes visible without a login.
		if (!User.islogin()) {
			mContext.finish();
		}
	}
	
	public void handle_submit(View v){
		// Stored in a field so CommentThread can read it on its worker thread.
		comment = et_comment.getText().toString();
		
		// Blank covers null, empty and whitespace-only text, so no request is sent for them.
		if (StringUtils.isBlank(comment)){
			toast("请写点东西！");
		}else{
			LoadDialog.show(mContext);
			new Thread(new CommentThread()).start();
		}
	}
	
	Handler commentHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			LoadDialog.dismiss();
			if (msg.what == Constant.HANDLER_SUCCESS){
				String result  = msg.getData().getString("MESSAGE_DATA");
				toast(result);
				mContext.finish();
			}else if(msg.what == Constant.HANDLER_FAULT){
				String result  = msg.getData().getString("MESSAGE_DATA");
				toast(result);
			}
		}; 
	};
	
	class CommentThread implements Runnable{
		@Override
		public void run() {
			try
	    	{
				String action = "sub_article_comment";
	    		ArticleComment articleComment = new ArticleComment();
	    		articleComment.setContent(comment);
	    		// The signing key for this request is "sub_arti", the first eight characters of
	    		// the action.
	    		articleComment.setId(id);
	    		articleComment.setUserGuid(User.userdata.getUserGuid());
	    		
	    		Gson gson = new Gson();
				String data = gson.toJson(articleComment);
				String resultStr = callHttpConnection(data, action);
	    		
	    		handlerCallback(commentHandler, resultStr);
	    	}
	    	catch (Exception e)
	    	{
	    		e.printStackTrace();
	    		handlerCallback(commentHandler, null);
	    	}
		}
	}

	
}
