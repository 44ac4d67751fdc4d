/*
 * Binds favourite videos into grid cells, each with a cover image, a free-or-member tag and a
 * title. Each item's edit flag switches its cell between a bordered, selectable look and a plain
 * white one, and its selected flag picks the check image. The adapter only reads these flags; it
 * never changes them.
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
import com.ixvafen.zhongshuojiaoyu.entity.E10_ShouCangShiPin;

import java.util.ArrayList;

public class E10_ShouCangShiPinAdapter extends BaseAdapter {
	private ArrayList<E10_ShouCangShiPin> list;
	private Context mContext;

	public E10_ShouCangShiPinAdapter(Context mContext,ArrayList<E10_ShouCangShiPin> list) {
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size() > 0 ? list.size() : 0;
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
		View view=null;
		if(convertView!=null){
			view=convertView;
		}else{
			view=LayoutInflater.from(mContext).inflate(R.layout.e10_activity_shoucangshipin_gridview_shipin_item,parent,false);
		}
		ViewHolder holder=(ViewHolder)view.getTag();
		if(holder==null){
			holder=new ViewHolder();
			holder.img_background=(ImageView) view.findViewById(R.id.e10_activity_shoucangshipin_gridview_shipin_background);
			holder.img_tag=(ImageView) view.findViewById(R.id.e10_activity_shoucangshipin_gridview_shipin_tag);
			holder.img_rightbottom=(ImageView) view.findViewById(R.id.e10_activity_shoucangshipin_gridview_shipin_imgrightbottom);
			holder.txt_name=(TextView) view.findViewById(R.id.e10_activity_shoucangshipin_gridview_shipin_name);
			holder.frbg=(RelativeLayout)view.findViewById(R.id.e10_activity_shoucangshipin_gridview_shipin_frbg);
			view.setTag(holder);
		}

		E10_ShouCangShiPin shipin=list.get(position);
		// In edit mode the corner image is shown, and its picture follows the item's selected
		// flag; leaving edit mode hides the image and sets the background back to white.
		if(shipin.isBianJi()==true){
			holder.frbg.setBackgroundResource(R.drawable.border_blue);
			holder.img_rightbottom.setVisibility(View.VISIBLE);
			//选中
			if(shipin.isHasSelected()==true){
				holder.img_rightbottom.setImageResource(R.drawable.xuanze_blue_selected);
			}else{
				holder.img_rightbottom.setImageResource(R.drawable.xuanze_blue_unselect);
			}
		}else{//取消
			holder.frbg.setBackgroundColor(Color.WHITE);
			holder.img_rightbottom.setVisibility(View.GONE);
		}
		// The cover path is appended to a fixed upload URL, and the default head drawable covers
		// both loading and failure.
		Glide.with(mContext).load("http://www.shop-media.example/uploads/video/"+shipin.getVideo_img()).placeholder(R.drawable.wo_defaulthead).error(R.drawable.wo_defaulthead).into(holder.img_background);
		// is_free "0" shows the free tag and "1" the member tag. Any other value leaves whatever
		// image the recycled cell already had, and a null value throws NullPointerException.
		if(shipin.getIs_free().equals("0")){
			holder.img_tag.setImageResource(R.drawable.a1_mianfei);
		}else if(shipin.getIs_free().equals("1")){
			holder.img_tag.setImageResource(R.drawable.a1_huiyuan);
		}
		holder.txt_name.setText(shipin.getVideo_title());
		return view;
	}
	/**
	 * Cached child views of one grid cell, stored as the cell's tag.
	 */
	class ViewHolder{
		RelativeLayout frbg;
		ImageView img_background;
		ImageView img_tag;
		ImageView img_rightbottom;
		TextView txt_name;
	}
}
