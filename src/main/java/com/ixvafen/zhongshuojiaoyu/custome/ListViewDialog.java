/*
 * Shows a title-less, cancelable dialog around a ListView on construction; the caller fills
 * listview with an adapter afterwards.
 */
package com.ixvafen.zhongshuojiaoyu.custome;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ListView;

import com.ixvafen.zhongshuojiaoyu.R;

public class ListViewDialog {

    Context context;
    Dialog ad;
    public ListView listview;

    public ListViewDialog(Context cont) {
        this.context = cont;
        ad = new Dialog(cont);
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.dialog_listview);
        // The back key may dismiss it, so callers cannot assume it is still open when they update
        // the list.
        ad.setCancelable(true);
        listview = (ListView) window.findViewById(R.id.dialog_listview_listview);


    }


    public void dismiss() {
        ad.dismiss();
    }
}
