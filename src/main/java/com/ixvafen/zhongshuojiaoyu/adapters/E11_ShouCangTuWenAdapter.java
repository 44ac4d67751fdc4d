/*
 * Shows a list of E11_ShouCangTuWen records in grid cells through the BaseAdapter contract, with
 * each row position mapped to the item at that index. getView reuses or inflates a cell and caches
 * its child views in a ViewHolder stored as the view tag. It then fills in the article title and a
 * Glide-loaded picture. When a record's isBianJi flag is true, the cell gets a blue border and a
 * corner marker whose image follows isHasSelected. The adapter keeps the caller's list, not a
 * copy, so getView always reads that list's current contents.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.entity.E11_ShouCangTuWen;

import java.util.ArrayList;

public class E11_ShouCangTuWenAdapter extends BaseAdapter
{
	private Context mContext;
	private ArrayList<E11_ShouCangTuWen> list;

	public E11_ShouCangTuWenAdapter(Context context, ArrayList<E11_ShouCangTuWen> list)
	{
		mContext = context;
		this.list = list;
	}
	@Override
	public int getCount()
	{
		int count = 0;
		// Returns the list size, and zero when the list is empty.
		if(list.size()>0)
		{
			count = list.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The row position doubles as the item id, so ids follow list order rather than record
		// identity.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		if(convertView != null)
		{
			view = convertView;
		}
		else
		{
			view = LayoutInflater.from(mContext).inflate(R.layout.e11_activity_shoucangtuwen_gridview_item, parent, false);
		}

		// The holder is stored in the view's tag, so findViewById runs only once per inflated cell
		// and recycled cells reuse the cached children.
		ViewHolder holder = (ViewHolder) view.getTag();
		if (holder == null)
		{
			holder = new ViewHolder();
			holder.txt_intro = (TextView) view.findViewById(R.id.e11_activity_shoucangtuwen_gridview_item_txtintro);
			holder.img = (ImageView) view.findViewById(R.id.e11_activity_shoucangtuwen_gridview_item_img);
			holder.img_rightbottom = (ImageView) view.findViewById(R.id.e11_activity_shoucangtuwen_gridview_item_imgrightbottom);
			holder.ll_bg = (RelativeLayout) view.findViewById(R.id.e11_activity_shoucangtuwen_gridview_item_llbg);
			view.setTag(holder);
		}

		E11_ShouCangTuWen tuwen = list.get(position);
		// Both branches set the background and the marker visibility, because a recycled cell
		// still carries the edit-mode look of whatever record it showed before.
		if(tuwen.isBianJi())
		{
			holder.ll_bg.setBackgroundResource(R.drawable.border_blue);
			holder.img_rightbottom.setVisibility(View.VISIBLE);
			if(tuwen.isHasSelected())
			{
				holder.img_rightbottom.setImageResource(R.drawable.xuanze_blue_selected);
			}
			else
			{
				holder.img_rightbottom.setImageResource(R.drawable.xuanze_blue_unselect);
			}
		}
		else
		{
			holder.ll_bg.setBackgroundColor(Color.WHITE);
			holder.img_rightbottom.setVisibility(View.GONE);
		}

		holder.txt_intro.setText(tuwen.getArticle_title());
		// The image address is a fixed upload path with the record's pic name appended. The same
		// default drawable is shown while loading and on failure, and centerCrop fills the image
		// view.
		Glide.with(mContext)
				.load("http://www.app-server.example/uploads/article/"+ tuwen.getArticle_pic())
				.placeholder(R.drawable.wo_defaulthead)
				.error(R.drawable.wo_defaulthead)
				.centerCrop()
				.into(holder.img);

		return view;
	}

	class ViewHolder
	{
		RelativeLayout ll_bg;
		TextView txt_intro;
		ImageView img_rightbottom;
		ImageView img;
	}
}
