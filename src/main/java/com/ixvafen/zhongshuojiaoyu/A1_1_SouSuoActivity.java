/*
 * Runs a keyword search against one of three content kinds, chosen by the "type" intent extra, and
 * shows the results in a matching grid. Each resume rebuilds the views and adapters in initView,
 * then reruns the search from whatever text the box holds. A tap on the search label runs the same
 * search again. Both paths URL-encode the query into str, show a progress dialog and pass mHandler
 * to a DataParser call. mHandler later dismisses that dialog, refills the list behind the matching
 * adapter and sets item clicks that open a detail screen. onPause cancels pending requests for
 * this context.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.adapters.A1_1_ShouYeShiPinAdapter;
import com.ixvafen.zhongshuojiaoyu.adapters.A2_1_1_ItemTuWenAdapter;
import com.ixvafen.zhongshuojiaoyu.adapters.C1_ItemFragmentAdapter;
import com.ixvafen.zhongshuojiaoyu.custome.GridViewForListView;
import com.ixvafen.zhongshuojiaoyu.entity.A1_1_ShouYeShangPin;
import com.ixvafen.zhongshuojiaoyu.entity.A1_1_ShouYeShiPin;
import com.ixvafen.zhongshuojiaoyu.entity.C1_Item;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 搜索页
 */
public class A1_1_SouSuoActivity extends BaseActivity {
    private EditText et_sousuo;
    private TextView txt_tishi;
    /**
     * One grid per content kind; each search hides the other two and shows only the one for the
     * current type.
     */
    private GridViewForListView gridview,gridviewShiPin,gridviewTuWen;

    private C1_ItemFragmentAdapter adapter;
    private ArrayList<C1_Item> list;
    /**
     * Taken from the intent extra and compared against "shangcheng", "shipin", "tuwen" and
     * "mingshimingdian" to pick the request; the last value matches but sends nothing.
     */
    String type;


    private A1_1_ShouYeShiPinAdapter shipinAdapter;
    private ArrayList<A1_1_ShouYeShiPin> shipinList;

    private A2_1_1_ItemTuWenAdapter shangpinAdapter;
    private ArrayList<A1_1_ShouYeShangPin> shangpinList;


    private TextView tv_search;
    private ProgressDialog progressDialog;
    /**
     * URL-encoded query text, set in initView and again on each search tap; an empty string means
     * no request is sent.
     */
    String str;
    private TextView textView2;
    private ImageView iv_b1_back;

    private Context mContext = this;
    private String old_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a1_1_activity_sousuo);
        type = getIntent().getStringExtra("type");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // initView must come first because initSouSuoData reads str and the grids it sets. Since
        // this runs on every resume, the result lists and adapters are replaced, so earlier
        // results disappear until a new response arrives.
        initView();
        initSouSuoData();
    }
    public void initSouSuoData(){
        // An empty box encodes to "", so no dialog is shown and no request is made.
        if (!str.equals("")) {
            if (type.equals("shangcheng")){
            gridviewTuWen.setVisibility(View.GONE);
            gridviewShiPin.setVisibility(View.GONE);
            gridview.setVisibility(View.VISIBLE);

            // Product filter: the encoded query as production_name, with is_maker "0" and is_sell
            // "1". For "a b" the JSON carries production_name "a+b".
            Map<String, String> map = new HashMap<String, String>();
            map.put("production_name",str);
                map.put("is_maker","0");
                map.put("is_sell", "1");
            String json = JsonUtils.toJson(map);

            // Paging sent as a second JSON argument: page 1 with a size of 100. The article branch
            // sends the same paging.
            Map<String, String> map1 = new HashMap<String, String>();
            map1.put("pagenumber", "1");
            map1.put("pagesize", "100");
            String json1 = JsonUtils.toJson(map1);

                // A dialog of its own: after a restore the box holds text before any tap.
                progressDialog = ProgressDialog.show(this, "", "正在加载...");

                ToolsUtil.print("----", "商品json1==" + json1+"json"+json);


            // The result comes back through mHandler, whose product case dismisses the dialog
            // shown above.
            DataParser.getShangChengCategories(mContext, 0,
                    HttpUtils.getProducts(json,json1), null, mHandler
            );
         }else if (type.equals("shipin")){
                    gridview.setVisibility(View.GONE);
                    gridviewTuWen.setVisibility(View.GONE);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("video_title", str);
                    String json = JsonUtils.toJson(map);
                    progressDialog = ProgressDialog.show(this, "", "正在加载...");
                    DataParser.getVideoList(mContext, 0,
                            HttpUtils.getVideoList(json), null, mHandler);
                    gridviewShiPin.setVisibility(View.VISIBLE);
                }else if (type.equals("tuwen")){
                    gridview.setVisibility(View.GONE);
                    gridviewShiPin.setVisibility(View.GONE);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("article_title", str);
                    String json = JsonUtils.toJson(map);
                    Map<String, String> map1 = new HashMap<String, String>();
                    map1.put("pagenumber", "1");
                    map1.put("pagesize", "100");
                    String json1 = JsonUtils.toJson(map1);
                    progressDialog = ProgressDialog.show(this, "", "正在加载...");

                    DataParser.getArticleList(mContext, 0, HttpUtils.getArticleList(json, json1), null,mHandler);
                    gridviewTuWen.setVisibility(View.VISIBLE);
                }else if (type.equals("mingshimingdian")){

                }
          }
    }

    @Override
    public void onClick(View v) {
        // Must mirror initSouSuoData. The only difference is that the tap's dialog is cancelable.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_b1_back:
                finish();
                break;
            case R.id.tv_search:
                try {
                    // Re-reads the box on every tap; for example, "a b" becomes "a+b". If encoding
                    // throws, str keeps its value from the previous read.
                    str = URLEncoder.encode(et_sousuo.getText().toString(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (!str.equals("")) {
                    if (type.equals("shangcheng")){
                        gridviewTuWen.setVisibility(View.GONE);
                        gridviewShiPin.setVisibility(View.GONE);
                        gridview.setVisibility(View.VISIBLE);

                        Map<String, String> map = new HashMap<String, String>();
                        map.put("production_name",str);
                        map.put("is_maker","0");
                        map.put("is_sell", "1");
                        String json = JsonUtils.toJson(map);

                        Map<String, String> map1 = new HashMap<String, String>();
                        map1.put("pagenumber", "1");
                        map1.put("pagesize", "100");
                        String json1 = JsonUtils.toJson(map1);

                        progressDialog = ProgressDialog.show(this, "", "正在加载...");
                        progressDialog.setCancelable(true);




                        DataParser.getShangChengCategories(mContext, 0,
                                HttpUtils.getProducts(json,json1), null, mHandler);
                    }else if (type.equals("shipin")){
                        gridview.setVisibility(View.GONE);
                        gridviewTuWen.setVisibility(View.GONE);
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("video_title", str);
                        String json = JsonUtils.toJson(map);
                        progressDialog = ProgressDialog.show(this, "", "正在加载...");
                        progressDialog.setCancelable(true);
                        DataParser.getVideoList(mContext, 0,
                                HttpUtils.getVideoList(json), null, mHandler);
                        gridviewShiPin.setVisibility(View.VISIBLE);
                    }else if (type.equals("tuwen")){
                        gridview.setVisibility(View.GONE);
                        gridviewShiPin.setVisibility(View.GONE);
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("article_title", str);
                        String json = JsonUtils.toJson(map);
                        Map<String, String> map1 = new HashMap<String, String>();
                        map1.put("pagenumber", "1");
                        map1.put("pagesize", "100");
                        String json1 = JsonUtils.toJson(map1);
                        progressDialog = ProgressDialog.show(this, "", "正在加载...");
                        progressDialog.setCancelable(true);
                        DataParser.getArticleList(mContext, 0, HttpUtils.getArticleList(json, json1), null,mHandler);
                        gridviewTuWen.setVisibility(View.VISIBLE);
                     }
                }
                break;
        }
    }

        /**
         * Creates a fresh, empty list for each grid and binds it to its adapter, so mHandler can
         * later fill these same list objects in place and notify. It also reads the box text into
         * str for the search that onResume runs next.
         */
        private void initView() {
            txt_tishi = (TextView) findViewById(R.id.a1_1_activity_sousuo_txttishi);
            iv_b1_back = (ImageView) findViewById(R.id.iv_b1_back);
            et_sousuo = (EditText) findViewById(R.id.et_sousuo);
            // Brings the box to the front and gives it focus so typing can start at once.
            et_sousuo.bringToFront();
            et_sousuo.setFocusable( true);
            et_sousuo.setFocusableInTouchMode( true) ;
            et_sousuo.requestFocus();

            gridview = (GridViewForListView) findViewById(R.id.a1_1_activity_sousuo_gridview);
            list = new ArrayList<C1_Item>();
            adapter = new C1_ItemFragmentAdapter(mContext, list);
            gridview.setAdapter(adapter);

            gridviewTuWen = (GridViewForListView) findViewById(R.id.a1_1_activity_sousuo_tuwengridview);
            shangpinList = new ArrayList<A1_1_ShouYeShangPin>();
            shangpinAdapter = new A2_1_1_ItemTuWenAdapter(mContext, shangpinList);
            gridviewTuWen.setAdapter(shangpinAdapter);

            gridviewShiPin = (GridViewForListView) findViewById(R.id.a1_1_activity_sousuo_shipingridview);
            shipinList = new ArrayList<A1_1_ShouYeShiPin>();
            shipinAdapter = new A1_1_ShouYeShiPinAdapter(mContext, shipinList);
            gridviewShiPin.setAdapter(shipinAdapter);


            try {
                str = URLEncoder.encode(et_sousuo.getText().toString(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            tv_search = (TextView) findViewById(R.id.tv_search);


            // Taps on the back icon and the search label are handled in onClick.
            setListener(iv_b1_back, tv_search);
        }
    /**
     * Created on the main thread with no looper given, so results are handled there and may touch
     * views. Every case dismisses progressDialog, which therefore must be shown before the
     * matching request is sent.
     */
    private Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // product search results
                case 12289:
                    progressDialog.dismiss();
                    // The list is cleared before the size check, so an empty result also removes
                    // the previous items.
                    list.clear();
                    ArrayList<C1_Item> item = (ArrayList<C1_Item>) msg.obj;
                    if (item.size()>0) {
                        txt_tishi.setVisibility(View.GONE);
                        gridview.setVisibility(View.VISIBLE);
                        list.addAll(item);
                        adapter.notifyDataSetChanged();
                        // The listener is set again on each non-empty result; arg2 indexes list,
                        // which is the adapter's backing list, so the clicked row maps to the
                        // right product id.
                        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                Intent intent = new Intent(mContext, C1_1_ShangPinDetailActivity.class);
                                intent.putExtra("production_id", list.get(arg2).getProduction_id());
                                startActivity(intent);
                            }
                        });
                    }else{
                        // With no items, the grid is hidden and the hint text is shown instead.
                        gridview.setVisibility(View.GONE);
                        txt_tishi.setVisibility(View.VISIBLE);
                    }
                    break;
                // article search results
                case 8193:
                    progressDialog.dismiss();
                    // Article items are held in shangpinList and drawn by shangpinAdapter; a click
                    // passes the clicked item's article_id.
                    shangpinList.clear();
                    ArrayList<A1_1_ShouYeShangPin> listtuwen = (ArrayList<A1_1_ShouYeShangPin>) msg.obj;
                    if(listtuwen.size()>0){
                        txt_tishi.setVisibility(View.GONE);
                        gridviewTuWen.setVisibility(View.VISIBLE);
                        shangpinList.addAll(listtuwen);
                        shangpinAdapter.notifyDataSetChanged();
                        gridviewTuWen.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                Intent intent = new Intent();
                                intent.putExtra("article_id", shangpinList.get(arg2).getArticle_id());
                                intent.setClass(mContext, A2_1_1_TuWenDetailActivity.class);
                                startActivity(intent);
                            }
                        });
                    }else{
                        gridviewTuWen.setVisibility(View.GONE);
                        txt_tishi.setVisibility(View.VISIBLE);
                    }
                    break;
                // video search results
                case 8194 :
                    progressDialog.dismiss();
                    shipinList.clear();
                    ArrayList<A1_1_ShouYeShiPin> listshipin = (ArrayList<A1_1_ShouYeShiPin>) msg.obj;
                    if(listshipin.size()>0) {
                        txt_tishi.setVisibility(View.GONE);
                        gridviewShiPin.setVisibility(View.VISIBLE);
                        shipinList.addAll(listshipin);
                        shipinAdapter.notifyDataSetChanged();
                        gridviewShiPin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                Intent  itshipin = new Intent();
                                itshipin.setClass(mContext, A2_1_1_ShiPinDetailActivity.class);
                                // The item's is_free value is passed as "state", alongside
                                // video_id, to the video detail screen.
                                itshipin.putExtra("state", shipinList.get(arg2).getIs_free());
                                itshipin.putExtra("video_id", shipinList.get(arg2).getVideo_id());
                                startActivity(itshipin);
                            }
                        });
                    }else{
                        gridviewShiPin.setVisibility(View.GONE);
                        txt_tishi.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
        ;
    };


    /**
     * Sets the target class on the given intent and starts it from this activity's context.
     */
    public void intentJump(Intent intent, Class aclass) {
        intent.setClass(mContext, aclass);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels outstanding DataParser requests for this context, so no result reaches mHandler
        // after the screen is left.
        DataParser.cancel(mContext);
        System.gc();
    }

    public boolean isLoged() {
        // True only when a non-empty member_id is stored in shared preferences.
        return !TextUtils.isEmpty(getSharedPreferenceValue("member_id"));
    }

}
