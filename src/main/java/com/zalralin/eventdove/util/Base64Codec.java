/*
 * Decodes standard Base64 text (A-Z, a-z, 0-9, '+', '/' with '=' padding) into bytes. decode first
 * strips whitespace in place with removeWhitespace, then requires a multiple of four characters
 * and reads them in four-character groups mapped through DECODE_TABLE. Every group except the last
 * must be free of padding, and the last group sets the final output length. A bad character, a
 * wrong length or bad padding makes decode return null instead of throwing. Both tables are filled
 * once in the static initializer and only read after that.
 */
package com.zalralin.eventdove.util;

/**
 * 用于base64解码
 * 
 * 
 */
public final class Base64Codec {

    /**
     * Indexed by char code, with -1 for characters outside the alphabet; '=' is also -1, so
     * padding is accepted only where decode checks for it explicitly.
     */
    private static final byte[] DECODE_TABLE = new byte[128];

    /**
     * Inverse of DECODE_TABLE: index 0-63 gives the matching alphabet character.
     */
    private static final char[] ENCODE_TABLE = new char[64];

    static {

        // 对DECODE_TABLE变量初始化
        for (int i = 0; i < 128; i++) {
            DECODE_TABLE[i] = -1;
        }

        // Letters map to 0-25 and 26-51, digits to 52-61, and '+' and '/' to 62 and 63.
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }

        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }

        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 0x3e;
        DECODE_TABLE['/'] = 0x3f;

        // 对ENCODE_TABLE变量初始化
        int i = 0;
        int j;
        for (i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        for (i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }

        for (i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * 移除字符串中的空白字符, 所有的空白字符为: \r, \n, \t, 空格
     * 
     * 本方法在移除字符串中的空白字符时不分配新的内存, 它直接在字符数组
     * 上进行操作，并返回经过移除空白字符操作后的有效字符的数目。
     */
    private static int removeWhitespace(char[] data) {
        // newSize is the write position and never gets ahead of index, the read position, so
        // compaction overwrites only chars already read; chars from newSize onward are leftovers
        // the caller must ignore, and null input gives 0.
        int newSize = 0;
        if (data != null) {
            int index = 0;
            for (char c : data) {
                if (!isWhitespace(c)) {
                    data[newSize++] = data[index];
                }
                index++;
            }
        }
        return newSize;
    }

    private static boolean isWhitespace(char c) {
        if (c == ' ' || c == '\r' || c == '\n' || c == '\t') {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * 将base64编码后的字符串数据转换为原始的字节数据
     * 
     * @param base64
     *            base64编码后的字符串(String类型)
     * @return 原始的字节数据
     */
    public static byte[] decode(String base64) {
        if (base64 == null) {
            return null;
        }
        char[] base64Chars = base64.toCharArray();
        // s is the count of non-whitespace chars left; only base64Chars[0..s) is meaningful from
        // here on.
        int s = removeWhitespace(base64Chars);

        byte[] decodeBytes = null;

        // A count that is not a multiple of four leaves decodeBytes null, so null is returned;
        // empty or whitespace-only input gives an empty array.
        if (s % 4 == 0) {
            int len = s / 4;
            if (len == 0) {
                decodeBytes = new byte[0];
            }
            else {
                // Sized for three bytes per group; a padded last group shortens the result by one
                // or two bytes.
                decodeBytes = new byte[len * 3];
                int k = 0;
                // Decodes every group except the last; '=' fails isBase64Char, so padding anywhere
                // before the last group makes the result null.
                for (int i = 0; i < len - 1; i++) {
                    char c1 = base64Chars[k++];

                    if (!isBase64Char(c1)) {
                        return null;
                    }

                    char c2 = base64Chars[k++];

                    if (!isBase64Char(c2)) {
                        return null;
                    }

                    char c3 = base64Chars[k++];

                    if (!isBase64Char(c3)) {
                        return null;
                    }

                    char c4 = base64Chars[k++];

                    if (!isBase64Char(c4)) {
                        return null;
                    }

                    byte b1 = DECODE_TABLE[c1];
                    byte b2 = DECODE_TABLE[c2];
                    byte b3 = DECODE_TABLE[c3];
                    byte b4 = DECODE_TABLE[c4];

                    // Example: group "AQID" has values 0, 16, 8, 3, giving bytes 0<<2|16>>4 = 1,
                    // (16&0x0f)<<4|8>>2 = 2, and (8<<6)|3 = 515, whose byte cast keeps the low 8
                    // bits, 3.
                    decodeBytes[i * 3] = (byte) (b1 << 2 | b2 >> 4);

                    decodeBytes[i * 3 + 1] = (byte) ((b2 & 0x0f) << 4 | b3 >> 2 & 0x0f);

                    decodeBytes[i * 3 + 2] = (byte) ((b3 << 6) | b4);
                }
                // The last group is handled on its own because it is the only one allowed to end
                // in one or two '=' chars.
                char c1 = base64Chars[k++];
                char c2 = base64Chars[k++];
                if (!isBase64Char(c1)) {
                    return null;
                }
                if (!isBase64Char(c2)) {
                    return null;
                }

                byte b1 = DECODE_TABLE[c1];
                byte b2 = DECODE_TABLE[c2];

                char c3 = base64Chars[k];
                char c4 = base64Chars[k + 1];

                // No padding: a full three-byte group, and decodeBytes is returned at full length.
                if (isBase64Char(c3) && isBase64Char(c4)) {
                    byte b3 = DECODE_TABLE[c3];
                    byte b4 = DECODE_TABLE[c4];

                    decodeBytes[(len - 1) * 3] = (byte) (b1 << 2 | b2 >> 4);

                    decodeBytes[(len - 1) * 3 + 1] = (byte) ((b2 & 0x0f) << 4
                            | b3 >> 2 & 0x0f);

                    decodeBytes[(len - 1) * 3 + 2] = (byte) ((b3 << 6) | b4);

                    return decodeBytes;
                }
                else if (isPadding(c3) && isPadding(c4)) {
                    // Two '=' mean one output byte, built from b1 and the top two bits of b2, and
                    // the low four bits of b2 must be zero or null is returned; example: "AQ=="
                    // has values 0 and 16, giving the single byte 1 in an array of len*3-2 bytes.
                    if ((b2 & 0x0f) != 0) {
                        return null;
                    }
                    else {
                        byte[] addToDecodeBytes = new byte[len * 3 - 2];
                        System.arraycopy(decodeBytes, 0, addToDecodeBytes, 0,
                                (len - 1) * 3);
                        addToDecodeBytes[(len - 1) * 3] = (byte) (b1 << 2 | b2 >> 4);
                        return addToDecodeBytes;
                    }
                }
                else if (!isPadding(c3) && isPadding(c4)) {
                    // One '=' means two output bytes, and the low two bits of b3 must be zero;
                    // example: "AQI=" has values 0, 16, 8, giving bytes 1 and 2 in an array of
                    // len*3-1 bytes.
                    byte b3 = DECODE_TABLE[c3];

                    if ((b3 & 0x03) != 0) {
                        return null;
                    }
                    else {

                        byte[] addToDecodeBytes = new byte[len * 3 - 1];
                        System.arraycopy(decodeBytes, 0, addToDecodeBytes, 0,
                                (len - 1) * 3);

                        addToDecodeBytes[(len - 1) * 3] = (byte) (b1 << 2 | b2 >> 4);
                        addToDecodeBytes[(len - 1) * 3 + 1] = (byte) ((b2 & 0x0f) << 4
                                | b3 >> 2 & 0x0f);
                        return addToDecodeBytes;
                    }
                }
                else {
                    // Reached for '=' followed by a non-padding char, or for any invalid char in
                    // the last two positions.
                    return null;
                }
            }
        }
        return decodeBytes;
    }

    private static final boolean isPadding(char c) {
        if (c == '=') {
            return true;
        }
        else {
            return false;
        }
    }

    private static final boolean isBase64Char(char c) {
        // The c < 128 check comes first so that chars outside DECODE_TABLE never reach the array
        // index.
        if (c < 128 && DECODE_TABLE[c] != -1) {
            return true;
        }
        else {
            return false;
        }
    }
}
