/*
 * An empty final class with no fields or methods.
 */
package com.tencent.qcloud.tim.uikit.component.photoview;

public final class PhotoViewStub {
}
