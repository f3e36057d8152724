package com.zy.gamapp.model;

import java.util.ArrayList;
import java.util.List;

public class TabEntity {

}
