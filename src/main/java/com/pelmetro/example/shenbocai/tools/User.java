/*
 * Keeps the logged-in user in static fields and saves or loads it through table 0 of SaveToSdcard,
 * despite the preference-style method names. exit_login and clearUser replace userdata with an
 * empty UserData and write it, overwriting the stored row.
 */
package com.pelmetro.example.shenbocai.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.pelmetro.example.shenbocai.entity.UserData;

public class User {
	public static boolean islogin()
	{
		return islogin;
	}

	public static UserData userdata = new UserData();

	public static boolean saveUser = true;
	public static void init_SharedPreferences(Activity con){
		preferences = con.getSharedPreferences("informationhead",Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	public static SharedPreferences preferences ;
	public static SharedPreferences.Editor editor; 

	public static boolean islogin = false;

	public static void exit_login(Activity ac){
		userdata = new UserData() ;
		saveUser = false;
		write_to_preferences(ac,"");
	}


	public static void clearUser(Activity ac){
		userdata = new UserData();
		saveUser = false;
		islogin = false;
		exit_login(ac);
	}

	public static void read_from_preferences(Activity ac){
		userdata = SaveToSdcard.read_from_database(ac,0);
	}

	static Activity now_ac;

	public static void saveUser(Activity ac){
		now_ac = ac;
		// Runs the write off the calling thread and reads now_ac only when it runs, so a second
		// saveUser call before then changes which activity is used. The class lock on
		// write_to_database serializes concurrent writes.
		class SaveUserThread implements Runnable {  
			@Override  
			public void run() {
				try{
					write_to_preferences(now_ac,"");  
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}  
		new Thread(new SaveUserThread()).start();

	}

	public static void write_to_preferences(Activity ac,String userpwd){
		SaveToSdcard.write_to_database(ac, userdata, 0);
	}

	public static void read_to_preferences(Activity ac,String userpwd){
		userdata = SaveToSdcard.read_from_database(ac,0);
	}
}
