/*
 * Activity base that tells the Easemob chat manager each time the activity resumes.
 */
package com.daltevel.activity;

import android.app.Activity;

import com.easemob.chat.EMChatManager;

public class BaseActivity extends Activity {
	
	@Override
	protected void onResume() {
		super.onResume();
		
        EMChatManager.getInstance().activityResumed();
	}

}
