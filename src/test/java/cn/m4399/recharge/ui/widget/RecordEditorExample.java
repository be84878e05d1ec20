/*
 * Walks through the host's part of using RecordEditorView: start the UnityMainActivity host,
 * initialize FtnnRes, build the view, set a listener, then click both buttons, printing each step.
 */
package cn.m4399.recharge.ui.widget;

import android.app.Activity;
import android.widget.Button;

import cn.m4399.recharge.utils.common.FtnnRes;
import com.prilezo.union.activity.UnityMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of the record editor once: the README's record editor example.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordEditorExample {

	@Test
	public void run() {
		Activity host = Robolectric.buildActivity(UnityMainActivity.class).setup().get();
		// Must come before the view is built, since its constructor resolves the layout by name
		// through FtnnRes.
		FtnnRes.init(host);
		RecordEditorView editor = new RecordEditorView(host);
		editor.setListener(new RecordEditorView.Listener() {
			public void onPaste() {
				System.out.println("paste");
			}

			public void onCancel() {
				System.out.println("cancel");
			}
		});
		// Each button is found by resource name, as setListener finds it; a click prints the
		// button's text and then the listener's line.
		for (String name : new String[] { "btn_paste", "btn_cancel" }) {
			Button button = (Button) editor.findViewById(FtnnRes.RId(name));
			System.out.println("click " + button.getText());
			button.performClick();
		}
	}
}
