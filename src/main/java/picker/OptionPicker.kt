/*
 * Shows one or more option picker views and reports the selected position and option for each
 * level. The Builder creates the picker, sets loop and callback, and runs initBase. initViews then
 * makes the picker the selection listener and formatter of every level's view, and each view's tag
 * is read as its level index. setOptions or setMultiLevel must be called before any selection,
 * getSelectedOptions or setValues, since those use dataSource with !!. When a view changes,
 * updateSelection records the new position and the provider is reset against the shared
 * selectedPositions array; when loop is false, the listener is told at once.
 */
package picker

import android.content.Context
import com.zy.gamapp.pickerview.picker.BasePicker
import com.zy.gamapp.pickerview.widget.BasePickerView
import com.zy.gamapp.pickerview.widget.PickerView
import dataset.OptionDataSet
import app.picker.PickerCallback
import provider.MultiLevelProvider
import provider.PickerProvider
import provider.SingleLevelProvider

class OptionPicker private constructor(context: Context, private val levelCount: Int, val selectListener: OnOptionSelectListener)
    : BasePicker(context), BasePickerView.OnSelectedListener, BasePickerView.OnFormatter {
    private val selectedPositions = IntArray(levelCount)
    private var multiLevel: Boolean = false
    private var dataSource: PickerProvider? = null
    private var formatter: OptionFormatter? = null
    private fun initViews() {
        for (i in 0 until levelCount) {
            getView(i, 1F).apply {
                setOnSelectedListener(this@OptionPicker)
                setFormatter(this@OptionPicker)
            }
        }
    }

    /**
     * The view's tag gives the level, and without a formatter the text is returned unchanged.
     */
    override fun format(view: BasePickerView<*>, position: Int, text: CharSequence?): CharSequence? {
        var result = text
        formatter?.apply {
            result = format(this@OptionPicker, view.tag as Int, position, text)
        }
        return result
    }

    fun setOptions(vararg options: List<OptionDataSet>) {
        // More than one list picks the multi-level provider, and a single list picks the
        // single-level one. A new provider is created on every call, so values should be set after
        // the options.
        setMultiLevel(options.size > 1)
        dataSource!!.setOptions(*options)
    }

    fun setMultiLevel(multiLevel: Boolean) {
        this.multiLevel = multiLevel
        dataSource = if (multiLevel) MultiLevelProvider() else SingleLevelProvider()
        // The provider reads positions, views and level count through this object on each access,
        // so it always sees the live selectedPositions array.
        dataSource!!.setDataSource(object : PickerDataSource {
            override val positions: IntArray
                get() = getSelectedPositions()
            override val options: List<PickerView<OptionDataSet>>
                get() = getPickerViews() as List<PickerView<OptionDataSet>>
            override val levelCount: Int
                get() = this@OptionPicker.levelCount
        })
    }

    override fun onSelected(view: BasePickerView<*>, position: Int) {
        updateSelection(view.tag as Int, position)
        resetProvider()
        // loop comes from the Builder's multiLevel flag; when it is true, the listener is not
        // called from here.
        if (!loop) notifySelected()
    }

    fun updateSelection(index: Int, position: Int) {
        // Levels before index are left alone. With three levels in single-level mode, picking
        // position 4 on level 1 gives [p0, 4, 0]; in multi-level mode, level 2 keeps its old
        // position.
        for (i in index until selectedPositions.size) {
            if (i == index) selectedPositions[i] = position
            else if (!multiLevel) selectedPositions[i] = 0
        }
    }

    fun setFormatter(formatter: OptionFormatter?) {
        this.formatter = formatter
    }

    fun getSelectedPositions() = selectedPositions
    fun getSelectedOptions() = dataSource!!.getSelectedOptions()
    fun setValues(vararg values: String) {
        dataSource!!.setValues(*values)
    }

    override fun notifySelected() {
        selectListener.onOptionsSelected(this, selectedPositions, getSelectedOptions())
    }

    private fun resetProvider() {
        dataSource!!.reset()
    }

    /**
     * hierarchy becomes the level count, which sets the size of selectedPositions and the number
     * of views initViews requests.
     */
    class Builder(private val context: Context, private val hierarchy: Int, private val selectListener: OnOptionSelectListener) {
        var multiLevel = true
        var dialog: PickerCallback? = null
        var interceptor: BasePicker.Interceptor? = null
        var formatter: OptionFormatter? = null
        fun build(): OptionPicker {
            return OptionPicker(context, hierarchy, selectListener).also {
                // loop and callback are set before initBase runs, and initViews comes last to
                // attach the listener and formatter to each level's view.
                it.loop = multiLevel
                it.callback = dialog
                it.initBase()
                it.setFormatter(formatter)
                it.setInterceptor(interceptor)
                it.initViews()
            }
        }

        fun setDialog(dialog: PickerCallback?): Builder {
            // Setting a dialog also sets multiLevel to whether that dialog is non-null, replacing
            // any earlier value; without this call it stays true.
            multiLevel = dialog != null
            this.dialog = dialog
            return this
        }

        fun setInterceptor(interceptor: BasePicker.Interceptor?): Builder {
            this.interceptor = interceptor
            return this
        }

        fun setFormatter(formatter: OptionFormatter?): Builder {
            this.formatter = formatter
            return this
        }

    }

    interface PickerDataSource {
        /**
         * 各级选中的位置
         */
        val positions: IntArray

        /**
         * 列表
         */
        val options: List<PickerView<OptionDataSet>>

        /**
         * 级数
         */
        val levelCount: Int
    }

    interface OptionFormatter {
        fun format(view: OptionPicker, level: Int, position: Int, text: CharSequence?): CharSequence?
    }

    interface OnOptionSelectListener {
        /**
         * @param positions 各级选中的位置
         * @param options 各级选中值
         */
        fun onOptionsSelected(view: OptionPicker, positions: IntArray, options: Array<out OptionDataSet>)
    }
}
