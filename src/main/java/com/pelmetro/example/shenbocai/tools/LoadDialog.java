/*
 * Shows one modal loading dialog at a time from static state: the latest dialog, its message and
 * the activity that owns it. Each show overload fills in a default message when given none, stores
 * the activity and builds a fresh dialog through createLoadingDialog. dismiss closes only the
 * dialog that was stored last.
 */
package com.pelmetro.example.shenbocai.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetro.example.shenbocai.R;

//等待的进度条
public class LoadDialog {
	static Dialog dialog;
	static String message="加载中， 请稍候...";
	static Activity con;
	public static Dialog createLoadingDialog(Activity context, String msg, boolean enableBack) {
		con = context;
		message = msg;
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dialog_loading, null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
		tipTextView.setText(msg);
		ImageView loadingImage = (ImageView) v.findViewById(R.id.img);
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.load_animation);
		loadingImage.startAnimation(anim);
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog); 
		// Neither the back key nor a touch cancels the dialog by itself; back handling comes only
		// from the key listener below.
		loadingDialog.setCancelable(false);
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		dialog = loadingDialog; 
		if(enableBack){
			// The listener reads the static con when a key arrives, so a later show with another
			// activity changes which one is finished. It returns true for every key, consuming
			// them all, and back also pops the newest live_activity entry.
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
					if(keyCode==KeyEvent.KEYCODE_BACK){
						ChangeActivityFunc.exit_activity_slide(con);
					}
					return true;
				}
			});
		}
		return loadingDialog;
	}
	/**
	 * Reuses the message left by the previous call, since message is static.
	 */
	public static void show(Activity con) {
		if(message==null||message.length()<=0){
			message = "加载中，请稍候...";
		}
		LoadDialog.con = con;
		dialog = createLoadingDialog(con, message, true);
		dialog.show();
	}
	public static void dismiss() {
		if(dialog!=null&&dialog.isShowing()){
			dialog.dismiss();
		}
	}
	public static void show(Activity con,String msg) {
		if(msg==null||msg.length()<=0){
			msg = "加载中，请稍候...";
		}
		LoadDialog.con = con;
		message = msg;
		dialog = createLoadingDialog(con, message, true);
		dialog.show();
	}
	public static void show(Activity con,String msg,boolean enable_back_key) {
		if(msg==null||msg.length()<=0){
			msg = "加载中，请稍候...";
		}
		LoadDialog.con = con;
		message = msg;
		dialog = createLoadingDialog(con, message, enable_back_key);
		dialog.show();
	}
}
