/*
 * Shows a single product bought directly on the confirm screen, at a fixed quantity of one, with
 * the spec text and spec price passed to the constructor. getView binds the product, its image and
 * the buyer message. It shows the spec price plus the freight held in
 * DataConstants.D2_DINGDANPEISONGMONEY, both on the row and in the activity's static total field.
 * simpleDialog stores the chosen method code and freight in DataConstants and calls
 * notifyDataSetChanged, so the next getView recomputes both totals. Freight is always read from
 * the first list item.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixvafen.zhongshuojiaoyu.D2_QueRenDingDanActivity;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.custome.SingleChoiceDialog;
import com.ixvafen.zhongshuojiaoyu.entity.C1_Item;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;

public class D2_SingleQueRenDingDanAdapter extends BaseAdapter {
	private ArrayList<C1_Item> list;
	private Context mContext;
	/**
	 * Picker labels. The stored delivery code is the label's 1-based index, so 1 is the first
	 * option and 3 is the third.
	 */
	private String[] items = new String[] {"物流配送", "到店自提", "同城配送"};
	private int singleSelectedId;
	private String specs;
	private String specs_price;
	private String str = null;
	/**
	 * specs_price must parse as a double, because getView adds it to the freight on every bind.
	 */
	public D2_SingleQueRenDingDanAdapter(Context mContext,ArrayList<C1_Item> list, String specs, String specs_price) {
		this.mContext = mContext;
		this.list = list;
		this.specs = specs;
		this.specs_price = specs_price;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view=null;
		if(convertView!=null){
			view=convertView;
		}else{
			view=LayoutInflater.from(mContext).inflate(R.layout.d2_singlequerendingdan_listview_item,parent,false);
		}
		// The view lookups run only for a freshly inflated row and are then cached in the view's
		// tag.
		ViewHolder holder=(ViewHolder)view.getTag();
		if(holder==null){
			holder=new ViewHolder();
			holder.txt_shopname=(TextView) view.findViewById(R.id.d2_activity_querendingdan_listview_item_txtshopname);
			holder.txt_productionname=(TextView) view.findViewById(R.id.d2_activity_querendingdan_listview_item_listview_item_txtgoodsname);
			holder.txt_productionsubtitle=(TextView) view.findViewById(R.id.d2_activity_querendingdan_listview_item_listview_item_txtgoodsintro);
			holder.txt_sell_price=(TextView) view.findViewById(R.id.d2_activity_querendingdan_listview_item_listview_item_txtsingleprice);
			holder.txt_count=(TextView) view.findViewById(R.id.d2_activity_querendingdan_listview_item_listview_item_txtnum);
			holder.img_head=(ImageView)view.findViewById(R.id.d2_activity_querendingdan_listview_item_listview_item_img);
			holder.txt_totalprice=(TextView) view.findViewById(R.id.d2_activity_querendingdan_listview_item_txtsummoney);
			holder.txt_peisongfangshi=(TextView) view.findViewById(R.id.d2_singlequerendingdan_listview_item_txtpeisongfangshi);
			holder.et=(EditText) view.findViewById(R.id.d2_singlequerendingdan_listview_item_et);
			view.setTag(holder);
		}
		C1_Item shangpin=list.get(position);
		holder.txt_shopname.setText(shangpin.getShop_name());
		holder.txt_productionname.setText(shangpin.getProduction_name());
		holder.txt_productionsubtitle.setText(specs);
		holder.txt_sell_price.setText("￥"+specs_price);
		// Quantity is fixed at one, so the total shown here is just the spec price until freight
		// is added below.
		holder.txt_count.setText("x 1");
		// The item's image path is appended to a fixed upload URL, and the default head drawable
		// covers both loading and failure.
		Glide.with(mContext).load("http://www.shop-media.example/uploads/product/"+shangpin.getList_img()).placeholder(R.drawable.wo_defaulthead).error(R.drawable.wo_defaulthead).into(holder.img_head);
		holder.txt_totalprice.setText("￥"+specs_price);

		// Seeded with the current text; the watcher replaces it on each edit.
		str=holder.et.getText().toString();
		class  MyTextWatcher implements TextWatcher{
			private  ViewHolder mHolder;
			public MyTextWatcher(ViewHolder holder) {
				mHolder = holder;
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			/**
			 * The message is kept as typed; the order screen encodes the whole request.
			 */
			public void afterTextChanged(Editable s) {
				// Reads the watched EditText through the holder, and stores the text in one global
				// message field, since the screen has a single product.
				str=mHolder.et.getText().toString();
				DataConstants.D2_DINGDANLIUYAN=str;
			}
		}
		MyTextWatcher textWatcher=new MyTextWatcher(holder);
		holder.et.addTextChangedListener(textWatcher);
		final ViewHolder finalHolder = holder;
		holder.txt_peisongfangshi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				simpleDialog(finalHolder.txt_peisongfangshi);
			}
		});
		// For example, spec price "59.9" with freight 10.0 shows "￥69.9"; before any choice, the
		// freight is whatever DataConstants already holds.
		holder.txt_totalprice.setText("￥"+ (DataConstants.D2_DINGDANPEISONGMONEY+Double.parseDouble(specs_price)));
		// The activity's total is written only from here, so it changes only when the row is
		// bound.
		D2_QueRenDingDanActivity.txt_totalprice.setText("￥"+ (DataConstants.D2_DINGDANPEISONGMONEY+Double.parseDouble(specs_price)));
		return view;
	}
	/**
	 * Cached child views of the row, kept in the view's tag.
	 */
	class ViewHolder{
		TextView txt_shopname;
		TextView txt_productionname;
		TextView txt_productionsubtitle;
		TextView txt_sell_price;
		TextView txt_count;
		TextView txt_totalprice;
		TextView txt_peisongfangshi;
		ImageView img_head;
		EditText et;
	}

	/**
	 * 自定义一个单选dialog
	 */
	private void simpleDialog(final TextView view) {
		singleSelectedId = - 1;
		ArrayList<String> list1=new ArrayList<>();
		for (int i = 0; i < items.length; i++) {
			list1.add(items[i]);
		}
		final SingleChoiceDialog builder = new SingleChoiceDialog(mContext,list1);
		builder.setTitle("选择配送方式");
		builder.setOnOKButtonListener(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Adds 1 to the 0-based index to get the stored code; the check below fails only
				// if getSelectItem returns less than -1.
				singleSelectedId = builder.getSelectItem()+1;
				if(singleSelectedId>=0){
					DataConstants.D2_DINGDANPEISONG=singleSelectedId;//记录配送方式
					view.setText("" + items[singleSelectedId - 1]);
					if (singleSelectedId==1){//物流配送
						// Freight comes from the first list item, and its string is also stored
						// under the dialog's which argument.
						DataConstants.D2_DINGDANPEISONGMONEY= Double.parseDouble(list.get(0).getLogistics_freight());
						DataConstants.MAIJIAYUNSONGFANGSHI[which]= list.get(0).getLogistics_freight();}
					else if(singleSelectedId==3){//同城配送
						DataConstants.D2_DINGDANPEISONGMONEY=Double.parseDouble(list.get(0).getCity_freight());
						DataConstants.MAIJIAYUNSONGFANGSHI[which]= list.get(0).getCity_freight();}
					else {
						// The second option has no freight, and MAIJIAYUNSONGFANGSHI is left as it
						// was.
						DataConstants.D2_DINGDANPEISONGMONEY=0;
					}
					ToolsUtil.print("----", "1111 ==== " + singleSelectedId);
					// Re-binding makes getView add the new freight to the row total and the
					// activity total.
					notifyDataSetChanged();
				}else {
					// This fallback sets only the code and the label; the freight held in
					// DataConstants is not changed.
					singleSelectedId=1;//默认选物流配送
					DataConstants.D2_DINGDANPEISONG=singleSelectedId;//记录配送方式
					view.setText(""+items[singleSelectedId-1]);
					notifyDataSetChanged();
				}
			}

		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				// Cancelling only shows a notice; the stored method and freight stay as they were.
				Toast.makeText(mContext, "您未选择/更换配送方式", Toast.LENGTH_SHORT).show();
			}
		});
		builder.show();
	}
}
