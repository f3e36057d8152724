/*
 * Declares the "sinf" box type by passing its name to BaseBox.
 */
package app.sinf;

import app.box.BaseBox;

public class SinfDescriptor extends BaseBox {

  public static final String TYPE_NAME = "sinf";

  public SinfDescriptor() {
    super(TYPE_NAME);
  }
}
