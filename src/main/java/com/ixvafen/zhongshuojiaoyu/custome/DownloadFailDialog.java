/*
 * Builds a title-less, non-cancelable download-failure dialog and shows it as soon as it is
 * constructed; tapping txt_jihuo closes it, and dismiss() lets the caller close it too.
 */
package com.ixvafen.zhongshuojiaoyu.custome;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.R;

public class DownloadFailDialog {

    Context context;
    Dialog ad;
    public TextView txt_jihuo;

    public DownloadFailDialog(Context cont) {
        this.context = cont;
        ad = new Dialog(cont);
        // The no-title feature must be requested before any content is added to the window, so
        // this call comes before setContentView.
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.dialog_downloadfail);
        window.setBackgroundDrawableResource(R.drawable.border_white);
        // The back key cannot close it, so only the tap on txt_jihuo or dismiss() ends it.
        ad.setCancelable(false);
        txt_jihuo = (TextView) window.findViewById(R.id.dialog_openorcloseaddfans_txtjihuo);
        txt_jihuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });

    }

    public void dismiss() {
        ad.dismiss();
    }
}
