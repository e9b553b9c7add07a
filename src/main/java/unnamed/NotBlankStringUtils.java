/*
 * Static, stateless string helpers: timestamp formatting, MD5 hex digests, array joining, a loose
 * email-shape check and a blank-text check.
 */
package unnamed;

import android.util.Log;

import java.util.Date;

public class NotBlankStringUtils {
	public static final String EMPTY = "";
	public static final String TAG = "StringUtils";

	// 根据时间格式格式化时间戳
	public static String formatTimestamp(String strTimestamp,
			String strDateFormat) {
		// Input is whole seconds since the epoch, scaled to milliseconds ("60" becomes 60000).
		// Non-numeric text throws, and the output uses the default time zone.
		long timestamp = Long.parseLong(strTimestamp);
		Long longtime = (Long) (timestamp * 1000);
		Date date = new Date(longtime);
		java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat(
				strDateFormat);
		return formatter.format(date);
	}

	// MD5摘要算法(16进制字符串)
	public static String md5Hex(byte[] buff) {
		// Null only if an MD5 digest cannot be created; otherwise the result is 32 lowercase hex
		// chars, e.g. byte 0x3C gives "3c".
		String s = null;
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			java.security.MessageDigest md = java.security.MessageDigest
					.getInstance("MD5");
			md.update(buff);
			byte tmp[] = md.digest(); // MD5 的计算结果是一个 128 位的长整数，
			// 用字节表示就 16 个字节
			char str[] = new char[16 * 2]; // 每个字节用 16 进制表示的话，使用两个字符，
			// 所以表示成 16 进制需要 32 个字符
			int k = 0; // 表示转换结果中对应的字符位置
			for (int i = 0; i < 16; i++) {
				// 从第一个字节开始，对 MD5 的每一个字节// 转换成 16 进制字符的转换
				byte byte0 = tmp[i];
				// 取第 i 个字节
				str[k++] = hexDigits[byte0 >>> 4 & 0xf]; // 取字节中高 4 位的数字转换, >>>为逻辑右移，将符号位一起右移
				str[k++] = hexDigits[byte0 & 0xf]; // 取字节中低 4 位的数字转换
			}
			s = new String(str); // 换后的结果转换为字符串
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return s;
	}

	public static String join(Object[] array, char separator) {
		if (array == null) {
			return null;
		}
		return join(array, separator, 0, array.length);
	}

	public static String join(Object[] array, char separator, int startIndex,
			int endIndex) {
		if (array == null) {
			return null;
		}
		// An empty or reversed range gives "". Null elements add nothing but keep their
		// separators, so {"a", null, "c"} with ',' gives "a,,c". Indexes past the array throw.
		int bufSize = (endIndex - startIndex);
		if (bufSize <= 0) {
			return "";
		}

		bufSize *= 16;
		StringBuilder buf = new StringBuilder(bufSize);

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

	public static String join(Object[] array, String separator) {
		if (array == null) {
			return null;
		}
		return join(array, separator, 0, array.length);
	}

	public static String join(Object[] array, String separator, int startIndex,
			int endIndex) {
		if (array == null) {
			return null;
		}
		// A null separator joins the elements with nothing between them.
		if (separator == null) {
			separator = "";
		}
		int bufSize = (endIndex - startIndex);
		if (bufSize <= 0) {
			return "";
		}

		bufSize *= 16;
		StringBuilder buf = new StringBuilder(bufSize);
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
		int len = email.length();
		int p1 = email.indexOf('@');
		int p2 = email.lastIndexOf('@');
		int p3 = email.indexOf('.', p2 + 1);
		int p4 = email.lastIndexOf('.');
		return (p1 > 0) && (p1 == p2) && (p2 + 1 < p3) && (p3 <= p4)
				&& (p4 < --len);
	}

	public static boolean isNotBlank(String text, boolean ignorenull) {
		// The "null" match ignores case but not padding, so " null " still counts as not blank.
		return true && (text != null)
				&& (!((EMPTY).equals(text.trim())))
				&& ((!ignorenull) || (!(("null").equalsIgnoreCase(text))));
	}
}
