// Stand-in: the TUIKit core / live components (LiveMessageDataModel).
package com.tencent.qcloud.tuikit.tuibarrage.model;

public class LiveMessageDataModel {
}
