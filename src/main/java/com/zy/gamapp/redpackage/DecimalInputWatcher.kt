/*
 * Limits an EditText's numeric entry to a set count of integer and decimal digits and reports each
 * result to an InputListener. The constructor rejects non-positive digit counts. afterTextChanged
 * detaches the watcher, trims the editable in place, puts a 0 before a leading dot, then
 * reattaches. It then reads the field back: the text goes to onValueChanged, and for non-empty
 * text onVisibilityChanged gets whether the amount is above maxNum.
 */
package com.zy.gamapp.redpackage

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText

/**
 * description: 限定输入的小数点后位数
 */
class DecimalInputWatcher : TextWatcher {
    private var editText: EditText? = null
    // 整数位数
    private val integerDigits: Int
    // 小数位数
    private var decimalDigits: Int = 0

    /**
     * Upper bound for the onVisibilityChanged check; only the integer part is compared against it.
     */
    private var maxNum: Int

    lateinit var listener: InputListener

    //录入回调
    interface InputListener {
        fun onValueChanged(value: String)

        fun onVisibilityChanged(isShow: Boolean?)
    }

    constructor(editText: EditText, integerDigits: Int, decimalDigits: Int,maxNum:Int,listener: InputListener) {
        this.editText = editText
        this.listener = listener
        this.maxNum = maxNum
        if (integerDigits <= 0) {
            throw RuntimeException("integerDigits must > 0")
        }
        if (decimalDigits <= 0) {
            throw RuntimeException("decimalDigits must > 0")
        }
        this.integerDigits = integerDigits
        this.decimalDigits = decimalDigits
    }


    companion object {
        const val DEFAULT_SCALE = 2
    }


    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, i1: Int, i2: Int) {

    }

    override fun afterTextChanged(editable: Editable) {
        var temp: String = editable.toString()
        // 去掉监听器，否则会有死循环
        editText!!.removeTextChangedListener(this)

        if (temp.contains(".")) {
            if (integerDigits > 0) {
                // With a dot present, allows the digits plus one slot for the dot, e.g. 5 integer
                // and 2 decimal digits give a length of 8.
                editText!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(integerDigits + decimalDigits + 1))
            }
            // 小数后的位数
            if (temp.length - 1 - temp.indexOf(".") > decimalDigits) {
                // Keeps decimalDigits characters after the dot: with 2, 12.345 becomes 12.34.
                temp = temp.substring(0, temp.indexOf(".") + decimalDigits + 1)
                editable.replace(0, editable.length, temp.trim { it <= ' ' })
            }
            // 整数位数
            if (temp.indexOf(".") > integerDigits) {
                // Keeps the first integerDigits digits and everything from the dot on: with 5,
                // 123456.7 becomes 12345.7.
                temp = temp.substring(0, integerDigits) + temp.substring(temp.indexOf("."))
                editable.replace(0, editable.length, temp.trim { it <= ' ' })
            }
        } else if (integerDigits > 0) {
            // The slot beyond integerDigits lets a dot still be typed after a full integer part; a
            // digit typed there is cut back by the next step.
            editText!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(integerDigits + 1))
            // 整数位数
            if (temp.length > integerDigits) {
                temp = temp.substring(0, integerDigits)
                editable.replace(0, editable.length, temp.trim { it <= ' ' })
            }
        }
        // 以小数点开头时补 0
        if (temp.trim { it <= ' ' } == "." || temp.startsWith(".")) {
            temp = "0" + temp
            editable.replace(0, editable.length, temp.trim { it <= ' ' })
        }
        // 重新设置监听器
        editText!!.addTextChangedListener(this)

        // Reads the field after the replacements above, so the listener sees the trimmed text
        // rather than what was typed.
        val content = editText!!.text.toString()
        if (content.isNotEmpty()) {
            if (content.endsWith(".")) {
                // A trailing dot is dropped before reporting, e.g. 12. is reported as 12.
                val value = content.substring(0, content.length - 1)
                listener.onValueChanged(value)
                val maxValue = value.toInt()
                if(maxValue >maxNum){
                    listener.onVisibilityChanged(true)
                }else{
                    listener.onVisibilityChanged(false)
                }
            } else if (content.contains(".")) {
                val ss: Array<String> = content.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val maxValue = ss[0].toInt()
                if (ss.size > 1) {
                    listener.onValueChanged(content)
                    // A zero fraction counts as the whole number, which must exceed maxNum; any
                    // other fraction is already too much once the integer part equals maxNum. With
                    // maxNum 200, 200.5 reports true, while 200.00 reports false.
                    if (!ss[1].equals("0") && !ss[1].equals("00")) {
                        if (maxValue >= maxNum) {
                            listener.onVisibilityChanged(true)
                        } else {
                            listener.onVisibilityChanged(false)
                        }
                    } else {
                        listener.onVisibilityChanged(maxValue > maxNum)
                    }
                } else {
                    if (maxValue >= maxNum) {
                        listener.onVisibilityChanged(true)
                    } else {
                        listener.onVisibilityChanged(false)
                    }
                    listener.onValueChanged(content)
                }

            } else {
                val maxValue = content.toInt()
                if (maxValue > maxNum) {
                    listener.onVisibilityChanged(true)
                } else {
                    listener.onVisibilityChanged(false)
                }
                listener.onValueChanged(content)
            }
        } else {
            // Empty text is reported as 0, and no onVisibilityChanged call is made.
            listener.onValueChanged("0")
        }

    }
}
