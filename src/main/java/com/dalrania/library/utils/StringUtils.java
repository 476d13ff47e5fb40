/*
 * Validates user input against fixed patterns. The ID check adds a birth-date test through a
 * shared non-lenient date helper and, for the 18-character form, a weighted checksum. Every check
 * answers false on null.
 */
package com.dalrania.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Input format checks for phone numbers, names, e-mail addresses and mainland ID numbers.
 */
public class StringUtils {

    /**
     * Example: "13812345678" matches, with a leading 1, a second digit from 3 to 9 and nine more
     * digits; "12812345678" does not.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
    /**
     * The domain must contain a dot and end in at least two letters, so an address whose domain
     * has no dot fails.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern ID_18 = Pattern.compile("^[1-9]\\d{5}(\\d{8})\\d{3}[\\dX]$");
    private static final Pattern ID_15 = Pattern.compile("^[1-9]\\d{5}(\\d{6})\\d{3}$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * Mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isPhone(CharSequence text) {
        return text != null && PHONE.matcher(text).matches();
    }

    /**
     * Non-empty and made of Chinese characters only.
     */
    public static boolean isChinese(String text) {
        return text != null && CHINESE.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /**
     * 18-digit ID number with a valid birth date and check character (x may be lower case), or the
     * old 15-digit form with a valid 19yyMMdd birth date.
     */
    public static boolean isIDCard(String text) {
        if (text == null) {
            return false;
        }
        // Upper-casing lets a trailing lower-case x match [\dX].
        String id = text.toUpperCase();
        Matcher m18 = ID_18.matcher(id);
        if (m18.matches()) {
            if (!isPastDate(m18.group(1))) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // The regex has already made the first 17 characters digits, so each character
                // minus '0' is that digit's value.
                sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            // The remainder picks the check character by index: 0 gives '1', 2 gives 'X', and 10
            // gives '2'.
            return ID_CHECK_CODES.charAt(sum % 11) == id.charAt(17);
        }
        Matcher m15 = ID_15.matcher(id);
        return m15.matches() && isPastDate("19" + m15.group(1));
    }

    private static boolean isPastDate(String yyyyMMdd) {
        // A new formatter is made on each call because SimpleDateFormat instances are not
        // thread-safe. Non-lenient parsing rejects dates such as 19990230 instead of rolling them
        // into March.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // Today and earlier dates pass; a birth date in the future fails.
            return !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
