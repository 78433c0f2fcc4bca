/*
 * Drives RhozetTranscodeServices end to end against three local helpers: a CarbonServer that
 * transcodes registered sources into a work folder, an HttpServer that records each notify query,
 * and an AssetService proxy bound in StubAppServer. The start method copies the settings home and
 * points its port, video folder and web address at these helpers, then sets TEAMS_HOME to the
 * copy. Tests submit jobs built by config and poll them with waitForTheEnd. They then read the
 * results from the video bean calls, the notify queue and the cleanup JMS queue.
 */
package com.eldanex.video.transcode.services;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.interfaces.AssetService;
import com.eldanex.asset.services.RetrieveAssetsCriteria;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.message.MessageConstants;
import com.eldanex.common.message.util.JmsMessageConsumer;
import com.eldanex.content.ContentInfo;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.MetadataCollection;
import com.eldanex.metadata.MetadataField;
import com.eldanex.metadata.MetadataValue;
import com.eldanex.security.SecuritySession;
import com.eldanex.stubs.appserver.StubAppServer;
import com.eldanex.stubs.carbon.CarbonServer;
import com.eldanex.video.VideoConfig;
import com.eldanex.video.VideoData;
import com.eldanex.video.VideoKeyframe;
import com.eldanex.video.VideoTranscodeHelper;
import com.eldanex.video.transcode.helper.TranscodeStatus;
import com.eldanex.video.transcode.helper.VideoContent;
import com.sun.net.httpserver.HttpServer;

import evsara.admin.security.TSecCtx;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.MapMessage;
import javax.jms.Message;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs in a JVM of its own (see the pom): the settings are a copy of teams_home pointing at the
 * Carbon stand-in and at a notify endpoint of this test, and the asset bean answers with the
 * video and the clip below.
 */
class RhozetTranscodeServicesTest
{
	private static final String JOB = "VIDEO_PROXY_TRANSCODE_JOB";
	/**
	 * All tests share this queue, which the notify handler fills, so notice skips the entries of
	 * other jobs.
	 */
	private static final BlockingQueue<String> notices = new LinkedBlockingQueue<String>();
	private static File tmp;
	private static File work;
	private static CarbonServer carbon;
	private static HttpServer web;
	private static final SecuritySession session = new SecuritySession(new TSecCtx("jdoe", 1));
	private static RhozetTranscodeServices rhozet;

	@BeforeAll
	static void start() throws Exception
	{
		tmp = Files.createTempDirectory("carbon").toFile();
		work = new File(tmp, "work");
		// The first argument is the share prefix that the clip test passes again as TargetPath.
		carbon = new CarbonServer("\\\\localhost\\video\\", work);
		// The preset gives an mp4 proxy 320 wide, which the second test checks, and keyframes
		// whose 2500 ms spacing produces the timecodes traced in the tests.
		carbon.addPreset("5A3C0E1B-7D2F-4C6A-9E80-1B2C3D4E5F60", CarbonServer.Output.proxy("mp4", 320, 180, "h264"),
				CarbonServer.Output.keyframes(2500, 160, 90));
		// Port 0 lets the system pick a free port, which is read back when the settings are
		// rewritten.
		web = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		web.createContext("/teams/VideoNotify.do", exchange -> {
			notices.add(exchange.getRequestURI().getRawQuery());
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		web.start();
		File home = new File(tmp, "teams_home");
		FileUtils.copyDirectory(new File(System.getProperty("TEAMS_HOME")), home);
		File settings = new File(home, "data/cs/global/Tresource");
		// Each replace points one settings value at this run: the transcode server port, the video
		// folder under work, and the web address of the notify endpoint.
		FileUtils.writeStringToFile(settings, FileUtils.readFileToString(settings, StandardCharsets.UTF_8)
				.replace("\"1120\"", "\"" + carbon.getPort() + "\"").replace("/tmp/eldanex/video/", work.getPath() + "/")
				.replace("http://localhost:8080", "http://localhost:" + web.getAddress().getPort()), StandardCharsets.UTF_8);
		// This is set after the copy is written and before rhozet is built, so the services and
		// every later step run against the rewritten copy.
		System.setProperty("TEAMS_HOME", home.getPath());
		rhozet = new RhozetTranscodeServices();

		Asset video = asset("A1", "Holiday.mov", null);
		video.setMasterContentInfo(new ContentInfo());
		video.getMasterContentInfo().setName("Fête.mov");
		Asset clip = asset("C1", "Goal", "CLIP");
		// The metadata marks C1 as a clip of A1 that runs from 2000 to 6000 ms.
		clip.setMetadata(metadata("CLIP", "Goal", "A1", "2000", "6000"));
		// The proxy answers null for every method except retrieveAssets, which returns the clip
		// when the first requested id is C1 and the video otherwise.
		StubAppServer.bind("eldanex/AssetBean/remote", Proxy.newProxyInstance(AssetService.class.getClassLoader(),
				new Class<?>[] { AssetService.class }, (proxy, method, args) -> !method.getName().equals("retrieveAssets") ? null
						: new Asset[] { ((RetrieveAssetsCriteria) args[0]).getAssetIds()[0].equals(clip.getAssetId()) ? clip : video }));
	}

	@AfterAll
	static void stop() throws Exception
	{
		// stop(0) closes the web server without waiting, and the temporary folder holds both the
		// work files and the settings copy.
		carbon.close();
		web.stop(0);
		FileUtils.deleteQuietly(tmp);
	}

	private static Asset asset(String id, String name, String subType)
	{
		Asset asset = new Asset(new AssetIdentifier(id));
		asset.setName(name);
		asset.setContentSubType(subType);
		return asset;
	}

	private static MetadataCollection metadata(String... values)
	{
		TeamsIdentifier[] ids = { VideoTranscodeHelper.FIELD_CONTENT_SUB_TYPE, VideoTranscodeHelper.FIELD_CLIP_NAME,
				VideoTranscodeHelper.FIELD_CLIP_PARENT_ASSET_ID, VideoTranscodeHelper.FIELD_START_MSEC, VideoTranscodeHelper.FIELD_END_MSEC };
		MetadataCollection collection = new MetadataCollection();
		for (int i = 0; i < ids.length; i++)
		{
			MetadataField field = new MetadataField();
			field.setId(ids[i]);
			field.setValue(new MetadataValue(values[i]));
			collection.addMetadataElement(field);
		}
		return collection;
	}

	/**
	 * Writes a small file and registers it with media facts: 25 frames a second, 1920 by 1080, two
	 * audio channels and 10500 ms.
	 */
	private static File source(String name) throws Exception
	{
		File file = new File(work, name);
		FileUtils.writeStringToFile(file, "video bytes", StandardCharsets.UTF_8);
		CarbonServer.Media media = new CarbonServer.Media();
		media.frameRate = 25f;
		media.width = 1920;
		media.height = 1080;
		media.videoCodec = "prores";
		media.audioCodec = "pcm";
		media.channels = 2;
		media.durationMs = 10500;
		carbon.registerSource(file, media);
		return file;
	}

	private static VideoConfig config(File source, String assetId)
	{
		VideoConfig config = new VideoConfig();
		config.setSrcFileNames(List.of(source.getPath()));
		config.setTranscodeJob(JOB);
		config.setAssetId(new AssetIdentifier(assetId));
		config.setProcessInstanceId("P7");
		return config;
	}

	/**
	 * Polls up to 100 times, 100 ms apart, about ten seconds in all. A failed job makes
	 * getTranscodeStatus throw, which ends the loop at once.
	 */
	private static TranscodeStatus waitForTheEnd(String jobId) throws Exception
	{
		for (int i = 0; i < 100; i++)
		{
			TranscodeStatus status = rhozet.getTranscodeStatus(jobId, session);
			if ("COMPLETED".equals(status.getStatus()))
				return status;
			Thread.sleep(100);
		}
		throw new AssertionError("job " + jobId + " did not end");
	}

	/** The query of the notice the stand-in sent for the job. */
	private static String notice(String jobId) throws Exception
	{
		String notice;
		// Each poll waits up to ten seconds. Notices of other jobs are dropped, and null comes
		// back once none arrives in time.
		do
			notice = notices.poll(10, TimeUnit.SECONDS);
		while (notice != null && !notice.startsWith("jobguid=" + jobId));
		return notice;
	}

	@Test
	void theCharacteristicsOfAVideoAreReadFromTheCarbonServer() throws Exception
	{
		// At 25 frames a second the 10500 ms end is 10 s plus 0.5 × 25 = 12.5 frames, which is cut
		// to frame 12.
		VideoData data = rhozet.extractVideoMetadataForTranscode(List.of(source("Beach.mov").getPath()), JOB, session);

		assertEquals(25f, data.getFrameRate());
		assertEquals(1920, data.getFrameWidth());
		assertEquals(1080, data.getFrameHeight());
		assertEquals("prores", data.getVideoCodec());
		assertEquals(2, data.getNumAudioTracks());
		assertEquals("00:00:00:00", data.getStartSmpte());
		assertEquals("00:00:10:12", data.getEndSmpte()); // 10.5 s, at the source's 25 frames a second
	}

	@Test
	void aTranscodedVideoGivesItsProxyAndKeyframesToTheVideoBeanAndNotifiesTheWebApplication() throws Exception
	{
		BlockingQueue<Message> cleanups = new LinkedBlockingQueue<Message>();
		// The consumer starts before the job is submitted, so the cleanup message sent at the end
		// is not missed.
		JmsMessageConsumer consumer = new JmsMessageConsumer(cleanups::add, MessageConstants.QUEUE_NAME__CLEANUP_VIDEO_STAGING);
		consumer.startConsuming();
		try
		{
			String jobId = rhozet.submitVideoForTranscode(config(source("Holiday.mov"), "A1"), session);
			TranscodeStatus status = waitForTheEnd(jobId);
			assertEquals(100, status.getProcessComplete());
			assertNotNull(status.getCompletedTime());
			// Clearing after the wait leaves only the calls made by retrieveAndUpdateVideoData in
			// the record.
			StubAppServer.clearCalls();

			rhozet.retrieveAndUpdateVideoData(jobId, "A1", new VideoData(), session);

			StubAppServer.Call update = StubAppServer.calls().stream().filter(c -> c.method.equals("updateVideoData")).findFirst().get();
			VideoContent content = (VideoContent) update.args.get(0);
			assertEquals("A1", content.getAssetId());
			VideoData proxy = content.getVideoProxyData().get(0);
			assertEquals("Holiday.mp4", proxy.getDigitalEssenceName());
			assertEquals(320, proxy.getFrameWidth());
			// Keyframes every 2500 ms over the 10500 ms source fall at 0, 2500, 5000, 7500 and
			// 10000 ms. At 25 fps, 2500 ms is 2 s and 12.5 frames, shown as frame 12.
			assertEquals(List.of("00:00:00:00", "00:00:02:12", "00:00:05:00", "00:00:07:12", "00:00:10:00"),
					content.getKeyFrames().stream().map(VideoKeyframe::getSmpteTimecode).toList());
			assertTrue(content.getKeyFrames().get(1).getThumbnail().length > 0);
			assertEquals("jobguid=" + jobId + "&servertype=Rhozet&pid=P7&user=jdoe", notice(jobId));
			MapMessage cleanup = (MapMessage) cleanups.poll(10, TimeUnit.SECONDS);
			assertEquals(MessageConstants.MESSAGE_TYPE__CLEANUP_VIDEO_STAGING, cleanup.getJMSType());
			assertEquals(6, ((List<?>) cleanup.getObject(MessageConstants.PARAMETER__VIDEO_STAGED_FILES_LIST)).size());
		}
		finally
		{
			consumer.close();
		}
	}

	@Test
	void aFailedJobIsReportedAsAnErrorAndToTheWebApplication() throws Exception
	{
		// This file is never written or registered, so the job fails and its error names the file.
		File unknown = new File(work, "Unknown.mov");
		String jobId = rhozet.submitVideoForTranscode(config(unknown, "A1"), session);

		BaseTeamsException e = assertThrows(BaseTeamsException.class, () -> waitForTheEnd(jobId));
		assertTrue(e.getDebugMessage().contains("Unknown.mov"), e.getDebugMessage());
		String notice = notice(jobId);
		// The failed notice adds errored=true and an error message after the same job, server,
		// process and user fields.
		assertTrue(notice.startsWith("jobguid=" + jobId + "&servertype=Rhozet&pid=P7&user=jdoe&errored=true&errormsg=source"), notice);
	}

	@Test
	void aClipIsCutFromItsVideoFileUnderItsOwnName() throws Exception
	{
		File master = source("Fête.mov");
		VideoConfig config = config(master, "C1");
		config.setFilePath(work.getPath());

		// For clip C1 the path is named after the parent asset A1 and the master file is moved to
		// it, so the file no longer exists under its old name.
		String path = rhozet.getFullVideoPath(config, session);
		assertEquals(new File(work, "Video_Asset_-_A1.mov").getAbsolutePath(), path);
		assertFalse(master.exists());
		// The moved file is registered again under its new name, so the clip job can read its
		// media facts.
		VideoConfig clip = config(source(new File(path).getName()), "C1");
		clip.setAdditionalProperties("TargetPath=\\\\localhost\\video\\");
		String jobId = rhozet.submitVideoForTranscode(clip, session);
		waitForTheEnd(jobId);
		VideoContent content = rhozet.retrieveVideoData(jobId, "C1", session);

		// The proxy takes the clip's name, Goal, instead of the file's name.
		assertEquals("Goal.mp4", content.getVideoProxyData().get(0).getDigitalEssenceName());
		// The clip runs from 2000 to 6000 ms, so keyframes fall at 2000 and 4500 ms. 4500 ms is 4
		// s and 12.5 frames, shown as 00:00:04:12, and 7000 ms is past the clip's end.
		assertEquals(List.of("00:00:02:00", "00:00:04:12"),
				content.getKeyFrames().stream().map(VideoKeyframe::getSmpteTimecode).toList());
	}
}
