package com.baidu.location;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationClientTest {

    @After
    public void clearCity() {
        System.clearProperty(LocationClient.CITY_PROPERTY);
    }

    @Test
    public void reportsTheSetCityElseAnError() {
        List<BDLocation> fixes = new ArrayList<>();
        LocationClient client = new LocationClient(RuntimeEnvironment.getApplication());
        client.registerLocationListener(fixes::add);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        client.setLocOption(option);

        System.setProperty(LocationClient.CITY_PROPERTY, "杭州");
        client.start();
        shadowOf(Looper.getMainLooper()).idle();
        client.stop();
        assertEquals(1, fixes.size());
        assertEquals(BDLocation.TypeNetWorkLocation, fixes.get(0).getLocType());
        assertEquals("杭州", fixes.get(0).getCity());

        System.clearProperty(LocationClient.CITY_PROPERTY);
        client.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, fixes.size());
        assertEquals(BDLocation.TypeServerError, fixes.get(1).getLocType());
        assertNull(fixes.get(1).getCity());
    }
}
