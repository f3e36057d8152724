/*
 * Exposes one public String field, url, with no accessors or checks.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class HallOfFameData {
    public String url;

}
