/*
 * Stand-in for the game's online service ("unity"), which can't be had: NOT the real service.
 * A plain loopback HTTP server for local runs and tests. It speaks the binary POST protocol of
 * unity.CoreServices / unity.ClientServices / com.ixtatec.motogp2012.unity.UnityNetworkHandler and
 * answers every command they send from state kept in memory (user properties and nicknames, score
 * tables, ratings, a small content catalogue). Purchases always answer unpaid.
 * A request it can't parse gets HTTP 400, which the client treats as a failure.
 *
 * Start (JDK 17): java stubs/UnityStandInServer.java [port]   (default 18612, path /unity)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.*;

/**
 * Serves each loopback POST to /unity one at a time, because handle is synchronized on the class
 * and so serializes access to the shared static maps of properties, score tables and ratings,
 * which live only as long as the process. handle reads the whole body and passes it to answer,
 * which checks the release number and the single-request count, then writes a reply header (the
 * current time and three fixed fields) before the fields for the command. Any parse error, unknown
 * command or leftover request bytes surfaces as an exception that handle turns into a 400 with no
 * body. main must set base before any request arrives, since recommended-game links are built from
 * it.
 */
public class UnityStandInServer {
	static final int RELEASE = 90001, NAME_TAKEN = -40;

	record Score(String user, int score, String meta) {}
	record Item(String id, String title, String desc, String category, String cost, byte[] data) {}

	static final Map<String, Map<String, String>> props = new HashMap<>();	// user id -> properties
	static final Map<String, Map<String, Score>> tables = new HashMap<>();	// view -> user id -> best
	static final Map<String, Integer> ratings = new LinkedHashMap<>();		// user id -> rating
	static final List<Item> catalogue = List.of(
			new Item("tracks-1", "Track pack", "Two extra tracks", "tracks", "0", "track data".getBytes()),
			new Item("paint-1", "Paint set", "Bike colours", "paints", "1.99", "paint data".getBytes()),
			new Item("game-2", "Rally game", "Another racing game", "games", "2.99", new byte[0]));
	static final long STARTED = System.currentTimeMillis();
	static String base;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18612;
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/unity";
		server.createContext("/unity", UnityStandInServer::handle);
		server.start();
		System.out.println("UnityStandInServer listening on " + base);
	}

	static synchronized void handle(HttpExchange x) throws IOException {
		byte[] reply;
		try {
			if (!"POST".equals(x.getRequestMethod())) throw new IOException("not a POST");
			reply = answer(new DataInputStream(new ByteArrayInputStream(x.getRequestBody().readAllBytes())));
			x.sendResponseHeaders(200, reply.length);
		} catch (IOException | RuntimeException e) {
			System.out.println("rejected: " + e);
			x.sendResponseHeaders(400, -1);
			x.close();
			return;
		}
		x.getResponseBody().write(reply);
		x.close();
	}

	static byte[] answer(DataInputStream in) throws IOException {
		if (in.readInt() != RELEASE) throw new IOException("unknown release");
		String user = in.readUTF();
		int device = in.readInt(), game = in.readInt();
		String lang = in.readUTF();
		in.readInt();	// max content chunk size
		if (in.readInt() != 1) throw new IOException("one request per POST");
		String cmd = in.readUTF();
		System.out.println(cmd + " from user " + user + " device " + device + " game " + game + " lang " + lang);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeLong(System.currentTimeMillis());
		out.writeInt(0);
		out.writeUTF("");
		out.writeInt(0);
		Map<String, String> mine = props.computeIfAbsent(user, u -> new HashMap<>());
		switch (cmd) {
		case "LookupUserProp" -> {
			String v = mine.get(in.readUTF());
			out.writeInt(v == null ? 0 : 1);
			out.writeUTF(v == null ? "" : v);
		}
		case "SetUserProp" -> {
			String p = in.readUTF(), v = in.readUTF();
			boolean ok = !p.equals("nickname") || nickFree(v, user);
			if (ok) mine.put(p, v);
			out.writeInt(ok ? 1 : NAME_TAKEN);
		}
		case "REGISTERUSER" -> {
			String name = in.readUTF();
			if (in.available() > 0) mine.put("msisdn", in.readUTF());
			boolean ok = nickFree(name, user);
			if (ok) mine.put("nickname", name);
			out.writeInt(ok ? 1 : NAME_TAKEN);
			out.writeUTF(ok ? "Registered as " + name : "Nickname " + name + " is taken");
		}
		case "addHighScore" -> {
			int score = in.readInt();
			String view = in.readUTF(), meta = in.readUTF();
			Map<String, Score> t = tables.computeIfAbsent(view, v -> new HashMap<>());
			Score old = t.get(user);
			if (old == null || order(view).compare(new Score(user, score, meta), old) < 0)
				t.put(user, new Score(user, score, meta));
			List<Score> s = sorted(view);
			int pos = s.indexOf(t.get(user)) + 1;
			out.writeInt(pos);
			out.writeUTF("Best " + t.get(user).score() + ", rank " + pos + " of " + s.size());
		}
		case "getHighScore" -> {
			int offset = in.readInt(), length = in.readInt();
			String view = in.readUTF();
			if (offset < 0 || length < 0) { out.writeInt(-1); break; }
			List<Score> s = sorted(view);
			Score me = tables.getOrDefault(view, Map.of()).get(user);
			out.writeInt(0);
			out.writeUTF(view);
			out.writeInt(s.size());
			out.writeInt(me == null ? 0 : s.indexOf(me) + 1);
			out.writeInt(me == null ? 0 : me.score());
			List<Score> page = s.subList(Math.min(offset, s.size()), (int) Math.min((long) offset + length, s.size()));
			out.writeInt(page.size());
			for (int i = 0; i < page.size(); i++) {
				Score e = page.get(i);
				out.writeInt(offset + i + 1);
				out.writeUTF(props.get(e.user()).getOrDefault("nickname", e.user()));
				out.writeInt(e.score());
				out.writeUTF(e.meta());
			}
		}
		case "RATEGAME" -> {
			int rating = in.readInt();
			if (in.available() > 0) in.readUTF();	// the optional comment
			boolean ok = rating >= 1 && rating <= 10;
			if (ok) ratings.put(user, rating);
			out.writeInt(ok ? ratings.size() : 0);
		}
		case "M7RecommendGame" -> {
			List<String> uris = new ArrayList<>();
			for (Item i : catalogue) if (i.category().equals("games")) uris.add(base + "?content=" + i.id());
			out.writeInt(uris.isEmpty() ? 0 : 1);
			out.writeInt(uris.size());
			for (String u : uris) out.writeUTF(u);
		}
		case "ContentService" -> content(in.readInt(), in.readUTF(), in.readInt(), in.readInt(), in.readUTF(), out);
		case "PurchaseItem" -> {
			Item i = item(in.readUTF());
			out.writeInt(i == null ? -1 : 0);
			out.writeUTF(i == null ? "No such item" : "Unpaid: " + i.title() + " costs " + i.cost());
		}
		case "ConfirmPurchase" -> {
			in.readInt();
			in.readInt();
			out.writeInt(0);	// no purchase is ever paid, so there is nothing to confirm
		}
		default -> throw new IOException("unknown command " + cmd);
		}
		if (in.available() > 0) throw new IOException("trailing bytes after " + cmd);
		return bytes.toByteArray();
	}

	static void content(int type, String id, int start, int end, String category, DataOutputStream out) throws IOException {
		if (type == 2 && start >= 0 && end >= start) {	// list, items start..end-1 of the category
			List<Item> c = new ArrayList<>();
			for (Item i : catalogue) if (category.isEmpty() || category.equals(i.category())) c.add(i);
			List<Item> page = c.subList(Math.min(start, c.size()), Math.min(end, c.size()));
			out.writeInt(0);
			out.writeInt(c.size());
			out.writeInt(page.size());
			for (Item i : page) {
				out.writeUTF(i.id()); out.writeUTF(i.title()); out.writeUTF(i.desc());
				out.writeInt(1); out.writeLong(STARTED); out.writeUTF(i.cost()); out.writeInt(i.data().length);
			}
		} else if (type == 1) {	// one item; its data only when it is free (paid items stay unlicensed)
			Item i = item(id);
			out.writeInt(0);
			out.writeInt(i == null ? -1 : 0);
			if (i == null) return;
			boolean free = i.cost().equals("0");
			out.writeUTF(i.id()); out.writeUTF(i.title()); out.writeUTF(i.desc());
			out.writeInt(1); out.writeLong(STARTED);
			out.writeInt(free ? 1 : 0); out.writeLong(0);
			out.writeInt(2);
			out.writeUTF("category"); out.writeUTF(i.category());
			out.writeUTF("cost"); out.writeUTF(i.cost());
			byte[] data = free ? i.data() : new byte[0];
			out.writeInt(data.length);
			out.write(data);
		} else out.writeInt(-1);
	}

	static Item item(String id) {
		for (Item i : catalogue) if (i.id().equals(id)) return i;
		return null;
	}

	static boolean nickFree(String nick, String user) {
		if (nick.isEmpty()) return false;
		for (Map.Entry<String, Map<String, String>> e : props.entrySet())
			if (!e.getKey().equals(user) && nick.equals(e.getValue().get("nickname"))) return false;
		return true;
	}

	// Views named "rally..." hold times (lower is better); other views hold scores (higher is better).
	static Comparator<Score> order(String view) {
		Comparator<Score> c = Comparator.comparingInt(Score::score);
		return view.startsWith("rally") ? c : c.reversed();
	}

	static List<Score> sorted(String view) {
		List<Score> s = new ArrayList<>(tables.getOrDefault(view, Map.of()).values());
		s.sort(order(view));
		return s;
	}
}
