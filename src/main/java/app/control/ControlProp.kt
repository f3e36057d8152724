/*
 * Wraps a ControlBundle as a Prop by passing it straight to the Prop constructor.
 */
package app.control

import app.params.ControlBundle
import com.faceunity.core.model.prop.Prop

class ControlProp : Prop {

    /**
     * 创建贴纸
     *
     * @param controlBundle 贴纸捆绑包
     */
    constructor(controlBundle: ControlBundle) : super(controlBundle)
}
