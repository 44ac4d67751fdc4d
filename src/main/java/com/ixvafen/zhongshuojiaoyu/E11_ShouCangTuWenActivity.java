/*
 * Grid of the member's favourite articles, with a normal mode and an edit mode. In normal mode,
 * tapping a cell opens the article's detail screen. "Edit" switches every item into selection
 * mode. A second press on the same right button joins the selected favourite ids and sends one
 * delete request, whose reply triggers a reload. Loading always ends edit mode. Back, either the
 * title button or the hardware key, leaves edit mode before it leaves the screen. Requests are
 * cancelled on pause and the list is reloaded on resume.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.ixvafen.zhongshuojiaoyu.adapters.E11_ShouCangTuWenAdapter;
import com.ixvafen.zhongshuojiaoyu.entity.E11_ShouCangTuWen;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 收藏图文：点一篇打开它；"编辑"后点选几篇再点"删除"，删掉这些收藏
 */
public class E11_ShouCangTuWenActivity extends BaseActivity {

	private GridView gridview;
	private E11_ShouCangTuWenAdapter adapter;
	private ArrayList<E11_ShouCangTuWen> list = new ArrayList<E11_ShouCangTuWen>();
	/**
	 * True while in edit mode. It decides whether a tap toggles a selection or opens the article,
	 * and what the right button does.
	 */
	private boolean isBianJi;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// A freshly loaded list always comes back in normal mode with nothing selected.
			case 20502:// 收藏的图文
				list.clear();
				list.addAll((ArrayList<E11_ShouCangTuWen>) msg.obj);
				setBianJi(false);
				break;
			// The server's message is shown, then the list is fetched again so the deleted items
			// disappear.
			case 20503:// 删除以后重新取
				Toast.makeText(E11_ShouCangTuWenActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
				initGridView();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e11_activity_shoucangtuwen);
		setTitleContent(R.drawable.title_blue_back, R.string.bianji, R.string.shoucangtuwen, true);
		setListener(mLeftBtn, mRightTextBtn);
		gridview = (GridView) findViewById(R.id.e11_activity_shoucangtuwen_gridview);
		adapter = new E11_ShouCangTuWenAdapter(this, list);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (isBianJi) {
					// Toggles the tapped item, so tapping it again deselects it.
					list.get(position).setHasSelected(!list.get(position).isHasSelected());
					adapter.notifyDataSetChanged();
				} else {
					Intent intent = new Intent(E11_ShouCangTuWenActivity.this, A2_1_1_TuWenDetailActivity.class);
					intent.putExtra("article_id", list.get(position).getArticle_id());
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		initGridView();
	}

	public void initGridView() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("member_id", getSharedPreferenceValue("member_id"));
		// The list is fetched by `member_id`; the handler receives it as 20502.
		DataParser.getArticleFavoriteList(this, 0, HttpUtils.getArticleFavoriteList(JsonUtils.toJson(map)), null, mHandler);
	}

	/** 进入或退出编辑：编辑时每格显示选择标记，右上角是"删除" */
	private void setBianJi(boolean bianJi) {
		isBianJi = bianJi;
		// Every item gets the same mode, and all selections are cleared, whether entering or
		// leaving edit mode.
		for (E11_ShouCangTuWen tuwen : list) {
			tuwen.setBianJi(bianJi);
			tuwen.setHasSelected(false);
		}
		mRightTextBtn.setText(bianJi ? R.string.shanchu : R.string.bianji);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			if (isBianJi) {
				setBianJi(false);
			} else {
				finish();
			}
			break;
		// In normal mode the button reads "Edit" and only enters edit mode. In edit mode it reads
		// "Delete" and removes the selected items.
		case R.id.right_text_btn:
			if (!isBianJi) {
				setBianJi(true);
				break;
			}
			StringBuilder ids = new StringBuilder();
			for (E11_ShouCangTuWen tuwen : list) {
				if (tuwen.isHasSelected()) {
					// Builds a comma-separated list without a leading comma; for example, selected
					// favourites 3 and 7 give "3,7".
					ids.append(ids.length() == 0 ? "" : ",").append(tuwen.getFavorite_id());
				}
			}
			// With no items selected, no request is sent and edit mode stays on.
			if (ids.length() == 0) {
				Toast.makeText(this, "没有任何选中项，不能执行删除操作", Toast.LENGTH_SHORT).show();
				break;
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("favorite_id", ids.toString());
			// Every selected id goes in one request; the reply arrives as 20503.
			DataParser.deleteArticleFavoriteList(this, 0, HttpUtils.deleteArticleFavoriteList(JsonUtils.toJson(map)), null, mHandler);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 编辑时返回键只退出编辑
		if (keyCode == KeyEvent.KEYCODE_BACK && isBianJi) {
			setBianJi(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancelling here stops replies from arriving while the screen is not visible; `onResume`
		// loads the list again.
		DataParser.cancel(this);
	}
}
