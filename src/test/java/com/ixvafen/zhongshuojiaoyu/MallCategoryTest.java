/*
 * Checks the category pickers, which store their choice in static DataConstants fields, and the
 * product request the mall tab uses to filter by city, category, maker flag and on-sale flag. pick
 * is shared with MallTabTest to choose a sub-category in either picker.
 */
package com.ixvafen.zhongshuojiaoyu;

import static com.ixvafen.zhongshuojiaoyu.MallProductTest.click;
import static com.ixvafen.zhongshuojiaoyu.MallProductTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.ixvafen.zhongshuojiaoyu.entity.C1_Item;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 选择级别（C2）与商城列出商品所用的分类、筛选 */
public class MallCategoryTest extends AppTestBase {

	/** 第 row 个一级分类下第 item 个二级分类格子被点 */
	static void pick(BaseActivity activity, int row, int item) {
		ListView list = activity.findViewById(R.id.c2_activity_xuanzejibie_listview);
		// The picker loads its three first-level rows asynchronously. A row's inner grid exists
		// only once getView has built that row.
		waitFor(() -> list.getAdapter().getCount() == 3);
		GridView grid = item(list, row).findViewById(R.id.c2_activity_xuanzejibie_listview_item_gridview);
		// Position and id are passed as the same number, so the listener sees matching values.
		grid.performItemClick(null, item, item);
	}

	@Test
	public void pickedSubCategoryIsHandedBack() {
		C2_XuanZeJiBieActivity level = Robolectric.buildActivity(C2_XuanZeJiBieActivity.class).setup().get();
		pick(level, 0, 1);
		// The picker hands its result back only through the static fields and then finishes. For
		// example, row 0, cell 1 stores "12".
		assertTrue(level.isFinishing());
		assertEquals("12", DataConstants.A2_1_1_XUANZEJIBIE);

		C2_XuanZeJiBieActivity2 level2 = Robolectric.buildActivity(C2_XuanZeJiBieActivity2.class).setup().get();
		pick(level2, 1, 0);
		assertTrue(level2.isFinishing());
		assertEquals("21 面膜", DataConstants.A2_1_1_XUANZEJIBIE + " " + DataConstants.A2_1_1_XUANZEJIBIENAME);
		// A fresh activity is built because the previous one finished after its pick. The "all"
		// row resets the fields to 0 and its label.
		level2 = Robolectric.buildActivity(C2_XuanZeJiBieActivity2.class).setup().get();
		click(level2, R.id.c2_activity_xuanzejibie_llquanbu);
		assertEquals("0 全部", DataConstants.A2_1_1_XUANZEJIBIE + " " + DataConstants.A2_1_1_XUANZEJIBIENAME);
	}

	/** 商城页的商品请求：城市也含全国（0）的商品，一级分类含其二级分类，只要上架的 */
	private static List<String> products(String json) {
		List<String> ids = new ArrayList<String>();
		boolean[] done = new boolean[1];
		// The handler runs on the main looper, so waitFor must keep driving it. The one-element
		// array lets the anonymous class flag completion.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(android.os.Message msg) {
				for (C1_Item item : (ArrayList<C1_Item>) msg.obj) {
					// Each product becomes "id/number of specs", for example "1/2" for product 1
					// with two specs, so one string checks both the filter and the nested specs.
					ids.add(item.getProduction_id() + "/" + item.getSpecslist().size());
				}
				done[0] = true;
			}
		};
		// A pagesize of 100 fetches every match in one page, so paging cuts nothing off the
		// compared list.
		DataParser.getShangChengCategories(RuntimeEnvironment.getApplication(), 0,
				HttpUtils.getProducts(json, "{\"pagenumber\":\"1\",\"pagesize\":\"100\"}"), null, handler);
		waitFor(() -> done[0]);
		return ids;
	}

	@Test
	public void productListFilters() {
		assertEquals("[1/2, 3/2]", products("{\"city_id\":\"183\",\"category_id\":\"0\",\"is_maker\":\"0\",\"is_sell\":\"1\"}").toString());
		// Narrowing category_id to 1 keeps only product 1. Dropping city_id and asking for maker
		// products gives 2 and 6 instead.
		assertEquals("[1/2]", products("{\"city_id\":\"183\",\"category_id\":\"1\",\"is_maker\":\"0\",\"is_sell\":\"1\"}").toString());
		assertEquals("[2/2, 6/1]", products("{\"category_id\":\"0\",\"is_maker\":\"1\",\"is_sell\":\"1\"}").toString());
	}
}
