/*
 * Tables of accepted and rejected inputs for the StringUtils validators: mainland mobile numbers,
 * resident ID numbers in 18- and 15-character forms, email addresses and all-Chinese text. Most
 * rejected inputs differ from an accepted one in a single respect, so a failure points to one
 * rule. Null input must give false, not an exception.
 */
package com.dalrania.library.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StringUtilsTest {

    @Test
    public void isPhoneAcceptsMainlandMobileNumbersOnly() {
        assertTrue(StringUtils.isPhone("13812345678"));
        // Any CharSequence is accepted, not only a String.
        assertTrue(StringUtils.isPhone(new StringBuilder("19912345678")));
        // Prefix 12 is refused while 13 and 19 pass. The next three cases fail on 10 digits, 12
        // digits and a letter.
        assertFalse(StringUtils.isPhone("12812345678"));
        assertFalse(StringUtils.isPhone("1381234567"));
        assertFalse(StringUtils.isPhone("138123456789"));
        assertFalse(StringUtils.isPhone("1381234567a"));
        assertFalse(StringUtils.isPhone(null));
    }

    @Test
    public void isIDCardChecksDateAndCheckDigit() {
        assertTrue(StringUtils.isIDCard("11010519491231002X"));
        // The final X is accepted in either case; the 15-character form has a two-digit year
        // inside its six-digit date.
        assertTrue(StringUtils.isIDCard("11010519491231002x"));
        assertTrue(StringUtils.isIDCard("110105491231002"));
        // This matches the first accepted number except in its last character, so the rejection
        // rests on the check character alone.
        assertFalse(StringUtils.isIDCard("110105194912310021")); // wrong check digit
        assertFalse(StringUtils.isIDCard("11010519491331002X")); // month 13
        // The 15-character form is also refused for month 13, and 16 characters fits neither form.
        assertFalse(StringUtils.isIDCard("110105491331002"));
        assertFalse(StringUtils.isIDCard("1101051949123100"));
        assertFalse(StringUtils.isIDCard(null));
    }

    @Test
    public void isEmailAndIsChinese() {
        assertTrue(StringUtils.isEmail("zhang.san@example.com.cn"));
        // A domain without a dot and a space in the local part are both refused.
        assertFalse(StringUtils.isEmail("zhangsan@example"));
        assertFalse(StringUtils.isEmail("zhang san@example.com"));
        assertTrue(StringUtils.isChinese("张三"));
        assertFalse(StringUtils.isChinese("张san"));
        // Empty text is not Chinese; at least one character is required.
        assertFalse(StringUtils.isChinese(""));
    }
}
