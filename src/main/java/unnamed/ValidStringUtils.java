/*
 * Static string helpers that keep no state: timestamp formatting, MD5 hex digests, array joining
 * with a char or string separator, a simple e-mail shape check and a blank-or-null test.
 */
package unnamed;

import android.util.Log;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ValidStringUtils {

	public static final String TAG = "StringUtils";

	public static final String EMPTY = "";

	public static String formatTimestamp(String timestamp, String pattern) {
		// Input is in seconds, so "1" becomes 1000 ms, one second after the epoch, formatted in
		// the default time zone. Input that is not a number throws NumberFormatException.
		Long dateTime = Long.parseLong(timestamp) * 1000;
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(new Date(dateTime));
	}

	public static String md5(byte[] datas) {
		char hexDigits[] = {'0', '1', '2', '3', '4',
				'5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f'};
		String result = null;
		try {
			// Returns null if MD5 is unavailable; otherwise the result is 32 lowercase hex
			// characters, two for each of the 16 digest bytes.
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(datas);
			byte[] tmp = md.digest();
			//使用 16 进制的方式表示，每个字节需要两个字符
			char str[] = new char[16 * 2];
			int k = 0;
			//对算法中每一个字节处理
			for (int i = 0; i < 16; i++) {
				//取第 i 个字节
				byte byte0 = tmp[i];
				//取字节中高 4 位的数字转换，用无符号右移运算符 >>>
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				//取字节中低 4 位的数字转换
				str[k++] = hexDigits[byte0 & 0xf];
			}
			//构造结果字符
			result = new String(str);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return result;
	}

	public static String join(Object[] array, char separator) {
		if (array == null) {
			return null;
		}
		return join(array, separator, 0, array.length);
	}

	public static String join(Object[] array, char separator, int startIndex, int endIndex) {
		if (array == null) {
			return null;
		}
		// endIndex is exclusive, so start 1 and end 3 over [a, b, c] gives "b,c". An empty or
		// reversed range gives an empty string.
		int bufSize = (endIndex - startIndex);
		if (bufSize <= 0) {
			return EMPTY;
		}

		// The capacity assumes about 16 characters per element; the builder grows past that as
		// needed.
		StringBuilder buf = new StringBuilder(bufSize * 16);

		for (int i = startIndex; i < endIndex; i++) {
			if (i > startIndex) {
				buf.append(separator);
			}
			// A null element adds no text, but its separator is still added, so [a, null, b] with
			// ',' gives "a,,b".
			if (array[i] != null) {
				buf.append(array[i]);
			}
		}
		return buf.toString();
	}

	public static String join(Object[] array, String separator) {
		if (array == null) {
			return null;
		}
		return join(array, separator, 0, array.length);
	}

	public static String join(Object[] array, String separator, int startIndex, int endIndex) {
		if (array == null) {
			return null;
		}
		// A null separator joins the elements with nothing between them.
		if (separator == null) {
			separator = EMPTY;
		}

		int bufSize = (endIndex - startIndex);
		if (bufSize <= 0) {
			return EMPTY;
		}

		StringBuilder buf = new StringBuilder(bufSize * 16);

		for (int i = startIndex; i < endIndex; i++) {
			if (i > startIndex) {
				buf.append(separator);
			}
			if (array[i] != null) {
				buf.append(array[i]);
			}
		}
		return buf.toString();
	}

	public static boolean isEmail(String email) {
		int indexOfAt = email.indexOf('@'), lastIndexOfAt = email.lastIndexOf('@'), indexOfDot = email
				.indexOf('.', lastIndexOfAt + 1), lastIndexOfDot = email
				.lastIndexOf('.'), lengthOfMailBox = email.length() - 1;

		// Requires exactly one @, not at the start, a dot at least two places after it, and a last
		// dot that is not the final character. "a@.c" fails because lastIndexOfAt + 1 equals
		// indexOfDot.
		if (indexOfAt > 0
				&& indexOfAt == lastIndexOfAt
				&& lastIndexOfAt + 1 < indexOfDot
				&& (indexOfDot <= lastIndexOfDot)
				&& lastIndexOfDot < lengthOfMailBox)
			return true;
		return false;
	}

	public static boolean isValid(String value, boolean notEqualsNull) {
		if (notEqualsNull) {
			// With notEqualsNull set, the text "null" in any letter case also counts as invalid.
			// Whitespace-only strings are invalid either way.
			return !(value == null || ValidStringUtils.EMPTY.equals(value.trim()) || "null"
					.equalsIgnoreCase(value));
		} else {
			return !(value == null || ValidStringUtils.EMPTY.equals(value.trim()));
		}

	}

}
