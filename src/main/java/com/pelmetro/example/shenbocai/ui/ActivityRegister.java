/*
 * Collects registration details, checks them on the main thread and sends them as user_register on
 * a background thread. handle_submit stores the built UserData in a field before starting
 * RegisterThread, which serializes that field. registerHandler then closes the loading dialog,
 * leaves the screen only on success and toasts the answer text either way, so a refusal such as a
 * taken name keeps the form open.
 */
package com.pelmetro.example.shenbocai.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.pelmetro.example.shenbocai.R;
import com.pelmetro.example.shenbocai.common.Constant;
import com.pelmetro.example.shenbocai.entity.UserData;
import com.pelmetro.example.shenbocai.tools.ChangeActivityFunc;
import com.pelmetro.example.shenbocai.tools.LoadDialog;
import com.google.gson.Gson;

import org.apache.commons.lang.StringUtils;

public class ActivityRegister extends ActivityBase {

	ActivityRegister mContext = this;
	private EditText et_user_name;
	private EditText et_passwd;
	private EditText et_repasswd;
	private EditText et_nickName;
	private EditText et_mobile;
	private UserData userData;

	Handler registerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			LoadDialog.dismiss();
			String result = msg.getData().getString("MESSAGE_DATA");
			if (msg.what == Constant.HANDLER_SUCCESS) {
				// The toast below still runs after leaving starts, so the success text appears as
				// the screen closes.
				ChangeActivityFunc.exit_activity_slide(mContext);
			}
			toast(result);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		et_user_name = (EditText) findViewById(R.id.et_username);
		et_passwd = (EditText) findViewById(R.id.et_passwd);
		et_repasswd = (EditText) findViewById(R.id.et_repasswd);
		et_nickName = (EditText) findViewById(R.id.et_nickName);
		et_mobile = (EditText) findViewById(R.id.et_mobile);
	}

	public void handle_submit(View v) {
		String username = et_user_name.getText().toString();
		String password = et_passwd.getText().toString();

		// Checks run in order and only the first failure is shown; isBlank also rejects
		// whitespace-only input such as "  " as a password, while nickname and mobile are not
		// checked and may be empty.
		if (StringUtils.isBlank(username)) {
			toast("请输入用户名！");
		} else if (StringUtils.isBlank(password)) {
			toast("请输入密码！");
		} else if (!password.equals(et_repasswd.getText().toString())) {
			toast("两次输入的密码不一致！");
		} else {
			userData = new UserData();
			userData.setUserName(username);
			userData.setPwd(password);
			userData.setNickName(et_nickName.getText().toString());
			userData.setMobile(et_mobile.getText().toString());
			LoadDialog.show(mContext);
			new Thread(new RegisterThread()).start();
		}
	}

	class RegisterThread implements Runnable {
		public void run() {
			try {
				String action = "user_register";
				String data = new Gson().toJson(userData);
				String resultStr = callHttpConnection(data, action);
				handlerCallback(registerHandler, resultStr);
			} catch (Exception e) {
				e.printStackTrace();
				handlerCallback(registerHandler, null);
			}
		}
	}
}
