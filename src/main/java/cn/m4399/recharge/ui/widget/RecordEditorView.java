package cn.m4399.recharge.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.m4399.recharge.utils.common.FtnnRes;

/**
 * Inflates the record editor layout into this view itself, so the button lookups in setListener()
 * find their views as children here.
 */
public class RecordEditorView extends LinearLayout {
    public RecordEditorView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(FtnnRes.RLayout("m4399_rec_sec_record_editor"), this);
    }

    /**
     * A null listener, or a button missing from the layout, leaves that button with no click
     * handler and throws nothing.
     */
    public void setListener(final Listener listener) {
        Button btnPaste = (Button) findViewById(FtnnRes.RId("btn_paste"));
        if (btnPaste != null && listener != null) {
            btnPaste.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    listener.onPaste();
                }
            });
        }

        Button btnCancel = (Button) findViewById(FtnnRes.RId("btn_cancel"));
        if (btnCancel != null && listener != null) {
            btnCancel.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    listener.onCancel();
                }
            });
        }
    }

    /**
     * onPaste() is called from the paste button, onCancel() from the cancel button.
     */
    public interface Listener {
        void onPaste();
        void onCancel();
    }
}
