/*
 * Builds a confirm/cancel dialog that shows itself on construction and cannot be closed with the
 * back key. Tapping cancel dismisses it, while txt_queding gets no listener, so the caller sets
 * the confirm action and the message in txtContext.
 */
package com.ixvafen.zhongshuojiaoyu.custome;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.R;

public class QuitDialog {

    Context context;
    Dialog ad;
    public TextView txt_queding;
    public TextView txt_quexiao;
    public TextView txtContext;

    public QuitDialog(Context cont) {
        this.context = cont;
        ad = new Dialog(cont);
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.dialog_quit);
        window.setBackgroundDrawableResource(R.drawable.shape_background);
        ad.setCancelable(false);
        // These IDs must exist in dialog_quit; findViewById returns null for a missing ID, and the
        // setOnClickListener call below would then throw.
        txt_queding = (TextView) window.findViewById(R.id.dialog_notic_confirm);
        txt_quexiao = (TextView) window.findViewById(R.id.dialog_notic_cancel);
        txtContext = (TextView) window.findViewById(R.id.dialog_notic_text);
        txt_quexiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                ad.dismiss();
            }
        });

    }

    public void dismiss() {
        ad.dismiss();
    }
}
