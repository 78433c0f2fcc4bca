/*
 * Checks date formatting and parsing against the configured display format and the legacy date
 * formats, and the log4j MDC keys that LogUtils sets from a security session.
 */
package com.eldanex.common.utils;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.common.legacy.util.LegacyDateUtil;
import com.eldanex.security.SecuritySession;

import evsara.admin.security.TSecCtx;

import java.text.ParseException;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.log4j.MDC;
import org.junit.jupiter.api.Test;

class DateAndLogUtilsTest
{
	/**
	 * GregorianCalendar counts months from 0, so 2 is March: 15 March 2024 at 13:45:07 local time.
	 */
	private static final Date DATE = new GregorianCalendar(2024, 2, 15, 13, 45, 7).getTime();

	@Test
	void datesFollowTheConfiguredDisplayFormat() throws Exception
	{
		// Tresource sets COMMON/SERVER/JDK_DISPLAY_DATE_FMT to MM/dd/yyyy
		assertEquals("03/15/2024", DateUtils.dateToString(DATE));
		assertEquals("03/15/2024", DateUtils.dateToString(DateUtils.stringToDate("03/15/2024")));
		// Text that does not fit the format gives null here, while convertStringToDate with a null
		// format throws ParseException instead.
		assertNull(DateUtils.stringToDate("March"));
		assertEquals("03/15/2024 13:45:07", DateUtils.convertDateToString(DATE, DateUtils.DB_DISPLAY_DATE_FMT));
		assertEquals(DATE, DateUtils.convertStringToDate("2024-03-15 13:45:07", "yyyy-MM-dd HH:mm:ss"));
		assertThrows(ParseException.class, () -> DateUtils.convertStringToDate("15.03.2024", null));

		// The legacy format uses a two-digit year and milliseconds, and the metadata format
		// matches the display format.
		assertEquals("03/15/24 13:45:07.000", LegacyDateUtil.formatDate(DATE));
		assertEquals("03/15/2024", LegacyDateUtil.formatMetadataDate(DATE));
	}

	@Test
	void sessionLogDataFillsTheMdcKeys()
	{
		LogUtils.setSessionLogData(new SecuritySession(new TSecCtx("jdoe", 42)));
		assertEquals(42, MDC.get("SESSION_ID"));
		assertEquals("jdoe", MDC.get("USER_ID"));

		SecuritySession noContext = new SecuritySession();
		noContext.setLoginName("guest");
		LogUtils.setSessionLogData(noContext);
		// Without a security context the session id falls back to none; a null session sets the
		// user id to none as well.
		assertEquals("none", MDC.get("SESSION_ID"));
		assertEquals("guest", MDC.get("USER_ID"));

		LogUtils.setSessionLogData(null);
		assertEquals("none", MDC.get("USER_ID"));
		// Clearing removes both keys, so MDC.get returns null for each.
		LogUtils.clearSessionLogData();
		assertNull(MDC.get("SESSION_ID"));
		assertNull(MDC.get("USER_ID"));
	}
}
