/*
 * Shows a loading dialog, fetches the about-us page on a background thread and renders its HTML in
 * a WebView. onCreate starts AboutThread, which posts "{}" to the get_aboutus action through
 * ActivityBase.callHttpConnection and passes the reply to handlerCallback. handlerCallback posts a
 * success or fault message to aboutHandler, which runs on the main thread, dismisses the dialog,
 * and then either loads the About content or shows the server's message as a toast.
 */
package com.pelmetro.example.shenbocai.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.pelmetro.example.shenbocai.R;
import com.pelmetro.example.shenbocai.common.Constant;
import com.pelmetro.example.shenbocai.entity.About;
import com.pelmetro.example.shenbocai.tools.LoadDialog;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ActivityAbout extends ActivityBase {

	private WebView wv_new;
	ActivityAbout mContext = this;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		wv_new = (WebView)findViewById(R.id.wv_new);
		
		LoadDialog.show(mContext);
		
		new Thread(new AboutThread()).start();
	}

	/**
	 * This Handler is created during construction on the main thread, so the default constructor
	 * binds it to the main Looper; that is why the WebView and dialog work happens here and not in
	 * AboutThread.
	 */
	Handler aboutHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			LoadDialog.dismiss();
			if (msg.what == Constant.HANDLER_SUCCESS){
				String json_str  = msg.getData().getString("MESSAGE_DATA");
				
				WebSettings settings = wv_new.getSettings();
				settings.setBuiltInZoomControls(true); //设置显示缩放控制
				settings.setDisplayZoomControls(true);
				
				// MESSAGE_DATA holds the server's "result" field, parsed here as a single About
				// object whose content is HTML.
				Type newType = new TypeToken<About>(){}.getType();
				About about = (About)stringToJsonObject(json_str, newType);
				wv_new.loadDataWithBaseURL("", about.getContent(), "text/html", "utf-8", null);
				wv_new.setWebViewClient(new WebViewClient(){
					// Loading the URL into the same view and returning true keeps tapped links
					// inside this WebView.
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return true;
					}
					
					@Override
					public void onReceivedError(WebView view, int errorCode,
							String description, String failingUrl) {
						Toast.makeText(mContext, "有错误! "+description, Toast.LENGTH_SHORT).show();
					}
				});
			}else {
				String json_str  = msg.getData().getString("MESSAGE_DATA");
				toast(json_str);
			}
			super.handleMessage(msg);
		}
	};
	
	class AboutThread implements Runnable{ 
		@Override
		public void run() {
			try
	    	{
				// callHttpConnection signs the request with the first eight characters of the
				// action, which here gives "get_abou".
				String action = "get_aboutus";
				String resultStr = callHttpConnection("{}", action);
	    		
	    		handlerCallback(aboutHandler, resultStr);
	    	}
	    	catch (Exception e)
	    	{
	    		e.printStackTrace();
	    		handlerCallback(aboutHandler, null);
	    	}
		}
	}
}
