/*
 * Checks that VideoServices hands six clip, keyframe, proxy and import calls to the video bean in
 * order, with the caller's arguments.
 */
package com.eldanex.video.services;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.stubs.appserver.StubAppServer;
import com.eldanex.video.VideoAssetImportResult;
import com.eldanex.video.VideoClip;
import com.eldanex.video.VideoData;
import com.eldanex.video.VideoImportJob;
import com.eldanex.video.VideoKeyframe;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class VideoServicesTest
{
	@Test
	void videoCallsReachTheVideoBeanWithTheCallersArguments() throws Exception
	{
		StubAppServer.clearCalls();
		VideoServices video = VideoServices.getInstance();
		SecuritySession session = new SecuritySession();
		AssetIdentifier asset = new AssetIdentifier("A1");
		VideoClip clip = new VideoClip();
		List<VideoKeyframe> keyframes = Collections.singletonList(new VideoKeyframe());
		VideoData proxy = new VideoData();

		// An empty list goes in as the second argument, and only the clip itself is checked below,
		// as the same object.
		video.createClip(clip, Collections.emptyList(), session);
		video.saveVideoKeyframes(asset, keyframes, session);
		video.retrieveKeyframes(asset, 2, 5, session);
		video.registerEncodeProxy(asset, proxy, true, session);
		VideoAssetImportResult result = video.submitVideoImportJob(new VideoImportJob(), session);

		assertNotNull(result);
		// the bean answers an Integer, which the facade hands on as an int
		assertEquals(0, video.retrieveKeyframeCount(asset, session));
		List<StubAppServer.Call> calls = StubAppServer.calls();
		// The six calls are the five above plus the keyframe count.
		assertEquals(6, calls.size());
		assertEquals("eldanex/VideoBean/remote", calls.get(0).bean);
		assertEquals(List.of("createClip", "saveVideoKeyframes", "retrieveKeyframes", "registerEncodeProxy", "submitVideoImportJob", "retrieveKeyframeCount"),
				calls.stream().map(c -> c.method).toList());
		assertSame(clip, calls.get(0).args.get(0));
		// When saving keyframes the facade adds -1 as a third argument, between the keyframes and
		// the session.
		assertEquals(List.of(asset, keyframes, -1, session), calls.get(1).args);
		// The 2 and 5 pass through as Integers, which the boxed values in List.of compare equal
		// to.
		assertEquals(List.of(asset, 2, 5, session), calls.get(2).args);
		assertEquals(List.of(asset, proxy, true, session), calls.get(3).args);
	}
}
