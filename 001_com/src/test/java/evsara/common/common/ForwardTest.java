/*
 * Sends mail through TForwardEmail and EmailHelper to a GreenMail SMTP server on a free local
 * port. Files go through TForwardFTP to a MockFtpServer fake server with an in-memory Unix file
 * system. send returns 0 on success and -1 on failure, and getSendErrorDesc holds the reason.
 */
package evsara.common.common;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.common.email.EmailHelper;
import com.eldanex.common.email.EmailMessage;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.io.PrintWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.apache.commons.net.PrintCommandListener;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mockftpserver.core.command.CommandNames;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

class ForwardTest
{
	@TempDir
	Path dir;

	@Test
	void emailArrivesWithItsRecipientsSubjectBodyAndAttachment() throws Exception
	{
		GreenMail smtp = startSmtp();
		try
		{
			File report = Files.write(dir.resolve("report.txt"), "figures".getBytes()).toFile();
			TForwardEmail mail = new TForwardEmail();
			mail.setServer("localhost");
			mail.setFrom("dam@localhost");
			// The destination is a semicolon-separated list, and setDestination reports true for
			// these two addresses.
			assertTrue(mail.setDestination("a@localhost;b@localhost"));
			mail.setCCDestination("c@localhost");
			mail.setReplyToDestination("r@localhost");
			mail.setSubject("Weekly report");
			mail.setBody("See the attachment.");
			mail.addFile(report);
			// The error description serves as the assertion message, so a failed send shows its
			// reason.
			assertEquals(0, mail.send(), mail.getSendErrorDesc());

			MimeMessage[] received = smtp.getReceivedMessages();
			// GreenMail keeps one copy per delivered recipient: two TO and one CC give three
			// messages, and the reply-to address receives none.
			assertEquals(3, received.length);
			MimeMessage m = received[0];
			assertEquals("Weekly report", m.getSubject());
			assertEquals("[a@localhost, b@localhost]", Arrays.toString(m.getRecipients(Message.RecipientType.TO)));
			assertEquals("c@localhost", m.getRecipients(Message.RecipientType.CC)[0].toString());
			assertEquals("r@localhost", m.getReplyTo()[0].toString());
			// The body and the attachment are separate parts of a multipart message: the text
			// comes first and the file second, under its base name.
			Multipart parts = (Multipart) m.getContent();
			assertEquals("See the attachment.", GreenMailUtil.getBody(parts.getBodyPart(0)));
			assertEquals("report.txt", parts.getBodyPart(1).getFileName());
		}
		finally
		{
			smtp.stop();
		}
	}

	@Test
	void emailHelperSendsToEveryRecipient() throws Exception
	{
		GreenMail smtp = startSmtp();
		try
		{
			// Sends one message to two recipients; one copy per recipient is received, and each
			// lists both addresses in TO.
			new EmailHelper().sendEmail(new EmailMessage("dam@localhost", "Hello", "Body",
					Arrays.asList("one@localhost", "two@localhost")));
			MimeMessage[] received = smtp.getReceivedMessages();
			assertEquals(2, received.length);
			assertEquals("[one@localhost, two@localhost]", Arrays.toString(received[0].getRecipients(Message.RecipientType.TO)));
		}
		finally
		{
			smtp.stop();
		}
	}

	@Test
	void ftpStoresTheFileAndReportsARefusedLoginAndAClosedConnection() throws Exception
	{
		UnixFakeFileSystem fs = new UnixFakeFileSystem();
		fs.add(new DirectoryEntry("/home"));
		FakeFtpServer server = new FakeFtpServer();
		// Port 0 lets the server choose a free control port, which is read back with
		// getServerControlPort.
		server.setServerControlPort(0);
		server.addUserAccount(new UserAccount("dam", "secret", "/home"));
		server.setFileSystem(fs);
		server.start();
		try
		{
			File asset = Files.write(dir.resolve("asset.jpg"), new byte[] { 1, 2, 3 }).toFile();
			assertEquals(0, ftp(server, "secret", asset).send());
			// The file lands under the login home in the default remote directory, although only
			// /home existed beforehand.
			assertTrue(fs.exists("/home/upload/asset.jpg"));

			TForwardFTP refused = ftp(server, "wrong", asset);
			// A rejected password makes send return -1.
			assertEquals(-1, refused.send());

			// The replaced STOR handler drops the session, so the upload fails and the description
			// begins with "Ftp connection closed".
			server.setCommandHandler(CommandNames.STOR, (command, session) -> session.close());
			TForwardFTP closed = ftp(server, "secret", asset);
			assertEquals(-1, closed.send());
			assertTrue(closed.getSendErrorDesc().startsWith("Ftp connection closed"), closed.getSendErrorDesc());
		}
		finally
		{
			server.stop();
		}
	}

	private static TForwardFTP ftp(FakeFtpServer server, String password, File file)
	{
		// The listener writes to a null writer, so the FTP command trace goes nowhere.
		TForwardFTP ftp = new TForwardFTP(new PrintCommandListener(new PrintWriter(Writer.nullWriter())));
		ftp.setDestination("localhost");
		ftp.setPort(server.getServerControlPort());
		ftp.setUsername("dam");
		ftp.setPassword(password);
		ftp.setDefaultRemoteDirectory("upload");
		ftp.addFile(file);
		return ftp;
	}

	private static GreenMail startSmtp() throws Exception
	{
		int port;
		// Binds port 0 to learn a free port, then closes the socket and gives that port to
		// GreenMail. mail.smtp.port is set as a system property, so senders given only the host
		// localhost reach this server.
		try (ServerSocket socket = new ServerSocket(0))
		{
			port = socket.getLocalPort();
		}
		System.setProperty("mail.smtp.port", String.valueOf(port));
		GreenMail smtp = new GreenMail(new ServerSetup(port, "localhost", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
		return smtp;
	}
}
