/*
 * Guide page that marks the guide as seen as soon as it is created and leads to ActivityMain when
 * tapped.
 */
package com.pelmetro.example.shenbocai.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelmetro.example.shenbocai.R;
import com.pelmetro.example.shenbocai.tools.ChangeActivityFunc;
import com.pelmetro.example.shenbocai.tools.User;

public class ActivityLaunch_3 extends Activity {

    TextView textview_version;
    ActivityLaunch_3 mycontext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.layout_launch_3);
	// Storing "FALSE" makes ActivityLaunch skip the guide on later starts. User.editor must
	// already exist from ActivityLaunch's init_SharedPreferences call, and commit writes
	// synchronously.
	User.editor.putString("FIRST_LAUNCH", "FALSE");
	User.editor.commit();
    }

    public void handle_cliccccc(View v) {
	ChangeActivityFunc.enter_activity_slide_to_new_activity(this,
		ActivityMain.class);
    }
}
