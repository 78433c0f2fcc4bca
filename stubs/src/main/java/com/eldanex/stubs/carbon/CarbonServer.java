/*
 * STAND-IN for the Rhozet Carbon transcoding server, which can't be had here. It is written from
 * the client's side of the conversation (com.eldanex.video.transcode.helper.CarbonHelper and the
 * Carbon XML classes beside it), not from the vendor's documentation: the element names are those
 * the client classes write and read.
 *
 * It listens on localhost for the frames CarbonHelper writes, "CarbonAPIXML1 <length> <xml> " (the
 * status frame has no space after the length), answers each with an XML reply and closes the
 * connection:
 * - JobEvaluate: the public description (video, audio, duration) of each source file;
 * - JobQueue: queues a job for the sources, with the outputs of the named preset and the notify
 *   block, and answers its GUID; the job then runs on a thread of its own;
 * - JobCommand QueryInfo: the job's status, progress and times; Query: the files each output made.
 * It transcodes nothing and reads no media: it knows a file's characteristics only when the test
 * or the run registers them (registerSource), and describes no other file; a job on an unknown
 * source fails. A proxy output is a copy of the source, registered with the preset's frame size
 * and codec; a keyframe output is a plain grey JPEG image, named "<base>_HH_MM_SS;FF.jpg", every
 * interval of the preset over the source (or the clip's in and out points). When a job ends, the
 * server calls the notify URL (PostTaskNotify, or TaskErrorNotify with the error) with %jobguid%
 * filled in. Files are named by UNC paths below uncRoot, which stands for the folder localRoot.
 */
package com.eldanex.stubs.carbon;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class CarbonServer implements Closeable
{
	private static final Logger log = Logger.getLogger(CarbonServer.class.getName());
	/** Carbon time units a millisecond. */
	private static final long TICKS_PER_MS = 27000;

	/** The characteristics of a media file; what is null is not reported. */
	public static final class Media implements Cloneable
	{
		public Float frameRate;
		public Integer width, height, bitRate, aspectX, aspectY;
		public String videoCodec, audioCodec;
		public Integer sampleRate, sampleSize, channels;
		public long durationMs;

		@Override
		public Media clone()
		{
			try
			{
				return (Media) super.clone();
			}
			catch (CloneNotSupportedException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}

	/** One output of a preset: a proxy, or keyframes every intervalMs. */
	public static final class Output
	{
		final String extension, codec;
		final int width, height;
		final long intervalMs;

		private Output(String extension, int width, int height, String codec, long intervalMs)
		{
			this.extension = extension;
			this.width = width;
			this.height = height;
			this.codec = codec;
			this.intervalMs = intervalMs;
		}

		public static Output proxy(String extension, int width, int height, String codec)
		{
			return new Output(extension, width, height, codec, 0);
		}

		public static Output keyframes(long intervalMs, int width, int height)
		{
			return new Output("jpg", width, height, null, intervalMs);
		}
	}

	private static final class Job
	{
		final String guid = UUID.randomUUID().toString().toUpperCase();
		final List<File> sources = new ArrayList<File>();
		final List<Long> inOut = new ArrayList<Long>();
		final List<List<String>> files = new ArrayList<List<String>>();
		String preset, name, targetPath, notifyDone, notifyError;
		volatile String status = "QUEUED", started, completed, error;
		volatile int progress;
		String checkIn = now();
	}

	private final ServerSocket server;
	private final String uncRoot;
	private final File localRoot;
	private final Map<String, Media> media = new ConcurrentHashMap<String, Media>();
	private final Map<String, List<Output>> presets = new ConcurrentHashMap<String, List<Output>>();
	private final Map<String, Job> jobs = new ConcurrentHashMap<String, Job>();
	private final ExecutorService runner = Executors.newSingleThreadExecutor(r -> daemon(r, "carbon-stand-in-jobs"));

	/**
	 * Starts the server on a free port of localhost; the UNC paths below uncRoot (such as
	 * "\\host\share\") stand for the files below localRoot.
	 */
	public CarbonServer(String uncRoot, File localRoot) throws IOException
	{
		this.uncRoot = uncRoot.endsWith("\\") ? uncRoot : uncRoot + "\\";
		this.localRoot = localRoot.getAbsoluteFile();
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		daemon(this::serve, "carbon-stand-in").start();
	}

	public int getPort()
	{
		return server.getLocalPort();
	}

	/** Gives the characteristics of a media file below localRoot. */
	public void registerSource(File file, Media characteristics)
	{
		media.put(key(file), characteristics);
	}

	/** Defines a preset: the outputs a job made with its GUID gives, in this order. */
	public void addPreset(String guid, Output... outputs)
	{
		presets.put(guid, List.of(outputs));
	}

	@Override
	public void close() throws IOException
	{
		runner.shutdownNow();
		server.close();
	}

	private void serve()
	{
		while (!server.isClosed())
		{
			try (Socket socket = server.accept())
			{
				InputStream in = new BufferedInputStream(socket.getInputStream());
				String reply = answer(readFrame(in));
				socket.getOutputStream().write(reply.getBytes(StandardCharsets.UTF_8));
				socket.shutdownOutput();
			}
			catch (Exception e)
			{
				if (!server.isClosed())
					log.warning("Carbon stand-in: " + e);
			}
		}
	}

	/** Reads "CarbonAPIXML1 <length>[ ]<xml> " and returns the XML. */
	private static String readFrame(InputStream in) throws IOException
	{
		for (char c : "CarbonAPIXML1 ".toCharArray())
			if (in.read() != c)
				throw new IOException("not a Carbon frame");
		int length = 0;
		int c;
		while ((c = in.read()) >= '0' && c <= '9')
			length = length * 10 + c - '0';
		byte[] xml = new byte[length];
		int read = 0;
		if (c != ' ' && length > 0)
			xml[read++] = (byte) c;
		if (in.readNBytes(xml, read, length - read) != length - read)
			throw new IOException("Carbon frame shorter than its length");
		in.read(); // the space that ends the frame
		return new String(xml, StandardCharsets.UTF_8);
	}

	private String answer(String xml) throws Exception
	{
		Element command = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element reply = doc.createElement("Reply");
		doc.appendChild(reply);
		String error;
		switch (String.valueOf(text(command, "TaskType")))
		{
		case "JobEvaluate":
			error = evaluate(command, element(reply, "JobEvaluateResult"));
			break;
		case "JobQueue":
			error = queue(command, reply);
			break;
		case "JobCommand":
			error = jobCommand(command, reply);
			break;
		default:
			error = "unknown task " + text(command, "TaskType");
		}
		add(reply, "Success", String.valueOf(error == null));
		add(reply, "Error", error);
		StringWriter out = new StringWriter();
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
		return out.toString();
	}

	private String evaluate(Element command, Element result)
	{
		Element sources = element(result, "Sources");
		String error = null;
		for (Element source : children(command, "Source"))
		{
			String unc = text(source, "File");
			Element described = element(sources, "Source");
			add(described, "File", unc);
			File file = toLocal(unc);
			Media m = file == null ? null : media.get(key(file));
			if (m == null)
			{
				error = "no description of " + unc;
				continue;
			}
			Element description = element(described, "PublicDescription");
			add(description, "Duration", m.durationMs * TICKS_PER_MS);
			if (m.frameRate != null)
			{
				Element video = element(description, "Video");
				add(video, "FrameRate", m.frameRate);
				add(video, "SizeX", m.width);
				add(video, "SizeY", m.height);
				add(video, "BitRate", m.bitRate);
				add(video, "AspectX", m.aspectX);
				add(video, "AspectY", m.aspectY);
				add(video, "Codec", m.videoCodec);
			}
			if (m.audioCodec != null)
			{
				Element audio = element(description, "Audio");
				add(audio, "Codec", m.audioCodec);
				add(audio, "SampleRate", m.sampleRate);
				add(audio, "SampleSize", m.sampleSize);
				add(audio, "Channels", m.channels);
			}
		}
		return error;
	}

	private String queue(Element command, Element reply)
	{
		Job job = new Job();
		for (Element source : children(command, "Source"))
		{
			job.sources.add(toLocal(text(source, "File")));
			job.inOut.add(source.getElementsByTagName("InPoint").getLength() == 0 ? null : Long.valueOf(text(source, "InPoint")));
			job.inOut.add(source.getElementsByTagName("OutPoint").getLength() == 0 ? null : Long.valueOf(text(source, "OutPoint")));
		}
		job.preset = text(command, "PresetGuid");
		if (!presets.containsKey(job.preset))
			return "unknown preset " + job.preset;
		job.targetPath = text(command, "TargetPath");
		job.name = text(command, "BaseFileName");
		job.notifyDone = notifyUrl(command, "PostTaskNotify");
		job.notifyError = notifyUrl(command, "TaskErrorNotify");
		jobs.put(job.guid, job);
		runner.execute(() -> run(job));
		add(reply, "ReplyGuid", job.guid);
		return null;
	}

	private String jobCommand(Element command, Element reply)
	{
		Job job = jobs.get(String.valueOf(text(command, "JobGuid")));
		if (job == null)
			return "unknown job " + text(command, "JobGuid");
		if ("QueryInfo".equals(text(command, "Command")))
		{
			Element info = element(reply, "JobInfo");
			add(info, "Guid", job.guid);
			add(info, "Name", job.name);
			add(info, "Status", job.status);
			add(info, "Progress", job.progress);
			add(info, "CheckInTime", job.checkIn);
			add(info, "StartedTime", job.started);
			add(info, "CompletedTime", job.completed);
			add(info, "ErrorDesc", job.error);
			return null;
		}
		if (!"COMPLETED".equals(job.status))
			return "job " + job.guid + " is " + job.status;
		Element destinations = element(element(reply, "Job"), "Destinations");
		for (List<String> files : job.files)
		{
			Element destination = element(destinations, "Destination");
			add(destination, "PresetGuid", job.preset);
			Element targetFiles = element(destination, "TargetFiles");
			for (String file : files)
				add(targetFiles, "TargetFile", file);
		}
		return null;
	}

	private void run(Job job)
	{
		job.started = now();
		job.status = "STARTED";
		try
		{
			File source = job.sources.isEmpty() ? null : job.sources.get(0);
			Media m = source == null ? null : media.get(key(source));
			if (m == null || !source.isFile())
				throw new IOException("source not found or not described: " + source);
			long from = job.inOut.get(0) == null ? 0 : job.inOut.get(0) / TICKS_PER_MS;
			long to = job.inOut.get(1) == null ? m.durationMs : job.inOut.get(1) / TICKS_PER_MS;
			File dir = job.targetPath == null ? localRoot : toLocal(job.targetPath);
			if (dir == null)
				throw new IOException("target path outside the share: " + job.targetPath);
			dir.mkdirs();
			String base = job.name != null ? job.name : source.getName().replaceFirst("\\.[^.]*$", "");
			job.name = base;
			List<Output> outputs = presets.get(job.preset);
			for (Output output : outputs)
			{
				List<String> made = new ArrayList<String>();
				if (output.intervalMs > 0)
				{
					for (long t = from; t < to; t += output.intervalMs)
					{
						File keyframe = new File(dir, base + "_" + timecode(t, m.frameRate) + ".jpg");
						BufferedImage image = new BufferedImage(output.width, output.height, BufferedImage.TYPE_INT_RGB);
						Graphics2D g = image.createGraphics();
						g.setColor(Color.GRAY);
						g.fillRect(0, 0, output.width, output.height);
						g.dispose();
						ImageIO.write(image, "jpg", keyframe);
						made.add(toUnc(keyframe));
					}
				}
				else
				{
					File proxy = new File(dir, base + "." + output.extension);
					Files.copy(source.toPath(), proxy.toPath(), StandardCopyOption.REPLACE_EXISTING);
					Media p = m.clone();
					p.width = output.width;
					p.height = output.height;
					p.videoCodec = output.codec;
					p.durationMs = to - from;
					media.put(key(proxy), p);
					made.add(toUnc(proxy));
				}
				job.files.add(made);
				job.progress = 100 * job.files.size() / outputs.size();
			}
			job.completed = now();
			job.status = "COMPLETED";
			call(job.notifyDone, job);
		}
		catch (Exception e)
		{
			job.error = String.valueOf(e.getMessage());
			job.completed = now();
			job.status = "ERROR";
			call(job.notifyError, job);
		}
	}

	/** Calls the job's notify URL, as the server does when a job ends. */
	private static void call(String url, Job job)
	{
		if (url == null)
			return;
		url = url.replace("%jobguid%", job.guid).replace("%errormessage%",
				URLEncoder.encode(String.valueOf(job.error), StandardCharsets.UTF_8));
		try
		{
			HttpURLConnection connection = (HttpURLConnection) URI.create(url).toURL().openConnection();
			log.info("Carbon stand-in notify " + url + ": " + connection.getResponseCode());
			connection.disconnect();
		}
		catch (IOException e)
		{
			log.warning("Carbon stand-in could not notify " + url + ": " + e);
		}
	}

	private static String notifyUrl(Element command, String kind)
	{
		NodeList list = command.getElementsByTagName(kind);
		if (list.getLength() == 0)
			return null;
		NodeList calls = ((Element) list.item(0)).getElementsByTagName("WebNotify_0");
		return calls.getLength() == 0 ? null : ((Element) calls.item(0)).getAttribute("WebServiceCall");
	}

	/** "HH_MM_SS;FF" of the time at that frame rate: the frame is the part below a second times the rate. */
	private static String timecode(long ms, Float fps)
	{
		long s = ms / 1000;
		long frame = (long) ((ms % 1000) * (fps == null ? 30 : fps) / 1000);
		return String.format("%02d_%02d_%02d;%02d", s / 3600, s / 60 % 60, s % 60, frame);
	}

	private File toLocal(String unc)
	{
		if (unc == null)
			return null;
		String path = unc.replace('/', '\\');
		if (!path.regionMatches(true, 0, uncRoot, 0, uncRoot.length()))
			return null;
		return new File(localRoot, path.substring(uncRoot.length()).replace('\\', '/'));
	}

	private String toUnc(File file)
	{
		return uncRoot + localRoot.toPath().relativize(file.getAbsoluteFile().toPath()).toString().replace('/', '\\');
	}

	private static String key(File file)
	{
		return file.getAbsoluteFile().toPath().normalize().toString();
	}

	private static String now()
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static Thread daemon(Runnable r, String name)
	{
		Thread thread = new Thread(r, name);
		thread.setDaemon(true);
		return thread;
	}

	/** The text of the first element of that name below the parent; null when there is none. */
	private static String text(Element parent, String name)
	{
		NodeList list = parent.getElementsByTagName(name);
		return list.getLength() == 0 ? null : list.item(0).getTextContent();
	}

	private static List<Element> children(Element parent, String name)
	{
		List<Element> elements = new ArrayList<Element>();
		NodeList list = parent.getElementsByTagName(name);
		for (int i = 0; i < list.getLength(); i++)
			elements.add((Element) list.item(i));
		return elements;
	}

	private static Element element(Element parent, String name)
	{
		return (Element) parent.appendChild(parent.getOwnerDocument().createElement(name));
	}

	/** Adds a child element holding the value as text; nothing when the value is null. */
	private static void add(Element parent, String name, Object value)
	{
		if (value != null)
			element(parent, name).setTextContent(value.toString());
	}
}
