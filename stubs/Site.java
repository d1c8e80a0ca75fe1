// Stand-in for the game's web site, which is a game's server and is not rebuilt here. It serves
// the applet's files (site/ and target/bjw.jar), keeps the visitor's cookie text that the applet
// posts and hands it back, and keeps the high scores that the applet sends: it prints each one and
// answers with the table, best first. All in memory, on 127.0.0.1.
// Start from the project's folder: java stubs/Site.java [port]   (the port defaults to 8123)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class Site {
	static byte[] cookie = new byte[0];
	static List<int[]> scores = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		int port = args.length>0 ? Integer.parseInt(args[0]) : 8123;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1",port),0);
		server.createContext("/",Site::file);
		server.createContext("/cookie",Site::cookie);
		server.createContext("/highscores",Site::highScores);
		server.start();
		System.out.println("Site on http://127.0.0.1:"+port+"/bjw.jnlp");
	}

	static void file(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath();
		Path path = name.equals("/bjw.jar") ? Paths.get("target","bjw.jar") : Paths.get("site",name);
		if (!Files.isRegularFile(path)) {
			answer(ex,404,"text/plain",("no "+name).getBytes());
			return;
		}
		Instant modified = Files.getLastModifiedTime(path).toInstant();
		ex.getResponseHeaders().set("Last-Modified",DateTimeFormatter.RFC_1123_DATE_TIME.format(modified.atOffset(ZoneOffset.UTC)));
		String type = name.endsWith(".jnlp") ? "application/x-java-jnlp-file"
				: name.endsWith(".jar") ? "application/java-archive"
				: name.endsWith(".au") ? "audio/basic" : "application/octet-stream";
		answer(ex,200,type,Files.readAllBytes(path));
	}

	static void cookie(HttpExchange ex) throws IOException {
		if (ex.getRequestMethod().equals("POST")) cookie = ex.getRequestBody().readAllBytes();
		answer(ex,200,"text/plain",cookie);
	}

	static void highScores(HttpExchange ex) throws IOException {
		if (ex.getRequestMethod().equals("POST")) {
			int score = -1, level = -1;
			for (String pair : new String(ex.getRequestBody().readAllBytes()).trim().split("&")) {
				String[] kv = pair.split("=",2);
				if (kv[0].equals("score")) score = Integer.parseInt(kv[1]);
				if (kv[0].equals("level")) level = Integer.parseInt(kv[1]);
			}
			if (score<0 || level<0) {
				answer(ex,400,"text/plain","score and level wanted".getBytes());
				return;
			}
			scores.add(new int[] {score,level});
			scores.sort((s1,s2) -> s2[0]-s1[0]);
			System.out.println("High score "+score+" at level "+level);
		}
		StringBuilder table = new StringBuilder();
		for (int[] s : scores) table.append(s[0]).append(" level ").append(s[1]).append('\n');
		answer(ex,200,"text/plain",table.toString().getBytes());
	}

	static void answer(HttpExchange ex,int code,String type,byte[] body) throws IOException {
		System.out.println(ex.getRequestMethod()+" "+ex.getRequestURI()+" "+code);
		ex.getResponseHeaders().set("Content-Type",type);
		boolean head = ex.getRequestMethod().equals("HEAD");
		ex.sendResponseHeaders(code,head ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		if (!head) out.write(body);
		out.close();
	}
}
