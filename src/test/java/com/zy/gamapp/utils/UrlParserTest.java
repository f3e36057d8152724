/*
 * Checks that UrlParser reads a percent-decoded query value from an https link, and that it gives
 * null both for a parameter name that is absent and for a link of a non-http scheme.
 */
package com.zy.gamapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlParserTest {
    @Test
    public void readsAQueryParameterOfAnHttpLink() {
        String url = "https://h5.example/page?uid=5&name=a%20b#top";
        assertEquals("a b", UrlParser.INSTANCE.getQueryParamIfHttp(url, "name"));
        assertNull(UrlParser.INSTANCE.getQueryParamIfHttp(url, "id"));
        assertNull(UrlParser.INSTANCE.getQueryParamIfHttp("app://page?name=x", "name"));
    }
}
