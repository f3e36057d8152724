/*
 * An empty model class with no fields, so it carries no data.
 */
package com.zy.gamapp.model.requestBean;

import java.util.ArrayList;
import java.util.List;

public class HomeFilterBean {

}
