/*
 * String constants that name error messages for video, transcode, clip and asset failures. Each
 * value is a dotted lookup key rather than display text, and callers pass these keys instead of
 * literal strings. Every value starts with "message.error.", and most then continue with "video.".
 */
package com.eldanex.video;

/**
 * Only static constants are declared, so the class is used through its fields and is never
 * instantiated for its own sake.
 */
public class MessageKeyCatalog {

	/**
	 * Renaming a constant only touches Java callers, but editing a string value changes the key
	 * that every caller sends.
	 */
	public static final String MESSAGE_ERROR_VIDEO_RETRIEVING_KEYFRAMES_KEY = "message.error.video.retrieving.keyframes";
	public static final String MESSAGE_ERROR_VIDEO_RETRIEVING_METADATA_KEY = "message.error.video.retrieving.metadata";
	public static final String MESSAGE_ERROR_VIDEO_DATABASE_OPERATION_KEY = "message.error.video.database.operation";
	public static final String MESSAGE_ERROR_VIDEO_DATA_NOT_FOUND_KEY = "message.error.video.data.not.found";
	/**
	 * Key for a range whose in-point keyframe comes later than its out-point keyframe.
	 */
	public static final String MESSAGE_ERROR_VIDEO_KEYFRAME_IN_AFTER_KEYFRAME_OUT_KEY = "message.error.video.keyframe.in.after.keyframe.out";
	public static final String MESSAGE_ERROR_VIDEO_NOT_VIDEO_ASSET_KEY = "message.error.video.not.video.asset";

	/**
	 * The Java names in this block do not always mirror their keys. Here SMPTE_RANGE maps to
	 * "smpte.range", but the save and register constants below place "video" second in the key.
	 */
	public static final String MESSAGE_ERROR_VIDEO_INVALID_SMPTE_RANGE_KEY = "message.error.video.invalid.smpte.range";
	public static final String MESSAGE_ERROR_SAVE_VIDEO_METADATA_FAILED_KEY = "message.error.video.save.metadata";
	public static final String MESSAGE_ERROR_REGISTER_VIDEO_PROXY_INFO_FAILED_KEY = "message.error.video.proxy.register.info";
	public static final String MESSAGE_ERROR_SAVE_VIDEO_KEYFRAME_THUMBNAIL_KEY = "message.error.video.save.keyframe.thumbnail";
	/**
	 * The last segment uses an underscore ("unknown_type") rather than dots, so a lookup must
	 * match it exactly.
	 */
	public static final String MESSAGE_ERROR_CONTENT_UNKNOWN_TYPE_KEY = "message.error.content.unknown_type";
	public static final String MESSAGE_ERROR_UPDATE_VIDEO_URL_FAILED_KEY = "message.error.video.update.url";
	/**
	 * From here on the constants drop the _KEY suffix. This key also puts "save" before "video"
	 * instead of following the "message.error.video." prefix.
	 */
	public static final String MESSAGE_ERROR_SAVE_VIDEO_TIMECODE = "message.error.save.video.timecode";
	/**
	 * Transcode failures share the prefix "message.error.video.transcode.", with job, encode,
	 * submit and status keys grouped together.
	 */
	public static final String MESSAGE_ERROR_TRANSCODE_JOB_FAILED = "message.error.video.transcode.job.failed";
	public static final String MESSAGE_ERROR_ENCODE_FAILED = "message.error.video.transcode.encode.failed";
	public static final String MESSAGE_ERROR_SUBMIT_MESSAGE_FAILED = "message.error.video.transcode.submit.message.failed";
	public static final String MESSAGE_ERROR_GET_STATUS_DETAILS = "message.error.video.transcode.status.retrieval.failed";
	public static final String MESSAGE_ERROR_UNABLE_LOCK_ASSETS = "message.error.video.asset.lock.failed";
	public static final String MESSAGE_ERROR_INVALID_TRANSCODE_HOST = "message.error.video.transcode.invalid.host";
	public static final String MESSAGE_ERROR_INVALID_TRANSCODE_USER = "message.error.video.transcode.invalid.user";
	public static final String MESSAGE_ERROR_UNABLE_SAVE_CONTENT = "message.error.video.transcode.save.content.failed";
	/**
	 * The clip-related keys mix prefixes: the master-asset key sits under "video.clip", while the
	 * clip-name and parent-id keys sit under "video.transcode".
	 */
	public static final String MESSAGE_ERROR_UNABLE_RETRIEVE_MASTER_ASSET = "message.error.video.clip.master.asset.not.found";
	public static final String MESSAGE_ERROR_UNABLE_RETRIEVE_START_TIME = "message.error.video.transcode.starttime.notfound";
	public static final String MESSAGE_ERROR_UNABLE_RETRIEVE_END_TIME = "message.error.video.transcode.endtime.notfound";
	public static final String MESSAGE_ERROR_UNABLE_RETRIEVE_FRAME_RATE = "message.error.video.transcode.framerate.notfound";
	public static final String MESSAGE_ERROR_UNABLE_RETRIEVE_CLIP_NAME = "message.error.video.transcode.invalid.clipname";
	public static final String MESSAGE_ERROR_UNABLE_RETRIEVE_CLIP_PARENT_ID = "message.error.video.transcode.clip.parent.id.retrieve.failed";
	/**
	 * The last two keys fall outside the video namespace, under "message.error.object" and
	 * "message.error.asset".
	 */
	public static final String MESSAGE_ERROR_UNABLE_RETRIEVE_OBJECT_NAME = "message.error.object.name.notfound";
	public static final String MESSAGE_ERROR_UNABLE_TO_RENAME_FILE = "message.error.asset.unicode.renamefile.failed";
	

}
