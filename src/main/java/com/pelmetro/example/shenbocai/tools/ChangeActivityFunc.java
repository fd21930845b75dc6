/*
 * Starts activities and records, in the static live_activity list, each caller that opened another
 * screen, so that a later jump can close all of them. The enter variants start the target and then
 * push the caller. exit_activity_slide finishes the caller and pops the newest entry. The
 * to_new_activity variants start the target, finish the caller, finish every recorded activity and
 * clear the list.
 */
package com.pelmetro.example.shenbocai.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelmetro.example.shenbocai.R;

import java.util.ArrayList;

public class ChangeActivityFunc {
	
	/**
	 * Holds strong references to calling activities in launch order; entries leave only when
	 * exit_activity_slide pops one or when the whole list is cleared.
	 */
	public static ArrayList<Activity> live_activity = new ArrayList<Activity>();
	
	public static void enter_activity_slide(Activity ac,Class<?> live_ac){
		Intent intent = new Intent(ac,live_ac);
		ac.startActivity(intent);
		live_activity.add(ac);
	}
	
	public static void enter_activity_slide_to_new_activity(Activity ac,Class<?> live_ac){
		Intent intent = new Intent(ac,live_ac);
		ac.startActivity(intent);
		ac.finish();
		ac.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		// If any finish call throws, the rest of the loop is skipped, but the list is still
		// cleared below.
		try{
			for(int i=0;i<live_activity.size();i++){
				live_activity.get(i).finish();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		live_activity.clear();
	}
	
	public static void enter_activity_slide(Activity ac,Class<?> live_ac,Bundle bundle){
		Intent intent = new Intent(ac,live_ac);
		intent.putExtras(bundle);
		ac.startActivity(intent);
		live_activity.add(ac);
	}
	
	/**
	 * needresult is the request code handed back to the caller's onActivityResult; the caller is
	 * still recorded as live.
	 */
	public static void enter_activity_slide_result(Activity ac,Class<?> live_ac,int needresult,Bundle bundle){
		Intent intent = new Intent(ac,live_ac);
		intent.putExtras(bundle);
		ac.startActivityForResult(intent, needresult);
		live_activity.add(ac);
	}
	
	public static void enter_activity_slide(Activity ac,Class<?> live_ac,String key,String value){
		Intent intent = new Intent(ac,live_ac);
		intent.putExtra(key, value);
		ac.startActivity(intent);
		live_activity.add(ac);
	}
	
	/**
	 * Pops the newest entry whatever ac is, so the list stays in step only when screens close in
	 * reverse launch order; an empty list is left alone.
	 */
	public static void exit_activity_slide(Activity ac){
		ac.finish();
		if(live_activity.size()>0){
			live_activity.remove(live_activity.size()-1);
		}
	}
	
	public static void exit_activity_slide_to_new_activity(Activity ac,Class<?> live_ac){
		Intent intent = new Intent(ac,live_ac);
		ac.startActivity(intent);
		ac.finish();
		try{
			for(int i=0;i<live_activity.size();i++){
				live_activity.get(i).finish();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		live_activity.clear();
	}
	
	public static void exit_activity_slide_to_new_activity(Activity ac,Class<?> live_ac,Bundle bundle){
		Intent intent = new Intent(ac,live_ac);
		intent.putExtras(bundle);
		ac.startActivity(intent);
		ac.finish();
		try{
			for(int i=0;i<live_activity.size();i++){
				live_activity.get(i).finish();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		live_activity.clear();
	}
}
