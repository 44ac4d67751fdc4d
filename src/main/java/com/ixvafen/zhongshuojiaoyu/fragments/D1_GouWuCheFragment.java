/*
 * Shows the member's shopping cart and keeps a running total for the selected lines. Each resume
 * resets the selection and reloads the cart for the member_id stored in shared preferences, and
 * the Handler fills the list from the reply. Select-all, checkout and delete all work from the
 * lines' checked flags: checkout passes the checked cart ids to the order confirmation screen,
 * while delete sends them comma-joined and reloads the cart when the result arrives. The adapter
 * reports changes to single lines through refreshShopCarDate, which updates the total and the
 * select-all state.
 */
package com.ixvafen.zhongshuojiaoyu.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvafen.zhongshuojiaoyu.D2_QueRenDingDanActivity;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.adapters.D1_GouWuCheFragmentAdapter;
import com.ixvafen.zhongshuojiaoyu.custome.AutoListView;
import com.ixvafen.zhongshuojiaoyu.entity.D1_GouWuCheList;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** 购物车页 */
public class D1_GouWuCheFragment extends BaseFragment implements
		View.OnClickListener, D1_GouWuCheFragmentAdapter.RefreshExpandableList {

	// 购物车列表
	private AutoListView list_shoppingcar;
	/**
	 * Cart lines from the last reply; initData recreates it together with a new adapter, and the
	 * Handler refills it in place.
	 */
	private ArrayList<D1_GouWuCheList> list;
	private D1_GouWuCheFragmentAdapter adapter;// 购物车适配器
	private ImageView im_checkall;// 全选购物车
	private TextView tv_sumgoods;// 商品总价
	private TextView tv_jiesuan;// 提交订单
	View view = null;
	/**
	 * Passed to the adapter constructor in initData and updated by refreshShopCarDate, so the next
	 * reload starts the adapter with the last select-all state.
	 */
	int ischeck = 0;// GroupView全选是否选种状态
	/**
	 * Reset to 0 on resume, when everything is unchecked and before select-all adds every line.
	 */
	private float allprice = 0;// 用来记录所有商品总价
	/**
	 * Set to 1 by the checkout and delete loops when any line is checked, and set back to 0 once a
	 * checkout or delete has been sent.
	 */
	private int CHECKED = 0;// 选中状态判断，0为未选中，1为选中
	private TextView d1_fragment_shanchu;// 删除

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.d1_fragment_gouwuche, container, false);
		initView();
		return view;
	}

	public void initView() {
		list_shoppingcar = (AutoListView) view
				.findViewById(R.id.list_shoppingcar);
		im_checkall = (ImageView) view.findViewById(R.id.im_checkall);
		tv_sumgoods = (TextView) view.findViewById(R.id.tv_sumgoods);
		tv_jiesuan = (TextView) view.findViewById(R.id.tv_jiesuan);
		d1_fragment_shanchu = (TextView) view
				.findViewById(R.id.d1_fragment_shanchu);
		setListener(im_checkall, tv_jiesuan, d1_fragment_shanchu);
	}

	/**
	 * Binds a new empty list before requesting, so the old lines disappear until the reply
	 * arrives. Without a stored member_id no request is sent and the list stays empty.
	 */
	public void initData() {
		list = new ArrayList<D1_GouWuCheList>();
		adapter = new D1_GouWuCheFragmentAdapter(getActivity(), list, ischeck,
				this);
		list_shoppingcar.setAdapter(adapter);
		if (!getSharedPreferenceValue("member_id").equals("")) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("member_id", getSharedPreferenceValue("member_id"));
			String json = JsonUtils.toJson(map);
			DataParser.ShopCart(getActivity().getApplicationContext(), 0,
					HttpUtils.getShopCart(json), null, mHandler);
		}
		// FIXME 用线程来代替请求,实现Loding的效果
		new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				progressDialog.dismiss();
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 全选购物车
		case R.id.im_checkall:
			// Skipped when logged out or when the cart is empty, because the total is stored on
			// list.get(0) below.
			if (isLoged() && list.size()>0) {
				if (im_checkall.isSelected()) {
					im_checkall.setSelected(false);
					tv_sumgoods.setText("￥0.00");
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setChecked(false);
					}
					allprice = 0;
					// The total is kept on the first line object as well as in allprice.
					list.get(0).setAllprice(allprice);
					adapter.notifyDataSetChanged();
				} else {
					im_checkall.setSelected(true);
					// The total is rebuilt from zero as price times quantity per line, both parsed
					// from strings. For example, 12.5 × 2 plus 3 × 1 gives 28.0, shown as ￥28.00.
					allprice = 0;
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setChecked(true);
						allprice = allprice
								+ Float.parseFloat(list.get(i).getPrice())
								* Float.parseFloat(list.get(i).getNumber());
					}
					list.get(0).setAllprice(allprice);
					String result = String.format("%.2f", allprice);
					tv_sumgoods.setText("￥" + result);
					adapter.notifyDataSetChanged();
				}
			}
			break;
		// 结算
		case R.id.tv_jiesuan:
			// Collects the cart ids of the checked lines and opens order confirmation with tag
			// "many"; when no line is checked, only a toast appears.
			if (isLoged()) {
				ArrayList<String> strList = new ArrayList<String>();
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).isChecked()) {
						strList.add(list.get(i).getShopcart_id());
						CHECKED = 1;
					}
				}
				if (CHECKED == 1) {
					Intent itgm = new Intent();
					itgm.putStringArrayListExtra("shopcart_id", strList);
					itgm.putExtra("tag", "many");
					itgm.setClass(getActivity(), D2_QueRenDingDanActivity.class);
					startActivity(itgm);
					CHECKED = 0;
				} else {
					Toast.makeText(getActivity(), "请选择商品", Toast.LENGTH_SHORT)
							.show();
				}
			}
			break;
		// 删除
		case R.id.d1_fragment_shanchu:
			if (isLoged()) {
				ArrayList<String> strList = new ArrayList<String>();
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).isChecked()) {
						strList.add(list.get(i).getShopcart_id());
						CHECKED = 1;
					}
					ToolsUtil.print("----", "isChecked =======" +list.get(i).isChecked());
				}
				if (CHECKED == 1) {
					// Ids are joined with a trailing comma that the substring then drops: ids 7
					// and 9 build "7,9," and become "7,9". Reaching this point means at least one
					// id was added, so lastIndexOf finds a comma.
					StringBuilder strBuilder = new StringBuilder();
					for (int j = 0; j < strList.size(); j++) {
						strBuilder.append(strList.get(j) + ",");
					}
					String str = strBuilder.toString();
					str = str.substring(0, str.lastIndexOf(","));
					Map<String, String> map = new HashMap<String, String>();
					map.put("shopcart_id", str);
					String json = JsonUtils.toJson(map);
					DataParser.deshopcart(getActivity(), 0,
							HttpUtils.deshopcar(json), null, mHandler);
					// The total and select-all display are cleared at once; the list itself
					// changes only when the delete result triggers a cart reload in the Handler.
					adapter.notifyDataSetChanged();
					CHECKED = 0;
					tv_sumgoods.setText("￥" + "0.00");
					im_checkall.setSelected(false);
				} else {
					Toast.makeText(getActivity(), "请选择商品", Toast.LENGTH_SHORT)
							.show();
				}
			}
			break;
		default:
			break;
		}
	}

	// 接受适配器返回的结果
	@Override
	public void refreshShopCarDate(float totalprice, boolean allcheck) {
		String result = String.format("%.2f", totalprice);
		tv_sumgoods.setText(result + "");

		if (allcheck) {
			ischeck = 1;
			im_checkall.setSelected(true);
		} else {
			ischeck = 0;
			im_checkall.setSelected(false);
		}

	}

	private ProgressDialog progressDialog;

	@Override
	public void onPause() {
		super.onPause();
		DataParser.cancel(getActivity());
		System.gc();
	}

	/**
	 * Logged in means a non-empty member_id is stored in shared preferences.
	 */
	public boolean isLoged() {
		if (TextUtils.isEmpty(getSharedPreferenceValue("member_id"))) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume starts with no selection and a zero total, then reloads the cart.
		progressDialog = ProgressDialog.show(getActivity(), "", "正在加载...");

		im_checkall.setSelected(false);
		tv_sumgoods.setText("0.00");
		allprice = 0;
		initData();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 购物车列表
			case 16789505:
				// The contents are replaced in place because the adapter built in initData holds
				// this same list.
				list.clear();
				ArrayList<D1_GouWuCheList> list1 = (ArrayList<D1_GouWuCheList>) msg.obj;
				list.addAll(list1);
				adapter.notifyDataSetChanged();
				break;
			// 删除结果，随后重新加载购物车
			case 16387:
				// The server's message is shown as a toast, then the cart is requested again for
				// the same member_id so the deleted lines drop out of the list.
				String message = (String) msg.obj;
				Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT)
						.show();
				Map<String, String> map = new HashMap<String, String>();
				map.put("member_id", getSharedPreferenceValue("member_id"));
				String json = JsonUtils.toJson(map);
				DataParser.ShopCart(getActivity().getApplicationContext(), 0,
						HttpUtils.getShopCart(json), null, mHandler);
				break;
			default:
				break;
			}
		};
	};
}
