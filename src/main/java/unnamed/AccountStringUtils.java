package unnamed;

import android.util.Log;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AccountStringUtils {
    public static final String EMPTY = "";
    public static final String TAG = "StringUtils";

    public AccountStringUtils() {
    }

    public static boolean isValidText(String text, boolean isEmpty) {
        return text != null && !"".equals(text.trim()) && (!isEmpty || !"null".equalsIgnoreCase(text));
    }

    public static boolean isValidEmail(String email) {
        int len = email.length();
        int firstAt = email.indexOf('@');
        int lastAt = email.lastIndexOf('@');
        int dotAfterAt = email.indexOf('.', lastAt + 1);
        int lastDot = email.lastIndexOf('.');
        return firstAt > 0 && firstAt == lastAt && lastAt + 1 < dotAfterAt && dotAfterAt <= lastDot && lastDot < len - 1;
    }

    public static String formatTimestamp(String time, String fmt) {
        Long millis = Long.valueOf(Long.parseLong(time) * 1000L);
        SimpleDateFormat df = new SimpleDateFormat(fmt);
        return df.format(new Date(millis.longValue()));
    }

    public static String md5(byte[] data) {
        String retVal = null;
        char hexDigits[] = new char[] {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'
        };
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data);
            byte enc[] = md.digest();
            char str[] = new char[enc.length * 2];
            int k = 0;
            for (int i = 0; i < enc.length; i++) {
                byte b = enc[i];
                str[k++] = hexDigits[b >>> 4 & 0xf];
                str[k++] = hexDigits[b & 0xf];
            }
            retVal = new String(str);
        } catch (Exception e) {
            Log.e("StringUtils", e.getMessage(), e);
        }
        return retVal;
    }

    public static String joinWithChar(Object array[], char separator) {
        if (array == null) {
            return null;
        } else {
            return joinWithCharRange(array, separator, 0, array.length);
        }
    }

    public static String joinWithCharRange(Object array[], char separator, int startIndex, int endIndex) {
        if (array == null)
            return null;
        int bufSize = endIndex - startIndex;
        if (bufSize <= 0)
            return "";
        StringBuilder buf = new StringBuilder(bufSize * 16);
        for (int i = startIndex; i < endIndex; i++) {
            if (i > startIndex)
                buf.append(separator);
            if (array[i] != null)
                buf.append(array[i]);
        }

        return buf.toString();
    }

    public static String joinWithString(Object array[], String separator) {
        if (array == null) {
            return null;
        } else {
            return joinWithStringRange(array, separator, 0, array.length);
        }
    }

    public static String joinWithStringRange(Object array[], String separator, int startIndex, int endIndex) {
        if (array == null)
            return null;
        if (separator == null)
            separator = EMPTY;
        int bufSize = endIndex - startIndex;
        if (bufSize <= 0)
            return "";
        StringBuilder buf = new StringBuilder(bufSize * 16);
        for (int i = startIndex; i < endIndex; i++) {
            if (i > startIndex)
                buf.append(separator);
            if (array[i] != null)
                buf.append(array[i]);
        }

        return buf.toString();
    }

}
