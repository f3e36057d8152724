/*
 * Checks that CommonUtils2.parseJsonToMap gives whole numbers as Long, fractions as Double,
 * booleans as Boolean, arrays as lists with the same number rule, and nested objects as maps, and
 * that an empty string gives an empty map.
 */
package com.zy.gamapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class CommonUtils2Test {

    @Test
    public void parseJsonToMapKeepsWholeNumbersWholeAndNestsObjects() {
        Map<String, Object> map = CommonUtils2.parseJsonToMap(
                "{\"userId\":10086,\"price\":1.5,\"vip\":true,\"name\":\"a\",\"tags\":[1,2],\"room\":{\"id\":7}}");
        assertEquals(10086L, map.get("userId"));
        assertEquals(1.5, map.get("price"));
        assertEquals(true, map.get("vip"));
        assertEquals(List.of(1L, 2L), map.get("tags"));
        assertEquals(7L, ((Map<?, ?>) map.get("room")).get("id"));
        assertTrue(CommonUtils2.parseJsonToMap("").isEmpty());
    }
}
