/*
 * Password transformation that shows every character as a bullet. getTransformation wraps the text
 * in a sequence whose length follows the source while each charAt returns the bullet, and
 * subSequence wraps the matching slice the same way.
 */
package app.ui2;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class PasswordMask extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedSequence(source);
    }

    public class MaskedSequence implements CharSequence {

        public CharSequence text;

        public MaskedSequence(CharSequence text) {
            this.text = text;
        }

        @Override
        public char charAt(int index) {
            return '\u2022';
        }

        @Override
        public int length() {
            return text.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return new MaskedSequence(text.subSequence(start, end));
        }

    }
}
