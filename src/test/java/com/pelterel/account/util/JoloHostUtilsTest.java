/*
 * Robolectric check of host switching: it sets three host lists, initialises, reports a URL, and
 * then checks the current hosts and what was saved under JoloPay's preference keys.
 */
package com.pelterel.account.util;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.pelterel.jolopay.JoloPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JoloHostUtilsTest {

    @Test
    public void switchesToTheNextHostWrappingAndSavesIt() {
        JoloHostUtils.PPS_HOSTS = new String[] {"http://pps1.test", "https://pps2.test"};
        JoloHostUtils.GIS_HOSTS = new String[] {"https://pps2.test", "http://gis2.test"};
        JoloHostUtils.PAY_HOSTS = new String[] {"http://pay1.test"};
        JoloHostUtils.initJoloHost(RuntimeEnvironment.getApplication());

        // The URL carries the second PPS host plus a port, path and query. PPS is expected to wrap
        // back to its first entry, and GIS, whose list also holds this host, to move on to its
        // second.
        JoloHostUtils.updateMainHost("https://pps2.test:8443/login?x=1");

        SharedPreferences saved = RuntimeEnvironment.getApplication()
                .getSharedPreferences(JoloPay.SP_MAIN_HOST, 0);
        assertEquals("http://pps1.test", JoloHostUtils.getPPSHost());
        assertEquals("http://pps1.test", saved.getString(JoloPay.SP_PPS_MAIN_HOST_KEY, null));
        assertEquals("http://gis2.test", saved.getString(JoloPay.SP_GIS_MAIN_HOST_KEY, null));
        // This report is not expected to touch the pay host, which still reads as empty.
        assertEquals("", JoloHostUtils.getPAYHost());

        // With a one-entry list, the next host is that same host, expected with a trailing slash
        // both in memory and in the saved preferences.
        JoloHostUtils.updateMainHost("http://pay1.test/pay");
        assertEquals("http://pay1.test/", JoloHostUtils.getPAYHost());
        assertEquals("http://pay1.test/", saved.getString(JoloPay.SP_PAY_MAIN_HOST_KEY, null));
    }
}
