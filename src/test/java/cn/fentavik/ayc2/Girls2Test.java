package cn.fentavik.ayc2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.fentavik.ayc.OfferWalls;

import com.fentavik.Base;
import com.fentavik.Fad;
import com.fentavik.Foweasou;
import com.fentavik.LaunchedTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

public class Girls2Test extends LaunchedTest {

	@Test
	public void launchBuildsBaseAndCreatesTheModules() {
		assertTrue(activity.findViewById(android.R.id.content) != null);
		assertNotNull(Base.iap);
		assertEquals(View.GONE, Fad.mRelativeLayout.getVisibility());
		assertEquals(activity.getWindow().getDecorView(), Fad.mRelativeLayout.getRootView());
		assertEquals(Foweasou.PUBLISHER_ID, OfferWalls.getPublisherId());
	}
}
