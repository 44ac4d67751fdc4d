/*
 * Lists distribution members using the view-holder pattern. A new row is inflated once, and its
 * four child views are cached in a ViewHolder stored as the row's tag. Recycled rows fetch that
 * holder back instead of searching the view tree again. Each call then writes the username, order
 * count, commission and the head picture loaded from the image base plus the member's picture
 * path.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.entity.E6_1_YiJiFenXiaoHuiYuan;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;

import java.util.ArrayList;

/**
 * 一级、二级分销会员列表：头像、用户名、订单数与提成
 */
public class E6_1_YiJiFenXiaoHuiYuanAdapter extends SimpleListAdapter<E6_1_YiJiFenXiaoHuiYuan>
{
	public E6_1_YiJiFenXiaoHuiYuanAdapter(Context context, ArrayList<E6_1_YiJiFenXiaoHuiYuan> list)
	{
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			// Inflating against the parent with attachToRoot false keeps the row's layout params
			// without adding the row to the list yet.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.e6_1_yijifenxiaohuiyuan_listview_item, parent, false);
			holder = new ViewHolder();
			holder.img_head = (ImageView) convertView.findViewById(R.id.e6_1_yijifenxiaohuiyuan_listview_item_imghead);
			holder.txt_name = (TextView) convertView.findViewById(R.id.e6_1_yijifenxiaohuiyuan_listview_item_txtname);
			holder.txt_dingdan = (TextView) convertView.findViewById(R.id.e6_1_yijifenxiaohuiyuan_listview_item_txtdingdan);
			holder.txt_tichen = (TextView) convertView.findViewById(R.id.e6_1_yijifenxiaohuiyuan_listview_item_txttichen);
			convertView.setTag(holder);
		}
		else
		{
			// Every row this adapter returns was built in the branch above, so a recycled
			// convertView carries a ViewHolder tag.
			holder = (ViewHolder) convertView.getTag();
		}

		E6_1_YiJiFenXiaoHuiYuan huiyuan = list.get(position);
		holder.txt_name.setText(huiyuan.getMember_username());
		holder.txt_dingdan.setText("订单：" + huiyuan.getOrder_count());
		// The commission is shown as text after 提成：￥, so a percentage of "12.5" gives "提成：￥12.5".
		holder.txt_tichen.setText("提成：￥" + huiyuan.getPercentage());
		Glide.with(mContext)
				.load(HttpUtils.img_url + huiyuan.getMember_headpic())
				.placeholder(R.drawable.wo_defaulthead)
				.error(R.drawable.wo_defaulthead)
				.into(holder.img_head);
		return convertView;
	}

	/**
	 * Holds the four child views of one row so that recycling skips findViewById.
	 */
	class ViewHolder
	{
		ImageView img_head;
		TextView txt_name;
		TextView txt_dingdan;
		TextView txt_tichen;
	}
}
