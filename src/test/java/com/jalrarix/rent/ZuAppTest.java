package com.jalrarix.rent;

import com.jalrarix.rent.params.AppRentFileConfig;
import com.renyu.commonlibrary.network.Retrofit2Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The application's start with no server to answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ZuAppTest {

    @Test
    public void startsAndFallsBackToTheAssetConfig() {
        // ZuApp.onCreate ran whole: the main-process branch built Retrofit on the configured host
        assertEquals(System.getProperty("rent.host") + "/api/", Retrofit2Utils.getBaseRetrofit().baseUrl().toString());
        // the city config comes from assets/config.json while no server answers
        assertNotNull(AppRentFileConfig.getInstance().getGlobalConfig().getStreet().get(0));
    }
}
