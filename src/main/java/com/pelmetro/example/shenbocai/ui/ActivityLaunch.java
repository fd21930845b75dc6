/*
 * Splash screen that shows the app version, restores the saved user on a background thread, waits
 * one second and then opens either the first-run guide or the main screen. onCreate must call
 * User.init_SharedPreferences first, because the handler reads User.preferences when it chooses
 * where to go.
 */
package com.pelmetro.example.shenbocai.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.pelmetro.example.shenbocai.R;
import com.pelmetro.example.shenbocai.entity.UserData;
import com.pelmetro.example.shenbocai.tools.User;

import org.apache.commons.lang.StringUtils;

public class ActivityLaunch extends Activity {

	ActivityLaunch mycontext = this;

	private TextView tv_version;

	final int delay_time = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);
		User.init_SharedPreferences(this);
		tv_version = (TextView) findViewById(R.id.tv_version);

		// If the package lookup throws, the delay thread is never started and no navigation
		// follows.
		try {
			// 获取packagemanager的实例
			PackageManager pm = getPackageManager();
			// getPackageName()是当前应用的包名，0表示不附加额外标志
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			String name = pi.versionName;
			tv_version.setText("V" + name);

			new Thread(new DelayThread()).start();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	class DelayThread implements Runnable {
		public void run() {
			try {
				if (User.userdata == null) {
					User.userdata = new UserData();
				}
				// Saved preferences are read only when no user name is already in memory, so a
				// user loaded earlier is kept.
				if(!StringUtils.isNotBlank(User.userdata.getUserName())){
					User.read_from_preferences(mycontext);
				}
				
				if(StringUtils.isNotBlank(User.userdata.getUserName())){
					User.islogin = true;
				}
				

				// The 1000 ms pause keeps the splash visible; it runs on the worker thread so the
				// UI stays responsive.
				Thread.sleep(delay_time);
				Message message = new Message();
				message.what = DELAY_DONE_MESSAGE;
				mycontext.delayDoneHandler.sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// ----------------------处理各种消息
	final int DELAY_DONE_MESSAGE = 1;

	Handler delayDoneHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DELAY_DONE_MESSAGE:
				// A missing key yields "", which is not "FALSE", so a first install goes to
				// ActivityLaunch_1; ActivityLaunch_3 and ActivityLaunch_4 are the ones that write
				// "FALSE".
				Intent intent = new Intent(mycontext, "FALSE".equals(User.preferences.getString("FIRST_LAUNCH", ""))
						? ActivityMain.class : ActivityLaunch_1.class);
				mycontext.startActivity(intent);
				mycontext.finish();
				mycontext.overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
				break;
			}
			super.handleMessage(msg);
		}
	};
}
