/*
 * A small in-memory stand-in for the app's backend (the /pip/app/*.action HTTP API that
 * util/AccountApi calls), written for running and testing the app here. It runs on the JDK's
 * com.sun.net.httpserver, listens on 127.0.0.1 only, keeps all state in memory and answers every
 * endpoint of shared/server-api.md from that state. It starts with a little seed data (the login
 * tester / 123456, forums 95, 140 and 2, threads, activities in each state, articles) and serves
 * the images its replies name: /img/<name>.png as placeholder PNGs, uploads under /files/.
 * Run on its own: java -cp <classes>:<android-all> backend.BackendServer <port>
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class BackendServer implements HttpHandler
{
	/** The version code and download address getSystemInfoAct reports (the app's versionCode is 1). */
	public volatile int androidVersion = 1;
	public volatile String androidAddress;

	private static final Pattern IMG = Pattern.compile("\\[img\\](.*?)\\[/img\\]");

	private static class User { int id, credit = 10, money = 5, exp = 20; String name, password, phone, headPic, checkinDay; }
	private static class Post { int pid, uid; String author, pic, message, replyTheme; long dateline; }
	private static class Topic { int tid, fid, digest, views; boolean top; String subject; List<Post> posts = new ArrayList<Post>(); }
	private static class Event { int eid; long start, end; String subject, picUrl, address, message; Map<Integer, JSONObject> enlists = new HashMap<Integer, JSONObject>(); }
	private static class Article { int aid, catid, views; String title, summary, pic; Post head; List<Post> replies = new ArrayList<Post>(); }
	private static class Upload { String name; byte[] data; }

	private HttpServer server;
	private ExecutorService executor;
	private String base;
	private final Random random = new Random();
	private final List<User> users = new ArrayList<User>();
	private final Map<String, User> tokens = new HashMap<String, User>();
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Map<Integer, String> forums = new LinkedHashMap<Integer, String>();
	private final Map<Integer, String> categories = new LinkedHashMap<Integer, String>();
	private final List<Topic> topics = new ArrayList<Topic>();
	private final List<Event> events = new ArrayList<Event>();
	private final List<Article> articles = new ArrayList<Article>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private int nextPid = 1;

	/** Starts a server on 127.0.0.1 at the port (0 = a free port) and returns it running. */
	public static BackendServer start(int port) throws IOException
	{
		BackendServer s = new BackendServer();
		s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.base = "http://127.0.0.1:" + s.server.getAddress().getPort();
		s.androidAddress = s.base + "/download/pritelio-home.apk";
		s.seed();
		s.server.createContext("/", s);
		s.executor = Executors.newCachedThreadPool();
		s.server.setExecutor(s.executor);
		s.server.start();
		return s;
	}

	public int port()
	{
		return server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop(0);
		executor.shutdownNow();
	}

	/** The last SMS code sent for the phone (a real SMS can't be read here), or null. */
	public synchronized String smsCode(String phone)
	{
		return smsCodes.get(phone);
	}

	public static void main(String[] args) throws IOException
	{
		BackendServer s = start(Integer.parseInt(args[0]));
		System.out.println("BackendServer listening on " + s.base);
	}

	// ---- HTTP ----

	public void handle(HttpExchange ex) throws IOException
	{
		try
		{
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/img/") && path.endsWith(".png"))
			{
				send(ex, 200, "image/png", png(path));
			}
			else if (path.startsWith("/files/") && file(path.substring(7)) != null)
			{
				String n = path.toLowerCase();
				send(ex, 200, n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream", file(path.substring(7)));
			}
			else if (path.startsWith("/web/"))
			{
				send(ex, 200, "text/html; charset=UTF-8", ("<html><body><h1>Pritelio</h1><p>" + path + "</p></body></html>").getBytes("UTF-8"));
			}
			else if (path.startsWith("/pip/app/") && path.endsWith(".action"))
			{
				Map<String, String> p = new HashMap<String, String>();
				Map<String, Upload> up = new HashMap<String, Upload>();
				form(ex.getRequestURI().getRawQuery(), p);
				byte[] body = readAll(ex.getRequestBody());
				String type = ex.getRequestHeaders().getFirst("Content-Type");
				if (type != null && type.toLowerCase().startsWith("multipart/form-data"))
					multipart(body, type.replaceAll("(?i)^.*boundary=\"?([^\";]+)\"?.*$", "$1"), p, up);
				else if (body.length > 0)
					form(new String(body, "ISO-8859-1"), p);
				JSONObject r;
				synchronized (this)
				{
					try
					{
						r = act(path.substring(9, path.length() - 7), p, up);
					}
					catch (JSONException e)
					{
						r = code("1003");
					}
				}
				if (r == null)
					send(ex, 404, "text/plain", "no such action".getBytes("UTF-8"));
				else
					send(ex, 200, "application/json; charset=UTF-8", r.toString().getBytes("UTF-8"));
			}
			else
			{
				send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
		}
		finally
		{
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException
	{
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static void form(String s, Map<String, String> p) throws IOException
	{
		if (s == null || s.length() == 0)
			return;
		for (String pair : s.split("&"))
		{
			int i = pair.indexOf('=');
			if (pair.length() > 0)
				p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
		}
	}

	private static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, Upload> up) throws IOException
	{
		byte[] delim = ("--" + boundary).getBytes("ISO-8859-1");
		int i = indexOf(body, delim, 0);
		while (i >= 0)
		{
			int start = i + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
				break;
			start += 2;
			int next = indexOf(body, delim, start);
			int headEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), start);
			if (next < 0 || headEnd < 0 || headEnd > next)
				break;
			String head = new String(body, start, headEnd - start, "UTF-8");
			byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
			String name = attr(head, "name"), filename = attr(head, "filename");
			if (name != null && filename != null)
			{
				Upload u = new Upload();
				u.name = filename;
				u.data = content;
				up.put(name, u);
			}
			else if (name != null)
			{
				p.put(name, new String(content, "UTF-8"));
			}
			i = next;
		}
	}

	private static String attr(String head, String key)
	{
		Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(head);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] a, byte[] b, int from)
	{
		outer:
		for (int i = from; i <= a.length - b.length; i++)
		{
			for (int j = 0; j < b.length; j++)
				if (a[i + j] != b[j])
					continue outer;
			return i;
		}
		return -1;
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; )
			out.write(buf, 0, n);
		return out.toByteArray();
	}

	private synchronized byte[] file(String name)
	{
		return files.get(name);
	}

	/** A solid 64x64 PNG whose colour comes from the name. */
	private static byte[] png(String name) throws IOException
	{
		int h = name.hashCode(), w = 64;
		byte[] raw = new byte[w * (1 + w * 3)];
		for (int y = 0; y < w; y++)
			for (int x = 0; x < w; x++)
			{
				raw[y * (1 + w * 3) + 1 + x * 3] = (byte) (64 + (h & 127));
				raw[y * (1 + w * 3) + 2 + x * 3] = (byte) (64 + ((h >> 8) & 127));
				raw[y * (1 + w * 3) + 3 + x * 3] = (byte) (64 + ((h >> 16) & 127));
			}
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		DeflaterOutputStream d = new DeflaterOutputStream(z);
		d.write(raw);
		d.close();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", new byte[] { 0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0 });
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException
	{
		DataOutputStream o = new DataOutputStream(out);
		CRC32 crc = new CRC32();
		crc.update(type.getBytes("ISO-8859-1"));
		crc.update(data);
		o.writeInt(data.length);
		o.writeBytes(type);
		o.write(data);
		o.writeInt((int) crc.getValue());
	}

	// ---- the actions ----

	private JSONObject act(String a, Map<String, String> p, Map<String, Upload> up) throws Exception
	{
		User u = tokens.get(p.get("appkey") == null ? "" : p.get("appkey"));
		if (u != null && !String.valueOf(u.id).equals(p.get("uid")))
			u = null;
		if (a.equals("getSystemInfoAct"))
			return ok().put("DATA", new JSONObject().put("androidversion", androidVersion).put("androidaddress", androidAddress));
		if (a.equals("smsSendAction!sendMsg"))
		{
			String phone = str(p, "phone");
			if (phone.length() == 0)
				return code("1003").put("status", 0);
			smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
			return ok().put("status", 1);
		}
		if (a.equals("regAct"))
		{
			String name = str(p, "username"), password = str(p, "password"), phone = str(p, "phone");
			if (name.length() == 0 || password.length() == 0)
				return code("1003");
			if (!str(p, "radom").equals(smsCodes.get(phone)))
				return code("1004").put("DATA", "验证码错误");
			if (user(name) != null)
				return code("1005").put("DATA", "用户名已存在");
			smsCodes.remove(phone);
			return ok().put("uid", addUser(name, password, phone).id);
		}
		if (a.equals("logAct"))
		{
			User v = user(str(p, "username"));
			if (v == null || !v.password.equals(str(p, "password")))
				return ok().put("LOGINRESULT", "0");
			String token = UUID.randomUUID().toString().replace("-", "");
			tokens.put(token, v);
			return ok().put("LOGINRESULT", "1").put("uid", String.valueOf(v.id)).put("token", token);
		}
		if (a.equals("homeAct"))
			return home();
		if (a.equals("forumListAct"))
		{
			JSONArray data = new JSONArray();
			for (Map.Entry<Integer, String> f : forums.entrySet())
				data.put(new JSONObject().put("fid", f.getKey()).put("name", f.getValue()));
			return ok().put("DATA", data);
		}
		if (a.equals("listAct"))
			return list(p);
		if (a.equals("bbsDetailAct"))
		{
			Topic t = topic(num(p.get("tid"), 0));
			if (t == null)
				return code("1002");
			t.views++;
			JSONArray rows = new JSONArray();
			for (Post q : page(t.posts, p))
			{
				JSONObject r = new JSONObject().put("pid", q.pid).put("headPic", headPic(q)).put("author", q.author).put("dateline", q.dateline).put("message", q.message);
				rows.put(q.replyTheme == null ? r : r.put("replyTheme", q.replyTheme));
			}
			return ok().put("DATA", new JSONObject().put("rowData", rows));
		}
		if (a.equals("activitieAct") && !"2".equals(p.get("activitytype")) || a.equals("activitieAct!queryEnlist"))
		{
			Event e = event(num(p.get("eid"), 0));
			if (e == null)
				return code("1002");
			boolean enlisted = u != null && e.enlists.containsKey(u.id);
			if (a.equals("activitieAct!queryEnlist"))
				return ok().put("enlistFlag", enlisted ? 1 : 0);
			return ok().put("detail", eventJson(e).put("enable", enlisted ? "1" : "").put("message", e.message));
		}
		if (a.equals("articleDetailAct"))
			return article(p);
		if (a.equals("userInfoAct") && u == null && (str(p, "uid").length() == 0 || str(p, "appkey").length() == 0))
			return code("1001").put("DATA", "未登录");
		if (!Arrays.asList("userInfoAct", "checkinAct", "userInfoAct!uploadHeadPic", "userInfoAct!queryBbsList", "userInfoAct!queryReplyList",
				"activitieAct", "replyArticleAct", "postAct", "replyAct!replyWithImage").contains(a))
			return null;
		if (u == null)
			return code("2001").put("DATA", "请先登录");
		return userAct(a, u, p, up);
	}

	/** The actions that need a login. */
	private JSONObject userAct(String a, User u, Map<String, String> p, Map<String, Upload> up) throws Exception
	{
		if (a.equals("userInfoAct"))
		{
			int posts = 0, replies = 0;
			for (Topic t : topics)
				for (Post q : t.posts)
					if (q.uid == u.id && q == t.posts.get(0))
						posts++;
					else if (q.uid == u.id)
						replies++;
			return ok().put("userInfo", new JSONObject().put("uid", String.valueOf(u.id)).put("bigHeadPic", u.headPic).put("usreName", u.name)
					.put("checkinState", LocalDate.now().toString().equals(u.checkinDay) ? "1" : "0").put("postNum", String.valueOf(posts))
					.put("replyNum", String.valueOf(replies)).put("credit", String.valueOf(u.credit)).put("money", String.valueOf(u.money))
					.put("extcredits1", String.valueOf(u.exp)));
		}
		if (a.equals("checkinAct"))
		{
			if (LocalDate.now().toString().equals(u.checkinDay))
				return code("2000").put("DATA", "今天已经签到过了");
			u.checkinDay = LocalDate.now().toString();
			u.credit += 5;
			return ok().put("DATA", "签到成功，积分+5");
		}
		if (a.equals("userInfoAct!uploadHeadPic"))
		{
			Upload f = up.get("upfile");
			if (f == null || f.data.length == 0)
				return code("1003");
			u.headPic = save(f.name, f.data);
			return ok().put("DATA", u.headPic);
		}
		if (a.equals("userInfoAct!queryBbsList") || a.equals("userInfoAct!queryReplyList"))
		{
			final boolean mine = a.equals("userInfoAct!queryBbsList");
			final Map<Topic, List<Post>> replied = new HashMap<Topic, List<Post>>();
			List<Topic> found = new ArrayList<Topic>();
			for (Topic t : topics)
				for (Post q : t.posts)
					if (q.uid == u.id && (q == t.posts.get(0)) == mine)
					{
						if (!replied.containsKey(t))
						{
							found.add(t);
							replied.put(t, new ArrayList<Post>());
						}
						replied.get(t).add(q);
					}
			Collections.sort(found, new Comparator<Topic>()
			{
				public int compare(Topic x, Topic y)
				{
					List<Post> px = replied.get(x), py = replied.get(y);
					return Long.compare(py.get(py.size() - 1).dateline, px.get(px.size() - 1).dateline);
				}
			});
			JSONArray rows = new JSONArray();
			for (Topic t : page(found, p))
			{
				JSONObject r = row(t);
				if (!mine)
				{
					JSONArray rl = new JSONArray();
					for (Post q : replied.get(t))
						rl.put(new JSONObject().put("pid", q.pid).put("dateline", q.dateline).put("introduction", plain(q.message)));
					r.put("replyList", rl);
				}
				rows.put(r);
			}
			return ok().put("threadList", rows);
		}
		if (a.equals("activitieAct"))
		{
			Event e = event(num(p.get("eid"), 0));
			if (e == null)
				return code("1002").put("DATA", "活动不存在");
			JSONObject rec = new JSONObject();
			for (String k : new String[] { "realName", "mobile", "qq", "applyNumber", "bmmessage" })
				if (str(p, k).length() == 0)
					return code("1003");
				else
					rec.put(k, str(p, k));
			e.enlists.put(u.id, rec);
			return ok();
		}
		if (a.equals("replyArticleAct"))
		{
			Article ar = article(num(p.get("aid"), 0));
			if (ar == null)
				return code("1002");
			if (str(p, "message").trim().length() == 0)
				return code("1003");
			ar.replies.add(post(u.id, u.name, null, str(p, "message"), now()));
			return ok();
		}
		if (a.equals("postAct"))
		{
			int fid = num(p.get("fid"), 0);
			if (!forums.containsKey(fid))
				return code("1002").put("DATA", "版块不存在");
			if (str(p, "subject").trim().length() == 0)
				return code("1003");
			String message = compose(str(p, "message"), up.get("upfile"));
			return ok().put("tid", addTopic(fid, false, 0, str(p, "subject"), post(u.id, u.name, null, message, now())).tid);
		}
		// replyAct!replyWithImage: pid is the topic's post (replytype 1) or the floor replied to (2)
		Post to = null;
		Topic in = null;
		for (Topic t : topics)
			for (Post q : t.posts)
				if (String.valueOf(q.pid).equals(p.get("pid")))
				{
					to = q;
					in = t;
				}
		if (to == null)
			return code("1002");
		String message = compose(str(p, "message"), up.get("upfile"));
		if (message.trim().length() == 0)
			return code("1003");
		Post r = post(u.id, u.name, null, message, now());
		if ("2".equals(p.get("replytype")))
			r.replyTheme = "[quote][color=#999999]" + to.author + " 发表于 " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(to.dateline * 1000))
					+ "[/color]" + plain(to.message).replaceAll("\\[[^\\]]*\\]", "") + "[/quote]";
		in.posts.add(r);
		return ok().put("pid", r.pid);
	}

	private JSONObject list(Map<String, String> p) throws JSONException
	{
		String template = str(p, "templateId");
		JSONArray data = new JSONArray();
		if (template.equals("1"))
		{
			int fid = num(p.get("forumId"), 0);
			if (!forums.containsKey(fid))
				return code("1002");
			JSONArray top = new JSONArray();
			List<Topic> normal = new ArrayList<Topic>();
			for (Topic t : newest())
				if (t.fid == fid && t.top && num(p.get("page"), 1) <= 1)
					top.put(row(t));
				else if (t.fid == fid && !t.top)
					normal.add(t);
			for (Topic t : page(normal, p))
				data.put(row(t));
			return ok().put("threadList", top).put("threadFidList", data);
		}
		if (template.equals("3"))
		{
			List<Event> all = new ArrayList<Event>(events);
			Collections.reverse(all);
			for (Event e : page(all, p))
				data.put(eventJson(e));
			return ok().put("DATA", data);
		}
		if (template.equals("4"))
		{
			int catid = num(p.get("catid"), 0);
			if (!categories.containsKey(catid))
				return code("1002");
			List<Article> all = new ArrayList<Article>();
			for (int i = articles.size() - 1; i >= 0; i--)
				if (articles.get(i).catid == catid)
					all.add(articles.get(i));
			for (Article ar : page(all, p))
				data.put(new JSONObject().put("aid", ar.aid).put("pic", ar.pic).put("title", ar.title).put("summary", ar.summary)
						.put("replies", String.valueOf(ar.replies.size())).put("dateline", ar.head.dateline));
			return ok().put("DATA", data);
		}
		return code("1003");
	}

	private JSONObject article(Map<String, String> p) throws JSONException
	{
		String flag = str(p, "articleFlag");
		JSONArray data = new JSONArray();
		if (flag.equals("2"))
		{
			for (Map.Entry<Integer, String> c : categories.entrySet())
				data.put(new JSONObject().put("catid", String.valueOf(c.getKey())).put("catname", c.getValue()));
			return ok().put("DATA", data);
		}
		Article ar = article(num(p.get("aid"), 0));
		if (ar == null)
			return code("1002");
		if (flag.equals("0"))
		{
			ar.views++;
			return ok().put("DATA", new JSONObject().put("aid", ar.aid).put("title", ar.title).put("headPic", headPic(ar.head)).put("author", ar.head.author)
					.put("viewnum", String.valueOf(ar.views)).put("replies", String.valueOf(ar.replies.size())).put("dateline", ar.head.dateline)
					.put("content", ar.head.message));
		}
		if (!flag.equals("1"))
			return code("1003");
		for (Post q : page(ar.replies, p))
			data.put(new JSONObject().put("headPic", headPic(q)).put("author", q.author).put("dateline", q.dateline).put("message", q.message));
		return ok().put("DATA", data);
	}

	private JSONObject home() throws JSONException
	{
		JSONArray imgs = new JSONArray(), acts = new JSONArray(), hots = new JSONArray();
		for (Topic t : newest())
			if (images(t.posts.get(0).message).size() > 0)
			{
				imgs.put(new JSONObject().put("img", images(t.posts.get(0).message).get(0)).put("title", t.subject).put("desc", "2:" + t.tid));
				break;
			}
		Event e = events.get(events.size() - 1);
		imgs.put(new JSONObject().put("img", e.picUrl).put("title", e.subject).put("desc", "4:" + e.eid));
		Article ar = articles.get(articles.size() - 1);
		imgs.put(new JSONObject().put("img", ar.pic).put("title", ar.title).put("desc", "5:" + ar.aid));
		imgs.put(new JSONObject().put("img", base + "/img/web.png").put("title", "关于我们").put("desc", "6:" + base + "/web/about.html"));
		for (int i = events.size() - 1; i >= 0 && acts.length() < 3; i--)
			acts.put(new JSONObject().put("eid", events.get(i).eid).put("subject", events.get(i).subject).put("picUrl", events.get(i).picUrl));
		List<Topic> hot = new ArrayList<Topic>(topics);
		Collections.sort(hot, new Comparator<Topic>()
		{
			public int compare(Topic x, Topic y)
			{
				return y.posts.size() - x.posts.size();
			}
		});
		for (Topic t : hot.subList(0, Math.min(5, hot.size())))
			hots.put(new JSONObject().put("tid", t.tid).put("title", t.subject).put("author", t.posts.get(0).author)
					.put("scan", String.valueOf(t.posts.size() - 1)).put("date", t.posts.get(0).dateline));
		return ok().put("homeImgs", new JSONObject().put("items", imgs)).put("activities", new JSONObject().put("items", acts))
				.put("hots", new JSONObject().put("items", hots));
	}

	/** A thread row (T) as the lists read it. */
	private JSONObject row(Topic t) throws JSONException
	{
		Post first = t.posts.get(0);
		JSONArray imgs = new JSONArray();
		for (String url : images(first.message))
			if (imgs.length() < 3)
				imgs.put(new JSONObject().put("attachment", url));
		return new JSONObject().put("tid", t.tid).put("fid", t.fid).put("subject", t.subject).put("author", first.author)
				.put("replies", String.valueOf(t.posts.size() - 1)).put("dateline", first.dateline).put("introduction", plain(first.message))
				.put("imgs", imgs).put("headPic", headPic(first)).put("attachment", imgs.length() > 0 ? 2 : 0).put("digest", t.digest)
				.put("heats", t.views);
	}

	private JSONObject eventJson(Event e) throws JSONException
	{
		long now = now();
		return new JSONObject().put("eid", e.eid).put("picUrl", e.picUrl).put("subject", e.subject).put("starttime", e.start)
				.put("eventAddress", e.address).put("eventState", now < e.start ? 1 : now < e.end ? 2 : 3);
	}

	// ---- state helpers ----

	/** The post's text from the app's {"list":[{text, image}]} with [img]URL[/img] for each picture found in the zip. */
	private String compose(String message, Upload zip) throws IOException, JSONException
	{
		Map<String, byte[]> inZip = new HashMap<String, byte[]>();
		if (zip != null)
		{
			ZipInputStream z = new ZipInputStream(new ByteArrayInputStream(zip.data));
			for (ZipEntry e; (e = z.getNextEntry()) != null; )
				if (!e.isDirectory())
					inZip.put(e.getName().substring(e.getName().lastIndexOf('/') + 1), readAll(z));
		}
		JSONArray list = new JSONObject(message).getJSONArray("list");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.length(); i++)
		{
			String text = list.getJSONObject(i).optString("text"), image = list.getJSONObject(i).optString("image");
			if (text.length() > 0)
				sb.append(sb.length() > 0 && !sb.toString().endsWith("[/img]") ? "\r\n" : "").append(text);
			if (image.length() > 0 && !image.equals("write.null") && inZip.get(image) != null)
				sb.append("[img]").append(save(image, inZip.get(image))).append("[/img]");
		}
		return sb.toString();
	}

	/** Stores an uploaded file under a new URL and returns it. */
	private String save(String name, byte[] data)
	{
		String stored = (files.size() + 1) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
		files.put(stored, data);
		return base + "/files/" + stored;
	}

	private static List<String> images(String message)
	{
		List<String> urls = new ArrayList<String>();
		Matcher m = IMG.matcher(message);
		while (m.find())
			urls.add(m.group(1));
		return urls;
	}

	/** The text without its pictures, at most 100 characters (no face code cut in half). */
	private static String plain(String message)
	{
		String s = message.replaceAll("\\[img\\].*?\\[/img\\]", " ").trim();
		return s.length() <= 100 ? s : s.substring(0, 100).replaceAll("\\{:[^}]*$", "");
	}

	private String headPic(Post q)
	{
		for (User v : users)
			if (v.id == q.uid)
				return v.headPic;
		return q.pic;
	}

	private static <T> List<T> page(List<T> all, Map<String, String> p)
	{
		int rows = Math.max(1, num(p.get("rows"), 10)), from = Math.min(all.size(), (Math.max(1, num(p.get("page"), 1)) - 1) * rows);
		return all.subList(from, Math.min(all.size(), from + rows));
	}

	private List<Topic> newest()
	{
		List<Topic> all = new ArrayList<Topic>(topics);
		Collections.sort(all, new Comparator<Topic>()
		{
			public int compare(Topic x, Topic y)
			{
				return Long.compare(y.posts.get(0).dateline, x.posts.get(0).dateline);
			}
		});
		return all;
	}

	private User user(String name)
	{
		for (User v : users)
			if (v.name.equals(name))
				return v;
		return null;
	}

	private Topic topic(int tid)
	{
		return tid >= 1 && tid <= topics.size() ? topics.get(tid - 1) : null;
	}

	private Event event(int eid)
	{
		return eid >= 1 && eid <= events.size() ? events.get(eid - 1) : null;
	}

	private Article article(int aid)
	{
		return aid >= 1 && aid <= articles.size() ? articles.get(aid - 1) : null;
	}

	private User addUser(String name, String password, String phone)
	{
		User v = new User();
		v.id = users.size() + 1;
		v.name = name;
		v.password = password;
		v.phone = phone;
		v.headPic = base + "/img/avatar" + v.id + ".png";
		users.add(v);
		return v;
	}

	private Post post(int uid, String author, String pic, String message, long dateline)
	{
		Post q = new Post();
		q.pid = nextPid++;
		q.uid = uid;
		q.author = author;
		q.pic = pic;
		q.message = message;
		q.dateline = dateline;
		return q;
	}

	private Topic addTopic(int fid, boolean top, int digest, String subject, Post first)
	{
		Topic t = new Topic();
		t.tid = topics.size() + 1;
		t.fid = fid;
		t.top = top;
		t.digest = digest;
		t.subject = subject;
		t.posts.add(first);
		topics.add(t);
		return t;
	}

	private static JSONObject ok() throws JSONException
	{
		return code("0000");
	}

	private static JSONObject code(String code) throws JSONException
	{
		return new JSONObject().put("RETURN_CODE", code);
	}

	private static String str(Map<String, String> p, String key)
	{
		return p.get(key) == null ? "" : p.get(key);
	}

	private static int num(String s, int dflt)
	{
		try
		{
			return Integer.parseInt(s.trim());
		}
		catch (Exception e)
		{
			return dflt;
		}
	}

	private static long now()
	{
		return System.currentTimeMillis() / 1000;
	}

	// ---- seed data ----

	private void seed()
	{
		long now = now();
		User tester = addUser("tester", "123456", "13800000000");
		String admin = "管理员", ming = "小明", adminPic = base + "/img/admin.png", mingPic = base + "/img/xiaoming.png";
		forums.put(95, "经验交流");
		forums.put(140, "大师讲堂");
		forums.put(2, "综合讨论");
		int[] fids = { 95, 140, 2 };
		for (int f = 0; f < fids.length; f++)
		{
			String forum = forums.get(fids[f]);
			addTopic(fids[f], true, 1, "【置顶】" + forum + "版规", post(0, admin, adminPic, "欢迎来到" + forum + "，发帖前请阅读版规。", now - 30 * 86400 + f));
			int count = fids[f] == 95 ? 12 : 4;
			for (int i = 1; i <= count; i++)
			{
				String message = forum + "的第" + i + "个话题，大家一起来讨论。";
				if (i % 3 == 0)
					message += "[img]" + base + "/img/" + fids[f] + "-" + i + "a.png[/img]\r\n配图说明[img]" + base + "/img/" + fids[f] + "-" + i + "b.png[/img]";
				Topic t = addTopic(fids[f], false, i == 2 ? 1 : 0, forum + "话题" + i, post(0, i % 2 == 0 ? admin : ming, i % 2 == 0 ? adminPic : mingPic, message, now - (count - i + 1) * 3600L - f * 60));
				for (int r = 1; r <= i % 4; r++)
					t.posts.add(post(0, r % 2 == 0 ? admin : ming, r % 2 == 0 ? adminPic : mingPic, "回复" + r + "：说得好{:soso_e10" + r + ":}", now - (count - i) * 3600L + r * 60));
				t.views = i * 7;
			}
		}
		Topic big = addTopic(95, false, 0, "图文并茂的经验分享", post(tester.id, tester.name, null,
				"今天分享一点经验{:soso_e100:}\r\n先看图：[img]" + base + "/img/share1.png[/img]第二张：[img]" + base + "/img/share2.png[/img]", now - 600));
		for (int r = 1; r <= 14; r++)
			big.posts.add(post(r == 5 ? tester.id : 0, r == 5 ? tester.name : ming, mingPic, "第" + r + "条回复{:soso_e1" + (10 + r) + ":}", now - 600 + r * 30));
		big.views = 88;

		String[][] ev = { { "会计实务沙龙（已结束）", "汉口会议中心" }, { "税务筹划讲座（进行中）", "武昌培训基地" }, { "年终结账训练营（报名中）", "光谷创业街" } };
		long[][] times = { { now - 10 * 86400, now - 9 * 86400 }, { now - 3600, now + 86400 }, { now + 3 * 86400, now + 4 * 86400 } };
		for (int i = 0; i < ev.length; i++)
		{
			Event e = new Event();
			e.eid = events.size() + 1;
			e.subject = ev[i][0];
			e.address = ev[i][1];
			e.start = times[i][0];
			e.end = times[i][1];
			e.picUrl = base + "/img/event" + e.eid + ".png";
			e.message = "活动介绍：" + e.subject + "，地点" + e.address + "。[img]" + base + "/img/event" + e.eid + "-detail.png[/img]欢迎报名参加xj_event";
			events.add(e);
		}

		categories.put(1, "行业资讯");
		categories.put(2, "政策解读");
		for (int i = 1; i <= 6; i++)
		{
			Article ar = new Article();
			ar.aid = articles.size() + 1;
			ar.catid = i % 2 == 1 ? 1 : 2;
			ar.title = categories.get(ar.catid) + "文章" + i;
			ar.summary = "这是" + ar.title + "的摘要。";
			ar.pic = base + "/img/article" + ar.aid + ".png";
			ar.head = post(0, admin, adminPic, ar.summary + "\r\n正文内容{:soso_e120:}[img]" + base + "/img/article" + ar.aid + "-body.png[/img]完。", now - (7 - i) * 86400L);
			ar.views = i * 11;
			for (int r = 1; r <= i; r++)
				ar.replies.add(post(0, ming, mingPic, "文章评论" + r, ar.head.dateline + r * 600));
			articles.add(ar);
		}
	}
}
