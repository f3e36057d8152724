/*
 * Declares an empty type that nests an empty static LoveStory type; neither one holds data.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class LoveStoryResponse {


    public static class LoveStory {

    }
}
