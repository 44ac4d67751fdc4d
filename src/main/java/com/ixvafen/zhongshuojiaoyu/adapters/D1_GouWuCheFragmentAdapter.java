/*
 * Backs a list of shopping-cart items, binding each item's name, spec, price, quantity, checkbox
 * and image into a recycled row view. Clicks on the checkbox and on the plus and minus buttons go
 * to one listener type. That listener edits the item's checked flag or count in place and adjusts
 * a running total of checked items, which is stored on the first list element. After such a
 * change, the total and whether every item is checked are passed to the RefreshExpandableList
 * callback. A quantity change also builds a request that is handed, with mHandler, to DataParser;
 * on message code 12291 the handler redraws the rows and closes the progress dialog.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.custome.CustomImageView;
import com.ixvafen.zhongshuojiaoyu.entity.D1_GouWuCheList;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class D1_GouWuCheFragmentAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<D1_GouWuCheList> list;
	private int ischecked = 0;
	/**
	 * Working copy of the checked-items total; each click reloads it from list.get(0) before
	 * changing it, so the first element holds the stored value.
	 */
	private float allprice;
	/**
	 * Set to 0 by the plus button and 1 by the minus button before a request is sent.
	 */
	public int jiaorjian = 0;
	/**
	 * Recomputed by finalTotalPrice: true only when every item in the list is checked.
	 */
	private boolean allcheckstate;

	public D1_GouWuCheFragmentAdapter(Context context,
			ArrayList<D1_GouWuCheList> list,int ischecked,RefreshExpandableList refresh) {
		this.mContext = context;
		this.list = list;
		this.ischecked = ischecked;
		// Starts at zero; the real total is read from the first item when a click happens.
		allprice = 0.00f;
		this.refresh = refresh;
	}

	@Override
	public int getCount() {
		int number = 0;
		// An empty list gives 0; a null list throws here.
		if (list.size()>0) {
			number = list.size();
		}
		return number;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		D1_GouWuCheList group = list.get(position);

		View rootView = convertView;
		if (rootView == null) {
			rootView = LayoutInflater.from(mContext).inflate(
					R.layout.d1_fragment_gouwuche_listview_shangpin_item,
					parent, false);
		}

		// Reused rows already carry a holder in their tag, so the findViewById lookups run once
		// per inflated row.
		ViewHolder holder = (ViewHolder) rootView.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.childrenCB = (CheckBox) rootView
					.findViewById(R.id.children_cb);
			holder.children_name = (TextView) rootView
					.findViewById(R.id.children_name);
			holder.tv_spec = (TextView) rootView.findViewById(R.id.tv_spec);
			holder.tv_goods_price = (TextView) rootView.findViewById(R.id.tv_goods_price);
			holder.editconunt = (TextView) rootView.findViewById(R.id.editconunt);
			holder.jiabt = (ImageView) rootView.findViewById(R.id.jiabt);
			holder.jianbt = (ImageView) rootView.findViewById(R.id.jianbt);
			holder.im_shangpuimg = (CustomImageView) rootView.findViewById(R.id.im_shangpuimg);
			rootView.setTag(holder);
		}

		String name = group.getProduction_name().toString();
		holder.children_name.setText(name);
		// Any exception from the spec value, such as a null spec, leaves the spec text blank
		// instead of failing the whole row.
		try {
			holder.tv_spec.setText(group.getSpecs_name().toString());
		} catch (Exception e) {
			holder.tv_spec.setText("");
		}
		holder.tv_goods_price.setText("￥" + group.getPrice().toString());
		holder.childrenCB.setChecked(group.isChecked());
		holder.editconunt.setText(group.getNumber());

		// Exceptions from the image load are ignored; the default drawable serves as both
		// placeholder and error image.
		try {
			Glide
					.with(mContext)
					.load("http://www.shop.example/uploads/product/"
							+ group.getImage())
					.placeholder(R.drawable.wo_defaulthead)
					.error(R.drawable.wo_defaulthead).centerCrop()
					.into(holder.im_shangpuimg);
		} catch (Exception e) {
		}

		// A new listener is attached on every bind, so a recycled row's views act on the item now
		// at this position.
		holder.childrenCB
				.setOnClickListener(new MyOnClickListener(holder, position,
						group));
		holder.jiabt
		.setOnClickListener(new MyOnClickListener(holder, position,
				group));
		holder.jianbt
		.setOnClickListener(new MyOnClickListener(holder, position,
				group));

		return rootView;
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// msg.obj must be a numeric String, or parseInt throws before the rows are redrawn and
			// the dialog is dismissed.
			case 12291:
				Integer.parseInt((String) msg.obj);
				notifyDataSetChanged();
				progressDialog.dismiss();
				break;
			}

		}
	};
	/**
	 * Created anew on each plus or minus click; closed by the handler, or right away when the
	 * minus click is refused.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Holds one row's holder, position and item; onClick picks the action from the clicked view's
	 * id.
	 */
	class MyOnClickListener implements View.OnClickListener {
		ViewHolder holder;
		D1_GouWuCheList groupItem;
		int position;

		public MyOnClickListener(ViewHolder holder, int position,
				D1_GouWuCheList groupItem) {
			this.holder = holder;
			this.groupItem = groupItem;
			this.position = position;
		}

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.children_cb:
				if (groupItem.isChecked()) {// 判断状态是否为选中
					groupItem.setChecked(false);
					// Example: total 40.0, price "12.5", number "2"; unchecking gives 40.0 - 25.0
					// = 15.0, written back to list.get(0). Price and number must parse as numbers
					// or parseFloat throws.
					allprice = list.get(0).getAllprice();
					allprice = allprice
							- Float.parseFloat(list.get(position)
									.getPrice())
							* Float.parseFloat(list.get(position)
									.getNumber());
					list.get(0).setAllprice(allprice);
				} else {
					groupItem.setChecked(true);
					allprice = list.get(0).getAllprice();
					allprice = allprice
							+ Float.parseFloat(list.get(position)
									.getPrice())
							* Float.parseFloat(list.get(position)
									.getNumber());
					list.get(0).setAllprice(allprice);
				}
				notifyDataSetChanged();
				finalTotalPrice();
				break;

			case R.id.jiabt:
				progressDialog = ProgressDialog.show(mContext, "", "正在加载");
				jiaorjian = 0;
				int count = Integer.parseInt(groupItem.getNumber());
				Map<String, String> map = new HashMap<String, String>();
				map.put("production_id", list.get(position).getProduction_id());
				// The server is sent a change of +1, not the new count.
				map.put("number", "1");
				map.put("member_id", list.get(position).getMember_id());
				map.put("specs_id", list.get(position).getSpecs_id());

				String xiugaimap = JsonUtils.toJson(map);
				boolean ischeck = list.get(position).isChecked();
				// Only a checked item changes the total, by one unit price per step, e.g. 15.0 +
				// 12.5 = 27.5.
				if (ischeck) {
					int num = Integer.parseInt(list.get(position)
							.getNumber());
					list.get(position).setNumber((num + 1) + "");
					allprice = list.get(0).getAllprice();
					allprice = allprice
							+ Float.parseFloat(list.get(position)
									.getPrice());
					list.get(0).setAllprice(allprice);
					finalTotalPrice();
				} else {
					int num = Integer.parseInt(list.get(position)
							.getNumber());
					list.get(position).setNumber((num + 1) + "");
				}
				// The local count is already raised here, so when the handler calls
				// notifyDataSetChanged the row shows the new value.
				String url = HttpUtils.getAddShopCart(xiugaimap);
				DataParser.getXiuGaiNum(mContext, 0, url, null, mHandler,
						position);
				break;

			case R.id.jianbt:
				progressDialog = ProgressDialog.show(mContext, "", "正在加载");
				// Counts below 2 are refused, so an item never drops under one; the dialog just
				// opened is then dismissed at once.
				if (Integer.parseInt(groupItem.getNumber()) >= 2) {
					jiaorjian = 1;
					Map<String, String> map1 = new HashMap<String, String>();
					map1.put("production_id", list.get(position)
							.getProduction_id());
					// Sends -1 as the change rather than the new count.
					map1.put("number", -1 + "");
					map1.put("member_id", list.get(position).getMember_id());
					map1.put("specs_id", list.get(position).getSpecs_id());
					String xiugaimap1 = JsonUtils.toJson(map1);
					boolean ischeck1 = list.get(position).isChecked();
					if (ischeck1) {
						int num = Integer.parseInt(list.get(position)
								.getNumber());
						list.get(position).setNumber((num - 1) + "");
						allprice = list.get(0).getAllprice();
						allprice = allprice
								- Float.parseFloat(list.get(position)
										.getPrice());
						list.get(0).setAllprice(allprice);
						finalTotalPrice();
					} else {
						int num = Integer.parseInt(list.get(position)
								.getNumber());
						list.get(position).setNumber((num - 1) + "");
					}
					String url1 = HttpUtils.getAddShopCart(xiugaimap1);
					DataParser
							.getXiuGaiNum(mContext, 0, url1, null, mHandler,
									position);
				} else {
					Toast.makeText(mContext, "受不了了，宝贝不能再减少了哦~", Toast.LENGTH_LONG)
							.show();
					progressDialog.dismiss();
				}

				break;
			}
		}

	}
	
	/**
	 * 判断是否全部选中，并把总价和全选状态回传
	 */
	private void finalTotalPrice() {
		// Starts true and becomes false at any unchecked item; an empty list reports true.
		allcheckstate = true;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isChecked()) {
			} else {
				allcheckstate = false;
			}
		}
		// allprice here is the value left by the last click, the same total now stored on
		// list.get(0).
		refresh.refreshShopCarDate(allprice, allcheckstate);

	}

	class ViewHolder {
		CheckBox childrenCB;
		TextView children_name, tv_spec, tv_goods_price,editconunt;
		ImageView jiabt,jianbt;
		CustomImageView im_shangpuimg;
	}
	
	/**
	 * Receives the checked-items total and the all-checked state after each checkbox change or
	 * change to a checked item.
	 */
	public interface RefreshExpandableList{
		void refreshShopCarDate(float sumprice,boolean isState);
	}
	
	/**
	 * Set in the constructor and called in finalTotalPrice with no null check.
	 */
	private RefreshExpandableList refresh;

}
