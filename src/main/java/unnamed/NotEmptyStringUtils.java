package unnamed;

import android.util.Log;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static helpers only. The join methods return null for a null array and "" for an empty or
 * reversed range instead of throwing.
 */
public class NotEmptyStringUtils {
	public static final String TAG = "StringUtils";

	/**
	 * Returned by join for empty ranges, and compared against the trimmed text in isNotEmpty.
	 */
	public static final String EMPTY = "";

	/**
	 * timestamp holds seconds since the epoch, as a decimal string. For example, "1" becomes 1000
	 * ms. A non-numeric string throws NumberFormatException. The result is formatted in the
	 * device's default time zone and locale.
	 */
	public static String formatTimestamp(String timestamp, String format) {
		// Seconds become milliseconds here. Inputs above about 9.22e15 seconds (Long.MAX_VALUE /
		// 1000) wrap around without any error.
		Long tempStamp = Long.parseLong(timestamp) * 1000L;
		// A new formatter is made on each call, so no SimpleDateFormat instance is shared between
		// threads. An invalid pattern throws IllegalArgumentException.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date(tempStamp));
	}

    /**
     * Returns the 32-character lowercase hex MD5 of source, or null if the digest cannot be
     * computed.
     */
    public static String md5(byte[] source) {
		String result = null;
		char hexdigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };

		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// A null source throws NullPointerException here, which the catch below turns into a
			// null result.
			md.update(source);
			byte tmp[] = md.digest();

			char str[] = new char[16 * 2];
			int k = 0;
			// An MD5 digest is always 16 bytes, which gives two hex characters each.
			for (int i = 0; i < 16; i++) {
				byte byte0 = tmp[i];
				// The mask is applied after the shift because the byte is sign-extended. For
				// example, 0xAB gives 'a' then 'b'.
				str[k++] = hexdigits[byte0 >>> 4 & 0xf];
				str[k++] = hexdigits[byte0 & 0xf];
			}

			result = new String(str);
		} catch (Exception e) {
			// Any failure, including a missing MD5 provider, is only logged, so callers must
			// handle the null result.
			Log.e(TAG, e.getMessage(), e);
		}

		return result;
	}
	
	/**
	 * Null elements contribute nothing, but separators still appear around them. For example,
	 * [null,"a"] with ',' gives ",a".
	 */
	public static String join(Object[] array, char separator) {
        if (array == null) {
            return null;
        }
        return join(array, separator, 0, array.length);
    }

    /**
     * endIndex is exclusive. An empty or reversed range returns "". Indices outside the array
     * throw ArrayIndexOutOfBoundsException.
     */
    public static String join(Object[] array, char separator, int startIndex, int endIndex) {
        if (array == null) {
            return null;
        }
        int bufSize = (endIndex - startIndex);
        if (bufSize <= 0) {
            return EMPTY;
        }
        // Sizes the buffer at an estimated 16 characters per element. This only sets the initial
        // capacity and does not limit the length.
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
    
    /**
     * <p>Joins the elements of the provided array into a single String
     * containing the provided list of elements.</p>
     *
     * <p>No delimiter is added before or after the list. Null objects or empty
     * strings within the array are represented by empty strings.</p>
     *
     * <pre>
     * StringUtils.join(null, *)               = null
     * StringUtils.join([], *)                 = ""
     * StringUtils.join([null], *)             = ""
     * StringUtils.join(["a", "b", "c"], ';')  = "a;b;c"
     * StringUtils.join(["a", "b", "c"], null) = "abc"
     * StringUtils.join([null, "", "a"], ';')  = ";;a"
     * </pre>
     *
     * @param array  the array of values to join together, may be null
     * @param separator  the separator character to use
     * @return the joined String, <code>null</code> if null array input
     */
    public static String join(Object[] array, String separator) {
        if (array == null) {
            return null;
        }
        return join(array, separator, 0, array.length);
    }

    /**
     * <p>Joins the elements of the provided array into a single String
     * containing the provided list of elements.</p>
     *
     * <p>No delimiter is added before or after the list. Null objects or empty
     * strings within the array are represented by empty strings.</p>
     *
     * <pre>
     * StringUtils.join(null, *)               = null
     * StringUtils.join([], *)                 = ""
     * StringUtils.join([null], *)             = ""
     * StringUtils.join(["a", "b", "c"], ';')  = "a;b;c"
     * StringUtils.join(["a", "b", "c"], null) = "abc"
     * StringUtils.join([null, "", "a"], ';')  = ";;a"
     * </pre>
     *
     * @param array  the array of values to join together, may be null
     * @param separator  the separator character to use
     * @param startIndex the first index to start joining from.  It is
     * an error to pass in an end index past the end of the array
     * @param endIndex the index to stop joining from (exclusive). It is
     * an error to pass in an end index past the end of the array
     * @return the joined String, <code>null</code> if null array input
     */
    public static String join(Object[] array, String separator, int startIndex, int endIndex) {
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

        // Same estimate as the char variant: 16 characters per element, used only as the initial
        // capacity.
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
		int lengthOfEmailAddress = email.length();
		int index = email.indexOf('@');
		int lastIndexAtSign = email.lastIndexOf('@');
		int lastIndexDot = email.lastIndexOf('.');
		// Searched only after the @. With no dot there it is -1, which fails the check below.
		int firstIndexDot = email.indexOf('.', lastIndexAtSign + 1);

		return (index > 0 && index == lastIndexAtSign // exactly one @, not at the start
				&& lastIndexAtSign + 1 < firstIndexDot // at least one character between
														// the @ and the next dot
				&& firstIndexDot <= lastIndexDot
				&& lastIndexDot < lengthOfEmailAddress - 1); // must not end with a dot
	}
	
	/**
	 * With isCheckNull, the literal text "null" in any case also counts as empty. " null " still
	 * passes, because the trim is only used for the blank check.
	 */
	public static boolean isNotEmpty(String str, boolean isCheckNull) {
		return (str != null && !EMPTY.equals(str.trim()) && !(isCheckNull && "null"
				.equalsIgnoreCase(str)));
	}
}
