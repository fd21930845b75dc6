/*
 * Login screen that checks that the user name and password are filled, then sends them as JSON
 * under the "user_login" action from a background thread. loginHandler runs on the UI thread and
 * dismisses the loading dialog. On success it parses the reply into UserJson, replaces the session
 * held in User with the returned info, marks it logged in, saves it and closes the screen. On
 * fault it shows the returned message.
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
import com.pelmetro.example.shenbocai.entity.UserJson;
import com.pelmetro.example.shenbocai.tools.ChangeActivityFunc;
import com.pelmetro.example.shenbocai.tools.LoadDialog;
import com.pelmetro.example.shenbocai.tools.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.commons.lang.StringUtils;

public class ActivityLogin extends ActivityBase {

	ActivityLogin mContext = this;
	private EditText et_user_name;
	private EditText et_passwd;
	private String username;
	private String password;

	Handler loginHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			LoadDialog.dismiss();
			if (msg.what == Constant.HANDLER_SUCCESS) {
				String result = msg.getData().getString("MESSAGE_DATA");
				UserJson data = (UserJson) stringToJsonObject(result,
						new TypeToken<UserJson>() {
						}.getType());

				// Runs before userdata is assigned, so whatever it resets belongs to the old
				// session and not to the one just received.
				User.exit_login(mContext);
				// 保存登录信息

				User.userdata = data.getInfo();
				User.islogin = true;
				// Saving after both userdata and islogin are set stores the new session rather
				// than the previous one.
				User.saveUser(mContext);

				// 退出登录窗口
				ChangeActivityFunc.exit_activity_slide(mContext);
				toast("登陆成功");
			} else if (msg.what == Constant.HANDLER_FAULT) {
				String result = msg.getData().getString("MESSAGE_DATA");
				toast(result);
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		et_user_name = (EditText) findViewById(R.id.et_username);
		et_passwd = (EditText) findViewById(R.id.et_passwd);
		initView();
	}

	private void initView() {

	}

	public void handle_login(View v) {
		username = et_user_name.getText().toString();
		password = et_passwd.getText().toString();

		// Checked in order, so when both fields are blank only the user name prompt appears.
		if (StringUtils.isBlank(username)) {
			toast("请输入用户名！");
		} else if (StringUtils.isBlank(password)) {
			toast("请输入密码！");
		} else {
			LoadDialog.show(mContext);
			new Thread(new LoginThread()).start();
		}

	}

	class LoginThread implements Runnable {
		public void run() {
			try {

				String action = "user_login";

				// The credentials come from the fields set in handle_login just before this thread
				// was started.
				UserData userData = new UserData();
				userData.setUserName(username);
				userData.setPwd(password);

				Gson gson = new Gson();
				String data = gson.toJson(userData);

				String resultStr = callHttpConnection(data, action);
				handlerCallback(loginHandler, resultStr);
			} catch (Exception e) {
				e.printStackTrace();
				handlerCallback(loginHandler, null);
			}
		}
	}

	public void handle_register(View v) {

		// Opens registration with a slide transition; this method does not close the login screen.
		ChangeActivityFunc.enter_activity_slide(mContext,
				ActivityRegister.class);
	}
}
