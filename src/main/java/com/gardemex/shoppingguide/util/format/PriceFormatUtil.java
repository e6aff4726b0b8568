package com.gardemex.shoppingguide.util.format;

import java.math.BigDecimal;

/**
 * 价格格式化：最多保留两位小数并去掉末尾的 0，如 12.50 显示为 12.5，3.00 显示为 3。
 */
public class PriceFormatUtil {
    public static String formatPrice(double price) {
        // toPlainString keeps whole numbers readable: 9.999 rounds half-up to 10.00, strips to
        // 1E+1, and prints as 10.
        return new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros()
                .toPlainString();
    }
}
