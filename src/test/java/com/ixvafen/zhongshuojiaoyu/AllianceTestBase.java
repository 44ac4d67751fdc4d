package com.ixvafen.zhongshuojiaoyu;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 培训联盟各测试共用：按启动者放的 extras 打开界面，读文字 */
public abstract class AllianceTestBase extends AppTestBase {

	/** extras: 键、值交替 */
	static <T extends Activity> T launch(Class<T> screen, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
