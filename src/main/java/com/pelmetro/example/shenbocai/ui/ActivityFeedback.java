/*
 * Collects a feedback form and submits it to the server without blocking the main thread.
 * handle_submit copies every field into instance fields. When the content is not blank, it shows
 * the loading dialog and starts FeedbackThread, which reads those fields, serializes them to JSON
 * with Gson and sends them under the "sub_feedback" action. The result comes back through
 * feedbackHandler, which dismisses the dialog and either closes the screen or shows the returned
 * message.
 */
package com.pelmetro.example.shenbocai.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.pelmetro.example.shenbocai.R;
import com.pelmetro.example.shenbocai.common.Constant;
import com.pelmetro.example.shenbocai.entity.Feedback;
import com.pelmetro.example.shenbocai.tools.ChangeActivityFunc;
import com.pelmetro.example.shenbocai.tools.LoadDialog;
import com.google.gson.Gson;

import org.apache.commons.lang.StringUtils;

public class ActivityFeedback extends ActivityBase {

	ActivityFeedback mContext = this;
	private EditText et_name;
	private EditText et_content;
	private EditText et_mobile;
	private EditText et_qq;
	private EditText et_weixin;
	private EditText et_email;
	private String name;
	private String content;
	private String mobile;
	private String qq;
	private String weixin;
	private String email;

	/**
	 * Created as a field on the UI thread, so handleMessage runs there and can touch the dialog
	 * and toasts; the dialog is dismissed for every message, even a code other than success or
	 * fault.
	 */
	Handler feedbackHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			LoadDialog.dismiss();
			if (msg.what == Constant.HANDLER_SUCCESS) {
				String result = msg.getData().getString("MESSAGE_DATA");
				ChangeActivityFunc.exit_activity_slide(mContext);
				toast(result);
			} else if (msg.what == Constant.HANDLER_FAULT) {
				String result = msg.getData().getString("MESSAGE_DATA");
				toast(result);
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feekback);

		findView();
	}

	private void findView() {
		et_name = (EditText) findViewById(R.id.et_name);
		et_content = (EditText) findViewById(R.id.et_content);
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_email = (EditText) findViewById(R.id.et_email);
		et_qq = (EditText) findViewById(R.id.et_qq);
		et_weixin = (EditText) findViewById(R.id.et_weixin);
	}

	public void handle_submit(View v) {
		name = et_name.getText().toString();
		content = et_content.getText().toString();
		mobile = et_mobile.getText().toString();
		qq = et_qq.getText().toString();
		weixin = et_weixin.getText().toString();
		email = et_email.getText().toString();

		// Only the content is required; the other five fields may be empty and are then sent as
		// empty strings.
		if (StringUtils.isBlank(content)) {
			toast("请填写意见或建议！");
		} else {
			LoadDialog.show(mContext);
			// The thread reads the instance fields assigned just above, so they must be filled
			// before it starts.
			new Thread(new FeedbackThread()).start();
		}

	}

	class FeedbackThread implements Runnable {
		public void run() {
			try {
				Feedback feedback = new Feedback();
				feedback.setContent(content);
				feedback.setEmail(email);
				feedback.setWeiXin(weixin);
				feedback.setName(name);
				feedback.setQQ(qq);
				feedback.setMobile(mobile);

				Gson gson = new Gson();
				String data = gson.toJson(feedback);
				String action = "sub_feedback";
				String resultStr = callHttpConnection(data, action);

				handlerCallback(feedbackHandler, resultStr);

			} catch (Exception e) {
				e.printStackTrace();
				// On any exception the handler is still notified, passing null instead of a
				// response string.
				handlerCallback(feedbackHandler, null);
			}

		}
	}
}
