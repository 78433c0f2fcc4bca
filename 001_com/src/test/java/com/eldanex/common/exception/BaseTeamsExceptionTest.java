/*
 * Checks that BaseTeamsException takes its message from the resource bundle for an error code, and
 * falls back to the debug text when the bundle has none.
 */
package com.eldanex.common.exception;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BaseTeamsExceptionTest
{
	@Test
	void anErrorCodeGivesItsMessageFromTheBundleElseTheDebugMessage()
	{
		assertEquals("Your session is no longer valid. Please sign in again.",
				new BaseTeamsException(ErrorCode.SECURITY.INVALID_SECURITY_SESSION).getMessage());
		assertEquals("debug text", new BaseTeamsException("no.such.key", "debug text").getMessage());
	}

	@Test
	void everyErrorCodeHasAText()
	{
		// Each nested class of ErrorCode is taken as an enum; a message equal to the debug text
		// means the code has no bundle entry, and the code's name becomes the failure message.
		for (Class<?> kind : ErrorCode.class.getDeclaredClasses())
			for (Object code : kind.getEnumConstants())
				assertNotEquals("debug", new BaseTeamsException((ErrorCode) code, "debug").getMessage(), code.toString());
	}
}
