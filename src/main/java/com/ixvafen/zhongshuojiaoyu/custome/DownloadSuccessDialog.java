/*
 * Builds a title-less, non-cancelable download-success dialog and shows it as soon as it is
 * constructed; txt_log is the only view looked up, and nothing here dismisses it, so the caller
 * must call dismiss().
 */
package com.ixvafen.zhongshuojiaoyu.custome;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.R;

public class DownloadSuccessDialog {

    Context context;
    Dialog ad;
    public TextView txt_log;
    public TextView txt_cur,txt_total;
    public ImageView img;

    public DownloadSuccessDialog(Context cont) {
        this.context = cont;
        ad = new Dialog(cont);
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.dialog_downloadsuccess);
        window.setBackgroundDrawableResource(R.drawable.border_7black);
        ad.setCancelable(false);
        txt_log = (TextView) window.findViewById(R.id.dialog_animation_txtlog);


    }

    /**
     * Shows the same Dialog again after a dismiss; construction has already shown it once.
     */
    public void show() {
        ad.show();
    }

    public void dismiss() {
        ad.dismiss();
        img = null;
    }
}
