/*
 * Start screen: it stores the screen width in preferences under SpStorage.PHONE_WIDTH, mounts a
 * CallFragMent as the whole content, and hides or shows the action bar whenever that fragment
 * calls disLabel.
 */
package com.jm.jy.actvity;

import android.app.Activity;
import android.os.Bundle;

import com.jm.jy.application.NtsApplication;
import com.jm.jy.fragment.CallFragMent;
import com.jm.jy.utils.SpStorage;

/** 启动界面: 拨号界面, 输入号码时隐藏标题栏 */
public class MainActivity extends Activity implements
		CallFragMent.DisLabelListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NtsApplication.getInstance().getSpUtil().putInt(SpStorage.PHONE_WIDTH,
				getResources().getDisplayMetrics().widthPixels);
		// Adds the fragment only on a fresh start, because after re-creation the fragment manager
		// restores the earlier fragment and adding again would stack a second one.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.add(android.R.id.content, new CallFragMent()).commit();
		}
	}

	@Override
	public void disLabel(boolean show) {
		// A true value hides the bar; DialScreenTest expects it hidden while a number is typed and
		// shown again once the field is empty.
		if (show) {
			getActionBar().hide();
		} else {
			getActionBar().show();
		}
	}
}
