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
		FtnnRes.init(host);
		final List<String> calls = new ArrayList<String>();
		c editor = new c(host);
		editor.a(new c.a() {
			public void cv() {
				calls.add("cv");
			}

			public void onCancel() {
				calls.add("onCancel");
			}
		});
		editor.findViewById(R.id.btn_paste).performClick();
		editor.findViewById(R.id.btn_cancel).performClick();
		assertEquals("[cv, onCancel]", calls.toString());

		c bare = new c(host);
		bare.a(null);
		assertFalse(bare.findViewById(R.id.btn_paste).hasOnClickListeners());
		assertFalse(bare.findViewById(R.id.btn_cancel).hasOnClickListeners());
	}
}
