/*
 * Shared base for the app's screens: a confirm/cancel dialog, a single reusable Toast, Gson
 * parsing, and the signed HTTP POST and reply routing behind each request. Subclasses call
 * callHttpConnection on a worker thread and hand the raw reply to handlerCallback. They then read
 * the outcome in a Handler from Message.what and the "MESSAGE_DATA" bundle string. pIndex, pSize
 * and maxPage hold paging state that list screens reset and advance.
 */
package com.pelmetro.example.shenbocai.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmetro.example.shenbocai.R;
import com.pelmetro.example.shenbocai.common.Constant;
import com.pelmetro.example.shenbocai.tools.ChangeActivityFunc;
import com.pelmetro.example.shenbocai.tools.Des;
import com.pelmetro.example.shenbocai.util.MD5Util;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ActivityBase extends Activity{

	/**
	 * One Toast reused by toast(), so a new message replaces the text of the existing one instead
	 * of creating another.
	 */
	Toast tt;
	/**
	 * One-based page number sent with list requests; list screens reset it to 1 before a full
	 * reload.
	 */
	protected int pIndex = 1;
	protected int pSize = 10;
	/**
	 * List screens skip loading the next page while this is true.
	 */
	protected boolean maxPage = false;
	/**
	 * Holds the most recently created confirm/cancel dialog so handle_cancel can dismiss it; it
	 * stays null until enter_cancel_dialog runs.
	 */
	public Dialog dialog_enter_cancel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	public void handle_back(View v){
		ChangeActivityFunc.exit_activity_slide(this);
	}
	
	// 弹出确定取消对话框
	protected void enter_cancel_dialog(Activity ac, String title){
		RelativeLayout enter_cancel = (RelativeLayout) LayoutInflater.from(ac).inflate(R.layout.dialog_enter_cancel, null);
		dialog_enter_cancel = new Dialog(ac, R.style.AlertDialog);
		dialog_enter_cancel.setContentView(enter_cancel);
		
		TextView tv_title = (TextView) enter_cancel.findViewById(R.id.textView_dialog_title);
		tv_title.setText(title);
		
		dialog_enter_cancel.show();
	}

	// 弹出确定取消对话框
	protected void enter_cancel_dialog(Activity ac, String title, String enter, String cancel){
		RelativeLayout enter_cancel = (RelativeLayout) LayoutInflater.from(ac).inflate(R.layout.dialog_enter_cancel, null);
		dialog_enter_cancel = new Dialog(ac, R.style.AlertDialog);
		dialog_enter_cancel.setContentView(enter_cancel);
		
		TextView tv_title = (TextView) enter_cancel.findViewById(R.id.textView_dialog_title);
		// Button labels are replaced only when non-blank, so null, empty or whitespace-only
		// arguments keep the layout's own text.
		if (StringUtils.isNotBlank(enter)){
			TextView tv_enter = (TextView) enter_cancel.findViewById(R.id.textview_enter);
			tv_enter.setText(enter);
		}
		if (StringUtils.isNotBlank(cancel)){
			TextView tv_cancel = (TextView) enter_cancel.findViewById(R.id.textview_cancel);
			tv_cancel.setText(cancel);
		}
		
		tv_title.setText(title);
		
		dialog_enter_cancel.show();
	}

	// 确定取消对话框的取消（布局里的onClick）
	public void handle_cancel(View v){
		// Works only after enter_cancel_dialog has created the dialog; before that the field is
		// null.
		dialog_enter_cancel.dismiss();
	}
	    
	/**
	 * Returns null when Gson cannot parse jsonStr into the given type, so callers get null instead
	 * of an exception and must cast the result themselves.
	 */
	protected <T> Object stringToJsonObject( String jsonStr ,Type type )
	{
		try
		{
			Gson gson = new GsonBuilder().create();
			
			return gson.fromJson(jsonStr, type);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Returns false and shows nothing for null content. The first call creates a long Toast; later
	 * calls reuse it with a short duration.
	 */
	protected boolean toast(String content){
		if(content != null){
		
		if(tt == null){
			tt = Toast.makeText(this, content, Toast.LENGTH_LONG);
		}else{
			tt.setText(content);
			tt.setDuration(Toast.LENGTH_SHORT);
		}   		
		tt.show();
		return true;
		}
		return false;
	}	

    /**
     * Expects a reply such as {"status":200,"result":...}. Status 200 becomes HANDLER_SUCCESS and
     * any other status HANDLER_FAULT; in both cases result, read as a string, goes into
     * MESSAGE_DATA. Exactly one message is sent per call.
     */
    protected void handlerCallback(Handler handler, String resultStr)
	{
		try {
			JSONObject jsonObject = new JSONObject(resultStr);
			String result = jsonObject.getString("result");
			
			Integer status = jsonObject.getInt("status");
			
			// equals on the boxed Integer compares by value against the autoboxed 200.
			if (status.equals(200)){
				Message message = new Message();
				message.what = Constant.HANDLER_SUCCESS;
				Bundle bu = new Bundle();
				bu.putString("MESSAGE_DATA", result);
				message.setData(bu);
				handler.sendMessage(message);
			}else{
				Message message = new Message();
				message.what = Constant.HANDLER_FAULT;
				Bundle bu = new Bundle();
				bu.putString("MESSAGE_DATA", result);
				message.setData(bu);
				handler.sendMessage(message);
			}
			
		} catch (Exception e) {
			// 结果不是JSON，或请求失败时传来null：告诉界面“网络异常”
			e.printStackTrace();
			Message message = new Message();
			message.what = Constant.HANDLER_FAULT;
			Bundle bu = new Bundle();
			bu.putString("MESSAGE_DATA", "网络异常");
			message.setData(bu);
			handler.sendMessage(message);
		}			
	}    

	/**
	 * Builds "token=<token>&json=<json>" with no URL encoding; for example, token "ab" and json
	 * "{}" give "token=ab&json={}".
	 */
	protected StringBuilder creatRequsetParameter(String token,String json)
	{
		StringBuilder parameter = null;
		try{
			parameter = new StringBuilder();
			parameter.append("token=");
			parameter.append(token);
			parameter.append("&");
			parameter.append("json=");
			parameter.append(json);
		} catch (Exception e) {
    		e.printStackTrace();
    	}
		return parameter;
	}    	    
	
    /**
     * Blocks on network I/O, so callers run it off the main thread; any failure propagates as an
     * exception to the caller.
     */
    protected String callHttpConnection(String param, String action) throws Exception
	{
		// The URL is Constant.API_URL followed by the action and ".ashx", so get_collect becomes
		// API_URL + "get_collect.ashx".
		HttpPost post = new HttpPost(Constant.API_URL + action + ".ashx");
		// A blank param sends the POST with no body and no token.
		if (StringUtils.isNotBlank(param)){
			// The token is the DES encryption of the upper-case MD5 of the JSON body, keyed with
			// the action's first eight characters; action must be at least eight characters long,
			// or substring throws.
			String sign_str = Des.encryptStr(MD5Util.md5(param).toUpperCase(), action.substring(0, 8));
    		// 去掉签名中的空格
    		String sign_str_2 = "";
    		for (int i = 0; i < sign_str.length(); i++) {
				if(sign_str.charAt(i) != ' '){
					sign_str_2 += sign_str.charAt(i);
				}
			}
    		
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("token", sign_str_2));
			params.add(new BasicNameValuePair("json", param));
		    // Both fields are form-encoded as UTF-8, so the JSON and the token travel URL-encoded.
		    post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		}
		HttpClient httpClient = new DefaultHttpClient();
	    HttpResponse response = httpClient.execute(post);
		return EntityUtils.toString(response.getEntity());
	}
    
}
