/*
 * Checks that RecordEditorView's paste and cancel buttons call the matching listener methods in
 * click order, and that a null listener leaves both buttons with no click handler.
 */
package cn.m4399.recharge.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import cn.m4399.recharge.utils.common.FtnnRes;
import com.prilezo.union.R;
import com.prilezo.union.activity.UnityMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordEditorTest {

	@Test
	public void buttonsReachTheListener() {
		Activity host = Robolectric.buildActivity(UnityMainActivity.class).setup().get();
		// Set before any RecordEditorView is built, because its constructor inflates its layout
		// through FtnnRes.
		FtnnRes.init(host);
		final List<String> calls = new ArrayList<String>();
		RecordEditorView editor = new RecordEditorView(host);
		editor.setListener(new RecordEditorView.Listener() {
			public void onPaste() {
				calls.add("onPaste");
			}

			public void onCancel() {
				calls.add("onCancel");
			}
		});
		editor.findViewById(R.id.btn_paste).performClick();
		editor.findViewById(R.id.btn_cancel).performClick();
		// The list shows both that each button reached its own method and that the calls came in
		// click order.
		assertEquals("[onPaste, onCancel]", calls.toString());

		// A fresh view, so no handler is left over from the first listener.
		RecordEditorView bare = new RecordEditorView(host);
		bare.setListener(null);
		assertFalse(bare.findViewById(R.id.btn_paste).hasOnClickListeners());
		assertFalse(bare.findViewById(R.id.btn_cancel).hasOnClickListeners());
	}
}
