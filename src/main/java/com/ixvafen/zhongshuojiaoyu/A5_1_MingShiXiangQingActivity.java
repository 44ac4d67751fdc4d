/*
 * Shows a teacher's profile in the technician detail layout. load is overridden to set the teacher
 * title and request the teacher by "teacher_id". This class's own handler maps the first teacher
 * record onto the inherited show, so the two info lines show skills and work history.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.os.Handler;
import android.os.Message;

import com.ixvafen.zhongshuojiaoyu.entity.A5_MingShiMingDian;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 名师详情（teacher_id）：头像、姓名、年龄、擅长、工作经历与介绍，显示同技师详情
 */
public class A5_1_MingShiXiangQingActivity extends A4_1_WenXiuShiDetailActivity {

	@Override
	protected void load() {
		setTitleContent(R.drawable.title_blue_back, 0, R.string.mingshixiangqing);
		Map<String, String> map = new HashMap<String, String>();
		map.put("teacher_id", getIntent().getStringExtra("teacher_id"));
		DataParser.getFamousTeacher(mContext, 0, HttpUtils.getFamousTeacherDetail(JsonUtils.toJson(map)), null, mHandler);
	}

	/**
	 * The parent's mHandler is private and separate. load here passes this one, so only message
	 * 8214 is acted on for this screen.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 8214) {
				@SuppressWarnings("unchecked")
				ArrayList<A5_MingShiMingDian> list = (ArrayList<A5_MingShiMingDian>) msg.obj;
				if (list.size() > 0) {
					A5_MingShiMingDian mingshi = list.get(0);
					show(HttpUtils.img_teacher_url + mingshi.getImage(), mingshi.getTeacher_name(), mingshi.getAge(),
							"擅长：" + mingshi.getGood_skill(), "工作经历：" + mingshi.getWork_details(), mingshi.getDescribe());
				}
			}
		}
	};
}
