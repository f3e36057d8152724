/*
 * Performs add, subtract, multiply and divide on Double values through BigDecimal, so decimal
 * inputs combine as their printed digits rather than as binary fractions. Each public wrapper
 * funnels into calculate; the plain ones pass -1 as the scale and a null rounding mode, the scaled
 * ones pass both, and calculate rescales the result only when the scale is not -1.
 */
package com.zy.gamapp.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalUtils {

    public static final int OP_ADD = 0;
    public static final int OP_MULTIPLY = 1;
    public static final int OP_DIVIDE = 2;
    public static final int OP_SUBTRACT = 3;

    public static Double add(Double v1, Double v2) {
        return calculate(v1, v2, -1, OP_ADD, null);
    }

    public static Double subtract(Double v1, Double v2) {
        return calculate(v1, v2, -1, OP_SUBTRACT, null);
    }

    public static Double multiply(Double v1, Double v2) {
        return calculate(v1, v2, -1, OP_MULTIPLY, null);
    }

    public static Double multiplyScaled(Double v1, Double v2, int scale, RoundingMode roundingMode) {
        return calculate(v1, v2, scale, OP_MULTIPLY, roundingMode);
    }

    public static Double divide(Double v1, Double v2) {
        return calculate(v1, v2, -1, OP_DIVIDE, null);
    }

    public static Double divideScaled(Double v1, Double v2, int scale, RoundingMode roundingMode) {
        return calculate(v1, v2, scale, OP_DIVIDE, roundingMode);
    }

    /**
     * Each Double becomes a BigDecimal through its string form, so 0.1 + 0.2 yields exactly 0.3
     * rather than 0.30000000000000004; a null argument becomes the text null, which the BigDecimal
     * constructor rejects with NumberFormatException.
     */
    public static Double calculate(Double v1, Double v2, int scale, int operation, RoundingMode roundingMode) {
        BigDecimal bigD1 = new BigDecimal(String.valueOf(v1));
        BigDecimal bigD2 = new BigDecimal(String.valueOf(v2));
        BigDecimal result = null;
        switch (operation) {
            case OP_ADD: // add
                result = bigD1.add(bigD2);
                break;
            case OP_MULTIPLY: // multiply
                result = bigD1.multiply(bigD2);
                break;
            case OP_DIVIDE: // divide
                try {
                    // Exact division throws on non-terminating results such as 1/3. The fallback
                    // uses the requested scale and rounding mode; without both it gives 0.33
                    // (2 places, HALF_DOWN). Division by zero throws in both attempts.
                    result = bigD1.divide(bigD2);
                } catch (ArithmeticException e) {
                    if (scale != -1 && roundingMode != null) {
                        result = bigD1.divide(bigD2, scale, roundingMode);
                    } else {
                        result = bigD1.divide(bigD2, 2, RoundingMode.HALF_DOWN);
                    }
                }
                break;
            case OP_SUBTRACT: //subtract
                result = bigD1.subtract(bigD2);
                break;
        }
        // Scale -1 skips rescaling. Without a rounding mode, setScale throws ArithmeticException
        // when digits would be lost, as with 1.25 at scale 1; with one, multiplyScaled(1.005, 2.0,
        // 2, HALF_UP) turns 2.0100 into 2.01.
        if (roundingMode == null) {
            if (scale != -1) {
                result = result.setScale(scale);
            }
        } else {
            if (scale != -1) {
                result = result.setScale(scale, roundingMode);
            }
        }
        return result.doubleValue();
    }

}
