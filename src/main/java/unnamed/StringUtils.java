package unnamed;

import android.util.Log;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 * 
 */
public class StringUtils {
	public static final String TAG = "StringUtils";
	public static final String EMPTY = "";

	/**
	 * 转换时间戳（秒）
	 * 
	 * @param timestamp
	 * @param pattern
	 */
	public static String formatTimestamp(String timestamp, String pattern) {
		// The input is in seconds and is scaled to the milliseconds Date expects, for example
		// "1700000000" becomes 1700000000000. A non-numeric string throws NumberFormatException.
		Long duration = Long.parseLong(timestamp) * 1000;
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(new Date(duration));
	}

	// ==============================================================
	// 加密相关
	// ==============================================================
	/**
	 * 生成md5摘要字符串
	 * 
	 * @param data
	 * @return 十六进制摘要，出错时为null
	 */
	public static String md5(byte[] data) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };

		String result = null;
		try {
			MessageDigest md = MessageDigest
					.getInstance("MD5");
			md.update(data);
			byte[] b = md.digest();

			// An MD5 digest is always 16 bytes, and each byte becomes two hex characters, giving
			// 32 characters in all.
			char str[] = new char[16 * 2];
			int k = 0;
			for (int i = 0; i < 16; i++) {
				byte byte0 = b[i];
				// The 0xf mask discards the sign bits that >>> leaves after byte-to-int promotion,
				// so for byte 0xAB the high nibble index is 10 ('a').
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			result = new String(str);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return result;
	}

	/**
	 * <p>
	 * Joins the elements of the provided array into a single
	 * String containing the provided list of elements.
	 * 
	 * @param array
	 *            the array of values to join together, may be null
	 * @param separator
	 *            the separator character to use
	 * @return the joined String, {@code null} if null array input
	 */
	public static String join(Object[] array, char separator) {
		if (array == null) {
			return null;
		}
		return join(array, separator, 0, array.length);
	}

	/**
	 * <p>
	 * Joins the elements of the provided array into a single
	 * String containing the provided list of elements.
	 * 
	 * <p>
	 * Null objects within the array are represented by empty strings.
	 * 
	 * @param array
	 *            the array of values to join together, may be null
	 * @param separator
	 *            the separator character to use
	 * @param startIndex
	 *            the first index to start joining from. It is an error to pass
	 *            in a start index past the end of the array
	 * @param endIndex
	 *            the index to stop joining from (exclusive). It is an error to
	 *            pass in an end index past the end of the array
	 * @return the joined String, {@code null} if null array input
	 */
	public static String join(Object[] array, char separator, int startIndex,
			int endIndex) {
		if (array == null) {
			return null;
		}
		// An empty or reversed range returns "" rather than null; only a null array returns null.
		int bufSize = (endIndex - startIndex);
		if (bufSize <= 0) {
			return EMPTY;
		}

		// The initial capacity is only a size guess of 16 characters per element, not a limit.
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

	/**
	 * <p>
	 * Joins the elements of the provided array into a single
	 * String containing the provided list of elements.
	 * 
	 * @param array
	 *            the array of values to join together, may be null
	 * @param separator
	 *            the separator to use, null is treated as empty
	 * @return the joined String, {@code null} if null array input
	 */
	public static String join(Object[] array, String separator) {
		if (array == null) {
			return null;
		}
		return join(array, separator, 0, array.length);
	}

	/**
	 * <p>
	 * Joins the elements of the provided array into a single
	 * String containing the provided list of elements.
	 * 
	 * <p>
	 * Null objects within the array are represented by empty strings.
	 * 
	 * @param array
	 *            the array of values to join together, may be null
	 * @param separator
	 *            the separator to use, null is treated as empty
	 * @param startIndex
	 *            the first index to start joining from. It is an error to pass
	 *            in a start index past the end of the array
	 * @param endIndex
	 *            the index to stop joining from (exclusive). It is an error to
	 *            pass in an end index past the end of the array
	 * @return the joined String, {@code null} if null array input
	 */
	public static String join(Object[] array, String separator, int startIndex,
			int endIndex) {
		if (array == null) {
			return null;
		}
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

	/**
	 * Valid email address
	 * 
	 * @param email
	 */
	public static boolean isValidEmail(String email) {
		boolean valid = false;
		int length = email.length();
		int aPosition = email.indexOf('@');
		int lastAPosition = email.lastIndexOf('@');
		int firstPointPosition = email.indexOf('.', lastAPosition + 1);
		int lastPointPosition = email.lastIndexOf('.');
		if (aPosition > 0 && aPosition == lastAPosition
				&& lastAPosition + 1 < firstPointPosition
				&& firstPointPosition <= lastPointPosition
				&& lastPointPosition < (length - 1)) {
			valid = true;
		}
		return valid;
	}

	/**
	 * 判断字符串值有效
	 * 
	 * @param value
	 * @param containNull 为true时字符串"null"也视为无效
	 */
	public static boolean isUsable(String value, boolean containNull) {
		// "null" is matched without trimming, so " null " still counts as usable.
		return value != null && !"".equals(value.trim())
				&& !(containNull && "null".equalsIgnoreCase(value));
	}

	/**
	 * 是否为手机号码
	 * 
	 * @param mobile
	 */
	public static boolean isMobileNumber(String mobile) {
		// Accepts 11 digits starting 13x, 15x except 154, or 180 and 185–189. The bracket also
		// excludes ',', which cannot occur in a digit anyway.
		if (Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$")
				.matcher(mobile).matches()) {
			return true;
		} else {
			return false;
		}
	}
}
