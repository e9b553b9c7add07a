/*
 * Provides static helpers that format Unix-second timestamps, produce MD5 hex digests, join arrays
 * with separators, and loosely check email shape and whether a string holds usable text.
 */
package unnamed;

import android.util.Log;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UsableStringUtils
{
	public static final String TAG = "StringUtils";
	public static final String EMPTY = "";
	
	public static String formatTimestamp(String date, String pattern)
	{
		// The input is in seconds, so "1500000000" becomes 1500000000000 ms; formatting uses the
		// default locale and time zone.
		Long timestamp = Long.parseLong(date) * 1000;
		return new SimpleDateFormat(pattern).format(new Date(timestamp));
	}

	public static String md5(byte[] bytes)
	{
		String md5Str = null;
		
		try
		{	
			char hexDigits[] =
				{ '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
					'c', 'd', 'e', 'f' };
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(bytes);
			byte[] bMds = md.digest();
			
			char newDigit[] = new char[32];
			for (int i = 0, j = 0; i < 16; i++)
			{
				byte tmpStr = bMds[i];
				// The byte is sign-extended to int before shifting, and the 0x0f mask keeps only
				// the high nibble: byte 0xA3 yields 'a' and then '3'.
				newDigit[j++] = hexDigits[(tmpStr >>> 4) & 0x0f];
				newDigit[j++] = hexDigits[tmpStr & 0x0f];
			}
			
			// This gives 32 lowercase hex characters; if the digest cannot be made, null is
			// returned.
			md5Str = new String(newDigit);
		}
		catch (Exception e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		
		return md5Str;
	}
	
	public static String joinWithChar(Object[] a, char sep)
	{
		if (a == null)
		{
			return null;
		}
		
		return joinWithCharRange(a, sep, 0, a.length);
	}
	
	public static String joinWithCharRange(Object[] a, char sep, int from, int to)
	{
		if (a == null)
		{
			return null;
		}
		
		// An empty or reversed range yields "", and the buffer capacity allows about 16 characters
		// per element.
		int bufSize = to - from;
		if (bufSize <= 0)
		{
			return UsableStringUtils.EMPTY;
		}
		
		bufSize *= 16;
		StringBuilder buf = new StringBuilder(bufSize);
		for (int i = from; i < to; i++)
		{
			if (i > from)
			{
				buf.append(sep);
			}
			
			// A null element adds nothing but keeps its separators: {"a", null, "c"} joined with
			// ',' gives "a,,c".
			if (a[i] != null)
			{
				buf.append(a[i]);
			}
		}
		return buf.toString();
	}
	
	public static String joinWithString(Object[] a, String sep)
	{
		if (a == null)
		{
			return null;
		}
		
		return joinWithStringRange(a, sep, 0, a.length);
	}
	
	public static String joinWithStringRange(Object[] a, String sep, int from, int to)
	{
		if (a == null)
		{
			return null;
		}
		
		if (sep == null)
		{
			sep = EMPTY;
		}
		
		int bufSize = to - from;
		if (bufSize <= 0)
		{
			return EMPTY;
		}
		
		bufSize *= 16;
		StringBuilder buf = new StringBuilder(bufSize);
		for (int i = from; i < to; i++)
		{
			if (i > from)
			{
				buf.append(sep);
			}
			
			if (a[i] != null)
			{
				buf.append(a[i]);
			}
		}
		
		return buf.toString();
	}
	
	public static boolean isEmail(String email)
	{
		int lenth = email.length() - 1;
		int first = email.indexOf('@');
		int end = email.lastIndexOf('@');
		int firstlong = email.indexOf('.', end + 1);
		int endlong = email.lastIndexOf('.');
		
		if(first <= 0 || first != end || end + 1 >= firstlong || firstlong > endlong || endlong >= lenth)
		{
			return false;
		}
		
		return true;
	}

	public static boolean isUsable(String str, boolean isNullCheck)
	{
		boolean usable = (str != null) && !EMPTY.equals(str.trim());
		
		if(!isNullCheck)
		{
			return usable;
		}
		
		// With isNullCheck set, the literal text "null" in any letter case also counts as
		// unusable.
		return usable && !"null".equalsIgnoreCase(str);
	}
}
